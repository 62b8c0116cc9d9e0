/*
 * A genre as Gson reads it; only the name is kept.
 */
package com.evtetec.movielab.model;

import java.io.Serializable;

public class GenreModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
