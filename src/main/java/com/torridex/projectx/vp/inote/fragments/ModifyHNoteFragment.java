/*
 * Lets the user edit a note's text and picture, then sends it either as a new note or as a change
 * to an existing one. initViews squares the image, sets up the title bar, and either fetches the
 * note detail from the server or shows the passed entity directly. showNote sets hasNoteId and
 * fills picPath, and submitNote reads both of them later. Sending strips bracketed text, checks
 * the content, uploads the picture when needed, and then creates or modifies the note. On a
 * successful reply the fragment posts an UpdateNoteEvent, may open the note detail, and finishes
 * the activity; cancel and back both ask for confirmation first.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.api.AddNewHNoteApi;
import com.torridex.projectx.api.GetNodeModifyDitalApi;
import com.torridex.projectx.api.ModifyNoteApi;
import com.torridex.projectx.aysnctask.CompressPicAsyncTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.inote.INoteContact;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddLabelManager;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because the fragment gets its state through a
 * constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class ModifyHNoteFragment extends TitleBaseFragment implements HttpListener {

    @BindView(R.id.et_sendnote_content)
    EditText mEditText;

    @BindView(R.id.iv_modifynote)
    ImageView mImgNotePic;

    @BindView(R.id.fl_labeloverlay)
    RelativeLayout mFrameLabelOvlery;

    @BindView(R.id.bt_sendnote)
    Button mBtUpload;

    /**
     * These three fields hold the last request built; onSuccess asks them for the server's error
     * message.
     */
    ModifyNoteApi modifyNoteApi;
    AddNewHNoteApi addNoteApi;
    GetNodeModifyDitalApi getDetailApi;
    AppBaseActivity appActivity;
    /**
     * Holds a local file path from the constructor or the entity's image URL from showNote; a
     * value starting with "http" counts as already uploaded.
     */
    private String picPath;
    /**
     * Set only in showNote from whether the entity has a noteId; it picks modify over create.
     */
    boolean hasNoteId = false;
    HNoteEntity noteEntity;
    INoteContact.INoteView noteView;

    /**
     * An empty picPath leaves the field null, so showNote can fall back to the entity's image URL.
     */
    public ModifyHNoteFragment(HNoteEntity noteEntity, INoteContact.INoteView noteView, String picPath) {
        this.noteEntity = noteEntity;
        this.noteView = noteView;
        if (!TextUtils.isEmpty(picPath)) {
            this.picPath = picPath;
        }
    }

    /**
     * Makes the image a square of the screen width, e.g. a 1080-pixel-wide screen gives 1080×1080.
     */
    private void sizeImageSquare() {
        int size = WindowUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        mImgNotePic.setLayoutParams(layoutParams);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_modifyhnote;
    }

    @Override
    protected void initViews() {
        sizeImageSquare();
        // The host activity must be an AppBaseActivity; loading, toasts and result handling all go
        // through it.
        appActivity = (AppBaseActivity) getActivity();
        setupTitleBar();
        if (needsDetailLoad()) {
            loadNoteDetail(noteEntity.noteId);
        } else {
            showNote(noteEntity, false);
        }
    }

    /**
     * Returns true only when there is an id but no image URL. A null entity goes to showNote,
     * which then does nothing.
     */
    private boolean needsDetailLoad() {
        return noteEntity != null && !TextUtils.isEmpty(noteEntity.noteId) && TextUtils.isEmpty(noteEntity.mImgUrl);
    }

    private void setupTitleBar() {
        titleHeaderBar.setTitle(getString(R.string.hint_sendnote));
        // The left side is hidden, so the right-hand text acts as cancel and leads to the discard
        // dialog.
        titleHeaderBar.setLeftEnabled(false);
        titleHeaderBar.getLeftViewContainer().setVisibility(View.GONE);
        titleHeaderBar.getRightTextVeiw().setVisibility(View.VISIBLE);
        titleHeaderBar.getRightTextVeiw().setText(getString(R.string.cancel));
        titleHeaderBar.getRightTextVeiw().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.bt_sendnote)
    public void sendNote(View v) {
        String noteString = mEditText.getText().toString();

        if (!TextUtils.isEmpty(noteString)) {
            // Each match removes every copy of that bracketed text from the string, e.g. "hi [a] x
            // [b] [a]" becomes "hi  x  ". Quoting the group stops regex characters inside the
            // brackets from acting as a pattern.
            Pattern p = Pattern.compile("\\[(.*?)\\]");
            Matcher matcher = p.matcher(noteString);
            while (matcher.find()) {
                noteString = noteString.replaceAll("\\[" + Pattern.quote(matcher.group(1)) + "\\]", "");
            }
        }

        // Content is never left null; text that strips to nothing is stored as "".
        if (!TextUtils.isEmpty(noteString)) {
            noteEntity.content = noteString;
        } else {
            noteEntity.content = "";
        }

        // Rejected content returns before the loading state begins, so nothing needs to be undone
        // here.
        if (StringUtils.isIllegalContent(noteEntity.content)) {
            appActivity.showToast(getString(R.string.remote_notfitthenotecontent));
            return;
        }
        submitNote();
    }

    private void submitNote() {
        // The loading indicator and the disabled button are undone in onSuccess, onFailure, or the
        // upload's onError.
        appActivity.showLoading();
        mBtUpload.setEnabled(false);
        // An existing note whose picture is already a remote URL skips compression and upload.
        if (hasNoteId && picPath.startsWith("http")) {
            modifyExistingNote();
        } else {
            ZJSJRequestParams zjsjRequestParams = new ZJSJRequestParams(false);
            zjsjRequestParams.putExtraParams("tokenId", App.getInstance().getToken());
            zjsjRequestParams.putExtraParams("appType", "3");
            zjsjRequestParams.putExtraParams("type", "2");
            CompressPicAsyncTask task = new CompressPicAsyncTask((BaseActivity) getActivity(), zjsjRequestParams, new CompressPicAsyncTask.UploadPicsCallBack() {
                @Override
                public void onSuccess(String path, String s2) {
                    // The upload callback returns a semicolon-separated path, and only the first
                    // entry is kept, e.g. "u1;u2" gives "u1".
                    noteEntity.mImgUrl = path.split(";")[0];
                    if (hasNoteId) {
                        modifyExistingNote();
                    } else {
                        openNotices();
                    }
                }

                @Override
                public void onError(String error_msg) {
                    appActivity.showToast(getString(R.string.sendfailed));
                    appActivity.hideLoading();
                    mBtUpload.setEnabled(true);
                }
            });
            // Passes 1080 as the compression task's size limit, then runs it on the single picture
            // path.
            task.setMaxSize(1080);
            task.execute(new String[]{picPath});
        }
    }

    public void openNotices() {
        // Built on every send with the current send data.
        addNoteApi = new AddNewHNoteApi(getActivity(), noteEntity.getSendData(), this);
        HttpManager.getInstance().sendSigned(addNoteApi);
    }

    public void modifyExistingNote() {
        modifyNoteApi = new ModifyNoteApi(getActivity(), noteEntity.getSendData(), this);
        HttpManager.getInstance().sendSigned(modifyNoteApi);

    }

    @Override
    public void onSuccess(String s, String content, int code) {
        // The button is re-enabled before the reply is checked, so a failed send can be retried.
        mBtUpload.setEnabled(true);
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        int dataId = -1;
        try {
            // Reads the note id from the reply's "data"; if parsing fails it stays -1, and no
            // detail screen is opened.
            dataId = new JSONObject(content).getInt("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request tag picks the branch; any tag other than "ModifyNoteApi" is handled as a
        // create reply.
        if (s == "ModifyNoteApi") {
            // An empty error message from the request object counts as success; otherwise the
            // screen stays open and only a toast shows.
            if (TextUtils.isEmpty(modifyNoteApi.getErrorMessage(content))) {
                appActivity.showToast(getString(R.string.modifyuccess));
                updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_ONE);
                finishWithResult(updateNoteEvent, dataId);
            } else {
                appActivity.showToast(getString(R.string.modifyfailed));
            }
        } else {
            if (TextUtils.isEmpty(addNoteApi.getErrorMessage(content))) {
                appActivity.showToast(getString(R.string.sendsuccess));
                updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_ZERO);
                finishWithResult(updateNoteEvent, dataId);
            } else {
                appActivity.showToast(getString(R.string.sendfailed));
            }
        }
        appActivity.hideLoading();
    }

    private void finishWithResult(UpdateNoteEvent updateNoteEvent, int dataId) {
        // The event is posted before the activity finishes, so listeners hear of the change even
        // when no detail is opened.
        EventBus.getDefault().post(updateNoteEvent);
        if (dataId != -1) {
            ActivityUtils.openNoteDetail(appActivity, AccountUtils.getUserId(), dataId);
        }
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        showDiscardDialog();
        // Returning true consumes the back press; the screen closes only through the dialog's
        // confirm button.
        return true;
    }

    @Override
    public void onFailure(String s, String s1, int i) {
        // Restores the button and clears the loading indicator first, then shows a toast matching
        // the request tag.
        mBtUpload.setEnabled(true);
        appActivity.hideLoading();
        if (s == "ModifyNoteApi") {
            appActivity.showToast(getString(R.string.modifyfailed));
        } else {
            appActivity.showToast(getString(R.string.sendfailed));
        }
    }

    //显示一个dialog
    final void showDiscardDialog() {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setShowTitle(false)
                .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                .setContent(ResourceUtil.getString2(R.string.comfiregiveupedit))
                .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                .setButtonText(ResourceUtil.getString2(R.string.cancel), ResourceUtil.getString2(R.string.confirm))
                .setCornerRadius(4.0F)
                .showWithAnimation(R.style.myDialogAnim);
        // A touch outside does not close the dialog. The left button only dismisses it; the right
        // one also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                UIUtils.dismissDialog(dialog);
            }
        });
        dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                UIUtils.dismissDialog(dialog);
                getActivity().finish();
            }
        });
    }

    /**
     * The parameter shadows the field; the label click listener keeps this instance.
     */
    private void showNote(final HNoteEntity noteEntity, boolean fromServer) {
        if (noteEntity != null) {
            // Old label views are cleared before loadLabels adds them again, so repeated calls
            // don't stack labels.
            mFrameLabelOvlery.removeAllViews();
            final String content = noteEntity.content;
            final String noteId = noteEntity.noteId;
            AddLabelManager.loadLabels(null, getActivity(), mFrameLabelOvlery, noteEntity, false);
            hasNoteId = !TextUtils.isEmpty(noteId);
            mFrameLabelOvlery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noteView.openActivity(ModifyHNoteFragment.class);
                    noteView.showAddLabelForNote(null, noteEntity);
                }
            });
            if (!TextUtils.isEmpty(content)) {
                mEditText.setText(content);
            }
            // A picture from the constructor takes precedence; the entity's URL is used only when
            // the field is still null.
            if (picPath == null && !TextUtils.isEmpty(noteEntity.mImgUrl)) {
                picPath = noteEntity.mImgUrl;
            }
            if (!TextUtils.isEmpty(picPath)) {
                GlideUtils.loadImage(getActivity(), mImgNotePic, picPath);
            }
        }
    }

    /**
     * Fetches the note by id, and only a reply that leaves noteEntity with an image URL is shown.
     */
    private void loadNoteDetail(String noteId) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", AccountUtils.getTokenId());
        params.put("noteId", noteId);
        appActivity.showLoading();
        // The request object is built only once with these params, and any later call resends that
        // same object.
        if (getDetailApi == null) {
            getDetailApi = new GetNodeModifyDitalApi(getActivity(), params, new HttpListener() {
                @Override
                public void onSuccess(String s, String content, int code) {
                    appActivity.hideLoading();
                    getDetailApi.parseNoteDetail(content, noteEntity);
                    // A reply that leaves no image URL is treated as a load error and closes the
                    // screen rather than showing an empty note.
                    if (noteEntity == null || TextUtils.isEmpty(noteEntity.mImgUrl)) {
                        appActivity.showToast(getString(R.string.load_error));
                        getActivity().finish();
                        return;
                    }
                    // show note
                    showNote(noteEntity, true);
                }

                @Override
                public void onFailure(String s, String s1, int i) {
                    appActivity.hideLoading();
                    // A failed detail load closes the screen, because there is nothing to edit.
                    getActivity().finish();
                    appActivity.showToast(getString(R.string.load_error));
                }
            });
        }
        HttpManager.getInstance().sendSigned(getDetailApi);
    }

}
