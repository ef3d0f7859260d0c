/*
 * Supplies the pages of a ViewPager on the goods detail screen. The last page is a spec list and
 * the earlier pages are image lists. With three pages the order is reference images, objective
 * images, specs; with two it is objective images, specs. Each page view is inflated once and
 * cached by position. instantiateItem adds the cached view and rebinds its data on every call, and
 * destroyItem only detaches it. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page, which is how data passed to setDetail appears.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.AttrEntity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.ObjectiveImageEntity;
import com.torridex.projectx.utils.EmptyViewHelper;
import com.torridex.projectx.utils.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 商品详情界面适配器
 */
public class GoodDetailPagerAdapter extends PagerAdapter {
    /**
     * Holds page views by position for the adapter's whole life, so a page that is destroyed and
     * later reinstantiated reuses its view.
     */
    private SparseArray<View> views = new SparseArray<>();

    private GoodDetailEntity detail;

    /**
     * Every inflation and adapter creation reads the Context through this weak reference.
     */
    private WeakReference<Context> contextRef;

    /**
     * Set once in the constructor; setDetail does not change it.
     */
    private int pageCount;

    private SpecAdapter specAdapter;
    private GoodImagesAdapter objectiveImagesAdapter;
    private GoodImagesAdapter referImagesAdapter;

    public void setDetail(GoodDetailEntity detail) {
        // Only replaces the data. notifyDataSetChanged must follow for the pages to rebind, and
        // the page count stays as it was at construction.
        this.detail = detail;
    }

    public GoodDetailPagerAdapter(Context context, GoodDetailEntity detail) {
        this.contextRef = new WeakReference<>(context);
        this.detail = detail;
        // The constructor requires a non-null detail with a non-null reference image list. For
        // example, one reference image gives 3 pages and none gives 2.
        if (detail.getReferImageList().size() > 0) {
            pageCount = 3;
        } else {
            pageCount = 2;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object ? true : false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view == null) {
            // The last position is always the spec page, whatever the page count.
            if (position == pageCount - 1) {
                view = View.inflate(contextRef.get(), R.layout.view_detail_spec_list, null);
            } else {
                view = View.inflate(contextRef.get(), R.layout.view_detail_objective_list, null);
            }
            views.put(position, view);
        }
        // Views are appended; the pager orders them by page.
        container.addView(view);

        if (position == pageCount - 1) {
            List<AttrEntity> attrList = detail.getAttrList();
            ListView vlv_detail_attr = (ListView) view.findViewById(R.id.vlv_detail_attr);
            vlv_detail_attr.setTag("spec");

            //过滤 null
            Iterator<AttrEntity> it = attrList.iterator();
            AttrEntity bean;
            // Removes every attribute whose value text is empty from the detail's own list, so
            // later binds see the already filtered list. For example, [size:"", colour:"red"]
            // becomes [colour:"red"].
            while (it.hasNext()) {
                bean = it.next();
                if (TextUtils.isEmpty(bean.getAttrValText())) {
                    it.remove();
                }
            }

            // When attributes remain, they go to the spec adapter; otherwise the list shows the
            // "merchant has not uploaded spec" message.
            if (attrList == null || attrList.size() != 0) {
                // The spec adapter is created on the first bind, and later binds pass the filtered
                // list to it through setItems.
                if (specAdapter == null) {
                    specAdapter = new SpecAdapter(attrList);
                    vlv_detail_attr.setAdapter(specAdapter);
                    vlv_detail_attr.setHeaderDividersEnabled(true);
                    vlv_detail_attr.setFooterDividersEnabled(false);
                } else {
                    specAdapter.setItems(attrList);
                }
            } else {
                new EmptyViewHelper(vlv_detail_attr, ResourceUtil.getString2(R.string.merchant_has_not_upload_spec));
            }

        } else {
            ListView vlv_detail_image_list = (ListView) view.findViewById(R.id.vlv_detail_image_list);
            // Maps position to list. With 3 pages, 0 is reference images and 1 is objective
            // images; with 2 pages, 0 is objective images.
            if (position == 0 && pageCount == 3) {
                // The tags "ref", "obj" and "spec" mark which data each page's ListView shows.
                vlv_detail_image_list.setTag("ref");

                List<ObjectiveImageEntity> referImageList = detail.getReferImageList();
                // The page's root view is cast to MultipleStatusView, so the root of the
                // image-list layout must be that type.
                MultipleStatusView multipleStatusView = (MultipleStatusView) view;
                bindImageList(multipleStatusView, vlv_detail_image_list, referImagesAdapter, referImageList);
            } else if ((position == 0 && pageCount == 2) || (position == 1 && pageCount == 3)) {
                vlv_detail_image_list.setTag("obj");

                List<ObjectiveImageEntity> objectiveImageList = detail.getObjectiveImageList();
                MultipleStatusView multipleStatusView = (MultipleStatusView) view;
                bindImageList(multipleStatusView, vlv_detail_image_list, objectiveImagesAdapter, objectiveImageList);
            }
        }

        return view;
    }

    private void bindImageList(final MultipleStatusView multipleStatusView, ListView vlv_detail_image_list,
                               GoodImagesAdapter adapter, List<ObjectiveImageEntity> imageList) {
        // A non-empty list either gets a new adapter, when the given one is null, or replaces the
        // given adapter's items.
        if (imageList.size() > 0) {
            if (adapter == null) {
                adapter = new GoodImagesAdapter(imageList, contextRef.get());
                vlv_detail_image_list.setAdapter(adapter);
                vlv_detail_image_list.setHeaderDividersEnabled(true);
                vlv_detail_image_list.setFooterDividersEnabled(false);
            } else {
                adapter.setItems(imageList);
            }

            multipleStatusView.e();
        } else {
            // An empty list shows the "merchant has not uploaded objective images" message through
            // EmptyViewHelper.
            new EmptyViewHelper(vlv_detail_image_list, ResourceUtil.getString2(R.string.merchant_has_not_upload_obj_image));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container and stays in the cache for the next
        // instantiateItem.
        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and reinstantiate all
        // pages.
        return POSITION_NONE;
    }

}
