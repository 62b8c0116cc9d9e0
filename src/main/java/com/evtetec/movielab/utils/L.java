/*
 * Forwards error messages to Android's log under the caller's tag.
 */
package com.evtetec.movielab.utils;

import android.util.Log;

public class L {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
