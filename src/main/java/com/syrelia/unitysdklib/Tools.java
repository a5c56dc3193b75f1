/*
 * Holds process-wide settings in static fields that callers assign directly, and reads them and
 * Unity's current activity back through one shared instance.
 */
package com.syrelia.unitysdklib;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class Tools
{
    public static boolean Debug;
    public static String Channel;

    private static final Tools sInstance = new Tools();
    public static Tools Instance()
    {
        return sInstance;
    }

    public Activity GetUnityActivity()
    {
        // Returns null if currentActivity has not been set.
        return UnityPlayer.currentActivity;
    }

    public boolean IsDebug()
    {
        return Debug;
    }

    public String GetChannel()
    {
        return Channel;
    }
}
