/*
 * Builds and runs a document reader that is hosted as a plugin application inside a container view
 * of a host screen. Builder gathers the container id, host delegate, configuration and display
 * flags. build fills in a default configuration, and the constructor checks the rest, registers a
 * notification service under a per-instance app id and creates the PluginApplication that start
 * and stop drive. open gives a content provider a load listener whose completion stores the
 * document. Page, scale and size calls are forwarded to the render or the plugin application.
 */
package com.nd.hy.android.reader;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.reader.core.IReaderPlayer;
import com.nd.hy.android.reader.core.IRender;
import com.nd.hy.android.reader.core.NotificationService;
import com.nd.hy.android.reader.core.exception.EnvironmentException;
import com.nd.hy.android.reader.core.exception.NullContainerFoundException;
import com.nd.hy.android.reader.core.exception.NullPointerAppDelegateException;
import com.nd.hy.android.reader.core.listener.OnDocLoadingListener;
import com.nd.hy.android.reader.core.listener.SimpleDocLoadListener;
import com.nd.hy.android.reader.core.model.Document;
import com.nd.hy.android.reader.core.model.ScaleMode;
import com.nd.hy.android.reader.core.model.ViewMode;

public class ReaderPlayer extends IPluginApplication implements IReaderPlayer {
    /**
     * Container id meaning none was set; the constructor rejects it.
     */
    private static final int INVALID_CONTAINER = 0;
    /**
     * 文档内容的提供者
     */
    private ContentProvider mContentProvider;
    private IRender mRender;
    private boolean mIsReady = false;
    /**
     * 当前的阅读模式
     */
    private ViewMode mViewMode = ViewMode.SINGLE_PAGE;
    private Document mDocument;
    /**
     * 插件的Application对象
     */
    private PluginApplication<ReaderPlayer> mPluginApplication;
    /**
     * 初始化播放器使用的容器
     */
    private int mContainerId;
    private ReaderConfiguration mReaderConfiguration;
    private String mCoverUrl;
    /**
     * 文档加载的监听器
     */
    private OnDocLoadingListener mDocLoadListeners;
    private SimpleDocLoadListener mSimpleDocLoadListener;
    private Bundle mArguments;
    private AppDelegate mAppDelegate;

    private boolean mEnableBottomView = false;
    // 对PDF是否使用可视区域宽度优化
    private boolean mIsFitWidth = false;
    private String mAppId;
    /**
     * Counts players constructed in the process so that each one gets a distinct app id suffix.
     */
    private static int index;

    private ReaderPlayer(Builder builder) {
        index ++;
        // For the second player built, index is 2, so the id is the class name followed by 2; the
        // notification service and the load listener are keyed by this id.
        this.mAppId = ReaderPlayer.class.getName() + index;
        mAppDelegate = builder.mAppDelegate;
        mContainerId = builder.mContainerId;
        mReaderConfiguration = builder.mReaderConfiguration;
        mEnableBottomView = builder.mEnableBottomView;
        mIsFitWidth = builder.mIsFitWidth;
        // The checks run after the fields are copied, so a failure throws out of build() and no
        // player is returned.
        if (mContainerId == INVALID_CONTAINER) {
            throw new NullContainerFoundException();
        }

        if (mAppDelegate == null) {
            throw new NullPointerAppDelegateException();
        }

        // instanceof is false for null, so this throws when the delegate cannot supply a fragment
        // manager, for example when an ActivityDelegate's activity has already been reclaimed.
        if (!(mAppDelegate.getFragmentManager() instanceof FragmentManager)) {
            throw new EnvironmentException();
        }

        NotificationService.newInstance(getAppId());
        // mReaderConfiguration is non-null here because build() substitutes a default
        // configuration.
        mPluginApplication = new PluginApplication<>(this, mReaderConfiguration.getPluginPath());

        // Wraps the base listener so the loaded document is cached for getDocument before the base
        // completion handling runs.
        mSimpleDocLoadListener = new SimpleDocLoadListener(getAppId()) {
            @Override
            public void onDocLoadingComplete(Document doc) {
                mDocument = doc;
                super.onDocLoadingComplete(doc);
            }
        };


    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    @Override
    public void start() {
        // Starts the plugin inside the container chosen at build time.
        mPluginApplication.start(mContainerId);
    }

    @Override
    public void stop() {
        mPluginApplication.stop();
    }

    @Override
    public int getWidth() {
        return mPluginApplication.getWidth();
    }

    @Override
    public int getHeight() {
        return mPluginApplication.getHeight();
    }

    @Override
    public int[] getLocationOnScreen() {
        return mPluginApplication.getLocationOnScreen();
    }

    /**
     * Until a render is set, the scale and page methods below do nothing, and the page queries
     * return 0.
     */
    public void setRender(IRender render) {
        this.mRender = render;
    }

    @Override
    public void open(ContentProvider contentProvider) {
        this.mContentProvider = contentProvider;
        // Without a plugin manager the provider is only remembered and nothing loads; reOpen can
        // repeat the attempt later with the same provider.
        if (mPluginApplication != null && mPluginApplication.getPluginManager() != null) {
            mContentProvider.load(mSimpleDocLoadListener);
        }

    }

    @Override
    public boolean isBottomEnabled() {
        return mEnableBottomView;
    }

    @Override
    public boolean isFitWidth() {
        return mIsFitWidth;
    }

    @Override
    public void reOpen() {
        // Repeats open with the stored provider, so it relies on open having been called before.
        open(mContentProvider);
    }

    @Override
    public void setViewMode(ViewMode viewMode) {
        this.mViewMode = viewMode;
    }

    @Override
    public ViewMode getViewMode() {
        return mViewMode;
    }

    @Override
    public Document getDocument() {
        return mDocument;
    }

    @Override
    public void setOnApplicationListener(PluginApplication.OnApplicationListener listener) {
        if (mPluginApplication != null) {
            mPluginApplication.setOnApplicationListener(listener);
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    @Override
    public Bundle getArguments() {
        return mArguments;
    }

    @Override
    public void setScale(float scale) {
        if (mRender != null)
            mRender.setScale(scale);
    }

    @Override
    public void setScale(ScaleMode scaleMode) {
        if (mRender != null)
            mRender.setScale(scaleMode);
    }

    @Override
    public int getCurrentPageNumber() {
        // Returns 0 instead of failing when no render is attached.
        return mRender != null ? mRender.getPageNumber() : 0;
    }

    @Override
    public void gotoPageNumber(int pageNumber) {
        if (mRender != null)
            mRender.gotoPage(pageNumber);
    }

    @Override
    public int getPageCount() {
        return mRender != null ? mRender.getPageCount() : 0;
    }

    @Override
    public void finish() {
        // The delegate decides teardown: the base delegate stops this player, and ActivityDelegate
        // also finishes the activity.
        mAppDelegate.finish(this);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        mAppDelegate.setFullScreen(isFullScreen);
    }

    @Override
    public boolean isFullScreen() {
        return mAppDelegate.isFullScreen();
    }

    @Override
    public Context getContext() {
        return mAppDelegate.getContext();
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginApplication.getPluginManager();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mAppDelegate.getFragmentManager();
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public boolean isReady() {
        return mIsReady;
    }

    /**
     * Collects the options. Each setter returns the builder for chaining, and unset values keep
     * the defaults below. The constructor rejects the defaults for the container and the delegate.
     */
    public static class Builder {

        private int mContainerId = INVALID_CONTAINER;
        private AppDelegate mAppDelegate;
        private ReaderConfiguration mReaderConfiguration;
        private boolean mEnableBottomView = false;
        private boolean mIsFitWidth = false;

        public Builder setConfiguration(ReaderConfiguration readerConfiguration) {
            mReaderConfiguration = readerConfiguration;
            return this;
        }

        public Builder setAppDelegate(AppDelegate appDelegate) {
            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        /**
         * 设置是否显示底部视图
         *
         * @param enableBottomView
         * @return
         */
        public Builder enableBottomViewPlugin(boolean enableBottomView) {
            mEnableBottomView = enableBottomView;
            return this;
        }

        /**
         * 是否对PDF使用可视宽度重绘
         *
         * @param enableFitWidth
         * @return
         */
        public Builder enableFitWidth(boolean enableFitWidth) {
            mIsFitWidth = enableFitWidth;
            return this;
        }

        /**
         * Fills in a default configuration so the constructor can read the plugin path; a missing
         * container or delegate surfaces as an exception from this call.
         */
        public ReaderPlayer build() {
            if (mReaderConfiguration == null) {
                mReaderConfiguration = new ReaderConfiguration.Builder().build();
            }
            return new ReaderPlayer(this);
        }
    }


}
