/*
 * Covers the "see more" page opened from a home row. It must page the top-rated list in API order
 * by scrolling, keep paging after a pause and resume, open and close a detail page, and close back
 * to home. Each other row must open a page listing that row's own endpoint, and a failed first
 * page must still close the loading dialog. openSeeMore waits for home to load, taps a row's link,
 * and checks that the page's toolbar title matches the row.
 */
package com.evtetec.movielab.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.custom.CustomLatestMovieView;
import com.evtetec.movielab.custom.CustomScrollableList;
import com.evtetec.movielab.network.ApiService;
import com.evtetec.movielab.network.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class MoreMovieFragmentTest extends AppTestBase {

    @Test
    public void moreMoviesPagesOnScrollOpensTheDetailPageAndCloses() throws Exception {
        MainActivity activity = launch();
        List<String> expected = new ArrayList<>();
        // expected holds pages 1 to 3 joined in order. pageToTheEnd checks that they arrive as an
        // insert of 20 at position 20, then the remainder at 40.
        for (int page = 1; page <= 3; page++) {
            expected.addAll(titlesOf(ApiClient.getService().getTopRatedMovies(page).execute().body().getResults()));
        }
        // Row 4 is Top Rated in the home order Upcoming, Now Playing, Trending Today, Trending
        // This Week, Top Rated.
        View more = openSeeMore(activity, 4);
        RecyclerView list = more.findViewById(R.id.rv_more_movies_list);
        pageToTheEnd(list, more.findViewById(R.id.fab_more_movies_go_top_screen), expected);
        // back from another screen (a trailer), paging goes on where it was
        controller.pause().resume();
        list.scrollBy(0, 100000);
        // After a further scroll past the end, the list must still hold exactly the three pages,
        // with none repeated or added.
        settleRequests();
        assertEquals(expected, titles(list));

        tapItem(list, 2);
        waitForDetail(activity, R.id.more_movie_container);
        activity.onBackPressed();
        // The first back pops only the detail page, so the more page stays and keeps the bar
        // hidden.
        assertFalse(fragmentIn(activity, R.id.more_movie_container) instanceof MovieDetailFragment);
        assertTrue(navigationHidden(activity));

        activity.onBackPressed();
        // A second back leaves no fragment in the home container, and the bar returns.
        assertEquals(null, fragmentIn(activity, R.id.fragment_container));
        assertFalse(navigationHidden(activity));
    }

    @Test
    public void eachRowOpensItsOwnListType() throws Exception {
        MainActivity activity = launch();
        ApiService service = ApiClient.getService();
        // Calls are built up front in home row order, rows 0 to 3; Top Rated, row 4, is covered by
        // the paging test.
        List<Call<?>> firstPages = Arrays.asList(service.getUpcoming(1), service.getNowPlayingMovies(1),
                service.getTrendingMovies("all", "day", 1), service.getTrendingMovies("all", "week", 1));
        for (int row = 0; row < firstPages.size(); row++) {
            Object body = firstPages.get(row).execute().body();
            // Each call returns a different response type, so getResults is found by reflection to
            // read the titles without naming each type.
            List<String> expected = titlesOf((List) body.getClass().getMethod("getResults").invoke(body));
            View more = openSeeMore(activity, row);
            idleUntil(() -> titles((RecyclerView) more.findViewById(R.id.rv_more_movies_list)).equals(expected));
            // Back closes the page so the next openSeeMore finds the home rows again.
            activity.onBackPressed();
        }
    }

    @Test
    public void aFailedFirstPageHidesTheLoading() throws Exception {
        MainActivity activity = launch();
        LinearLayout container = activity.findViewById(R.id.ll_home_movie_lists_container);
        idleUntil(() -> !findAll(container, CustomLatestMovieView.class).isEmpty());
        // Home finishes first, so only the see-more request meets the failing server that
        // failRequests points the API at from here on.
        List<String> asked = failRequests();
        openSeeMore(activity, 0);
        // Waits until the upcoming request has been made and the loading dialog has closed despite
        // the 500.
        idleUntil(() -> asked.contains("/3/movie/upcoming") && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps "see more" on the home row at that index and returns the page it opens. */
    private static View openSeeMore(MainActivity activity, int row) throws Exception {
        LinearLayout container = activity.findViewById(R.id.ll_home_movie_lists_container);
        idleUntil(() -> !findAll(container, CustomLatestMovieView.class).isEmpty());
        // findAll returns rows in layout order, so the index follows the home row order.
        CustomScrollableList list = findAll(container, CustomScrollableList.class).get(row);
        list.findViewById(R.id.tv_list_see_more).performClick();
        // The more page is expected in fragment_container, and waiting covers a transaction that
        // runs later.
        idleUntil(() -> fragmentIn(activity, R.id.fragment_container) instanceof MoreMovieFragment);
        View more = fragmentIn(activity, R.id.fragment_container).getView();
        assertEquals(((TextView) list.findViewById(R.id.tv_list_title)).getText(), ((Toolbar) more.findViewById(R.id.toolbar)).getTitle());
        return more;
    }
}
