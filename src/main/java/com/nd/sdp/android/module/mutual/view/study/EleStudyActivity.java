/*
 * Hosts the study home page as a single fragment and relays back-key handling to a surrounding
 * container. X-study products get EleXStudyMainFragment with no arguments. Other products get
 * EleStudyMainFragment with the four @Restore fields passed as arguments under the same keys.
 * After creation it asks the old e-learning channel for the project type, and each resume reports
 * a tab-home analytics event. A key that arrives through ndDispatchKeyEvent marks the container as
 * running; onBackPressed then only records the press, and onKeyUp reports the back key as not
 * consumed.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;

/**
 * {@link EleStudyMainFragment} 承载页面
 */
public class EleStudyActivity extends
        BaseEleSingleFragmentActivity<BaseStudyFragment> implements ItemOnClickListener, ISkinDelegate,
    IKeyEventInterface {
    @Restore("is_show_back")
    private boolean isShowBack = false;
    @Restore("channelRole")
    private boolean hasChannelRole = true;
    @Restore("tab")
    private String tab;
    @Restore("type")
    private String pageType;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Applied after super with force set to true, so the FontPref font style overrides
        // matching theme attributes.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    @Override
    protected BaseStudyFragment onCreateFragment() {
        return getStudyFragment();
    }

    public BaseStudyFragment getStudyFragment() {
        // Uses exact equality against the two X-study product names; any other value, including
        // null, takes the else branch.
        if (TextUtils.equals(AppFactoryConfWrapper.sCurrentProduct, AppFactoryConfWrapper.PRODUCT_X_STUDY)
            || TextUtils.equals(AppFactoryConfWrapper.sCurrentProduct, AppFactoryConfWrapper.PRODUCT_X_STUDY2)) {
            return new EleXStudyMainFragment();
        } else {
            BaseStudyFragment fragment = new EleStudyMainFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show_back", isShowBack);
            bundle.putBoolean("channelRole", hasChannelRole);
            bundle.putString("type", pageType);
            bundle.putString("tab", tab);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
       return new LazyActivityPageDelegate(this, this, "mutual");
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        requestProjectType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EleAnalyticsUtils.eventTabHome(this);
    }

    /***
     * 请求学习项目类型
     * **/
    private void requestProjectType() {
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory
                .getOldElearningChannelHelper();
        // With no old e-learning helper the request is skipped without any error.
        if (oldElearningIChannelHelper != null) {
            oldElearningIChannelHelper.requestProjectType();
        }
    }

    @Override
    public void itemOnClick(boolean isLoading) {
        // Refreshes only once loading has finished and the fragment is attached. The float icon
        // request runs before the "event_fresh_home" event is posted.
        if (!isLoading && mFragment != null && mFragment.isAdded()) {
            if (mFragment instanceof IFloatIconInfo) {
                ((IFloatIconInfo)mFragment).requestFloatIconInfo();
            }
            EventBus.postEvent("event_fresh_home");
        }
    }


    /**
     * Once set, this flag stays true until onDestroy, so every later back press takes the
     * container path.
     */
    private boolean isRunContainer = false;    // 按键事件由容器分发时置为 true
    private boolean isReplaceDefault = false;  // 控制消息是否可继续传递

    @Override
    public void onBackPressed() {
        // While the container is running, the press is only recorded and super.onBackPressed is
        // not called, so the activity does not close here.
        if (isRunContainer) {
            isReplaceDefault = true;
        } else {
            isReplaceDefault = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // super.onKeyUp runs first because, for the back key, it is what calls onBackPressed
            // and sets isReplaceDefault. The flag is read and reset only afterwards.
            boolean result = super.onKeyUp(keyCode, event);
            if (isReplaceDefault) {
                isReplaceDefault = false;
                // Returning false reports the back key as not consumed, so the container can
                // handle it itself.
                return false;
            } else {
                isReplaceDefault = false;
                return result;
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent keyEvent) {
        // Set before dispatching so that the onBackPressed call reached from this dispatch sees
        // the container as running.
        isRunContainer = true;
        return dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onDestroy() {
        isRunContainer = false;
        super.onDestroy();
    }

}
