/*
 * Draws one tab as a vertical icon-over-label pair and recolours both whenever its selection state
 * or type changes. Every path that can change the colour ends in applyColor. That method reads the
 * current type and the selected flag, so the two can be set in any order.
 */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of BottomBar, built in code: an icon above a title, tinted with the selected or the
 * normal colour. setType("hanzhong") switches to that variant's selected colour.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#1E82F0");
    private static final int COLOR_SELECTED_HANZHONG = Color.parseColor("#E6472E");

    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * Any value other than exactly "hanzhong", including null, keeps the default selected colour.
     */
    private String mType = "";

    public BottomBarTab(Context context, int iconRes, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp values converted by truncation, not rounding; for example 24dp at density
        // 1.5 gives a 36px icon.
        int pad = (int) (5 * density);
        setPadding(0, pad, 0, pad);

        mIcon = new ImageView(context);
        mIcon.setImageResource(iconRes);
        int size = (int) (24 * density);
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = (int) (2 * density);
        addView(mTitle, titleLp);

        // No selection has been set yet, so a new tab starts in the normal colour until BottomBar
        // selects it.
        applyColor();
    }

    public void setType(String type) {
        mType = type;
        applyColor();
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call must come first, because applyColor reads isSelected(), which would
        // otherwise still hold the old state.
        super.setSelected(selected);
        applyColor();
    }

    private void applyColor() {
        int selectedColor = "hanzhong".equals(mType) ? COLOR_SELECTED_HANZHONG : COLOR_SELECTED;
        int color = isSelected() ? selectedColor : COLOR_NORMAL;
        // The colour filter tints the whole icon with one colour, replacing the drawable's own
        // colours while keeping its shape.
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }
}
