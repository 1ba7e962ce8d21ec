package com.nd.hy.android.plugin.frame.core.delegate.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 说明 : 插件的视图容器. 按参数中的应用标识和插件条目找回插件, 把视图生命周期转给插件.
 */
public class PluginFragment extends Fragment {

    static final String KEY_APP_ID = "com.nd.hy.android.plugin.frame.core.delegate.impl.appId";

    /** 所属插件, 应用已停止时为 null */
    protected Plugin mPlugin;

    public static PluginFragment newInstance(PluginEntry pluginEntry, String appId) {
        PluginFragment fragment = new PluginFragment();
        Bundle args = new Bundle();
        args.putSerializable(PluginEntry.class.getSimpleName(), pluginEntry);
        args.putSerializable(KEY_APP_ID, appId);
        fragment.setArguments(args);
        return fragment;
    }

    public PluginEntry getPluginEntry() {
        Bundle args = getArguments();
        return args == null ? null : (PluginEntry) args.getSerializable(PluginEntry.class.getSimpleName());
    }

    public String getAppId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(KEY_APP_ID);
    }

    public Plugin getPlugin() {
        return mPlugin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginApplication application = PluginServices.getInstance().getPluginApplication(getAppId());
        PluginEntry entry = getPluginEntry();
        if (application != null && application.getPluginManager() != null && entry != null) {
            mPlugin = application.getPluginManager().getPlugin(entry.id);
        }
        if (mPlugin != null) {
            mPlugin.onAttach();
        }
    }

    /**
     * 一个空容器, 放入插件的视图(从上一个 Fragment 中移过来); 没有视图的插件(或应用已停止)容器为空
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View view = mPlugin == null ? null : mPlugin.getPluginView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPlugin != null && view.getParent() instanceof View) {
            // 插件的 FrameLayout 按条目现在的宽高、位置与边距放置
            ((View) view.getParent()).setLayoutParams(PluginApplication.getFrameLayoutParams(mPlugin.getPluginEntry()));
        }
        onViewCreated();
        if (mPlugin != null) {
            mPlugin.onBindView(mPlugin.getPluginView() != null ? mPlugin.getPluginView() : view);
            mPlugin.onFragmentViewBound();
            mPlugin.onLoad();
            mPlugin.onTransactionFinish();
        }
    }

    /**
     * 视图创建后、交给插件之前调用
     */
    public void onViewCreated() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mPlugin != null) {
            mPlugin.onTransactionFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlugin != null) {
            mPlugin.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mPlugin != null) {
            mPlugin.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPlugin != null) {
            mPlugin.onUnLoad();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (mPlugin != null) {
            mPlugin.onDetach();
        }
        super.onDetach();
    }
}
