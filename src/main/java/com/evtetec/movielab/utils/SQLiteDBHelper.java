/*
 * Stores favorite movies in one SQLite table. The constructor and onCreate define the database
 * file and the table. The static read, save and delete methods each work on a database handle the
 * caller passes in. Rows come back ordered by their autoincrement id, which is the order they were
 * saved, and deletion matches by title rather than by movie id.
 */
package com.evtetec.movielab.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtetec.movielab.model.FavoriteMovieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites table: one row a saved movie, in the order saved.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "movielab.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVORITES = "favorites";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_IMAGE_PATH = "image_path";
    private static final String COLUMN_MOVIE_ID = "movie_id";

    public SQLiteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TITLE + " TEXT, " + COLUMN_IMAGE_PATH + " TEXT, " + COLUMN_MOVIE_ID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // version 1 is the only one
    }

    public static List<FavoriteMovieModel> readFromDB(SQLiteDatabase db) {
        List<FavoriteMovieModel> favorites = new ArrayList<>();
        // Columns are read by index in the order listed here (movie id, title, image path), which
        // is the constructor's argument order below. Try-with-resources closes the cursor even if
        // reading a row throws.
        try (Cursor cursor = db.query(TABLE_FAVORITES, new String[]{COLUMN_MOVIE_ID, COLUMN_TITLE, COLUMN_IMAGE_PATH},
                null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                favorites.add(new FavoriteMovieModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return favorites;
    }

    public static void saveToDB(SQLiteDatabase db, String title, String imagePath, int movieId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, title);
        values.put(COLUMN_IMAGE_PATH, imagePath);
        values.put(COLUMN_MOVIE_ID, movieId);
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing. No
        // uniqueness constraint exists, so saving the same movie twice adds a second row.
        db.insert(TABLE_FAVORITES, null, values);
    }

    public static void deleteFromDB(SQLiteDatabase db, String title) {
        // Removes every row with that title, including repeated saves and different movies that
        // share the title.
        db.delete(TABLE_FAVORITES, COLUMN_TITLE + " = ?", new String[]{title});
    }
}
