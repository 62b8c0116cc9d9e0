/*
 * Inflates the fragment_more layout as a static page with no logic of its own. ButterKnife is
 * bound, although the class declares no bound fields.
 */
package com.evtetec.movielab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evtetec.movielab.R;
import com.evtetec.movielab.base.BaseFragment;

public class MoreFragment extends BaseFragment {

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
