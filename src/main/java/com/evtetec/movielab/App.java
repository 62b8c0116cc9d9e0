/*
 * Application subclass that adds nothing beyond the default startup behavior.
 */
package com.evtetec.movielab;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
