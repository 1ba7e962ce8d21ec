/*
 * Supplies the title bar shown when leaving an answer session: it inflates its own layout and
 * wires the back view so that a tap closes the hosting activity.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;

/**
 * 退出答题时的定制titlebar
 */
public class PkExitTitleBarFragment extends PkBaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_exit_titlebar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        View tvBack = findView(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the whole hosting activity rather than popping this fragment, so
                // the tap leaves the entire screen.
                getActivity().finish();
            }
        });
    }
}
