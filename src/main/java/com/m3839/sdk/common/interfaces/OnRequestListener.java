/*
 * Game-facing result callback: either a parsed result object, or a failure code with a message.
 */
package com.m3839.sdk.common.interfaces;

/**
 * <p>请求结果回调接口</p>
 */
public interface OnRequestListener {

    void loadSuccess(Object o);

    void loadFailure(int code, String msg);
}
