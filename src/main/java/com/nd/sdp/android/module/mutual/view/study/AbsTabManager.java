/*
 * Keeps the home screen's tab list, built from tab config strings, and switches the fragment shown
 * in one container as tabs are chosen. getManager picks the subclass for the current product, and
 * subclasses draw the tabs, wire their clicks and mark the checked tab. initTabData fills mTabList
 * and the default and study-all positions, and initTabView then reads them. switchFragment uses
 * each tab's string as its fragment tag: it shows or creates the new fragment, hides the previous
 * one, and records mLastShowFragmentTag and mCheckPosition for the next switch.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.CloudAtlasUtil;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbsTabManager {

    private static final String TAG = "AbsTabManager";
    private final List<EleHomeTab> mTabList = new ArrayList<>();
    /**
     * Stays 0 (the first tab) unless the user is not logged in and a study-all tab exists.
     */
    private int mDefaultTabPosition;
    /**
     * Stays -1 when no study-all tab is configured; switchToStudyAll then passes -1 to
     * setCheckPosition.
     */
    private int mAllStudyPosition = -1;
    /**
     * Tab string, which is also the fragment tag, of the fragment shown last; null until the first
     * successful switch.
     */
    private String mLastShowFragmentTag;
    /**
     * 当前选中的tab的position
     */
    private int mCheckPosition = -1;

    public static AbsTabManager getManager() {
        // Only an exact match on the current product gives the XStudy2 manager; any other product
        // gets XStudyTabManager.
        if (TextUtils.equals(AppFactoryConfWrapper.sCurrentProduct, AppFactoryConfWrapper.PRODUCT_X_STUDY2)) {
            return new XStudy2TabManager();
        }
        return new XStudyTabManager();
    }

    public void initTabData(Context context, String[] homeTabs) {
        // Null or empty entries are skipped, so list positions count only the kept tabs. For ["",
        // "studymain,default", "x"] the list holds two tabs and mAllStudyPosition is 0.
        final int length = homeTabs == null ? 0 : homeTabs.length;
        for (int i = 0; i < length; i ++) {
            if (TextUtils.isEmpty(homeTabs[i])) {
                continue;
            }

            mTabList.add(new EleHomeTab(homeTabs[i], context));
            if (isStudyAll(homeTabs[i])) {
                // If more than one study-all entry appears, the last one's position wins.
                mAllStudyPosition = mTabList.size() - 1;
                if (!UCManagerUtil.isUserLogin()) {
                    mDefaultTabPosition = mAllStudyPosition;
                }
            }
        }

        // A placeholder tab keeps the list from being empty, so initTabView always has a tab to
        // work with after this call.
        if (mTabList.isEmpty()) {
            mTabList.add(new EleHomeTab("studymain,nodata", context));
        }
    }

    public ViewGroup setTabVisible(Map<String, ViewGroup> viewGroupMap) {
        ViewGroup check = null;
        // At most one key can equal the current product, so only that group is made visible and
        // returned; every other non-null group is hidden. Returns null when no key matches.
        for (String productKey : viewGroupMap.keySet()) {
            ViewGroup viewGroup = viewGroupMap.get(productKey);
            if (viewGroup == null) {
                continue;
            }
            if (TextUtils.equals(productKey, AppFactoryConfWrapper.sCurrentProduct)) {
                viewGroup.setVisibility(View.VISIBLE);
                check = viewGroup;
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
        return check;
    }

    public int getDefaultTabPosition() {
        return mDefaultTabPosition;
    }

    public int getAllStudyPosition() {
        return mAllStudyPosition;
    }

    public List<EleHomeTab> getTabList() {
        return mTabList;
    }

    /**
     * 获取当前tab在源列表中的顺序
     * @param eleHomeTab 要限定的tab
     * @return tab顺序
     */
    public int indexOf(EleHomeTab eleHomeTab) {
        return mTabList.indexOf(eleHomeTab);
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    /**
     * The name comes from the first source that has one: the component map entry for this tab,
     * then the tab's own display name, then the ChannelInfo display name in the arguments of the
     * channel page. Returns null when none of them gives a name.
     */
    public String getTabName(Context context, Map<String, String> componentMap, EleHomeTab eleHomeTab) {
        if (componentMap != null && componentMap.containsKey(eleHomeTab.getTab())) {
            return CommonManager.getTabNameByCmp(context, eleHomeTab, componentMap.get(eleHomeTab.getTab()));
        } else if (!TextUtils.isEmpty(eleHomeTab.getTabDisplayName())) {
            return eleHomeTab.getTabDisplayName();
        } else {
            IChannelHelper channelHelper = ChannelFactory.getChannel(eleHomeTab.getTabType());
            if (channelHelper != null) {
                if (channelHelper instanceof IELComponent) {
                    // A channel page fragment is built here just to read the ChannelInfo from its
                    // arguments.
                    Fragment fragment = ((IELComponent) channelHelper).getChannelPage(eleHomeTab.getTabType(), eleHomeTab.getTabParam());
                    if (fragment != null && fragment.getArguments() != null && fragment.getArguments().getSerializable(Constants.CHANNEL_INFO) != null) {
                        ChannelInfo channelInfo = (ChannelInfo) fragment.getArguments().getSerializable(Constants.CHANNEL_INFO);
                        if (!TextUtils.isEmpty(channelInfo.getDisplayName())) {
                            return channelInfo.getDisplayName();
                        }
                    }
                }
            }

        }

        return null;
    }

    private boolean isStudyAll(String tab) {
        return TextUtils.equals(tab, "studymain,default")
                || TextUtils.equals(tab, "studymain,native_default");
    }

    public void initTabView(ViewGroup checkView, FragmentManager fragmentManager, @IdRes int containerResId, Map<String, String> componentMap, boolean containTitleBar) {
        // Returns before styling or click wiring, so the check view is left as it is.
        if (mTabList.isEmpty()) {
            LogHandler.w(TAG, "initTabView, mTabList is empty");
            return;
        }

        setTabStyle(checkView, componentMap);

        setTabClick(checkView, fragmentManager, containerResId, componentMap, containTitleBar);

        // The default tab is checked only after style and click handlers are set on the view.
        setCheckPosition(checkView, getDefaultTabPosition());
    }


    public void cloudAtlasTab(EleHomeTab eleHomeTab) {
        LogHandler.w(TAG, "cloudAtlasTab, tab=" + eleHomeTab);
        if (eleHomeTab == null) {
            LogHandler.w(TAG, "cloudAtlasTab, tab is null");
            return;
        }

        // Only the two study-all tabs and the two mystudy2 tabs send an analytics event; any other
        // tab is only logged.
        if (TextUtils.equals(eleHomeTab.getTab(), "studymain,default")
                || TextUtils.equals(eleHomeTab.getTab(), "studymain,native_default")) {
            CloudAtlasUtil.eventXFindCourse();
        } else if (TextUtils.equals(eleHomeTab.getTab(), "mystudy2,XStudy")
                || TextUtils.equals(eleHomeTab.getTab(), "mystudy2,XStudyPlan")) {
            CloudAtlasUtil.eventXStudyCenter();
        }
    }

    public boolean switchFragment(Context context, final FragmentManager fragmentManager, EleHomeTab eleHomeTab, @IdRes int containerResId, Map<String, String> componentMap, boolean containTitleBar) {
        if (context == null || fragmentManager == null || eleHomeTab == null) {
            LogHandler.w(TAG, "switchFragment, context is null manager is null or homeTab is null");
            return false;
        }

        // Study-all tabs open without the login check; every other tab needs loginValidate to
        // pass.
        if (!isStudyAll(eleHomeTab.getTab()) && !LoginValidateUtil.loginValidate(context, fragmentManager)) {
            return false;
        }

        // Choosing the tab already shown returns false and leaves all state unchanged.
        if (TextUtils.equals(eleHomeTab.getTab(), mLastShowFragmentTag)) {
            return false;
        }

        // The new fragment is shown before the old one is hidden. On the first switch
        // mLastShowFragmentTag is null, so hideFragment only logs and returns.
        showFragment(context, fragmentManager, eleHomeTab, containerResId, componentMap, containTitleBar);

        hideFragment(fragmentManager, mLastShowFragmentTag);

        mLastShowFragmentTag = eleHomeTab.getTab();

        // Gives -1 if this tab is not in mTabList.
        mCheckPosition = this.indexOf(eleHomeTab);

        return true;
    }

    private void showFragment(Context context, final FragmentManager fragmentManager, EleHomeTab eleHomeTab, @IdRes int containerResId, Map<String, String> componentMap, boolean containTitleBar) {
        if (context == null || fragmentManager == null || eleHomeTab == null) {
            LogHandler.w(TAG, "showFragment, context is null or manager is null or homeTab is null");
            return;
        }

        Fragment target = fragmentManager.findFragmentByTag(eleHomeTab.getTab());
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is created only once per tab tag; after that the same instance is shown and
        // hidden again.
        if (target == null) {
            Fragment fragment = CommonManager.createFragment(context, eleHomeTab, componentMap, containTitleBar);
            // If no fragment can be created, an empty transaction is still committed.
            if (fragment != null) {
                transaction.add(containerResId, fragment, eleHomeTab.getTab());
            }
        } else {
            // The fragment is already visible, so the method returns without committing the
            // transaction it began.
            if (!target.isHidden()) {
                return;
            }
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached or shown before hideFragment runs.
        fragmentManager.executePendingTransactions();
    }

    private void hideFragment(final FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || TextUtils.isEmpty(tag)) {
            LogHandler.w(TAG, "hideFragment, manager is null or tag is empty");
            return;
        }

        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target != null && !target.isHidden()) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(target);
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * 切换到全部学习tab
     */
    public void switchToStudyAll(ViewGroup view) {
        // Uses -1 when no study-all tab exists; how that is handled depends on the subclass.
        setCheckPosition(view, getAllStudyPosition());
    }
    
    public abstract void setCheckPosition(ViewGroup view, int position);

    public abstract void setTabClick(ViewGroup view, FragmentManager fragmentManager, @IdRes int containerResId, Map<String, String> componentMap, boolean containTitleBar);

    public abstract void setTabStyle(ViewGroup view, Map<String, String> componentMap);
}
