/*
 * Drives the platform core from a test screen. onCreate wires nine buttons to one core call each,
 * installs a callback that writes every result into the text view, and then calls mInit. The core
 * comes from IFoxMsdk.getPlatformCore(), so IFoxMsdk.initApplication must have created it before
 * this activity starts; otherwise the first call on it throws NullPointerException. Each of
 * onRestart, onStart, onResume, onPause, onStop and onDestroy, plus onActivityResult, onNewIntent
 * and onConfigurationChanged, calls super and then the matching core hook.
 */
package com.torvato.h5game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvato.channel.demos.R;
import com.torvato.sdk.m.IFoxMsdk;
import com.torvato.sdk.m.controller.PlatformCore;
import com.torvato.sdk.m.interfaces.MPlatformCallBack;

import java.util.HashMap;

/**
 * The game activity: a button for each job of the platform core, each result shown in textView.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate from the SDK's static core; every click and every lifecycle forward
     * goes through it.
     */
    private PlatformCore mPlatformCore;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torvato_activity_demo);
        mTextView = findViewById(R.id.textView);
        int[] buttons = {R.id.userLogin, R.id.userLogout, R.id.userSwitch, R.id.userPay, R.id.creatRoleBtn,
                R.id.submitDataBtn, R.id.upgradeDataBtn, R.id.updateDataBtn, R.id.showExit};
        // The layout must hold every id in the array. findViewById gives null for an id it lacks,
        // and setOnClickListener would then throw inside onCreate.
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // This is null when initApplication never ran, or when its reflective creation failed,
        // since that failure is only logged.
        mPlatformCore = IFoxMsdk.getPlatformCore();
        // The callback is set before mInit because the handle… helpers in PlatformCore use it
        // without a null check. A core that answers at once would otherwise meet a null listener.
        mPlatformCore.setPlatformCallBack(new MPlatformCallBack() {
            @Override
            public void onInitSuccess() {
                show("init success");
            }

            @Override
            public void onInitFail(String code) {
                show("init fail: " + code);
            }

            @Override
            public void onLoginSuccess(Bundle extra) {
                // The Bundle is printed with its keys as key=value pairs. The tests search this
                // text, for example for user_id=1_alice.
                show("login success: " + extra);
            }

            @Override
            public void onLoginFail(String msg) {
                show("login fail: " + msg);
            }

            @Override
            public void onSwitchSuccess(Bundle extra) {
                show("switch success: " + extra);
            }

            @Override
            public void onSwitchFail(String msg) {
                show("switch fail: " + msg);
            }

            @Override
            public void onLogoutSuccess() {
                show("logout success");
            }

            @Override
            public void onLogoutFail(String code) {
                show("logout fail: " + code);
            }

            @Override
            public void onPaySuccess(Bundle extra) {
                show("pay success: " + extra);
            }

            @Override
            public void onPayFail(String msg) {
                show("pay fail: " + msg);
            }

            @Override
            public void onExitGameSuccess() {
                show("exit success");
                // Only a confirmed exit finishes the activity. onExitGameFail just shows the text
                // and leaves the game running.
                finish();
            }

            @Override
            public void onExitGameFail() {
                show("exit fail");
            }
        });
        // The base mInit does nothing. A channel core that overrides it reports through
        // onInitSuccess or onInitFail, which LaunchTest expects to show "init success".
        mPlatformCore.mInit(this);
    }

    /**
     * setText replaces the text rather than appending, so only the latest result is visible. It
     * touches a view, so callers must be on the main thread.
     */
    private void show(String result) {
        mTextView.setText(result);
    }

    /**
     * Sample role data; create time, balance and party are left to the core's defaults.
     */
    private HashMap<String, String> roleData() {
        // Each call builds a new map. The pay branch can therefore add order fields without those
        // fields reaching later role reports.
        HashMap<String, String> data = new HashMap<>();
        data.put("role_id", "1001");
        data.put("role_name", "Hero");
        data.put("role_level", "1");
        data.put("role_vip", "0");
        data.put("server_id", "1");
        data.put("server_name", "S1");
        return data;
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.userLogin:
                mPlatformCore.mUserLogin(this);
                break;
            case R.id.userLogout:
                mPlatformCore.mUserLogout(this);
                break;
            case R.id.userSwitch:
                mPlatformCore.mUserSwitch(this);
                break;
            case R.id.userPay:
                HashMap<String, String> params = roleData();
                // money is a decimal string. order_no_m is M followed by the current time in
                // milliseconds, so presses made in different milliseconds get different order
                // numbers. order_cch_data is a JSON string; JobsTest expects a pay without it to
                // fail before any dialog opens.
                params.put("money", "6.00");
                params.put("order_name", "60 gems");
                params.put("order_no_m", "M" + System.currentTimeMillis());
                params.put("order_cch_data", "{\"count\":1,\"goodsId\":\"1\"}");
                mPlatformCore.mUserPay(this, params);
                break;
            case R.id.creatRoleBtn:
                // Each role report carries only the six fields of roleData. JobsTest expects
                // balance=0, party=default and createTime=-1 for the fields left out.
                mPlatformCore.mRoleCreate(roleData());
                break;
            case R.id.submitDataBtn:
                mPlatformCore.mRoleEnterGame(roleData());
                break;
            case R.id.upgradeDataBtn:
                mPlatformCore.mRoleUpgrade(roleData());
                break;
            case R.id.updateDataBtn:
                mPlatformCore.mRoleUpdate(roleData());
                break;
            case R.id.showExit:
                mPlatformCore.mExitGame(this);
                break;
        }
    }

    /**
     * Each forward runs after super returns, so the core's hook sees the framework's step already
     * done.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPlatformCore.mOnRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlatformCore.mOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatformCore.mOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatformCore.mOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlatformCore.mOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatformCore.mOnDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlatformCore.mOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPlatformCore.mOnNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlatformCore.mOnConfigurationChanged(newConfig);
    }
}
