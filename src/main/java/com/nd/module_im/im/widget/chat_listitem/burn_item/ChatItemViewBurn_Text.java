/*
 * Displays a burn-after-reading text message. Before burning, a tip covers the text, and tapping
 * the tip reveals the text and starts the countdown. The constructor picks a send or receive
 * strategy for styling and layout. It inflates the tip into the content container and adds a burn
 * icon and a countdown label beside that container. setData hands the message to
 * TextBurnPresenter, which calls back the show and set methods below.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.TextBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.ITextBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.TextBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.TextBurnSendStrategy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚文本消息的视图层
 */
public class ChatItemViewBurn_Text extends ChatItemView_Text implements TextBurnPresenter.View {

    private ITextBurnStrategy mStrategy;
    private IBurnTipViewCreator mCreator;

    private TextView mBurnTip;

    private TextBurnPresenter mPresenter;

    public ChatItemViewBurn_Text(Context context, boolean isSend) {
        super(context, isSend);

        // The parent is kept so the icon and countdown can be placed next to the content container
        // rather than inside it.
        ViewGroup rootParent = (ViewGroup) mContentLn.getParent();

        mStrategy = isSend ? new TextBurnSendStrategy() : new TextBurnReceiveStrategy();
        mCreator = new BurnTipViewCreator(context);

        setMultiForwardInvisible(View.VISIBLE);

        // With mContentLn as root the tip layout is attached into the content container, which is
        // why findViewById finds burn_tip_text next.
        LayoutInflater.from(context).inflate(R.layout.im_chat_view_burn_tip, mContentLn);
        mBurnTip = (TextView) findViewById(R.id.burn_tip_text);

        mStrategy.setOverrideViewStyle(context, mBurnTip);
        mPresenter = new TextBurnPresenter(this);

        // Both the icon and the countdown get RelativeLayout params anchored to mContentLn's id,
        // so they are positioned relative to the message content.
        RelativeLayout.LayoutParams burnIconLp = mStrategy.getBurnIconParams(context, mContentLn.getId());
        rootParent.addView(mCreator.getBurnIconView(), burnIconLp);
        rootParent.addView(mCreator.getBurnCountDownView());
        mCreator.getBurnCountDownView().setLayoutParams(mStrategy.getCountDownViewParams(context, mContentLn.getId()));
    }

    @Override
    public void setData(ISDPMessage message) {
        // The presenter is fed first. For received messages its setData chooses tip or text
        // visibility before super fills in the text.
        mPresenter.setData(message);
        super.setData(message);
        // Tapping the tip runs doAfterMessageBurned and then burnMessage, which starts the timer.
        mBurnTip.setOnClickListener(mPresenter.getTipClick());
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        super.setLongClickListener(onLongClickListener);
        mBurnTip.setOnLongClickListener(onLongClickListener);
        // The tag lets a long-click listener that receives the tip view get back to this item.
        mBurnTip.setTag(this);
    }

    @Override
    public void showLayoutAfterBurned() {
        mBurnTip.setVisibility(View.GONE);
        getMessageTv().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutBeforeBurned() {
        mBurnTip.setVisibility(View.VISIBLE);
        getMessageTv().setVisibility(View.GONE);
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
    public void destroy() {
        super.destroy();
        // Ends the presenter's remaining-time subscription.
        mPresenter.onDestory();
    }
}
