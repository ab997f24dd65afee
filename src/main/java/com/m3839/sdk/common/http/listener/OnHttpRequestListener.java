/*
 * Receives a raw response body or an error code and message; ArchivesApi.post turns a
 * JSONException thrown on success into an error.
 */
package com.m3839.sdk.common.http.listener;

import org.json.JSONException;

/**
 * <p>HTTP请求回调接口</p>
 */
public interface OnHttpRequestListener {

    void onResponseSuccess(String response) throws JSONException;

    void onResponseError(int code, String msg);
}
