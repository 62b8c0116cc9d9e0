package com.evtetec.movielab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.fragment.MovieDetailFragment;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import tmdb.TmdbServer;

/**
 * Starts MainActivity as its host would, against the TMDB stand-in (one per JVM), and lets the
 * main looper run until a page has what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    private String standInUrl;

    /** Runs what the test left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (standInUrl != null) {
            useApi(standInUrl);
        }
    }

    protected static void startStandIn() throws Exception {
        if (System.getProperty("tmdb.base_url") == null) {
            TmdbServer server = new TmdbServer(0);
            System.setProperty("tmdb.base_url", server.baseUrl());
            System.setProperty("tmdb.image_url", server.imageUrl());
        }
    }

    protected MainActivity launch() throws Exception {
        startStandIn();
        // a device creates the manifest's providers at start; Robolectric waits for a lookup
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.evtetec.movielab.com.squareup.picasso").close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Points the app at a server on this machine that answers every request with a 500 and no
     * body, until the test ends; the paths it was asked for.
     */
    protected List<String> failRequests() throws Exception {
        startStandIn();
        standInUrl = System.getProperty("tmdb.base_url");
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        useApi("http://127.0.0.1:" + server.getAddress().getPort() + "/3/");
        return asked;
    }

    /** ApiClient builds its service once, from the setting: a new base URL needs a new one. */
    private static void useApi(String baseUrl) throws Exception {
        System.setProperty("tmdb.base_url", baseUrl);
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the page");
    }

    /** Gives the requests on their way half a second to answer, and runs their callbacks. */
    protected static void settleRequests() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idleFor(50);
        }
    }

    /** Lets the main looper's clock, and so animations and delayed posts, run on. */
    protected static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until Picasso has put a loaded image (not its placeholder) in the view; its size. */
    protected static String loadedSize(ImageView view) throws InterruptedException {
        idleUntil(() -> view.getDrawable() instanceof BitmapDrawable && view.getDrawable().getClass() != BitmapDrawable.class);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth() + " x " + bitmap.getHeight();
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

    /** Every item's title, each bound as the list would show it. */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_item_title)).getText().toString());
        }
        return titles;
    }

    protected static List<String> titlesOf(List<MovieModel> movies) {
        return movies.stream().map(MovieModel::getTitle).collect(Collectors.toList());
    }

    /** Taps the list's item at that position once the list has laid it out. */
    protected static void tapItem(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static Fragment fragmentIn(MainActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static boolean navigationHidden(MainActivity activity) {
        idleFor(300);
        View navigation = activity.findViewById(R.id.navigation);
        return navigation.getTranslationY() == navigation.getHeight();
    }

    /** Searches the title from the search tab and opens its detail page, once loaded. */
    protected static MovieDetailFragment openFromSearch(MainActivity activity, String title) throws Exception {
        tapFromSearch(activity, title);
        return waitForDetail(activity, R.id.search_fragment_container);
    }

    /** Searches the title from the search tab and taps it, while its detail page still loads. */
    protected static void tapFromSearch(MainActivity activity, String title) throws Exception {
        activity.findViewById(R.id.navigation_search).performClick();
        ((EditText) activity.findViewById(R.id.et_search_query_field)).setText(title);
        RecyclerView results = activity.findViewById(R.id.rv_search_result_list);
        idleUntil(() -> titles(results).contains(title));
        tapItem(results, titles(results).indexOf(title));
    }

    protected static MovieDetailFragment waitForDetail(MainActivity activity, int containerId) throws Exception {
        idleUntil(() -> fragmentIn(activity, containerId) instanceof MovieDetailFragment
                && fragmentIn(activity, containerId).getView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return (MovieDetailFragment) fragmentIn(activity, containerId);
    }

    /**
     * Scrolls the grid to its end until it holds all the pages, in order, checking the
     * scroll-to-top button on the way: hidden before page 3, shown after, hidden while scrolling
     * up, and taking the list back to the top.
     */
    protected static void pageToTheEnd(RecyclerView list, View fab, List<String> expected) throws Exception {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 40);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        idleFor(300);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, titles(list));
        assertEquals(Arrays.asList("20+20", "40+" + (expected.size() - 40)), inserted.subList(0, 2));

        list.scrollBy(0, 100000);
        idleFor(300);
        assertEquals(View.VISIBLE, fab.getVisibility());
        list.scrollBy(0, -50);
        idleFor(300);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        list.scrollBy(0, 50);
        idleFor(300);
        fab.performClick();
        idleFor(3000);
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }
}
