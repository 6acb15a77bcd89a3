/*
 * Checks the start-up path that AppTestBase runs. The SDK's core must be a QuickMSDK, and the
 * splash must show a white view and finish after starting MainActivity. MainActivity must then
 * show init success.
 */
package com.torvato.channel.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.torvato.h5game.MainActivity;
import com.torvato.sdk.m.IFoxMsdk;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsWhiteSplashThenMainActivityWithInitDone() {
        assertTrue(IFoxMsdk.getPlatformCore() instanceof QuickMSDK);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Reads the first child of the content frame, so the splash's root view must carry a
        // ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("init success", text());
    }
}
