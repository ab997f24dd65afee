/*
 * Sends the three archive requests as URL-encoded form POSTs to paths from URLHelper, and blocks
 * the calling thread until the whole body is read. list, detail and save each pick a URL and an
 * HTTP listener, then hand name/value pairs to post. post builds the form, writes it, reads the
 * body as UTF-8 and passes it to the listener. Transport failures and JSON errors thrown by the
 * listener both become onResponseError with code -1.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.helper.URLHelper;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * <p>存档接口：表单 POST，在调用线程上同步执行</p>
 */
public final class ArchivesApi {

    public void list(String gameId, ArchiveListRequestListener listener) {
        // The list listener gets this api as well, so parseArchiveList is there to turn the
        // returned array into records.
        post(URLHelper.getHelper().archiveList(), new ArchiveListHttpListener(this, listener),
                "gameId", gameId);
    }

    public void detail(String gameId, int id, ArchiveDetailRequestListener listener) {
        post(URLHelper.getHelper().archiveDetail(), new ArchiveDetailHttpListener(listener),
                "gameId", gameId, "id", String.valueOf(id));
    }

    public void save(String gameId, int id, String title, String content, ArchiveDetailRequestListener listener) {
        // Save shares the detail listener, so a save is answered with a single record, just as a
        // read is.
        post(URLHelper.getHelper().archiveSave(), new ArchiveDetailHttpListener(listener),
                "gameId", gameId, "id", String.valueOf(id), "title", title, "content", content);
    }

    /**
     * 响应体交给 onResponseSuccess；IOException 或监听器抛出的 JSONException 转为 onResponseError
     *
     * @param params 依次为参数名与参数值，值为 null 的参数不发送
     */
    public void post(String url, OnHttpRequestListener listener, String... params) {
        String response;
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are read two at a time, so params needs an even length; with an odd count the
            // last name has no value and indexing past the end throws.
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] != null) {
                    // Only values are URL-encoded. The separator is skipped before the first field
                    // sent, so ("gameId","game-1","id","4") gives "gameId=game-1&id=4".
                    form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
            }
            // A malformed URL or a failed connect is an IOException and is reported through the
            // catch below.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP error status HttpURLConnection throws an IOException here, so that
            // status also arrives as code -1 with the exception text.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded once, after all of it is collected, so a multibyte character
            // split across two chunks is still decoded correctly.
            response = body.toString("UTF-8");
        } catch (IOException e) {
            listener.onResponseError(-1, e.toString());
            // Returning here keeps onResponseSuccess from running after an error has been
            // reported.
            return;
        }
        // A separate try, so a JSONException from parsing the body is reported with the same code
        // as a network failure.
        try {
            listener.onResponseSuccess(response);
        } catch (JSONException e) {
            listener.onResponseError(-1, e.toString());
        }
    }

    /**
     * Keeps the array's order. A null array gives an empty list instead of null.
     */
    public ArrayList<ArchiveData> parseArchiveList(JSONArray array) {
        ArrayList<ArchiveData> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(ArchiveData.parse(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
