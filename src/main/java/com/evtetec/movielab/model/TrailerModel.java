/*
 * A video's name and key, as given in the videos response.
 */
package com.evtetec.movielab.model;

public class TrailerModel {
    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
