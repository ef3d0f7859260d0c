/*
 * Loads a good's details and coordinates the two detail views, the share link, and adding to cart
 * or ordering. loadGoodDetail fetches a list of goods. Its callback filters the list, stores it in
 * entities and makes index 0 current. applyGoodDetail then splits that good's window images into
 * reference images and real photos and sends them, references first, to the first view. Share,
 * cart and order actions read the good at currentIndex, and the cart action also reads skuIndex.
 * The requesting flag blocks a second share-link or add-to-cart call until a callback clears it.
 */
package com.torridex.projectx.vp.gooddetail;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.SkuEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.WannaBuySkuEntity;
import com.torridex.projectx.entity.WindowImageEntity;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class GoodDetailPresenter implements GoodDetailContract.Presenter {

    /**
     * Null until a load succeeds. The load callback keeps entry 0 whatever its status, and entry 0
     * is the only one that carries a share code.
     */
    List<GoodDetailEntity> entities;
    /**
     * -1 means no good is current. The load callback sets it to 0 when any good comes back.
     */
    int currentIndex = -1;
    /**
     * -1 until a SKU is picked. changeCartCount refuses to go on while this is -1 or out of range.
     */
    int skuIndex = -1;
    boolean requesting;//是否正在进行网络请求
    /**
     * After applyGoodDetail this holds the reference images followed by the real photos, so it is
     * the full ordered list, not only references.
     */
    List<WindowImageEntity> refWindowImages = new ArrayList<>();
    List<WindowImageEntity> otherWindowImages = new ArrayList<>();
    final GoodDetailContract.FirstView firstView;
    private final GoodDetailContract.SecondView secondView;
    private final MallDSRepository repository;
    /**
     * "1" marks the reference list as shown and "0" the real photos. loadGoodDetailPage flips
     * between the two, and applyGoodDetail sets "0" after showing the combined list.
     */
    String tabState = "1";
    /**
     * False when the current good has no reference image, which keeps loadGoodDetailPage on the
     * real photos.
     */
    boolean showingRef = true;
    GoodDetailContract.EditDialogView editDialog;

    @Inject
    GoodDetailPresenter(MallDSRepository repository, GoodDetailContract.FirstView firstView, GoodDetailContract.SecondView secondView) {
        this.repository = repository;
        this.firstView = firstView;
        this.secondView = secondView;
    }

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
        firstView.showLoading();
        // goodsCode goes with the callback so it can become the share code of the first good once
        // the list arrives.
        repository.getGoodDetails(context, merchantNo, goodsCode, new GoodDetailLoadedCallBack(this, goodsCode));
    }

    void applyGoodDetail(GoodDetailEntity entity) {
        // Both lists are cleared first, so switching goods does not mix in the previous good's
        // images.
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
        // The reference/real tab is shown only when the good has at least one reference image.
        if (refWindowImages.size() == 0) {//没有参考图
            showingRef = false;
            firstView.setProgressVisible(false);
        } else {
            showingRef = true;
            firstView.setProgressVisible(true);
        }
        // Appending puts the references first, which the first view's refImageCount relies on. For
        // flags 0,1,0,1 the result is 1,1,0,0, while otherWindowImages keeps only the two real
        // photos.
        refWindowImages.addAll(otherWindowImages);
        firstView.showWindowImages(refWindowImages);
        tabState = "0";
    }

    @Override
    public void loadGoodDetailPage() {
        // With references and tabState "0", successive calls show references, then real photos,
        // then references again. Without references, every call shows the real photos.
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
        // Requires a successful load and a valid currentIndex, because entities is indexed here
        // without checks.
        secondView.showDetail((entities.get(getCurrentIndex())));
    }

    /**
     * Returns the stored index so callers can use it inline, as the load callback does.
     */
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
                // A cached share URL skips the network. Otherwise the link is fetched, and the
                // callback stores it on the good so later shares reuse it.
                if (!TextUtils.isEmpty(entity.getShareUrl())) {
                    shareGood(entity.getShareUrl());
                } else {
                    // While requesting is set, further share taps do nothing.
                    if (entities != null && !requesting) {
                        requesting = true;
                        firstView.showLoading();
                        repository.getShareLink(firstView.getContext(), 0, entity.getGoodsNo(), new ShareLinkLoadedCallBack(this));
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
            // The share image is the first window image in server order, not in the reordered
            // list. With no images, the image URL stays unset.
            if (windowImages != null && windowImages.size() > 0) {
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
        // Nothing happens before a load or when position is past the end of the list.
        if (entities == null || position >= entities.size()) {
            return;
        }
        // Refreshes the top view, the image lists and the tab, then clears the second view's empty
        // state and fills it with the same good.
        GoodDetailEntity entity = entities.get(getCurrentIndex());
        firstView.showDetail(entity);
        applyGoodDetail(entity);
        secondView.setEmptyState(false);
        loadNextPage();
    }

    @Override
    public void changeCartCount(int count, final boolean addCart) {
        // Checks run in order: no goods loaded, then a count of zero or less, then a missing or
        // out-of-range SKU. Each failure is reported as a message.
        if (entities == null || entities.size() == 0) {
            firstView.showMessage(ResourceUtil.getString2(R.string.please_check_net));
        } else if (count <= 0) {
            firstView.showMessage(ResourceUtil.getString2(R.string.please_add_good_amount));
        } else {
            int index = getCurrentIndex();
            GoodDetailEntity entity = entities.get(index);
            List<SkuEntity> skuEntities = entity.getSkuList();
            if (skuEntities != null && getSkuIndex() != -1 && getSkuIndex() < skuEntities.size()) {
                SkuEntity skuEntity = entity.getSkuList().get(getSkuIndex());
                String merchantNo = entity.getMerchantNo();
                String goodsNo = entity.getGoodsNo();
                double price = entity.getRetailPrice();
                // Only the first good, the one requested by code, sends its share code with the
                // purchase. Other goods send null.
                String goodsCode = index == 0 ? entity.getShareCode() : null;
                List<WannaBuySkuEntity> skuEntities1 = new ArrayList<>();
                // The purchase carries exactly one SKU line, with the chosen quantity.
                skuEntities1.add(new WannaBuySkuEntity(skuEntity.getSkuNo(), skuEntity.getSkuName(), count));
                final WannaBuyEntity wannaBuyEntity = new WannaBuyEntity(merchantNo, goodsNo, price, count, goodsCode, skuEntities1);
                // Add-to-cart and share use the same requesting flag, so a pending call of either
                // kind blocks this one.
                if (!requesting) {
                    requesting = true;
                    firstView.showLoading();
                    if (addCart) {
                        repository.addToCart(getContext(), wannaBuyEntity, new AddToCartCallBack(this));
                    } else {
                        // Buy-now opens the confirm-order screen directly, so the flag and the
                        // loading indicator are reset here instead of in a callback.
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

    /**
     * Handles the detail fetch. goodsCode is the code that was requested.
     */
    static class GoodDetailLoadedCallBack implements DefaultPresenterCallBack<List<GoodDetailEntity>> {
        final GoodDetailPresenter presenter;
        final String goodsCode;

        GoodDetailLoadedCallBack(GoodDetailPresenter presenter, String goodsCode) {
            this.presenter = presenter;
            this.goodsCode = goodsCode;
        }

        @Override
        public void onSuccess(List<GoodDetailEntity> entities) {
            // Keeps the first good whatever its status and drops every later good that is not
            // status "2". Later goods that are kept lose their share code. For statuses 3,2,1,2,
            // goods 0, 1 and 3 remain.
            Iterator<GoodDetailEntity> iterator = entities.iterator();
            int position = 0;
            {
                for (; iterator.hasNext(); ) {//定义迭代器 遍历集合并移除符合条件的元素
                    GoodDetailEntity entity = iterator.next();
                    if (!TextUtils.equals(entity.getGoodsStatus(), "2")) {
                        if (position > 0) {
                            iterator.remove();
                        }
                    } else {//正常
                        if (position > 0) {
                            //不是第一个元素即不是需要分享的元素，其ShareCode置空
                            entity.setShareCode(null);
                        }
                    }
                    position++;
                }
            }

            // The filtered list is stored before any view update, so the view calls below can read
            // it.
            this.presenter.entities = entities;
            this.presenter.firstView.hideLoading();
            if (entities.size() > 0) {
                GoodDetailEntity entity = entities.get(this.presenter.setCurrentIndex(0));
                // Only the first good gets the requested code as its share code.
                entity.setShareCode(this.goodsCode);
                this.presenter.firstView.showDetail(entity);
            } else {
                // A null entity makes the first view show the expired layout.
                this.presenter.firstView.showDetail(null);
            }
            // Image lists and the tab are filled only when a current good is set.
            if (this.presenter.getCurrentIndex() != -1) {
                this.presenter.applyGoodDetail(entities.get(this.presenter.getCurrentIndex()));
            }
        }

        @Override
        public void onError(String message) {
            // On error, entities and currentIndex keep their previous values.
            this.presenter.firstView.hideLoading();
            this.presenter.firstView.showMessage(message);
        }
    }

    static class ShareLinkLoadedCallBack implements DefaultPresenterCallBack<String> {
        final GoodDetailPresenter presenter;

        ShareLinkLoadedCallBack(GoodDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(String shareUrl) {
            onShareUrlLoaded(shareUrl);
        }

        /**
         * The URL is cached on the current good before sharing, so the next shareGood takes the
         * branch that skips the network.
         */
        public void onShareUrlLoaded(String shareUrl) {
            this.presenter.requesting = false;
            this.presenter.firstView.hideLoading();
            this.presenter.entities.get(this.presenter.getCurrentIndex()).setShareUrl(shareUrl);
            this.presenter.shareGood(shareUrl);
        }

        @Override
        public void onError(String message) {
            // Clearing requesting on error lets the user try again.
            this.presenter.requesting = false;
            this.presenter.firstView.hideLoading();
            this.presenter.firstView.showMessage(message);
        }
    }

    static class AddToCartCallBack implements DefaultPresenterCallBack<AddInCartEntity> {
        final GoodDetailPresenter presenter;

        AddToCartCallBack(GoodDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(AddInCartEntity addInCartEntity) {
            this.presenter.requesting = false;
            this.presenter.firstView.showMessage(ResourceUtil.getString2(R.string.add_cart_success));
            this.presenter.firstView.hideLoading();
            if (this.presenter.editDialog != null) {
                this.presenter.editDialog.dismiss();
            }
            // Tells subscribers on the default EventBus that the cart changed.
            EventBus.getDefault().post(new UpdateShoppingCart());
        }

        @Override
        public void onError(String message) {
            this.presenter.requesting = false;
            this.presenter.firstView.hideLoading();
            this.presenter.firstView.showMessage(message);
        }
    }
}
