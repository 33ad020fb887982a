/*
 * Builds a title bar entirely in code from three text views placed by RelativeLayout rules: a back
 * glyph pinned left, a single-line title centred in the whole bar, and a menu pinned right. Click
 * handlers read the listener fields at tap time, so listeners can be set or replaced any time
 * after construction. When no back listener is set, the handler walks the view's context wrappers
 * to reach the hosting activity.
 */
package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a back control on the left, a centred title and a menu on the right.
 * By default the back control is shown and the menu hidden. setBackHidden(true) and
 * setMenuHidden(true) SHOW the control (the polarity the app's screens rely on).
 * Without a back listener a back tap finishes the host activity.
 */
public class HeadView extends RelativeLayout {

    public interface OnBackListener {
        void onBack(View v);
    }

    public interface OnMenuListener {
        void onClickMenu(View view);
    }

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private OnBackListener mBackListener;
    private OnMenuListener mMenuListener;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 48dp minimum matches the fixed 48dp height of the back and menu views, so the bar is
        // never shorter than its tap targets.
        setMinimumHeight(dp(48));

        mBack = new TextView(context);
        mBack.setText("\u2039");
        mBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBack.setTextColor(Color.parseColor("#333333"));
        mBack.setGravity(Gravity.CENTER);
        mBack.setPadding(dp(15), 0, dp(15), 0);
        // Wrap width with 15dp padding on each side makes the tappable area the glyph plus that
        // padding, at a fixed 48dp height.
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(mBack, backLp);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that is set replaces the default finish entirely.
                if (mBackListener != null) {
                    mBackListener.onBack(v);
                } else {
                    // If no Activity is reachable through the context chain, the tap does nothing.
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred against the whole bar rather than between the side views, so it
        // stays in the middle whether or not back or menu is visible.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleLp);

        mMenu = new TextView(context);
        mMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMenu.setTextColor(Color.parseColor("#333333"));
        mMenu.setGravity(Gravity.CENTER);
        mMenu.setPadding(dp(15), 0, dp(15), 0);
        // GONE rather than INVISIBLE, so the hidden menu takes no layout space.
        mMenu.setVisibility(GONE);
        LayoutParams menuLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        menuLp.addRule(ALIGN_PARENT_RIGHT);
        menuLp.addRule(CENTER_VERTICAL);
        addView(mMenu, menuLp);
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a menu listener, taps on the menu are ignored.
                if (mMenuListener != null) {
                    mMenuListener.onClickMenu(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** true shows the back control, false hides it. */
    public void setBackHidden(boolean show) {
        mBack.setVisibility(show ? VISIBLE : GONE);
    }

    /** true shows the menu, false hides it. */
    public void setMenuHidden(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMenuTextDrawableLeft(int drawableRes) {
        // The resource id goes in the left slot and zeros clear the other three; passing 0 here
        // removes the left drawable as well.
        mMenu.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setBackListener(OnBackListener listener) {
        mBackListener = listener;
    }

    public void setMenuListener(OnMenuListener listener) {
        mMenuListener = listener;
    }

    private Activity findActivity() {
        Context context = getContext();
        // An Activity is itself a ContextWrapper, so it is checked before unwrapping. The loop
        // stops with null at the first base context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel like SizeUtils.dp2px, but uses this view's resources rather
        // than the system's.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
