/*
 * Opens the popular tab and fetches API pages 1 to 3 as the expected titles, in order.
 * pageToTheEnd then scrolls the grid against them, and a tap on the second item must open a detail
 * page with the bottom navigation hidden.
 */
package com.evtetec.movielab.fragment;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.network.ApiClient;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PopularMoviesFragmentTest extends AppTestBase {

    @Test
    public void popularGridPagesOnScrollAndOpensTheDetailPage() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.navigation_popular).performClick();
        List<String> expected = new ArrayList<>();
        // TmdbServer answers a page past the end with empty results, so a shorter list just adds
        // nothing here.
        for (int page = 1; page <= 3; page++) {
            expected.addAll(titlesOf(ApiClient.getService().getPopularMovies(page).execute().body().getResults()));
        }
        RecyclerView list = activity.findViewById(R.id.rv_popular_movies_list);
        pageToTheEnd(list, activity.findViewById(R.id.fab_go_top_screen), expected);

        tapItem(list, 1);
        waitForDetail(activity, R.id.popular_fragment_container);
        assertTrue(navigationHidden(activity));
    }
}
