/*
 * Image-list response; only the backdrops are read, and they are null if absent.
 */
package com.evtetec.movielab.model;

import java.util.List;

public class GetImageResponse {
    private List<ImageModel> backdrops;

    public List<ImageModel> getBackdrops() {
        return backdrops;
    }
}
