/*
 * Lists the kinds of movie list. Each kind carries a fixed integer code, read through getValue,
 * and OTHER maps to 0.
 */
package com.evtetec.movielab.enums;

public enum ListType {
    TOP_RATED(1),
    NOW_PLAYING(2),
    DAILY_TRENDING(3),
    WEEKLY_TRENDING(4),
    UPCOMING(5),
    OTHER(0);

    private int value;

    ListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
