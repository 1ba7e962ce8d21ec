/*
 * Connects CityPickerActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in the source view and assigns the matching field. When a view is
 * absent or of the wrong type, it fails with an exception that names the field. unbind sets the
 * same six fields back to null.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.CommonNoDataView;
import nd.sdp.elearning.autoform.widget.SideLetterBar;
import nd.sdp.elearning.autoform.widget.SimpleHeader;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_all_city, "field 'mListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.mSearchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'emptyView'", CommonNoDataView.class);
    target.mSimpleHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mSimpleHeader'", SimpleHeader.class);
  }

  /**
   * A second call throws, because the first call clears target.
   */
  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterBar = null;
    target.mSearchBar = null;
    target.mTvHint = null;
    target.emptyView = null;
    target.mSimpleHeader = null;
  }
}
