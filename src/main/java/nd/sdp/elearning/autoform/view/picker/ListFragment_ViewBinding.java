/*
 * Connects ListFragment's RecyclerView, refresh layout and no-data view to the views found in the
 * fragment's root. It throws an exception naming the field when one of them is missing or of the
 * wrong type. unbind sets the three fields to null, and calling it again throws
 * IllegalStateException.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CommonNoDataView;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.mRvResults = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'mRvResults'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshView'", SwipyRefreshLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'mNoDataView'", CommonNoDataView.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvResults = null;
    target.mSwipeRefreshView = null;
    target.mNoDataView = null;
  }
}
