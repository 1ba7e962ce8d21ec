/*
 * Abstract base for the live interaction overlay: it reads the session arguments, drives a
 * LiveMemberPresenter and asks subclasses to load the chat room based on a permission check. In
 * onViewCreated the order is initData, then the subclass initComponent, then the asynchronous
 * "close_receive_message" check. That check calls onRbacSuccessLoadChatRoom on true and
 * onRbacFailLoadChatRoom on false or on error. Member requests start on resume and on live start
 * or resume, and stop on pause and on live pause or stop. Camera switching and background stop are
 * passed on to the host activity when it implements IPushMainWorker.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.dao.Retry;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveMemberContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveMemberPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushInteractionWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播互动fragment基类
 */
public abstract class LiveInteractionFragment extends BaseFragment implements
        View.OnClickListener, IPushInteractionWorker, LiveMemberContract.View {

    protected static final String ARG_BID = "ARG_BID";
    protected static final String ARG_GID = "ARG_GID";
    protected static final String ARG_SID = "ARG_SID";
    protected static final String ARG_BEGIN_TIME = "ARG_BEGIN_TIME";
    protected static final String ARG_SLOT_TIME = "ARG_SLOT_TIME";
    protected static final String ARG_LOGIN_TYPE = "ARG_LOGIN_TYPE";
    protected static final String FRAGMENT_TAG_CHAT = "FRAGMENT_TAG_CHAT";
    protected static final String ARG_IF_VIDEO = "if_video";
    protected IPushMainWorker iPushMainWorker;

    private String bid;
    private String gid;
    private String sid;
    private long if_video;

    private LiveMemberContract.Presenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When the host does not implement IPushMainWorker this stays null, so every use below
        // checks it first.
        if (activity instanceof IPushMainWorker) {
            iPushMainWorker = (IPushMainWorker) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is read first so initComponent and the permission callbacks can use bid and gid,
        // and views are built before the check so its callbacks find them in place.
        initData(savedInstanceState);
        initComponent(view);
        rbacloadChatRoomFragment(savedInstanceState, gid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Needs non-null arguments; a missing long reads as 0 and a missing string as null.
        bid = getArguments().getString(ARG_BID);
        gid = getArguments().getString(ARG_GID);
        sid = getArguments().getString(ARG_SID);
        if_video = getArguments().getLong(ARG_IF_VIDEO);
        String begin_time = getArguments().getString(ARG_BEGIN_TIME);
        long slot_time = getArguments().getLong(ARG_SLOT_TIME);
        // String.valueOf turns a null bid into the text "null" before it reaches the presenter.
        presenter = new LiveMemberPresenter(LiveInteractionFragment.this, String.valueOf(bid), begin_time, slot_time);
    }

    protected abstract void initComponent(View view);

    protected abstract void onRbacFailLoadChatRoom(Bundle savedInstanceState, String gid);

    protected abstract void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String gid);

    public abstract void addMessageIntoDamaku(final ISDPMessage message);

    private void rbacloadChatRoomFragment(final Bundle savedInstanceState, final String gid) {
        // Runs on the io scheduler and delivers on the main thread, so the subclass hooks can
        // touch views.
        RbacFactory.Instance.check("close_receive_message")
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            onRbacSuccessLoadChatRoom(savedInstanceState, gid);
                        } else {
                            onRbacFailLoadChatRoom(savedInstanceState, gid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error after the Retry(3) wrapper goes down the same path as a denial,
                        // so the chat room still gets a fail-path load.
                        onRbacFailLoadChatRoom(savedInstanceState, gid);
                    }
                });
    }

    private void startRequestMember() {
        // Guards against calls before initData has created the presenter.
        if (presenter != null) {
            presenter.startRequestMember();
        }
    }

    private void stopRequestMember() {
        if (presenter != null) {
            presenter.stopRequestMember();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Member requests run only while the fragment is resumed; onPause stops them again.
        startRequestMember();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRequestMember();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_switch_camera) {
            if (iPushMainWorker != null) {
                iPushMainWorker.iCallMainSwitchCamera();
            }
        }
    }

    @Override
    public void changeLiveStateStart() {
        // Live start and resume restart member requests; pause and stop below halt them.
        startRequestMember();
    }

    @Override
    public void changeLiveStateResume() {
        startRequestMember();
    }

    @Override
    public void changeLiveStatePause() {
        stopRequestMember();
    }

    @Override
    public void changeLiveStateStop(String slot_time) {
        stopRequestMember();
    }

    @Override
    public void onBgPushStop() {
        if (iPushMainWorker != null) {
            iPushMainWorker.iInteractionCallMainStopPush();
        }
    }

    @Override
    public boolean canOperateView() {
        // Subclass views count as usable until the fragment is detached.
        return !isDetached();
    }

    public IPushMainWorker getPushMainWorker() {
        return iPushMainWorker;
    }

    /**
     * Holds the value read in initData, and is null before onViewCreated has run.
     */
    public String getBid() {
        return bid;
    }

    public String getGid() {
        return gid;
    }

    public long getIf_video() {
        return if_video;
    }
}
