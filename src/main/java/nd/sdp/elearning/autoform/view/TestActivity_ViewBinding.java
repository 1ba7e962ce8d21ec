/*
 * Fills TestActivity's six view fields by resource id, and the one-argument constructor searches
 * the activity's decor view. unbind nulls those fields and the target reference, so a second call
 * throws IllegalStateException.
 */
package nd.sdp.elearning.autoform.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nd.sdp.elearning.autoform.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or not of the
    // expected class.
    target.mEtFormId = Utils.findRequiredViewAsType(source, R.id.et_form_id, "field 'mEtFormId'", EditText.class);
    target.mEtDataId = Utils.findRequiredViewAsType(source, R.id.et_data_id, "field 'mEtDataId'", EditText.class);
    target.mEtDataExtra = Utils.findRequiredViewAsType(source, R.id.et_data_extra, "field 'mEtDataExtra'", EditText.class);
    target.mEtFormTitle = Utils.findRequiredViewAsType(source, R.id.et_form_title, "field 'mEtFormTitle'", EditText.class);
    target.mEtFormAlert = Utils.findRequiredViewAsType(source, R.id.et_form_alert, "field 'mEtFormAlert'", EditText.class);
    target.mTvFormEnter = Utils.findRequiredViewAsType(source, R.id.tv_form_enter, "field 'mTvFormEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated call sees null and throws.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFormId = null;
    target.mEtDataId = null;
    target.mEtDataExtra = null;
    target.mEtFormTitle = null;
    target.mEtFormAlert = null;
    target.mTvFormEnter = null;
  }
}
