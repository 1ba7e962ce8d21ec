/*
 * Screen that hosts the catalog download fragment. start packs a Config into the intent extras
 * under "catalog_download_config", and the config field carries @Restore with that same key.
 * afterCreate then sets the header title from the config and puts a DownloadCatalogFragment built
 * from it into the container, so both steps depend on config being filled by then. Config is built
 * only through its Builder and travels as a Serializable.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseDownloadActivity;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.ele.common.widget.header.SimpleHeader;

import java.io.Serializable;

public class DownloadCatalogActivity extends BaseDownloadActivity {

    private FrameLayout mFlContainer;
    /**
     * This key must match the one start writes; initHeader and showContainer dereference config
     * without a null check.
     */
    @Restore("catalog_download_config")
    private Config config;
    private SimpleHeader simpleHeader;


    /**
     * Returns without launching, and without any error, when the config, its policy or its set
     * info is null. Java serialization of the extras also requires the policy and set info objects
     * to be serializable.
     */
    public static void start(Context context, Config config) {
        if (null == config || null == config.getDownloadPolicy() || null == config.getDownloadSetInfo()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("catalog_download_config", config);

        Intent intent = new Intent(context, DownloadCatalogActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_activity_catalog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView sets the header before adding the fragment; both read from config.
        findView();
    }

    private void findView() {
        this.simpleHeader = (SimpleHeader) findViewById(R.id.simpleHeader);
        this.mFlContainer = (FrameLayout) findViewCall(R.id.fl_container);
        initHeader();
        showContainer();
    }

    private void showContainer() {
        // replace swaps out any fragment already in fl_container, so the container holds a single
        // catalog fragment.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fl_container,
                DownloadCatalogFragment.newInstance(config)).commit();
    }

    private void initHeader() {
        // A null or empty page title falls back to the default catalog download title string.
        simpleHeader.setCenterText(TextUtils.isEmpty(config.getPageTitle()) ? getString(R.string.ele_cd_catalog_download_title) : config.getPageTitle());
        simpleHeader.bindDefaultLeftView();
    }

    /**
     * Fields have only getters, so values can be set only through Builder.
     */
    public static class Config implements Serializable {
        private boolean showDownloadAll;
        private ICatalogDownloadPolicy downloadPolicy;
        private DownloadSetInfo downloadSetInfo;
        private String pageTitle;

        public boolean isShowDownloadAll() {
            return showDownloadAll;
        }

        public ICatalogDownloadPolicy getDownloadPolicy() {
            return downloadPolicy;
        }

        public DownloadSetInfo getDownloadSetInfo() {
            return downloadSetInfo;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public static class Builder {
            private boolean showDownloadAll;
            private ICatalogDownloadPolicy downloadPolicy;
            private DownloadSetInfo downloadSetInfo;
            private String pageTitle;


            public Builder setShowDownloadAll(boolean showDownloadAll) {
                this.showDownloadAll = showDownloadAll;
                return this;
            }

            public Builder setDownloadPolicy(ICatalogDownloadPolicy downloadPolicy) {
                this.downloadPolicy = downloadPolicy;
                return this;
            }

            public Builder setDownloadSetInfo(DownloadSetInfo downloadSetInfo) {
                this.downloadSetInfo = downloadSetInfo;
                return this;
            }

            public Builder setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
                return this;
            }

            /**
             * Copies values without checking them; the null checks for policy and set info happen
             * only in start.
             */
            public Config build() {
                Config config = new Config();
                config.downloadPolicy = this.downloadPolicy;
                config.downloadSetInfo = this.downloadSetInfo;
                config.pageTitle = this.pageTitle;
                config.showDownloadAll = this.showDownloadAll;
                return config;
            }
        }
    }
}
