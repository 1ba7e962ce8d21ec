/*
 * Assigns SearchFragment's search bar and container fields from the view passed as source, and
 * unbind clears them. The only constructor takes that view explicitly, matching the
 * ButterKnife.bind(this, view) call in onCreateView.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.SearchBar;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from the inflated
    // layout or has the wrong type.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", SearchBar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_fragment, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mFlContainer = null;
  }
}
