/*
 * One archive record as the server returns it: numeric id, title, content string and key, filled
 * by parse and exposed through getters.
 */
package com.m3839.sdk.archives;

import org.json.JSONObject;

/**
 * <p>服务器返回的存档记录</p>
 */
public final class ArchiveData {

    public int id;

    public String title;

    public String content;

    public String key;

    /**
     * Uses the opt getters, so a missing id becomes 0 and a missing string becomes an empty string
     * rather than null.
     */
    public static ArchiveData parse(JSONObject obj) {
        ArchiveData data = new ArchiveData();
        data.id = obj.optInt("id");
        data.title = obj.optString("title");
        data.content = obj.optString("content");
        data.key = obj.optString("key");
        return data;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }
}
