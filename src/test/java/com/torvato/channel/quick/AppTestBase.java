/*
 * The base for Robolectric tests that start the app the way a launcher does and then drive
 * MainActivity through its views and dialogs. Before each test it resets two switches on the Quick
 * singletons and starts an HttpServer through LoginServer.start on serverUrl's port. It then
 * launches the launcher activity, advances the main looper by one second, and builds MainActivity
 * from the intent that the launcher activity started. After each test it stops the server. The
 * helpers click views or dialog buttons and then idle the main looper, so that posted results
 * arrive before the next assertion.
 */
package com.torvato.channel.quick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.sun.net.httpserver.HttpServer;
import com.torvato.channel.demos.R;
import com.torvato.h5game.MainActivity;
import com.torvato.sdk.m.IFoxMsdk;
import com.torvato.server.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher, with the login server stand-in on the config's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;
    protected SplashActivity splash;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Payment and QuickSDK are singletons, so a switch that one test sets would carry into the
        // next test without this reset.
        Payment.getInstance().setTestPaid(false);
        QuickSDK.getInstance().setShowExitDialog(false);
        // The port is read from serverUrl, so the config must give one explicitly. getPort()
        // returns -1 for a URL without a port.
        server = LoginServer.start(new URL(IFoxMsdk.getPlatformCore().getPlatformConfig().getPropValue("serverUrl")).getPort());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advancing one second runs anything the splash posted with up to that delay, so the
        // intent it starts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // setup() runs create, start, resume and visible, so MainActivity's onCreate has called
        // mInit before any test step.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).peekNextStartedActivity()).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected String text() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // idle() runs only what is already posted to the main looper. Answers that come from the
        // HTTP worker thread need await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected void answer(int button) {
        // This needs a latest dialog that has the given button; otherwise getButton or the click
        // throws.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters the account in Quick's open login dialog and presses Login. */
    protected void enterAccount(String account) {
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** Runs the main looper until the text view starts with the prefix (answers of the login server). */
    protected String await(String prefix) throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about five seconds. It idles after each sleep so
        // that the worker thread's posted answer can run.
        for (int i = 0; i < 250 && !text().startsWith(prefix); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Compares only the prefix's length of the text, so a timeout shows both strings. For
        // example, expecting "login success" against "login fail: refused" reports "login fail:
        // r".
        assertEquals(prefix, text().substring(0, Math.min(prefix.length(), text().length())));
        return text();
    }

    protected List<String> quickLogs() {
        List<String> messages = new ArrayList<>();
        // Collects only the messages logged under the tag QuickSDK, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
