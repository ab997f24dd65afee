/*
 * Shows msg as a short toast using the Context from CommonMananger, so setContext must have run
 * first.
 */
package com.m3839.sdk.common.util;

import android.widget.Toast;

import com.m3839.sdk.common.CommonMananger;

/**
 * <p>Toast 工具类</p>
 */
public final class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(CommonMananger.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
