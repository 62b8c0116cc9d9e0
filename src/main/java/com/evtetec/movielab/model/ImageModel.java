/*
 * One image entry; Gson maps the file_path key onto filePath.
 */
package com.evtetec.movielab.model;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    @SerializedName("file_path")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
