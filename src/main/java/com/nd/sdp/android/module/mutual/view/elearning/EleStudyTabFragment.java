/*
 * Hosts the study tab: it shows a loader, gets a nonzero project id (from Config or by parsing the
 * sync source key), fetches the channel list and then shows the main area with a sub-tab fragment.
 * The loader, error tip and main area share one slot, and only one of the three is visible at a
 * time. The isInitFields and isInitShow flags guard initShow so loading runs only after the views
 * are bound and stops once channels succeed. A radio group swaps the "all" and "mine" child
 * fragments in one container, and the search icon opens one of two search screens depending on
 * Config.
 */
package com.nd.sdp.android.module.mutual.view.elearning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.study.EleSubTabFragment;
import com.nd.sdp.android.module.mutual.view.study.IFloatIconInfo;
import com.nd.sdp.android.module.mutual.view.widget.HomeFloatingView;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

public class EleStudyTabFragment extends BaseStudyFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IFloatIconInfo
{
    private View llMain;
    private TextView tvStaticTip;
    private RadioGroup mRgStudy;
    private View rlLoader;
    private HomeFloatingView mFloatView;
    private boolean isInitFields;
    private boolean isInitShow;
    private ImageView mIvSearch;
    private String mUserId;
    private ImageView mEleHomeBackButton;
    private boolean isSecondaryPage;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_elearning_study_tab;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //不销毁Fragment
        this.setRetainInstance(true);
        initData();
        initFields();
        showLoader();
        initShow();
    }

    /**
     * Reads the "is_show_back" extra from the host activity's intent, defaulting to false, so a
     * plain launch hides the back button.
     */
    private void initData() {
        isSecondaryPage = getActivity().getIntent().getBooleanExtra("is_show_back", false);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        requestFloatIconInfo();
        requestUserCheck();
    }

    @Override
    protected void initView() {
        mRgStudy = (RadioGroup) getViewById(R.id.ele_mf_rg_study);
        mIvSearch = (ImageView) getViewById(R.id.ele_mf_iv_extension);
        if (Config.sShowSearchBtn) {
            mIvSearch.setVisibility(View.VISIBLE);
        } else {
            mIvSearch.setVisibility(View.INVISIBLE);
        }
        mIvSearch.setImageDrawable(CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_search_android));
        mFloatView = (HomeFloatingView) getViewById(R.id.ele_mf_float_view);
        mIvSearch.setOnClickListener(this);
        mRgStudy.setOnCheckedChangeListener(this);
        isInitShow = false;
    }

    private void initShow(){
        // This runs at most once to completion for each set of views. isInitShow turns true only
        // after the channels load, so the login event and the retry tap can re-enter until then.
        if (!isInitFields || isInitShow) {
            return;
        }
        // A zero project id means the static Config has not been filled yet, so the key is fetched
        // and parsed before channels can load.
        if (Config.getProjectId() == 0) {
            showLoader();
            requestUcOrganizations();
        } else {
            setElearningData();
            initMainShow();
        }
    }

    private void initMainShow() {
        requestFloatIconInfo();
        requestAreaInfo();
        requestUserCheck();
        requestChannels();
    }

    private void requestChannels() {
        // Both failure cases, an error or a null or empty item list, leave the clickable static
        // tip up, so a tap retries through requestUcOrganizations and initShow.
        bind(BaseManager.getBizApi().getChannels(Config.getProjectId())).subscribe(new Action1<ProjectStudyTypes>() {
                   @Override
                   public void call(ProjectStudyTypes projectStudyTypes) {
                       if(projectStudyTypes == null || projectStudyTypes.getItems() == null || projectStudyTypes.getItems().size() == 0){
                           showStaticTip(R.string.ele_listview_loadfail);
                       }else {
                           Config.ChannelConfig(projectStudyTypes.getItems());
                           showMain();
                           // The flag is set only on success, so a later login event or retry tap
                           // does nothing once channels have loaded.
                           isInitShow = true;
                       }
                   }
               },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showStaticTip(R.string.ele_listview_loadfail);
                    showSnackBar(throwable);
                }
            });
    }

    private void requestAreaInfo() {
    }

    @Override
    public void requestFloatIconInfo() {
        Config.getProjectId();
    }

    private void showMain() {
        // Guards against touching llMain, rlLoader and tvStaticTip before initFields has looked
        // them up.
        if (!isInitFields) {
            return;
        }

        rlLoader.setVisibility(View.GONE);
        tvStaticTip.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        showFragment(EleSubTabFragment.TAG);
    }

    private void showLoader() {
        llMain.setVisibility(View.GONE);
        tvStaticTip.setVisibility(View.GONE);
        rlLoader.setVisibility(View.VISIBLE);
    }

    private void showStaticTip(int text) {
        llMain.setVisibility(View.GONE);
        rlLoader.setVisibility(View.GONE);
        tvStaticTip.setVisibility(View.VISIBLE);
        tvStaticTip.setText(text);
    }

    /**
     * Must run before showLoader and initShow, which use the views looked up here and check
     * isInitFields.
     */
    private void initFields(){
        llMain = getViewById(R.id.ele_mf_rl_main);
        tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
        rlLoader = getViewById(R.id.ele_mf_rl_loader);
        mEleHomeBackButton = (ImageView) getViewById(R.id.ele_home_iv_back);
        if (isSecondaryPage) {
            mEleHomeBackButton.setVisibility(View.VISIBLE);
        }
        if (mEleHomeBackButton != null) {
            mEleHomeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // The static tip doubles as a retry button: it shows the loader again and restarts key
        // lookup.
        tvStaticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoader();
                requestUcOrganizations();
            }
        });

        isInitFields = true;
    }

    private void requestUserCheck(){
        if(UCManagerUtil.isUserLogin()){
            String userId = UCManagerUtil.getUserId();
            // Stores the logged-in user id only when it changed and a project id is known; a
            // logged-out user leaves the previous value in place.
            if((mUserId == null || !mUserId.equals(userId)) && Config.getProjectId() != 0) {
                mUserId = userId;
            }
        }
    }

    private Observable<String> getProjectInfo() {
        // defer reads the sync key when each subscription starts, so every retry sees the current
        // value rather than one captured earlier.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(ElearningConfigs.getSyncSrcKey());
            }
        });
    }

    // Key format: projectId:clientId:appKey
    private void analysisKey(String syncSrc) {
        // String.split drops trailing empty strings, so "12:34:abc" gives project 12, client 34
        // and key "abc", while "12:34:" yields two parts and leaves Config unchanged. An empty
        // leading part, as in ":34:abc", maps to 0. A non-numeric id part makes Long.valueOf throw
        // NumberFormatException.
        String[] split = syncSrc.split(":");
        if (split != null && split.length >= 3) {
            Config.sProjectId = TextUtils.isEmpty(split[0]) ? 0 : Long.valueOf(split[0]);
            Config.sClientId = TextUtils.isEmpty(split[1]) ? 0 : Long.valueOf(split[1]);
            Config.sAppKey = split[2];
        }
    }

    private void requestUcOrganizations() {
        bind(getProjectInfo()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                showStaticTip(R.string.ele_get_ucorganizations_fail);
            }

            @Override
            public void onNext(String s) {
                analysisKey(s);
                // If parsing left the project id at 0, the failure tip is shown and initShow is
                // not called again, which avoids another lookup cycle.
                if(Config.getProjectId() == 0) {
                    showStaticTip(R.string.ele_get_ucorganizations_fail);
                    return;
                }
                initShow();
            }
        });
    }

    private void setElearningData(){
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if(oldElearningIChannelHelper != null) {
            // The client id is cast from long to int, which keeps only its low 32 bits.
            oldElearningIChannelHelper.setProjceId(String.valueOf(Config.getProjectId()), (int) Config.getClientId());
        }
    }

    /**
     * Login can finish before this fragment is ready, and initShow returns early unless the views
     * are bound and channels have not loaded yet.
     */
    @ReceiveEvents(name = {"mfAucUserLoginSuccess"})
    private void onUserLoginSuccess() {
        initShow();
        // Clearing the sticky event stops the bus from redelivering it when another receiver
        // registers.
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.ele_mf_rb_study_all) {
            hideFragment(getStudyMineTag());
            showFragment(EleSubTabFragment.TAG);
        }else if (checkedId == R.id.ele_mf_rb_study_mine){
            // If the login check fails, the radio selection is forced back to "all". That fires
            // this listener again and shows the all-channels fragment, while hideFragment does
            // nothing if the mine fragment was never added.
            if (LoginValidateUtil.loginValidate(getContext(), getActivity().getSupportFragmentManager())){
                hideFragment(EleSubTabFragment.TAG);
                showFragment(getStudyMineTag());
            }else {
                mRgStudy.check(R.id.ele_mf_rb_study_all);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ele_mf_iv_extension){
            // The analytics event below is logged in both branches, even when no old-style helper
            // exists and no screen opens.
            if (Config.isMyStudy2) {
                CmpLaunchUtil.goSearchRecommend(getActivity());
            } else {
                OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                if(oldElearningIChannelHelper != null) {
                    oldElearningIChannelHelper.startSearchActivity(getActivity(), UCManagerUtil.getUserId(), String.valueOf(Config.getProjectId()));
                }
            }
            EleAnalyticsUtils.eventHomeStudySearch(getActivity());
        }
    }

    private void hideFragment(String tag){
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A missing or already hidden fragment needs no transaction, so the method returns without
        // committing.
        if (fragment ==null || fragment.isHidden()){
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state is saved, and executePendingTransactions applies the change at once, so a
        // following findFragmentByTag sees it.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private void showFragment(String tag){
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is created and added to ele_mf_fl_study_tab only on first use. Later calls
        // reuse the instance found by tag and only un-hide it.
        if (fragment == null){
            fragment = createFragment(tag);
            if (fragment == null){
                // createFragment returns null when no mine fragment is available, and then nothing
                // is committed.
                return;
            }
            transaction.add(R.id.ele_mf_fl_study_tab,fragment,tag);
        }
        if (fragment != null && fragment.isHidden()){
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private Fragment createFragment(String tag){
        // Any tag other than EleSubTabFragment.TAG is treated as the mine tab.
        if (tag.equals(EleSubTabFragment.TAG)){
            return getStudyTabFragment();
        }else {
            return getStudyMineFragment();
        }
    }

    public Fragment getStudyMineFragment() {
        // The "emylearn" channel is used only when it is registered and Config.isMyStudy2 is set.
        // Otherwise the old helper's "mystudy" fragment is used, and the result is null if that
        // helper is absent.
        if(ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2) {
            return ChannelFactory.getChannel("emylearn").getChannelFragment("emylearn");
        } else {
            OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory
                    .getOldElearningChannelHelper();
            if(oldElearningIChannelHelper != null){
                return oldElearningIChannelHelper.getChannelFragment("mystudy");
            }
            return null;
        }
    }

    public Fragment getStudyTabFragment(){
        return new EleSubTabFragment();
    }

    public String getStudyMineTag(){
        // The mine tab is tagged with the simple class name of whichever fragment
        // getStudyMineFragment returns, or "mine" when it returns null. Show and hide therefore
        // look up the same tag only while the source of that fragment stays the same.
        return getStudyMineFragment() == null ? "mine" : getStudyMineFragment().getClass().getSimpleName();
    }
}
