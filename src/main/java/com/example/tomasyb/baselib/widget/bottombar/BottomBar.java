package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of BottomBarTab items of equal width. The first added tab starts selected.
 * setCurrentItem (and a tap on another tab) selects the tab and reports it to the listener;
 * a tap on the current tab reports a reselection.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mCurrentPosition) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                } else {
                    setCurrentItem(position);
                }
            }
        });
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    /** Selects the tab at position and fires onTabUnselected / onTabSelected. */
    public void setCurrentItem(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
            mListener.onTabSelected(position, prePosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }
}
