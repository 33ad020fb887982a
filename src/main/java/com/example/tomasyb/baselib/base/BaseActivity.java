/*
 * Runs each screen's setup in onCreate in a fixed order, and releases it in onDestroy. The layout
 * is set before binding, because binding looks views up in the content view. initPresenter and
 * initView run afterwards, so they already see bound fields.
 */
package com.example.tomasyb.baselib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls initPresenter and
 * initView. Subscriptions handed to addDisposable are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added to it later, so addDisposable
        // after onDestroy cancels that subscription at once.
        mDisposables.dispose();
        // Null only if onCreate stopped before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
