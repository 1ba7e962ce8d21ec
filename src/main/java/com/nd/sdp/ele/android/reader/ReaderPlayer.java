/*
 * Builds and drives one reader instance that runs a plugin application inside a container view.
 * The Builder collects the host delegate, container id, configuration and display flags. The
 * constructor validates them, registers a notification service under a per-instance app id, and
 * creates the plugin application from the configured plugin path. start posts the plugin start to
 * the main thread, and open hands a content provider the load listener. That listener stores the
 * loaded Document, which page, analytics and stop calls later read. Page and scale calls go to the
 * render given through setRender, while full-screen, context and fragment-manager calls go to the
 * delegate.
 */
package com.nd.sdp.ele.android.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.ele.android.reader.core.IReaderPlayer;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.exception.EnvironmentException;
import com.nd.sdp.ele.android.reader.core.exception.NullContainerFoundException;
import com.nd.sdp.ele.android.reader.core.exception.NullPointerAppDelegateException;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.listener.SimpleDocLoadListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.core.model.ViewMode;
import com.nd.sdp.ele.android.reader.utils.ReaderAnalyticsUtil;

public class ReaderPlayer extends IPluginApplication implements IReaderPlayer {

    // 无效的ContainerId
    private static final int INVALID_CONTAINER = 0;
    /**
     * 应用级代理
     */
    private AppDelegate                     mAppDelegate;
    /**
     * 容器ID
     */
    private int                             mContainerId;
    /**
     * 配置信息
     */
    private ReaderConfiguration             mReaderConfiguration;
    /**
     * 阅读器内核，负责打开、渲染电子书等功能
     */
    private PluginApplication<ReaderPlayer> mPluginApplication;
    /**
     * 默认的显示模式
     */
    private ViewMode mViewMode = ViewMode.SINGLE_PAGE;
    private OnDocLoadingListener mDocLoadListeners;
    /**
     * 当前加载的文档对象
     */
    private Document     mDocument;
    /**
     * Stays null until setRender is called; until then scale calls do nothing and page queries
     * return 0.
     */
    private IRender      mRender;
    private String       mAppId; // 一个App一个ID，作用于消息订阅、命令接收等
    /**
     * Shared by all players and incremented once per construction, so each app id gets its own
     * suffix; the first player's id is the class name followed by 1.
     */
    private static int   index;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Bundle       mArguments;
    /**
     * 是否显示底部item view.
     */
    private boolean      mEnableBottomView  = false;
    /**
     * 是否自适应宽度的视图.
     */
    private boolean      mIsFitWidth        = false;
    /**
     * 是否关闭viewpager切换的动画
     */
    private boolean      mCloseViewPagerAnim = false;
    /**
     * 是否开启灰度视图.
     */
    private boolean      mGrayFilterOpen     = false;
    /**
     * Bound to the main looper, so mStartTask runs on the main thread whatever thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in start and stop can cancel a pending start.
     */
    private final Runnable mStartTask = new Runnable() {
        @Override
        public void run() {
            mPluginApplication.start(mContainerId);
        }
    };

    private ReaderPlayer(Builder builder) {

        // The counter is bumped before any check below, so even a construction that then throws
        // uses up an index.
        index++;
        mAppId = ReaderPlayer.class.getName() + index;
        mAppDelegate = builder.mAppDelegate;
        mContainerId = builder.mContainerId;
        mReaderConfiguration = builder.mReaderConfiguration;
        mEnableBottomView = builder.mEnableBottomView;
        mIsFitWidth = builder.mIsFitWidth;

        // 如果没有设置容器，则抛出异常
        if (mContainerId == INVALID_CONTAINER) {
            throw new NullContainerFoundException();
        }
        // 如果没有设置代理对象，则抛出异常
        if (mAppDelegate == null) {
            throw new NullPointerAppDelegateException();
        }

        // 代理必须能提供FragmentManager
        if (!(mAppDelegate.getFragmentManager() instanceof FragmentManager)) {
            throw new EnvironmentException();
        }

        // 初始化消息服务对象
        NotificationService.newInstance(getAppId());

        // build always supplies a configuration, so getPluginPath has one to read here.
        mPluginApplication =
                new PluginApplication<>(this, mReaderConfiguration.getPluginPath());
        // The document is stored before the parent listener runs, so getDocument already returns
        // it for anything the parent notifies; the analytics start is reported only for a non-null
        // document.
        mSimpleDocLoadListener = new SimpleDocLoadListener(getAppId()) {
            @Override
            public void onDocLoadingComplete(Document document) {
                ReaderPlayer.this.mDocument = document;
                if (ReaderPlayer.this.mDocument != null) {
                    ReaderAnalyticsUtil.documentStart(ReaderPlayer.this.getContext(), ReaderPlayer.this.mDocument.getId());
                }
                super.onDocLoadingComplete(document);
            }
        };
    }

    private String mCoverUrl;
    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    /**
     * 在主线程的下一轮启动插件应用: 宿主在 start 之后给的参数(setArguments)插件启动时(onAppStart)已经有了
     */
    @Override
    public void start() {

        // Removing first means several start calls before the next main-loop turn start the plugin
        // only once.
        mHandler.removeCallbacks(mStartTask);
        mHandler.post(mStartTask);
    }

    @Override
    public void stop() {

        // Cancels a start that has not run yet, so calling stop right after start keeps the plugin
        // from starting afterwards.
        mHandler.removeCallbacks(mStartTask);
        Context context = getContext();
        Document document = getDocument();
        // The close analytics need a context, a document and its id; if any is missing, only the
        // plugin is stopped.
        if (null != context && null != document) {
            String documentId = document.getId();
            if (null != documentId) {
                ReaderAnalyticsUtil.documentClosed(context, documentId);
            }
        }
        mPluginApplication.stop();
    }

    @Override
    public int getWidth() {

        // Size and screen location come straight from the plugin application.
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

    public void setRender(IRender render) {

        mRender = render;
    }

    /**
     * 监听文档加载
     */
    private SimpleDocLoadListener mSimpleDocLoadListener;
    /**
     * Kept even when open returns early, so reOpen can retry the same provider once the plugin
     * manager exists.
     */
    private ContentProvider mContentProvider;

    @Override
    public void open(ContentProvider contentProvider) {

        mContentProvider = contentProvider;
        // 插件未初始化
        if (mPluginApplication == null || mPluginApplication.getPluginManager() == null) {

            return;
        }

        // The result comes back through mSimpleDocLoadListener, which sets mDocument.
        mContentProvider.load(mSimpleDocLoadListener);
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
        // Reuses the provider saved by the last open call, with the same load listener.
        open(mContentProvider);
    }

    @Override
    public void setViewMode(ViewMode viewMode) {

        // Only stored here; it is SINGLE_PAGE until changed.
        mViewMode = viewMode;
    }

    @Override
    public ViewMode getViewMode() {

        return mViewMode;
    }

    /**
     * 获取文档对象
     */
    @Override
    public Document getDocument() {

        return mDocument;
    }

    @Override
    public void setOnApplicationListener(PluginApplication.OnApplicationListener applicationListener) {

        // Does nothing if the plugin application is absent.
        if (mPluginApplication != null) {

            mPluginApplication.setOnApplicationListener(applicationListener);
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        mArguments = bundle;
    }

    @Override
    public Bundle getArguments() {
        return mArguments;
    }

    @Override
    public void setScale(float scale) {

        if (mRender != null) {
            mRender.setScale(scale);
        }
    }

    @Override
    public void setScale(ScaleMode scaleMode) {
        if (mRender != null) {
            mRender.setScale(scaleMode);
        }
    }

    /**
     * 获取当前页码数
     */
    @Override
    public int getCurrentPageNumber() {
        // 0 is what the player reports when no render is set.
        if (mRender != null) {
            return mRender.getPageNumber();
        } else {
            return 0;
        }
    }

    /**
     * 跳转到指定页数
     */
    @Override
    public void gotoPageNumber(int pageNumber) {
        if (mRender != null) {
            // 应为位置发生变化（从一页到另一页、跳页等），所以上报数据
            ReaderAnalyticsUtil.documentSkip(getContext(), getDocument().getId(), getCurrentPageNumber(), pageNumber);
            mRender.gotoPage(pageNumber);
        }
    }

    /**
     * 获取总页数
     */
    @Override
    public int getPageCount() {
        // 0 when no render is set.
        return mRender != null ? mRender.getPageCount() : 0;
    }

    @Override
    public void finish() {

        // The delegate decides what finishing means: the base delegate only stops this player,
        // while the activity delegate also closes the activity.
        mAppDelegate.finish(this);
    }

    @Override
    public void setFullScreen(boolean fullscreen) {

        // Full-screen state lives in the host; this player keeps no flag of its own.
        mAppDelegate.setFullScreen(fullscreen);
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

        // Readiness is reported by the plugin application, not tracked here.
        return mPluginApplication.isIsReady();
    }

    /**
     * 构建器
     */
    public static class Builder {

        /**
         * 应用级代理
         */
        private AppDelegate mAppDelegate;
        /**
         * 容器ID
         */
        private int                 mContainerId       = INVALID_CONTAINER;
        /**
         * 配置信息
         */
        private ReaderConfiguration mReaderConfiguration;
        /**
         * 是否显示底部item view.
         */
        private boolean             mEnableBottomView  = false;
        /**
         * 是否自适应宽度的视图.
         */
        private boolean             mIsFitWidth        = false;

        /**
         * Optional; build falls back to a default ReaderConfiguration when none is given.
         */
        public Builder setConfiguration(ReaderConfiguration readerConfiguration) {

            mReaderConfiguration = readerConfiguration;
            return this;
        }

        /**
         * Required; a null delegate makes the constructor throw NullPointerAppDelegateException,
         * and the delegate must also return a FragmentManager.
         */
        public Builder setAppDelegate(AppDelegate appDelegate) {

            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setContainerId(int containerId) {

            // Must be non-zero, or the constructor throws NullContainerFoundException.
            mContainerId = containerId;
            return this;
        }

        /**
         * 是否显示底部item view.
         */
        public Builder enableBottomViewPlugin(boolean enableBottomView) {
            mEnableBottomView = enableBottomView;
            return this;
        }

        /**
         * 是否自适应宽度的视图.
         */
        @Deprecated
        public Builder enableFitWidth(boolean isFitWidth) {
            mIsFitWidth = isFitWidth;
            return this;
        }

        /**
         * Fills in a missing configuration before construction; all other checks happen in the
         * constructor, so build can still throw.
         */
        public ReaderPlayer build() {

            if (mReaderConfiguration == null) {
                mReaderConfiguration = new ReaderConfiguration.Builder()
                        .build();
            }
            return new ReaderPlayer(this);
        }
    }

    /**
     * 设置关闭viewpager切换的动画
     */
    public void setCloseViewPagerAnim(boolean closeViewPagerAnim){
        // Unlike the Builder flags, this can be changed at any time after build; this class only
        // stores it.
        mCloseViewPagerAnim = closeViewPagerAnim;
    }

    /**
     * 判断是否关闭viewpager切换动画
     */
    public boolean isCloseViewPagerAnim() {
        return mCloseViewPagerAnim;
    }

    /**
     * Only stored here, and settable after build.
     */
    public boolean isGrayFilterOpen() {
        return mGrayFilterOpen;
    }

    public void setGrayFilterOpen(boolean isOpen) {
        mGrayFilterOpen = isOpen;
    }

    /**
     * Kept as a string and only stored; no parsing happens here.
     */
    private String mBackgroundColorStr;

    public String getBackgroundColorStr() {
        return mBackgroundColorStr;
    }

    public void setBackgroundColorStr(String backgroundColorStr) {
        mBackgroundColorStr = backgroundColorStr;
    }
}
