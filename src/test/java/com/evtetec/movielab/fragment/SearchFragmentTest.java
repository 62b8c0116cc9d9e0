/*
 * Types three queries into the search field and, after each one, waits until the result list
 * equals what the API returns for the same text. It checks that the clear icon shows only while
 * there is text, then opens the second result.
 */
package com.evtetec.movielab.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.network.ApiClient;

import org.junit.Test;

import java.util.List;

public class SearchFragmentTest extends AppTestBase {

    @Test
    public void everyEditSearchesTheClearIconEmptiesTheFieldAndATapOpensTheDetail() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.navigation_search).performClick();
        EditText query = activity.findViewById(R.id.et_search_query_field);
        View clear = activity.findViewById(R.id.iv_search_clear);
        RecyclerView results = activity.findViewById(R.id.rv_search_result_list);
        assertEquals(View.GONE, clear.getVisibility());

        List<String> nights = titlesOf(ApiClient.getService().search("night").execute().body().getResults());
        query.setText("night");
        idleUntil(() -> titles(results).equals(nights));
        assertEquals(View.VISIBLE, clear.getVisibility());

        query.setText("no such movie");
        idleUntil(() -> titles(results).isEmpty());

        List<String> letters = titlesOf(ApiClient.getService().search("Letter").execute().body().getResults());
        query.setText("Letter");
        idleUntil(() -> titles(results).equals(letters));

        // TmdbServer answers empty text with no results, so if clearing started a search the list
        // would empty; after waiting on both the real clock and the idle loop, it must still hold
        // the Letter results.
        clear.performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        Thread.sleep(300);
        idleFor(300);
        assertEquals(letters, titles(results));

        // Index 1 is the second result, so the detail must name letters.get(1).
        tapItem(results, 1);
        MovieDetailFragment detail = waitForDetail(activity, R.id.search_fragment_container);
        assertEquals(letters.get(1), ((TextView) detail.getView().findViewById(R.id.tv_movie_detail_name)).getText().toString());
        assertTrue(navigationHidden(activity));
    }
}
