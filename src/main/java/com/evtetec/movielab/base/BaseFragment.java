package com.evtetec.movielab.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.YoutubePlayerActivity;
import com.evtetec.movielab.network.ApiClient;
import com.evtetec.movielab.network.ApiService;

/**
 * Pages build their view in onFragmentStarted. Pages opened over a tab go onto the activity's
 * back stack and get the back press first, through onBackPressed.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onFragmentStarted(inflater, container, savedInstanceState);
    }

    public ApiService getService() {
        return ApiClient.getService();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    /**
     * Adds the page over the given container. Its tag names its back stack entry, so the activity
     * can find the page on top.
     */
    public void openFragment(Fragment fragment, int containerId) {
        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        String tag = fragment.getClass().getSimpleName() + fragmentManager.getBackStackEntryCount();
        fragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Pages opened over a tab show a back arrow; a tab's own page has no navigation icon.
     */
    public void setupToolbar(Toolbar toolbar, String title, boolean showBackButton, boolean isTabPage) {
        toolbar.setTitle(title);
        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> getBaseActivity().onBackPressed());
        } else if (isTabPage) {
            toolbar.setNavigationIcon(null);
        }
    }

    public void openYoutubeActivity(String videoId) {
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra("video_id", videoId);
        startActivity(intent);
    }

    /**
     * @return true when the page handled the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
