/*
 * Shows, hides and rebuilds one plugin's DialogPluginFragment in a container view, using the
 * in-flight state kept by Transaction. When mShowState is null, show and hide each begin a
 * fragment transaction, find the fragment by the plugin id used as its tag, and commit allowing
 * state loss. While a request is in flight, a new one is only recorded in mNextShowState, with
 * mIsNew holding forceNew, and onTransactionFinish later replays the last one recorded.
 */
package com.nd.hy.android.plugin.frame.core.delegate;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.base.BasePlugin;
import com.nd.hy.android.plugin.frame.core.delegate.impl.DialogPluginFragment;
import com.nd.hy.android.plugin.frame.core.delegate.impl.PluginFragment;

/**
 * 跳转与显示事务 如果跳转过程出现嵌套跳转，需要等跳转完成后
 */
public class DialogPluginTransaction extends Transaction {

    public DialogPluginTransaction(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    @Override
    public void hide(BasePlugin dstPlugin) {
        // Nothing to do when a hide is already in flight, or the fragment is not on screen and
        // no transaction is in flight.
        if (mShowState == ShowState.HIDE || (!isVisible(dstPlugin) && isTransactionFinish())) {
            return;
        }
        /** 界面没有在跳转过程中，可以继续跳转 */
        if (isTransactionFinish()) {
            // Set before committing and left as HIDE until onTransactionFinish clears it, so
            // further hide calls return early in the meantime.
            mShowState = ShowState.HIDE;
            //只有在加载完成后按当前状态设置下一个状态
            PluginFragment pluginFragment = getFragment(dstPlugin.getId());
            FragmentTransaction tx      = getShowState();
            // Commits only when the tagged fragment exists, is shown and a transaction could be
            // begun; otherwise nothing is committed and any queued request is dropped.
            if (pluginFragment != null && pluginFragment.isVisible() && tx != null) {
                tx.hide(pluginFragment);
                tx.commitAllowingStateLoss();
                return;
            }
            mNextShowState = null;
        }
        else {
            // A show is in flight, so this hide waits for onTransactionFinish; a later show call
            // overwrites it, so only the last request runs.
            mNextShowState = ShowState.HIDE;
        }
        Log.v(TAG, " id = " + dstPlugin.getId() + " mTransaction = " + mShowState +
                " mNextTransaction = " + mNextShowState);
    }

    @Override
    public void show(BasePlugin dstPlugin, boolean forceNew) {
        // forceNew skips this check, so a visible fragment can still be rebuilt, or the rebuild
        // queued while busy.
        if ((isVisible(dstPlugin) || mShowState == ShowState.SHOW) && !forceNew) {
            return;
        }
        /** 界面没有在跳转过程中，可以继续跳转 */
        if (isTransactionFinish()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                mShowState = ShowState.SHOW;
                //只有在加载完成后按当前状态设置下一个状态
                PluginFragment pluginFragment = getFragment(dstPlugin.getId());
                FragmentTransaction tx      = getShowState();
                if (pluginFragment != null) {
                    //之前已经创建Fragment，但已销毁，此时应装载新的PluginFragment
                    if (forceNew || mIsNew) {
                        tx.remove(pluginFragment);

                        DialogPluginFragment newPluginFragment = DialogPluginFragment.newInstance(
                                dstPlugin.getPluginEntry(),
                                dstPlugin.getAppId()
                        );
                        tx.replace(getContainerId(), newPluginFragment, dstPlugin.getId());
                    }
                    else {
                        if (pluginFragment.isVisible()) {
                            // Already shown and no rebuild asked: nothing is committed, so the
                            // SHOW state is rolled back to leave no request marked in flight.
                            mShowState = null;
                            return;
                        }
                        else {
                            tx.show(pluginFragment);
                        }
                    }

                }
                else {
                    //之前没有创建Fragment，此时应该装载新的PluginFragment，并显示
                    DialogPluginFragment newPluginFragment = DialogPluginFragment.newInstance(
                            dstPlugin.getPluginEntry(),
                            dstPlugin.getAppId()
                    );

                    tx.replace(getContainerId(), newPluginFragment, dstPlugin.getId());
                }
                Log.v(TAG, "plugin attach : " + dstPlugin.getId() + " forceNew");
                tx.commitAllowingStateLoss();

                // The rebuild asked for by newAndHold is used up by this commit, so the next plain
                // show reuses the fragment.
                mIsNew = false;
            }
        }
        else {
            /** 如果连续出现多个跳转，跳转完成后只处理最后一个跳转，但优先权需要将新建的覆盖 */
            mIsNew = forceNew;
            mNextShowState = ShowState.SHOW;
        }
        Log.v(TAG, " id = " + dstPlugin.getId() + " mTransaction = " + mShowState +
                " mNextTransaction = " + mNextShowState);
    }

    @Override
    public void newAndHold(BasePlugin dstPlugin) {
        //在显示状态并且正在显示，需要重新创建并显示
        if (isVisible(dstPlugin)) {
            show(dstPlugin, true);
        }
        else {//直接创建，但不显示
            mIsNew = true;
        }
    }

    @Override
    public boolean isVisible(BasePlugin dstPlugin) {
        PluginFragment pluginFragment = getFragment(dstPlugin.getId());
        if (pluginFragment != null) {
            return pluginFragment.isVisible();
        }
        return false;
    }
}
