package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.event.UpdateMessageFragmentEvent;
import com.torridex.projectx.vp.inote.SendHNoteActivity;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.inote.dialog.DialogNoGoodsRemote;
import com.torridex.projectx.vp.inote.fragments.ModifyHNoteFragment;
import com.torridex.projectx.vp.inote.fragments.NotePicAddLabelFragment;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.WebViewActivity;
import com.torridex.projectx.vp.main.msg.notice.SystemNoticeAcitivity;
import com.torridex.projectx.vp.main.owner.ZoneActivity;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.labelview.LabelView;

import de.greenrobot.event.EventBus;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notes (a user's space and notes, liked and favorited notes, publishing, goods
 * labels, editing, deleting) and messages (counts, new likes/comments/fans, system notices).
 */
public class NotesAndMessagesJobsTest extends JobTestBase {
    /** Seed user 阿青 (id 2), author of note 1 (goods label G1001, liked and commented by 木木). */
    private static final String PHONE2 = "13800000002";

    /** Another user's space shows name, counts, follow state and note grid; a cell opens the note. */
    @Test
    public void viewAnotherUsersSpace() {
        loginAs(PHONE);
        Intent intent = new Intent(context(), ZoneActivity.class).putExtra("userId", 2);
        ZoneActivity activity = AppHost.launch(ZoneActivity.class, intent);
        RecyclerView grid = activity.findViewById(R.id.rv_zone);
        assertTrue("no notes grid", AppHost.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals("阿青", ((TextView) activity.findViewById(R.id.tv_owner_name)).getText().toString());
        assertEquals("1", num(activity.findViewById(R.id.personal_item_other_write)));
        assertEquals("1", num(activity.findViewById(R.id.personal_item_other_fans)));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_zone_attention)).isChecked());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppHost.waitForStartedActivity(5000);
        assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("noteId", -1));
    }

    /** A user's notes list shows their notes under "NAME的笔记". */
    @Test
    public void viewAUsersNotes() {
        loginAs(PHONE);
        MyNotesActivity activity = openNotes(2, "阿青", false);
        assertEquals(1, notesShown(activity).getCount());
        assertEquals(1, ((Notes) notesShown(activity).getItem(0)).id);
        assertEquals("阿青的笔记", titleOf(activity));
    }

    /** On my own notes the title is "我的笔记" and "more" -> edit opens the editor for that note. */
    @Test
    public void myNotesOfferEditing() {
        loginAs(PHONE);
        MyNotesActivity activity = openNotes(1, "小林", false);
        assertEquals("我的笔记", titleOf(activity));
        ListView list = activity.findViewById(R.id.fragment_mynote_list);
        notesShown(activity).getView(0, null, list).findViewById(R.id.tv_item_home_more).performClick();
        chooseSheetRow(0);
        Intent editor = AppHost.waitForStartedActivity(5000);
        assertEquals(SendHNoteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("3", editor.getStringExtra(SendHNoteActivity.EXTRA_NOTE_ID));
    }

    /** My liked-and-favorited list holds the note I favorited. */
    @Test
    public void viewMyLikedAndFavoritedNotes() {
        loginAs(PHONE);
        MyNotesActivity activity = openNotes(-1, null, true);
        assertEquals(1, notesShown(activity).getCount());
        assertEquals(1, ((Notes) notesShown(activity).getItem(0)).id);
        assertEquals("赞和收藏", titleOf(activity));
    }

    /** The list's filter: "liked" is empty (with its own text), "favorited" holds note 1. */
    @Test
    public void likedAndFavoritedFilter() {
        loginAs(PHONE);
        MyNotesActivity activity = openNotes(-1, null, true);
        chooseFilter(activity, R.id.tv_pop_notetype_praise);
        TextView empty = activity.findViewById(R.id.tv_mynote_empty);
        assertTrue("no empty text", AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("还没有赞过的笔记", empty.getText().toString());
        chooseFilter(activity, R.id.tv_pop_notetype_collect);
        assertTrue("no favorites", AppHost.idleUntil(() -> empty.getVisibility() == View.GONE, 10000));
        assertEquals(1, ((Notes) notesShown(activity).getItem(0)).id);
    }

    /**
     * Publish a note: the newest media-store photo, no label, some text -> the photo is
     * compressed and uploaded (multipart), the note added and its detail screen opened.
     */
    @Test
    public void publishANewNote() throws Exception {
        loginAs(PHONE);
        SendHNoteActivity activity = openLabelStep();
        continueStep(activity, ModifyHNoteFragment.class);
        JsonObject note = noteOnServer(send(activity, "窗边的杯子"));
        assertEquals("窗边的杯子", note.get("content").getAsString());
        assertEquals(1, note.get("userId").getAsInt());
        assertTrue(note.get("imageUrl").getAsString().startsWith(server.baseUrl() + "images/"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Text with emoji (four-byte characters) is refused before anything is sent; bracketed
     * tags are taken out of the published text.
     */
    @Test
    public void publishRefusesEmojiAndStripsBracketTags() throws Exception {
        loginAs(PHONE);
        SendHNoteActivity activity = openLabelStep();
        continueStep(activity, ModifyHNoteFragment.class);
        ((EditText) activity.findViewById(R.id.et_sendnote_content)).setText("好看\uD83D\uDE00");
        activity.findViewById(R.id.bt_sendnote).performClick();
        assertEquals("笔记内容含有不合适的词语，请修改后再发布", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notesOnServer(1));
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click after this
        int noteId = send(activity, "好看[表情]的杯子[表情]");
        assertEquals("好看的杯子", noteOnServer(noteId).get("content").getAsString());
    }

    /** A bracketed tag holding characters that a pattern reads, such as [:)], is taken out too. */
    @Test
    public void publishStripsBracketTagOfPatternCharacters() throws Exception {
        loginAs(PHONE);
        SendHNoteActivity activity = openLabelStep();
        continueStep(activity, ModifyHNoteFragment.class);
        assertEquals("好看的杯子", noteOnServer(send(activity, "好看[:)]的杯子")).get("content").getAsString());
    }

    /**
     * Tag goods I bought on the picture, with a reference photo from the picker: tap the
     * picture -> goods -> bought goods -> pick one -> add a photo (uploaded, type 3) -> confirm ->
     * back at the picture, where the label stands at the tapped point; a second label at another
     * point leaves the first in place, the same goods again is refused, and both travel with the
     * published note.
     */
    @Test
    public void tagBoughtGoodsOnANotePicture() throws Exception {
        String token = loginAs(PHONE).getTokenId();
        buyAndPay(token, "G1001", "S1001A");
        buyAndPay(token, "G1002", "S1002A");
        SendHNoteActivity activity = openLabelStep();
        tagBoughtGoods(activity, 0.25f, "手工陶瓷杯", true);
        assertEquals(1, labelsShown(activity));
        tagBoughtGoods(activity, 0.75f, "亚麻围巾", false);
        assertEquals(2, labelsShown(activity));
        // the same goods a second time is refused
        tagBoughtGoods(activity, 0.5f, "亚麻围巾", false);
        assertEquals("这个标签已经添加过了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, labelsShown(activity));
        continueStep(activity, ModifyHNoteFragment.class);
        int noteId = send(activity, "");
        JsonArray labels = noteOnServer(noteId).getAsJsonArray("labelList");
        assertEquals(2, labels.size());
        JsonObject cup = labels.get(0).getAsJsonObject();
        assertEquals("G1001", cup.get("goodsNo").getAsString());
        assertEquals("手工陶瓷杯", cup.get("labelName").getAsString());
        assertEquals(0.25, cup.get("positionLeft").getAsDouble(), 0.02);
        assertEquals(0.25, cup.get("positionTop").getAsDouble(), 0.02);
        JsonObject scarf = labels.get(1).getAsJsonObject();
        assertEquals("G1002", scarf.get("goodsNo").getAsString());
        assertEquals(0.75, scarf.get("positionLeft").getAsDouble(), 0.02);
        assertEquals(0.75, scarf.get("positionTop").getAsDouble(), 0.02);
        assertTrue(labelPictures(PHONE, noteId).contains(server.baseUrl() + "images/"));
    }

    /**
     * With nothing bought yet, "goods" comes back to the picture with the no-goods dialog;
     * "continue sending" there goes on to the text step.
     */
    @Test
    public void tagGoodsWithNothingBoughtOffersToSendWithoutLabel() throws Exception {
        loginAs(PHONE);
        SendHNoteActivity activity = openLabelStep();
        openBoughtGoods(activity, 0.5f);
        assertTrue("no dialog", AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogNoGoodsRemote, 10000));
        assertTrue(step(activity) instanceof NotePicAddLabelFragment);
        viewIn(ShadowDialog.getLatestDialog(), R.id.tv_dialog_continuesend).performClick();
        assertTrue("no text step", AppHost.idleUntil(() -> step(activity) instanceof ModifyHNoteFragment, 5000));
    }

    /**
     * Editing my note loads it with its goods label (capi//note/detail); saving sends
     * note/update with the new text and keeps the label and its reference pictures.
     */
    @Test
    public void editMyNote() {
        loginAs(PHONE2);
        String refs = labelPictures(PHONE2, 1);
        Intent intent = new Intent(context(), SendHNoteActivity.class).putExtra("extra_noteID", "1");
        SendHNoteActivity activity = AppHost.launch(SendHNoteActivity.class, intent);
        EditText content = activity.findViewById(R.id.et_sendnote_content);
        assertTrue("note not loaded", AppHost.idleUntil(() -> "新买的杯子，很喜欢".equals(content.getText().toString()), 10000));
        assertEquals(1, send(activity, "杯子用了一个月"));
        assertEquals("杯子用了一个月", noteOnServer(1).get("content").getAsString());
        assertEquals("G1001", noteOnServer(1).getAsJsonArray("labelList").get(0).getAsJsonObject()
                .get("goodsNo").getAsString());
        assertEquals(refs, labelPictures(PHONE2, 1));
    }

    /** Going through the labels of my note with a plain label (no goods) keeps that label. */
    @Test
    public void editingMyNoteKeepsItsPlainLabel() {
        loginAs("13800000003");
        Intent intent = new Intent(context(), SendHNoteActivity.class).putExtra("extra_noteID", "2");
        SendHNoteActivity activity = AppHost.launch(SendHNoteActivity.class, intent);
        EditText content = activity.findViewById(R.id.et_sendnote_content);
        assertTrue("note not loaded", AppHost.idleUntil(() -> "周末的台灯角落".equals(content.getText().toString()), 10000));
        activity.findViewById(R.id.fl_labeloverlay).performClick();
        assertTrue("no label step", AppHost.idleUntil(() -> step(activity) instanceof NotePicAddLabelFragment, 5000));
        continueStep(activity, ModifyHNoteFragment.class);
        assertEquals(2, send(activity, "台灯"));
        JsonObject label = noteOnServer(2).getAsJsonArray("labelList").get(0).getAsJsonObject();
        assertEquals("周末", label.get("labelName").getAsString());
        assertEquals("3", label.get("labelType").getAsString());
    }

    /** Another user's note cannot be opened for editing: the editor says so and closes. */
    @Test
    public void editingSomeoneElsesNoteIsRefused() {
        loginAs(PHONE);
        Intent intent = new Intent(context(), SendHNoteActivity.class).putExtra("extra_noteID", "1");
        SendHNoteActivity activity = AppHost.launch(SendHNoteActivity.class, intent);
        assertTrue("editor still open", AppHost.idleUntil(activity::isFinishing, 10000));
        assertEquals("加载失败，点击重试", ShadowToast.getTextOfLatestToast());
        assertEquals("新买的杯子，很喜欢", noteOnServer(1).get("content").getAsString());
    }

    /** "more" -> delete on my only note deletes it on the server and empties my list. */
    @Test
    public void deleteMyNote() {
        loginAs(PHONE);
        MyNotesActivity activity = openNotes(1, "小林", false);
        assertEquals(1, notesShown(activity).getCount());
        ListView list = activity.findViewById(R.id.fragment_mynote_list);
        notesShown(activity).getView(0, null, list).findViewById(R.id.tv_item_home_more).performClick();
        chooseSheetRow(1);
        assertTrue("no delete answer", AppHost.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, notesOnServer(1));
        TextView empty = activity.findViewById(R.id.tv_mynote_empty);
        assertTrue("row still shown", AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("还没有发布过笔记", empty.getText().toString());
    }

    /** The message tab shows the new likes, comments and fans on my notes. */
    @Test
    public void seeNewMessageCounts() {
        // 小林 (who follows 阿青) likes note 1 too: two likes, one comment, one fan
        post("note/praise/add", "{\"tokenId\":\"" + server.tokenFor(PHONE) + "\",\"noteId\":1,\"praiseType\":\"1\"}");
        loginAs(PHONE2);
        MainActivity main = openMessageTab();
        assertTrue("no counts", AppHost.idleUntil(() -> "2".equals(num(main.findViewById(R.id.ll_msg_newzan))), 10000));
        assertEquals("1", num(main.findViewById(R.id.ll_msg_newcommit)));
        assertEquals("1", num(main.findViewById(R.id.ll_msg_newfans)));
    }

    /**
     * The letter card's dot shows while there are more unread notices than when the notices
     * were last opened; opening them stores the count, so the next load leaves the dot hidden.
     */
    @Test
    public void unreadNoticeDotFollowsTheLastOpenedCount() {
        loginAs(PHONE);   // two unread notices
        MainActivity main = openMessageTab();
        View dot = main.findViewById(R.id.rl_nvcardview_letter).findViewById(R.id.iv_item_navigation_icon_lefttophint);
        assertTrue("no dot", AppHost.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10000));
        main.findViewById(R.id.rl_nvcardview_letter).performClick();
        assertEquals(SystemNoticeAcitivity.class.getName(), AppHost.waitForStartedActivity(5000).getComponent().getClassName());
        assertEquals(View.GONE, dot.getVisibility());
        // a new like on my note 3 marks the reload: still two unread notices, and no dot
        post("note/praise/add", "{\"tokenId\":\"" + server.tokenFor(PHONE2) + "\",\"noteId\":3,\"praiseType\":\"1\"}");
        EventBus.getDefault().post(new UpdateMessageFragmentEvent());
        assertTrue("no reload", AppHost.idleUntil(() -> "1".equals(num(main.findViewById(R.id.ll_msg_newzan))), 10000));
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** The new likes / new comments / new fans rows open their web pages. */
    @Test
    public void openNewLikesCommentsAndFans() throws Exception {
        loginAs(PHONE);
        MainActivity main = openMessageTab();
        main.findViewById(R.id.ll_msg_newzan).performClick();
        assertEquals(server.webBaseUrl() + "newPraise.html", AppHost.waitForStartedActivity(5000).getStringExtra("url"));
        main.findViewById(R.id.ll_msg_newcommit).performClick();
        assertEquals(server.webBaseUrl() + "newComment.html", AppHost.waitForStartedActivity(5000).getStringExtra("url"));
        main.findViewById(R.id.ll_msg_newfans).performClick();
        Intent fans = AppHost.waitForStartedActivity(5000);
        assertEquals(WebViewActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(server.webBaseUrl() + "fans.html?userId=1", fans.getStringExtra("url"));
        assertTrue(get(fans.getStringExtra("url")).contains("木木"));
    }

    /**
     * The notice list shows my notices, unread ones with a dot; opening one shows it, marks it
     * read on the server and lowers the last-seen unread count; back in the list its dot is gone.
     */
    @Test
    public void readSystemNotices() {
        loginAs(PHONE);
        ACache.get(context()).put("key_lastunreadsmsgnum1", "2");
        SystemNoticeAcitivity activity = AppHost.launch(SystemNoticeAcitivity.class, null);
        RecyclerView list = noticeList(activity);
        View dot = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_red_point);
        assertEquals(View.VISIBLE, dot.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView content = waitForView(activity, R.id.tv_content);
        assertEquals("欢迎", ((TextView) activity.findViewById(R.id.tv_general_title)).getText().toString());
        assertEquals("欢迎来到小店，先去逛逛吧", content.getText().toString());
        assertTrue("not marked read", AppHost.idleUntil(() -> unreadNotices(PHONE) == 1
                && "1".equals(ACache.get(context()).getAsString("key_lastunreadsmsgnum1")), 10000));
        activity.onBackPressed();
        assertTrue("list not back", AppHost.idleUntil(list::isShown, 5000));
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    /** A load-more of the notices that fails without network can be tried again, and brings the next page. */
    @Test
    public void noticesLoadMoreWithoutNetworkCanBeTriedAgain() {
        String token = loginAs(PHONE).getTokenId();
        for (int i = 0; i < 5; i++) {
            buyAndPay(token, "G1001", "S1001A");
        }
        for (String orderCode : server.orderCodes(PHONE)) {
            server.shipOrder(orderCode);   // with the paid ones and the two of the seed, 12 notices
        }
        SystemNoticeAcitivity activity = AppHost.launch(SystemNoticeAcitivity.class, null);
        RecyclerView list = waitForView(activity, R.id.rv_basereflash_container);
        // the list's rows and the load-more footer
        assertTrue("no first page", AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11, 10000));
        withoutNetwork(() -> {
            list.scrollBy(0, 100000);
            assertTrue("load-more not over", AppHost.idleUntil(() -> loadMoreFooter(list) != null
                    && "点击或上拉加载更多".equals(loadMoreFooter(list).getText().toString()), 30000));
        });
        loadMoreFooter(list).performClick();
        assertTrue("no second page", AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 13, 10000));
    }

    /** The notice screen's list, once its two notices show. */
    private static RecyclerView noticeList(SystemNoticeAcitivity activity) {
        RecyclerView list = waitForView(activity, R.id.rv_basereflash_container);
        assertTrue("no notices", AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 10000));
        return list;
    }

    private static TextView loadMoreFooter(RecyclerView list) {
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        View text = footer == null ? null : footer.itemView;
        while (text instanceof ViewGroup) {
            text = ((ViewGroup) text).getChildAt(0);
        }
        return (TextView) text;
    }

    /**
     * Turning the screen on a notice's detail starts the notice screen again at its list; the
     * notice's read mark, answered after the turn, still lowers the unread count.
     */
    @Test
    public void turningTheScreenOnANoticeShowsTheListAgain() {
        loginAs(PHONE);
        ACache.get(context()).put("key_lastunreadsmsgnum1", "2");
        SystemNoticeAcitivity activity = AppHost.launch(SystemNoticeAcitivity.class, null);
        RecyclerView list = noticeList(activity);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForView(activity, R.id.tv_content);
        SystemNoticeAcitivity turned = AppHost.recreate(activity);
        noticeList(turned);
        assertTrue("not marked read", AppHost.idleUntil(() -> unreadNotices(PHONE) == 1
                && "1".equals(ACache.get(context()).getAsString("key_lastunreadsmsgnum1")), 10000));
    }

    /** Turning the screen at a bought goods' reference photos starts the note again at its picture. */
    @Test
    public void turningTheScreenWhileTaggingStartsAgainAtThePicture() throws Exception {
        String token = loginAs(PHONE).getTokenId();
        buyAndPay(token, "G1001", "S1001A");
        SendHNoteActivity activity = openLabelStep();
        RecyclerView goods = boughtGoodsList(activity, 0.25f);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForView(activity, R.id.ry_addrefdrawpics);
        SendHNoteActivity turned = AppHost.recreate(activity);
        RecyclerView grid = turned.findViewById(R.id.ry_display_picselect);
        assertTrue("no photos", AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == 1, 10000));
        continueStep(turned, NotePicAddLabelFragment.class);
    }

    // ---- SendHNoteActivity ----

    /** SendHNoteActivity (from the discovery camera icon) at its label step, for the newest photo. */
    private SendHNoteActivity openLabelStep() throws IOException {
        PhotosProvider.photoPath = writePhoto("IMG_0001.jpg").getAbsolutePath();
        Robolectric.setupContentProvider(PhotosProvider.class, "media");
        SendHNoteActivity activity = AppHost.launch(SendHNoteActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.ry_display_picselect);
        assertTrue("no photos", AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == 1, 10000));
        continueStep(activity, NotePicAddLabelFragment.class);
        return activity;
    }

    private static Fragment step(SendHNoteActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    /** Taps "continue" in the title of the current step and waits for the next step. */
    private static void continueStep(SendHNoteActivity activity, Class<?> nextStep) {
        ((TitleBaseFragment) step(activity)).titleHeaderBar.getRightTextVeiw().performClick();
        assertTrue("no step " + nextStep.getSimpleName(), AppHost.idleUntil(() -> nextStep.isInstance(step(activity)), 5000));
    }

    /**
     * On the label step: taps the picture at (at, at) of its side, picks the bought goods of that
     * name, adds a reference photo or not, confirms and waits to be back at the picture.
     */
    private void tagBoughtGoods(SendHNoteActivity activity, float at, String name, boolean photo) throws IOException {
        RecyclerView goods = boughtGoodsList(activity, at);
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            View item = goods.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.tv_item_goodsbuyed_name)).getText().toString())) {
                item.performClick();
            }
        }
        RecyclerView refs = waitForView(activity, R.id.ry_addrefdrawpics);
        assertEquals(name, ((TextView) step(activity).getView().findViewById(R.id.tv_item_goodsbuyed_name)).getText().toString());
        if (photo) {
            addReferencePhoto(activity, refs);
        }
        activity.findViewById(R.id.bt_addlabel_comfim).performClick();
        assertTrue("not back at the picture", AppHost.idleUntil(() -> step(activity) instanceof NotePicAddLabelFragment, 10000));
    }

    /** On the label step: opens the bought goods from the picture at (at, at) and waits for them. */
    private static RecyclerView boughtGoodsList(SendHNoteActivity activity, float at) {
        openBoughtGoods(activity, at);
        RecyclerView goods = waitForView(activity, R.id.rv_basereflash_container);
        assertTrue("no bought goods", AppHost.idleUntil(() -> goods.getAdapter() != null
                && goods.getAdapter().getItemCount() > 0, 10000));
        return goods;
    }

    /** Labels shown on the picture of the label step (not the tapped-point marker, which has no name). */
    private static int labelsShown(SendHNoteActivity activity) {
        ViewGroup workspace = step(activity).getView().findViewById(R.id.rl_addlabel_workspace);
        int shown = 0;
        for (int i = 0; i < workspace.getChildCount(); i++) {
            View child = workspace.getChildAt(i);
            shown += child instanceof LabelView && child.isShown() && ((LabelView) child).getTagInfo().getName() != null ? 1 : 0;
        }
        return shown;
    }

    /** On the label step: taps the picture at (at, at) of its side, then "goods" in the menu that opens. */
    private static void openBoughtGoods(SendHNoteActivity activity, float at) {
        tapAt(activity.findViewById(R.id.drawable_overlay), at);
        ViewGroup menu = activity.findViewById(R.id.ll_addlabel_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.getChildAt(0).performClick();
    }

    /** On the reference-photo step: add slot -> "album" -> the photo picker returns one photo. */
    private void addReferencePhoto(SendHNoteActivity activity, RecyclerView refs) throws IOException {
        refs.findViewHolderForAdapterPosition(0).itemView.performClick();
        viewIn(ShadowDialog.getLatestDialog(), R.id.item_pick_photo_Photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), AppHost.waitForStartedActivity(1000).getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(writePhoto("ref.jpg").getAbsolutePath())));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(2, refs.getAdapter().getItemCount());
    }

    /** On the text step: writes the text and sends; returns the id of the note detail opened after. */
    private static int send(SendHNoteActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_sendnote_content)).setText(text);
        activity.findViewById(R.id.bt_sendnote).performClick();
        Intent next = AppHost.waitForStartedActivity(15000);
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("noteId", -1);
    }

    /** A tap at (at, at) of a view's size, as a finger makes it (down, up, then the single-tap wait). */
    private static void tapAt(View view, float at) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * at;
        float y = view.getHeight() * at;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A real 400x300 JPEG in the app's files dir, as a camera would leave it. */
    private File writePhoto(String name) throws IOException {
        File file = new File(context().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The phone's media store, holding one photo (what MediaStoreHelper queries). */
    public static class PhotosProvider extends ContentProvider {
        static String photoPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, photoPath, "camera", "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- other screens ----

    /** Opens MyNotesActivity as ActivityUtils.openMyNotes does and waits for the first answer. */
    private MyNotesActivity openNotes(int userId, String userName, boolean praise) {
        Intent intent = new Intent(context(), MyNotesActivity.class).putExtra("userId", userId)
                .putExtra("userName", userName).putExtra("praise", praise);
        MyNotesActivity activity = AppHost.launch(MyNotesActivity.class, intent);
        ListView list = activity.findViewById(R.id.fragment_mynote_list);
        View empty = activity.findViewById(R.id.tv_mynote_empty);
        assertTrue("no notes answer", AppHost.idleUntil(() -> list.getAdapter() != null
                || empty.getVisibility() == View.VISIBLE, 10000));
        return activity;
    }

    /** The notes adapter of MyNotesActivity's list, without the list's header and footer. */
    private static ListAdapter notesShown(MyNotesActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.fragment_mynote_list)).getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static String titleOf(MyNotesActivity activity) {
        TitleHeaderBar bar = activity.findViewById(R.id.activity_mynote_title);
        return bar.getTitleTextView().getText().toString();
    }

    /** Opens the praise list's filter popup from the title and taps one of its tabs. */
    private static void chooseFilter(MyNotesActivity activity, int tabId) {
        TitleHeaderBar bar = activity.findViewById(R.id.activity_mynote_title);
        bar.getRightImageView().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(tabId).performClick();
    }

    /** Taps a row of the ActionSheetDialog shown last. */
    private static void chooseSheetRow(int row) {
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(sheet.getAdapter().getView(row, null, sheet), row, row);
    }

    /** MainActivity (logged in) switched to its message tab. */
    private static MainActivity openMessageTab() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.rb_message).performClick();
        waitForView(main, R.id.ll_msg_newzan);
        return main;
    }

    /** The number an UpDownDoubleTextView shows. */
    private static String num(View doubleText) {
        return ((TextView) doubleText.findViewById(R.id.tv_personal_item_num)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T waitForView(Activity activity, int id) {
        assertTrue("no view " + id, AppHost.idleUntil(() -> activity.findViewById(id) != null, 5000));
        return (T) activity.findViewById(id);
    }

    private static View viewIn(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    // ---- the server, as a second client sees it ----

    /** What the user bought earlier on another phone: one SKU, ordered to their address and paid. */
    private void buyAndPay(String token, String goodsNo, String skuNo) {
        post("cart/directBuy", "{\"tokenId\":\"" + token + "\",\"goodsNo\":\"" + goodsNo
                + "\",\"skuList\":[{\"skuNo\":\"" + skuNo + "\",\"quantity\":1}]}");
        int addressId = post("consignee/list", "{\"tokenId\":\"" + token + "\"}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        post("order/add", "{\"tokenId\":\"" + token + "\",\"addressId\":" + addressId + "}");
        List<String> trades = server.tradeNos(PHONE);
        assertTrue(server.markTradePaid(trades.get(trades.size() - 1)));
    }

    /** A note as the server holds it (note/info). */
    private JsonObject noteOnServer(int noteId) {
        return post("note/info", "{\"noteId\":" + noteId + ",\"tokenId\":\"" + server.tokenFor(PHONE) + "\"}")
                .getAsJsonObject("data");
    }

    /** How many notes the server lists for a user (note/listByUser). */
    private int notesOnServer(int userId) {
        return post("note/listByUser", "{\"userId\":" + userId + ",\"pageNo\":1,\"pageSize\":50,\"tokenId\":\""
                + server.tokenFor(PHONE) + "\"}").getAsJsonObject("data").getAsJsonArray("list").size();
    }

    /** The reference pictures of a note's first label, as its author's editor gets them (note/detail). */
    private String labelPictures(String author, int noteId) {
        JsonArray pics = post("note/detail", "{\"noteId\":" + noteId + ",\"tokenId\":\"" + server.tokenFor(author)
                + "\"}").getAsJsonObject("data").getAsJsonArray("labelList").get(0).getAsJsonObject()
                .getAsJsonArray("picList");
        assertTrue("no label pictures", pics.size() > 0);
        return pics.toString();
    }

    /** noticeStationNum of message/main for a user. */
    private int unreadNotices(String phone) {
        return post("message/main", "{\"tokenId\":\"" + server.tokenFor(phone) + "\"}")
                .getAsJsonObject("data").get("noticeStationNum").getAsInt();
    }

    /** Posts a JSON body to the stub server and returns its successful answer. */
    private JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                assertEquals(text, "000", answer.get("code").getAsString());
                return answer;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The body of a web page, fetched as the WebView would. */
    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
