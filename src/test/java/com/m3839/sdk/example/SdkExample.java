/*
 * Drives the SDK end to end in one Robolectric test, in three stages. First it starts the
 * in-memory archives server, stores a signed-in user and runs five archive calls in turn: two
 * saves, a list, a read of an existing id and a read of an unknown id. Next it opens
 * RealNameDialog twice in a live Activity and calls its JavaScript bridge as the page would. Last
 * it runs AntiHeartTimer against the main looper's clock. Each archive call blocks on the shared
 * semaphore `answered` until its Printer callback releases it, so the calls never overlap.
 */
package com.m3839.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.m3839.sdk.anti.AntiHeartTimer;
import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.anti.CountdownTip;
import com.m3839.sdk.anti.RealNameDialog;
import com.m3839.sdk.archives.ArchiveData;
import com.m3839.sdk.archives.HykbGameArchives;
import com.m3839.sdk.archives.R;
import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.stubs.ArchivesServerStub;
import com.m3839.sdk.stubs.SignInStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The game's part, run with `mvn test -Dtest=SdkExample`: archives against the server's stand-in,
 * the real-name dialog in an Activity, and the heartbeat timer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Starts with no permits; each Printer callback adds one and each await() takes one, pairing
     * every archive call with exactly one answer.
     */
    private final Semaphore answered = new Semaphore(0);

    /** The game's archives listener: prints each answer. */
    private final class Printer implements HykbLoadArchivesListener, HykbReadArchivesListener, HykbSaveArchivesListener {
        /**
         * Label printed before each answer, so output lines can be matched to the call that
         * produced them.
         */
        final String call;

        Printer(String call) {
            this.call = call;
        }

        /**
         * The answer is either a single ArchiveData (save, read) or, otherwise, an ArrayList whose
         * elements are each cast to ArchiveData.
         */
        public void loadSuccess(Object o) {
            if (o instanceof ArchiveData) {
                System.out.println(call + " -> loadSuccess " + describe((ArchiveData) o));
            } else {
                System.out.println(call + " -> loadSuccess " + ((ArrayList) o).size() + " archives");
                for (Object data : (ArrayList) o) {
                    System.out.println("    " + describe((ArchiveData) data));
                }
            }
            // Released only after printing, so the next call's output cannot interleave with this
            // one.
            answered.release();
        }

        public void loadFailure(int code, String msg) {
            System.out.println(call + " -> loadFailure " + code + " " + msg);
            // Failures release too, so an expected failure such as the read of #9 does not stall
            // await().
            answered.release();
        }
    }

    private static String describe(ArchiveData data) {
        return "#" + data.getId() + " \"" + data.getTitle() + "\" content=" + data.getContent() + " key=" + data.getKey();
    }

    /**
     * Builds the request bean; reads pass null title and data, leaving only the id to name the
     * archive.
     */
    private static GameArchivesDataBean archive(int id, String title, String data) {
        GameArchivesDataBean bean = new GameArchivesDataBean();
        bean.setArchivesId(id);
        bean.setArchivesTitle(title);
        bean.setArchivesData(data);
        return bean;
    }

    private void await() throws InterruptedException {
        // Bounded wait: if no callback arrives within 10 seconds, the test fails with an exception
        // instead of hanging.
        if (!answered.tryAcquire(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("no answer");
        }
    }

    @Test
    public void run() throws Exception {
        ArchivesServerStub server = new ArchivesServerStub();
        // Must be set before any archive call so the SDK's requests reach the in-memory server
        // rather than a real host.
        System.setProperty("hykb.host", server.url());
        System.out.println("archives server stand-in at " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Signs in before init so the user id and token are already in the preferences that
        // SharedDataUtil reads.
        SignInStub.signIn(app, "10086", "1", "example-token");
        HykbGameArchives.init(app, "example-game");

        HykbGameArchives.saveArchivesData(archive(1, "Chapter 1", "level=3;gold=120"), new Printer("save #1"));
        await();
        HykbGameArchives.saveArchivesData(archive(2, "Chapter 2", "level=7;gold=950"), new Printer("save #2"));
        await();
        HykbGameArchives.loadAllArchivesData(new GameArchivesDataBean(), new Printer("loadAll"));
        await();
        // Archive #2 was saved above, so this read has a stored record to return.
        HykbGameArchives.readArchivesData(archive(2, null, null), new Printer("read #2"));
        await();
        HykbGameArchives.readArchivesData(archive(9, null, null), new Printer("read #9"));
        await();
        // Stopped only after the last await(), when no request is still in flight.
        server.stop();

        // setup() drives the Activity through create, start and resume so its FragmentManager can
        // show dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Pass 0 sends a real-name result through the bridge; pass 1 sends a close, covering both
        // callbacks.
        for (int i = 0; i < 2; i++) {
            RealNameDialog dialog = new RealNameDialog();
            dialog.listener = new AntiManager.RealNameCallback() {
                public void onResult(int method, String data) {
                    System.out.println("RealNameCallback.onResult method=" + method + " data=" + data);
                }

                public void onClose() {
                    System.out.println("RealNameCallback.onClose");
                }
            };
            dialog.show(activity.getFragmentManager(), "realName");
            // Runs the pending fragment transaction; before this, getDialog() would have no view
            // to search.
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = (WebView) dialog.getDialog().findViewById(R.id.common_dialog_web_webView);
            System.out.println("RealNameDialog loads " + shadowOf(webView).getLastLoadedUrl());
            // what the page would call through its JavaScript bridge
            AbstractWebDialog.JsBridge bridge =
                    (AbstractWebDialog.JsBridge) shadowOf(webView).getJavascriptInterface(AbstractWebDialog.JS_BRIDGE_NAME);
            // The arguments are sample values standing in for what the web page would pass.
            if (i == 0) {
                bridge.onRealNameCallback(1, "{\"adult\":true}");
            } else {
                bridge.onRealNameClose(2, "closed by the user");
            }
            // Runs any work the bridge call posted to the main thread before checking whether the
            // dialog is still added.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("RealNameDialog shown: " + dialog.isAdded());
        }

        // Shared singleton; its listener and fields are set here before startHeart so the first
        // tick already sees them.
        final AntiHeartTimer timer = AntiHeartTimer.getInstance();
        timer.setListener(new AntiManager.HeartCallback() {
            public void onHeartbeat(int currentSecond) {
                System.out.println("HeartCallback.onHeartbeat " + currentSecond + "s, remaining " + timer.remainingTime + "s");
            }

            public void onCountdownTip(CountdownTip tip) {
                System.out.println("HeartCallback.onCountdownTip \"" + tip.getTip() + "\" at " + timer.currentSecond + "s");
            }
        });
        timer.setStatusCode(0);
        // Ten seconds remaining, with a tip due at second 5, so both callbacks should fire within
        // the 15 seconds idled below.
        timer.remainingTime = 10;
        timer.items.add(new CountdownTip(5, "5 seconds of play left"));
        timer.startHeart(3);
        // Advances the paused main looper's clock by 15 seconds, running every callback scheduled
        // in that span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        System.out.println("AntiHeartTimer running: " + timer.running);
    }
}
