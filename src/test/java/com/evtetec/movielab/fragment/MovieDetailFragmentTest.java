/*
 * Checks the movie detail page in one launched MainActivity with three movies in order: one with
 * backdrops and videos, one with neither, and a saved favourite that the API answers with 404. The
 * order matters, because the favourite added in the second case shows up in the list that the
 * third case reads. The second method recreates the activity while a detail request is still
 * running and passes as long as nothing throws.
 */
package com.evtetec.movielab.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.network.ApiClient;
import com.evtetec.movielab.utils.SQLiteDBHelper;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MovieDetailFragmentTest extends AppTestBase {

    @Test
    public void detailShowsTheMovieItsBackdropsAndTrailersAndCloses() throws Exception {
        MainActivity activity = launch();
        View page = openFromSearch(activity, "The Paper Letter").getView();
        // 6261 has to be the id of the movie opened above, or the vote and overview checks below
        // compare two different movies.
        MovieModel movie = ApiClient.getService().getMovieDetail(6261).execute().body();

        assertEquals("The Paper Letter", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        assertEquals("The Paper Letter", text(page, R.id.tv_movie_detail_name));
        assertEquals("2026", text(page, R.id.tv_movie_detail_release_year));
        assertEquals(String.valueOf(movie.getVoteAverage()), text(page, R.id.tv_movie_detail_vote_average));
        assertEquals("Crime - Comedy - Science Fiction", text(page, R.id.tv_movie_detail_genres));
        assertEquals(movie.getOverview(), text(page, R.id.tv_movie_detail_description));
        // six backdrops, five shown
        assertEquals(5, ((ViewPager) page.findViewById(R.id.movie_detail_pager)).getAdapter().getCount());
        assertEquals(5, ((CircleIndicator) page.findViewById(R.id.indicator)).getChildCount());
        // images from the stand-in: a w154 poster, w780 backdrops
        assertEquals("154 x 231", loadedSize(page.findViewById(R.id.iv_movie_detail_poster)));
        assertEquals("780 x 438", loadedSize(findAll(page.findViewById(R.id.movie_detail_pager), ImageView.class).get(0)));
        LinearLayout trailers = page.findViewById(R.id.ll_movie_detail_trailes);
        assertEquals(3, trailers.getChildCount());
        assertEquals("Teaser", text(trailers.getChildAt(1), R.id.tv_item_trailer_name));
        // getLatestDialog gives null unless some dialog was shown, and then this line throws, so
        // the check needs a dialog that was shown and has since closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The first ImageButton found in the toolbar is taken as its up button; closing must empty
        // the search container and bring the bottom navigation back.
        findAll(page.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        assertNull(fragmentIn(activity, R.id.search_fragment_container));
        assertFalse(navigationHidden(activity));

        // no backdrops and no videos
        page = openFromSearch(activity, "The Crimson Letter").getView();
        assertNull(((ViewPager) page.findViewById(R.id.movie_detail_pager)).getAdapter());
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.ll_movie_detail_trailes)).getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // This add is why The Crimson Letter comes first in the favourites list below.
        page.findViewById(R.id.fab_add_to_favorites).performClick();
        activity.onBackPressed();
        assertNull(fragmentIn(activity, R.id.search_fragment_container));

        // a saved favorite whose id the API doesn't know
        SQLiteDBHelper.saveToDB(new SQLiteDBHelper(activity).getWritableDatabase(), "Lost Film", "/lost.jpg", 1);
        activity.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(Arrays.asList("The Crimson Letter", "Lost Film"), titles(activity.findViewById(R.id.rv_favorite_list)));
        tapItem(activity.findViewById(R.id.rv_favorite_list), 1);
        page = waitForDetail(activity, R.id.favorites_fragment_container).getView();
        assertEquals("Lost Film", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningTheScreenWhileTheDetailLoadsEndsItsRequests() throws Exception {
        tapFromSearch(launch(), "The Paper Letter");
        controller.recreate();
        settleRequests();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
