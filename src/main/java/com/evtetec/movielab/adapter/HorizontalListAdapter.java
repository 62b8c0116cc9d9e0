/*
 * Shows one home row's movies side by side, binding each MovieModel's title and poster and handing
 * the whole tapped model to the listener. CustomScrollableList creates it and gives it a
 * horizontal layout manager. The list is stored as given and getItemCount reads its size directly,
 * so it must be non-null.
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
import com.evtetec.movielab.enums.ImageSizeEnum;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.utils.ImageUtil;

import java.util.List;

/**
 * The movies of one home row: poster and title.
 */
public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.ViewHolder> {
    private final Context context;
    private final List<MovieModel> movieList;
    private final HorizontalListListener listener;

    public HorizontalListAdapter(Context context, List<MovieModel> movieList, HorizontalListListener listener) {
        this.context = context;
        this.movieList = movieList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind overwrites the title, the poster and the click handler, because holders are
        // reused for other positions as the row scrolls.
        MovieModel movie = movieList.get(position);
        holder.tvTitle.setText(movie.getTitle());
        // Posters load at the small w154 size, with a placeholder shown until the image arrives.
        Picasso.get().load(ImageUtil.generatePosterUrl(movie.getPosterPath(), ImageSizeEnum.W154.getValue())).placeholder(R.drawable.ic_placeholder).into(holder.ivPoster);
        // The captured model is the one at this bind's position, so a recycled holder reports its
        // current movie.
        holder.itemView.setOnClickListener(v -> listener.onMovieClicked(movie));
    }

    @Override
    public int getItemCount() {
        return movieList.size();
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

    public interface HorizontalListListener {
        void onMovieClicked(MovieModel movieModel);
    }
}
