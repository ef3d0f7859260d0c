/*
 * Drives the app's note screens end to end under Robolectric against a test server, checking what
 * the screens show and the state the server then holds. Each test logs in, opens a screen through
 * AppHost, taps real views and then polls with AppHost.idleUntil until the asynchronous answer has
 * reached the UI. Server state is checked through serverCall with the logged-in user's token, or
 * changed behind the app's back through serverAnswer with another user's token. The helpers at the
 * end find lists, rows, dialogs and counters, and unwrap the list footer, so the tests stay short.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.focus.FocusFragment;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.HomeFragment;
import com.torridex.projectx.vp.main.owner.ZoneActivity;
import com.torridex.projectx.vp.main.shopping.ShoppingMallFragment;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.LabelView;


import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The note feeds, like, favorite, follow, comments, note detail and share. */
public class NotesFeedJobsTest extends JobTestBase {

    /** The discovery tab lists every note, newest first, with author, text and counts. */
    @Test
    public void discoveryFeedListsNotes() {
        loginAs(PHONE);
        ListView list = discoveryList();
        // The feed holds three notes and the first has id 3, the highest, which is how
        // newest-first ordering is checked.
        assertEquals(3, notesShown(list).getCount());
        assertEquals(3, note(list, 0).id);
        // Row 2 is the oldest note; its counters show one like and one comment.
        View row = row(list, 2);
        assertEquals("阿青", text(row, R.id.item_home_user_name));
        assertEquals("新买的杯子，很喜欢", text(row, R.id.tv_item_home_content));
        assertEquals("1赞", text(row, R.id.tv_item_home_praiseNum));
        assertEquals("1评论", text(row, R.id.tv_item_home_comment_num));
    }

    /**
     * The focus tab lists only the notes of the users I follow; after they post more, a pull
     * down lists the new first page and the footer loads the rest.
     */
    @Test
    public void focusFeedListsFollowedUsersNotes() {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ListView list = focusList(main);
        // Only one note is listed, by user 2, the one user the logged-in user follows.
        assertEquals(1, notesShown(list).getCount());
        assertEquals(2, note(list, 0).userId);
        assertEquals("新买的杯子，很喜欢", text(row(list, 0), R.id.tv_item_home_content));
        assertEquals("没有更多了", footer(list).getText().toString());
        // User 2 now has 11 notes in all; a page holds 10, so the refresh must show exactly 10 and
        // leave one for page 2.
        postNotes("13800000002", 10);
        pullDown(main.findViewById(R.id.pull_focus_fresh));
        assertTrue("not refreshed", AppHost.idleUntil(() -> notesShown(list).getCount() == 10, 10000));
        assertEquals("点击或上拉加载更多", footer(list).getText().toString());
        footer(list).performClick();
        // Page 2 adds the single remaining note, the oldest one, which has id 1.
        assertTrue("no page 2", AppHost.idleUntil(() -> notesShown(list).getCount() == 11, 10000));
        assertEquals(1, note(list, 10).id);
    }

    /** The praise button on a feed row likes the note, a second tap takes the like back. */
    @Test
    public void likeAndUnlikeFromTheFeed() {
        loginAs(PHONE);
        ListView list = discoveryList();
        // The same Notes object is polled after the tap, so the check passes only if the feed
        // updates that item in place rather than replacing it.
        Notes note = note(list, 1);
        assertEquals(2, note.id);
        tapAnimated(row(list, 1).findViewById(R.id.item_home_user_press_good));
        assertTrue("no like answer", AppHost.idleUntil(() -> "1".equals(note.praiseType), 10000));
        assertEquals("1", noteOnServer(2).get("praiseType").getAsString());
        // row() builds a fresh row from the current item, so the count text reflects the like even
        // though the earlier row view is stale.
        assertEquals("1赞", text(row(list, 1), R.id.tv_item_home_praiseNum));
        tapAnimated(row(list, 1).findViewById(R.id.item_home_user_press_good));
        assertTrue("no unlike answer", AppHost.idleUntil(() -> "0".equals(note.praiseType), 10000));
        assertEquals("0", noteOnServer(2).get("praiseType").getAsString());
        assertEquals("0赞", text(row(list, 1), R.id.tv_item_home_praiseNum));
    }

    /** The favorite button favorites a note and, tapped again, unfavorites it. */
    @Test
    public void favoriteAndUnfavoriteFromTheFeed() {
        loginAs(PHONE);
        ListView list = discoveryList();
        // Note at position 1 is note 2, so noteOnServer(2) reads the server side of the same item.
        Notes note = note(list, 1);
        tapAnimated(row(list, 1).findViewById(R.id.item_home_user_collect));
        assertTrue("no favorite answer", AppHost.idleUntil(() -> "1".equals(note.favoriteType), 10000));
        assertEquals("1", noteOnServer(2).get("favoriteType").getAsString());
        assertEquals("1收藏", text(row(list, 1), R.id.tv_item_home_collect_num));
        tapAnimated(row(list, 1).findViewById(R.id.item_home_user_collect));
        assertTrue("no unfavorite answer", AppHost.idleUntil(() -> "0".equals(note.favoriteType), 10000));
        assertEquals("0", noteOnServer(2).get("favoriteType").getAsString());
        assertEquals("0收藏", text(row(list, 1), R.id.tv_item_home_collect_num));
    }

    /** The follow button on another user's row follows them; tapped again it unfollows. */
    @Test
    public void followAndUnfollowFromTheFeed() {
        loginAs(PHONE);
        ListView list = discoveryList();
        // Row 0 is the logged-in user's own note, so its follow button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cb_item_home_user_attention).getVisibility());
        Notes note = note(list, 1);
        // Follow state travels with the author: following user 3 is checked through attentionType
        // on note 2, which user 3 wrote.
        assertEquals(3, note.userId);
        row(list, 1).findViewById(R.id.cb_item_home_user_attention).performClick();
        assertTrue("no follow answer", AppHost.idleUntil(() -> "1".equals(note.attentionType), 10000));
        assertEquals("1", noteOnServer(2).get("attentionType").getAsString());
        row(list, 1).findViewById(R.id.cb_item_home_user_attention).performClick();
        assertTrue("no unfollow answer", AppHost.idleUntil(() -> "0".equals(note.attentionType), 10000));
        assertEquals("0", noteOnServer(2).get("attentionType").getAsString());
    }

    /** The comment screen lists a note's replies; a typed comment is posted and listed. */
    @Test
    public void readAndPostComments() {
        loginAs(PHONE);
        CommentActivity activity = openComments(1);
        RecyclerView replies = activity.findViewById(R.id.rv_comment_list);
        assertEquals(1, repliesShown(replies));
        ((EditText) activity.findViewById(R.id.et_item_comment_bottom_input)).setText("  楼下同问  ");
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertTrue("no reply answer", AppHost.idleUntil(() -> repliesShown(replies) == 2, 10000));
        JsonObject posted = lastReplyOnServer(1);
        assertEquals("楼下同问", posted.get("replyContent").getAsString());
        assertEquals(1, posted.get("userId").getAsInt());
        // An empty replyId marks a comment on the note itself rather than an answer to another
        // comment.
        assertEquals("", posted.get("replyId").getAsString());
    }

    /** The note detail shows the note's author, text, counts and comments; its header opens the author. */
    @Test
    public void viewNoteDetail() {
        loginAs(PHONE);
        // Opens note 1, written by user 2, so it is not the viewer's own note and the "more" menu
        // stays hidden.
        NoteDetailActivity activity = openDetail(2, 1);
        assertEquals("阿青", text(activity, R.id.tv_note_detail_user_name));
        assertEquals("新买的杯子，很喜欢", text(activity, R.id.tv_note_detail_content));
        assertEquals("1赞", text(activity, R.id.tv_note_detail_praiseNum));
        assertEquals("1收藏", text(activity, R.id.tv_note_detail_collect_num));
        assertEquals("1评论", text(activity, R.id.tv_note_detail_comment_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_note_detail_commentList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_note_detail_more).getVisibility());
        activity.findViewById(R.id.rl_notedetail_header_parent).performClick();
        // Robolectric only records the started activity; the returned intent is checked for target
        // class and author id.
        Intent zone = AppHost.waitForStartedActivity(5000);
        assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(2, zone.getIntExtra("userId", -1));
    }

    /**
     * Share on the note detail gets a share link; "copy link" puts it on the clipboard, and
     * WeChat's answer to a share there is told.
     */
    @Test
    public void shareANoteByCopyingItsLink() {
        loginAs(PHONE);
        NoteDetailActivity activity = openDetail(2, 1);
        activity.findViewById(R.id.iv_note_detail_share).performClick();
        String link = copyLink(shareDialog());
        // Only the link's prefix is fixed; the share code after it is generated by the server.
        assertTrue(link, link.startsWith(server.baseUrl() + "h5/share.html?shareCode=SC"));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // The link is fetched over HTTP to prove it resolves to a page carrying the note's text.
        assertTrue(page(link).contains("新买的杯子，很喜欢"));
        // A second share tap reopens the dialog, which assertWeChatShareTold expects to be
        // showing.
        activity.findViewById(R.id.iv_note_detail_share).performClick();
        assertWeChatShareTold(activity);
    }

    // ---- rules, branches and error paths ----

    /** A feed longer than two pages loads page 2, then page 3 from the footer, then ends. */
    @Test
    public void feedLoadsTheNextPage() {
        loginAs(PHONE);
        // With the 3 seeded notes this makes 21, so pages of 10 give 10, 20 and then 21.
        postNotes("13800000003", 18);
        ListView list = discoveryList();
        assertEquals(10, notesShown(list).getCount());
        footer(list).performClick();
        assertTrue("no page 2", AppHost.idleUntil(() -> notesShown(list).getCount() == 20, 10000));
        assertEquals("点击或上拉加载更多", footer(list).getText().toString());
        footer(list).performClick();
        assertTrue("no page 3", AppHost.idleUntil(() -> notesShown(list).getCount() == 21, 10000));
        // The last item is note 1, the oldest, so page 3 is appended after the others in order.
        assertEquals(1, note(list, 20).id);
        assertEquals("没有更多了", footer(list).getText().toString());
    }

    /** A short first page ends the feed: the footer says so and loads page 1 no second time. */
    @Test
    public void shortFeedDoesNotLoadAgain() {
        loginAs(PHONE);
        ListView list = discoveryList();
        TextView footer = footer(list);
        assertEquals("没有更多了", footer.getText().toString());
        footer.performClick();
        // A 2-second window in which the count never rises above 3 shows the footer click loaded
        // nothing.
        assertFalse(AppHost.idleUntil(() -> notesShown(list).getCount() > 3, 2000));
    }

    /** Offline, the feed shows the load error; "reload" once online lists the notes. */
    @Test
    public void offlineFeedReloads() {
        loginAs(PHONE);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept before it is cleared so it can be restored for the
        // reload.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline before MainActivity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        View home = fragment(main, HomeFragment.class).getView();
        View reload = home.findViewById(R.id.tv_shopping_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        // Restoring the network only matters for the next request; the reload view stays until it
        // is tapped.
        shadowOf(cm).setActiveNetworkInfo(online);
        reload.performClick();
        ListView list = home.findViewById(R.id.fragment_home_list);
        assertTrue("no feed", AppHost.idleUntil(
                () -> list.getAdapter() != null && notesShown(list).getCount() == 3, 10000));
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** A row's header opens the author's space, or my own notes for my note. */
    @Test
    public void feedHeaderOpensTheAuthor() {
        loginAs(PHONE);
        ListView list = discoveryList();
        row(list, 1).findViewById(R.id.item_home_header_parent).performClick();
        Intent zone = AppHost.waitForStartedActivity(5000);
        assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
        // Row 1 is note 2 by user 3, another user, so the header opens ZoneActivity for them.
        assertEquals(3, zone.getIntExtra("userId", -1));
        row(list, 0).findViewById(R.id.item_home_header_parent).performClick();
        Intent mine = AppHost.waitForStartedActivity(5000);
        assertEquals(MyNotesActivity.class.getName(), mine.getComponent().getClassName());
        // Row 0 is the viewer's own note, so MyNotesActivity opens with the viewer's id, 1.
        assertEquals(1, mine.getIntExtra("userId", -1));
    }

    /** Someone who follows nobody sees the empty focus page; its button goes to discovery. */
    @Test
    public void emptyFocusFeedLeadsToDiscovery() {
        loginAs("13800000002");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        // focusList also accepts the empty view as loaded, which is the case for this user.
        focusList(main);
        View empty = main.findViewById(R.id.ll_fragment_foucs_notes_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        main.findViewById(R.id.ll_fragment_foucs_go2discovery).performClick();
        // The wait's result is ignored; the assert below reports the failure if the tab never
        // switches.
        AppHost.idleUntil(() -> ((RadioButton) main.findViewById(R.id.rb_discovery)).isChecked(), 2000);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_discovery)).isChecked());
    }

    /** After commenting from the focus feed, it reloads with followed users' notes only. */
    @Test
    public void focusFeedStaysFollowedOnlyAfterAComment() throws Exception {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ListView list = focusList(main);
        row(list, 0).findViewById(R.id.item_home_user_comments).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        // The comment button starts CommentActivity with the note id; the test launches it itself
        // from that intent.
        assertEquals(1, next.getIntExtra("note_id", -1));
        CommentActivity comments = AppHost.launch(CommentActivity.class, next);
        RecyclerView replies = comments.findViewById(R.id.rv_comment_list);
        assertTrue(AppHost.idleUntil(() -> replies.getAdapter() != null, 10000));
        ((EditText) comments.findViewById(R.id.et_item_comment_bottom_input)).setText("好看");
        comments.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertTrue("no reply answer", AppHost.idleUntil(() -> repliesShown(replies) == 2, 10000));
        // The focus row's comment count going to "2" shows the feed reloaded after the comment.
        assertTrue("no focus reload", AppHost.idleUntil(() -> "2".equals(note(list, 0).commentNum), 10000));
        // Still one note after the reload, so the reload kept the followed-only filter.
        assertEquals(1, notesShown(list).getCount());
    }

    /** A double tap on a note's picture likes it; another double tap never takes the like back. */
    @Test
    public void doubleTapOnThePictureOnlyLikes() {
        loginAs(PHONE);
        ListView list = discoveryList();
        Notes note = note(list, 1);
        // doubleTap waits beforehand, so this pair is not merged with any earlier tap.
        doubleTap(row(list, 1).findViewById(R.id.item_home_user_publish_pic));
        assertTrue("no like answer", AppHost.idleUntil(() -> "1".equals(note.praiseType), 10000));
        doubleTap(row(list, 1).findViewById(R.id.item_home_user_publish_pic));
        // Waits a second for an unlike that must not arrive; a false result is the expected
        // outcome.
        assertFalse(AppHost.idleUntil(() -> "0".equals(noteOnServer(2).get("praiseType").getAsString()), 1000));
        assertEquals("1", note.praiseType);
        // One like after two double taps shows the second pair neither toggled nor double-counted
        // the like.
        assertEquals(1, note.praiseNum);
    }

    /** Liking a note deleted meanwhile shows the server's message and leaves it unliked. */
    @Test
    public void likingADeletedNoteFails() {
        loginAs(PHONE);
        ListView list = discoveryList();
        Notes note = note(list, 1);
        // The note's author, user 3, deletes note 2 on the server while the feed still shows it.
        serverAnswer(server.tokenFor("13800000003"), "note/delete", "noteId", "2");
        tapAnimated(row(list, 1).findViewById(R.id.item_home_user_press_good));
        assertTrue("no error", AppHost.idleUntil(
                () -> "您访问的内容已失效或已被删除！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The local item keeps praiseType "0", so a failed answer leaves no optimistic like
        // behind.
        assertEquals("0", note.praiseType);
        assertEquals("0赞", text(row(list, 1), R.id.tv_item_home_praiseNum));
    }

    /** The praise button on the note detail likes it and counts the like. */
    @Test
    public void likeFromNoteDetail() {
        loginAs(PHONE);
        NoteDetailActivity activity = openDetail(2, 1);
        tapAnimated(activity.findViewById(R.id.iv_note_detail_praise));
        assertTrue("no like answer", AppHost.idleUntil(
                () -> "2赞".equals(text(activity, R.id.tv_note_detail_praiseNum)), 10000));
        assertEquals("1", noteOnServer(1).get("praiseType").getAsString());
        assertEquals(2, noteOnServer(1).get("praiseNum").getAsInt());
    }

    /** On the note detail the favorite button unfavorites and favorites again, with the count. */
    @Test
    public void unfavoriteFromNoteDetail() {
        loginAs(PHONE);
        NoteDetailActivity activity = openDetail(2, 1);
        // The viewer has already favorited note 1, so the first tap removes the favorite.
        tapAnimated(activity.findViewById(R.id.iv_note_detail_collect));
        assertTrue("no answer", AppHost.idleUntil(
                () -> "0收藏".equals(text(activity, R.id.tv_note_detail_collect_num)), 10000));
        assertEquals("0", noteOnServer(1).get("favoriteType").getAsString());
        tapAnimated(activity.findViewById(R.id.iv_note_detail_collect));
        assertTrue("no answer", AppHost.idleUntil(
                () -> "1收藏".equals(text(activity, R.id.tv_note_detail_collect_num)), 10000));
        assertEquals("1", noteOnServer(1).get("favoriteType").getAsString());
    }

    /** Unfollowing someone in the discovery feed empties the focus feed of their notes. */
    @Test
    public void unfollowInTheFeedUpdatesTheFocusFeed() {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ListView focus = focusList(main);
        assertEquals(1, notesShown(focus).getCount());
        main.findViewById(R.id.rb_discovery).performClick();
        // The discovery list is found only after its tab is selected, since its fragment loads on
        // demand.
        ListView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.fragment_home_list);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && notesShown(list).getCount() == 3, 10000));
        // Row 2 is note 1 by user 2, the user already followed, so this click unfollows.
        assertEquals(2, note(list, 2).userId);
        row(list, 2).findViewById(R.id.cb_item_home_user_attention).performClick();
        View empty = main.findViewById(R.id.ll_fragment_foucs_notes_empty);
        // The focus feed, not on screen now, must reload by itself and show its empty view.
        assertTrue("focus feed not reloaded", AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("0", noteOnServer(1).get("attentionType").getAsString());
    }

    /** Following from a user's space counts me among their fans, not among those they follow. */
    @Test
    public void followFromAUsersSpace() {
        loginAs(PHONE);
        Intent intent = new Intent(context(), ZoneActivity.class).putExtra("userId", 3);
        ZoneActivity activity = AppHost.launch(ZoneActivity.class, intent);
        CheckBox follow = activity.findViewById(R.id.cb_zone_attention);
        // The user's name appearing means the space has loaded; the checkbox state is read only
        // after that.
        assertTrue("no space", AppHost.idleUntil(() -> "木木".equals(text(activity, R.id.tv_owner_name)), 10000));
        assertFalse(follow.isChecked());
        follow.performClick();
        assertTrue("no follow answer", AppHost.idleUntil(
                () -> "1".equals(count(activity, R.id.personal_item_other_fans)), 10000));
        // The focus counter is checked to read 1 as well, so the new follow must not land on it.
        assertEquals("1", count(activity, R.id.personal_item_other_focus));
        assertTrue(follow.isChecked());
        // Note 2 is user 3's, so its attentionType mirrors the follow made in the space.
        assertEquals("1", noteOnServer(2).get("attentionType").getAsString());
    }

    /** Tapping a comment answers it: the reply is sent with that comment's id. */
    @Test
    public void replyToAComment() {
        loginAs(PHONE);
        CommentActivity activity = openComments(1);
        RecyclerView replies = activity.findViewById(R.id.rv_comment_list);
        // Tapping the first comment, which is by user 3, turns the input into a reply to them.
        View first = replies.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        EditText input = activity.findViewById(R.id.et_item_comment_bottom_input);
        assertEquals("回复木木", input.getHint().toString());
        input.setText("淘宝上买的");
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertTrue("no reply answer", AppHost.idleUntil(() -> repliesShown(replies) == 2, 10000));
        JsonObject posted = lastReplyOnServer(1);
        assertEquals("淘宝上买的", posted.get("replyContent").getAsString());
        // The reply carries the answered author's id, 3, as a string.
        assertEquals("3", posted.get("replyUserId").getAsString());
        View answer = replies.findViewHolderForAdapterPosition(1).itemView;
        // The rendered line prefixes the reply with a marker and the answered user's name.
        assertEquals(" 回复 木木: 淘宝上买的", text(answer, R.id.tv_item_comment_content));
    }

    /** Tapping a comment line on the note detail opens the comments to answer it. */
    @Test
    public void answerACommentFromTheNoteDetail() throws Exception {
        loginAs(PHONE);
        NoteDetailActivity detail = openDetail(2, 1);
        ((ViewGroup) detail.findViewById(R.id.tv_note_detail_commentList)).getChildAt(0).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        CommentActivity activity = AppHost.launch(CommentActivity.class, next);
        RecyclerView replies = activity.findViewById(R.id.rv_comment_list);
        // The hint is read only once the reply list is bound, after the answer target has been
        // set.
        assertTrue(AppHost.idleUntil(() -> replies.getAdapter() != null, 10000));
        EditText input = activity.findViewById(R.id.et_item_comment_bottom_input);
        assertEquals("回复木木", input.getHint().toString());
        input.setText("店里买的");
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertTrue("no reply answer", AppHost.idleUntil(() -> repliesShown(replies) == 2, 10000));
        assertEquals("3", lastReplyOnServer(1).get("replyUserId").getAsString());
    }

    /** A blank comment is not sent; one over 100 characters is refused with a message. */
    @Test
    public void commentRules() {
        loginAs(PHONE);
        CommentActivity activity = openComments(1);
        EditText input = activity.findViewById(R.id.et_item_comment_bottom_input);
        // An all-blank comment must not be sent at all; it is trimmed to nothing.
        input.setText("   ");
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        // Runs pending main-thread work so any send from the blank attempt would have started.
        shadowOf(Looper.getMainLooper()).idle();
        // Builds 101 copies of one character, one over the 100-character limit.
        input.setText(new String(new char[101]).replace('\0', '好'));
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertEquals("最多评论100字", ShadowToast.getTextOfLatestToast());
        // A second of idling that never ends early, to let any request that was sent reach the
        // server.
        AppHost.idleUntil(() -> false, 1000);
        // The newest reply is still the one seeded earlier, so neither attempt was posted.
        assertEquals("在哪里买的？", lastReplyOnServer(1).get("replyContent").getAsString());
    }

    /** A comment on a note deleted meanwhile shows the server's message and keeps the text. */
    @Test
    public void commentOnADeletedNoteFails() {
        loginAs(PHONE);
        // Opens comments for note 2 and only then has user 3 delete it, so the screen is already
        // loaded.
        CommentActivity activity = openComments(2);
        serverAnswer(server.tokenFor("13800000003"), "note/delete", "noteId", "2");
        EditText input = activity.findViewById(R.id.et_item_comment_bottom_input);
        input.setText("还在吗");
        activity.findViewById(R.id.bt_item_comment_bottom_send).performClick();
        assertTrue("no error", AppHost.idleUntil(
                () -> "您访问的内容已失效或已被删除！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The typed text is kept after the failure, so the user can retry or copy it.
        assertEquals("还在吗", input.getText().toString());
    }

    /** A single tap on the picture shows its labels; the goods label opens the goods detail. */
    @Test
    public void noteLabelOpensTheGoods() {
        loginAs(PHONE);
        NoteDetailActivity activity = openDetail(2, 1);
        // Idles first so this tap is not paired with an earlier tap into a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.findViewById(R.id.iv_note_detail_pic).performClick();
        // The picture waits out a double-tap window before treating a click as a single tap; 600
        // ms covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup labels = activity.findViewById(R.id.rl_notedetail_labeloverlay);
        assertEquals(View.VISIBLE, labels.getVisibility());
        ImageViewDrawableOverlay overlay = find(labels, ImageViewDrawableOverlay.class);
        LabelView label = find(labels, LabelView.class);
        assertNotNull(label);
        // The label's centre in its parent's coordinates, which are the coordinates the overlay
        // receives when the events are sent to it directly.
        float x = label.getLeft() + label.getWidth() / 2f;
        float y = label.getTop() + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The overlay, not the label, handles touches and finds the label under the point, so the
        // events go to the overlay.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods label of note 1 leads to goods G1001.
        assertEquals("G1001", next.getStringExtra("goodsNo"));
    }

    /** My own note offers "more" (edit/delete); a deleted note shows the empty view. */
    @Test
    public void noteDetailOwnAndDeletedNotes() {
        loginAs(PHONE);
        // Note 3 is the viewer's own (user 1), so the "more" menu is shown.
        assertEquals(View.VISIBLE, openDetail(1, 3).findViewById(R.id.iv_note_detail_more).getVisibility());
        serverAnswer(server.tokenFor("13800000003"), "note/delete", "noteId", "2");
        NoteDetailActivity gone = openDetail(3, 2);
        assertEquals(View.VISIBLE, gone.findViewById(R.id.tv_notedetail_empty).getVisibility());
        // The content field stays empty when the note is gone.
        assertEquals("", text(gone, R.id.tv_note_detail_content));
    }

    /** A note in the focus feed is shared by link as well. */
    @Test
    public void shareFromTheFocusFeed() {
        loginAs(PHONE);
        // The focus feed's only row is note 1 by user 2.
        ListView list = focusList(AppHost.launch(MainActivity.class, null));
        row(list, 0).findViewById(R.id.item_home_user_share).performClick();
        assertTrue(page(copyLink(shareDialog())).contains("新买的杯子，很喜欢"));
    }

    /**
     * A user's space (ZoneActivity) and a user's note list (MyNotes) are shared by link too;
     * WeChat's answer to a share of the note list is told.
     */
    @Test
    public void shareASpaceAndANoteList() {
        loginAs(PHONE);
        ZoneActivity zone = AppHost.launch(ZoneActivity.class,
                new Intent(context(), ZoneActivity.class).putExtra("userId", 3));
        // The share button needs the loaded space, so the name must appear first.
        assertTrue("no space", AppHost.idleUntil(() -> "木木".equals(text(zone, R.id.tv_owner_name)), 10000));
        zone.findViewById(R.id.rl_zone_share).performClick();
        // The shared page names whose space it is, here user 3's.
        assertTrue(page(copyLink(shareDialog())).contains("木木 的空间"));
        Intent intent = new Intent(context(), MyNotesActivity.class).putExtra("userId", 2)
                .putExtra("userName", "阿青").putExtra("praise", false);
        MyNotesActivity notes = AppHost.launch(MyNotesActivity.class, intent);
        TitleHeaderBar bar = notes.findViewById(R.id.activity_mynote_title);
        // The right image gets its click listener only after the notes load, which is what this
        // waits for.
        assertTrue("no notes", AppHost.idleUntil(() -> bar.getRightImageView().hasOnClickListeners(), 10000));
        bar.getRightImageView().performClick();
        assertTrue(page(copyLink(shareDialog())).contains("阿青 的空间"));
        // The share dialog is opened once more for the WeChat check.
        bar.getRightImageView().performClick();
        assertWeChatShareTold(notes);
    }

    /**
     * Goods (from their detail screen), a mall channel and the mall's own first tab (from the
     * shop tab) are shared by link.
     */
    @Test
    public void shareGoodsAndAChannel() {
        loginAs(PHONE);
        GoodDetailActivity goods = AppHost.launch(GoodDetailActivity.class,
                new Intent(context(), GoodDetailActivity.class).putExtra("goodsNo", "G1001"));
        // Lets screen setup work run before polling for the goods name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView name = goods.findViewById(R.id.tv_detail_good_name);
        assertTrue("no goods", AppHost.idleUntil(() -> name.getText().length() > 0, 10000));
        goods.findViewById(R.id.iv_title_bar_right).performClick();
        assertTrue(page(copyLink(shareDialog())).contains("手工陶瓷杯"));
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.rb_shopping).performClick();
        View mall = fragment(main, ShoppingMallFragment.class).getView();
        ViewPager pager = mall.findViewById(R.id.vp_shopping);
        assertTrue("no channels", AppHost.idleUntil(
                () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 10000));
        pager.setCurrentItem(2);
        mall.findViewById(R.id.rl_share_toggle).performClick();
        String channel = page(copyLink(shareDialog()));
        // Channel 2's page is expected to show its name and one of its goods.
        assertTrue(channel, channel.contains("家居") && channel.contains("木质台灯"));
        pager.setCurrentItem(0);
        mall.findViewById(R.id.rl_share_toggle).performClick();
        String home = page(copyLink(shareDialog()));
        // Page 0 is the mall's own tab, shared with its own title and goods.
        assertTrue(home, home.contains("商城") && home.contains("亚麻围巾"));
    }

    /**
     * Sharing a feed note to WeChat without WeChat installed asks to install the client;
     * with it installed, the note goes to WeChat and its answer is told.
     */
    @Test
    public void shareToWeChatNeedsTheClient() {
        loginAs(PHONE);
        ListView list = discoveryList();
        row(list, 2).findViewById(R.id.item_home_user_share).performClick();
        Dialog dialog = shareDialog();
        // No WeChat client is installed yet, so the app asks for it instead of sharing.
        dialog.findViewById(R.id.it_share_wechat_friend).performClick();
        assertEquals("请先安装客户端", ShadowToast.getTextOfLatestToast());
        row(list, 2).findViewById(R.id.item_home_user_share).performClick();
        // The list's context is the hosting MainActivity, which receives the WeChat result.
        assertWeChatShareTold((Activity) list.getContext());
    }

    // ---- helpers ----

    /** Starts MainActivity (discovery tab first) and waits for the discovery feed. */
    private ListView discoveryList() {
        // The discovery tab is the one MainActivity opens on, so no tab click is needed.
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ListView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.fragment_home_list);
        // An empty adapter also fails here, so every caller depends on the seeded notes.
        assertTrue("no discovery feed", AppHost.idleUntil(() -> list.getAdapter() != null
                && notesShown(list).getCount() > 0, 10000));
        return list;
    }

    /** Switches MainActivity to the focus tab and waits for its feed or its empty view. */
    private ListView focusList(MainActivity main) {
        main.findViewById(R.id.rb_focus).performClick();
        View focus = fragment(main, FocusFragment.class).getView();
        ListView list = focus.findViewById(R.id.fragment_focus_list);
        View empty = focus.findViewById(R.id.ll_fragment_foucs_notes_empty);
        // Either outcome counts as loaded; callers that need notes assert the count themselves.
        assertTrue("no focus feed", AppHost.idleUntil(() -> (list.getAdapter() != null
                && notesShown(list).getCount() > 0) || empty.getVisibility() == View.VISIBLE, 10000));
        return list;
    }

    /**
     * Opens the comment screen for a note and waits until the reply list is bound, plus 300 ms for
     * any layout and scroll work queued after binding.
     */
    private CommentActivity openComments(int noteId) {
        // -1 is passed as the "Scollposition" extra, the key spelled as the screen reads it.
        Intent intent = new Intent(context(), CommentActivity.class).putExtra("note_id", noteId)
                .putExtra("Scollposition", -1);
        CommentActivity activity = AppHost.launch(CommentActivity.class, intent);
        RecyclerView replies = activity.findViewById(R.id.rv_comment_list);
        assertTrue("no replies", AppHost.idleUntil(() -> replies.getAdapter() != null, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /**
     * Opens the detail of noteId as seen through userId, its author, and waits until either the
     * author's name or the deleted-note view shows.
     */
    private NoteDetailActivity openDetail(int userId, int noteId) {
        Intent intent = new Intent(context(), NoteDetailActivity.class).putExtra("userId", userId)
                .putExtra("noteId", noteId);
        NoteDetailActivity activity = AppHost.launch(NoteDetailActivity.class, intent);
        TextView name = activity.findViewById(R.id.tv_note_detail_user_name);
        View empty = activity.findViewById(R.id.tv_notedetail_empty);
        assertTrue("no note", AppHost.idleUntil(() -> name.getText().length() > 0
                || empty.getVisibility() == View.VISIBLE, 10000));
        return activity;
    }

    /** Taps a button whose request goes out when its bounce starts, and lets the bounce run. */
    private static void tapAnimated(View button) {
        button.performClick();
        // 400 ms lets the bounce animation finish; the request has already been sent when it
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Two taps in quick succession, a while after any earlier tap; then the single-tap wait passes. */
    private static void doubleTap(View view) {
        // 1000 ms of idling keeps any earlier tap outside the double-tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.performClick();
        // 100 ms between taps falls within the window, so the two taps form a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.performClick();
        // 600 ms passes the single-tap delay so nothing is left pending for the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the share link answer and the share dialog it opens. */
    private static Dialog shareDialog() {
        // Requiring the copy-link item ensures the latest dialog is the share dialog, not some
        // other one.
        assertTrue("no share dialog", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.it_share_copy_link) != null, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * With WeChat installed, "WeChat friend" in the open share dialog hands the share to WeChat;
     * its answer, shared, comes back to the activity and is told.
     */
    private static void assertWeChatShareTold(Activity activity) {
        // Installs the WeChat package so the share can be handed to it; a share dialog must
        // already be open.
        installClient("com.tencent.mm");
        shareDialog().findViewById(R.id.it_share_wechat_friend).performClick();
        // Throws if no activity was started for a result, so this also checks that the share was
        // handed over.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        // Feeds RESULT_OK back to the activity, as WeChat would on return, which should raise the
        // success toast.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The feed adapter of a note list, without the list's footer. */
    private static ListAdapter notesShown(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Feeds add a footer, which wraps the adapter; unwrapping keeps counts and positions to
        // notes only.
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The user posts count notes. */
    private void postNotes(String phone, int count) {
        // Notes are numbered from 1, each with its own image URL on the test server, all posted
        // under the given phone's token.
        for (int i = 1; i <= count; i++) {
            serverAnswer(server.tokenFor(phone), "note/add", "content", "笔记" + i,
                    "imageUrl", server.baseUrl() + "images/n" + i + ".jpg");
        }
    }

    /**
     * Casts the feed item to Notes; position counts from the newest note, as the feed orders them.
     */
    private static Notes note(ListView list, int position) {
        return (Notes) notesShown(list).getItem(position);
    }

    /** A feed row as the list would show it now (a fresh view bound to the current data). */
    private static View row(ListView list, int position) {
        // Passing null as the reused view forces a new row, so no stale view is reused.
        return notesShown(list).getView(position, null, list);
    }

    /**
     * Counts replies actually laid out, since RecyclerView creates view holders only during
     * layout.
     */
    private static int repliesShown(RecyclerView replies) {
        // A fixed 1080×1920 size lets layout run without a real window.
        replies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 1080, 1920);
        int n = 0;
        // Counts consecutive holders from position 0; replies beyond the laid-out area are not
        // counted.
        while (replies.findViewHolderForAdapterPosition(n) != null) {
            n++;
        }
        return n;
    }

    /**
     * Reads a TextView's text below a given view, such as a row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup within an activity's own view tree.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number a space counter (UpDownDoubleTextView) shows. */
    private static String count(FragmentActivity activity, int id) {
        // Each counter is a compound view whose number sits in an inner TextView.
        return text(activity.findViewById(id), R.id.tv_personal_item_num);
    }

    /**
     * The cast is checked by isInstance just before it, so the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first fragment of the class; no match fails the test rather than returning
        // null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps "copy link" in the share dialog and returns what it put on the clipboard. */
    private String copyLink(Dialog dialog) {
        // The dialog closes once the link is copied, and the clipboard is read only after that.
        dialog.findViewById(R.id.it_share_copy_link).performClick();
        assertTrue("share dialog still open", AppHost.idleUntil(() -> !dialog.isShowing(), 5000));
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the system clipboard that the app wrote.
        return clip.getText().toString();
    }

    /** The text of a web page (GET), as a browser opening a shared link would load it. */
    private static String page(String url) {
        // readAllBytes and try-with-resources close the stream whether or not reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreachable link fails the test with the I/O error as cause.
            throw new AssertionError(e);
        }
    }

    /** A note as the server shows it to me (note/info: my praise, favorite and follow state). */
    private JsonObject noteOnServer(int noteId) {
        // Uses the logged-in user's token, so praise, favorite and follow state are the viewer's
        // own.
        return serverCall("note/info", "noteId", String.valueOf(noteId)).getAsJsonObject("data");
    }

    /** The newest reply the server holds for a note. */
    private JsonObject lastReplyOnServer(int noteId) {
        // One page of 50 holds every reply these tests create.
        JsonArray list = serverCall("note/reply/list", "noteId", String.valueOf(noteId), "pageNo", "1",
                "pageSize", "50").getAsJsonObject("data").getAsJsonArray("list");
        // Takes the last element as the newest, which relies on the list running oldest first; an
        // empty list would throw.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /**
     * Calls a server route with the logged-in user's token and returns the whole answer object.
     */
    private JsonObject serverCall(String route, String... keyValues) {
        return serverAnswer(server.tokenFor(PHONE), route, keyValues);
    }
}
