package com.m3839.sdk.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiHeartTimerTest {

    private final List<String> events = new ArrayList<>();
    private AntiHeartTimer timer;

    @Before
    public void setUp() {
        timer = AntiHeartTimer.getInstance();
        timer.setListener(new AntiManager.HeartCallback() {
            public void onHeartbeat(int currentSecond) {
                events.add("beat " + currentSecond);
            }

            public void onCountdownTip(CountdownTip tip) {
                events.add("tip " + tip.getTip() + " at " + timer.currentSecond);
            }
        });
        timer.currentSecond = 0;
        timer.items = new ArrayList<>(Arrays.asList(new CountdownTip(5, "5s left")));
    }

    @After
    public void tearDown() {
        timer.stop();
    }

    /** Runs the main looper for the start delay and then the given seconds. */
    private void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800 + 1000L * (n - 1)));
    }

    @Test
    public void beatsTipsAndStopsWhenTimeRunsOut() {
        timer.setStatusCode(0);
        timer.remainingTime = 10;
        timer.startHeart(3);
        seconds(15);

        assertEquals(Arrays.asList("beat 3", "tip 5s left at 5", "beat 6", "beat 9", "beat 10"), events);
        assertFalse(timer.running);
    }

    @Test
    public void statusCode200KeepsBeatingPastTheEnd() {
        timer.setStatusCode(200);
        timer.remainingTime = 4;
        timer.startHeart(2);
        seconds(8);

        // at second 4 no time is left: that heartbeat is skipped, and the timer goes on
        assertEquals(Arrays.asList("beat 2", "beat 6", "beat 8"), events);
    }

    @Test
    public void pauseHoldsTheCountAndStopEndsIt() {
        timer.setStatusCode(0);
        timer.remainingTime = 100;
        timer.startHeart(2);
        seconds(3);
        // the tick already posted still counts, then none is posted
        timer.setPause(true);
        seconds(5);
        assertEquals(4, timer.currentSecond);

        // resuming ticks at once, then each second
        timer.setPause(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(6, timer.currentSecond);
        assertEquals(Arrays.asList("beat 2", "beat 4", "beat 6"), events);

        timer.stop();
        seconds(5);
        assertEquals(6, timer.currentSecond);
    }

    @Test
    public void resumeAndRestartKeepOneChain() {
        timer.setStatusCode(0);
        timer.remainingTime = 100;
        timer.startHeart(2);
        seconds(3);
        // resuming a running timer ticks at once, then once a second
        timer.setPause(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(5, timer.currentSecond);

        // starting again after a pause ticks again
        timer.setPause(true);
        seconds(3);
        timer.startHeart(2);
        seconds(2);
        assertEquals(8, timer.currentSecond);
    }
}
