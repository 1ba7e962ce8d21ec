/*
 * Displays a burn-after-reading video message on top of the normal video item. The constructor
 * uses a send or receive strategy to set the unread background, icons and layout params, then adds
 * a burn icon and a countdown label inside the content container. Each download-state callback
 * asks VideoBurnPresenter for the state. Tapping the content stops the timer and opens a
 * fullscreen gallery. For received videos, the gallery binder reports playback end to onPlayEnd.
 * When the gallery view detaches, a burning message switches to its after-burn layout and timing
 * restarts.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;
import com.nd.module_im.im.widget.chat_listitem.IChatListItemRead;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.VideoBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IVideoBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.VideoBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.VideoBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.exvideo.IMExoVideoViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.GalleryVideoViewBinder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.IGalleryVideoPlayCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚视频消息的视图层
 */
public class ChatItemViewBurn_Video extends ChatItemView_Video implements VideoBurnPresenter.View, IChatListItemSwitch, IChatListItemRead
, IGalleryVideoPlayCallback {

    private VideoBurnPresenter mPresenter;
    private final IVideoBurnStrategy mStrategy;
    private IBurnTipViewCreator mCreator;

    public ChatItemViewBurn_Video(Context context, boolean isSend) {
        super(context, isSend);
        setMultiForwardInvisible(View.VISIBLE);
        setNdLoadingImage(R.drawable.chat_dialog_video_button_other_loading01_burn,
                          R.drawable.chat_dialog_video_button_other_loading03_burn,
                          R.drawable.chat_dialog_video_button_other_loading02_burn);
        mPresenter = new VideoBurnPresenter(this);
        mStrategy = isSend ? new VideoBurnSendStrategy() : new VideoBurnReceiveStrategy();
        mStrategy.setUnReadBackground(getThumbView(), getContentLn());
        getCurrentFailedView().setImageResource(mStrategy.getUnReadFailIcon());
        getCurrentPlayView().setImageResource(mStrategy.getUnReadPlayIcon());
        // The burn tip text shows only on received messages.
        setBurnTipTextVisib(!isSend);

        mCreator = new BurnTipViewCreator(context);
        mCreator.getBurnIconView().setLayoutParams(mStrategy.getIconParams(context, getContentView().getId()));
        mCreator.getBurnCountDownView().setLayoutParams(mStrategy.getTimeTextViewParams(context, getContentView().getId()));
        getContentLn().addView(mCreator.getBurnIconView());
        getContentLn().addView(mCreator.getBurnCountDownView());
    }

    @Override
    protected void autoPlay(ISDPMessage msg, IVideoFile videoFile) {
        // Only the sender's own videos auto-play; received videos play only through the gallery.
        if (mIsSelf) {
            super.autoPlay(msg, videoFile);
        }
    }

    @Override
    public void setData(final ISDPMessage data) {
        // The strategy sets size and duration visibility before the presenter and super bind the
        // data.
        mStrategy.setSizeViewVisibility(getCurrentSizeView(), getCurrentDurationView());

        mPresenter.setData(data);
        super.setData(data);
    }

    @Override
    public void setSizeView(String text) {
        // The size view is hidden before super sets its text.
        getCurrentSizeView().setVisibility(View.GONE);
        super.setSizeView(text);
    }

    @Override
    public void showDownloadPrepareLayout() {
        super.showDownloadPrepareLayout();
        getCurrentSizeView().setVisibility(View.GONE);

        // On prepare, fail and pause, the after-burn switch is always followed by
        // doBeforeMessageBurned. So the icon ends visible and the countdown hidden, even for a
        // burning message.
        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
    }

    @Override
    public void showDownloadFailLayout() {
        super.showDownloadFailLayout();

        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo info) {
        super.showDownloadPauseLayout(info);

        mPresenter.setInitStatusAfterGotDownloadInfo();
        mPresenter.doBeforeMessageBurned();
    }

    @Override
    public void showDownloadSuccessLayout(File path) {
        super.showDownloadSuccessLayout(path);

        mPresenter.setInitStatusAfterGotDownloadInfo();
        // A burning message keeps its after-burn state (countdown visible) once the download
        // succeeds; otherwise the before-burn icon is restored.
        if (mPresenter.isBurnedMessage()) {
            return;
        }
        mPresenter.doBeforeMessageBurned();
    }

    @Override
    public void showDownloadingLayout(long total, long current, float progress) {
        super.showDownloadingLayout(total, current, progress);
        // While downloading, both the burn icon and the countdown are hidden.
        setBurnIconVisible(false);
        setCountDownViewVisible(false);
    }

    @Override
    protected void setPhotoViewExtraDownloader() {
        super.setPhotoViewExtraDownloader();
        getContentLn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the video shows the icon, hides the countdown and stops the timer for
                // this message.
                mPresenter.doBeforeMessageBurned();
                mPresenter.stopBurn(getData());
                Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                // The gallery needs a live Activity, so a missing or finishing one aborts the
                // click.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                GalleryData thumbAndFullData = getThumbAndFullData();
                if (thumbAndFullData == null) {
                    return;
                }
                List<GalleryData> inputList = new ArrayList<>();
                inputList.add(thumbAndFullData);
                Gallery mGallery = Gallery.with(activity);
                mGallery.data(inputList).tapExit().tracker(getImageView());
                IMExoVideoViewBinder videoViewBinder;
                // Own videos use the plain binder. Received ones use the burn binder with this
                // item as its play callback, so onPlayEnd reaches this item.
                if (getData().isFromSelf()) {
                    videoViewBinder = new IMExoVideoViewBinder();
                } else {
                    videoViewBinder = new GalleryVideoViewBinder_Burn(ChatItemViewBurn_Video.this);
                }
                mGallery.loader(Loader.with(getContext())
                                    .register(ExoGalleryData.class, videoViewBinder));
                View rootView = mGallery.start();
                rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // As traced with onPlayEnd, a received video that played to the end is now
                        // burning. Detaching the gallery shows the after-burn layout and calls
                        // startTiming again, so the countdown runs after the gallery closes.
                        if (mPresenter.isBurnedMessage()) {
                            mPresenter.doAfterMessageBurned();
                            mPresenter.burnMessage();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setCountDownViewVisible(boolean visible) {
        mCreator.getBurnCountDownView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBurnIconVisible(boolean visible) {
        mCreator.getBurnIconView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountDown(int time) {
        mCreator.getBurnCountDownView().setText(String.valueOf(time));
    }

    @Override
    public void showLayoutAfterBurned() {
        // After burning, the tip reads as a replay prompt.
        setBurnTipText(R.string.im_chat_burn_video_replay);
    }

    @Override
    public void showLayoutBeforeBurned() {
    }

    @Override
    public void destroy() {
        super.destroy();
        mPresenter.onDestory();
    }

    /*
    * 播放结束
    */
    @Override
    public void onPlayEnd() {
        //开始消息的"烧"的状态和倒计时
        mPresenter.burnMessage();
        // burnMessage marked the message as burning, and stopBurn pauses its timer until the
        // gallery detaches.
        ISDPMessage msg = getData();
        if (null != msg) {
            mPresenter.stopBurn(msg);
        }
    }

    /*
     * 开始播放
     */
    @Override
    public void onPlayStart() {

    }
}
