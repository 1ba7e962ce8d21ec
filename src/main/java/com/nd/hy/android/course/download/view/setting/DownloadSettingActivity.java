/*
 * Settings screen with one toggle that decides whether downloads run only on Wi-Fi. The button
 * image follows the value kept in WifiSetCache and is drawn once when the screen is built. A tap
 * flips the setting at once, or first asks for confirmation when the download manager currently
 * limits downloads to Wi-Fi, so only turning the limit off needs confirming. Each flip writes the
 * new value to both the download manager and the cache and then redraws the button.
 */
package com.nd.hy.android.course.download.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseDownloadActivity;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.sdp.ele.android.download.core.DownloadManager;

public class DownloadSettingActivity extends BaseDownloadActivity {

    private SimpleHeader simpleHeader;
    private ImageButton ibSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cdc_activity_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findViews must run first, because the later steps use ibSwitch and simpleHeader, which
        // stay null until it assigns them.
        findViews();
        initHeader();
        initListener();
        refreshView();
    }


    private void refreshView() {
           updateBtn(WifiSetCache.get());
    }

    private void initListener() {

        ibSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the download manager, while switchSet reads WifiSetCache. The
                // negative button has no callback, so cancelling leaves the setting unchanged.
                if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                    DownloadCommonDialog.getDefaultBuilder(DownloadSettingActivity.this)
                            .title(R.string.ele_cd_download_resource)
                            .content(R.string.ele_cd_close_wifi_download_confirm)
                            .positiveText(R.string.ele_cd_confirm_sure)
                            .onPositive(new IOSDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(IOSDialog dialog, DialogAction which) {
                                    switchSet();
                                }
                            })
                            .negativeText(R.string.ele_cd_confirm_cancel)
                            .show();
                } else {
                    switchSet();
                }
            }
        });
    }

    private void updateBtn(boolean bOnly) {
        // Level 0 marks the Wi-Fi-only state and level 1 the unrestricted state; e.g. true gives
        // 0.
        ibSwitch.setImageLevel(bOnly ? 0 : 1);
    }

    private void switchSet() {
        // The current value comes from the cache, and its negation is written to the manager and
        // the cache and then drawn; e.g. a cached true turns Wi-Fi-only off and sets image level
        // 1.
        boolean bOnly = WifiSetCache.get();
        DownloadManager.getInstance().setDownloadOnlyWifi(!bOnly);
        WifiSetCache.set(!bOnly);
        updateBtn(!bOnly);
    }

    private void findViews() {
        simpleHeader = (SimpleHeader) findViewById(R.id.simpleHeader);
        ibSwitch = findViewCall(R.id.ib_switch);
    }

    private void initHeader() {
        simpleHeader.setCenterText(R.string.ele_cd_download_setting);
        simpleHeader.bindDefaultLeftView();
    }

}
