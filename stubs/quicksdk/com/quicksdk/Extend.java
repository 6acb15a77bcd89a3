// Stand-in for the Quick channel SDK (sign-in and billing).
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The stand-in's channel number. */
    public int getChannelType() {
        return 1;
    }
}
