/*
 * Tests each button of MainActivity end to end against the Quick core. It covers login and switch
 * through the login server, logout, pay, the four role reports, exit, and the forwarding of
 * lifecycle calls. Each test answers the dialogs that the channel opens and reads the result from
 * the text view. await is used only where the answer crosses the HTTP worker thread. A direct
 * text() check means the result is expected once the main looper idles.
 */
package com.torvato.channel.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.torvato.channel.demos.R;
import com.torvato.sdk.m.IFoxMsdk;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class JobsTest extends AppTestBase {

    /**
     * LaunchTest checks that the core is a QuickMSDK. The cast reaches methods that PlatformCore
     * lacks, such as toMyServerLogin.
     */
    private QuickMSDK core() {
        return (QuickMSDK) IFoxMsdk.getPlatformCore();
    }

    @Test
    public void loginBringsTheServersUser() throws Exception {
        click(R.id.userLogin);
        enterAccount("alice");
        // The server's reply for account alice is expected to reach the game's Bundle as
        // user_id=1_alice.
        assertTrue(await("login success").contains("user_id=1_alice"));
    }

    @Test
    public void loginFailures() throws Exception {
        click(R.id.userLogin);
        // Cancelling the login dialog is expected to be reported at once, with no server round
        // trip.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("login fail: login_cancel", text());

        click(R.id.userLogin);
        enterAccount("");
        assertEquals("login fail: empty account", text());

        // An empty token is expected to fail before any request, so it is checked without await.
        // An empty uid reaches the server, so it needs await.
        core().toMyServerLogin("", "alice");
        assertEquals("login fail: 登录失败,渠道token为空", text());

        core().toMyServerLogin("token", "");
        await("login fail: token and uid required");

        // Once the server is stopped, the connection fails, and the shown message must contain
        // "refused".
        server.stop(0);
        click(R.id.userLogin);
        enterAccount("alice");
        assertTrue(await("login fail: ").contains("refused"));
    }

    @Test
    public void logoutNeedsALogin() throws Exception {
        // Before any login, logout is expected to fail with code -1.
        click(R.id.userLogout);
        assertEquals("logout fail: -1", text());
        click(R.id.userLogin);
        enterAccount("alice");
        await("login success");
        click(R.id.userLogout);
        assertEquals("logout success", text());
    }

    @Test
    public void switchLogsOutThenInAsSwitch() throws Exception {
        click(R.id.userLogin);
        enterAccount("alice");
        await("login success");
        // The login dialog is kept to prove that switching opens a new one. The text still shows
        // the login result until bob is entered.
        AlertDialog loginDialog = dialog();
        click(R.id.userSwitch);
        assertNotSame(loginDialog, dialog());
        assertTrue(text().startsWith("login success"));
        enterAccount("bob");
        assertTrue(await("switch success").contains("user_id=1_bob"));
    }

    @Test
    public void quicksOwnSwitch() throws Exception {
        // A second login while logged in counts as a switch. Cancel gives switch_cancel, and a new
        // account gives switch success.
        click(R.id.userLogin);
        enterAccount("alice");
        await("login success");
        click(R.id.userLogin);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("switch fail: switch_cancel", text());
        click(R.id.userLogin);
        enterAccount("bob");
        assertTrue(await("switch success").contains("user_id=1_bob"));
    }

    @Test
    public void payIsUnpaidUnlessTheTestPays() {
        // testPaid starts false from AppTestBase, so Pay answers unpaid. Cancel gives cancel, and
        // only after setTestPaid(true) does Pay succeed.
        click(R.id.userPay);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("pay fail: 渠道支付失败：unpaid", text());

        click(R.id.userPay);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("pay fail: 渠道支付失败：cancel", text());

        Payment.getInstance().setTestPaid(true);
        click(R.id.userPay);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(text().startsWith("pay success"));
        // order_no_m is checked only for its M prefix, because the rest comes from the clock.
        for (String field : new String[] {"money=6.00", "order_no_m=M", "role_name=Hero", "payType=quick"}) {
            assertTrue(field, text().contains(field));
        }
    }

    @Test
    public void payWithoutOrderDataFails() {
        // assertSame on the latest dialog proves that no pay dialog opened: the missing
        // order_cch_data fails first.
        AlertDialog before = dialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("money", "6.00");
        core().mUserPay(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, dialog());
        assertEquals("pay fail: 渠道支付失败：order_cch_data is empty", text());
    }

    @Test
    public void roleReportsReachQuickWithDefaults() {
        click(R.id.creatRoleBtn);
        click(R.id.submitDataBtn);
        click(R.id.upgradeDataBtn);
        click(R.id.updateDataBtn);
        // The last four QuickSDK messages must be the reports, in click order. Only i == 0, from
        // creatRoleBtn, must end with isCreate=true.
        List<String> reports = quickLogs().subList(quickLogs().size() - 4, quickLogs().size());
        for (int i = 0; i < 4; i++) {
            String report = reports.get(i);
            assertTrue(report, report.startsWith("setGameRoleInfo ") && report.endsWith(" isCreate=" + (i == 0)));
            // roleData gives no balance, party or create time, so 0, default and -1 are the values
            // the core fills in.
            assertTrue(report, report.contains("roleID=1001 level=1 vip=0 balance=0 party=default createTime=-1"));
        }
    }

    @Test
    public void exitConfirmOrCancel() {
        click(R.id.showExit);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("exit fail", text());
        click(R.id.showExit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("exit success", text());
        // isFinishing shows that onExitGameSuccess in MainActivity called finish().
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitThroughQuicksDialog() {
        // With the switch on, Quick's own exit dialog must be the one shown, and OK must still end
        // in exit success.
        QuickSDK.getInstance().setShowExitDialog(true);
        click(R.id.showExit);
        assertEquals("Quick: leave the game?", shadowOf(dialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("exit success", text());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesQuick() {
        Intent request = new Intent("pick");
        // Only each call's arrival in the QuickSDK log is checked, so request code 7 and result
        // code 1 are just sample values.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, 1, new Intent());
        // Runs newIntent, a full pause, stop, restart, start and resume cycle, then pause, stop
        // and destroy, so each forward in MainActivity runs at least once.
        controller.newIntent(new Intent("game")).pause().stop().restart().start().resume().pause().stop().destroy();
        List<String> logs = quickLogs();
        for (String call : new String[] {"onActivityResult", "onNewIntent", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onDestroy"}) {
            assertNotNull(call, logs.stream().filter(log -> log.startsWith(call)).findFirst().orElse(null));
        }
    }
}
