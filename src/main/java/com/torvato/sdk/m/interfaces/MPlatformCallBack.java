/*
 * The game receives each of the core's results through one of these twelve methods. They come in
 * success and fail pairs for init, login, switch, logout, pay and exit. PlatformCore reports a
 * login or switch cancel as a fail.
 */
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

/**
 * Results of the platform core, handed in by the game.
 */
public interface MPlatformCallBack {
    void onInitSuccess();

    void onInitFail(String code);

    void onLoginSuccess(Bundle extra);

    void onLoginFail(String msg);

    void onSwitchSuccess(Bundle extra);

    void onSwitchFail(String msg);

    void onLogoutSuccess();

    void onLogoutFail(String code);

    void onPaySuccess(Bundle extra);

    void onPayFail(String msg);

    void onExitGameSuccess();

    void onExitGameFail();
}
