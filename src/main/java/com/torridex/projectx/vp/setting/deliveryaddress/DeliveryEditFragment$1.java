package com.torridex.projectx.vp.setting.deliveryaddress;

import android.text.TextUtils;
import android.view.View;

import com.torridex.commonlibrary.adapter.OnItemClickListener;

import java.util.List;

/**
 * Click handler for the suggestion list. It indexes the list captured when the popup was built,
 * not the item argument.
 */
class DeliveryEditFragment$1 implements OnItemClickListener<String> {
    final DeliveryEditFragment fragment;
    final List suggestions;

    DeliveryEditFragment$1(DeliveryEditFragment fragment, List suggestions) {
        super();
        this.fragment = fragment;
        this.suggestions = suggestions;
    }

    @Override
    public void onItemClick(View view, int position, String item) {
        fragment.mAddress.setText(((CharSequence) suggestions.get(position)));
        // Moves the cursor to the end of the chosen text.
        if (!TextUtils.isEmpty(fragment.mAddress.getText().toString().toString())) {
            fragment.mAddress.setSelection(fragment.mAddress.getText().toString().toString().length());
        }
        // Closes the popup, destroys the suggestion search, then hides the keyboard.
        fragment.suggestionPopup.dismiss();
        fragment.suggestionSearch.destroy();
        fragment.openNotices();
    }
}
