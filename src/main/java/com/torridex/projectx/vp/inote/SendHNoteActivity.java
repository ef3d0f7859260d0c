/*
 * Hosts the note-composing flow as a chain of fragments shown in one container, with each step
 * built by a show method and handed to showFragment keyed by its class. Most steps receive the
 * single shared note and this activity as their view, so they work on one object and call back
 * here to move to the next step. onCreate picks the first step from the intent. Back presses go to
 * the current fragment before the activity handles them.
 */
package com.torridex.projectx.vp.inote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.vp.inote.fragments.ImagePagerDitalFragment;
import com.torridex.projectx.vp.inote.fragments.ModifyHNoteFragment;
import com.torridex.projectx.vp.inote.fragments.NodePicSelectedFragment;
import com.torridex.projectx.vp.inote.fragments.NotePicAddLabelFragment;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddReferDrawFragment;
import com.torridex.projectx.vp.inote.fragments.piclabel.GoodsBuyedFragment;

import java.util.List;

import me.iwf.photopicker.fragment.ImagePagerFragment;

public class SendHNoteActivity extends NoTitleBaseActivity implements INoteContact.INoteView {

    /**
     * Shared across steps; final, so every step built from it gets the same object for the life of
     * the activity.
     */
    final HNoteEntity note = new HNoteEntity();
    public static final String EXTRA_HNOTE = "extra_hnote";
    /**
     * Read in onCreate; a null or empty value starts a new note instead of editing one.
     */
    public static final String EXTRA_NOTE_ID = "extra_noteID";

    @Override
    public void setPresenter(INoteContact.INotePresenter iTestContact) {
        attachPresenter((INoteContact.INotePresenter) iTestContact);
    }

    public void attachPresenter(INoteContact.INotePresenter presenter) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResourceId() {
        // Layout holding only the container that every step fragment is placed in.
        return R.layout.framelayout_empty_container;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps are built below from the intent on every create, and a step the system
        // restored after a rotation would lack its constructor's note, goods and view (some have
        // no empty constructor at all), so the old steps are not restored.
        super.onCreate(null);
        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty id both
        // take the else branch.
        String noteId=getIntent().getStringExtra(EXTRA_NOTE_ID);
        if(!TextUtils.isEmpty(noteId)){
            note.noteId=noteId;
            // The id travels on note.noteId, so the fragment's objectId argument is null here. For
            // example, an extra of "n42" gives a ModifyHNoteFragment whose note has noteId "n42".
            loadNote(null);
        }else{
            // New note: the flow starts at picture selection with the still-empty shared note.
            showNodePicSelected(note);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showAddLabel(String nodePic) {
        // Labels go on the shared note, together with the chosen picture.
        showFragment(NotePicAddLabelFragment.class, null, new NotePicAddLabelFragment(note, nodePic, this));
    }

    @Override
    public void showAddLabelForNote(String picUrl, HNoteEntity mNote){
        // Unlike showAddLabel, the fragment gets the caller's note rather than the shared one, and
        // a null picture; picUrl is not passed on.
        showFragment(NotePicAddLabelFragment.class, null, new NotePicAddLabelFragment(mNote, null, this));
    }


    @Override
    public void loadNote(String objectId) {
        // Edits the shared note; objectId is forwarded as given and may be null, as when onCreate
        // calls this.
        showFragment(ModifyHNoteFragment.class, null, new ModifyHNoteFragment(note, this,objectId));
    }

    @Override
    public void showGoodsBuyed() {
        showFragment(GoodsBuyedFragment.class, null, new GoodsBuyedFragment(note, this));
    }

    @Override
    public void openActivity(Class<?> cls) {
        navigateTo(null);
    }

    @Override
    public void showAddReferDraw(ItemGoodsForBuyedEntity goods) {
        // The chosen goods item and the shared note are both passed to the reference-drawing step.
        showFragment(AddReferDrawFragment.class, null, new AddReferDrawFragment(note, goods, this));
    }

    @Override
    public void showImagePager(List<String> images, int[] positionOfImage, int currentPage, int parentLayoutId) {
        // The instance is registered under the ImagePagerFragment class rather than its own class.
        showFragment(ImagePagerFragment.class, null, ImagePagerDitalFragment.newInstance(images, 0, positionOfImage, currentPage, parentLayoutId));
    }


    @Override
    public void showModifyNote(HNoteEntity updateNote) {
        // Edits the caller's note with a null objectId, unlike loadNote, which uses the shared
        // note.
        showFragment(ModifyHNoteFragment.class, null, new ModifyHNoteFragment(updateNote, this,null));
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onBackPressed() {
        // The current step gets the first chance to consume the press. Only when no step is
        // showing, or the step returns false, does the activity's default handling run.
        if (currentFragment==null||!currentFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
    @Override
    public void showNodePicSelected(HNoteEntity PreNote){
        // Uses the note passed in, which onCreate supplies as the shared note.
        showFragment(NodePicSelectedFragment.class, null, new NodePicSelectedFragment(PreNote, this));
    }
}
