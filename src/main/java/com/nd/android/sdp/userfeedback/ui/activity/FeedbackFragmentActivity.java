package com.nd.android.sdp.userfeedback.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.di.component.UserFeedbackCmp;
import com.nd.android.sdp.userfeedback.ui.adapter.FeedbackPagerAdapter;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.appfactory.utils.ApfUtils;

import java.util.ArrayList;
import java.util.List;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

/**
 * 意见反馈页面入口
 *
 */
public class FeedbackFragmentActivity extends FeedbackBaseActivity implements ISocialLoginListener, OnTabChangeListener<String> {

    FeedbackFragment mFeedbackFragment;
    /**
     * Page list that the pager adapter holds by reference through setFragments. Index 0 is the
     * form; index 1 is the React page, which is added only for users who are not guests.
     */
    List<Fragment> mFragments = new ArrayList<>(2);

    private static final String TAG = "FeedbackFragmentAct";
    /**
     * Request code that onActivityResult treats as a photo-picker result.
     */
    private static final int CHOOSE_PHOTO = 10;

    private TabLayout mNDExtTabLayout;
    private ViewPager mViewPager;
    private FeedbackPagerAdapter mFeedbackPagerAdapter;
    private List<String> mTabTitleList;

    @Override
    protected void setComponent(UserFeedbackCmp component) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null value means no orientation is mapped, so the system default is kept.
        Integer orientationIntValue = ApfUtils.getScreenOrientationIntValue(ApfUtils.getScreenOrientation());
        if (orientationIntValue != null) {
            setRequestedOrientation(orientationIntValue);
        }
        setContentView(R.layout.userfeedback_fragment_activity);

        initView();
        initEvent();
    }

    private void initView() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(R.string.userfeedback_user_feedback);
        }

        mNDExtTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.ufb_view_pager);

    }

    private void initEvent() {
        // Registers for login broadcasts under this key. onDestroy unregisters with the same key.
        SocialLoginListenerUtils.getInstance().register("feedback_login_broadcast", this);

        mFeedbackPagerAdapter = new FeedbackPagerAdapter(this);
        mTabTitleList = new ArrayList<>(2);
        mTabTitleList.add(getString(R.string.userfeedback_tab_opinion));
        mTabTitleList.add(getString(R.string.userfeedback_tab_my_opinion));

        // Must run after the adapter and title list exist, because afterLogin passes both to the
        // adapter.
        initFragment();

        mViewPager.setAdapter(mFeedbackPagerAdapter);
        mNDExtTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragment() {
        mFeedbackFragment = FeedbackFragment.newInstance();
        mFragments.add(mFeedbackFragment);
        afterLogin();
    }

    private void afterLogin() {
        // Guests see only the form page, so the tab strip is hidden.
        if (UCManager.getInstance().isGuest()) {
            mNDExtTabLayout.setVisibility(View.GONE);
        } else {
            mNDExtTabLayout.setVisibility(View.VISIBLE);
            // The size check keeps repeated onLogin calls from adding a second React page. A
            // signed-in start gives 2 pages, and a later login still leaves 2.
            if (1 == mFragments.size()) {
                mFragments.add(ReactContainerFragment.getReactFragment(this, "react://com.nd.oa.user_feedback/myFeedback"));
            }
        }
        // Both titles are always passed, but the adapter's count follows mFragments, so a guest's
        // single page reads only the first title.
        mFeedbackPagerAdapter.setFragments(mFragments, mTabTitleList);
        mFeedbackPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLogin() {
        afterLogin();
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    protected void onDestroy() {
        // Also empties the adapter's page list, since the adapter shares this same list object.
        mFragments.clear();
        SocialLoginListenerUtils.getInstance().unregister("feedback_login_broadcast", this);
        super.onDestroy();
    }

    @Override
    public void onTabChange(String title) {
        // Titles are in the same order as mFragments, so a title's index is its page position.
        int index = mTabTitleList.indexOf(title);
        mViewPager.setCurrentItem(index);
    }

    public void feedbackSuccessCallback() {
        if (UCManager.getInstance().isGuest()) {
            FeedbackFragmentActivity.this.finish();
        } else {
            // For signed-in users the "opinion" title is at index 0, which is the
            // FeedbackFragment, so the cast holds.
            FeedbackFragment fragment = (FeedbackFragment) mFeedbackPagerAdapter.
                    getItem(mTabTitleList.indexOf(getString(R.string.userfeedback_tab_opinion)));
            fragment.clearData();
            // Jumps without animation to the "my opinion" page, which exists only for users who
            // are not guests.
            mViewPager.setCurrentItem(mTabTitleList.indexOf(getString(R.string.userfeedback_tab_my_opinion)), false);
            // Fires the app-wide "RefreshListMsg" event so listeners can reload their feedback
            // lists.
            AppFactory.instance().getIApfEvent().triggerEvent(this, "RefreshListMsg", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (CHOOSE_PHOTO == requestCode) {
            if (data != null) {
                // The picked photos arrive under the "SELECTED_PHOTOS_V2" extra. The instanceof
                // check guards against page 0 being some other fragment.
                PhotoPickerResult mResult = (PhotoPickerResult) data.getParcelableExtra("SELECTED_PHOTOS_V2");
                Fragment fragment = mFeedbackPagerAdapter.getItem(0);
                if (fragment instanceof FeedbackFragment) {
                    ((FeedbackFragment) fragment).choosePhotoCallback(mResult);
                }
            }

        }
        // super is still called so attached fragments receive the result as well.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
