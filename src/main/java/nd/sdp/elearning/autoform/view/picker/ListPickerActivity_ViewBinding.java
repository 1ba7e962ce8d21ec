/*
 * Finds the three views that ListPickerActivity marks with @BindView and assigns them to its
 * fields, and unbind sets those fields back to null.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.SimpleHeader;

public class ListPickerActivity_ViewBinding implements Unbinder {
  private ListPickerActivity target;

  public ListPickerActivity_ViewBinding(ListPickerActivity target) {
    // Searches from the window's decor view, so this only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ListPickerActivity_ViewBinding(ListPickerActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has the wrong type.
    target.mSimpleHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mSimpleHeader'", SimpleHeader.class);
    target.mSearchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ListPickerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleHeader = null;
    target.mSearchBar = null;
    target.mTvHint = null;
  }
}
