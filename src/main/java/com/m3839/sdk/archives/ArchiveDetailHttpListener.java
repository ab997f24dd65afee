/*
 * Turns a single-archive HTTP reply into an ArchiveData. Code 1000 parses the data object and
 * passes it to loadSuccess; any other code goes to loadFailure with the reply's msg.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>存档详情HTTP请求监听器实现类</p>
 */
public final class ArchiveDetailHttpListener implements OnHttpRequestListener {

    /**
     * May be null, in which case both outcomes are dropped.
     */
    public final OnRequestListener callback;

    public ArchiveDetailHttpListener(ArchiveDetailRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseSuccess(String response) throws JSONException {
        JSONObject responseObj = new JSONObject(response);
        // getInt and getString throw JSONException if code or msg is missing, so such a reply
        // never reaches loadFailure here.
        int code = responseObj.getInt("code");
        String msg = responseObj.getString("msg");
        if (code == 1000) {
            JSONObject dataObj = responseObj.getJSONObject("data");
            ArchiveData archivesData = ArchiveData.parse(dataObj);
            if (callback != null) {
                callback.loadSuccess(archivesData);

            }
        } else {
            // Server error codes share the path used for transport errors.
            onResponseError(code, msg);
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        if (callback != null) {
            callback.loadFailure(code, msg);
        }
    }
}
