/*
 * Lets the user attach up to ten reference photos to a goods item before a goods label is added to
 * a note. The grid shows the chosen photos followed by one empty "add" slot. The picker, camera
 * and photo-pager results all come back through onActivityResult, which edits photoPaths and
 * refreshes the adapter. On confirm, the photos are uploaded and the returned URLs, joined with
 * ";", are stored in goodsEntity.refGoodpicUrl. finishWithResult then posts an AddGoodsLabelEvent
 * carrying the goods and note entities.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.aysnctask.SyncCompressPicTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.event.AddGoodsLabelEvent;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.vp.inote.INoteContact;
import com.torridex.projectx.widget.clipimage.crop.Crop;
import com.torridex.projectx.widget.dialog.PickPhotoDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 添加参考图片Fragment
 */

@SuppressLint("ValidFragment")
public class AddReferDrawFragment extends TitleBaseFragment {


    //RecyclerView
    @BindView(R.id.ry_addrefdrawpics)
    RecyclerView mRecyViewForaddPics;
    /**
     * Reads photoPaths directly, so the grid always reflects the list after notifyDataSetChanged.
     */
    GirdAdapter gridAdapter;

    //选择/加载图片
    private File tempDir;

    private static final int CAMERA_REQUEST_CODE = 1458;//相机返回码
    private final int pageMode = 1;
    private final int deletePhotoRequestCode = 111;//图片删除请求码
    private String cameraPath;
    PickPhotoDialog photoDialog;
    HNoteEntity noteEntity;
    INoteContact.INoteView noteView;
    /**
     * Path of the photo last opened in the pager, removed if that pager returns a result for
     * deletePhotoRequestCode.
     */
    String pendingPhotoPath;
    /**
     * Holds up to ten photo paths and always ends with one empty-string placeholder that drives
     * the "add" cell.
     */
    List<String> photoPaths = new ArrayList<>(11);

    //top商品信息展示视图区
    @BindView(R.id.ic_item_goods_view)
    View mItemGoodsView;
    ItemGoodsForBuyedEntity goodsEntity;

    AppBaseActivity activity;

    /**
     * Fields stay null here, while fillGoodsInfo and the confirm flow read goodsEntity, noteView
     * and noteEntity, which only the three-argument constructor sets.
     */
    public AddReferDrawFragment() {
    }

    public AddReferDrawFragment(HNoteEntity noteEntity ,ItemGoodsForBuyedEntity goodsEntity ,INoteContact.INoteView noteView) {
        this.noteEntity = noteEntity;
        this.noteView = noteView;
        this.goodsEntity = goodsEntity;
    }

    @Override
    protected void initViews() {

        titleHeaderBar.setTitle(getString(R.string.addmorerefdrforgoods));
        titleHeaderBar.setBackVisible(false);

        // The grid is set up before the goods panel is filled; the placeholder is added there.
        initRecyclerView();
        fillGoodsInfo();

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_addrefdrawforgoods;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Results from openPhotoPicker.
            if (requestCode == 9162) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Inserting at size - 1 keeps the placeholder last.
                photoPaths.addAll(photoPaths.size() - 1, photos);
            } else if (requestCode == 6709) {
                //裁剪结果只需刷新列表
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                if (cameraPath != null) {
                    // cameraPath was set before the camera launched; the captured file is placed
                    // just before the placeholder.
                    photoPaths.add(photoPaths.size() - 1, cameraPath);
                }
            } else if (requestCode == deletePhotoRequestCode) {
                if (!TextUtils.isEmpty(pendingPhotoPath)) {
                    // Removes the first entry equal to the tapped path.
                    photoPaths.remove(pendingPhotoPath);
                }
            }
            // Runs for every successful result, including codes not handled above.
            gridAdapter.notifyDataSetChanged();
        }
    }

    //RecyclerView初始化方法
    private void initRecyclerView() {

        photoPaths.add("");
        // Five columns, so SpaceItemDecoration's position threshold of 4 marks the end of the
        // first row.
        mRecyViewForaddPics.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
        mRecyViewForaddPics.addItemDecoration(new SpaceItemDecoration(10));
        gridAdapter = new GirdAdapter();
        mRecyViewForaddPics.setAdapter(gridAdapter);
    }

    @OnClick(R.id.bt_addlabel_comfim)
    public void actionConfim(View view) {

        int photoInts = photoPaths.size();

        // A size of 1 means only the placeholder remains, so nothing is uploaded.
        if (photoInts == 1) {
            finishWithResult();
        } else {
            final List<String> pendingUploadPhotos = new ArrayList<>(photoPaths);
            // Drops the trailing placeholder so only real paths are uploaded.
            pendingUploadPhotos.remove(pendingUploadPhotos.size() - 1);
            String[] paths = pendingUploadPhotos.toArray(new String[0]);

            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId",
                    App.getInstance().getToken());
            params.putExtraParams("appType", "3");
            params.putExtraParams("type", "3");

            // Collects one URL per completed upload, separated by ";".
            final StringBuffer buffer = new StringBuffer();
            // Stored so finishWithResult can hide the loading indicator later.
            activity=(AppBaseActivity)getActivity();
            new SyncCompressPicTask("", getBaseActivity(),
                    params, new SyncCompressPicTask.UploadPicsCallBack() {
                @Override
                public void onSuccess(final String response,
                                      String step, final int completeCount) {

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Callbacks may arrive after the fragment is detached; they are then
                            // ignored.
                            if (isDetached()) {
                                return;
                            }
                            // Only the first ";"-separated part of each response is kept.
                            String imageUrls = response.split(";")[0];
                            // When the count reaches the number of photos, the last URL is
                            // appended without a separator; three uploads give "u1;u2;u3".
                            if (completeCount == pendingUploadPhotos.size()) {
                                buffer.append(imageUrls);
                                goodsEntity.refGoodpicUrl=buffer.toString();
                                finishWithResult();
                            } else {
                                buffer.append(imageUrls);
                                buffer.append(";");
                            }
                        }
                    });
                }

                @Override
                public void onError(final String message) {

                    activity.runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            if (isDetached()) {
                                return;
                            }
                            showToast(message);
                            activity.hideLoading();
                            // Even after an error the flow moves on through openActivity, without
                            // posting the goods event.
                            noteView.openActivity(AddReferDrawFragment.this.getClass());
                        }
                    });
                }
            }, paths).start();

            // Shown after the task starts; the success and error paths hide it.
            activity.showLoading();
        }
    }

    /**
     * 发送添加商品标签事件并隐藏加载框
     */
    final void finishWithResult() {

        noteView.openActivity(AddReferDrawFragment.this.getClass());
        EventBus.getDefault().post(new AddGoodsLabelEvent(goodsEntity, noteEntity));
        // activity is only set by an upload, so with no photos the loading indicator is never
        // touched.
        if(activity!=null){
            activity.hideLoading();
        }

    }


    /**
     * 更换照片/添加照片
     * PhotoDialog 点击事件
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The dialog is dismissed before either action starts.
            UIUtils.dismissDialog(photoDialog);

            switch (v.getId()) {
                case R.id.item_pick_photo_camera:
                    openNotices();
                    break;

                case R.id.item_pick_photo_Photo:
                    openPhotoPicker();
                    break;
                default:
                    break;
            }
        }
    };

    final void showPhotoDialog() {
        photoDialog = new PickPhotoDialog(getContext(), pickerClickListener);
        photoDialog.showWithAnimation(R.style.AnimBottom);//动画加载
    }

    /**
     * 成员内部类-ItemDecoration
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Every cell gets right spacing; top spacing applies only to cells after the first
            // row.
            outRect.right = spacing;

            //第一行之后的条目加上顶部间距
            int position = parent.getChildAdapterPosition(view);
            // Positions 0 to 4 form the first row of the five-column grid; position 5 starts the
            // second.
            if (position > 4) {
                outRect.top = spacing;
            }
        }
    }


    /**
     * 成员内部类-RecyclerView.viewHolder
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picref)
        ImageView mImgRef;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 成员内部类-RecyclerView.Adapter
     */
    class GirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View viewRoot = View.inflate(getActivity(),
                    R.layout.item_addlabel_addckpic, null);
            ImageHolder imageHolder = new ImageHolder(viewRoot);
            return imageHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {

            ImageHolder imageHolder = (ImageHolder) holder;
            final String path = photoPaths.get(position);
            // Holders are recycled, so visibility is reset before a possibly hidden holder is
            // reused.
            holder.itemView.setVisibility(View.VISIBLE);
            // With ten photos the placeholder sits at index 10 and is hidden, capping the grid at
            // ten photos.
            if (position == 10) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(path)) {
                    GlideUtils.loadImage(getActivity(), imageHolder.mImgRef, path);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                ArrayList<String> photos = new ArrayList<String>();
                                photos.add(path);

                                // Remembered so onActivityResult knows which path to remove when
                                // the pager returns.
                                pendingPhotoPath = path;
                                Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
                                intent.putExtra("photos", photos);
                                intent.putExtra("extra_delete_withnotitle", true);
                                startActivityForResult(intent, deletePhotoRequestCode);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // An empty path is the placeholder cell, which opens the camera/picker dialog.
                    GlideUtils.loadDefaultImage(getActivity(), imageHolder.mImgRef, path);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPhotoDialog();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return photoPaths.size();
        }

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps the dialog from outliving the fragment's view.
        UIUtils.dismissDialog(photoDialog);
    }


    /**
     * 更换照片/添加照片
     * 调用照片选择器, 选择照片完成后返回到onActivityResult
     */
    final void openPhotoPicker() {

        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        // With only the placeholder the limit is 10; with three photos (size 4) it is 7.
        intent.a(11 - photoPaths.size());//选择数量11 -photoPaths size
        intent.a(true);
        startActivityForResult(intent, 9162);
    }


    /**
     * 更换照片/添加照片
     * 系统相机调用，调用完成后返回到onActivityResult
     */
    protected void openNotices() {
        tempDir = AppConfig.y;//创建照片要存放的路径
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动相机拍照功能的Action
        // The current time in milliseconds gives each capture its own file name.
        String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.fromFile(new File(tempDir, fileName));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Saved so the CAMERA_REQUEST_CODE result can add this file to the grid.
        cameraPath = uri.getPath();

        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * 裁剪图片并加入图片列表
     */
    private void cropPhoto(Uri uri) {

        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        File file = new File(tempDir, fileName);
        Uri outputUri = Uri.fromFile(file);
        new Crop(uri).setOutput(outputUri).setSquare(true)
                .start(getBaseActivity(), 1000);
        photoPaths.add(file.getAbsolutePath());
        gridAdapter.notifyDataSetChanged();
    }


    /**
     * 填充商品展示信息
     */
    private void fillGoodsInfo() {

        ImageView imageView = (ImageView) mItemGoodsView.findViewById(R.id.iv_item_goodbuyedpic);
        TextView nameText = (TextView) mItemGoodsView.findViewById(R.id.tv_item_goodsbuyed_name);
        TextView priceText = (TextView) mItemGoodsView.findViewById(R.id.tv_item_goodsbuyed_price);
        CheckBox checkBox = (CheckBox) mItemGoodsView.findViewById(R.id.cb_itembuyed_select);

        checkBox.setSelected(true);
        nameText.setText(goodsEntity.goodsName);//商品名称
        // The price is shown with a "¥" prefix; goodsEntity must be non-null when this runs.
        priceText.setText("¥" + goodsEntity.retailPrice);//商品价格
        //商品图片
        GlideUtils.loadImage(getActivity(), imageView, goodsEntity.picUrl);
    }


    @Override
    public void onDetach() {

        super.onDetach();
    }


}
