/*
 * Subclasses supply only a layout id. In onCreate the order matters, because ButterKnife can bind
 * only after setContentView. The loading dialog is shared by every fragment of the activity
 * through BaseFragment. A back press reaches the default handling only when the top fragment
 * declines it.
 */
package com.evtetec.movielab.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * Sets the layout of getLayoutId() and binds it, owns the loading dialog, and hands back presses
 * to the page on top of the back stack.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Protected so that subclasses can notify the favorites page; it stays null until
     * setFavoritesUpdateListener is called.
     */
    protected FavoritesUpdateListener favoritesUpdateListener;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Needs the content view set on the line above, or the required views would not be found.
        ButterKnife.bind(this);
    }

    public void setFavoritesUpdateListener(FavoritesUpdateListener favoritesUpdateListener) {
        this.favoritesUpdateListener = favoritesUpdateListener;
    }

    /**
     * Overridden by activities that hold a favorites page.
     */
    public void updateFavorites() {
    }

    public void openKeyboard() {
        // With no focused view, the window's decor view stands in, so the keyboard request always
        // has a target.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showLoading() {
        // Created on first use and then reused; the user cannot cancel it, so each showLoading
        // needs a matching hideLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if loading was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            // The back stack entry's name is looked up as a fragment tag; this works because
            // openFragment uses the same string for both.
            Fragment top = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
            if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public interface FavoritesUpdateListener {
        void updateFavorites();
    }
}
