/*
 * A composite toolbar that inflates a fixed layout into itself and exposes a title, a search area,
 * cart and share toggles and a cart indicator dot through setters. The child views are looked up
 * once in the three-argument constructor, which the shorter constructors chain to. The setters
 * then act on the views found there.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

public class ShoppingSearchBar extends RelativeLayout {

    private TextView titleText;

    private RelativeLayout searchContainer;

    private RelativeLayout menuLayout;

    private RelativeLayout shoppingCartToggle;
    private RelativeLayout shareToggle;
    private View shoppingCartPoint;

    public ShoppingSearchBar(Context context){
        this(context, null);
    }

    public ShoppingSearchBar(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public ShoppingSearchBar(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below can reach them. getViewLayoutId is called here, so a subclass
        // override runs before that subclass's own fields are initialized and must not rely on
        // them.
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        titleText = (TextView) findViewById(R.id.tv_search_mention);
        searchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        shoppingCartToggle = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        shareToggle = (RelativeLayout) findViewById(R.id.rl_share_toggle);
        shoppingCartPoint = findViewById(R.id.v_shoppingcart_point);
    }


    /**
     * A replacement layout must still contain the ids looked up in the constructor, or the
     * matching fields are left null.
     */
    protected int getViewLayoutId() {
        return R.layout.item_shopping_search_bar;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMenuOnClickListener(OnClickListener l) {
        menuLayout.setOnClickListener(l);
    }

    public void setSearchOnClickListener(OnClickListener l) {
        searchContainer.setOnClickListener(l);
    }

    public void setShoppingOnClickListener(OnClickListener l) {
        shoppingCartToggle.setOnClickListener(l);
    }

    public void setShareOnClickListener(OnClickListener l) {
        shareToggle.setOnClickListener(l);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the dot keeps its space and the surrounding views
     * do not shift when it toggles.
     */
    public void setShoppingCartPointVisible(boolean enable) {
        if (enable) {
            shoppingCartPoint.setVisibility(VISIBLE);
        } else {
            shoppingCartPoint.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE report false.
     */
    public boolean isShoppingCartPointVisible() {
        return shoppingCartPoint.getVisibility() == VISIBLE;
    }

}
