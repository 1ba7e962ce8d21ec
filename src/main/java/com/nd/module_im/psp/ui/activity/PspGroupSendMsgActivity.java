/*
 * Shows the messages an official account has sent to groups, loaded page by page. start puts the
 * pspId and uri extras on the launch intent, and getPspId and getUri give them to the presenter.
 * onCreate requests the first page, and each time scrolling settles at the top, the next page is
 * requested starting from the last stored message's id. Pages arrive in onMessageGet, are appended
 * to mSdpMessages in arrival order and shown reversed. That same list feeds the audio player
 * helper, which plays one clip at a time and refreshes the adapter on every play state change, and
 * it feeds the picture viewer.
 */
package com.nd.module_im.psp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.psp.ui.adapter.PspGroupSendMsgAdapter;
import com.nd.module_im.psp.ui.presenter.IPspGroupSendMsgPresenter;
import com.nd.module_im.psp.ui.presenter.impl.PspGroupSendMsgPresenter;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PspGroupSendMsgActivity extends BaseIMCompatActivity implements IPspGroupSendMsgPresenter.IView
        , ChatItemView_Audio.OnAudioClick, MultiAudioPlayerHelper.PlayListener, IPictureDataSupplier,
        IChatViewCallActivity {
    public static final String KEY_PSP_ID = "pspId";
    public static final String KEY_URI = "uri";

    private IPspGroupSendMsgPresenter mPresenter;

    private PspGroupSendMsgAdapter mAdapter;
    private RecyclerView mRvMessages;
    private List<ISDPMessage> mSdpMessages;

    protected MultiAudioPlayerHelper mMultiAudioPlayerHelper;

    /**
     * Page size. A page shorter than this is taken as the end of the history.
     */
    private final int PAGE_MESSAGE_SIZE = 15;

    public static void start(Context context, long pspId, String uri) {
        Intent intent = new Intent(context, PspGroupSendMsgActivity.class);
        intent.putExtra(KEY_PSP_ID, pspId);
        intent.putExtra(KEY_URI, uri);
        context.startActivity(intent);
    }

    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.im_chat_activity_psp_group_send_msg);
        initParam();
        initView();
        mPresenter = new PspGroupSendMsgPresenter(this);

        // The first request passes 0 instead of a message id; later requests pass the id of the
        // last stored message.
        mPresenter.getMoreMessages(0, PAGE_MESSAGE_SIZE);
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme_Normal);
    }

    private void initParam() {
        mSdpMessages = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        // The helper reads the live mSdpMessages list, so it also sees pages appended later.
        mMultiAudioPlayerHelper = new MultiAudioPlayerHelper(this, new MultiAudioPlayerHelper.IMsgContainer() {
            @Override
            public List<ISDPMessage> getMsgs() {
                return mSdpMessages;
            }
        });
        mMultiAudioPlayerHelper.setPlayListener(this);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.im_chat_psp_group_send_msg);
        mRvMessages = (RecyclerView) findViewById(R.id.list);
        mRvMessages.setLayoutManager(mLayoutManager);
        mAdapter = new PspGroupSendMsgAdapter(this, mRvMessages, mSdpMessages);
        mAdapter.setOnAudioClick(this);
        mRvMessages.setAdapter(mAdapter);
        mRvMessages.addOnScrollListener(onGetMoreScrollListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private RecyclerView.OnScrollListener onGetMoreScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // Fires only when scrolling settles with item 0 visible. An empty list has no message
            // id to page from, so nothing is requested.
            if (firstVisibleItem == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mSdpMessages.isEmpty()) {
                    return;
                }
                mPresenter.getMoreMessages(mSdpMessages.get(mSdpMessages.size() - 1).getMsgId(), PAGE_MESSAGE_SIZE);
            }
        }
    };

    @Override
    public void onMessageGet(List<ISDPMessage> messages) {
        if (messages == null) {
            return;
        }

        // A short page ends paging: the listener is removed so no further requests go out, and the
        // adapter drops its loading indicator. A full page of 15 leaves paging on.
        if (messages.size() < PAGE_MESSAGE_SIZE) {
            // 没有更多消息
            mRvMessages.removeOnScrollListener(onGetMoreScrollListener);
            mAdapter.removeMoreProgressBar();
        }

        // 设置时间
        setTimeString(0, messages);

        // Read before appending, so the first page can be told apart from later ones.
        final boolean isempty = mSdpMessages.isEmpty();
        mSdpMessages.addAll(messages);

        List<ISDPMessage> reverse = new ArrayList<>();
        reverse.addAll(mSdpMessages);
        Collections.reverse(reverse);
        mAdapter.updateData(reverse);
        // Example: first visible item at 0 and a 15-message page give index 16. The first page
        // then scrolls to position 15. A later page puts position 16 at the top offset of the
        // second on-screen child, or at 0 if there is no such child.
        final int index = mLayoutManager.findFirstVisibleItemPosition() + messages.size() + 1;
        if (isempty) {
            // Posted so that the scroll runs after the current update pass, not in the middle of
            // it.
            mRvMessages.post(new Runnable() {
                @Override
                public void run() {
                    mRvMessages.scrollToPosition(index - 1);
                }
            });
        } else {
            View child = mRvMessages.getChildAt(1);
            int top = (child == null) ? 0 : child.getTop();
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    @Override
    public void onGetMessageFaild(Throwable t) {
        ToastUtils.display(this, R.string.im_chat_psp_group_send_msg_get_faild);
    }

    @Override
    public long getPspId() {
        // Returns 0 when the extra is missing.
        return getIntent().getLongExtra(KEY_PSP_ID, 0);
    }

    @Override
    public String getUri() {
        return getIntent().getStringExtra(KEY_URI);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached first, then the static call stops and releases any clip that is
        // still playing.
        if (mMultiAudioPlayerHelper != null) {
            mMultiAudioPlayerHelper.setPlayListener(null);
            MultiAudioPlayerHelper.stopPlayAndRelease();
        }
        mPresenter.release();
    }

    @Override
    public void onStartPlay() {
        mAdapter.refresh();
    }

    @Override
    public void onStopPlay() {
        mAdapter.refresh();
    }

    @Override
    public void onCompletePlay() {
        mAdapter.refresh();
    }

    @Override
    public void onAudioClick(AudioPlayInfo audioPlayInfo) {
        // Tapping the clip that is already playing only stops it. Tapping a different clip stops
        // the current one and starts the new one.
        boolean isNew = !audioPlayInfo.equals(mMultiAudioPlayerHelper.getPlayingInfo());
        MultiAudioPlayerHelper.stopPlayAndRelease();
        if (isNew) {
            mMultiAudioPlayerHelper.play(this, audioPlayInfo);
        }
    }

    /**
     * <p>处理消息的时间
     *
     * @param ftTime   上一条消息的时间
     * @param messages 待更新消息
     */
    private void setTimeString(long ftTime, List<ISDPMessage> messages) {
        // Walks from the last element to the first and passes each result on as the previous time
        // for the next message. Messages that need no time label are skipped and leave ftTime
        // unchanged. Each page starts again from 0, so the first message handled in a page is not
        // compared with any earlier page.
        int size = messages.size() - 1;
        for (int i = size; i >= 0; --i) {
            ISDPMessage notneedtimemessage = messages.get(i);
            if (!MessageUtils.isNoNeedShowTime(notneedtimemessage)) {
                ftTime = MessageUtils.setTimeExtraValue(notneedtimemessage, ftTime);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isNeedPicListButton() {
        return false;
    }

    @Override
    public FirstFrameData getFirstFrameMsgPicture() {
        // Copied and reversed to match the on-screen order. Only messages that have a stored
        // picture key are kept. The whole set is built from the pages already loaded, because the
        // next and previous frame lookups below return empty lists and load nothing more.
        List<ISDPMessage> list = new ArrayList<>(mSdpMessages);
        Collections.reverse(list);
        List<PictureKeyMessage> pictures = new ArrayList<>();
        for (ISDPMessage isdpMessage : list) {
            PictureKeyMessage pictureKeyByMessage = PictureKeyTableOperator.getPictureKeyByMessage(isdpMessage);
            if (pictureKeyByMessage != null) {
                pictures.add(pictureKeyByMessage);
            }
        }
        return FirstFrameData.noLastNext(pictures);
    }

    @Override
    public List<PictureKeyMessage> getNextFrameMsgPicture(long mid, int messageNum) {
        return new ArrayList<>();
    }

    @Override
    public List<PictureKeyMessage> getLastFrameMsgPicture(long mid, int messageNum) {
        return new ArrayList<>();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvMessages;
    }
}
