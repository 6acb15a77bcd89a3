/*
 * PlatformCore.mLoginSuccess calls onSuccess with the reply's data fields, or onFail with a
 * message.
 */
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

public interface MLoginCallback {
    void onSuccess(Bundle extra);

    void onFail(String errorMsg);

    void onSwitch();
}
