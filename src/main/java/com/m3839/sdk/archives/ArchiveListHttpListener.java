/*
 * Turns an archive-list HTTP reply into a list of ArchiveData. On code 1000 the data array is
 * parsed by the injected ArchivesApi and passed to loadSuccess; any other code is reported through
 * loadFailure with the reply's msg.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>存档列表HTTP请求监听器实现类</p>
 */
public final class ArchiveListHttpListener implements OnHttpRequestListener {

    public final OnRequestListener callback;

    /**
     * Parsing of the array is delegated here; this class only checks the envelope.
     */
    public final ArchivesApi parser;

    public ArchiveListHttpListener(ArchivesApi parser, ArchiveListRequestListener callback) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onResponseSuccess(String response) throws JSONException {
        JSONObject responseObj = new JSONObject(response);
        int code = responseObj.getInt("code");
        String msg = responseObj.getString("msg");
        if (code == 1000) {
            // optJSONArray yields null when data is absent or not an array, and that null is
            // passed to parseArchiveList as is.
            JSONArray jsonArray = responseObj.optJSONArray("data");
            ArrayList<ArchiveData> archiveList = parser.parseArchiveList(jsonArray);
            if(callback != null) {
                callback.loadSuccess(archiveList);
            }
        } else {
            // Routed through the same method used for transport errors.
            onResponseError(code, msg);
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        if(callback != null) {
            callback.loadFailure(code, msg);
        }
    }
}
