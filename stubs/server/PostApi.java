/*
 * Part of the server stand-in (StubServer). The community's circles, their posts, the comments on
 * a post and the replies to a comment (both in "comments", under ParentID), and the design list. A comment's
 * FollowCount is the number of its replies, its AgreeCount the number of its likes ("likes", a
 * user's like of a comment each); deleting a post or comment deletes what hangs under it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import server.StubServer.ApiError;

import static server.StubServer.select;

final class PostApi {

    private PostApi() {
    }

    static void register(StubServer server) {
        server.register("getCircles", PostApi::getCircles);
        server.register("getCircleTypes", PostApi::getCircleTypes);
        server.register("submitMarket", PostApi::submitMarket);
        server.register("getMyPosts", PostApi::getMyPosts);
        server.register("getPostDetail", PostApi::getPostDetail);
        server.register("deletePost", PostApi::deletePost);
        server.register("getComments", PostApi::getComments);
        server.register("submitComment", PostApi::submitComment);
        server.register("deleteComment", PostApi::deleteComment);
        server.register("agreeComment", PostApi::agreeComment);
        server.register("getDesignList", (params, db) -> db.getAsJsonArray("designs"));
    }

    /** communityId: the community's circles. */
    static JsonElement getCircles(Map<String, String> params, JsonObject db) throws ApiError {
        return select(db.getAsJsonArray("circles"), "CommID", StubServer.require(params, "communityId"));
    }

    /** corpId: the circles of the company's communities, named under MarketName for the type list. */
    static JsonElement getCircleTypes(Map<String, String> params, JsonObject db) throws ApiError {
        JsonArray types = new JsonArray();
        for (JsonElement e : select(db.getAsJsonArray("circles"), "CorpID", StubServer.require(params, "corpId"))) {
            JsonObject circle = e.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.add("ID", circle.get("ID"));
            type.add("Type", circle.get("Type"));
            type.add("MarketName", circle.get("CircleName"));
            types.add(type);
        }
        return types;
    }

    /**
     * infoId (empty for a new post), communityId, title (the circle's id), content, imgUrls, userId,
     * contactName, address, contactPhone, category, price: adds or changes the user's post.
     */
    static JsonElement submitMarket(Map<String, String> params, JsonObject db) throws ApiError {
        String userId = StubServer.require(params, "userId");
        String content = StubServer.require(params, "content");
        JsonObject circle = StubServer.find(db.getAsJsonArray("circles"), "ID", StubServer.require(params, "title"));
        if (circle == null) throw new ApiError("没有这个圈子");
        JsonArray posts = db.getAsJsonArray("posts");
        String infoId = params.get("infoId");
        JsonObject post;
        if (infoId == null || infoId.isEmpty()) {
            post = new JsonObject();
            post.addProperty("ID", StubServer.newId(posts, "ID", "p"));
            post.addProperty("UserId", userId);
            posts.add(post);
        } else {
            post = ownPost(db, infoId, userId);
        }
        post.add("CircleID", circle.get("ID"));
        post.addProperty("CommID", StubServer.require(params, "communityId"));
        post.addProperty("Title", content.split("\n")[0]);
        post.addProperty("Content", content);
        StringBuilder images = new StringBuilder();
        for (String url : params.getOrDefault("imgUrls", "").split(",")) {
            if (!url.trim().isEmpty()) images.append(images.length() > 0 ? "," : "").append(url.trim());
        }
        post.addProperty("Images", images.toString());
        for (String field : new String[]{"contactName", "address", "contactPhone", "category", "price"}) {
            post.addProperty(Character.toUpperCase(field.charAt(0)) + field.substring(1), params.getOrDefault(field, ""));
        }
        post.addProperty("LastEditDate", now());
        return StubServer.text(infoId == null || infoId.isEmpty() ? "发布成功" : "修改成功");
    }

    /** communityId, userId: the user's posts in the community, newest first. */
    static JsonElement getMyPosts(Map<String, String> params, JsonObject db) throws ApiError {
        String userId = StubServer.require(params, "userId");
        JsonArray mine = new JsonArray();
        for (JsonElement e : select(db.getAsJsonArray("posts"), "CommID", StubServer.require(params, "communityId"))) {
            if (userId.equals(e.getAsJsonObject().get("UserId").getAsString())) mine.add(e);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) newestFirst.add(mine.get(i));
        return newestFirst;
    }

    /** infoId, userId: the post, with its circle's name and type. */
    static JsonElement getPostDetail(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject post = StubServer.find(db.getAsJsonArray("posts"), "ID", StubServer.require(params, "infoId"));
        if (post == null) throw new ApiError("帖子不存在");
        JsonObject answer = post.deepCopy();
        JsonObject circle = StubServer.find(db.getAsJsonArray("circles"), "ID", post.get("CircleID").getAsString());
        if (circle != null) {
            answer.add("CircleName", circle.get("CircleName"));
            answer.add("Type", circle.get("Type"));
        }
        return answer;
    }

    /** infoId, userId: deletes the user's own post with its comments. */
    static JsonElement deletePost(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject post = ownPost(db, StubServer.require(params, "infoId"), StubServer.require(params, "userId"));
        db.getAsJsonArray("posts").remove(post);
        removeUnder(db.getAsJsonArray("comments"), post.get("ID").getAsString());
        return StubServer.text("删除成功");
    }

    /**
     * commentId (a post's or a comment's id), pageSize, page (from 1), userId (may be empty): the
     * comments under it, oldest first, with IsAgree, 1 where that user likes one, when a user is named.
     */
    static JsonElement getComments(Map<String, String> params, JsonObject db) throws ApiError {
        JsonArray comments = db.getAsJsonArray("comments");
        JsonArray under = select(comments, "ParentID", StubServer.require(params, "commentId"));
        int pageSize = Integer.parseInt(StubServer.require(params, "pageSize"));
        int page = Integer.parseInt(StubServer.require(params, "page"));
        String userId = params.get("userId");
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < under.size() && i < page * pageSize; i++) {
            JsonObject comment = under.get(i).getAsJsonObject().deepCopy();
            comment.addProperty("FollowCount", select(comments, "ParentID", comment.get("ID").getAsString()).size());
            JsonArray likes = select(db.getAsJsonArray("likes"), "CommentID", comment.get("ID").getAsString());
            comment.addProperty("AgreeCount", likes.size());
            if (userId != null && !userId.isEmpty()) comment.addProperty("IsAgree", select(likes, "UserId", userId).size());
            answer.add(comment);
        }
        return answer;
    }

    /** userId, reviewContent, reviewId (the post or comment answered): adds the user's comment. */
    static JsonElement submitComment(Map<String, String> params, JsonObject db) throws ApiError {
        JsonObject account = StubServer.account(db, "Id", StubServer.require(params, "userId"));
        String content = StubServer.require(params, "reviewContent");
        String parentId = StubServer.require(params, "reviewId");
        JsonArray comments = db.getAsJsonArray("comments");
        if (StubServer.find(comments, "ID", parentId) == null
                && StubServer.find(db.getAsJsonArray("posts"), "ID", parentId) == null) {
            throw new ApiError("评论不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("ID", StubServer.newId(comments, "ID", "m"));
        comment.addProperty("ParentID", parentId);
        comment.add("UserId", account.get("Id"));
        comment.add("UserName", account.get("NickName"));
        comment.add("UserPic", account.get("UserPic"));
        comment.addProperty("Content", content);
        comment.addProperty("PubDate", now());
        comments.add(comment);
        return StubServer.text("回复成功");
    }

    /** reviewID, userId, p: deletes the user's own comment with its replies. */
    static JsonElement deleteComment(Map<String, String> params, JsonObject db) throws ApiError {
        JsonArray comments = db.getAsJsonArray("comments");
        JsonObject comment = StubServer.find(comments, "ID", StubServer.require(params, "reviewID"));
        if (comment == null) throw new ApiError("评论不存在");
        if (!comment.get("UserId").getAsString().equals(StubServer.require(params, "userId"))) {
            throw new ApiError("只能删除自己的评论");
        }
        comments.remove(comment);
        removeUnder(comments, comment.get("ID").getAsString());
        return StubServer.text("删除成功");
    }

    /** userId, isGood (1 likes, 0 takes the like back), commentId: records the user's like. */
    static JsonElement agreeComment(Map<String, String> params, JsonObject db) throws ApiError {
        String userId = StubServer.require(params, "userId");
        StubServer.account(db, "Id", userId);
        String commentId = StubServer.require(params, "commentId");
        if (StubServer.find(db.getAsJsonArray("comments"), "ID", commentId) == null) throw new ApiError("评论不存在");
        boolean good = "1".equals(StubServer.require(params, "isGood"));
        JsonArray likes = db.getAsJsonArray("likes");
        JsonArray mine = select(select(likes, "CommentID", commentId), "UserId", userId);
        if (good && mine.size() == 0) {
            JsonObject like = new JsonObject();
            like.addProperty("CommentID", commentId);
            like.addProperty("UserId", userId);
            likes.add(like);
        } else if (!good) {
            for (JsonElement e : mine) likes.remove(e);
        }
        return StubServer.text(good ? "点赞成功" : "已取消点赞");
    }

    private static JsonObject ownPost(JsonObject db, String infoId, String userId) throws ApiError {
        JsonObject post = StubServer.find(db.getAsJsonArray("posts"), "ID", infoId);
        if (post == null) throw new ApiError("帖子不存在");
        if (!post.get("UserId").getAsString().equals(userId)) throw new ApiError("只能修改自己的帖子");
        return post;
    }

    private static void removeUnder(JsonArray comments, String parentId) {
        for (JsonElement e : select(comments, "ParentID", parentId)) {
            comments.remove(e);
            removeUnder(comments, e.getAsJsonObject().get("ID").getAsString());
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
