/*
 * Shows, hides and rebuilds one plugin's PluginFragment in a container view, following the same
 * rules as the dialog variant but creating plain PluginFragment instances. Calls made while
 * mShowState is non-null are parked in mNextShowState and run again through onTransactionFinish.
 * Each idle show or hide begins its own fragment transaction, finds the fragment by the plugin id
 * tag and commits allowing state loss, so the change may be lost if state was already saved.
 */
package com.nd.hy.android.plugin.frame.core.delegate;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.base.BasePlugin;
import com.nd.hy.android.plugin.frame.core.delegate.impl.PluginFragment;

/**
 * 跳转与显示事务 如果跳转过程出现嵌套跳转，需要等跳转完成后
 */
public class PluginTransaction extends Transaction {

    public PluginTransaction(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    @Override
    public void hide(BasePlugin dstPlugin) {
        // Return early if a hide is already running, or if nothing runs and the fragment is not visible
        // (a hide asked for while a show runs waits for the show to end).
        if (mShowState == ShowState.HIDE || (isTransactionFinish() && !isVisible(dstPlugin))) { return;}
        /** 界面没有在跳转过程中，可以继续跳转 */
        if (isTransactionFinish()) {
            // Marking HIDE first means a show called before onTransactionFinish is queued rather
            // than run at once.
            mShowState = ShowState.HIDE;
            //只有在加载完成后按当前状态设置下一个状态
            PluginFragment pluginFragment = getFragment(dstPlugin.getId());
            FragmentTransaction tx = getShowState();
            if (pluginFragment != null && pluginFragment.isVisible() && tx != null) {
                tx.hide(pluginFragment);
                tx.commitAllowingStateLoss();
                return;
            }
            // No hide was committed, so a previously queued request is discarded; mShowState still
            // reads HIDE.
            mNextShowState = null;
        }
        else {
            mNextShowState = ShowState.HIDE;
        }
        Log.v(TAG, " id = " + dstPlugin.getId() + " mTransaction = " + mShowState +
                " mNextTransaction = " + mNextShowState);
    }

    @Override
    public void show(BasePlugin dstPlugin, boolean forceNew) {
        // Example: fragment visible and forceNew false returns here; with forceNew true it
        // continues and the fragment is replaced.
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
                FragmentTransaction tx          = getShowState();
                if (pluginFragment != null) {
                    //之前已经创建Fragment，但已销毁，此时应装载新的PluginFragment
                    if (forceNew || mIsNew) {
                        // Reached when forceNew is true or newAndHold set mIsNew; the existing
                        // fragment is dropped and a fresh one takes the plugin id as its tag.
                        tx.remove(pluginFragment);

                        PluginFragment newPluginFragment = PluginFragment.newInstance(
                                dstPlugin.getPluginEntry(),
                                dstPlugin.getAppId()
                        );
                        tx.replace(getContainerId(), newPluginFragment, dstPlugin.getId());
                    }
                    else {
                        if (pluginFragment.isVisible()) { //如果当前跳转的Fragment是在显示状态
                            mShowState = null;
                            return;
                        }
                        else {
                            // A hidden but existing fragment is shown again, reused rather than
                            // recreated.
                            tx.show(pluginFragment);
                        }
                    }

                }
                else {
                    //之前没有创建Fragment，此时应该装载新的PluginFragment，并显示
                    PluginFragment newPluginFragment = PluginFragment.newInstance(
                            dstPlugin.getPluginEntry(),
                            dstPlugin.getAppId()
                    );

                    tx.replace(getContainerId(), newPluginFragment, dstPlugin.getId());
                }
                Log.v(TAG, "plugin attach : " + dstPlugin.getId() + " forceNew");
                tx.commitAllowingStateLoss();

                // Clears the pending rebuild so the next plain show reuses the fragment.
                mIsNew = false;
            }
        }
        else {
            /** 如果连续出现多个跳转，跳转完成后只处理最后一个跳转，但优先权需要将新建的覆盖 */
            mIsNew = forceNew;
            // Only the last call made while busy is kept; mIsNew carries its forceNew into the
            // replay.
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
            // Not visible: only flags the rebuild, which the next idle show performs.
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
