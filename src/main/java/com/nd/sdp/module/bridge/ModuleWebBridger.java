/*
 * Connects a web view container to native module features. The Builder fills any part left unset
 * with a default player bridge, module bridge and presenter manager. The private constructor then
 * injects both bridges into the page's JS bridge, links the module bridge to the presenter
 * manager, business helper and JS event center, and links the helper back to the module bridge. A
 * default presenter manager also gets a full-size frame opened in the container as its default
 * container, and its presenter messages are forwarded to the page as events through the module
 * bridge. destroy undoes these links.
 */
package com.nd.sdp.module.bridge;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.pad.module.presenter.IProcessor;
import com.nd.pad.module.presenter.PresenterManager;
import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.module.imp.IcrJsBridge;
import com.nd.sdp.module.bridge.module.imp.IcrNativeBusinessHelper;
import com.nd.sdp.module.bridge.player.IPlayerListener;
import com.nd.sdp.module.bridge.player.PlayerJsBridge;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.smartcan.webview.JsEventCenter;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

public final class ModuleWebBridger {

    /**
     * Names under which the player bridge and the module bridge are injected into the page's JS
     * bridge.
     */
    private static final String ICR_PLAYER_BRIDGE = "IcrBridge";
    private static final String ICR_MODULE_BRIDGE = "IcrJsBridge";

    private final PlayerJsBridge mPlayerJsBridge;
    private final IModuleJsBridge mModuleJsBridge;
    private final PresenterManager mPresenterManager;
    private INativeBusinessHelper mBusinessHelper;

    /**
     * Kept so destroy can release the builder's references and clear the presenter manager's
     * default processor.
     */
    private Builder mBuilder;

    public void setPlayerListener(IPlayerListener listener) {
        mPlayerJsBridge.setPlayerListener(listener);
    }

    public PlayerJsBridge getPlayerJsBridge() {
        return mPlayerJsBridge;
    }

    public IModuleJsBridge getModuleJsBridge() {
        return mModuleJsBridge;
    }

    public void addPresenterContainer(String name, ViewGroup container) {
        mPresenterManager.addContainer(name, container);
    }

    public INativeBusinessHelper getBusinessHelper() {
        return mBusinessHelper;
    }

    /**
     * Runs after Builder.init, so both bridges and the presenter manager are non-null; the helper
     * passed to the Builder must also be non-null, since setBridge is called on it.
     */
    private ModuleWebBridger(Builder builder) {
        final IWebViewContainer container = builder.mWebViewContainer;
        IBridge bridge = container.getWebView().getJsBridge();
        bridge.injectToJs(ICR_PLAYER_BRIDGE, builder.mPlayerJsBridge);
        bridge.injectToJs(ICR_MODULE_BRIDGE, builder.mModuleJsBridge);

        JsEventCenter center = container.getJsEventCenter();
        builder.mModuleJsBridge.setPresenterManager(builder.mPresenterManager);
        builder.mModuleJsBridge.setNativeBusinessHelper(builder.mBusinessHelper);
        builder.mModuleJsBridge.setJsEventCenter(center);

        mModuleJsBridge = builder.mModuleJsBridge;
        mPlayerJsBridge = builder.mPlayerJsBridge;
        mBusinessHelper = builder.mBusinessHelper;
        // Links the helper back to the module bridge, so each side holds the other.
        mBusinessHelper.setBridge(mModuleJsBridge);
        mPresenterManager = builder.mPresenterManager;
        mBuilder = builder;
    }

    public PresenterManager getPresenterManager() {
        return mPresenterManager;
    }

    /**
     * Tears down in order: presenters and their containers, then the helper, then the module
     * bridge's links, then the builder. The helper and builder are nulled, so a repeat call skips
     * them, while the presenter and bridge steps run again each time.
     */
    public void destroy() {
        if (mPresenterManager != null) {
            mPresenterManager.clearContainer();
            mPresenterManager.destroyAllPresenter();
        }
        if (mBusinessHelper != null) {
            mBusinessHelper.onDestroy();
            mBusinessHelper = null;
        }

        if (mModuleJsBridge != null) {
            mModuleJsBridge.setPresenterManager(null);
            mModuleJsBridge.setJsEventCenter(null);
        }

        if (mBuilder != null) {
            mBuilder.destroy();
            mBuilder = null;
        }
    }

    /**
     * Uses the default player bridge, IcrJsBridge and presenter manager that Builder.init
     * supplies.
     */
    public static ModuleWebBridger createDefault(IcrNativeBusinessHelper helper,
                                                 IWebViewContainer container) {
        return new Builder(helper, container).build();
    }


    /**
     * Collects optional parts; any left null are created in init when build runs, so the setters
     * must be called before build.
     */
    public static class Builder {
        private PlayerJsBridge mPlayerJsBridge = null;
        private IModuleJsBridge mModuleJsBridge = null;
        private INativeBusinessHelper mBusinessHelper = null;
        private IWebViewContainer mWebViewContainer = null;
        private PresenterManager mPresenterManager = null;

        public Builder(INativeBusinessHelper helper, IWebViewContainer container) {
            mBusinessHelper = helper;
            mWebViewContainer = container;
        }

        public Builder setPlayerJsBridge(PlayerJsBridge playerJsBridge) {
            mPlayerJsBridge = playerJsBridge;
            return this;
        }

        public Builder setModuleBridge(IModuleJsBridge moduleJsBridge) {
            mModuleJsBridge = moduleJsBridge;
            return this;
        }

        public Builder setPresenterManager(PresenterManager presenterManager) {
            mPresenterManager = presenterManager;
            return this;
        }

        public ModuleWebBridger build() {
            init();
            return new ModuleWebBridger(this);
        }

        public void destroy() {
            LogUtils.d(Constants.TAG, "destroy()");
            mPlayerJsBridge = null;
            mModuleJsBridge = null;
            mBusinessHelper = null;
            mWebViewContainer = null;
            if (mPresenterManager != null) {
                mPresenterManager.setDefaultProcessor(null);
                mPresenterManager = null;
            }
        }

        private void init() {
            if (mPlayerJsBridge == null) {
                mPlayerJsBridge = new PlayerJsBridge();
            }

            if (mModuleJsBridge == null) {
                mModuleJsBridge = new IcrJsBridge();
            }

            // A supplied presenter manager is used as is; only a newly created one gets a context,
            // a default container, a presenter scan and the default processor.
            if (mPresenterManager == null) {
                mPresenterManager = new PresenterManager();

                // If the activity's context is null, the new manager is left without a context,
                // containers or a default processor.
                if (mWebViewContainer.getAbsActivity().getContext() != null) {
                    mPresenterManager.setContext(mWebViewContainer.getAbsActivity().getContext());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    FrameLayout enhanceContainer = new FrameLayout(mWebViewContainer.getAbsActivity().getContext());
                    // Opens an empty full-size FrameLayout in the container and registers it under
                    // DEFAULT_CONTAINER.
                    mWebViewContainer.openFrame(enhanceContainer, params);
                    mPresenterManager.addContainer(Constants.DEFAULT_CONTAINER, enhanceContainer);

                    // Measures scanPresenters in milliseconds for the debug log.
                    long start = System.currentTimeMillis();
                    mPresenterManager.scanPresenters();
                    long end = System.currentTimeMillis();
                    LogUtils.d(Constants.TAG, "scanPresenters time:" + (end - start));

                    mPresenterManager.setDefaultProcessor(new IProcessor() {
                        @Override
                        public void sendMessage(String msg, String jsonData) {
                            // Reads the builder's field at send time, so after Builder.destroy has
                            // nulled it, messages are dropped with a warning.
                            if (mModuleJsBridge != null) {
                                mModuleJsBridge.triggerEvent(msg, jsonData);
                            } else {
                                LogUtils.w(Constants.TAG, "mModuleJsBridge is null");
                            }
                        }
                    });
                }
            }
        }
    }


}
