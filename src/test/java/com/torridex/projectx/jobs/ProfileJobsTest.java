/*
 * Robolectric tests drive the profile tab, personal info editing, delivery addresses, settings,
 * update checks and web pages against a stub server. Each test starts with loginAs, launches
 * screens through AppHost, acts through click or edit, then polls with AppHost.idleUntil until the
 * UI or the server state changes. Polling is needed because answers arrive off the main thread,
 * while click only drains what is already posted on the main looper. Server state is seeded and
 * read back through serverCall, which sends the token AccountUtils currently holds. Shared helpers
 * at the bottom find fragments, flatten view texts into "|"-joined strings, drag views and fetch
 * web pages directly.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.main.GlobalDialogActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.WebViewActivity;
import com.torridex.projectx.vp.main.owner.OwnerFragment;
import com.torridex.projectx.vp.main.owner.ZoneActivity;
import com.torridex.projectx.vp.setting.SettingActivity;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryEditFragment;
import com.torridex.projectx.vp.setting.feedback.FeedBackActivity;
import com.torridex.projectx.vp.setting.personal.PersonalInfoActivity;
import com.torridex.projectx.vp.setting.personal.PersonalInfoFragment;
import com.torridex.projectx.vp.setting.personal.PersonalModifyFragment;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.PersonalEditItemView;
import com.torridex.projectx.widget.PersonalTagView;
import com.torridex.projectx.widget.clipimage.crop.Crop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Profile, settings and addresses.
 * <p>
 * Screens launched here are left alive after each test on purpose: AppBaseActivity (and the tab
 * fragments) cancel their context's requests in onDestroy, loopj aborts them from a background
 * thread, and an aborted request can leave a shut-down connection in the shared pool that fails
 * the next test's first request ("Connection already shutdown").
 */
public class ProfileJobsTest extends JobTestBase {

    /** The Owner tab shows my counts and name from space/my and my notes' picture grid. */
    @Test
    public void mySpaceShowsCountsAndPictureGrid() throws Exception {
        loginAs(PHONE);
        // Two units go into the cart before the tab loads, so the shopping row's message count
        // checked below is 2.
        serverCall("cart/add", "goodsNo", "G1001", "skuNo", "S1001A", "quantity", "2");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main.findViewById(R.id.rb_owner));
        View owner = fragment(main, OwnerFragment.class).getView();
        // The owner name showing is the sign that the space answer has arrived; the counters are
        // read only after it.
        assertTrue(AppHost.idleUntil(() -> "小林".equals(text(owner, R.id.tv_owner_name)), 10000));
        // seed: 小林 follows 阿青, 木木 follows 小林, one own note
        assertEquals("1", number(owner, R.id.personal_item_my_focus));
        assertEquals("1", number(owner, R.id.personal_item_my_fans));
        assertEquals("1", number(owner, R.id.personal_item_my_write));
        // The badge on the shopping row counts cart units, not cart lines: one line of quantity 2
        // gives 2.
        assertEquals(2, ((LeftImgRightTextView) owner.findViewById(R.id.personal_item_my_shopping)).getMessageCount());
        RecyclerView grid = owner.findViewById(R.id.rv_personl_write);
        // The grid fills from a separate request, so it is awaited on its own before any picture
        // is used.
        assertTrue(AppHost.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 10000));
        // the tab scrolls: a finger pushing it up brings the points row, then the whole grid, on screen
        View points = owner.findViewById(R.id.personal_item_my_integration);
        // Each dragUpUntil call restarts from the view's bottom, so the second drag continues from
        // wherever the first left the scroll position.
        assertTrue("points row not reached", dragUpUntil(owner, () -> shownWhole(points)));
        assertTrue("grid not reached", dragUpUntil(owner, () -> shownWhole(grid)));
        // the first picture is my note 3 and opens its detail
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Creating and binding a holder by hand gives a row for position 0 whatever the
        // RecyclerView has laid out itself; its click listener comes from the adapter's binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        click(find(holder.itemView, ImageView.class));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing noteId extra fail the check rather than throw.
        assertEquals(3, next.getIntExtra("noteId", 0));
    }

    /** Following someone from their zone raises the focus count my space shows. */
    @Test
    public void mySpaceFocusCountFollowsAFollow() throws Exception {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main.findViewById(R.id.rb_owner));
        View owner = fragment(main, OwnerFragment.class).getView();
        // Waiting for the starting count of 1 makes the later wait for 2 a real change rather than
        // a first load.
        assertTrue(AppHost.idleUntil(() -> "1".equals(number(owner, R.id.personal_item_my_focus)), 10000));
        // The zone screen opens over MainActivity, which stays alive, so the owner view captured
        // above is still the one that must refresh.
        ZoneActivity zone = AppHost.launch(ZoneActivity.class, new Intent(context(), ZoneActivity.class).putExtra("userId", 3));
        CheckBox follow = zone.findViewById(R.id.cb_zone_attention);
        // The checkbox state is only meaningful once the zone's user has loaded, which the name
        // appearing in the window signals.
        assertTrue(AppHost.idleUntil(() -> texts(zone.getWindow().getDecorView()).contains("木木"), 10000));
        assertTrue(!follow.isChecked());
        click(follow);
        assertTrue(AppHost.idleUntil(() -> "2".equals(number(owner, R.id.personal_item_my_focus)), 10000));
        // The server count is checked as well as the screen, so a UI-only change would not pass.
        assertEquals(2, serverCall("space/my").getAsJsonObject("data").get("attentionNum").getAsInt());
        assertTrue(follow.isChecked());
    }

    /**
     * Settings -> personal info shows the stored user, and an edited nickname and WeChat id
     * are saved.
     */
    @Test
    public void personalInfoIsShownAndSaved() throws Exception {
        loginAs(PHONE);
        SettingActivity settings = AppHost.launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.ncv_setting_user_info));
        // AppHost.follow turns the started intent into the running activity so its fragments can
        // be inspected.
        FragmentActivity activity = (FragmentActivity) AppHost.follow(AppHost.waitForStartedActivity(5000));
        assertTrue(activity instanceof PersonalInfoActivity);
        View info = infoView(activity);
        // The modify button is enabled only after the user info answer arrives, so this wait gates
        // the text checks below.
        assertTrue(AppHost.idleUntil(() -> info.findViewById(R.id.tv_personal_modify).isEnabled(), 10000));
        assertTrue(texts(info.findViewById(R.id.piv_personal_nickname)).contains("小林"));
        assertTrue(texts(info.findViewById(R.id.piv_personal_address)).contains("广东省广州市天河区"));
        View form = editProfile(activity);
        edit(form, R.id.peiv_nickname, "林间小林");
        edit(form, R.id.peiv_wechat, "lin_wx01");
        click(form.findViewById(R.id.tv_personal_save));
        // The info view captured before editing is reused: saving updates it in place while the
        // form fragment goes away.
        assertTrue(AppHost.idleUntil(() -> texts(info.findViewById(R.id.piv_personal_nickname)).contains("林间小林"), 10000));
        JsonObject user = serverCall("user/info").getAsJsonObject("data");
        assertEquals("林间小林", user.get("nickName").getAsString());
        assertEquals("lin_wx01", user.get("wechatNo").getAsString());
        // Besides the server, the locally cached user held by AccountUtils must carry the new
        // nickname.
        assertEquals("林间小林", AccountUtils.getUser().getNickName());
        // saving leaves the form for the info page
        assertTrue(AppHost.idleUntil(() -> findFragment(activity, PersonalModifyFragment.class) == null, 5000));
    }

    /** A save without network says so and frees the form; the same tap saves once it is back. */
    @Test
    public void personalInfoSaveWithoutNetworkCanBeTriedAgain() throws Exception {
        loginAs(PHONE);
        PersonalInfoActivity activity = openPersonalInfo();
        View form = editProfile(activity);
        edit(form, R.id.peiv_nickname, "林间小林");
        // Everything inside the lambda runs with the network cut; the long 30 s wait allows for a
        // connection attempt that has to time out.
        withoutNetwork(() -> {
            click(form.findViewById(R.id.tv_personal_save));
            assertTrue(AppHost.idleUntil(() -> context().getString(R.string.please_check_net)
                    .equals(ShadowToast.getTextOfLatestToast()), 30000));
        });
        // A failed save must dismiss the loading indicator, or the second tap on the same form
        // could not go through.
        assertFalse(activity.isLoadingShowing());
        // The same form view is tapped again after the network is back, showing the edited text
        // survived the failure.
        click(form.findViewById(R.id.tv_personal_save));
        assertTrue(AppHost.idleUntil(() -> "林间小林".equals(AccountUtils.getUser().getNickName()), 10000));
        assertEquals("林间小林", serverCall("user/info").getAsJsonObject("data").get("nickName").getAsString());
    }

    /** A region picked in the edit form is saved with the profile. */
    @Test
    public void personalRegionIsSaved() throws Exception {
        loginAs(PHONE);
        PersonalInfoActivity activity = openPersonalInfo();
        // The info view is taken before the form opens, since it is that view the save is expected
        // to refresh.
        View info = infoView(activity);
        View form = editProfile(activity);
        pickFirstRegion(form.findViewById(R.id.piv_provincecityarea));
        // The region text is the province, city and district names joined, here from the picker's
        // first entries.
        assertTrue(texts(form.findViewById(R.id.piv_provincecityarea)).contains("北京市北京市朝阳区"));
        click(form.findViewById(R.id.tv_personal_save));
        assertTrue(AppHost.idleUntil(() -> texts(info.findViewById(R.id.piv_personal_address)).contains("北京市北京市朝阳区"), 10000));
        JsonObject user = serverCall("user/info").getAsJsonObject("data");
        // Both the region code and its district name are stored on the server, not just the
        // displayed text.
        assertEquals("110105", user.get("countyNo").getAsString());
        assertEquals("朝阳区", user.get("countyName").getAsString());
    }

    /** A tag removed and one added in the edit form are saved with the profile. */
    @Test
    public void personalTagsAreSaved() throws Exception {
        loginAs(PHONE);
        PersonalInfoActivity activity = openPersonalInfo();
        View info = infoView(activity);
        View form = editProfile(activity);
        ViewGroup tags = form.findViewById(R.id.bga_personal_tag);
        // The seed user starts with two tags; texts ends every TextView's text with "|", hence the
        // trailing bar.
        assertEquals("摄影|手作|", texts(tags));
        // Removing the first tag leaves the second at index 0, so the tag added next sits at index
        // 1.
        click(tags.getChildAt(0).findViewById(R.id.cfiv_personal_tag));
        click(form.findViewById(R.id.tv_personal_tag_add));
        ((PersonalTagView) tags.getChildAt(1)).setDescription("旅行");
        click(form.findViewById(R.id.tv_personal_save));
        // The info page shows the saved tags joined by a space, the removed one no longer among
        // them.
        assertTrue(AppHost.idleUntil(() -> texts(info.findViewById(R.id.piv_personal_label)).contains("手作 旅行"), 10000));
        JsonArray saved = serverCall("user/info").getAsJsonObject("data").getAsJsonArray("labelList");
        assertEquals(2, saved.size());
        assertEquals("旅行", saved.get(1).getAsJsonObject().get("labelName").getAsString());
    }

    /** An empty tag stops the save, and a sixth tag is not added. */
    @Test
    public void personalTagRules() throws Exception {
        loginAs(PHONE);
        View form = editProfile(openPersonalInfo());
        ViewGroup tags = form.findViewById(R.id.bga_personal_tag);
        // Adding one tag without text makes three tags, one of them empty, which blocks saving.
        click(form.findViewById(R.id.tv_personal_tag_add));
        assertSaveRefused(form, R.string.tag_cannot_be_null);
        click(form.findViewById(R.id.tv_personal_tag_add));
        click(form.findViewById(R.id.tv_personal_tag_add));
        // The empty tag stays in place, so two more adds reach the limit of five children.
        assertEquals(5, tags.getChildCount());
        click(form.findViewById(R.id.tv_personal_tag_add));
        // A sixth add leaves the count at five and shows the limit toast instead.
        assertEquals(5, tags.getChildCount());
        assertEquals(context().getString(R.string.tag_mention), ShadowToast.getTextOfLatestToast());
        // None of the refused edits reached the server, which still holds the two seed tags.
        assertEquals(2, serverCall("user/info").getAsJsonObject("data").getAsJsonArray("labelList").size());
    }

    /** The save checks refuse a nickname with symbols, an empty mobile and a bad WeChat id. */
    @Test
    public void personalInfoSaveChecksRefuseBadInput() throws Exception {
        loginAs(PHONE);
        View form = editProfile(openPersonalInfo());
        // Each bad field is corrected before the next is broken, so each refusal is caused by
        // exactly one field and its toast is the latest one.
        edit(form, R.id.peiv_nickname, "小林!!");
        assertSaveRefused(form, R.string.only_chinese_or_english_or_shuzi);
        edit(form, R.id.peiv_nickname, "小林");
        edit(form, R.id.peiv_mobilephone, "");
        assertSaveRefused(form, R.string.mobilePhone_cannot_null);
        edit(form, R.id.peiv_mobilephone, "13800000001");
        edit(form, R.id.peiv_wechat, "微信号");
        assertSaveRefused(form, R.string.wechat_error);
        // All three refusals left the server nickname untouched.
        assertEquals("小林", serverCall("user/info").getAsJsonObject("data").get("nickName").getAsString());
    }

    /** A cropped picture is uploaded (image/upload) and becomes my avatar (user/iconUrl/update). */
    @Test
    public void croppedPictureBecomesAvatar() throws Exception {
        loginAs(PHONE);
        PersonalInfoActivity activity = openPersonalInfo();
        click(infoView(activity).findViewById(R.id.civ_personal_portrait));
        // Tapping the portrait shows a chooser dialog; its pick-photo item starts the photo picker
        // for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item_pick_photo_Photo));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        File photo = picture("photo.png");
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // The picker's answer is delivered by hand as a list of file paths under SELECTED_PHOTOS,
        // standing in for a picked gallery photo.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Receiving a photo makes the activity start the crop screen for a result with
        // Crop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        Uri output = Crop.getOutput(crop.intent);
        // No crop screen really runs, so the test writes the photo to the output file the crop
        // intent names, where the activity will read the cropped image.
        copy(photo, new File(output.getPath()));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // The avatar URL must point under the stub server's images path, which happens only after
        // the upload and the icon update have both answered.
        assertTrue(AppHost.idleUntil(() -> AccountUtils.getUser().getIconUrl() != null
                && AccountUtils.getUser().getIconUrl().startsWith(server.baseUrl() + "images/"), 10000));
        String icon = serverCall("user/info").getAsJsonObject("data").get("iconUrl").getAsString();
        // The local user and the server must agree on the same icon URL.
        assertEquals(AccountUtils.getUser().getIconUrl(), icon);
    }

    /** A failed crop shows the crop error and uploads nothing. */
    @Test
    public void failedCropShowsError() throws Exception {
        loginAs(PHONE);
        PersonalInfoActivity activity = AppHost.launch(PersonalInfoActivity.class, null);
        // The crop result is fed straight into onActivityResult with RESULT_ERROR, skipping the
        // picker and crop steps.
        shadowOf(activity).callOnActivityResult(Crop.REQUEST_CROP, Crop.RESULT_ERROR, new Intent());
        assertEquals(activity.getString(R.string.crop__pick_error), ShadowToast.getTextOfLatestToast());
        // The server's icon stays at its seed value, so no upload followed the error.
        assertEquals("", serverCall("user/info").getAsJsonObject("data").get("iconUrl").getAsString());
    }

    /** Settings -> address lists my addresses from consignee/list. */
    @Test
    public void addressListShowsMyAddresses() throws Exception {
        loginAs(PHONE);
        SettingActivity settings = AppHost.launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.ncv_setting_address));
        Activity activity = AppHost.follow(AppHost.waitForStartedActivity(5000));
        assertTrue(activity instanceof DeliveryAddressActivity);
        // addressList waits until the list is shown with exactly one row, the seed address.
        ListView list = addressList(activity, 1);
        String row = texts(row(list, 0));
        // The row's texts are joined with "|", so name and phone appear as adjacent pieces; the
        // full text is the failure message.
        assertTrue(row, row.contains("林小|13800000001|") && row.contains("广东省广州市天河区天河路1号"));
        // The seed address is the default, shown by its ticked box.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_default_address)).isChecked());
    }

    /** Picking an address for an order returns it with result 100. */
    @Test
    public void addressPickedForOrderIsReturned() throws Exception {
        loginAs(PHONE);
        // With selectAddress set, a row tap returns the address to the caller instead of opening
        // the editor.
        Intent intent = new Intent(context(), DeliveryAddressActivity.class).putExtra("selectAddress", true);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, intent);
        ListView list = addressList(activity, 1);
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(100, shadowOf(activity).getResultCode());
        DeliveryAddressEntity picked = (DeliveryAddressEntity) shadowOf(activity).getResultIntent()
                .getSerializableExtra("address");
        assertEquals("天河路1号", picked.getDetailAddress());
        // After returning the address the screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    /**
     * Picking for an order without any address opens the editor at once; the first
     * address becomes the default and comes back with result 100.
     */
    @Test
    public void firstAddressForOrderIsAddedAndReturned() throws Exception {
        // This second seed account has no addresses yet.
        loginAs("13800000002");
        // noAddress makes the screen open the editor directly, which editForm waits for.
        Intent intent = new Intent(context(), DeliveryAddressActivity.class)
                .putExtra("selectAddress", true).putExtra("noAddress", true);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, intent);
        View form = editForm(activity);
        edit(form, R.id.peiv_receiver_name, "阿青");
        edit(form, R.id.peiv_receiver_phone, "13800000002");
        ((EditText) form.findViewById(R.id.peiv_address)).setText("海淀路5号院2号楼");
        pickFirstRegion(form.findViewById(R.id.peiv_district));
        click(form.findViewById(R.id.tv_save_address));
        // Saving asks for confirmation in a dialog; the request is sent only after confirm.
        clickInLatestDialog(context().getString(R.string.confirm));
        assertTrue(AppHost.idleUntil(activity::isFinishing, 10000));
        assertEquals(100, shadowOf(activity).getResultCode());
        DeliveryAddressEntity picked = (DeliveryAddressEntity) shadowOf(activity).getResultIntent()
                .getSerializableExtra("address");
        assertEquals("海淀路5号院2号楼", picked.getDetailAddress());
        // A defaultFlag of "0" marks the default address, which the first address becomes.
        assertEquals("0", picked.getDefaultFlag());
    }

    /** A new address filled in and confirmed is added (consignee/add) and listed. */
    @Test
    public void newAddressIsAdded() throws Exception {
        loginAs(PHONE);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 1);
        click(activity.findViewById(R.id.tv_deliver_add_address));
        View form = editForm(activity);
        // the location answer (no fix here) must leave the region empty, to be picked
        shadowOf(Looper.getMainLooper()).idle();
        // The region text must not contain "null", as it would if missing parts were joined into
        // it; the current text is the failure message.
        assertTrue(texts(form.findViewById(R.id.peiv_district)), !texts(form.findViewById(R.id.peiv_district)).contains("null"));
        edit(form, R.id.peiv_receiver_name, "王五");
        edit(form, R.id.peiv_receiver_phone, "13900000009");
        ((EditText) form.findViewById(R.id.peiv_address)).setText("朝阳路88号3单元");
        pickFirstRegion(form.findViewById(R.id.peiv_district));
        click(form.findViewById(R.id.tv_save_address));
        clickInLatestDialog(context().getString(R.string.confirm));
        // The server list is polled until the added address shows up beside the seed one.
        assertTrue(AppHost.idleUntil(() -> addresses().size() == 2, 10000));
        JsonObject added = addresses().get(1).getAsJsonObject();
        assertEquals("王五", added.get("consigneeName").getAsString());
        assertEquals("朝阳路88号3单元", added.get("detailAddress").getAsString());
        // A "1" flag means not the default, so adding a second address leaves the seed default
        // alone.
        assertEquals("1", added.get("defaultFlag").getAsString());
        // The stored area name is the picked region's names joined, the same first entries
        // pickFirstRegion confirms.
        assertEquals("北京市北京市朝阳区", added.get("areaName").getAsString());
        // The list on screen must refresh to two rows; addressList fails if it does not within its
        // wait.
        addressList(activity, 2);
    }

    /**
     * An address opened from the list shows read-only until "modify" is tapped; the change
     * is updated (consignee/update) and the list reopens.
     */
    @Test
    public void addressIsEdited() throws Exception {
        loginAs(PHONE);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 1);
        // Without selectAddress, a row tap opens the address in the editor.
        list.performItemClick(row(list, 0), 0, 0);
        View form = editForm(activity);
        EditText detail = form.findViewById(R.id.peiv_address);
        // The opened address starts read-only.
        assertTrue(!detail.isEnabled());
        // The save button doubles as "modify": its first tap only unlocks the fields and sends
        // nothing.
        click(form.findViewById(R.id.tv_save_address));
        assertTrue(detail.isEnabled());
        detail.setText("天河路2号502室");
        // The second tap saves, again after the confirm dialog.
        click(form.findViewById(R.id.tv_save_address));
        clickInLatestDialog(context().getString(R.string.confirm));
        assertTrue(AppHost.idleUntil(() -> "天河路2号502室".equals(addresses().get(0).getAsJsonObject()
                .get("detailAddress").getAsString()), 10000));
        // Editing keeps the address's default flag.
        assertEquals("0", addresses().get(0).getAsJsonObject().get("defaultFlag").getAsString());
        // After the update a fresh address screen is started and the current one finishes, so the
        // list reopens.
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(DeliveryAddressActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The form refuses a missing region, a bad phone and a too short address; nothing is sent. */
    @Test
    public void addressFormRefusesBadInput() throws Exception {
        loginAs(PHONE);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 1);
        click(activity.findViewById(R.id.tv_deliver_add_address));
        View form = editForm(activity);
        edit(form, R.id.peiv_receiver_name, "王五");
        edit(form, R.id.peiv_receiver_phone, "13900000009");
        ((EditText) form.findViewById(R.id.peiv_address)).setText("朝阳路88号");
        // No region has been picked yet, so the form refuses with the all-fields-required message.
        assertAddressRefused(form, R.string.all_cannot_be_null);
        pickFirstRegion(form.findViewById(R.id.peiv_district));
        edit(form, R.id.peiv_receiver_phone, "1390000");
        // With the region set, a seven-digit phone is refused as malformed.
        assertAddressRefused(form, R.string.mobilePhone_error);
        edit(form, R.id.peiv_receiver_phone, "13900000009");
        ((EditText) form.findViewById(R.id.peiv_address)).setText("朝阳路");
        // With a valid phone, a three-character detail address is refused as too short.
        assertAddressRefused(form, R.string.detailAddress_not_enough);
        // None of the refused saves reached the server: only the seed address exists.
        assertEquals(1, addresses().size());
    }

    /** Ticking another address makes it the default; a non-default one is deleted after confirm. */
    @Test
    public void addressSetDefaultAndDelete() throws Exception {
        loginAs(PHONE);
        // The second address is created on the server before the screen loads, so the list opens
        // with two rows.
        addSecondAddress();
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 2);
        // The row order is not assumed here; the non-default row is located by its name text.
        int other = texts(row(list, 0)).contains("王五") ? 0 : 1;
        click(row(list, other).findViewById(R.id.cb_default_address));
        // Ticking that row's box makes it the default on the server, which defaultAddress reads
        // back.
        assertTrue(AppHost.idleUntil(() -> "王五".equals(defaultAddress().get("consigneeName").getAsString()), 10000));
        // the new default moves to the top of the list
        assertTrue(AppHost.idleUntil(() -> texts(row(list, 0)).contains("王五"), 5000));
        // After the reorder, row 1 holds the old default, now an ordinary address that may be
        // deleted.
        click(row(list, 1).findViewById(R.id.tv_address_delete));
        clickInLatestDialog(context().getString(R.string.confirm));
        assertTrue(AppHost.idleUntil(() -> addresses().size() == 1, 10000));
        assertEquals("王五", addresses().get(0).getAsJsonObject().get("consigneeName").getAsString());
        // Besides the server, the list on screen must drop to one row.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 1, 10000));
    }

    /** A default set without network says so and leaves the box unticked. */
    @Test
    public void addressSetDefaultWithoutNetwork() throws Exception {
        loginAs(PHONE);
        addSecondAddress();
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 2);
        // The box belongs to the non-default row, found by its text as in the test above.
        CheckBox box = row(list, texts(row(list, 0)).contains("王五") ? 0 : 1).findViewById(R.id.cb_default_address);
        withoutNetwork(() -> {
            click(box);
            assertTrue(AppHost.idleUntil(() -> context().getString(R.string.please_check_net)
                    .equals(ShadowToast.getTextOfLatestToast()), 30000));
        });
        assertFalse(activity.isLoadingShowing());
        // A failed request must leave the box unticked, so the screen never shows a default the
        // server did not accept.
        assertFalse(box.isChecked());
    }

    /** Deleting the address an order had chosen hands the default address back to the order. */
    @Test
    public void deletingOrdersAddressReturnsDefault() throws Exception {
        loginAs(PHONE);
        // The add answer's data member is the new address's key, passed below as IntentAddress to
        // mark it as the order's chosen address.
        String chosen = addSecondAddress().get("data").getAsString();
        Intent intent = new Intent(context(), DeliveryAddressActivity.class)
                .putExtra("selectAddress", true).putExtra("IntentAddress", chosen);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, intent);
        ListView list = addressList(activity, 2);
        // Row 1 is the newly added non-default address, the one the order had chosen, since the
        // default is listed first.
        click(row(list, 1).findViewById(R.id.tv_address_delete));
        clickInLatestDialog(context().getString(R.string.confirm));
        // Deleting the chosen address immediately returns a result of 100, carrying the remaining
        // default.
        assertTrue(AppHost.idleUntil(() -> shadowOf(activity).getResultCode() == 100, 10000));
        DeliveryAddressEntity back = (DeliveryAddressEntity) shadowOf(activity).getResultIntent()
                .getSerializableExtra("address");
        assertEquals("天河路1号", back.getDetailAddress());
        assertEquals(1, addresses().size());
    }

    /** The default address is not deleted, even after confirming. */
    @Test
    public void defaultAddressCannotBeDeleted() throws Exception {
        loginAs(PHONE);
        DeliveryAddressActivity activity = AppHost.launch(DeliveryAddressActivity.class, null);
        ListView list = addressList(activity, 1);
        // The only address is the default; deleting it is refused even though the confirm dialog
        // is shown and accepted.
        click(row(list, 0).findViewById(R.id.tv_address_delete));
        clickInLatestDialog(context().getString(R.string.confirm));
        assertEquals(context().getString(R.string.cannot_delete_default_address), ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses().size());
    }

    /** General -> clear cache -> confirm empties AppConfig.cacheDir. */
    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        loginAs(PHONE);
        File cached = new File(AppConfig.cacheDir, "old_image.jpg");
        // mkdirs makes sure the cache folder exists before the file is copied into it.
        AppConfig.cacheDir.mkdirs();
        // A real file is planted in the cache folder so the clearing has something to remove.
        copy(picture("cache.png"), cached);
        SettingActivity activity = AppHost.launch(SettingActivity.class, null);
        click(activity.findViewById(R.id.ncv_setting_general));
        // The general panel opens inside the same activity, so its rows are awaited through
        // findViewById.
        assertTrue(AppHost.idleUntil(() -> activity.findViewById(R.id.piv_general_clear_cache) != null, 5000));
        click(activity.findViewById(R.id.piv_general_clear_cache));
        clickInLatestDialog(context().getString(R.string.confirm));
        // Both the file being gone and the done toast are awaited, since clearing completes after
        // the confirm tap returns.
        assertTrue(AppHost.idleUntil(() -> !cached.exists()
                && context().getString(R.string.clean_done).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The version row checks by hand: "latest" when current, the forced-upgrade screen when too old. */
    @Test
    public void manualUpdateCheck() throws Exception {
        loginAs(PHONE);
        SettingActivity activity = AppHost.launch(SettingActivity.class, null);
        click(activity.findViewById(R.id.ncv_setting_general));
        assertTrue(AppHost.idleUntil(() -> activity.findViewById(R.id.rl_general_version) != null, 5000));
        // The version label reads the app's own version name.
        assertEquals("1.0", text(activity.getWindow().getDecorView(), R.id.tv_general_des));
        click(activity.findViewById(R.id.rl_general_version));
        // With the server's minimum not above the app version, a manual check only reports that it
        // is up to date.
        assertTrue(AppHost.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Raising the server's minimum version to 2 makes the installed version too old for the
        // next check.
        server.setMinVersionNo(2);
        click(activity.findViewById(R.id.rl_general_version));
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(GlobalDialogActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0 so a missing type fails the check.
        assertEquals(GlobalDialogActivity.TYPE_UPGRADE, next.getIntExtra(GlobalDialogActivity.EXTRA_TYPE, 0));
    }

    /** A manual check that cannot reach the server says so and closes its progress dialog. */
    @Test
    public void manualUpdateCheckWithoutNetwork() throws Exception {
        loginAs(PHONE);
        SettingActivity activity = AppHost.launch(SettingActivity.class, null);
        click(activity.findViewById(R.id.ncv_setting_general));
        assertTrue(AppHost.idleUntil(() -> activity.findViewById(R.id.rl_general_version) != null, 5000));
        withoutNetwork(() -> {
            click(activity.findViewById(R.id.rl_general_version));
            // The progress dialog is captured right after the tap, while the request is still
            // pending.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertTrue(AppHost.idleUntil(() -> context().getString(R.string.please_check_net)
                    .equals(ShadowToast.getTextOfLatestToast()), 30000));
            // The dialog must be closed once the failure is reported, not left spinning.
            assertTrue(AppHost.idleUntil(() -> !progress.isShowing(), 5000));
        });
    }

    /**
     * At start, a version below the server's minimum opens the forced-upgrade screen, whose
     * "I know" downloads the new package and opens the installer.
     */
    @Test
    public void forcedUpdateOnStartDownloadsPackage() throws Exception {
        loginAs(PHONE);
        // The minimum is raised before MainActivity starts, so its start-up check finds the app
        // too old.
        server.setMinVersionNo(2);
        AppHost.launch(MainActivity.class, null);
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(GlobalDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GlobalDialogActivity.TYPE_UPGRADE, next.getIntExtra(GlobalDialogActivity.EXTRA_TYPE, 0));
        // Following the intent starts the upgrade screen so its dialog can be clicked.
        AppHost.follow(next);
        clickInLatestDialog(context().getString(R.string.iknow));
        Intent install = null;
        // Other activities may start before the installer, so started intents are polled in 500 ms
        // slices for up to 10 s and only an ACTION_VIEW one is kept.
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            Intent started = AppHost.waitForStartedActivity(500);
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                install = started;
            }
        }
        assertNotNull("no installer opened", install);
        // The installer intent carries the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data points at the downloaded file, which must be a non-empty .apk.
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().endsWith(".apk") && apk.length() > 0);
    }

    /** Settings -> about us opens about.html in the web screen. */
    @Test
    public void aboutUsOpensAboutPage() throws Exception {
        loginAs(PHONE);
        SettingActivity activity = AppHost.launch(SettingActivity.class, null);
        click(activity.findViewById(R.id.ncv_setting_about_us));
        assertWebPage(server.webBaseUrl() + "about.html", "关于我们");
    }

    /** Settings -> feedback opens the feedback screen, which sends the text and closes. */
    @Test
    public void feedbackIsSent() throws Exception {
        loginAs(PHONE);
        SettingActivity settings = AppHost.launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.ncv_setting_feedback));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        Activity feedback = AppHost.follow(next);
        assertTrue(feedback instanceof FeedBackActivity);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.bt_feedback_submit));
        assertTrue(AppHost.idleUntil(feedback::isFinishing, 10000));
        assertEquals(context().getString(R.string.sendsuccess), ShadowToast.getTextOfLatestToast());
    }

    /** Empty feedback is not sent. */
    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        loginAs(PHONE);
        FeedBackActivity feedback = AppHost.launch(FeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("   ");
        click(feedback.findViewById(R.id.bt_feedback_submit));
        assertEquals(context().getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.findViewById(R.id.bt_feedback_submit).isEnabled());
        assertTrue(!feedback.isFinishing());
    }

    /** The points row opens the H5 points page in the web screen. */
    @Test
    public void pointsRowOpensPointsPage() throws Exception {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main.findViewById(R.id.rb_owner));
        View owner = fragment(main, OwnerFragment.class).getView();
        click(owner.findViewById(R.id.personal_item_my_integration));
        assertWebPage(server.webBaseUrl() + "scoreShow.html", "积分说明");
    }

    /** The focus and fans counters open the H5 lists of my follows and fans. */
    @Test
    public void followsAndFansOpenTheirLists() throws Exception {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main.findViewById(R.id.rb_owner));
        View owner = fragment(main, OwnerFragment.class).getView();
        click(owner.findViewById(R.id.personal_item_my_focus));
        // The lists are web pages addressed by the user id; the logged-in user's id 1 appears in
        // the URL.
        assertWebPage(server.webBaseUrl() + "concerns.html?userId=1", "<li>阿青</li>");
        click(owner.findViewById(R.id.personal_item_my_fans));
        assertWebPage(server.webBaseUrl() + "fans.html?userId=1", "<li>木木</li>");
    }

    /** Another user's zone opens that user's follows and fans lists. */
    @Test
    public void otherUsersFollowsAndFansOpenTheirLists() throws Exception {
        loginAs(PHONE);
        // Opening the zone of user 2 shows that user's counters, so the list URLs carry 2 instead
        // of the logged-in id.
        Intent intent = new Intent(context(), ZoneActivity.class).putExtra("userId", 2);
        ZoneActivity zone = AppHost.launch(ZoneActivity.class, intent);
        click(zone.findViewById(R.id.personal_item_other_focus));
        assertWebPage(server.webBaseUrl() + "concerns.html?userId=2", "关注");
        click(zone.findViewById(R.id.personal_item_other_fans));
        assertWebPage(server.webBaseUrl() + "fans.html?userId=2", "<li>小林</li>");
    }

    // ---- helpers ----

    /** Taps a view and lets the main looper run what the tap posted. */
    private static void click(View view) {
        // A missing view fails here with an assertion rather than a NullPointerException further
        // on.
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs what the click posted, but answers that come back later from
        // the network still need an idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** Opens personal info and waits until the server's answer has enabled editing. */
    private PersonalInfoActivity openPersonalInfo() {
        PersonalInfoActivity activity = AppHost.launch(PersonalInfoActivity.class, null);
        View modify = infoView(activity).findViewById(R.id.tv_personal_modify);
        // The wait lets the user info answer arrive before any test reads or edits the page.
        assertTrue(AppHost.idleUntil(modify::isEnabled, 10000));
        return activity;
    }

    private static View infoView(FragmentActivity activity) {
        // The personal info fragment's root view; fragment fails the test if the fragment is
        // absent.
        return fragment(activity, PersonalInfoFragment.class).getView();
    }

    /** Taps "modify" on personal info and returns the edit form. */
    private View editProfile(FragmentActivity activity) {
        // The modify tap replaces the info page with the edit form fragment, which modifyForm
        // awaits.
        click(infoView(activity).findViewById(R.id.tv_personal_modify));
        return modifyForm(activity);
    }

    /** The address list of the screen, once it shows count rows. */
    /**
     * A finger pushes the view up, from its bottom to its top 10 px at a time, up to five times,
     * until the condition holds.
     *
     * @return whether it held before the finger was lifted
     */
    private static boolean dragUpUntil(View view, BooleanSupplier condition) {
        // Up to five drags are made; each restarts from the bottom because the view has scrolled
        // between them.
        for (int drag = 0; drag < 5; drag++) {
            long now = SystemClock.uptimeMillis();
            // The finger goes down 10 px above the bottom; for a 500 px view that is y = 490.
            int y = view.getHeight() - 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
            boolean held = false;
            // Moves go up 10 px at a time and stop at y = 20, so a 500 px view gets 47 moves (490
            // down to 20); the condition is checked after every move.
            while (!held && y > 20) {
                y -= 10;
                // Event time now + 1000 - y grows as y shrinks, so moves are in time order: y =
                // 480 at now + 520 up to y = 20 at now + 980.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
                held = condition.getAsBoolean();
            }
            // The finger is lifted at the last position and time, whether or not the condition
            // held, so no gesture is left open.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000 - y, MotionEvent.ACTION_UP, 100, y, 0));
            if (held) {
                return true;
            }
        }
        return false;
    }

    /** The whole view is on the screen. */
    private static boolean shownWhole(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows; equal heights mean no part
        // of it is clipped at the top or bottom.
        return view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight();
    }

    /** The address list on screen, once it shows count rows. */
    private static ListView addressList(Activity activity, int count) {
        // The list must be found, shown and have an adapter with exactly count rows, so a stale or
        // partly loaded list keeps the wait going.
        assertTrue(AppHost.idleUntil(() -> {
            ListView list = activity.findViewById(R.id.lv_deliver_address);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == count;
        }, 10000));
        // The list is looked up again because the lambda's local is out of scope here.
        return activity.findViewById(R.id.lv_deliver_address);
    }

    private View modifyForm(FragmentActivity activity) {
        // Fragment transactions commit asynchronously, so the form is awaited until it is both
        // attached and has a view.
        assertTrue(AppHost.idleUntil(() -> findFragment(activity, PersonalModifyFragment.class) != null
                && findFragment(activity, PersonalModifyFragment.class).getView() != null, 5000));
        return findFragment(activity, PersonalModifyFragment.class).getView();
    }

    private View editForm(FragmentActivity activity) {
        // Same wait as modifyForm, for the address editor fragment.
        assertTrue(AppHost.idleUntil(() -> findFragment(activity, DeliveryEditFragment.class) != null
                && findFragment(activity, DeliveryEditFragment.class).getView() != null, 5000));
        return findFragment(activity, DeliveryEditFragment.class).getView();
    }

    /** Taps the region field and confirms its first province, city and district. */
    private static void pickFirstRegion(View field) {
        click(field);
        // The region picker is a popup window, found as the latest one the shadow application
        // recorded.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no region picker", window);
        // Confirming without scrolling keeps the picker's initial selection, which the tests
        // expect to be the first province, city and district.
        View confirm = findText(window.getContentView(), "确定");
        assertNotNull(confirm);
        click(confirm);
    }

    private void assertSaveRefused(View form, int message) {
        // The tap is followed by a check of the latest toast, so the expected message must differ
        // from any toast shown just before or the check could pass on a stale one.
        click(form.findViewById(R.id.tv_personal_save));
        assertEquals(context().getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void assertAddressRefused(View form, int message) {
        // Address version of assertSaveRefused, using the address form's save button.
        click(form.findViewById(R.id.tv_save_address));
        assertEquals(context().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Types into the EditText of a PersonalEditItemView. */
    private static void edit(View root, int id, String value) {
        ((PersonalEditItemView) root.findViewById(id)).getEditText().setText(value);
    }

    /** The row view the list's adapter builds for position (bound like a shown row). */
    private static View row(ListView list, int position) {
        // Passing null as convertView asks the adapter for a freshly built row, bound with the
        // same listeners a shown row gets.
        return list.getAdapter().getView(position, null, list);
    }

    /** My addresses as the server holds them now. */
    private JsonArray addresses() {
        // Read straight from the server rather than from the screen, so tests see what was
        // actually stored.
        return serverCall("consignee/list").getAsJsonObject("data").getAsJsonArray("list");
    }

    private JsonObject defaultAddress() {
        for (JsonElement e : addresses()) {
            // The default address is the one whose defaultFlag is "0".
            if ("0".equals(e.getAsJsonObject().get("defaultFlag").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Having no default address fails the test outright.
        throw new AssertionError("no default address");
    }

    /** Calls the stub server directly with the logged-in user's token (to read or set up its state). */
    /** Adds a second address (王五, not the default) for the seed user on the server. */
    private JsonObject addSecondAddress() {
        // The second address is posted straight to the server; the whole answer is returned so
        // callers can read its data member.
        return serverCall("consignee/add", "consigneeName", "王五", "consigneePhone", "13900000009",
                "provinceNo", "310000", "cityNo", "310100", "countyNo", "310115", "detailAddress", "世纪大道100号");
    }

    private JsonObject serverCall(String route, String... keyValues) {
        // keyValues are alternating names and values, as in the cart/add and consignee/add calls;
        // the token is whatever AccountUtils holds at call time.
        return serverAnswer(AccountUtils.getTokenId(), route, keyValues);
    }

    /** A small PNG in the test's temp folder. */
    private File picture(String name) throws IOException {
        File dir = new File(context().getCacheDir(), "test-pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40 x 30 bitmap filled with one colour, written as PNG; an existing file with the same
        // name is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws IOException {
        // The parent folder is created first, so targets such as the crop output or the cache
        // folder may not exist yet.
        to.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the same target be written again without failing.
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> cls) {
        // The first fragment of the class in the support manager's list is returned; the cast is
        // guarded by isInstance, and null means none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }


    /**
     * Follows the next started activity, which must be the web screen, checks that it loads url
     * and that the page served there shows the given text.
     */
    private void assertWebPage(String url, String shows) throws Exception {
        // The web screen must be the next activity started, within 5 s.
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        Activity web = AppHost.follow(next);
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull(view);
        // The shadow WebView only records the URL it was asked to load, so the page itself is
        // fetched separately below.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // readAllBytes reads the whole page before the text check; the page is the failure
            // message.
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains(shows));
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T fragment = findFragment(activity, cls);
        // Unlike findFragment, a missing fragment fails here with its class name in the message.
        assertNotNull("no " + cls.getSimpleName(), fragment);
        return fragment;
    }

    private static String text(View root, int id) {
        // Assumes the id names a TextView; any other view makes the cast fail.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of all TextViews under view, joined by "|". */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            // TextView subclasses such as EditText and CheckBox are included, each followed by
            // "|"; views that are neither TextView nor ViewGroup add nothing.
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so the joined text follows the layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The number an UpDownDoubleTextView counter shows (its only all-digit text). */
    private static String number(View root, int id) {
        // Splitting "label|1|" gives "label" and "1" (the trailing empty piece is dropped); the
        // first all-digit piece, "1", is returned, or null when there is none.
        for (String s : texts(root.findViewById(id)).split("\\|")) {
            if (s.matches("\\d+")) {
                return s;
            }
        }
        return null;
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    private static void clickInLatestDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The view with exactly the label is searched in the dialog's whole window, so the
        // button's id does not matter.
        View button = findText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in dialog", button);
        click(button);
    }

}
