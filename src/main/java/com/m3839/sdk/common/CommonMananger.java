/*
 * Process-wide singleton holding the game id and Context set at init; requests, preferences,
 * toasts and orientation all read them from here. Both fields are null until set, so anything that
 * needs the Context must run after setContext.
 */
package com.m3839.sdk.common;

import android.content.Context;

/**
 * <p>公共管理类，保存游戏ID与上下文</p>
 */
public final class CommonMananger {

    public String gameId;

    public Context context;

    public static CommonMananger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final CommonMananger INSTANCE = new CommonMananger();
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 当前屏幕方向，取自上下文的 Configuration
     */
    public int getOrientation() {
        // Returns a Configuration constant such as ORIENTATION_PORTRAIT, which is 1.
        return context.getResources().getConfiguration().orientation;
    }
}
