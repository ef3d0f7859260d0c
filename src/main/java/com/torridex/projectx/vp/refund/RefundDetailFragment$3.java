package com.torridex.projectx.vp.refund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * Opens the photo pager at the tapped position with the delete flag set to true. Any exception
 * from starting the activity is printed and swallowed, so a tap cannot crash the screen.
 */
class RefundDetailFragment$3 implements AdapterView.OnItemClickListener {
    final RefundDetailFragment fragment;
    final ArrayList photos;

    RefundDetailFragment$3(RefundDetailFragment fragment, ArrayList photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this.fragment.getContext(), PhotoPagerActivity.class);
            intent.putExtra("current_item", position);
            intent.putExtra("photos", this.photos);
            intent.putExtra("show_delete", true);
            this.fragment.startActivity(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
