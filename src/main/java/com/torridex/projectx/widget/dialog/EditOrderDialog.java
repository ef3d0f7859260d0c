/*
 * Bottom sheet for picking a color, a size and a quantity of a good, then submitting to the cart
 * or to buy now. There is one GoodDetailEntity per color, each with its SkuEntity sizes. Selection
 * state lives in GoodDetailPresenter: the current color index and the sku index. The dialog reads
 * and writes that state through a weak reference, and the constructor registers the dialog with
 * it. onCreateView binds the image, price, color chips and size chips for the current index. A
 * color click resets the sku index to -1 and rebinds all four. A size click restyles only the old
 * and new chips. Submission goes through presenter.changeCartCount.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.SkuEntity;
import com.torridex.projectx.entity.WindowImageEntity;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.gooddetail.GoodDetailContract;
import com.torridex.projectx.vp.gooddetail.GoodDetailPresenter;
import com.torridex.projectx.widget.BGAFlowLayout;
import com.torridex.projectx.widget.SingleAddAndSubView;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;

import java.lang.ref.WeakReference;
import java.util.List;

public class EditOrderDialog extends BaseDialog implements View.OnClickListener, GoodDetailContract.EditDialogView {

    private TextView addButton;
    private ImageView goodImage;
    //显示颜色的布局
    private BGAFlowLayout colorLayout;
    //图片，价格，商品号
    private TextView priceView;
    private TextView goodsWillNoView;
    private ImageView closeButton;
    // 添加相关
    private TextView addCartButton;
    private TextView buyNowButton;
    private LinearLayout buttonContainer;
    private SingleAddAndSubView amountView;
    //view
    private View divider2;
    private View divider3;
    private RelativeLayout sizeContainer;
    private RelativeLayout colorContainer;

    /**
     * Compared with the GoodDetailActivity TYPE constants; it stays 0 until setOrderMode is
     * called.
     */
    private short orderMode;
    private boolean dividersHidden;
    BGAFlowLayout sizeLayout;

    private List<GoodDetailEntity> goodDetails;

    /**
     * Pixel sizes for the chips, loaded in onCreateView before any chip is built.
     */
    private int itemPadding;
    private int minItemWidth;
    private int itemHeight;
    /**
     * Every use calls get() without a null check, so the presenter must stay alive as long as the
     * dialog does.
     */
    WeakReference<GoodDetailPresenter> presenterRef;
    // 关闭按钮的回调，在关闭前调用（如收起键盘）
    private OnBtnLeftClick closeClickListener;

    public void setOnBtnLeftClick(OnBtnLeftClick closeClickListener) {
        this.closeClickListener = closeClickListener;
    }


    @Override
    public void setPresenter(Object presenter) {
        // The argument must be a GoodDetailContract.Presenter, or the cast throws.
        this.attachPresenter((GoodDetailContract.Presenter) presenter);
    }

    public EditOrderDialog(Context context, List<GoodDetailEntity> goodDetails, GoodDetailPresenter presenter) {
        super(context);
        this.goodDetails = goodDetails;
        this.presenterRef = new WeakReference<>(presenter);
        // Registers the dialog so the presenter can reach it; a null presenter throws here.
        this.presenterRef.get().setEditDialog(this);
    }

    // 加入购物车的回调接口
    public interface AddCartClickListener {
        void onAddToCart();
    }

    public void attachPresenter(GoodDetailContract.Presenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public View onCreateView() {
        // Full width, 90% of the height scale, no dimming, anchored to the bottom centre.
        setWidthScale(1f);
        setHeightScale(0.9f);
        setDimEnabled(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(contextRef.get(), R.layout.dialog_edit_inquire, null);

        itemPadding = ResourceUtil.getDimensionOffset(R.dimen.DIMEN_16_0PX);
        minItemWidth = ResourceUtil.getDimensionOffset(R.dimen.DIMEN_130_0PX);
        itemHeight = ResourceUtil.getDimensionOffset(R.dimen.DIMEN_60_0PX);

        divider2 = inflate.findViewById(R.id.v_detail_edit_divider2);
        divider3 = inflate.findViewById(R.id.v_detail_edit_divider3);
        colorContainer = ((RelativeLayout) inflate.findViewById(R.id.rl_edit_color));
        colorContainer = ((RelativeLayout) inflate.findViewById(R.id.rl_edit_color));
        sizeContainer = ((RelativeLayout) inflate.findViewById(R.id.rl_edit_size));
        closeButton = ((ImageView) inflate.findViewById(R.id.iv_detail_edit_close));
        goodImage = ((ImageView) inflate.findViewById(R.id.iv_detail_edit_img));
        amountView = ((SingleAddAndSubView) inflate.findViewById(R.id.sas_detail_amount));
        addButton = ((TextView) inflate.findViewById(R.id.tv_detail_edit_add));
        priceView = ((TextView) inflate.findViewById(R.id.tv_detail_edit_good_price));
        goodsWillNoView = ((TextView) inflate.findViewById(R.id.detail_edit_add_good_will));
        buttonContainer = ((LinearLayout) inflate.findViewById(R.id.ll_detail_edit_btn_container));
        addCartButton = ((TextView) inflate.findViewById(R.id.tv_detail_edit_add_cart));
        buyNowButton = ((TextView) inflate.findViewById(R.id.tv_detail_edit_buy_immediately));
        colorLayout = ((BGAFlowLayout) inflate.findViewById(R.id.bga_detail_edit_color));
        sizeLayout = ((BGAFlowLayout) inflate.findViewById(R.id.bga_detail_edit_size));


        // Binding runs only for a non-empty list and an index below its size; otherwise the
        // layout's default content stays.
        int currentIndex = presenterRef.get().getCurrentIndex();

        if (!(goodDetails == null || goodDetails.size() <= 0 || currentIndex >= goodDetails.size())) {

            //进行载入图片
            loadImage(currentIndex);
            //填充价格，图号
            bindPrice(currentIndex);

            /**
             * 颜色选择
             */
            bindColors(currentIndex);

            /**
             * 填充尺码
             */
            bindSizes(currentIndex);

        }

        return inflate;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch in the top 0.117187 of the display height dismisses the dialog. On a 1920 px
        // tall display that is any Y below about 225 px. The event is still dispatched afterwards.
        if (ev.getY() < displayMetrics.heightPixels * 0.117187) {
            dismiss();
        }
        LogUtil.log("Y", topLayout.getY() + "ll_top.getY()   " + ev.getY() + "event.getY()");
        return super.dispatchTouchEvent(ev);
    }

    private void bindPrice(int position) {
        // An index beyond the list leaves price and number unchanged.
        if (!(goodDetails == null || position >= goodDetails.size())) {
            double retailPrice = goodDetails.get(position).getRetailPrice();
            String goodWill = goodDetails.get(position).getGoodsWillNo();
            priceView.setText(FormatUtil.formatPrice(retailPrice));
            goodsWillNoView.setText(goodWill);
        }
    }

    /**
     * 根据颜色显示图片
     */
    final void loadImage(int position) {

        List<WindowImageEntity> imageEntities;
        String picUrl = null;
        if (!(goodDetails == null || position >= goodDetails.size())) {
            imageEntities = goodDetails.get(position).getWindowImageList();
            if (imageEntities != null && imageEntities.size() > 0) {
                for (WindowImageEntity windowImageEntity : imageEntities) {
                    // The first image whose isRef() is the string "0" is used; if none matches,
                    // picUrl stays null and nothing loads.
                    if (TextUtils.equals(windowImageEntity.isRef(), "0")) {
                        picUrl = windowImageEntity.getPicUrl();
                        break;
                    }

                }
            } else {
                // An empty or null image list returns early, so the previous color's image stays
                // visible.
                return;
            }
            if (!TextUtils.isEmpty(picUrl)) {
                // Shows the placeholder while loading, then the bitmap cropped to fill goodImage.
                Glide.with(getContext()).load(picUrl).asBitmap().centerCrop().placeholder(R.mipmap.default_detail_placeholder).into(goodImage);
            }
        }
    }

    public void bindColors(int position) {
        if (goodDetails == null || position >= goodDetails.size()) return;
        // Chips are built only on the first call; later calls just restyle the existing chips, so
        // a list set afterwards does not add or remove color chips.
        int childCount = colorLayout.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                // findViewWithTag compares with equals, so the boxed Integer index finds the chip
                // whose tag is i.
                TextView childAt = (TextView) colorLayout.findViewWithTag(i);
                if (childAt != null) {
                    styleItem(i, position, childAt);
                }
            }
        } else {
            for (int i = 0; i < goodDetails.size(); i++) {
                final String color = goodDetails.get(i).getColor();
                final TextView textView = new TextView(getContext());
                // The tag is the chip's index into goodDetails; both the click handler and the
                // restyle lookup use it.
                textView.setTag(i);
                textView.setMinWidth(minItemWidth);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
                textView.setPadding(itemPadding, 0, itemPadding, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionOffset(R.dimen.DIMEN_26_0PX));
                styleItem(i, position, textView);
                textView.setText(color);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer tag = (Integer) v.getTag();
                        // Clicking the color already selected does nothing.
                        if (presenterRef.get().getCurrentIndex() == tag) {
                            return;
                        }
                        //设置选中的位置
                        presenterRef.get().setCurrentIndex(tag);
                        //sku位置初始化
                        presenterRef.get().setSkuIndex(-1);

                        //进行 绑定价格
                        bindPrice(tag);
                        //载入图片
                        loadImage(tag);
                        //颜色初始化
                        bindColors(tag);
                        //加载size列表
                        bindSizes(tag);

                        //初始化数量
                        resetAmount();

                        presenterRef.get().setSelectedPosition(tag);
                    }
                });
                colorLayout.addView(textView);
            }
        }
    }

    final void resetAmount() {
        // Called after every color or size change, so the quantity starts again from 1.
        amountView.setSkuStock(1);
    }

    /**
     * 设置选项点击效果
     */
    void styleItem(int index, int position, TextView textView) {
        // The chip whose index equals the selected position gets the theme background with white
        // text; every other chip gets the outlined grey style.
        if (index == position) {
            textView.setTextColor(ResourceUtil.getColor2(R.color.white));
            textView.setBackgroundResource(R.drawable.radius_solid_theme_color);
        } else {
            textView.setTextColor(ResourceUtil.getColor2(R.color.font_secondary_color));
            textView.setBackgroundResource(R.drawable.radius_solid_white_stroke2_999);
        }
    }

    @Override
    public boolean setUpViews() {
        // Listeners are attached only to views that onCreateView found.
        if (addButton != null)
            addButton.setOnClickListener(this);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (buyNowButton != null) {
            buyNowButton.setOnClickListener(this);
        }

        if (addCartButton != null) {
            addCartButton.setOnClickListener(this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_edit_close:
                // The close callback runs before the dialog is dismissed.
                if (closeClickListener != null) closeClickListener.onBtnLeftClick();
                UIUtils.dismissDialog(this);
                break;
            case R.id.tv_detail_edit_add:
                // The single add button follows orderMode: cart mode submits with true, buy-now
                // mode with false, and any other mode does nothing.
                if (orderMode == GoodDetailActivity.TYPE_ADD_CART) {
                    submitOrder(amountView.getSkuStockNum(), true);
                } else if (orderMode == GoodDetailActivity.TYPE_BUY_NOW) {
                    submitOrder(amountView.getSkuStockNum(), false);
                }
                break;
            case R.id.tv_detail_edit_add_cart:
                submitOrder(amountView.getSkuStockNum(), true);
                break;
            case R.id.tv_detail_edit_buy_immediately:
                submitOrder(amountView.getSkuStockNum(), false);
                break;
        }
    }

    private void submitOrder(int skuStockNum, boolean isShow) {
        // isShow is true for add to cart and false for buy now.
        presenterRef.get().changeCartCount(skuStockNum, isShow);
    }

    public void setGoodDetails(List<GoodDetailEntity> goodDetails) {
        // Replaces the list but does not rebind; only later bind calls use it.
        this.goodDetails = goodDetails;
    }


    /**
     * 添加尺码
     */
    public void bindSizes(int position) {
        if (goodDetails == null || position >= goodDetails.size()) return;
        // Unlike the color chips, size chips are rebuilt from scratch on every call.
        sizeLayout.removeAllViews();
        GoodDetailEntity goodDetail = goodDetails.get(position);
        List<SkuEntity> skuList = goodDetail.getSkuList();
        for (int i = 0; i < skuList.size(); i++) {
            SkuEntity skuEntity = skuList.get(i);
            final TextView tv = new TextView(getContext());
            tv.setTag(i);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            tv.setPadding(itemPadding, 0, itemPadding, 0);
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(itemHeight);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionOffset(R.dimen.DIMEN_26_0PX));
            // Read on every pass. Once the first pass repairs it, the later passes see a valid
            // index.
            int skuIndex = presenterRef.get().getSkuIndex();
            if (skuIndex == -1 || skuIndex >= goodDetail.getSkuList().size()) {
                int total = goodDetail.getSkuList().size();
                // The default is the middle size, or the lower middle for an even count. Four
                // sizes give index 1; five give index 2.
                int index = total % 2 == 0 ? total / 2 - 1 : total / 2;
                skuIndex = presenterRef.get().setSkuIndex(index);
            }
            styleItem(i, skuIndex, tv);
            tv.setText(skuEntity.getSkuName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer currentIndex = (Integer) v.getTag();
                    if (presenterRef.get().getSkuIndex() == currentIndex) {
                        return;
                    }
                    int preIndex = presenterRef.get().getSkuIndex();
                    // Chips are added in order after removeAllViews, so the child position equals
                    // the tag.
                    TextView preView = (TextView) sizeLayout.getChildAt(preIndex);
                    TextView currentView = (TextView) sizeLayout.getChildAt(currentIndex);
                    // The indices differ, so the old chip is styled as unselected.
                    styleItem(preIndex, currentIndex, preView);
                    styleItem(currentIndex, currentIndex, currentView);
                    //重置数量
                    resetAmount();
                    presenterRef.get().setSkuIndex(currentIndex);
                }
            });
            sizeLayout.addView(tv);
        }
    }

    public void setOrderMode(short mode) {
        this.orderMode = mode;
        // The two-button bar shows only in TYPE_DEFAULT. buttonContainer comes from onCreateView,
        // so call this after the view exists.
        if (mode == GoodDetailActivity.TYPE_DEFAULT) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
        }

    }


    /**
     * 设置分割线
     */
    public void setDividersHidden(boolean hidden) {
        // Both dividers and the color and size rows are shown or hidden together; the views must
        // already be created.
        dividersHidden = hidden;
        if (dividersHidden) {
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            sizeContainer.setVisibility(View.GONE);
        } else {
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            colorContainer.setVisibility(View.VISIBLE);
            sizeContainer.setVisibility(View.VISIBLE);
        }
    }

}
