/*
 * Abstract base for the player fragments: onCreateView inflates whatever layout getLayoutResource
 * returns, and subclasses supply the child pages, playback control and live data. The
 * has...Ability methods act as feature flags that callers can query, and all of them default to
 * false except download. Optional operations such as rate, speed and watch-type switching default
 * to doing nothing, so a subclass overrides only what it supports.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.widget.SmartPlayController;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public abstract class BaseSmartPlayerFragment extends BaseFragment {

    public final static int LAUNCH_LIVE = 0; // 来自直播
    public final static int LAUNCH_REPLAY = 1; // 来自点播
    /**
     * These jump values reuse 0 and 1 from the launch constants, so the two pairs can only be told
     * apart by where they are used, not by value.
     */
    public final static int JUMP_CMP = 0;
    public final static int JUMP_LIST = 1;

    /**
     * Holds the read-only description of one child page. As a non-static inner class, each
     * instance keeps a reference to the fragment that created it.
     */
    public class InnerPage{
        private int id;
        private int nameRes;
        private BaseFragment fragment;
        private int index;

        public InnerPage(int id, int nameRes, BaseFragment fragment, int index) {
            this.id = id;
            this.nameRes = nameRes;
            this.fragment = fragment;
            this.index = index;
        }

        public int getId() {
            return id;
        }

        public int getNameRes() {
            return nameRes;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

        public int getIndex() {
            return index;
        }
    }

    abstract public Observable<List<InnerPage>> getChildPagerObservable();
    abstract public int getLayoutResource();
    abstract public void send2Social();

    public boolean hasShareAbility(){
        return false;
    }
    /**
     * Download is the one ability switched on by default, so a subclass must override this to hide
     * it.
     */
    public boolean hasDownloadAbility(){
        return true;
    }
    public boolean hasDanmuAbility(){
        return false;
    }
    public boolean hasRewardAbility(){
        return false;
    }
    public boolean hasRedpacketAbility(){
        return false;
    }
    abstract public void reload();
    abstract public void stopPlay();
    abstract public void resumePlay();
    abstract public void remindCustomMessage(ISDPMessage msg);

    /**
     * Returns null unless a subclass overrides it, so any caller must handle a null controller.
     */
    public SmartPlayController getPlayController(){
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate call passes a null parent, so the view is not attached here and the root's
        // layout params are not resolved against the container; the fragment system attaches the
        // returned view afterwards.
        return inflater.inflate(getLayoutResource(), null);
    }

    public void switchVideoRate(int rate, boolean isLive) {
    }

    /**
     * Returning false tells the caller the speed was not applied, which is always the case unless
     * a subclass overrides this.
     */
    public boolean switchSpeed(float speed) {
        return false;
    }

    public void popupSwitchWatchType() {}

    public void popupSwitchSpeed() {}

    public boolean hasWatchTypeAbility() {
        return false;
    }

    abstract public Observable<Boolean> isShowSegmentBtnObservable();

    public  void setPlayControllerVisible(int visibility) {
    }

    abstract public LivePlayMsg getLivePlayMsg();

    abstract public VideoLiveBroadcast getVideoLiveBroadcast();

    abstract public void changeDisplayData(Object o);
}
