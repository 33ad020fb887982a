/*
 * Plain AppBarLayout.Behavior with no overrides; the (Context, AttributeSet) constructor lets
 * layout XML attach it, passing attributes to the base class.
 */
package com.dravevel.android.emergency.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * 说明 : AppBarLayout 的滚动行为（设置到 CoordinatorLayout.LayoutParams）
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
