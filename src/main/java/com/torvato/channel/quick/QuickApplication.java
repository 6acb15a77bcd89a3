/*
 * Runs the channel SDK's application setup first, then initialises the platform SDK with this
 * application.
 */
package com.torvato.channel.quick;

import com.torvato.sdk.m.IFoxMsdk;
import com.quicksdk.QuickSdkApplication;

public class QuickApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        IFoxMsdk.initApplication(this);
    }
}
