/*
 * Shows the resources of one download set in a single fragment, chosen from the Config passed in
 * the start intent. start checks the Config and sends it as a serializable extra. After creation,
 * the header takes the title and the container gets the complete fragment for COMPLETE sets, or
 * the downloading fragment otherwise. The same Config object is handed on to whichever fragment is
 * created.
 */
package com.nd.hy.android.course.download.view.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseDownloadActivity;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceFragment;
import com.nd.hy.android.course.download.view.resource.fragment.complete.ResourceCompleteFragment;
import com.nd.hy.android.course.download.view.resource.fragment.downloading.ResourceDownloadingFragment;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.ele.common.widget.header.SimpleHeader;

import java.io.Serializable;

public class ResourceListActivity extends BaseDownloadActivity {


    /**
     * Filled from the extra that start writes under this same key, so the two strings must stay
     * identical. findView reads it and needs it non-null.
     */
    @Restore("download_resource_config")
    private Config config;

    private SimpleHeader simpleHeader;
    private FrameLayout mFlContainer;

    /**
     * Returns silently when the context, config, policy or status is null, because the screen
     * cannot pick a fragment or row holders without them. Title, set id and set type may still be
     * null.
     */
    public static void start(Context context, Config config) {
        if (context == null || config == null || config.getDownloadPolicy() == null
                || config.getDownloadSetStatus() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("download_resource_config", config);
        Intent intent = new Intent(context, ResourceListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_activity_resource_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
    }

    private void findView() {
        simpleHeader = (SimpleHeader) findViewById(R.id.simpleHeader);
        mFlContainer = findViewCall(R.id.fl_container);
        initHeader();
        showContainer();
    }

    private void showContainer() {

        // Any status other than COMPLETE gets the downloading fragment, and replace drops whatever
        // fragment the container held before.
        BaseResourceFragment containerFragment = config.getDownloadSetStatus() == DownloadSetStatus.COMPLETE ?
                ResourceCompleteFragment.newInstance(config) : ResourceDownloadingFragment.newInstance(config);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, containerFragment).commit();
    }

    private void initHeader() {
        simpleHeader.setCenterText(config.getTitle());
        simpleHeader.bindDefaultLeftView();
    }


    /**
     * Serializable so it can travel in the intent Bundle. This is also why the policy type extends
     * Serializable: every field, including the policy subclass instance, must serialize.
     */
    public static class Config implements Serializable {

        private DownloadSetStatus downloadSetStatus;
        private String setId;
        private String setType;
        private String title;
        private boolean showDownloadMore;
        private IResourceDownloadPolicy downloadPolicy ;

        public IResourceDownloadPolicy getDownloadPolicy() {
            return downloadPolicy;
        }

        public DownloadSetStatus getDownloadSetStatus() {
            return downloadSetStatus;
        }

        public String getSetId() {
            return setId;
        }

        public String getSetType() {
            return setType;
        }

        public String getTitle() {
            return title;
        }

        public boolean isShowDownloadMore() {
            return showDownloadMore;
        }

        /**
         * Each build creates a new Config from the current values. Unset fields stay null or
         * false, and start rejects a Config that lacks the policy or the status.
         */
        public static class Builder {

            private DownloadSetStatus downloadSetStatus;
            private String setId;
            private String setType;
            private String title;
            private boolean showDownloadMore;
            private IResourceDownloadPolicy downloadPolicy ;

            public Builder setDownloadPolicy(IResourceDownloadPolicy downloadPolicy) {
                this.downloadPolicy = downloadPolicy;
                return this;
            }

            public Builder setDownloadSetStatus(DownloadSetStatus downloadSetStatus) {
                this.downloadSetStatus = downloadSetStatus;
                return this;
            }

            public Builder setSetId(String setId) {
                this.setId = setId;
                return this;
            }

            public Builder setSetType(String setType) {
                this.setType = setType;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setShowDownloadMore(boolean showDownloadMore) {
                this.showDownloadMore = showDownloadMore;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.downloadPolicy = downloadPolicy ;
                config.downloadSetStatus = downloadSetStatus;
                config.setId = setId;
                config.setType = setType;
                config.title = title;
                config.showDownloadMore = showDownloadMore;
                return config;
            }
        }
    }
}
