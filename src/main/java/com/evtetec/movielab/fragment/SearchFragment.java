/*
 * Searches movies as the user types and lists the results, then opens a detail screen for a tapped
 * movie. Each non-empty edit of the query field calls search. The response rebuilds the list only
 * if the field still holds that query. The clear icon is shown while the field has text, and
 * tapping it empties the field, which hides the icon again.
 */
package com.evtetec.movielab.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.adapter.SearchAdapter;
import com.evtetec.movielab.base.BaseFragment;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.SearchResponse;
import com.evtetec.movielab.utils.L;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements SearchAdapter.SearchAdapterListener {

    @BindView(R.id.et_search_query_field)
    EditText etSearchQuery;

    @BindView(R.id.iv_search_clear)
    ImageView ivClear;

    @BindView(R.id.rv_search_result_list)
    RecyclerView rvSearchResultList;

    /**
     * Replaced by a new instance on every response that is accepted.
     */
    private SearchAdapter adapter;

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        etSearchQuery.requestFocus();
        etSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a request of its own. Only the response to the text
                // in the field fills the list. Empty text sends nothing and leaves the earlier
                // results shown.
                if (!s.toString().isEmpty()) {
                    search(s.toString());
                    // Shown again on every non-empty edit and hidden only when the field becomes
                    // empty, including after onClearClicked.
                    ivClear.setVisibility(View.VISIBLE);
                } else
                    ivClear.setVisibility(View.GONE);
            }
        });
    }

    private void search(String query) {
        // Earlier requests keep running, so the query check in onResponse decides which result
        // reaches the list.
        getService().search(query).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // For example, typing "ab" sends "a" and then "ab". If the "a" response arrives
                // last, it no longer matches the field text and is dropped.
                if (response != null && response.body() != null && query.equals(etSearchQuery.getText().toString())) {

                    L.e("request result", response.message());
                    setAdapter(response.body().getResults());
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                L.e("request result", "hata");
            }
        });
    }

    private void setAdapter(List<MovieModel> movies) {
        // A new layout manager and adapter are set for each accepted result, so old results are
        // replaced, not merged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSearchResultList.setLayoutManager(layoutManager);

        adapter = new SearchAdapter(getContext(), movies, this);
        rvSearchResultList.setAdapter(adapter);
    }

    /**
     * Emptying the text triggers afterTextChanged with empty text, which hides this icon and sends
     * no request.
     */
    @OnClick(R.id.iv_search_clear)
    public void onClearClicked() {
        etSearchQuery.setText("");
    }

    @Override
    public void onMovieClicked(MovieModel model) {
        ((MainActivity) getActivity()).hideNavigation();

        // The hand-off matches the popular list: the movie goes under "movie_model" to the detail
        // screen, which opens in search_fragment_container with navigation hidden.
        Bundle bundle = new Bundle();
        bundle.putSerializable("movie_model", model);

        openFragment(MovieDetailFragment.newInstance(bundle), R.id.search_fragment_container);
    }
}
