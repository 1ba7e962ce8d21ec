/*
 * Butter Knife view binding for SearchBar that fills its mSearchEt and mTvCancel fields with views
 * looked up by id in a source view. unbind() nulls both fields, and a second call throws
 * IllegalStateException.
 */
package nd.sdp.elearning.autoform.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  public SearchBar_ViewBinding(SearchBar target) {
    // The single-argument form uses the SearchBar itself as the view tree searched for the ids.
    this(target, target);
  }

  public SearchBar_ViewBinding(SearchBar target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given type, so
    // the layout must supply both views.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", SearchEditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mTvCancel = null;
  }
}
