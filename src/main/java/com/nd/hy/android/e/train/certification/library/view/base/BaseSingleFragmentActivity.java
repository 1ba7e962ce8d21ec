/*
 * Base for activities that host a single fragment of type F, built on the framework's
 * single-fragment activity. After the superclass onBaseCreate it records whether the device is a
 * tablet; it names the module's container layout, seals onResume, and supplies short toast helpers
 * and a lazy page delegate tagged with "e_train_certification". Unlike BaseActivity, it performs
 * no DataLayer injection.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {

    protected boolean mTablet;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The superclass setup runs first; the tablet flag is set only after it returns.
        super.onBaseCreate(savedInstanceState);
        mTablet = AndroidUtil.isTabletDevice(this);
    }

    /**
     * Container layout resource used for this activity; a subclass can return a different layout.
     */
    protected int getContainerLayout() {
        return R.layout.ele_etc_single_fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Final, so subclasses cannot hook onResume here.
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "e_train_certification");
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int msgId) {
        ToastUtil.showShort(msgId);
    }
}
