package com.torridex.projectx.vp.gooddetail;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.SkuEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.WannaBuySkuEntity;
import com.torridex.projectx.entity.WindowImageEntity;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for both pages of the goods detail screen. It holds the loaded goods list, the current
 * goods index, the chosen sku index and the image lists.
 */
public final class GoodDetailPresenter implements GoodDetailContract.Presenter {

    List<GoodDetailEntity> entities;
    /**
     * Stays -1 until a load returns at least one entry.
     */
    int currentIndex = -1;
    int skuIndex = -1;
    /**
     * Set while a share link or add-to-cart request runs, so repeated taps don't start a second
     * request.
     */
    boolean requesting;//是否正在进行网络请求
    List<WindowImageEntity> refWindowImages = new ArrayList<>();
    List<WindowImageEntity> otherWindowImages = new ArrayList<>();
    final GoodDetailContract.FirstView firstView;
    private final GoodDetailContract.SecondView secondView;
    private final MallDSRepository repository;
    /**
     * "1" means reference images are showing and "0" real photos. loadGoodDetailPage flips it.
     */
    String tabState = "1";
    boolean showingRef = true;
    GoodDetailContract.EditDialogView editDialog;

    @Inject
    GoodDetailPresenter(MallDSRepository repository, GoodDetailContract.FirstView firstView, GoodDetailContract.SecondView secondView) {
        this.repository = repository;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Dagger runs this after the constructor, so both views receive the fully built presenter.
     */
    @Inject
    void attachViews() {
        firstView.setPresenter(this);
        secondView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return firstView.getContext();
    }

    @Override
    public void loadGoodDetail(Context context, String merchantNo, String goodsCode) {
        // The load callback hides the loading view on both success and error.
        firstView.showLoading();
        repository.getGoodDetails(context, merchantNo, goodsCode, new GoodDetailPresenter$1(this, goodsCode));
    }

    /**
     * Sorts images into reference ("1") and other, then appends the others after the references.
     * For example, refs [A,B] and others [C] give [A,B,C], so index 0 is a reference image
     * whenever one exists. A null image list throws at the loop.
     */
    void applyGoodDetail(GoodDetailEntity entity) {
        refWindowImages.clear();
        otherWindowImages.clear();
        List<WindowImageEntity> entities = entity.getWindowImageList();
        for (WindowImageEntity windowImageEntity : entities) {
            if (TextUtils.equals(windowImageEntity.isRef(), "1")) {//参考图
                refWindowImages.add(windowImageEntity);
            } else {
                otherWindowImages.add(windowImageEntity);
            }
        }
        // With no reference images the tab is hidden and showingRef is false.
        if (refWindowImages.size() == 0) {//没有参考图
            showingRef = false;
            firstView.setProgressVisible(false);
        } else {
            showingRef = true;
            firstView.setProgressVisible(true);
        }
        refWindowImages.addAll(otherWindowImages);
        firstView.showWindowImages(refWindowImages);
        tabState = "0";
    }

    @Override
    public void loadGoodDetailPage() {
        // The first branch shows only the non-reference images and sets "0". The second shows the
        // combined list and sets "1". Right after applyGoodDetail the state is "0".
        if (!showingRef || TextUtils.equals(tabState, "1")) {
            firstView.showWindowImages(otherWindowImages);//没有参考图/或正在显示参考图时,显示实拍图
            tabState = "0";//显示实拍图
        } else if (showingRef && TextUtils.equals(tabState, "0")) {
            firstView.showWindowImages(refWindowImages);
            tabState = "1";//显示参考图
        }
    }

    @Override
    public void loadNextPage() {
        // Throws if nothing is loaded or the current index is still -1.
        secondView.showDetail((entities.get(getCurrentIndex())));
    }

    public int setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this.currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    @Override
    public void shareGood() {
        if (entities != null) {
            GoodDetailEntity entity = entities.get(getCurrentIndex());
            if (entity != null) {
                // A cached share link is reused. Otherwise it is fetched, and the callback stores
                // it on the entity.
                if (!TextUtils.isEmpty(entity.getShareUrl())) {
                    shareGood(entity.getShareUrl());
                } else {
                    if (entities != null && !requesting) {
                        requesting = true;
                        firstView.showLoading();
                        repository.getShareLink(firstView.getContext(), 0, entity.getGoodsNo(), new GoodDetailPresenter$2(this));
                    }
                }
            }
        }
    }

    void shareGood(String shareUrl) {
        if (entities != null) {
            GoodDetailEntity entity = entities.get(getCurrentIndex());
            ShareLinkEntity linkEntity = new ShareLinkEntity();
            linkEntity.setShareUrl(shareUrl);
            linkEntity.setTitle(entity.getGoodsName());
            List<WindowImageEntity> windowImages = entity.getWindowImageList();
            if (windowImages != null && windowImages.size() > 0) {
                // The first image becomes the share image. With no images, the image URL is left
                // unset.
                linkEntity.setImgUrl(entity.getWindowImageList().get(0).getPicUrl());
            }
            firstView.showShareLink(linkEntity);
        }
    }

    @Override
    public void applyShareCode(String shareCode) {
        firstView.showMessage(shareCode);
    }

    @Override
    public void setSelectedPosition(Integer position) {
        // Returns early when no goods are loaded or position is past the end of the list.
        if (entities == null || position >= entities.size()) {
            return;
        }
        GoodDetailEntity entity = entities.get(getCurrentIndex());
        // Order: first page text, then images, then the second page.
        firstView.showDetail(entity);
        applyGoodDetail(entity);
        secondView.setEmptyState(false);
        loadNextPage();
    }

    @Override
    public void changeCartCount(int count, final boolean addCart) {
        // A missing or empty goods list is reported as a network problem.
        if (entities == null || entities.size() == 0) {
            firstView.showMessage(ResourceUtil.getString2(R.string.please_check_net));
        } else if (count <= 0) {
            firstView.showMessage(ResourceUtil.getString2(R.string.please_add_good_amount));
        } else {
            int index = getCurrentIndex();
            GoodDetailEntity entity = entities.get(index);
            List<SkuEntity> skuEntities = entity.getSkuList();
            // Needs a chosen sku inside the list. -1 means none is chosen.
            if (skuEntities != null && getSkuIndex() != -1 && getSkuIndex() < skuEntities.size()) {
                SkuEntity skuEntity = entity.getSkuList().get(getSkuIndex());
                String merchantNo = entity.getMerchantNo();
                String goodsNo = entity.getGoodsNo();
                double price = entity.getRetailPrice();
                // The share code is sent only for the first entry. The load callback sets it there
                // and clears it on every later entry.
                String goodsCode = index == 0 ? entity.getShareCode() : null;
                List<WannaBuySkuEntity> skuEntities1 = new ArrayList<>();
                skuEntities1.add(new WannaBuySkuEntity(skuEntity.getSkuNo(), skuEntity.getSkuName(), count));
                final WannaBuyEntity wannaBuyEntity = new WannaBuyEntity(merchantNo, goodsNo, price, count, goodsCode, skuEntities1);
                // Taps during a running cart request are ignored.
                if (!requesting) {
                    requesting = true;
                    firstView.showLoading();
                    if (addCart) {
                        repository.addToCart(getContext(), wannaBuyEntity, new GoodDetailPresenter$3(this));
                    } else {
                        // Opening the confirm order page makes no request, so the flag and loading
                        // view are reset at once.
                        ActivityUtils.openConfirmOrder(getContext(), wannaBuyEntity);
                        requesting = false;
                        firstView.hideLoading();
                        if (editDialog != null) {
                            editDialog.dismiss();
                        }
                    }
                }
            } else {
                firstView.showMessage(ResourceUtil.getString2(R.string.please_choose_sku));
            }
        }
    }

    public List<GoodDetailEntity> getEntities() {
        return entities;
    }

    public int getSkuIndex() {
        return skuIndex;
    }

    public int setSkuIndex(int skuIndex) {
        this.skuIndex = skuIndex;
        return this.skuIndex;
    }

    public void setEditDialog(GoodDetailContract.EditDialogView editDialog) {
        this.editDialog = editDialog;
    }
}
