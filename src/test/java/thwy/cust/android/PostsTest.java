/*
 * Tests of the community tab's circles, posting, my posts, a post's comments and replies, likes
 * and the design tab. Each screen is built from the intent the previous click started, and
 * openMyPosts, openDetails and openReplies chain in that order. Results of edits go back to my
 * posts with receiveResult. What the server stored is checked through UserService.getMyPosts, not
 * through the screens. tab finds a fragment by type, list reads its recycler_view, and text reads
 * a TextView under a parent.
 */
package thwy.cust.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import community.CommunityFragment;
import design.DesignFragment;
import thwy.cust.android.service.UserService;
import thwy.cust.android.ui.FollowComment.FollowCommentActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;
import thwy.cust.android.ui.Posting.PostingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.TestSupport.row;
import static thwy.cust.android.TestSupport.waitForRows;

/** The community tab, posting, my posts, a post's comments and their replies, the design tab. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void communityTabListsTheCirclesAndACircleOpensPosting() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_community).performClick();
        RecyclerView list = list(tab(main, CommunityFragment.class));
        // The two circles load by request, so the rows are waited for before reading.
        waitForRows(list, 2);
        assertEquals("邻里圈", text(row(list, 0), R.id.name_text));
        row(list, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PostingActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second circle, whose id k2 goes to the posting screen.
        assertEquals("k2", next.getStringExtra("CircleID"));
    }

    @Test
    public void postingPicksTheTypeAddsAnImageUploadsAndPublishes() throws Exception {
        MainActivity main = TestSupport.signIn("13800000001");
        RecyclerView circles = list(tab(main, CommunityFragment.class));
        waitForRows(circles, 2);
        row(circles, 0).performClick();
        final PostingActivity posting = Robolectric.buildActivity(PostingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The posting screen opens with the clicked circle as its type.
        assertEquals("邻里圈", text(posting.getWindow().getDecorView(), R.id.tv_circle_type));
        // the type dialog: the company's circles; the market asks for its own fields
        posting.findViewById(R.id.tv_circle_type).performClick();
        // The wait is for the dialog whose view is a RecyclerView, the type list, not just for any
        // dialog.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof RecyclerView);
        RecyclerView types = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        waitForRows(types, 3);
        // Row 1 is the market type, which shows the market fields filled in below.
        row(types, 1).performClick();
        assertEquals("跳蚤市场", text(posting.getWindow().getDecorView(), R.id.tv_circle_type));
        assertEquals(View.VISIBLE, posting.findViewById(R.id.market_layout).getVisibility());
        // two images from the selector, through the list's add cell; the first is taken off
        RecyclerView images = posting.findViewById(R.id.rv_image);
        // With no images yet, row 0 is the add cell.
        row(images, 0).performClick();
        AlertDialog how = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the how-to-add dialog starts the image selector for a result.
        shadowOf(how).clickOnItem(1);
        Intent select = shadowOf(posting).getNextStartedActivityForResult().intent;
        // Two temp files are made, and only the second gets bytes. The first is removed before
        // publishing, so its name must not reach the server.
        File dropped = File.createTempFile("photo", ".jpg");
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The selector's answer is the list of paths under select_result.
        shadowOf(posting).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(dropped.getPath(), image.getPath()))));
        // Three rows means two images plus the add cell.
        waitForRows(images, 3);
        // Deleting row 0 removes the first path, leaving one image and the add cell.
        row(images, 0).findViewById(R.id.tv_delete).performClick();
        waitForRows(images, 2);
        ((TextView) posting.findViewById(R.id.et_content)).setText("九成新自行车");
        ((TextView) posting.findViewById(R.id.et_address)).setText("1栋");
        ((TextView) posting.findViewById(R.id.et_price)).setText("200");
        posting.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posting.isFinishing();
            }
        });
        // Passing mine as the message prints the server's JSON if a check fails. The image path
        // carries the img1_ prefix before the uploaded file's name.
        String mine = new UserService().getMyPosts("c1", "u1").blockingFirst();
        assertTrue(mine, mine.contains("\"Content\":\"九成新自行车\"") && mine.contains("\"CircleID\":\"k2\"")
                && mine.contains("\"Price\":\"200\"") && mine.contains("/images/img1_" + image.getName())
                && !mine.contains(dropped.getName()));
    }

    @Test
    public void myPostsListsEditsAndDeletesTheUsersPosts() {
        final MyPostActivity myPosts = openMyPosts();
        final RecyclerView list = myPosts.findViewById(R.id.recycler_view);
        assertEquals("周末小区亲子活动", text(row(list, 0), R.id.title_text));
        row(list, 0).findViewById(R.id.edit_button).performClick();
        // The edit is started for a result, so its intent is kept to deliver the result back.
        Intent edit = shadowOf(myPosts).getNextStartedActivityForResult().intent;
        final PostingActivity posting = Robolectric.buildActivity(PostingActivity.class, edit).setup().get();
        // The wait lets the loaded content reach the editor before it is overwritten, so a late
        // load cannot replace the new text.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周末小区亲子活动".equals(text(posting.getWindow().getDecorView(), R.id.et_content));
            }
        });
        ((TextView) posting.findViewById(R.id.et_content)).setText("周日小区亲子活动");
        posting.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posting.isFinishing();
            }
        });
        // The posting screen's code and data go back to my posts, which then reloads the edited
        // title.
        shadowOf(myPosts).receiveResult(edit, shadowOf(posting).getResultCode(), shadowOf(posting).getResultIntent());
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周日小区亲子活动".equals(text(row(list, 0), R.id.title_text));
            }
        });
        // Deleting the only post leaves the list empty, and the empty view shows.
        row(list, 0).findViewById(R.id.delete_button).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return myPosts.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
        // The regex keeps only the Data array. If nothing matches, replaceAll returns the whole
        // string and the check fails.
        assertEquals("[]", new UserService().getMyPosts("c1", "u1").blockingFirst().replaceAll(".*\"Data\":(\\[.*\\]).*", "$1"));
    }

    @Test
    public void aPostShowsItsCommentsAndACommentOpensItsReplies() {
        Intent replies = openReplies();
        assertEquals(FollowCommentActivity.class.getName(), replies.getComponent().getClassName());
        // The reply screen gets the comment's id, its reply count and its text as extras.
        assertEquals("m1", replies.getStringExtra("CommentID"));
        assertEquals(2, replies.getIntExtra("FollowCount", 0));
        assertEquals("我家孩子报名", replies.getStringExtra("commentContent"));
    }

    @Test
    public void repliesListReplyAndDeleteOnesOwn() {
        final FollowCommentActivity follow = Robolectric.buildActivity(FollowCommentActivity.class, openReplies()).setup().get();
        final RecyclerView list = follow.findViewById(R.id.recycler_view);
        waitForRows(list, 2);
        assertEquals("好的，欢迎", text(row(list, 0), R.id.tv_content));
        // Only the first reply shows a delete view, so the other is not the user's.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.delete_view).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete_view).getVisibility());
        ((TextView) follow.findViewById(R.id.comment_input)).setText("两点开始");
        // Sending the reply adds a row and raises the count in the title to three.
        follow.findViewById(R.id.submit_button).performClick();
        waitForRows(list, 3);
        assertEquals("3条回复", text(follow.getWindow().getDecorView(), R.id.title_text));
        // Row 0 is still the user's first reply, so deleting it leaves the reply without a delete
        // button first.
        row(list, 0).findViewById(R.id.delete_view).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(list, 2);
        assertEquals("几点开始？", text(row(list, 0), R.id.tv_content));
        assertEquals("2条回复", text(follow.getWindow().getDecorView(), R.id.title_text));
    }

    /** A like is stored: the re-opened post shows it, and liking it again takes it back. */
    @Test
    public void aLikeOnACommentIsStoredAndTakenBack() {
        MyPostActivity myPosts = openMyPosts();
        // Each openDetails builds new details from my posts, so what it shows is re-read from the
        // server.
        View comment = row(openDetails(myPosts), 0);
        comment.findViewById(R.id.agree_button).performClick();
        TestSupport.settle();
        comment = row(openDetails(myPosts), 0);
        TextView agree = comment.findViewById(R.id.tv_agree);
        assertEquals("1", agree.getText().toString());
        // The count is 1, and the left drawable is the red like icon.
        assertEquals(R.mipmap.zan_red, shadowOf(agree.getCompoundDrawables()[0]).getCreatedFromResId());
        comment.findViewById(R.id.agree_button).performClick();
        TestSupport.settle();
        // A second like on a new details screen takes the count back to 0.
        assertEquals("0", text(row(openDetails(myPosts), 0), R.id.tv_agree));
    }

    @Test
    public void designTabListsTheServersItems() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_design).performClick();
        RecyclerView list = list(tab(main, DesignFragment.class));
        waitForRows(list, 2);
        // Row 1 of the design list shows its type from the server.
        assertEquals("新中式", text(row(list, 1), R.id.tv_type));
    }

    private static MyPostActivity openMyPosts() {
        MainActivity main = TestSupport.signIn("13800000001");
        main.findViewById(R.id.tv_user).performClick();
        // The user tab's fragment view is searched, since the my-posts row lives in that tab.
        tab(main, UserFragment.class).getView().findViewById(R.id.tv_my_post).performClick();
        MyPostActivity myPosts = Robolectric.buildActivity(MyPostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // At least one row must load before the post rows are read.
        waitForRows((RecyclerView) myPosts.findViewById(R.id.recycler_view), 1);
        return myPosts;
    }

    /** The first post's details from my posts: its comments, once the post has shown too. */
    private static RecyclerView openDetails(MyPostActivity myPosts) {
        row((RecyclerView) myPosts.findViewById(R.id.recycler_view), 0).performClick();
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(myPosts).getNextStartedActivity()).setup().get();
        RecyclerView comments = details.findViewById(R.id.recycler_view);
        waitForRows(comments, 1);
        // The post and its comments come in two requests.
        TestSupport.waitFor(() -> "周末小区亲子活动".equals(text(details.getWindow().getDecorView(), R.id.tv_post_content)));
        return comments;
    }

    /** My posts, the first post's details, the first comment's replies: the intent that opens them. */
    private static Intent openReplies() {
        RecyclerView comments = openDetails(openMyPosts());
        assertEquals("2回复", text(row(comments, 0), R.id.tv_follow_count));
        row(comments, 0).findViewById(R.id.follow_button).performClick();
        // The comment list's context is the details activity, whose shadow holds the intent the
        // reply button started.
        return shadowOf((PostDetailsActivity) comments.getContext()).getNextStartedActivity();
    }

    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first fragment of the asked type wins.
            if (type.isInstance(f)) return f;
        }
        // A missing tab fails the test with its class named, rather than with a null pointer
        // later.
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
