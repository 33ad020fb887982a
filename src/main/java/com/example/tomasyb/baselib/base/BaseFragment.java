/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout, binds the fields to that
 * view, and runs initPresenter and initView before returning it. Bindings are released in
 * onDestroyView, while subscriptions live until onDestroy. Subscriptions therefore outlive a view
 * that is destroyed and recreated while the fragment itself is kept.
 */
package com.example.tomasyb.baselib.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's tab fragments: inflates getLayoutResource(), binds the views, then calls
 * initPresenter and initView.
 */
public abstract class BaseFragment extends Fragment {

    /** Light typeface for chart labels. */
    protected Typeface mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned view to container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, so code running between onDestroyView and the next
        // onCreateView must not touch them.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed here rather than in onDestroyView, so subscriptions span view recreation.
        mDisposables.dispose();
    }
}
