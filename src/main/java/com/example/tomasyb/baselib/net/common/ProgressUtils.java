package com.example.tomasyb.baselib.net.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.example.tomasyb.baselib.base.AppManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One shared progress dialog. applyProgressBar shows it when a request is subscribed and
 * dismisses it when the request ends or is disposed. The dialog is always handled on the main
 * thread, whatever thread the subscription happens on.
 */
public class ProgressUtils {

    private static ProgressDialog sDialog;

    /**
     * Raw return type on purpose: callers pass either the entity type or the whole
     * BaseResponse type as T, and compose it onto Observable&lt;BaseResponse&lt;X&gt;&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer applyProgressBar(final Activity activity, final boolean showLoading) {
        return new ObservableTransformer<Object, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Object> upstream) {
                if (!showLoading) {
                    return upstream;
                }
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress(activity);
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
        };
    }

    /** Shows the dialog over the top activity. */
    public static void showProgress() {
        showProgress(AppManager.getAppManager().currentActivity());
    }

    public static void showProgress(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()
                        || (sDialog != null && sDialog.isShowing())) {
                    return;
                }
                sDialog = new ProgressDialog(activity);
                sDialog.setMessage("加载中...");
                sDialog.setCanceledOnTouchOutside(false);
                sDialog.show();
            }
        });
    }

    public static void dismissProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sDialog != null) {
                    if (sDialog.isShowing()) {
                        sDialog.dismiss();
                    }
                    sDialog = null;
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
