/*
 * Converts density-independent sizes to pixels and reads the screen width, both from the display
 * metrics.
 */
package com.evtetec.movielab.utils;

import android.app.Activity;
import android.content.Context;

public class Util {
    public static int convertDpTopixel(Context context, int dp) {
        // For example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthInPixel(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
