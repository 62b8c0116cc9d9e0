package com.evtetec.movielab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.custom.CustomLatestMovieView;
import com.evtetec.movielab.custom.CustomScrollableList;

import org.junit.Test;

/**
 * The start command (see README): runs the app in its host until the home page has loaded and
 * prints what it shows.
 */
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        LinearLayout rows = activity.findViewById(R.id.ll_home_movie_lists_container);
        idleUntil(() -> !findAll(rows, CustomLatestMovieView.class).isEmpty());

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

    /** Every item's title, each bound as the row would show it. */
    static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_item_title)).getText().toString());
        }
        return titles;
    }
}
