/*
 * Checks for a file at the top level of the app's assets; a name inside a subfolder is not
 * matched.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

/**
 * <p>Assets 工具类</p>
 */
public final class AssetsUtils {

    /**
     * @return 该文件是否在 assets 根目录中
     */
    public static boolean hasConfig(Context context, String fileName) {
        try {
            // An IOException while listing counts as absent, so the check returns false instead of
            // throwing.
            return Arrays.asList(context.getAssets().list("")).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }
}
