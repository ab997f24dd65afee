/*
 * Shows a RealNameDialog in a Robolectric activity and checks which page it loads and how page
 * calls and the back key reach its listener. setUp sets the host property, initializes the SDK
 * with a game id, stores a signed-in user, shows the dialog and idles the main looper so the
 * fragment has built its WebView. Each test then calls the JS bridge as the page would, or sends
 * key events, idles again, and checks the recorded events and that the fragment has been removed.
 */
package com.m3839.sdk.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.m3839.sdk.archives.HykbGameArchives;
import com.m3839.sdk.archives.R;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.stubs.SignInStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {

    private final List<String> events = new ArrayList<>();
    private RealNameDialog dialog;
    private WebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the dialog is shown, because the page URL is built from URLHelper's host when
        // the view is created.
        System.setProperty("hykb.host", "http://127.0.0.1:8080");
        HykbGameArchives.init(app, "game-7");
        // Stores the user id, type and token that must appear in the page's query string.
        SignInStub.signIn(app, "user-1", "2", "token-1");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new RealNameDialog();
        // Records every listener call so each test can assert the exact sequence.
        dialog.listener = new AntiManager.RealNameCallback() {
            public void onResult(int method, String data) {
                events.add("result " + method + " " + data);
            }

            public void onClose() {
                events.add("close");
            }
        };
        dialog.show(activity.getFragmentManager(), "realName");
        // show only commits a fragment transaction. Idling runs it, so onCreateDialog and
        // onCreateView have run and getDialog is not null.
        idle();
        webView = (WebView) dialog.getDialog().findViewById(R.id.common_dialog_web_webView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AbstractWebDialog.JsBridge bridge() {
        // Robolectric's shadow WebView keeps the objects passed to addJavascriptInterface, so this
        // returns the dialog's real JsBridge.
        return (AbstractWebDialog.JsBridge) shadowOf(webView).getJavascriptInterface(AbstractWebDialog.JS_BRIDGE_NAME);
    }

    @Test
    public void loadsThePageAndReportsItsResult() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Expected query: orientation 1 (portrait), the game id given to init, then the signed-in
        // user's uid, type and token, in that order.
        assertEquals("http://127.0.0.1:8080/anti/realname?orientaion=1&gameId=game-7"
                + "&uid=user-1&type=2&token=token-1&version=1.1.4.0", shadowOf(webView).getLastLoadedUrl());

        // Called on the test thread as the page would call it; the bridge itself only posts to the
        // main handler.
        bridge().onRealNameCallback(1, "{\"age\":20}");
        // Nothing reaches the listener until the posted runnable runs during this idle.
        idle();
        assertEquals(Arrays.asList("result 1 {\"age\":20}"), events);
        // isAdded being false shows the dialog dismissed itself after reporting.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void pageCloseReportsOnClose() {
        // The method and content of a close are not passed on; only "close" is recorded.
        bridge().onRealNameClose(2, "closed");
        idle();
        assertEquals(Arrays.asList("close"), events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backKeyReportsOnClose() {
        // The down event is consumed with no effect, and only the up event calls
        // onKeyCodeBackListener, so a full press reports close once.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(Arrays.asList("close"), events);
        assertFalse(dialog.isAdded());
    }
}
