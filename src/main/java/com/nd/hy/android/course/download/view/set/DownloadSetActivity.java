/*
 * Opens a two-tab screen listing download sets, one tab for sets still downloading and one for
 * completed sets, configured by a serializable Config. start() packs the Config into the intent
 * extras under "download_set_config", the same key the config field's @Restore annotation names.
 * afterCreate then looks up the views, fills the header from the Config and builds the pager. Both
 * tabs receive the same argument bundle holding that Config, and the settings screen is reached
 * from the header's right icon.
 */
package com.nd.hy.android.course.download.view.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseDownloadActivity;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.ele.common.widget.header.SimpleHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程集合
 */
public class DownloadSetActivity extends BaseDownloadActivity {

    @Restore("download_set_config")
    private Config config;

    private ViewPager mVpDownload;
    private TabLayout mTabLayout;
    private SimpleHeader simpleHeader;

    public static void start(Context context, Config config) {
        // A null context or config starts nothing and reports no error.
        if (context == null || config == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadSetActivity.class);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("download_set_config", config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_activity_set;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are looked up first because initHeader and showTabFragment use simpleHeader,
        // mTabLayout and mVpDownload.
        findViews();
        initHeader();
        showTabFragment();
    }

    private void showTabFragment() {
        List<DownloadTabItem> mItems = new ArrayList<>();
        // One bundle instance is shared by both tab items, so both fragments are handed the same
        // Config.
        Bundle bundle = new Bundle();
        bundle.putSerializable("download_set_config", config);
        mItems.add(new DownloadTabItem(R.string.ele_cd_set_downloading, DownloadSetStatus.DOWNLOADING, bundle));
        mItems.add(new DownloadTabItem(R.string.ele_cd_set_complete, DownloadSetStatus.COMPLETE, bundle));
        DownloadSetPagerAdapter adapter = new DownloadSetPagerAdapter(this, getSupportFragmentManager(), mItems);
        mVpDownload.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpDownload);

        int defaltTabType = config.getSelectTabType();

        // Index 0 is the downloading tab and index 1 the completed tab. A selectTabType of 0,
        // which is also the Builder default, therefore opens the completed tab, while any other
        // value such as 1 or 2 opens the downloading tab.
        mVpDownload.setCurrentItem(defaltTabType == 0 ? 1 : 0);
    }


    private void findViews() {
        simpleHeader = findViewById(R.id.simpleHeader);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_download);
        mVpDownload = (ViewPager) findViewCall(R.id.vp_download);
    }

    private void initHeader() {
        // TextUtils.isEmpty treats null and an empty title alike, so either falls back to the
        // offline-course string.
        simpleHeader.setCenterText(TextUtils.isEmpty(config.getPageTitle()) ? getString(R.string.ele_cd_offline_course) : config.getPageTitle());
        simpleHeader.bindDefaultLeftView();

        simpleHeader.bindRightView(R.drawable.general_top_icon_more, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DownloadSetActivity.this, DownloadSettingActivity.class));
            }
        });

    }

    /**
     * Carried through the intent as a Serializable; build it with Builder, since its fields have
     * no public setters.
     */
    public static class Config implements Serializable{

        private List<String> businessTypes;
        private int selectTabType;
        private String pageTitle;

        public List<String> getBusinessTypes() {
            return businessTypes;
        }

        public int getSelectTabType() {
            return selectTabType;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public static class Builder {

            private List<String> businessTypes;
            private int selectTabType;
            private String pageTitle;

            public Builder() {
            }


            public Builder setBusinessTypes(List<String> businessTypes) {
                this.businessTypes = businessTypes;
                return this;
            }

            public Builder setSelectTabType(int selectTabType) {
                this.selectTabType = selectTabType;
                return this;
            }

            public Builder setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
                return this;
            }

            /**
             * Values are assigned by reference, so the businessTypes list is shared with the
             * Builder rather than copied.
             */
            public Config build() {
                Config config = new Config();
                config.businessTypes = businessTypes;
                config.selectTabType = selectTabType;
                config.pageTitle = pageTitle;
                return config;
            }
        }
    }

}
