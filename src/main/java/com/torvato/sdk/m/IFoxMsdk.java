/*
 * Builds the one process-wide platform core from the class named by platformCore in the config,
 * using reflection. It keeps the core in a static field for getPlatformCore().
 */
package com.torvato.sdk.m;

import android.app.Application;
import android.util.Log;

import com.torvato.sdk.m.controller.PlatformConfig;
import com.torvato.sdk.m.controller.PlatformCore;

/**
 * Entry of the SDK: creates the channel core that the config names.
 */
public class IFoxMsdk {
    private static PlatformCore sPlatformCore;

    public static void initApplication(Application application) {
        PlatformConfig config = new PlatformConfig(application);
        // Every failure in this block leaves the core null and is only logged. Examples are a
        // missing key, an unknown class, a class that is abstract or has no accessible no-argument
        // constructor, and a class that is not a PlatformCore.
        try {
            sPlatformCore = (PlatformCore) Class.forName(config.getPropValue("platformCore"))
                    .getDeclaredConstructor().newInstance();
            sPlatformCore.setPlatformConfig(config);
        } catch (Exception e) {
            Log.e("IFoxMsdk", "platformCore not created", e);
        }
    }

    public static PlatformCore getPlatformCore() {
        return sPlatformCore;
    }
}
