/*
 * Declares the two callback interfaces a game implements: HeartCallback for AntiHeartTimer's
 * heartbeats and countdown tips, and RealNameCallback for RealNameDialog's result and close.
 */
package com.m3839.sdk.anti;

/**
 * <p>防沉迷回调接口，由游戏实现并传入</p>
 */
public final class AntiManager {

    /**
     * 心跳回调，设置到 AntiHeartTimer
     */
    public interface HeartCallback extends AntiHeartTimer.HeartListener {

        void onHeartbeat(int currentSecond);

        void onCountdownTip(CountdownTip tip);
    }

    /**
     * 实名认证回调，设置为 RealNameDialog 的 listener
     */
    public interface RealNameCallback extends RealNameDialog.RealNameListener {

        void onResult(int method, String data);

        void onClose();
    }
}
