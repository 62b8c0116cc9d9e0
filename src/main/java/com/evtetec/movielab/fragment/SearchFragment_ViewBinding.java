/*
 * Attaches SearchFragment to its layout. The constructor finds the query field, the result list
 * and the clear icon by id, stores them in the fragment and sends clicks on the icon to
 * onClearClicked. unbind clears those fields and the icon's listener, and throws if called a
 * second time.
 */
package com.evtetec.movielab.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.movielab.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private SearchFragment target;

  /**
   * Keeps the clear icon so unbind can remove its listener after the fragment's ivClear field is
   * cleared.
   */
  private View view7f08006a;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearchQuery = Utils.findRequiredViewAsType(source, R.id.et_search_query_field, "field 'etSearchQuery'", EditText.class);
    target.rvSearchResultList = Utils.findRequiredViewAsType(source, R.id.rv_search_result_list, "field 'rvSearchResultList'", RecyclerView.class);
    // Fetched once as a plain View because it backs both the ivClear field, after the cast below,
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivClear' and method 'onClearClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivClear'", ImageView.class);
    view7f08006a = view;
    // Clicks that arrive before the previous one has been handled are ignored, so a double tap
    // clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchQuery = null;
    target.rvSearchResultList = null;
    target.ivClear = null;

    // Dropping the listener releases the anonymous class's hold on the fragment.
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
  }
}
