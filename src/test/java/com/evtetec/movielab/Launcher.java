package com.evtetec.movielab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.custom.CustomLatestMovieView;
import com.evtetec.movielab.custom.CustomScrollableList;

import org.junit.Test;

/**
 * The start command (see README): runs the app in its host until the home page has loaded and
 * prints what it shows: the billboard's image size and each row.
 */
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        LinearLayout rows = activity.findViewById(R.id.ll_home_movie_lists_container);
        idleUntil(() -> !findAll(rows, CustomLatestMovieView.class).isEmpty());
        System.out.println("Billboard: " + loadedSize(activity.findViewById(R.id.iv_home_fragment_billboard)));

        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof CustomScrollableList) {
                System.out.println(((TextView) row.findViewById(R.id.tv_list_title)).getText());
                System.out.println("  " + String.join(" | ", titles(row.findViewById(R.id.rv_list_movies))));
            } else {
                System.out.println("Latest: " + ((TextView) row.findViewById(R.id.tv_latest_movie_title)).getText());
            }
        }
    }
}
