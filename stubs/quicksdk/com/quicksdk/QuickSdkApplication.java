// Stand-in for the Quick channel SDK (sign-in and billing).
package com.quicksdk;

import android.app.Application;
import android.util.Log;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Sdk.TAG, "application onCreate");
    }
}
