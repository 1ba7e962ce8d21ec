/*
 * Shows a React Native channel page in R.id.channel with a cover fragment over it in R.id.cover,
 * and removes the cover once the page reports that it has loaded. The page URLs carry a page key
 * made from the current time, and event handlers act only on events whose key matches this
 * instance's key. A second, smaller page has its own key, load event and delay. While the fragment
 * is resumed, a 15-second timer removes the cover anyway in case no load event arrives; onPause
 * cancels it and the next onResume starts it again.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChannelFragment extends BaseStudyFragment {

    @Restore("channelRole")
    boolean hasChannelRole = true;

    Fragment mChannelFragment;
    Fragment mChannelMiniFragment;
    RnCoverFragment mRnCoverFragment;
    /**
     * Set when the channel page's first matching load event is handled, so later load events are
     * ignored.
     */
    boolean mHasRemoveCover;
    /**
     * Must match the checkMutualPageKey of incoming load events, so it is set each time the page
     * fragment is built.
     */
    String mPageKey;//需要每次都要赋值
    String mPageMiniKey;//需要每次都要赋值
    Subscription mEventSubscription;
    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_channel;
    }

    @Override
    protected void initView() {
        mRnCoverFragment = new RnCoverFragment();
        mChannelFragment = getEleChannelRnFragment();

        mChannelMiniFragment = getEleChannelMiniFragment();
        FragmentTransaction transaction =  getChildFragmentManager().beginTransaction();
        // Without a channel page nothing is committed, so neither the page nor the cover is added.
        if(mChannelFragment == null){
           return;
        }
        transaction.add(R.id.channel,mChannelFragment,"EleChannelRn");
        transaction.add(R.id.cover,mRnCoverFragment,"Cover");
        transaction.commitAllowingStateLoss();

    }

    Fragment getEleChannelMiniFragment() {
        // The key is "ChannelFragment-" plus the current time in milliseconds. With an empty role
        // and hasChannelRole true, the URL ends in
        // "?checkMutualPageKey=ChannelFragment-<millis>&role_tag=".
        mPageMiniKey = "ChannelFragment" + "-" + System.currentTimeMillis();

        Log.i("ChannelFragment", "create pageMiniKey = " + mPageMiniKey);
        String reactCmp = "react://com.nd.sdp.component.channel-mini-biz/index?checkMutualPageKey=" + mPageMiniKey;
        String role = ElearningConfigs.getRole();
        if (TextUtils.isEmpty(role)) {
            role = "";
        }

        if (hasChannelRole) {
            role = "&role_tag=" + role;
        }
        reactCmp += role;

        Log.i("MutualComponent", "getStudyTabFragment--> reactCmp: " + reactCmp);
        return ReactContainerFragment.getReactFragment(getContext(), reactCmp);
    }

    Fragment getEleChannelRnFragment() {
        mPageKey = "ChannelFragment" + "-" + System.currentTimeMillis();
        Log.i("ChannelFragment", "create pageKey = " + mPageKey);

        String reactCmp = "react://com.nd.sdp.component.ele-channel/index?checkMutualPageKey=" + mPageKey + "&topDistance=44";
        String role = ElearningConfigs.getRole();
        if (TextUtils.isEmpty(role)) {
            role = "";
        }

        if (hasChannelRole) {
            role = "&role_tag=" + role;
        }
        reactCmp += role;


        // Uses a substring check, so any product string that contains PRODUCT_X_STUDY gets
        // isXUi=true.
        if(AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)){
            reactCmp = reactCmp + "&" +  "isXUi=true";
        }

        Log.i("MutualComponent", "getStudyTabFragment--> reactCmp: " + reactCmp);

        return ReactContainerFragment.getReactFragment(getContext(), reactCmp);
    }

    @SuppressWarnings("unused")
    @ReceiveEvents(name = "ele_mf_channel_load")
    private void onChannelLoad(String eventName, MapScriptable paramsScriptable) {
        if(mHasRemoveCover){
            return;
        }
         if(paramsScriptable == null || paramsScriptable.get("checkMutualPageKey") == null ||
                 !mPageKey.equalsIgnoreCase(String.valueOf(paramsScriptable.get("checkMutualPageKey")))){
             return;
         }

        // Clearing the sticky event stops the same load event from being delivered again to a
        // later subscriber.
        EventBus.clearStickyEvents("ele_mf_channel_load");
        // The cover is removed 150 ms later on the main thread, together with the mini page if one
        // exists, and then ele_mf_channel_load_success is posted. This subscription is not kept,
        // so onPause does not cancel it; the isActivityDestory check guards the commit instead.
        Observable.timer(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(isActivityDestory()){
                    return;
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if(mChannelMiniFragment != null) {
                    transaction.remove(mChannelMiniFragment);
                }
                transaction.remove(mRnCoverFragment);
                transaction.commitAllowingStateLoss();
                EventBus.postEvent("ele_mf_channel_load_success");
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.toString();
            }
        });
          // Set right away instead of when the timer fires, so a repeated event during the 150 ms
          // delay is dropped.
          mHasRemoveCover = true;
    }

    @SuppressWarnings("unused")
    @ReceiveEvents(name = "ele_mf_channel_mini_load")
    private void onChannelMiniLoad(String eventName, MapScriptable paramsScriptable) {
        // Has no once-only guard, so each matching mini-page event schedules another cover
        // removal, 250 ms later, that leaves the mini page in place.
        if(paramsScriptable == null || paramsScriptable.get("checkMutualPageKey") == null ||
                !mPageMiniKey.equalsIgnoreCase(String.valueOf(paramsScriptable.get("checkMutualPageKey")))){
            return;
        }

        EventBus.clearStickyEvents("ele_mf_channel_mini_load");
        Observable.timer(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(isActivityDestory()){
                    return;
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(mRnCoverFragment);
                transaction.commitAllowingStateLoss();
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.toString();
            }
        });
    }
    private boolean isActivityDestory(){
        // True when the fragment is detached or its activity is finishing; callbacks check this
        // before touching the child fragment manager.
        return  getActivity() == null || getActivity().isFinishing() || getContext() == null || !isAdded();
    }

    void removeRnCoverFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(mChannelMiniFragment != null) {
            transaction.remove(mChannelMiniFragment);
        }
        transaction.remove(mRnCoverFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps a resume from starting a second timer. After 15 seconds the cover and
        // the mini page are removed even if no load event came.
        if(mEventSubscription == null){
            mEventSubscription = Observable.timer(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if(isActivityDestory()){
                        return;
                    }
                    removeRnCoverFragment();
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.toString();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mEventSubscription != null){
            mEventSubscription.unsubscribe();
            // Clearing the field lets the next onResume start a full new 15-second timer.
            mEventSubscription = null;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
