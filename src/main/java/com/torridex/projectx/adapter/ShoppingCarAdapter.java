/*
 * Binds a merchant-grouped shopping cart to a swipe-menu expandable list, with each
 * ShoppingCartData as a group row and each entry of its goods list as a child row. Clicks on the
 * group, child and bottom select-all icons all reach the shared onClick. It finds the item from
 * the view tag and lets ShoppingCartBiz update the selection flags in cartData. It then reports
 * select-all state and totals to the listener and redraws. Quantity edits and deletes go to the
 * presenter, and each group's allLayoutOpen flag switches its rows between edit controls and
 * normal controls.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.widget.swipemenu.BaseSwipeMenuExpandableListAdapter;
import com.torridex.commonlibrary.widget.swipemenu.ContentViewWrapper;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableListView;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;
import com.torridex.projectx.entity.ShoppingCartSkuEntity;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.shoppingcart.ShoppingCarContract;
import com.torridex.projectx.vp.shoppingcart.ShoppingCartBiz;
import com.torridex.projectx.widget.AddSubOneEditText;
import com.torridex.projectx.widget.dialog.CarListDialog;

import java.util.List;

public class ShoppingCarAdapter extends  BaseSwipeMenuExpandableListAdapter implements View.OnClickListener {
    /**
     * Taken from the parent on the first getGroupContentView call, so it is null until a group row
     * has been built; the delete-icon touch handler checks for that.
     */
    SwipeMenuExpandableListView listView;
    List<ShoppingCartData> cartData;
    Context context;
    ShoppingCarContract.ShoppingCartView cartView;
    ShoppingCarContract.Presenter presenter;
    /**
     * Replaced by the return value of each ShoppingCartBiz toggle in onClick, then pushed to the
     * listener by notifySelectAllChanged.
     */
    private  boolean  allSelected=false;
    /**
     * Optional receiver of totals and select-all changes; every call site checks it for null
     * first.
     */
    private OnShoppingCartChangeListener listener;



    /**
     * The list is stored by reference, so changes ShoppingCartBiz or the caller make to cartData
     * appear on the next notifyDataSetChanged.
     */
    public ShoppingCarAdapter(Context context,ShoppingCarContract.ShoppingCartView cartView,ShoppingCarContract.Presenter presenter, List<ShoppingCartData> cartData) {
        this.context = context;
        this.cartView = cartView;
        this.presenter = presenter;
        this.cartData=cartData;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list never asks for rows from it.
        return cartData!=null?cartData.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goods list is null is shown with no child rows.
        return cartData.get(groupPosition).getCartGoodsList() !=null?cartData.get(groupPosition).getCartGoodsList().size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartData!=null?cartData.size():0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartData.get(groupPosition).getCartGoodsList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: removing an item
        // shifts the ids of all rows after it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isGroupSwipeEnabled(int groupPosition) {
        // Only child rows swipe open a menu; group rows never do.
        return false;
    }

    @Override
    public boolean isChildSwipeEnabled(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public ContentViewWrapper getGroupContentView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        boolean resuse;
        if(listView == null) {
            listView = (SwipeMenuExpandableListView) parent;
        }

        // On a fresh inflate the views are looked up once and cached in the holder tag, and
        // resuse=false tells the ContentViewWrapper that the view is new.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.carlist_group_item_layout, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.merchantNameText = (TextView) convertView.findViewById(R.id.tv_merchantName);
            groupViewHolder.completeText = (TextView) convertView.findViewById(R.id.tvComplete);
            groupViewHolder.checkImage = (ImageView) convertView.findViewById(R.id.mGroupImage);
            groupViewHolder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.cb_rel);
            groupViewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.ivDelete);
            groupViewHolder.divider = convertView.findViewById(R.id.mLine);
            convertView.setTag(groupViewHolder);
            resuse = false;
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            resuse = true;
        }

        // Held final so the touch and click listeners below act on this group even after the row
        // view is recycled.
        final  ShoppingCartData data = cartData.get(groupPosition);
        boolean groupSelected = data.isGroupSelected();
        ShoppingCartBiz.setCheckIcon(groupSelected,groupViewHolder.checkImage);
        // The position in the tag is read back in onClick's mGroupImage case, because the shared
        // listener has no other way to know which group was tapped.
        groupViewHolder.checkImage.setTag(groupPosition);
        groupViewHolder.checkImage.setOnClickListener(this);
        groupViewHolder.merchantNameText.setText(data.getMerchantName());
        groupViewHolder.merchantNameText.setOnClickListener(this);

        // In edit mode the "complete" text takes the place of the delete icon.
        if(data.isAllLayoutOpen()) {
            groupViewHolder.deleteImage.setVisibility(View.GONE);
            groupViewHolder.completeText.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.deleteImage.setVisibility(View.VISIBLE);
            groupViewHolder.completeText.setVisibility(View.GONE);
        }

        // The first group hides its divider so no line appears above the list.
        if(groupPosition == 0) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind because recycled views would otherwise keep
        // listeners tied to an earlier group.
        groupViewHolder.deleteImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean pstion=false;
                // Edit mode starts only while no child row is swiped open (getOpenedPosition() <
                // 0); returning true then consumes the touch, otherwise it is passed on.
                if(listView != null && listView.getOpenedPosition()<0) {
                    data.setAllLayoutOpen(true);//组布局设为展开状态
                    listView.setHasSwipeOpened(true);
                    notifyDataSetChanged(false);
                    pstion=true;
                }
                return pstion;
            }
        });
        //点击“完成”，组布局退出编辑状态
        groupViewHolder.completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setAllLayoutOpen(false);
                //仍有展开的组布局时保持列表的展开状态
                listView.setHasSwipeOpened(ShoppingCartBiz.hasLayoutOpen(cartData));
                notifyDataSetChanged(false);
            }
        });

        return new ContentViewWrapper(convertView,resuse);
    }

    @Override
    public ContentViewWrapper getChildContentView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        boolean resuse;
        if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.catlist_child_item_layout, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.checkLayout=  (RelativeLayout) convertView.findViewById(R.id.cbRel);
            childViewHolder.checkImage = (ImageView) convertView.findViewById(R.id.mChildImage);
            childViewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.ivPhoto);
            childViewHolder.colorText = (TextView) convertView.findViewById(R.id.tvColor);
            childViewHolder.goodsNameText = (TextView) convertView.findViewById(R.id.tvGoodsName);
            childViewHolder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
            childViewHolder.sizeText = (TextView) convertView.findViewById(R.id.tvSize);
            childViewHolder.invalidText = (TextView) convertView.findViewById(R.id.tvInvalidation);
            childViewHolder.addSubView = (AddSubOneEditText) convertView.findViewById(R.id.mAddSubView);
            childViewHolder.deleteText = (TextView) convertView.findViewById(R.id.tvDelete);
            childViewHolder.lastDivider = convertView.findViewById(R.id.mLastView);
            convertView.setTag(childViewHolder);
            resuse = false;
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            resuse = true;
        }

        // Cast because the goods list is read back as plain Object entries.
        final ShoppingCartGoodsEntity goods = (ShoppingCartGoodsEntity) cartData.get(groupPosition).getCartGoodsList().get(childPosition);

        boolean childSelected = goods.isChildSelected();
        // The tag packs both positions as "group,child", for example "1,3", which onClick splits
        // on the comma.
        childViewHolder.checkImage.setTag(groupPosition+","+childPosition);
        ShoppingCartBiz.setCheckIcon(childSelected, childViewHolder.checkImage);
        childViewHolder.checkImage.setOnClickListener(this);

        Glide.with(context).load(goods.getPicUrl()).into( childViewHolder.goodsImage);
        childViewHolder.colorText.setText(StringUtils.concat("颜色:",goods.getColor()));
        childViewHolder.goodsNameText.setText(goods.getGoodsName());

        // Only the first SKU supplies size, price and the quantity stepper, and this is skipped
        // when the SKU list is null or empty.
        if(goods.getSkuList()!=null &&!goods.getSkuList().isEmpty()){
            final  ShoppingCartSkuEntity sku = goods.getSkuList().get(0);
            childViewHolder.sizeText.setText(StringUtils.concat("尺码:",sku.getSkuName()));
            childViewHolder.priceText.setText(StringUtils.concat("￥",goods.getPrice()));
            childViewHolder.addSubView.setEditText(sku.getSpotQuantity());
            bindQuantityControls(childViewHolder.addSubView, sku, goods);
        }


        // Only goods with status "2" get a visible check icon and a picture that opens the detail
        // page for their goodsNo. Other goods show the invalid label, and their click listener is
        // cleared so a recycled view cannot open an older item.
        if ("2".equals(goods.getGoodsStatus())) {
            childViewHolder.invalidText.setVisibility(View.INVISIBLE);
            childViewHolder.checkImage.setVisibility(View.VISIBLE);
            childViewHolder.goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra("goodsNo", goods.getGoodsNo());
                    context.startActivity(intent);
                }
            });
        } else {
            childViewHolder.invalidText.setVisibility(View.VISIBLE);
            childViewHolder.checkImage.setVisibility(View.INVISIBLE);
            childViewHolder.goodsImage.setOnClickListener(null);
        }

        // INVISIBLE rather than GONE keeps the stepper's space while the delete text shows, so the
        // row keeps its layout.
        if(cartData.get(groupPosition).isAllLayoutOpen()) {
            childViewHolder.deleteText.setVisibility(View.VISIBLE);
            childViewHolder.addSubView.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.deleteText.setVisibility(View.GONE);
            childViewHolder.addSubView.setVisibility(View.VISIBLE);
        }

        //子布局中删除点击事件
        childViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter performs the delete, using the cart view's context rather than the
                // adapter's.
                presenter.deleteGoods(cartView.getContext(),goods);
            }
        });

        // The last child hides its bottom divider.
        if(isLastChild){
            childViewHolder.lastDivider.setVisibility(View.GONE);
        }else {
            childViewHolder.lastDivider.setVisibility(View.VISIBLE);
        }
        return new ContentViewWrapper(convertView,resuse);
    }



    /**
     * Each button reads the current count from the displayed text, not from the SKU, and sends
     * both the old and new count to the presenter. The text field is made non-focusable so that a
     * tap opens the number dialog instead of the keyboard.
     */
    private void bindQuantityControls(final AddSubOneEditText text, final ShoppingCartSkuEntity data, final ShoppingCartGoodsEntity skuEntity) {
        text.getEditText().setFocusable(false);
        text.getReduceTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, text "3" requests 3 → 2; a value of 1 or less only shows the
                // at-least-one message, and no loading is started.
                int qty = Integer.valueOf(text.getEditText().getText().toString());
                if (qty<=1){
                    cartView.showMessage("至少订购1件商品");
                } else {
                    cartView.showLoading();
                    int newQty = qty - 1;
                    if (newQty > 0) {
                        presenter.updateGoodsNum(context, skuEntity.getGoodsNo(), data.getSkuNo(), data.getSkuName(), qty, newQty, skuEntity);
                    }
                }
            }
        });
        text.getAddTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading starts before the parse, and there is no upper limit here; "3" becomes a
                // request for 3 → 4.
                cartView.showLoading();
                int qty = Integer.valueOf(text.getEditText().getText().toString());

                int newQty = qty + 1;
                presenter.updateGoodsNum(context, skuEntity.getGoodsNo(), data.getSkuNo(), data.getSkuName(), qty, newQty, skuEntity);

            }
        });
        text.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the currently displayed count.
                final CarListDialog couponStoreDialog=new CarListDialog(context,text.getEditText().getText().toString());
                couponStoreDialog.showDialog();
                couponStoreDialog.setCanceledOnTouchOutside(false);
                couponStoreDialog.setCallback(new CarListDialog.CallBackInterface() {
                    @Override
                    public void onConfirm(String num) {
                        // Parsed as Long for the check, so "0" shows the minimum message; a valid
                        // value such as "5" requests an update from the SKU's spotQuantity to 5.
                        Long numLong=Long.valueOf(num);
                        if (numLong < 1) {
                            cartView.showMessage("至少订购1件商品");
                        } else {
                            cartView.showLoading();
                            presenter.updateGoodsNum(context, skuEntity.getGoodsNo(), data.getSkuNo(), data.getSkuName(), Integer.valueOf(data.getSpotQuantity()), Integer.valueOf(num), skuEntity);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the bottom select-all box and every row icon, and the view id
        // selects the case.
        switch (v.getId()){
            //底部全选
            case R.id.select_all_checkbox:
                // The clicked view is passed to ShoppingCartBiz as an ImageView together with the
                // current state; its result becomes the new select-all state. Only totals are sent
                // to the listener here.
                allSelected=ShoppingCartBiz.toggleAllSelected(cartData,allSelected,(ImageView) v);
                notifyCartTotals();
                notifyDataSetChanged();
                break;
            //组全选
            case R.id.mGroupImage:
                int pstion=Integer.valueOf(String.valueOf(v.getTag()));
                // Toggling a group can change the overall select-all state, so the listener hears
                // about that before the totals are recalculated and the list redraws.
                allSelected=ShoppingCartBiz.toggleGroupSelected(cartData,pstion);
                notifySelectAllChanged();
                notifyCartTotals();
                notifyDataSetChanged();
                break;
            case R.id.mChildImage:
               String  tag=String.valueOf(v.getTag());
                // Tags without a comma are ignored, so a malformed tag does nothing.
                if(tag.contains(",")){
                     String [] s=tag.split(",");
                    int groupPosition=Integer.parseInt(s[0]);
                    int   childPosition=Integer.parseInt(s[1]);
                    allSelected=ShoppingCartBiz.toggleGoodsSelected(cartData,groupPosition,childPosition);
                    notifySelectAllChanged();
                    notifyCartTotals();
                    notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Nothing is sent when no listener is set or ShoppingCartBiz returns null. Otherwise totals[0]
     * and totals[1] go out as total count and selected count.
     */
    public void  notifyCartTotals(){
        String[] totals = ShoppingCartBiz.calculateTotals(cartData);
        if(listener!=null&&totals!=null){
            listener.onTotalsChanged(totals[0],totals[1]);
        }
    }

    private void notifySelectAllChanged() {
        if (listener != null) {
            listener.onSelectAllChanged(allSelected);
        }
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen hosting the cart so it can update its summary bar and select-all
     * icon.
     */
    public interface OnShoppingCartChangeListener{
        void onTotalsChanged(String totalCount,String selectCount);
        void onSelectAllChanged(boolean allSelected);
    }
    /**
     * Non-static, so each holder keeps a reference to its adapter; its fields are filled once when
     * the row is inflated.
     */
    public   class  ChildViewHolder {
        public ImageView goodsImage;
        public ImageView checkImage;
        RelativeLayout checkLayout;//子点击布局
        TextView invalidText;
        TextView goodsNameText;
        TextView colorText;
        TextView sizeText;
        TextView priceText;
        AddSubOneEditText addSubView;
        TextView deleteText;
        View lastDivider;
    }

    /**
     * Holds the group row's views, looked up once at inflation and reused on later binds.
     */
    public  static class  GroupViewHolder {
        public TextView merchantNameText;
        public ImageView checkImage;
        public TextView completeText;
        public RelativeLayout checkLayout;
        public ImageView deleteImage;
        public View divider;
    }



}
