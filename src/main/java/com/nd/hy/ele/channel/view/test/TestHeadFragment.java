/*
 * A fragment that binds a text view and a container, creates a ListPopupWindow and initialises it
 * with null. Tapping the text replaces it with the current epoch time in milliseconds.
 */
package com.nd.hy.ele.channel.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.zrefactor.ListPopupWindow;

public class TestHeadFragment extends BaseFragment {
    TextView ll_text;
    LinearLayout llAll;
    ListPopupWindow mListPopupWindow;

    public static TestHeadFragment newInstance() {
        Bundle args = new Bundle();
        TestHeadFragment fragment = new TestHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefacetor_head_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ll_text = (TextView) findViewCall(R.id.ll_text);
        llAll = (LinearLayout) findViewCall(R.id.ll_all);
        mListPopupWindow = new ListPopupWindow(getActivity());
        mListPopupWindow.initCompPop(null);
        // With the null check, a layout whose lookup yields no ll_text skips the click handler
        // instead of failing.
        if (ll_text != null) {
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap writes a fresh System.currentTimeMillis() value, so the text
                    // changes on every click.
                    ll_text.setText("当前时间：" + System.currentTimeMillis());
                }
            });
        }
    }


}
