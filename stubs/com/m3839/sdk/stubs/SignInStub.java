/*
 * Stand-in for the sign-in side, which this SDK does not hold: it writes the signed-in user where
 * SharedDataUtil reads it.
 */
package com.m3839.sdk.stubs;

import android.content.Context;

import com.m3839.sdk.common.util.SharedDataUtil;

public final class SignInStub {

    public static void signIn(Context context, String userId, String type, String token) {
        context.getSharedPreferences(SharedDataUtil.NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedDataUtil.KEY_USER_ID, userId)
                .putString(SharedDataUtil.KEY_TYPE, type)
                .putString(SharedDataUtil.KEY_TOKEN, token)
                .commit();
    }
}
