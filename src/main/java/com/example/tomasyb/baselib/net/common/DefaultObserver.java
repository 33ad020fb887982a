package com.example.tomasyb.baselib.net.common;

import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of an API answer. Every answer reaches onSuccess, whatever its code (the callers test
 * getCode() == 0 themselves and show getMessage() otherwise); a failed request reaches onFail with
 * a readable text. onFinish runs after either.
 */
public abstract class DefaultObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else if (e instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else {
            message = "请求失败";
        }
        onFail(message);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public void onFail(String message) {
        ToastUtils.showShortCenter(message);
    }

    public void onFinish() {
    }
}
