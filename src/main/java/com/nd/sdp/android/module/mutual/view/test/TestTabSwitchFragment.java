package com.nd.sdp.android.module.mutual.view.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 测试页：输入 tab 序号，发出 EL_MUTUAL_SWITCH_TAB 事件让学习首页切到该 tab
 */
public class TestTabSwitchFragment extends BaseStudyFragment {

    private static final String EVENT_SWITCH_TAB = "EL_MUTUAL_SWITCH_TAB";

    private EditText mEtIndex;
    private Button mBtSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_test_switch_tab;
    }

    @Override
    protected void initView() {
        mEtIndex = getViewById(R.id.ele_mf_et_tab_index);
        mBtSwitch = getViewById(R.id.ele_mf_bt_switch_tab);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mBtSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String index = mEtIndex.getText().toString().trim();
                // 只接受数字序号，空或非数字不发事件
                if (TextUtils.isEmpty(index) || !TextUtils.isDigitsOnly(index)) {
                    return;
                }
                MapScriptable param = new MapScriptable();
                param.put("index", Integer.parseInt(index));
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), EVENT_SWITCH_TAB, param);
            }
        });
    }
}
