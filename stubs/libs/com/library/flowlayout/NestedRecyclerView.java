/*
 * Stand-in for the flowlayout library's NestedRecyclerView: a RecyclerView meant to sit inside
 * another scrolling view, so it does not take part in nested scrolling.
 */
package com.library.flowlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
