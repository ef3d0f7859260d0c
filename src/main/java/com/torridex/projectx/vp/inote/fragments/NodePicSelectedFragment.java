/*
 * Shows a picture picker for a note: a title that opens a folder popup, a three-column grid of the
 * current folder's photos, a screen-wide square preview of the chosen photo, and a swipe panel
 * that opens from the top. initViews builds these in order: it creates directories, then both
 * adapters that are given it, then wires the grid and popup, then refills directories from the
 * MediaStoreHelper.a callback and sets a default selectedPath. selectedPath is the shared state;
 * grid checks, grid clicks and results from actionTakePhoto overwrite it. Continue hands it to
 * showAddLabel on noteView, or on the host activity when noteView is null. actionTakePhoto starts
 * the intent from captureManager.a() with request code 1, and onActivityResult adds the returned
 * path as a new Photo at the front of the first directory.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.vp.inote.INoteContact;
import com.torridex.projectx.vp.inote.fragments.picselect.FolderListAdapter;
import com.torridex.projectx.vp.inote.fragments.picselect.ImgselectGirdAdapter;
import com.torridex.projectx.widget.RequestDIsallowRecycleView;
import com.torridex.projectx.widget.pulltorefresh.loadmore.OnScrollBottomListener;
import com.torridex.projectx.widget.swiplayout.SwipeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.event.OnItemCheckListener;
import me.iwf.photopicker.event.OnPhotoClickListener;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.MediaStoreHelper;

/**
 * <p>
 * 编辑笔记 - 图片选择 - fragment
 * </p>
 */
@SuppressLint("ValidFragment")
public class NodePicSelectedFragment extends TitleBaseFragment {

    /**
     * The five view fields are assigned by NodePicSelectedFragment$$ViewBinder.bind and set back
     * to null by its unbinder, so they are only usable between those two calls.
     */
    @BindView(R.id.ll_sendnote_picselect_dragger)
    ViewGroup mDragView;

    @BindView(R.id.ry_display_picselect)
    RequestDIsallowRecycleView mRyDisplayImg;

    @BindView(R.id.sl_sendnote_selectpic_content)
    SwipeLayout mSwipLayout;

    @BindView(R.id.iv_notesendpic)
    ImageView mIvSlectImg;

    @BindView(R.id.view_topedage)
    View mView;

    /**
     * controller
     */
    INoteContact.INoteView noteView;

    /**
     * One list object is shared: initAdapters hands it to both adapters, and the MediaStoreHelper
     * callback refills it in place. A folder popup position is used directly as an index into it
     * and as imgAdapter's directory index.
     */
    List<PhotoDirectory> directories;
    ImgselectGirdAdapter imgAdapter;
    FolderListAdapter folderAdapter;

    ListPopupWindow folderPopup;
    ImageCaptureManager captureManager;
    HNoteEntity note;

    // 选择默认的图片，默认第一张
    String selectedPath;

    /**
     * This constructor leaves note and noteView null. Continue then casts the host activity to
     * INoteContact.INoteView, so that activity must implement it, or a non-empty selection throws
     * ClassCastException.
     */
    public NodePicSelectedFragment() {
    }

    /**
     * noteView is the receiver of the chosen path when Continue is pressed.
     */
    public NodePicSelectedFragment(HNoteEntity note, INoteContact.INoteView noteView) {
        this.note = note;
        this.noteView = noteView;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sendnote_selectpic;
    }

    @Override
    protected void initViews() {

        // actionTakePhoto and onActivityResult both use captureManager, so it is created before
        // any view is wired.
        captureManager = new ImageCaptureManager(getActivity());

        titleHeaderBar.getTitleTextView().setText(getString(R.string.selectfromgallery));
        titleHeaderBar.setBackVisible(false);
        titleHeaderBar.getRightTextVeiw().setVisibility(View.VISIBLE);
        titleHeaderBar.getRightTextVeiw().setText(getString(R.string.continues));

        titleHeaderBar.getRightTextVeiw().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continue forwards the path only when one is selected, to the host activity when
                // the system recreated this page without noteView. The folder list is closed either
                // way.
                if (!TextUtils.isEmpty(selectedPath)) {
                    (noteView != null ? noteView : (INoteContact.INoteView) getActivity()).showAddLabel(selectedPath);
                }

                if (folderPopup != null && folderPopup.isShowing()) {
                    folderPopup.dismiss();
                }
            }
        });


        // directories must exist before initAdapters, and the adapters before setupRecyclerView
        // and openNotices hand them to the grid and popup; reordering these calls would pass null.
        directories = new ArrayList<>();
        initAdapters();

        setupRecyclerView();
        openNotices();

        Bundle mediaStoreArgs = new Bundle();
        // SHOW_GIF is put only when the host is a PhotoPickerActivity, taking its r() value;
        // otherwise the bundle stays empty.
        if (getActivity() instanceof PhotoPickerActivity)
            mediaStoreArgs.putBoolean("SHOW_GIF", ((PhotoPickerActivity) getActivity()).r());
        MediaStoreHelper.a(getActivity(), mediaStoreArgs, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void a(List<PhotoDirectory> dirs) {
                // The list is refilled in place rather than replaced because both adapters were
                // given this object. The adapters are notified only when the first directory and
                // its f() are non-null.
                directories.clear();
                directories.addAll(dirs);
                if (directories.get(0) != null && directories.get(0).f() != null) {
                    folderAdapter.notifyDataSetChanged();
                    imgAdapter.notifyDataSetChanged();


                    try {
                        // 加载默认图片
                        selectedPath = directories.get(0).f().get(0);
                        imgAdapter.toggleSelection(0);

                        if (!TextUtils.isEmpty(selectedPath)) {
                            GlideUtils.loadImage(getActivity(), mIvSlectImg, selectedPath);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        });

        setupImageLayout();

        // The panel's height is the screen height minus DIMEN_128_0PX, and it is pushed down by a
        // DIMEN_70_0PX top margin. For example, a 1920px screen with a 200px title dimension gives
        // a 1720px tall panel.
        int screenHeight = WindowUtils.getScreenHeight(getActivity());
        int titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_128_0PX);
        // mView is the view that drags the panel from its top edge; left and right swiping are
        // turned off so only that drag moves it.
        mSwipLayout.addDrag(SwipeLayout.DragEdge.Top, mView);
        mSwipLayout.setLeftSwipeEnabled(false);
        mSwipLayout.setRightSwipeEnabled(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - titleBarHeight);
        int toop_edage = getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX);
        params.setMargins(0, toop_edage, 0, 0);
        mSwipLayout.setLayoutParams(params);
        // With click-to-close off, a tap does not close the panel. The scroll listener from
        // addScrollListener closes it when the grid reaches its end.
        mSwipLayout.setClickToClose(false);
        // The open runs 500 ms later from the panel's message queue, after initViews has returned,
        // and animates from the top edge.
        mSwipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipLayout.open(true, true, SwipeLayout.DragEdge.Top);
            }
        }, 500);

        // Starts with the down arrow because the folder popup is not shown yet.
        setTitleArrow(true);

    }

    /**
     * 设置图片选择的高度和图片显示图片的高度
     */
    private void setupImageLayout() {
        // The preview is a square as wide as the screen. The drag view has the same width but is
        // shorter by DIMEN_70_0PX. For example, width 1080 and edge 100 give a 1080x1080 preview
        // and a 1080x980 drag view.
        int screenWidth = WindowUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth,
                screenWidth);
        mIvSlectImg.setLayoutParams(params);

        int toop_edage = getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                screenWidth,
                screenWidth - toop_edage);
        mView.setLayoutParams(params2);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The popup is closed when the page pauses; its dismiss listener then resets the title
        // arrow.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
    }


    /**
     * Draws an arrow to the right of the title with DIMEN_7_0PX padding. The arrow points down
     * while the folder popup is closed and up while it is shown. The two branches differ only in
     * the drawable.
     */
    private void setTitleArrow(boolean isDown) {

        if (isDown) {

            Drawable drawable = getResources().getDrawable(R.mipmap.notepicselect_drawable_nav_down);// 选择框的下拉箭头
            getTitleHeaderBar().getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//画在右边
            int dp5 = getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);// 间距
            getTitleHeaderBar().getTitleTextView().setCompoundDrawablePadding(dp5);
            getTitleHeaderBar().getTitleTextView().postInvalidate();// 重绘
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.notepicselect_drawable_nav_up);// 选择框的上拉箭头
            getTitleHeaderBar().getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//画在右边
            int dp5 = getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);// 间距
            getTitleHeaderBar().getTitleTextView().setCompoundDrawablePadding(dp5);
            getTitleHeaderBar().getTitleTextView().postInvalidate();// 重绘
        }
    }

    private void openNotices() {
        // The popup hangs from the title bar and shows folderAdapter's rows, so it must be built
        // after initAdapters.
        folderPopup = new ListPopupWindow(getActivity());
        folderPopup.setWidth(-1);
        folderPopup.setAnchorView(titleHeaderBar);
        folderPopup.setAdapter(folderAdapter);

        folderPopup.setDropDownGravity(80);
        folderPopup.setModal(true);

        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a folder closes the popup first, shows the directory's c() value as the
                // title, switches the grid to that index and checks its item 0. selectedPath and
                // the preview keep their previous value until a photo is checked or clicked.
                folderPopup.dismiss();
                PhotoDirectory directory = directories.get(position);
                titleHeaderBar.getTitleTextView().setText(directory.c());
                imgAdapter.setCurrentDirectoryIndex(position);
                imgAdapter.toggleSelection(0);
                imgAdapter.notifyDataSetChanged();

            }
        });

        titleHeaderBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    // Showing is skipped while the activity is finishing. The height is set from
                    // DIMEN_400_0PX before each show, and the arrow flips up only when the popup
                    // is actually shown.
                    if (!getActivity().isFinishing()) {
                        folderPopup.setHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.DIMEN_400_0PX));
                        folderPopup.show();
                        setTitleArrow(false);
                    }
                }
            }
        });

        // Dismissals from a folder pick, Continue, onPause or the title toggle all reach this
        // listener, which restores the down arrow.
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTitleArrow(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the one actionTakePhoto uses, together with RESULT_OK is handled;
        // any other result is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                captureManager.b();
                // With no directories loaded, nothing happens after captureManager.b(). Otherwise
                // captureManager.c() becomes selectedPath, and a Photo keyed by that path's hash
                // code goes to index 0 of the first directory's e() list. The grid then switches
                // to directory 0 and redraws.
                if (directories.size() > 0) {
                    String path = captureManager.c();
                    selectedPath = path;
                    PhotoDirectory photoDirectory = directories.get(0);
                    photoDirectory.e().add(0, new Photo(path.hashCode(), path));
                    photoDirectory.b(path);
                    imgAdapter.setCurrentDirectoryIndex(0);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The ViewBinder wires this method through a debounced listener. If captureManager.a() throws
     * IOException, the stack trace is printed and no activity is started.
     */
    @OnClick(R.id.bt_sendnote_picselect_photo)
    public void actionTakePhoto(View view) {
        try {
            Intent intent = captureManager.a();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        // The grid has three columns, so positions 0 to 2 form the first row, which
        // SpaceItemDecoration leaves without top spacing.
        mRyDisplayImg.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration decoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.DIMEN_4_0PX));
        mRyDisplayImg.addItemDecoration(decoration);

        // 使用拖拽的view
        mRyDisplayImg.setRequestView(mDragView);
        // 添加滑动监听
        addScrollListener();
        mRyDisplayImg.setAdapter(imgAdapter);

        // A check and a plain click both replace selectedPath and reload the preview. The check
        // takes the path from photo.a(), and the click takes it from getCurrentPhotoPaths() at the
        // clicked position.
        imgAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean a(int position, Photo photo, boolean isCheck, int selectedItemCount) {

                selectedPath = photo.a();
                GlideUtils.loadImage(getActivity(), mIvSlectImg, selectedPath);
                return true;
            }
        });

        imgAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void a(View view, int position, boolean showCamera) {
                selectedPath = imgAdapter.getCurrentPhotoPaths().get(position);
                GlideUtils.loadImage(getActivity(), mIvSlectImg, selectedPath);
            }
        });
    }


    private void initAdapters() {
        imgAdapter = new ImgselectGirdAdapter(getActivity(), directories);
        folderAdapter = new FolderListAdapter(getActivity(), directories);
    }

    private void addScrollListener() {
        // When the grid settles at its end, the swipe panel closes with animation.
        mRyDisplayImg.addOnScrollListener(new RecyclerViewOnScrollListener(new OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                mSwipLayout.close(true);
            }
        }));
    }

    /**
     * 重写的 grid 间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every item gets spacing on its right, and only adapter positions above 2 also get it
            // on top. Position 2, the last of row one, gets right spacing only, while position 3,
            // the first of row two, gets both.
            outRect.right = spacing;

            // 第一行以外的项设置顶部间距
            if (parent.getChildAdapterPosition(view) > 2) {
                outRect.top = spacing;
            }
        }
    }

    private static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        private OnScrollBottomListener scrollListener;

        public RecyclerViewOnScrollListener(OnScrollBottomListener scrollListener) {
            this.scrollListener = scrollListener;
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // Fires only on a change to state 0, and only when the grid cannot scroll further down
            // and a listener was given.
            if (newState == 0 && isAtBottom(view) && scrollListener != null) {
                scrollListener.onScrollBottom();
            }
        }

        private boolean isAtBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        private boolean canScrollDown(RecyclerView recyclerView) {
            // Below SDK 14 the grid also counts as scrollable while its scrollY is less than its
            // height. For example, scrollY 0 with height 800 counts as scrollable, so isAtBottom
            // returns false.
            if (Build.VERSION.SDK_INT < 14) {
                return ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
            } else {
                return ViewCompat.canScrollVertically(recyclerView, 1);
            }
        }
    }
}
