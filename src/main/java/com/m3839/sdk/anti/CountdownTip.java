/*
 * Immutable pair of a trigger second and tip text that is handed to HeartCallback.onCountdownTip;
 * the final fields can also be read through getters.
 */
package com.m3839.sdk.anti;

/**
 * <p>倒计时提示：剩余时间到达 triggerSecond 时提示 tip</p>
 */
public final class CountdownTip {

    public final int triggerSecond;

    public final String tip;

    public CountdownTip(int triggerSecond, String tip) {
        this.triggerSecond = triggerSecond;
        this.tip = tip;
    }

    public int getTriggerSecond() {
        return triggerSecond;
    }

    public String getTip() {
        return tip;
    }
}
