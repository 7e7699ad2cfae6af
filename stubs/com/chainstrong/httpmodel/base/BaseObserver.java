/*
 * Stand-in for the HTTP kit's observer, which no package registry serves. It reads the server's
 * envelope {"Result": true|false, "Data": ...} and hands the screens onStart, onSuccess, onFailure
 * and onFinish.
 */
package com.chainstrong.httpmodel.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver implements Observer<String> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    /**
     * Result true gives onSuccess(true, data) and false gives onSuccess(false, message), both as a
     * String: the text of a JSON string, or else the JSON text of Data. A body that is no envelope
     * gives onFailure.
     */
    @Override
    public void onNext(String body) {
        boolean result;
        String data;
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            result = envelope.get("Result").getAsBoolean();
            data = text(envelope.get("Data"));
        } catch (RuntimeException e) {
            onFailure(e, false, "服务器数据格式错误");
            return;
        }
        onSuccess(result, data);
    }

    @Override
    public void onError(Throwable t) {
        boolean isNetWorkError = t instanceof IOException;
        onFailure(t, isNetWorkError, isNetWorkError ? "网络连接失败" : String.valueOf(t.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    private static String text(JsonElement data) {
        if (data == null || data.isJsonNull()) return "";
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) return data.getAsString();
        return data.toString();
    }

    protected void onStart() {
    }

    protected void onSuccess(boolean isSuccess, Object resultBean) {
    }

    protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
    }

    protected void onFinish() {
    }
}
