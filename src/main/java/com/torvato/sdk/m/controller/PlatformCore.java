/*
 * The base class that each channel core extends. It holds two objects: the config that IFoxMsdk
 * passes in and the game's MPlatformCallBack. It also offers helpers that a subclass combines.
 * mLoginSuccess turns the login server's JSON reply into a Bundle for an MLoginCallback. The
 * handleLoginAndSwitch… methods use the isSwitch flag to route a login or switch outcome to the
 * right callback method, so setPlatformCallBack must run before any of them.
 */
package com.torvato.sdk.m.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.interfaces.MPlatformCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of a channel core. The m… hooks do nothing here; a channel overrides those it serves and
 * reports through getPlatformCallBack().
 */
public abstract class PlatformCore {
    private static final String TAG = "PlatformCore";
    /**
     * IFoxMsdk.initApplication sets this right after construction; it is null before that.
     */
    private PlatformConfig mPlatformConfig;
    /**
     * The game sets this (MainActivity does so in onCreate). The three handle… methods dereference
     * it directly.
     */
    private MPlatformCallBack mPlatformCallBack;

    public void mInit(Context pActivity) {
    }

    public void mUserLogin(Context pActivity) {
    }

    public void mUserLogout(Context pActivity) {
    }

    public void mUserSwitch(Context pActivity) {
    }

    public void mUserPay(Context pActivity, HashMap<String, String> params) {
    }

    public void mExitGame(Context pActivity) {
    }

    public void mRoleCreate(HashMap<String, String> data) {
    }

    public void mRoleEnterGame(HashMap<String, String> data) {
    }

    public void mRoleUpgrade(HashMap<String, String> data) {
    }

    public void mRoleUpdate(HashMap<String, String> data) {
    }

    public void mOnRestart() {
    }

    public void mOnStart() {
    }

    public void mOnResume() {
    }

    public void mOnPause() {
    }

    public void mOnStop() {
    }

    public void mOnDestroy() {
    }

    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void mOnNewIntent(Intent intent) {
    }

    public void mOnConfigurationChanged(Configuration newConfig) {
    }

    public void setPlatformConfig(PlatformConfig config) {
        mPlatformConfig = config;
    }

    public PlatformConfig getPlatformConfig() {
        return mPlatformConfig;
    }

    public void setPlatformCallBack(MPlatformCallBack callBack) {
        mPlatformCallBack = callBack;
    }

    public MPlatformCallBack getPlatformCallBack() {
        return mPlatformCallBack;
    }

    public void sendLog(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The runnable is posted to the main looper, so it runs on the main thread after the current
     * message ends, even when this is called from the main thread.
     */
    public void runOnUiThread(Context context, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Each value becomes a JSON string. For example, role_id=1001 gives {"role_id":"1001"}, with
     * keys in the map's iteration order.
     */
    public String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    public void postEventPlatformLoginSuccess() {
        sendLog("event: platform_login_success");
    }

    /**
     * Reads the login server's reply: {"code":0,"data":{…}} gives a Bundle of data's fields, any
     * other code fails with its msg.
     */
    public void mLoginSuccess(String reply, MLoginCallback callback) {
        Bundle extra = new Bundle();
        try {
            JSONObject json = new JSONObject(reply);
            // optInt gives -1 for a missing or non-numeric code, so such a reply fails; a numeric
            // string such as "0" is coerced and succeeds. optString falls back to login_fail when
            // msg is absent.
            if (json.optInt("code", -1) != 0) {
                callback.onFail(json.optString("msg", "login_fail"));
                return;
            }
            // A success reply with no data object still succeeds, with an empty Bundle.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value is stored as a string. For example, {"user_id":1} gives "1", and
                    // a nested object gives its JSON text.
                    extra.putString(key, data.getString(key));
                }
            }
        } catch (JSONException e) {
            // A malformed reply fails with the parser's message appended. Each path returns after
            // one callback call, so the callback gets exactly one answer.
            callback.onFail("login_fail: " + e.getMessage());
            return;
        }
        callback.onSuccess(extra);
    }

    /**
     * The same Bundle goes to onSwitchSuccess when isSwitch is true and to onLoginSuccess
     * otherwise.
     */
    public void handleLoginAndSwitchCallbackBundle(boolean isSwitch, Bundle extra) {
        if (isSwitch) {
            mPlatformCallBack.onSwitchSuccess(extra);
        } else {
            mPlatformCallBack.onLoginSuccess(extra);
        }
    }

    public void handleLoginAndSwitchCallbackFail(boolean isSwitch, String msg) {
        if (isSwitch) {
            mPlatformCallBack.onSwitchFail(msg);
        } else {
            mPlatformCallBack.onLoginFail(msg);
        }
    }

    public void handleLoginAndSwitchCallbackCancel(boolean isSwitch) {
        // A cancel is reported as a fail with a fixed message: switch_cancel or login_cancel.
        // JobsTest expects to see "login fail: login_cancel".
        handleLoginAndSwitchCallbackFail(isSwitch, isSwitch ? "switch_cancel" : "login_cancel");
    }
}
