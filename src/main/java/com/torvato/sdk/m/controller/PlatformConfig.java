/*
 * Loads the asset platform_config.properties once, in the constructor, and answers key lookups
 * from it.
 */
package com.torvato.sdk.m.controller;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The platform's settings, read from assets/platform_config.properties.
 */
public class PlatformConfig {
    private final Properties mProperties = new Properties();

    public PlatformConfig(Context context) {
        // A missing or unreadable file is only logged. Later lookups of keys that were not loaded
        // give null instead of throwing.
        try (InputStream in = context.getAssets().open("platform_config.properties")) {
            mProperties.load(in);
        } catch (IOException e) {
            Log.e("PlatformConfig", "platform_config.properties not read", e);
        }
    }

    /**
     * Gives null for an absent key. IFoxMsdk reads platformCore from here, and MReqPublic reads
     * serverUrl.
     */
    public String getPropValue(String key) {
        return mProperties.getProperty(key);
    }
}
