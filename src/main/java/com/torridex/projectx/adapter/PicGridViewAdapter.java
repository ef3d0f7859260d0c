package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ImageUtil;

import java.util.List;

public class PicGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, which gives an empty grid.
     */
    private List<String> pics;
    private LayoutInflater inflater;

    public PicGridViewAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int i) {
        return pics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The inflated root is cast to ImageView below, so the root of item_simpledrawee must
            // be an image view.
            view = inflater.inflate(R.layout.item_simpledrawee, viewGroup, false);
        }
        String url = pics.get(i);
        StringBuilder sb = new StringBuilder();
        // Paths that are not http URLs are local files
        if(url.startsWith("http://") || url.startsWith("https://")) {
            sb.append(url);
        }else {
            sb.append("file://");
            sb.append(url);
        }


        // A new ImageUtil is made on every bind.
        ImageUtil imageUtil = new ImageUtil(context);
        imageUtil.loadImage(sb.toString(), (ImageView) view);

        return view;
    }
}
