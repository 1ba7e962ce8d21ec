/*
 * Dialog that offers to open the system Settings screen. The base class takes the layout from
 * getLayoutId and calls afterCreate, which looks up tv_check and makes this dialog its click
 * listener. A click on it launches Settings and dismisses the dialog.
 */
package com.nd.hy.ele.android.search.view.widget;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.common.widget.base.BaseDialogFragment;

public class CheckNetDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CheckNetDialog.class.getSimpleName();

    private TextView mTvCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets a tap outside the dialog close it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first because initListener uses mTvCheck.
        findView();
        initListener();
    }

    private void initListener() {
        mTvCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check) {
            goSettingActivity();
        }
    }

    private void goSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
        // Dismisses right after starting the Settings activity, so the dialog is gone when the
        // user returns.
        dismiss();
    }

    private void findView() {
        // Needs getView() to be non-null, so it works only after the dialog's view exists.
        mTvCheck = (TextView) getView().findViewById(R.id.tv_check);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_search_x_dialog_check_net;
    }
}
