package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Unity's SCAR utilities (the Unity ads SDK is not served). */
public class Utils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
