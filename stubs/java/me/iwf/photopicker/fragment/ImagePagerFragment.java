// Stand-in for the PhotoPicker library class me.iwf.photopicker.fragment.ImagePagerFragment: not
// served by any registry; the app shows it (vp/inote/SendHNoteActivity, through its subclass
// ImagePagerDitalFragment), and the pager activities of this library host it. Its views are built
// in code.
package me.iwf.photopicker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images, one full-screen image per page. The images (file paths or web addresses)
 * and the first page come from the arguments {@link #ARG_PATH} and {@link #ARG_CURRENT_ITEM}.
 */
public class ImagePagerFragment extends Fragment {

    public static final String ARG_PATH = "PATHS";
    public static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";

    private final ArrayList<String> paths = new ArrayList<>();
    private ViewPager viewPager;
    private int currentItem;

    public static ImagePagerFragment newInstance(List<String> paths, int currentItem) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(arguments(paths, currentItem));
        return fragment;
    }

    /**
     * The arguments that make a pager over paths, opening on currentItem.
     */
    public static Bundle arguments(List<String> paths, int currentItem) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATH, paths != null ? new ArrayList<>(paths) : new ArrayList<String>());
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        paths.clear();
        if (args != null && args.getStringArrayList(ARG_PATH) != null) {
            paths.addAll(args.getStringArrayList(ARG_PATH));
            currentItem = args.getInt(ARG_CURRENT_ITEM, 0);
        }
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt(ARG_CURRENT_ITEM, currentItem);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(0xFF000000);
        viewPager.setAdapter(new ImagesAdapter());
        viewPager.setCurrentItem(Math.max(0, Math.min(currentItem, paths.size() - 1)));
        return viewPager;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_CURRENT_ITEM, getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The images shown; after changing the list call notifyDataSetChanged on the pager's adapter.
     */
    public ArrayList<String> getPaths() {
        return paths;
    }

    public int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : currentItem;
    }

    private final class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePagerFragment.this).load(paths.get(position)).into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after a change, so a removed image disappears at once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
