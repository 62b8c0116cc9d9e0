/*
 * Gives a ViewPager one ImageView per backdrop, built in code rather than inflated. Each view is
 * removed again when the pager drops its page.
 */
package com.evtetec.movielab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.evtetec.movielab.R;
import com.evtetec.movielab.enums.ImageSizeEnum;
import com.evtetec.movielab.model.ImageModel;
import com.evtetec.movielab.utils.ImageUtil;

import java.util.List;

/**
 * A page per backdrop image.
 */
public class MovieImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageModel> images;

    public MovieImagePagerAdapter(Context context, List<ImageModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Center-crop fills the whole page and trims whatever part of the image overflows it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get().load(ImageUtil.generatePosterUrl(images.get(position).getFilePath(), ImageSizeEnum.W780.getValue())).placeholder(R.drawable.ic_placeholder).into(imageView);
        // The view itself is returned as the page key, which lets isViewFromObject compare by
        // identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast works only because instantiateItem returned the ImageView as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
