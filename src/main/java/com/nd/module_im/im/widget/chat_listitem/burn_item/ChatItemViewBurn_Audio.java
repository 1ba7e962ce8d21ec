/*
 * Audio chat item for burn-after-reading messages, built on the plain audio item. It adds a fire
 * icon and a countdown view from BurnTipViewCreator, placed by a send or receive layout strategy
 * relative to the content view. An AudioBurnPresenter receives each bound message and drives the
 * icon, countdown and content through the AudioBurnPresenter.View callbacks that this class
 * implements.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.AudioBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.AudioBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.AudioBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IAudioBurnStrategy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatItemViewBurn_Audio extends ChatItemView_Audio implements AudioBurnPresenter.View {

    private IBurnTipViewCreator mCreator;
    private AudioBurnPresenter mPresenter;

    public ChatItemViewBurn_Audio(Context context, boolean isSendViewType) {
        super(context, isSendViewType);

        setMultiForwardInvisible(View.VISIBLE);

        mPresenter = new AudioBurnPresenter(this);

        mCreator = new BurnTipViewCreator(context);

        // The strategy is only used to compute layout params here and is not kept afterwards.
        IAudioBurnStrategy strategy;
        if (isSendViewType){
            strategy = new AudioBurnSendStrategy();
        }else {
            strategy = new AudioBurnReceiveStrategy();
        }

        // Both param sets are built against the content view's id, so the icon and countdown are
        // positioned relative to the audio content.
        ViewGroup.LayoutParams burnIconParams = strategy.getBurnIconParams(context, getContentView().getId());
        mCreator.getBurnIconView().setLayoutParams(burnIconParams);

        ViewGroup.LayoutParams countDownViewParams = strategy.getCountDownViewParams(context, getContentView().getId());
        mCreator.getBurnCountDownView().setLayoutParams(countDownViewParams);

        // The icon and countdown are added to the content layout only after their layout params
        // are set.
        getContentLn().addView(mCreator.getBurnIconView());
        getContentLn().addView(mCreator.getBurnCountDownView());
    }

    @Override
    public void setData(ISDPMessage data) {
        // The presenter receives the message before the base class binds it.
        mPresenter.setData(data);
        super.setData(data);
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

    /**
     * The audio content stays visible both before and after burning. Only the icon and countdown
     * change through the other callbacks.
     */
    @Override
    public void showLayoutBeforeBurned() {
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutAfterBurned() {
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void read() {
        super.read();
    }

    /**
     * The base item is torn down first, then the presenter.
     */
    @Override
    public void destroy() {
        super.destroy();
        mPresenter.onDestory();
    }


}
