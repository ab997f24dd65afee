/*
 * Reads the logged-in user's id, type and token from the hykb_user preferences file, using the
 * Context held by CommonMananger, so setContext must have run first.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.common.CommonMananger;

/**
 * <p>登录用户信息，读取登录时写入的 SharedPreferences</p>
 */
public final class SharedDataUtil {

    /**
     * RealNameDialogTest shows values stored under these names appearing in the real-name page's
     * query string.
     */
    public static final String NAME = "hykb_user";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOKEN = "token";

    public static String getUserId() {
        return get(KEY_USER_ID);
    }

    public static String getType() {
        return get(KEY_TYPE);
    }

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    private static String get(String key) {
        SharedPreferences sp = CommonMananger.getInstance().getContext()
                .getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A missing key gives an empty string rather than null.
        return sp.getString(key, "");
    }
}
