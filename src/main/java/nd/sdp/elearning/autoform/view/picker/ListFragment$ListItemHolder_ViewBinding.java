/*
 * Assigns a ListFragment row holder's rlItem and tvName from its item view, throwing when either
 * view is missing or of the wrong type. unbind clears both fields, and a second unbind throws
 * IllegalStateException.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;

public class ListFragment$ListItemHolder_ViewBinding implements Unbinder {
  private ListFragment.ListItemHolder target;

  public ListFragment$ListItemHolder_ViewBinding(ListFragment.ListItemHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFragment.ListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvName = null;
  }
}
