/*
 * Walks favorites through their whole life. The tab starts empty, two movies are marked from their
 * detail pages, and the tab then lists them in save order. Unmarking the first from its own detail
 * page drops it, and a fresh activity launched afterwards must still show the remaining one.
 */
package com.evtetec.movielab.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class FavoritesFragmentTest extends AppTestBase {

    @Test
    public void favoritesAreSavedListedRemovedAndKept() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_favorites_empty_container).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_favorite_list);
        assertEquals(View.GONE, list.getVisibility());

        // Order matters, because the list assertion below expects titles in the order they were
        // saved.
        for (String title : Arrays.asList("The Paper Letter", "Iron Letter")) {
            FloatingActionButton button = openFromSearch(activity, title).getView().findViewById(R.id.fab_add_to_favorites);
            assertEquals(R.drawable.ic_favorite, icon(button));
            button.performClick();
            assertEquals(R.drawable.ic_favorite_full, icon(button));
            // Back pops the detail page off the search container before the next movie is opened.
            activity.onBackPressed();
        }
        // Picking the tab again makes it reload, which is how the newly saved rows appear.
        activity.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_favorites_empty_container).getVisibility());
        assertEquals(Arrays.asList("The Paper Letter", "Iron Letter"), titles(list));

        tapItem(list, 0);
        FloatingActionButton button = waitForDetail(activity, R.id.favorites_fragment_container).getView().findViewById(R.id.fab_add_to_favorites);
        assertEquals(R.drawable.ic_favorite_full, icon(button));
        button.performClick();
        assertEquals(R.drawable.ic_favorite, icon(button));
        // The list is read right after back, with no wait, so the removal must already show by
        // then.
        activity.onBackPressed();
        assertEquals(Collections.singletonList("Iron Letter"), titles(list));

        MainActivity again = launch();
        again.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(Collections.singletonList("Iron Letter"), titles((RecyclerView) again.findViewById(R.id.rv_favorite_list)));
    }

    private static int icon(FloatingActionButton button) {
        // Idling first lets any drawable change the click posted take effect. getCreatedFromResId
        // then gives the resource the drawable was built from.
        idleFor(100);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
