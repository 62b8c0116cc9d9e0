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

    public static String generatePosterUrl(String path, String size) {
        return Constants.basePosterUrl + size + path;
    }
}
