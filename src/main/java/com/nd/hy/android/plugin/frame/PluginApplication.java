package com.nd.hy.android.plugin.frame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.delegate.PluginTransaction;
import com.nd.hy.android.plugin.frame.core.delegate.ViewTransaction;
import com.nd.hy.android.plugin.frame.core.delegate.base.DialogContainerFragment;
import com.nd.hy.android.plugin.frame.core.delegate.impl.DialogPluginFragment;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.List;

/**
 * 插件应用的运行体: 按插件配置创建插件, 把每个插件的视图放进应用容器中自己的 FrameLayout
 * (条目的 layout 是另一个插件视图中的容器时放进那个容器), 对话框插件放进对话框容器.
 * 启动后登记到 {@link PluginServices}, 停止时移除.
 *
 * @param <T> 插件应用(阅读器、播放器...)
 */
public class PluginApplication<T extends IPluginApplication> {

    private static final String TAG = "PluginApplication";
    private static final String DIALOG_CONTAINER_TAG = DialogContainerFragment.class.getName();

    private final T mApp;
    private final String mPluginPath;
    private final PluginContext<T> mPluginContext;
    private PluginManager mPluginManager;
    private OnApplicationListener<T> mOnApplicationListener;
    private ViewGroup mContainer;
    private boolean mIsReady;

    public PluginApplication(T app, String pluginPath) {
        mApp = app;
        mPluginPath = pluginPath;
        mPluginContext = new PluginContext<>(this);
    }

    public T getApp() {
        return mApp;
    }

    public PluginContext<T> getPluginContext() {
        return mPluginContext;
    }

    /**
     * @return 启动前为 null
     */
    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    public void setOnApplicationListener(OnApplicationListener<T> onApplicationListener) {
        mOnApplicationListener = onApplicationListener;
    }

    /**
     * 是否已启动且未停止
     */
    public boolean isIsReady() {
        return mIsReady;
    }

    public void start(int containerId) {
        start(containerId, 0);
    }

    /**
     * 启动: 读配置、创建插件, 通知插件应用启动(onAppStart), 创建插件视图、装入容器, 通知插件已创建(onCreated),
     * 显示 autoStart 的插件, 然后通知监听者. 嵌在另一个插件视图中的插件(条目的 layout 是那个视图中的容器)
     * 放进那个容器, 随那个插件显示/隐藏, 它所在的插件第一次显示出来时才 onCreated.
     *
     * @param containerId       插件视图的容器(页面中的 ViewGroup)
     * @param dialogContainerId 对话框插件的容器, 0 时对话框插件也放在 containerId 中
     */
    public void start(int containerId, int dialogContainerId) {
        Context context = mApp.getContext();
        List<PluginEntry> entries = PluginManager.loadEntries(context, mPluginPath);
        mPluginManager = new PluginManager(mPluginContext, entries);
        PluginServices.getInstance().register(mApp.getAppId(), this);

        Activity activity = findActivity(context);
        mContainer = activity == null ? null : (ViewGroup) activity.findViewById(containerId);
        FragmentManager fragmentManager = mApp.getFragmentManager();
        mIsReady = true;
        for (Plugin plugin : mPluginManager.getPluginList()) {
            plugin.onAppStart();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Plugin plugin : mPluginManager.getPluginList()) {
            plugin.createView(inflater);
        }
        DialogContainerFragment dialogContainer = null;
        for (Plugin plugin : mPluginManager.getPluginList()) {
            PluginEntry entry = plugin.getPluginEntry();
            if (entry.dialog && dialogContainerId != 0) {
                if (dialogContainer == null) {
                    dialogContainer = DialogContainerFragment.newInstance();
                }
                dialogContainer.addDialog(plugin, DialogPluginFragment.newInstance(entry, mApp.getAppId()));
                continue;
            }
            ViewGroup frame = findFrameInPluginViews(entry.layout);
            if (frame != null) {
                plugin.setTransaction(new ViewTransaction(plugin, frame));
                if (entry.autoStart) {
                    plugin.show();
                }
                continue;
            }
            attachToContainer(entry);
            plugin.setTransaction(new PluginTransaction(fragmentManager, entry.layout));
        }
        if (dialogContainer != null) {
            fragmentManager.beginTransaction()
                    .replace(dialogContainerId, dialogContainer, DIALOG_CONTAINER_TAG)
                    .commitAllowingStateLoss();
        }

        for (Plugin plugin : mPluginManager.getPluginList()) {
            if (!(plugin.getTransaction() instanceof ViewTransaction)) {
                plugin.onCreated();
            }
        }
        for (Plugin plugin : mPluginManager.getPluginList()) {
            PluginEntry entry = plugin.getPluginEntry();
            if (entry.autoStart && !entry.dialog && !(plugin.getTransaction() instanceof ViewTransaction)) {
                plugin.show();
            }
        }
        if (mOnApplicationListener != null) {
            mOnApplicationListener.onApplicationStart(mApp);
        }
    }

    private void attachToContainer(PluginEntry entry) {
        if (mContainer == null) {
            Log.w(TAG, "no container for plugin " + entry.id);
            return;
        }
        FrameLayout frameLayout = new FrameLayout(mContainer.getContext());
        frameLayout.setId(entry.layout);
        mContainer.addView(frameLayout, getFrameLayoutParams(entry));
    }

    /**
     * 插件 FrameLayout 按条目的布局: 宽高、gravity 与左上右下边距. 创建时用, 插件每个新的 Fragment
     * 也按条目当时的值重新放置它(插件可在 show(true) 前改写条目, 如提问气泡的 left/top)
     */
    public static FrameLayout.LayoutParams getFrameLayoutParams(PluginEntry entry) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(entry.width, entry.height, entry.gravity);
        lp.leftMargin = entry.left;
        lp.topMargin = entry.top;
        lp.rightMargin = entry.right;
        lp.bottomMargin = entry.bottom;
        return lp;
    }

    /**
     * 条目的 layout 是某个插件视图中的容器时为那个容器, 否则为 null
     */
    private ViewGroup findFrameInPluginViews(int layoutId) {
        for (Plugin plugin : mPluginManager.getPluginList()) {
            View frame = plugin.getPluginView() == null ? null : plugin.getPluginView().findViewById(layoutId);
            if (frame instanceof ViewGroup) {
                return (ViewGroup) frame;
            }
        }
        return null;
    }

    /**
     * 停止: 通知插件, 移除插件视图, 注销登记, 然后通知监听者
     */
    public void stop() {
        if (!mIsReady) {
            return;
        }
        mIsReady = false;
        FragmentManager fragmentManager = mApp.getFragmentManager();
        FragmentTransaction tx = fragmentManager == null || fragmentManager.isDestroyed()
                ? null : fragmentManager.beginTransaction();
        if (tx != null) {
            // 已提交还未执行的显示(如停止前的暂停让插件显示自己)趁容器还在先执行, 它的 Fragment 随下面一起移除
            fragmentManager.executePendingTransactions();
        }
        for (Plugin plugin : mPluginManager.getPluginList()) {
            plugin.onBeforeAppDestroy();
        }
        for (Plugin plugin : mPluginManager.getPluginList()) {
            plugin.onAppDestroy();
            if (plugin.getTransaction() instanceof ViewTransaction) {
                ((ViewTransaction) plugin.getTransaction()).remove();
            }
            if (tx != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(plugin.getId());
                if (fragment != null) {
                    tx.remove(fragment);
                }
            }
        }
        if (tx != null) {
            Fragment dialogContainer = fragmentManager.findFragmentByTag(DIALOG_CONTAINER_TAG);
            if (dialogContainer != null) {
                tx.remove(dialogContainer);
            }
            tx.commitAllowingStateLoss();
        }
        if (mContainer != null) {
            for (Plugin plugin : mPluginManager.getPluginList()) {
                View frame = mContainer.findViewById(plugin.getPluginEntry().layout);
                if (frame != null) {
                    mContainer.removeView(frame);
                }
            }
        }
        PluginServices.getInstance().unregister(mApp.getAppId());
        if (mOnApplicationListener != null) {
            mOnApplicationListener.onApplicationStop(mApp);
        }
    }

    public int getWidth() {
        return mContainer == null ? 0 : mContainer.getWidth();
    }

    public int getHeight() {
        return mContainer == null ? 0 : mContainer.getHeight();
    }

    public int[] getLocationOnScreen() {
        int[] location = new int[2];
        if (mContainer != null) {
            mContainer.getLocationOnScreen(location);
        }
        return location;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 应用启动/停止的监听
     */
    public interface OnApplicationListener<T> {

        void onApplicationStart(T app);

        void onApplicationStop(T app);
    }
}
