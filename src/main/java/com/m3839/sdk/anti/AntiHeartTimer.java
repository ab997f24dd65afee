package com.m3839.sdk.anti;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;

/**
 * <p>防沉迷定时器，负责定时发送心跳</p>
 */
public final class AntiHeartTimer {
    /**
     * Tag for LogUtils output, taken from the runtime class name.
     */
    public final String tag = this.getClass().getSimpleName();

    // 心跳监听接口，用于在特定事件发生时通知调用者
    public HeartListener listener;

    // 状态码，可能表示定时器的状态或错误码
    public int statusCode;

    // 定时器的执行间隔时间，单位是秒
    public int interval;

    // 定时器是否正在运行的标志
    public boolean running;

    /**
     * Once true, a tick finishes without reposting itself, so the one-second chain stops until
     * setPause(false) or startHeart posts a new tick.
     */
    public boolean paused = false;

    // 定时器的当前已过去的时间，单位是秒
    public int currentSecond = 0;

    // 定时器的剩余时间，初始值为-1，表示未设置
    public int remainingTime = -1;

    // 定时器需要执行的任务项列表
    public ArrayList<CountdownTip> items = new ArrayList<>();

    // 创建一个 Handler 对象，用于在主线程中更新 UI 和调度任务
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 定义一个 Runnable，用于定时执行心跳任务
    public Runnable tickRunnable = new Runnable() {
        public void run() {
            // If interval is not positive or the timer is not running, the tick removes itself and
            // marks paused instead of counting.
            if ((interval > 0) && running) {
                // 累加当前秒数，并更新剩余时间
                currentSecond++;
                // remainingTime starts at -1, so with no value set the first tick gives -2 and the
                // exhaustion branch below fires unless statusCode is 200.
                remainingTime--;

                // 如果当前秒数大于或等于间隔时间且满足间隔条件，并且剩余时间不为0，通知监听器
                if ((currentSecond >= interval)
                        && (currentSecond % interval == 0)
                        && (remainingTime != 0)) {
                    // With interval 60, heartbeats fire at seconds 60, 120, 180. A tick where
                    // remainingTime reaches exactly 0 is skipped here and left to the exhaustion
                    // branch.
                    if (listener != null) {
                        LogUtils.i(tag, "currentSecond = " + currentSecond + ", interval= " + interval);
                        ((AntiManager.HeartCallback) listener).onHeartbeat(currentSecond);
                    }
                }

                // 检查所有任务项是否需要执行
                for (int i = 0; i < items.size(); i++) {
                    CountdownTip item = items.get(i);
                    // At most one countdown tip is sent per tick, because the loop breaks after
                    // the first match.
                    if (item != null && (item.getTriggerSecond() == remainingTime)) {
                        if (listener != null) {
                            LogUtils.i(tag, "倒计时 -->" + remainingTime);
                            ((AntiManager.HeartCallback) listener).onCountdownTip(item);
                            break;
                        }
                    }
                }

                // 剩余时间耗尽且状态码不为200时，通知监听器并停止心跳
                if (remainingTime <= 0 && listener != null && statusCode != 200) {
                    LogUtils.i(tag, "remainingTime = " + remainingTime);
                    // Both flags are set before the callback, so the repost check at the end of
                    // this tick is skipped.
                    paused = true;
                    running = false;
                    ((AntiManager.HeartCallback) listener).onHeartbeat(currentSecond);
                    mainHandler.removeCallbacks(tickRunnable);
                }
                LogUtils.i(tag, "currentSecond = " + currentSecond + ",remainingTime = " + remainingTime);
                // 继续执行下一个心跳任务
                if (!paused) {
                    // Each tick reposts itself after 1000 ms, so currentSecond and remainingTime
                    // move once per second.
                    mainHandler.postDelayed(this, 1000);
                }
            } else {
                // 没有间隔时间或没有运行，移除心跳
                mainHandler.removeCallbacks(tickRunnable);
                paused = true;
            }
        }
    };

    /**
     * 获取单例实例。
     *
     * @return AntiHeartTimer 的单例对象。
     */
    public static AntiHeartTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 静态内部类，用于持有单例实例。
     */
    public static final class InstanceHolder {
        // 单例对象
        public static final AntiHeartTimer INSTANCE = new AntiHeartTimer();
    }

    /**
     * 设置心跳监听器。
     *
     * @param listener 心跳监听器接口的实现。
     */
    public final void setListener(AntiHeartTimer.HeartListener listener) {
        this.listener = listener;
    }

    /**
     * 设置状态码。
     *
     * @param statusCode 状态码
     */
    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 设置暂停状态。
     *
     * @param isPause 是否暂停
     */
    public final void setPause(boolean isPause) {
        LogUtils.i(tag, "setPause isPause:" + isPause);
        this.paused = isPause;
        if (!paused) {
            // Resumes with an immediate tick in place of any pending one, so one chain runs. That
            // tick does nothing unless running is true and interval is positive.
            mainHandler.removeCallbacks(tickRunnable);
            mainHandler.post(tickRunnable);
        }
    }

    /**
     * 停止当前的心跳操作。
     */
    public final void stop() {
        // 设置 running 为 false，表示停止重复执行的操作
        this.running = false;
        // 从 handler 中移除我们执行的回调，防止未完成的调用继续执行
        mainHandler.removeCallbacks(this.tickRunnable);
    }

    /**
     * 开始心跳操作，并设置间隔时间。
     *
     * @param interval 心跳的间隔时间（秒）。
     */
    public final void startHeart(int interval) {
        LogUtils.i(tag, "startHeart isPause" + paused + ",isRunning:" + running);
        boolean chainStopped = paused;
        paused = false;
        this.interval = interval;
        // On an already running chain only the new interval takes effect, and no second chain is
        // posted; a chain that setPause(true) stopped is posted again.
        if (running && !chainStopped) {
            return;
        }
        // 延迟 800ms 启动心跳任务，取代仍在等待的一次
        mainHandler.removeCallbacks(this.tickRunnable);
        mainHandler.postDelayed(this.tickRunnable, 800);
        // 设置任务已经启动
        this.running = true;
    }

    /**
     * 定义心跳监听接口
     * <p>用于通知调用者心跳事件</p>
     */
    public interface HeartListener {
    }
}
