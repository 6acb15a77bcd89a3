package com.torvato.channel.quick;

import android.content.Intent;

import com.torvato.h5game.MainActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    /**
     * After Quick's splash ends, the game activity is started.
     */
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps Back from returning to the splash.
        finish();
    }

    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white.
     */
    @Override
    public int getBackgroundColor() {
        // 白色
        return -1;
    }
}
