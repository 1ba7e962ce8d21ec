package com.nd.hy.android.plugin.frame.core.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.base.BasePlugin;

/**
 * 嵌在另一个插件视图中的插件(条目的 layout 是那个视图中的容器)的显示与隐藏: 不用 Fragment,
 * 插件视图第一次显示时放进容器(onAttach, onLoad), 之后显示/隐藏只改它的可见性; 容器随所在的插件显示/隐藏.
 * 容器第一次出现在窗口中(所在的插件第一次显示出来)时通知插件 onCreated.
 */
public class ViewTransaction extends Transaction implements View.OnAttachStateChangeListener {

    private final Plugin mPlugin;
    private final ViewGroup mFrame;
    private boolean mCreated;

    public ViewTransaction(Plugin plugin, ViewGroup frame) {
        super(null, frame.getId());
        mPlugin = plugin;
        mFrame = frame;
        mFrame.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (!mCreated) {
            mCreated = true;
            mPlugin.onCreated();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void show(BasePlugin dstPlugin, boolean forceNew) {
        View view = mPlugin.getPluginView();
        if (view == null) {
            return;
        }
        if (view.getParent() != mFrame) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mFrame.addView(view);
            mPlugin.onAttach();
            mPlugin.onLoad();
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(BasePlugin dstPlugin) {
        View view = mPlugin.getPluginView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void newAndHold(BasePlugin dstPlugin) {
    }

    @Override
    public boolean isVisible(BasePlugin dstPlugin) {
        View view = mPlugin.getPluginView();
        return view != null && view.getParent() == mFrame && view.getVisibility() == View.VISIBLE
                && mFrame.isShown();
    }

    /**
     * 应用停止: 放进过容器的插件视图移出容器(onUnLoad, onDetach)
     */
    public void remove() {
        mFrame.removeOnAttachStateChangeListener(this);
        View view = mPlugin.getPluginView();
        if (view != null && view.getParent() == mFrame) {
            mPlugin.onUnLoad();
            mPlugin.onDetach();
            mFrame.removeView(view);
        }
    }
}
