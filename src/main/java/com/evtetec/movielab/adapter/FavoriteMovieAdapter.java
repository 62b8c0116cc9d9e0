/*
 * Shows saved favorites as rows in a RecyclerView, with each FavoriteMovieModel's title and image.
 * A tap is reported to the listener as the movie's id and title, not as a full model. The
 * constructor stores the list it is given, so the owner changes that list and then notifies this
 * adapter to refresh.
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
import com.evtetec.movielab.model.FavoriteMovieModel;
import com.evtetec.movielab.utils.ImageUtil;

import java.util.List;

/**
 * A row per saved movie: its image and title.
 */
public class FavoriteMovieAdapter extends RecyclerView.Adapter<FavoriteMovieAdapter.ViewHolder> {
    private final Context context;
    private final List<FavoriteMovieModel> favoriteList;
    private final FavoriteMovieAdapterListener listener;

    public FavoriteMovieAdapter(Context context, List<FavoriteMovieModel> favoriteList, FavoriteMovieAdapterListener listener) {
        this.context = context;
        this.favoriteList = favoriteList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so each bind resets the title, the image and the click handler; the
        // placeholder shows until Picasso delivers the image.
        FavoriteMovieModel favorite = favoriteList.get(position);
        holder.tvTitle.setText(favorite.getTitle());
        // Loads the image at the w780 size, larger than the w154 that the other movie lists use.
        Picasso.get().load(ImageUtil.generatePosterUrl(favorite.getImagePath(), ImageSizeEnum.W780.getValue())).placeholder(R.drawable.ic_placeholder).into(holder.ivImage);
        // The lambda captures this bind's favorite, so a recycled row reports the movie it now
        // shows, never an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onMovieClicked(favorite.getMovieId(), favorite.getTitle()));
    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_poster);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }

    public interface FavoriteMovieAdapterListener {
        void onMovieClicked(int movieId, String movieTitle);
    }
}
