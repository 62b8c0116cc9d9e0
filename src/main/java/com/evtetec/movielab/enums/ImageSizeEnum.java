package com.evtetec.movielab.enums;

/**
 * Image widths as TMDB names them in its image URLs.
 */
public enum ImageSizeEnum {
    W154("w154"),
    W780("w780");

    private String size;

    ImageSizeEnum(String size) {
        this.size = size;
    }

    public String getValue() {
        return this.size;
    }
}
