/*
 * Variant of the P2P chat fragment for the file assistant: one presenter instance is registered as
 * the file assistant, P2P and chat presenter, the red envelope entry is hidden, conversation
 * activation and the timer are skipped, and chat type 3 is reported.
 */
package com.nd.module_im.im.fragment;

import android.view.View;

import com.nd.module_im.im.presenter.IChatFragment_FileAssistantPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_FileAssistantPresenter;

/**
 * 文件传输助手Fragment.
 */
public class ChatFragment_FileAssistant extends ChatFragment_P2P implements IChatFragment_FileAssistantPresenter.IView {

    private IChatFragment_FileAssistantPresenter mFileAssistantPresenter;

    @Override
    protected void initPresenter() {
        mFileAssistantPresenter = new ChatFragment_FileAssistantPresenter();
        mFileAssistantPresenter.onViewAttached(this);
        // The same instance is stored in both base fields so P2P and chat code drive this
        // presenter.
        mP2PPresenter = mFileAssistantPresenter;
        mChatPresenter = mFileAssistantPresenter;
    }

    @Override
    protected void initView() {
        super.initView();

        //隐藏红包入口
        mTvRedEnvelope.setVisibility(View.GONE);
    }

    @Override
    protected void activate() {
        //文件传输助手不需要init会话.
    }

    @Override
    protected void startTimer() {
        //文件传输助手,不需要倒计时。
    }

    @Override
    public int getChatType() {
        return 3;
    }
}
