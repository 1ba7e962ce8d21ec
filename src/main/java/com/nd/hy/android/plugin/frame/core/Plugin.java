package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.base.BasePlugin;
import com.nd.hy.android.plugin.frame.core.delegate.Transaction;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 插件: 插件应用中的一块可显示/隐藏的界面和它的逻辑.
 * <p>
 * 生命周期: onAppStart(应用启动) → onCreateView → onBindView(插件视图, 应用启动时创建一次)
 * → onCreated(全部插件创建后, 可查找视图; 嵌在另一个插件视图中的插件在那个插件第一次显示出来时)
 * → [onAttach → onBindView → (从隐藏状态强制新建显示时再次 onCreated) → onLoad(插件 Fragment 显示这个视图) … onUnLoad
 * → onDetach] … → onAppDestroy(应用停止).
 * 显示模式(全屏)改变时 onModeChanged, 默认由指示器决定是否重新装载或隐藏.
 */
public class Plugin extends BasePlugin {

    private AbsIndicator mIndicator;
    private View mView;
    /** 从隐藏状态强制新建显示后为 true, 直到新的插件 Fragment 的视图创建 */
    private boolean mCreateOnNewFragment;

    public Plugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        mIndicator = newIndicator(pluginEntry.indicator);
    }

    private static AbsIndicator newIndicator(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return (AbsIndicator) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AbsIndicator getIndicator() {
        return mIndicator;
    }

    public Context getContext() {
        return getPluginContext().getContext();
    }

    /**
     * 插件视图的布局资源: 有指示器时由指示器按当前模式给出
     */
    public int getLayoutId() {
        return mIndicator != null ? mIndicator.genLayoutId(this) : getPluginEntry().view;
    }

    /**
     * 插件 Fragment 的子 FragmentManager (插件视图中的容器装子 Fragment 用); 插件还没有 Fragment 时
     * (如在 onCreated 中) 先显示插件, 装载它的 Fragment; 装载不了时为 null
     */
    public FragmentManager getChildFragmentManager() {
        Transaction transaction = getTransaction();
        FragmentManager fragmentManager = transaction != null ? transaction.getFragmentManager()
                : getPluginContext().getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag(getId()) == null) {
            show();
            fragmentManager.executePendingTransactions();
        }
        Fragment fragment = fragmentManager == null ? null : fragmentManager.findFragmentByTag(getId());
        return fragment == null || !fragment.isAdded() ? null : fragment.getChildFragmentManager();
    }

    public int getAppWidth() {
        return getPluginContext().getPluginApplication().getWidth();
    }

    public int getAppHeight() {
        return getPluginContext().getPluginApplication().getHeight();
    }

    public int[] getLocationOnScreen() {
        return getPluginContext().getPluginApplication().getLocationOnScreen();
    }

    // ---------------- 显示与隐藏 ----------------

    public void show() {
        show(false);
    }

    /**
     * @param forceNew 为 true 时重新创建插件 Fragment (视图仍是插件的视图); 插件原来隐藏时,
     *                 新 Fragment 的视图创建后插件重新 onCreated, 按当前的数据构建视图
     */
    public void show(boolean forceNew) {
        Transaction transaction = getTransaction();
        if (transaction != null) {
            if (forceNew && !transaction.isVisible(this)) {
                mCreateOnNewFragment = true;
            }
            transaction.show(this, forceNew);
        }
    }

    public void hide() {
        Transaction transaction = getTransaction();
        if (transaction != null) {
            transaction.hide(this);
        }
    }

    /**
     * 重新创建插件 Fragment; 未显示时在下次显示时重建
     */
    public void newAndHold() {
        Transaction transaction = getTransaction();
        if (transaction != null) {
            transaction.newAndHold(this);
        }
    }

    public boolean isVisible() {
        Transaction transaction = getTransaction();
        return transaction != null && transaction.isVisible(this);
    }

    public boolean isFullScreen() {
        return getPluginContext().isFullScreen();
    }

    // ---------------- 生命周期 ----------------

    /**
     * 应用的全部插件创建完成后调用, 此时可以通过 PluginManager 找到其他插件
     */
    public void onCreated() {
    }

    public void onAppStart() {
    }

    public void onAppDestroy() {
    }

    /**
     * 应用停止前调用(先于所有插件的 onAppDestroy), 插件在此释放资源; 默认返回 false
     */
    public boolean onBeforeAppDestroy() {
        return false;
    }

    /**
     * 创建插件视图: 默认按布局创建, 没有布局时为 null
     */
    public View onCreateView(LayoutInflater inflater) {
        int layoutId = getLayoutId();
        return layoutId == 0 ? null : inflater.inflate(layoutId, new FrameLayout(inflater.getContext()), false);
    }

    /**
     * 插件应用在 onCreated 之前调用: 创建插件视图并交给 onBindView
     */
    public void createView(LayoutInflater inflater) {
        mView = onCreateView(inflater);
        if (mView != null) {
            onBindView(mView);
        }
    }

    /**
     * 插件视图, 插件的每个 Fragment 都显示它; 没有时为 null
     */
    public final View getPluginView() {
        return mView;
    }

    /**
     * 插件 Fragment 的视图交给插件(onBindView)之后调用: 插件从隐藏状态强制新建显示时重新 onCreated
     */
    public final void onFragmentViewBound() {
        if (mCreateOnNewFragment) {
            mCreateOnNewFragment = false;
            onCreated();
        }
    }

    public void onAttach() {
    }

    public void onBindView(View view) {
    }

    public void onLoad() {
    }

    public void onUnLoad() {
    }

    public void onDetach() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 返回键按下, 由插件应用转发
     */
    public void onBackPressed() {
    }

    /**
     * 显示模式改变: 有指示器时按指示器重新装载(以便换布局)或隐藏
     */
    public void onModeChanged(Mode mode) {
        if (mIndicator == null) {
            return;
        }
        boolean visible = mIndicator.visibleOnModeChanged(this);
        if (visible && (isVisible() || mIndicator.isVisibleAlwaysIfNeed())) {
            show(true);
        } else if (visible) {
            newAndHold();
        } else {
            hide();
        }
    }

    /**
     * 插件视图显示/隐藏事务完成
     */
    public void onTransactionFinish() {
        Transaction transaction = getTransaction();
        if (transaction != null) {
            transaction.onTransactionFinish(this);
        }
    }
}
