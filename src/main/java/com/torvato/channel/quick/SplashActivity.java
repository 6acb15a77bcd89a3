/*
 * When the channel splash ends, opens the game's MainActivity and finishes itself.
 */
package com.torvato.channel.quick;

import android.content.Intent;
import android.graphics.Color;

import com.torvato.h5game.MainActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so going back from the game does not return to it.
        finish();
    }

    /**
     * Quick's splash is shown on opaque white.
     */
    @Override
    public int getBackgroundColor() {
        // 白色
        return Color.WHITE;
    }
}
