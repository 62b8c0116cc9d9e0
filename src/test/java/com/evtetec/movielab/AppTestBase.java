package com.evtetec.movielab;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.movielab.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tmdb.TmdbServer;

/**
 * Starts MainActivity as its host would, against the TMDB stand-in (one per JVM), and lets the
 * main looper run until a page has what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity launch() throws Exception {
        if (System.getProperty("tmdb.base_url") == null) {
            System.setProperty("tmdb.base_url", new TmdbServer(0).baseUrl());
        }
        // a device creates the manifest's providers at start; Robolectric waits for a lookup
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.evtetec.movielab.com.squareup.picasso").close();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the page");
    }

    /** Lets animations and delayed posts of the given length run. */
    protected static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views of the given type below root, in layout order. */
    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
