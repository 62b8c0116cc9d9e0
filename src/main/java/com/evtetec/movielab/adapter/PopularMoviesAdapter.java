/*
 * Builds poster-and-title grid cells and forwards the tapped MovieModel to the listener. Each
 * poster's height is fixed up front, so a cell's size does not depend on its image.
 */
package com.evtetec.movielab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evtetec.movielab.R;
import com.evtetec.movielab.base.BaseActivity;
import com.evtetec.movielab.enums.ImageSizeEnum;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.utils.ImageUtil;
import com.evtetec.movielab.utils.Util;

import java.util.List;

/**
 * A three-column grid of posters and titles. It shows the very list it is given, so pages that
 * the fragments append show after they notify it; a list not loaded yet (null) shows nothing.
 */
public class PopularMoviesAdapter extends RecyclerView.Adapter<PopularMoviesAdapter.ViewHolder> {
    private final Context context;
    private final List<MovieModel> movieList;
    private final PopularMovieAdapterListener listener;
    /**
     * Pixel height shared by every poster, computed once in the constructor.
     */
    private final int posterHeight;

    /**
     * The activity is used only to measure the screen. On a 1080-pixel-wide screen the column
     * width passed on is 1080 / 3 = 360; integer division drops the remainder, so 1081 also gives
     * 360.
     */
    public PopularMoviesAdapter(Context context, BaseActivity activity, List<MovieModel> movieList, PopularMovieAdapterListener listener) {
        this.context = context;
        this.movieList = movieList;
        this.listener = listener;
        // a third of the screen wide, so the poster's height follows from that
        this.posterHeight = ImageUtil.getImageHeight(Util.getScreenWidthInPixel(activity) / 3);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_movie, parent, false));
        // Set on each new holder. Recycled holders keep the height, so every cell has it without
        // setting it again on bind.
        holder.ivPoster.getLayoutParams().height = posterHeight;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reached only with a non-null list, since getItemCount reports zero while the list is
        // null.
        MovieModel movie = movieList.get(position);
        holder.tvTitle.setText(movie.getTitle());
        Picasso.get().load(ImageUtil.generatePosterUrl(movie.getPosterPath(), ImageSizeEnum.W154.getValue())).placeholder(R.drawable.ic_placeholder).into(holder.ivPoster);
        // Reports the model captured at this bind, not one looked up at tap time.
        holder.itemView.setOnClickListener(v -> listener.onMovieClicked(movie));
    }

    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_item_poster);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }

    public interface PopularMovieAdapterListener {
        void onMovieClicked(MovieModel model);
    }
}
