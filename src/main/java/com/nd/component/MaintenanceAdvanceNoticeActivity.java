/*
 * Shows a dialog-style maintenance notice at a fixed width, reading its text and display rate from
 * shared preferences. onCreate records when the notice was shown, builds the views and loads the
 * data. It then registers closeDialog with the main component as the handler for EVENT_FINISH, so
 * another part of the app can dismiss the notice, and onDestroy removes that registration using
 * the saved id. Pressing OK stores whether the notice should keep appearing and closes it.
 * onNewIntent reloads the text and checkbox for an instance that is already open.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.apf.update.CommonTools;
import com.nd.component.maintenance.MaintenanceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

public class MaintenanceAdvanceNoticeActivity extends Activity {
    private static String TAG = MaintenanceAdvanceNoticeActivity.class.getSimpleName();

    private static int DIALOG_WIDTH_DP = 280;

    /**
     * This is the event name registered on the main component, and firing it invokes closeDialog.
     */
    public static final String EVENT_FINISH = "inner_event_finish";// 关闭自身的事件

    private TextView mTvMsg;
    private CheckBox mCbAgain;
    private SharedPreferencesUtil mSpUtil;
    /**
     * Holds the id returned by registerEventHandler, which unregistering requires. It stays null
     * when the main component is missing or does not implement IComponentEventSecondaryDistribute.
     */
    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the dialog window does not close it, so the notice stays until OK is
        // pressed, EVENT_FINISH fires or the activity is otherwise finished.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.maincomponent_dialog_maintenance_advance_notice);

        mSpUtil = new SharedPreferencesUtil(getApplicationContext());

        // 记录本次预告展示的时间
        mSpUtil.applyPutLong("maintenance_advance_notice_last_time", MaintenanceHelper.getCurrentTime());

        initView();

        initData();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is set in code, converting 280 dp to pixels for the device's screen density,
        // instead of relying on the layout's width.
        params.width = CommonTools.dipToPx(this, DIALOG_WIDTH_DP);
        getWindow().setAttributes(params);

        ComponentBase componentMain = AppFactory.instance().getComponent(MainContainerConstant.KEY_MAIN_COMPONENT);
        if (componentMain != null && componentMain instanceof IComponentEventSecondaryDistribute) {
            IComponentEventSecondaryDistribute componentEvent = (IComponentEventSecondaryDistribute) componentMain;
            // closeDialog is named here as a string, so renaming it or changing its Context and
            // MapScriptable parameters detaches it from this registration.
            mEventId = componentEvent.registerEventHandler(this, EVENT_FINISH, "closeDialog", null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the text and the checkbox are reloaded here; the show time is recorded once, in
        // onCreate.
        super.onNewIntent(intent);
        // 刷新数据
        initData();
    }

    private void initView() {
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mCbAgain = (CheckBox) findViewById(R.id.cb_again);
        View btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = mCbAgain.isChecked();
                // A checked box means "do not remind again", so the stored flag is the inverse:
                // checked stores false and unchecked stores true.
                mSpUtil.applyPutBoolean("maintenance_advance_notice_custom_open", !isChecked);

                // Passing nulls is fine because closeDialog ignores both of its arguments.
                closeDialog(null,null);
            }
        });
    }

    private void initData() {
        String noticeMessage = mSpUtil.getString("maintenance_advance_notice_message");
        if (!TextUtils.isEmpty(noticeMessage)) {
            mTvMsg.setText(noticeMessage);
        } else {
            Logger.w(TAG, "预告内容为空！");
        }

        // A missing rate reads as -1 and keeps the checkbox visible, while a rate of 2 hides it. A
        // hidden box is still read when OK is clicked, so whatever checked state it holds is what
        // gets stored.
        int rate = mSpUtil.getInt("maintenance_advance_notice_rate", -1);
        if (rate == 2) {
            mCbAgain.setVisibility(View.GONE);
        } else {
            mCbAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTvMsg != null) {
            // Clearing the movement method and nulling the view fields drops the activity's
            // references to its views once it is destroyed.
            mTvMsg.setMovementMethod(null);
            mTvMsg = null;
        }
        mCbAgain = null;
        ComponentBase componentMain = AppFactory.instance().getComponent(MainContainerConstant.KEY_MAIN_COMPONENT);
        // Unregistering runs under the same condition as registering, using the id saved in
        // onCreate.
        if (componentMain != null && componentMain instanceof IComponentEventSecondaryDistribute) {
            IComponentEventSecondaryDistribute componentEvent = (IComponentEventSecondaryDistribute) componentMain;
            componentEvent.unregisterEventHandler(EVENT_FINISH, mEventId);
        }

    }


    /**
     * Both parameters are ignored, because the handler only finishes the activity.
     */
    public void closeDialog(Context context, MapScriptable data) {
        finish();
    }


}
