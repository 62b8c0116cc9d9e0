/*
 * Checks the home page against what the API itself returns. The page must show five titled rows, a
 * billboard taken out of the now-playing list, and the latest movie with one pager page per
 * backdrop. Tapping the billboard or a row item must open its detail page with the bottom bar
 * hidden. Two further tests make every request fail, or destroy the activity while it loads, and
 * the page must still finish loading or end without an exception from its callbacks.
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
import androidx.viewpager.widget.ViewPager;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.custom.CustomLatestMovieView;
import com.evtetec.movielab.custom.CustomScrollableList;
import com.evtetec.movielab.model.LatestMovieModel;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.network.ApiService;
import com.evtetec.movielab.network.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsTheRowsTheBillboardAndTheLatestMovieAndOpensTheirDetail() throws Exception {
        MainActivity activity = launch();
        LinearLayout container = activity.findViewById(R.id.ll_home_movie_lists_container);
        // The latest-movie view is the last child (asserted below), so waiting for it waits for
        // the page to be built.
        idleUntil(() -> !findAll(container, CustomLatestMovieView.class).isEmpty());
        ApiService service = ApiClient.getService();

        List<CustomScrollableList> rows = findAll(container, CustomScrollableList.class);
        assertEquals(Arrays.asList("Upcoming", "Now Playing", "Trending Today", "Trending This Week", "Top Rated"),
                rows.stream().map(row -> ((TextView) row.findViewById(R.id.tv_list_title)).getText().toString()).collect(Collectors.toList()));
        List<MovieModel> nowPlaying = service.getNowPlayingMovies(1).execute().body().getResults();
        // Item 1 of the first now-playing page is expected as the billboard, and the now-playing
        // row must show the rest, so n results become n-1 titles.
        MovieModel billboard = nowPlaying.remove(1);
        // Each row's titles must equal, in order, the first page returned by the matching
        // endpoint.
        assertEquals(titlesOf(service.getUpcoming(1).execute().body().getResults()), titles(list(rows.get(0))));
        assertEquals(titlesOf(nowPlaying), titles(list(rows.get(1))));
        assertEquals(titlesOf(service.getTrendingMovies("all", "day", 1).execute().body().getResults()), titles(list(rows.get(2))));
        assertEquals(titlesOf(service.getTrendingMovies("all", "week", 1).execute().body().getResults()), titles(list(rows.get(3))));
        assertEquals(titlesOf(service.getTopRatedMovies(1).execute().body().getResults()), titles(list(rows.get(4))));

        View last = container.getChildAt(container.getChildCount() - 1);
        LatestMovieModel latest = service.getLatestMovie().execute().body();
        assertTrue(last instanceof CustomLatestMovieView);
        assertEquals(latest.getTitle(), ((TextView) last.findViewById(R.id.tv_latest_movie_title)).getText().toString());
        // One pager page is expected for each backdrop the images endpoint lists for the latest
        // movie's id.
        assertEquals(service.getImages(latest.getId()).execute().body().getBackdrops().size(),
                ((ViewPager) last.findViewById(R.id.vp_latest_movie_images)).getAdapter().getCount());

        activity.findViewById(R.id.ll_see_billboard_detail).performClick();
        assertEquals(billboard.getTitle(), title(waitForDetail(activity, R.id.fragment_container)));
        // navigationHidden waits 300 ms for the bar's slide before comparing its offset with its
        // height.
        assertTrue(navigationHidden(activity));
        activity.onBackPressed();
        // Going back from the detail page must bring the bar back.
        assertFalse(navigationHidden(activity));

        tapItem(list(rows.get(0)), 0);
        assertEquals(titles(list(rows.get(0))).get(0), title(waitForDetail(activity, R.id.fragment_container)));
        assertTrue(navigationHidden(activity));
    }

    @Test
    public void failedSectionsStillLetTheLaterOnesLoadAndHideTheLoading() throws Exception {
        List<String> asked = failRequests();
        launch();
        // With every request answered 500 and no body, the latest-movie request must still be
        // made, so earlier failed sections don't stop later ones. The loading dialog must also
        // close, or idleUntil times out.
        idleUntil(() -> asked.contains("/3/movie/latest") && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingWhileTheHomeLoadsEndsItsRequests() throws Exception {
        launch();
        // Destroying right after launch leaves the home requests in flight. settleRequests then
        // lets their responses arrive and their callbacks run against the destroyed page.
        controller.pause().stop().destroy();
        settleRequests();
    }

    private static RecyclerView list(CustomScrollableList row) {
        return row.findViewById(R.id.rv_list_movies);
    }

    private static String title(MovieDetailFragment detail) {
        return ((Toolbar) detail.getView().findViewById(R.id.toolbar)).getTitle().toString();
    }
}
