/*
 * Hosts a DanmakuFlameMaster DanmakuView that shows chat messages as danmaku and lets a tapped
 * item open a page. Incoming messages enter through addDanmaku and go to the presenter, which
 * builds BaseDanmaku items and calls back into addDanmakuIntoView, getDanmakuContext and
 * getDanmakuCurrentTime. Setup order matters: onViewCreated creates the presenter before
 * initDanmakuContext, because the context reads its scroll line limit from the presenter.
 * prepare() then leads to the prepared() callback, which starts playback. onPause and onResume
 * pause and resume playback, and onDestroyView releases the view and destroys the presenter.
 */
package com.torsavio.chatroom.impl.danmaku;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.bidanmaku.LiveBiDanmakuParser;
import com.torsavio.chatroom.core.bidanmaku.presenter.LiveBiDanmakuContract;
import com.torsavio.chatroom.core.bidanmaku.presenter.LiveBiDanmakuPresenter;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 双向弹幕
 */
public class SmartLiveBiDanmakuFragment extends BaseFragment implements LiveBiDanmakuContract.View,
        DrawHandler.Callback, IDanmakuView.OnDanmakuClickListener {
    /**
     * Created in onViewCreated and destroyed in onDestroyView; addDanmaku does nothing while it is
     * null.
     */
    private LiveBiDanmakuContract.Presenter presenter;

    //定义：弹幕控件
    private DanmakuView viewDanmaku;
    //定义：解析器
    private LiveBiDanmakuParser mParser = new LiveBiDanmakuParser();
    //定义：配置
    private DanmakuContext mDanmakuContext;

    /**
     * Only gates the page jump in onDanmakuClick; a tagged danmaku still consumes the click when
     * this is false.
     */
    private boolean isEnableRedpackage = true;

    /**
     * Given to the SpannedCacheStuffer in initDanmakuContext, so the library calls it around
     * drawing-cache work for each danmaku.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            boolean b = danmaku.text instanceof Spanned;
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有Spanned的text
            if (danmaku.text instanceof Spanned) {
                // Dropping the Spanned text when its cache is released means span objects are no
                // longer held by the danmaku.
                danmaku.text = "";
            }
        }
    };


    public boolean isEnableRedpackage() {
        return isEnableRedpackage;
    }

    public void setEnableRedpackage(boolean enableRedpackage) {
        isEnableRedpackage = enableRedpackage;
    }

    /**
     * Both parameters are ignored and the arguments bundle stays empty.
     */
    public static SmartLiveBiDanmakuFragment newInstance(String param1, String param2) {
        SmartLiveBiDanmakuFragment fragment = new SmartLiveBiDanmakuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_bi_danmaku, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initDanmakuContext, which calls presenter.getDanmakuMaxLines().
        presenter = new LiveBiDanmakuPresenter(act, this);
        viewDanmaku = (DanmakuView) view.findViewById(R.id.view_danmaku);
        viewDanmaku.setOnDanmakuClickListener(this);
        initDanmakuContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is only started after prepared(), so resume is limited to a prepared view that
        // is actually paused.
        if (viewDanmaku != null && viewDanmaku.isPrepared()  && viewDanmaku.isPaused()) {
            viewDanmaku.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewDanmaku != null && viewDanmaku.isPrepared()) {
            viewDanmaku.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, addDanmakuIntoView does nothing, getDanmakuCurrentTime returns -1 and
        // getDanmakuContext returns null, so later presenter calls see no view.
        if (viewDanmaku != null) {
            viewDanmaku.clear();
            viewDanmaku.release();
            viewDanmaku = null;
            mDanmakuContext = null;
        }

        if (presenter != null) {
            presenter.destroy();
        }

    }

    /**
     * 实例化 弹幕
     */
    private void initDanmakuContext() {
        // 设置最大滚动行数
        mDanmakuContext = DanmakuContext.create();
        // Keyed by danmaku type; only right-to-left scrolling danmaku get a line limit here.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, presenter.getDanmakuMaxLines()); // 滚动弹幕最大显示行数
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // A true value asks the library to keep danmaku of that type from overlapping; both
        // scrolling and fixed-top types are covered.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true); // 右边运动弹幕是否禁止重叠
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        // Merging is off, so identical messages each appear as their own danmaku.
        mDanmakuContext.setDanmakuStyle(2, 2)
                .setDuplicateMergingEnabled(false)// 是否启用合并重复弹幕
                .setScrollSpeedFactor(1.8f) // 设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScaleTextSize(1.2f) // 弹幕缩放系数
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)// 设置最大显示行数
                .preventOverlapping(overlappingEnablePair);

        // The callback must be set before prepare so that prepared() arrives and starts the view.
        viewDanmaku.setCallback(this);
        viewDanmaku.prepare(mParser, mDanmakuContext);
        viewDanmaku.enableDanmakuDrawingCache(true); // 开启缓存绘制
    }


    public void addDanmaku(ISDPMessage bean, boolean isLiving, int liveNum) {
        // A message is forwarded only when VLC_Config.CHATROOM_STATUS equals 1 and the presenter
        // exists; otherwise it is dropped.
        if (presenter != null && VLC_Config.CHATROOM_STATUS == 1) {
            presenter.rcvDanmaku(bean, isLiving, liveNum);
        }
    }

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    @Override
    public void addDanmakuIntoView(BaseDanmaku item) {
        if (viewDanmaku != null && canOperateView()) {
            viewDanmaku.addDanmaku(item);
        }
    }

    @Override
    public DanmakuContext getDanmakuContext() {
        return mDanmakuContext;
    }

    @Override
    public long getDanmakuCurrentTime() {
        // Returns -1 when the view is gone or the fragment is detached.
        if (viewDanmaku != null && canOperateView()) {
            return viewDanmaku.getCurrentTime();
        }
        return -1L;
    }


    @Override
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void drawingFinished() {

    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void prepared() {
        if (viewDanmaku != null) {
            viewDanmaku.start();
        }
    }

    @Override
    public boolean onDanmakuClick(IDanmakus danmakus) {
        // When several danmaku lie under the touch, only the last one in the set is checked.
        BaseDanmaku danmaku = danmakus.last();
        if (danmaku != null) {
            // A null tag becomes "", so the click is not consumed and false is returned.
            String redPackageId = danmaku.tag == null ? "" : danmaku.tag + "";
            if (!TextUtils.isEmpty(redPackageId)) {
                if (isEnableRedpackage) {
                    if (onInnerDanmakuClick != null) {
                        onInnerDanmakuClick.onDanmakuItemViewClick();
                    }
                    // The tag text, XML-unescaped by Utils, is used directly as the page address
                    // for goPage.
                    redPackageId = Utils.unescapeXml(redPackageId);
                    AppFactory.instance().getIApfPage().goPage(act, redPackageId);
                }
                // Returned even when isEnableRedpackage is false, so tagged danmaku always consume
                // the click.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onViewClick(IDanmakuView view) {
        return true;
    }

    /**
     * Optional; onDanmakuItemViewClick is called just before the page jump, only for tagged
     * danmaku while jumps are enabled.
     */
    private OnInnerDanmakuClick onInnerDanmakuClick;

    public OnInnerDanmakuClick getOnInnerDanmakuClick() {
        return onInnerDanmakuClick;
    }

    public void setOnInnerDanmakuClick(OnInnerDanmakuClick onInnerDanmakuClick) {
        this.onInnerDanmakuClick = onInnerDanmakuClick;
    }

    public interface OnInnerDanmakuClick {
        void onDanmakuViewClick();

        void onDanmakuItemViewClick();
    }


}
