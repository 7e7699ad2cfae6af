/*
 * Builds the comment requests. Each method turns its arguments into name/value strings through
 * UserService.params and posts them via HttpKit under the request name. Int arguments are sent as
 * decimal text.
 */
package thwy.cust.android.service;

import com.chainstrong.httpmodel.HttpKit;

import io.reactivex.Observable;

/**
 * The comment requests, sent like UserService's: each parameter under its caller's name to
 * BASE_URL + the method's name.
 */
public class ApiService {

    public Observable<String> submitComment(String userId, String reviewContent, String reviewId) {
        return HttpKit.http().post("submitComment",
                UserService.params("userId", userId, "reviewContent", reviewContent, "reviewId", reviewId));
    }

    public Observable<String> getComments(String commentId, int pageSize, int page) {
        // Calls the four-argument form with no user; "userId" is still put in the map, with a null
        // value.
        return getComments(commentId, pageSize, page, null);
    }

    /** With a user, each comment also tells whether that user likes it. */
    public Observable<String> getComments(String commentId, int pageSize, int page, String userId) {
        return HttpKit.http().post("getComments", UserService.params("commentId", commentId,
                "pageSize", String.valueOf(pageSize), "page", String.valueOf(page), "userId", userId));
    }

    public Observable<String> deleteComment(String reviewID, String userId, int p) {
        // p goes out as its decimal string, for example 3 becomes "3".
        return HttpKit.http().post("deleteComment",
                UserService.params("reviewID", reviewID, "userId", userId, "p", String.valueOf(p)));
    }

    /** isGood: 1 likes the comment, 0 takes the like back. */
    public Observable<String> agreeComment(String userId, int isGood, String commentId) {
        return HttpKit.http().post("agreeComment",
                UserService.params("userId", userId, "isGood", String.valueOf(isGood), "commentId", commentId));
    }
}
