package com.evtetec.movielab.utils;

import com.evtetec.movielab.Constants;

public class ImageUtil {
    /**
     * Height of a poster (2:3) of the given width.
     */
    public static int getImageHeight(int width) {
        return width * 3 / 2;
    }

    /**
     * Height of a backdrop (16:9) of the given width.
     */
    public static int getPagerHeight(int width) {
        return width * 9 / 16;
    }

    /**
     * The image's URL on the image host, which is the setting "tmdb.image_url" (a system
     * property) and defaults to TMDB's own.
     */
    public static String generatePosterUrl(String path, String size) {
        return System.getProperty("tmdb.image_url", Constants.basePosterUrl) + size + path;
    }
}
