/*
 * Shows a full-screen maintenance notice. It reads the maintenance start time, end time and image
 * URL from shared preferences, puts the formatted times into the tip text, and loads the image
 * with a default background as fallback. While the activity lives, it registers with the main
 * component's event distributor so that the finish and refresh events reach the public handler
 * methods below; onDestroy unregisters both and cancels the timer. When the end time is at least a
 * second away, a countdown runs and then shows a dialog that can't be dismissed and whose only
 * button exits the process.
 */
package com.nd.component.maintenance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.skin.log.Logger;
import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.component.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 应用维护告知界面。
 */
public class MaintenanceActivity extends Activity {
    /**
     * Event names this screen listens for; other code posts them to close or refresh it.
     */
    public static final String EVENT_FINISH = "activity_finish";
    public static final String EVENT_REFRESH = "activity_refresh";
    private static final String TAG = MaintenanceActivity.class.getSimpleName();
    /**
     * Handler ids returned at registration, kept so onDestroy can unregister the same handlers;
     * they stay null if the main component is not an event distributor.
     */
    private String mEventId;
    private String mEventRefreshId;
    private ImageView imageView;
    private TextView tvTip;
    /**
     * Only one timer at a time: each refresh cancels the previous timer before starting a new one,
     * so an outdated end time cannot bring up the exit dialog.
     */
    private CountDownTimer countDownTimer;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //屏蔽在线升级弹框
        UpdateTrigger.interruptUpdate(this);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_maintenance);

        imageView = (ImageView) findViewById(R.id.iv_maintenance);

        TextView tvExit = (TextView) findViewById(R.id.tv_exit);
        tvTip = (TextView) findViewById(R.id.tv_maintenance_tip);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });

        ComponentBase component = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (component != null && (component instanceof IComponentEventSecondaryDistribute)) {
            IComponentEventSecondaryDistribute secDistribute = (IComponentEventSecondaryDistribute) component;
            // Handlers are given as this activity plus a method name string, so these strings must
            // keep matching the public methods finishMaintenanceActivity and
            // refreshMaintenanceActivity with their (Context, MapScriptable) parameters.
            mEventId = secDistribute.registerEventHandler(this, EVENT_FINISH, "finishMaintenanceActivity", null);
            mEventRefreshId = secDistribute.registerEventHandler(this, EVENT_REFRESH, "refreshMaintenanceActivity", null);
        }
        // Runs after the views are looked up, because setMaintenanceUi gives up when tvTip is
        // null.
        setMaintenanceUi();
    }

    /**
     * 刷新维护界面
     */
    private void setMaintenanceUi() {
        // Refresh events can arrive after finish() has been called, so the UI is left alone then.
        if (isFinishing()) {
            Logger.w(TAG, "页面已销毁，无法刷新");
            return;
        }
        if (tvTip == null) {
            Logger.w(TAG, "页面不存在，无法更新ui");
            return;
        }

        SharedPreferencesUtil util = new SharedPreferencesUtil(MaintenanceActivity.this);
        // Missing keys give 0, and with an end time of 0 the remaining time below is negative, so
        // no countdown starts.
        long startTime = util.getLong("server_maintenance_start_time", 0);
        long endTime = util.getLong("server_maintenance_end_time", 0);
        imageUrl = util.getString("server_maintenance_image_url");
        String startTimeStr = MaintenanceHelper.longToString(startTime, "yyyy-MM-dd HH:mm");
        String endTimeStr = MaintenanceHelper.longToString(endTime, "yyyy-MM-dd HH:mm");
        tvTip.setText(getResources().getString(R.string.maincomponent_maintenance_tip, startTimeStr, endTimeStr));

        // Example: end time at 10:30:00.000 and now at 10:29:59.500 gives 500 ms, which is below
        // 1000, so no timer and no dialog; at 10:00:00 it gives 1,800,000 ms and onFinish fires
        // after 30 minutes.
        long handleTime = endTime - MaintenanceHelper.getCurrentTime();
        if (handleTime >= 1000) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                Logger.i(TAG, "=====countDownTimer 不为空，重新启动计时========");
            }
            Logger.i(TAG, "======停服倒计时开始时间=======" + handleTime);
            // onTick does nothing, and only onFinish matters; the 1000 ms interval just paces the
            // timer.
            countDownTimer = new CountDownTimer(handleTime, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    showTip();
                }
            };
            countDownTimer.start();
        }
        // An empty URL is still passed on, and showImageForEmptyUri then shows the same default
        // drawable used while loading and on failure.
        if (TextUtils.isEmpty(imageUrl)) {
            Logger.w(TAG, "应用维护告知界面需加载的图片地址为空，显示默认图片");
        }
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.skin_maincomponent_maintenance_default_bg)
                .showImageOnFail(R.drawable.skin_maincomponent_maintenance_default_bg).showImageForEmptyUri(R.drawable.skin_maincomponent_maintenance_default_bg).build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        if (component != null && (component instanceof IComponentEventSecondaryDistribute)) {
            IComponentEventSecondaryDistribute secDistribute = (IComponentEventSecondaryDistribute) component;
            secDistribute.unregisterEventHandler(EVENT_FINISH, mEventId);
            secDistribute.unregisterEventHandler(EVENT_REFRESH, mEventRefreshId);
        }
        // Cancelling keeps onFinish from trying to show a dialog on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, then exitApp ends the whole process.
        super.onBackPressed();
        exitApp();
    }

    /**
     * 退出app
     */
    private void exitApp() {
        // finishAffinity needs API 16; below that, only System.exit(0) closes the rest of the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
        System.exit(0);
    }

    /**
     * Reached through EVENT_FINISH; it closes only this screen and leaves the app running, unlike
     * exitApp.
     */
    public void finishMaintenanceActivity(Context activity, MapScriptable obj) {
        MaintenanceActivity.this.finish();
    }
    /**
     * Reached through EVENT_REFRESH; it re-reads the preferences and restarts the countdown, so a
     * changed end time takes effect.
     */
    public void refreshMaintenanceActivity(Context activity, MapScriptable obj) {
        Logger.i(TAG, "refreshMaintenanceActivity 刷新停服界面，并重新倒计时");
        setMaintenanceUi();
    }

    /**
     * 退出界面弹框
     */
    private void showTip() {
        // The timer can finish while the activity is already finishing; showing a dialog then
        // would target a dead window.
        if (MaintenanceActivity.this.isFinishing()) {
            Logger.w(TAG, "页面已销毁，退出");
            return;
        }
        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(
                MaintenanceActivity.this);
        exitBuilder.setPositiveButton(
                getResources().getString(R.string.maincomponent_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                });

        AlertDialog exitAlert = exitBuilder.create();
        exitAlert.setMessage(getResources().getString(R.string.maincomponent_maintenance_finish));
        // Not cancelable, so back or an outside touch cannot dismiss it, and exiting is the only
        // way out.
        exitAlert.setCancelable(false);

        exitAlert.show();
        // AlertDialog.getButton returns the button only once the dialog exists, which is why the
        // styling comes after show().
        Button btnPos = exitAlert.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) btnPos.getLayoutParams();
        llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llp.gravity = Gravity.CENTER;
        // setMargins takes pixels, so the full-width button gets 100 px side insets whatever the
        // screen density.
        llp.setMargins(100, 10, 100, 10);
        btnPos.setLayoutParams(llp);
        btnPos.setTextSize(16);
        btnPos.setTextColor(getResources().getColor(R.color.server_maintenance_exit_btn_blue));
    }


}
