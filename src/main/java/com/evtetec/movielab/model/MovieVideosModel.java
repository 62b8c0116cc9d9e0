/*
 * Videos response; each result carries a trailer's name and key.
 */
package com.evtetec.movielab.model;

import java.util.List;

public class MovieVideosModel {
    private List<TrailerModel> results;

    public List<TrailerModel> getResults() {
        return results;
    }
}
