/*
 * Drives MainActivity through its bottom navigation and through touch input. Tab taps must switch
 * the non-swiping pager, and the search tab must also raise the keyboard. Horizontal drags must
 * leave the page alone, and vertical drags on the popular list must slide the bottom bar out and
 * back. A fragment opened over home must inflate its view. Each test launches a fresh activity,
 * and drag builds gestures as a stream of motion events.
 */
package com.evtetec.movielab.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.adapter.BottomBarAdapter;
import com.evtetec.movielab.custom.NoSwipePager;
import com.evtetec.movielab.fragment.FavoritesFragment;
import com.evtetec.movielab.fragment.HomeFragment;
import com.evtetec.movielab.fragment.MoreFragment;
import com.evtetec.movielab.fragment.PopularMoviesFragment;
import com.evtetec.movielab.fragment.SearchFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void bottomNavigationSwitchesTheFourTabs() throws Exception {
        MainActivity activity = launch();
        NoSwipePager pager = activity.findViewById(R.id.nspFragmentPager);
        // The adapter maps each page index, 0 to 3, to its fragment, and each tap below is checked
        // against one index.
        BottomBarAdapter tabs = (BottomBarAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.navigation_search).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getItem(1) instanceof SearchFragment);
        // Opening search is expected to show the soft keyboard, which is read through
        // Robolectric's input method shadow.
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        activity.findViewById(R.id.navigation_popular).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getItem(2) instanceof PopularMoviesFragment);

        activity.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(3, pager.getCurrentItem());
        FavoritesFragment favorites = (FavoritesFragment) tabs.getItem(3);
        // picking the tab refreshed it
        assertEquals("Favorites", ((Toolbar) favorites.getView().findViewById(R.id.toolbar)).getTitle());

        activity.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void swipesDoNotChangeThePage() throws Exception {
        MainActivity activity = launch();
        NoSwipePager pager = activity.findViewById(R.id.nspFragmentPager);
        // A 290 px leftward drag at one height, which a ViewPager would normally take as a swipe
        // to the next page.
        drag(pager, 300, 200, 10, 200);
        // Half a second lets any settle animation finish before the page index is read.
        idleFor(500);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void bottomBarHidesAsTheContentScrollsOnAndShowsAsItScrollsBack() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.navigation_popular).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_popular_movies_list);
        // The list needs items before dragging, or nothing scrolls and no nested scroll reaches
        // the bar.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View navigation = activity.findViewById(R.id.navigation);

        // Moving the finger up 300 px scrolls the content on. The behavior clamps the offset at
        // the bar's height, so the bar ends fully hidden. The 0.5 delta absorbs float rounding.
        drag(list, 100, 400, 100, 100);
        assertEquals(navigation.getHeight(), navigation.getTranslationY(), 0.5f);
        drag(list, 100, 100, 100, 400);
        assertEquals(0f, navigation.getTranslationY(), 0.5f);
    }

    @Test
    public void moreFragmentInflatesItsLayout() throws Exception {
        MainActivity activity = launch();
        HomeFragment home = (HomeFragment) ((BottomBarAdapter) ((NoSwipePager) activity.findViewById(R.id.nspFragmentPager)).getAdapter()).getItem(0);
        MoreFragment more = new MoreFragment();
        home.openFragment(more, R.id.fragment_container);
        // Idling runs anything the fragment transaction left queued before the view is checked.
        idleFor(100);
        assertNotNull(more.getView());
    }

    /** A finger moved in steps from one point to another. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Every event shares one down time, as a single gesture must. Ten MOVE events follow 10 ms
        // apart: from y 400 to 100, each step moves 30 px. An UP at 110 ms ends the gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
