package com.nd.module_im.extbusiness.chatmsgfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.extbusiness.MessageFilterHistoryAdapter;
import com.nd.module_im.extbusiness.chatmsgfilter.presenter.ChatFragment_HistoryFilterPresenter;
import com.nd.module_im.extbusiness.chatmsgfilter.presenter.IChatFragment_HistoryFilterPresenter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 按成员筛选的聊天记录：可选成员时先列出成员（{@link ChatFragment_HistoryFilterMember}），确定后显示所选成员发的消息；
 * 不可选时直接显示给定成员的消息。选定的成员（逗号分隔的uid）作为页面结果返回。
 */
public class ChatHistoryMsgFilterActivity extends BaseIMCompatActivity implements IChatFilterMainPage,
        IChatFragment_HistoryFilterPresenter.IView {

    private static final String TAG = "ChatHistoryMsgFilter";

    public static final String KEY_CONV_ID = "convid";
    /** 逗号分隔的成员uid，结果中为选定的成员 */
    public static final String KEY_USER_IDS = "userids";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IS_CAN_SELECT = "is_can_select";

    private static final String TAG_MEMBER = "filter_member";
    private static final String KEY_MEMBER_CONTAINER_ID = "member_container_id";

    private IConversation mConversation;
    private IChatFragment_HistoryFilterPresenter mPresenter;
    private MessageFilterHistoryAdapter mAdapter;
    private RecyclerView mRvMessages;
    private FrameLayout mFlMember;
    private boolean mIsLoading;

    public static void start(Activity activity, String convId, String userIds, String title, boolean isCanSelect) {
        activity.startActivity(getIntent(activity, convId, userIds, title, isCanSelect));
    }

    public static void startForResult(Activity activity, String convId, String userIds, String title,
                                      boolean isCanSelect, int requestCode) {
        activity.startActivityForResult(getIntent(activity, convId, userIds, title, isCanSelect), requestCode);
    }

    private static Intent getIntent(Activity activity, String convId, String userIds, String title, boolean isCanSelect) {
        Intent intent = new Intent(activity, ChatHistoryMsgFilterActivity.class);
        intent.putExtra(KEY_CONV_ID, convId);
        intent.putExtra(KEY_USER_IDS, userIds);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_IS_CAN_SELECT, isCanSelect);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String convId = intent.getStringExtra(KEY_CONV_ID);
        String userIds = intent.getStringExtra(KEY_USER_IDS);
        if (!TextUtils.isEmpty(convId)) {
            mConversation = _IMManager.instance.getConversation(convId);
        }
        initView(intent.getStringExtra(KEY_TITLE));
        if (savedInstanceState != null) {
            mFlMember.setId(savedInstanceState.getInt(KEY_MEMBER_CONTAINER_ID, mFlMember.getId()));
        }
        mPresenter = new ChatFragment_HistoryFilterPresenter(mConversation, this);

        if (userIds == null) {
            userIds = "";
        }
        if (intent.getBooleanExtra(KEY_IS_CAN_SELECT, true)) {
            // 先选成员
            if (getSupportFragmentManager().findFragmentByTag(TAG_MEMBER) == null) {
                ChatFragment_HistoryFilterMember fragment = new ChatFragment_HistoryFilterMember();
                Bundle args = new Bundle();
                args.putString(KEY_USER_IDS, userIds);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(mFlMember.getId(), fragment, TAG_MEMBER).commit();
            }
            mRvMessages.setVisibility(View.GONE);
        } else {
            queryMessages(userIds.split(","));
        }
    }

    /** 标题栏、成员列表的容器和消息列表（没有布局文件，在代码中创建） */
    private void initView(String title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mFlMember = new FrameLayout(this);
        mFlMember.setId(View.generateViewId());
        root.addView(mFlMember, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mRvMessages = new RecyclerView(this);
        mRvMessages.setLayoutManager(new LinearLayoutManager(this));
        root.addView(mRvMessages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // 滑到顶部时加载更早的消息
        mRvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)
                        && mAdapter != null && !mIsLoading) {
                    mIsLoading = true;
                    mPresenter.loadEarlyMessages();
                }
            }
        });
    }

    /**
     * 成员列表确定后：选定的成员作为结果，显示他们发的消息
     */
    public void postSelectMembers(String[] userIds) {
        Intent data = new Intent();
        data.putExtra(KEY_USER_IDS, TextUtils.join(",", userIds));
        setResult(RESULT_OK, data);

        if (getSupportFragmentManager().findFragmentByTag(TAG_MEMBER) != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag(TAG_MEMBER)).commit();
        }
        queryMessages(userIds);
    }

    private void queryMessages(String[] userIds) {
        mRvMessages.setVisibility(View.VISIBLE);
        mIsLoading = true;
        mPresenter.startQueryMessages(userIds);
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public void onMessageLoad(List<ISDPMessage> isdpMessages) {
        mIsLoading = false;
        if (isdpMessages == null || isdpMessages.isEmpty()) {
            return;
        }
        // 更早的一页排在前面
        if (mAdapter == null) {
            onMessageRefresh(isdpMessages);
            return;
        }
        mAdapter.addMsgs(0, isdpMessages);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageRefresh(List<ISDPMessage> isdpMessages) {
        mIsLoading = false;
        mAdapter = new MessageFilterHistoryAdapter(this,
                isdpMessages == null ? new ArrayList<ISDPMessage>() : isdpMessages);
        mRvMessages.setAdapter(mAdapter);
        if (mAdapter.getItemCount() > 0) {
            mRvMessages.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onMessageUpdate(ISDPMessage isdpMessage) {
        if (mAdapter != null) {
            mAdapter.updateMsgs(isdpMessage);
        }
    }

    @Override
    public void onMessageEmpty() {
        Logger.d(TAG, "no message of the selected members");
    }

    @Override
    public void onMessageError(Throwable e) {
        mIsLoading = false;
        Logger.w(TAG, "load messages failed: " + e.getMessage());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MEMBER_CONTAINER_ID, mFlMember.getId());
    }

    @Override
    protected void onDestroy() {
        mPresenter.quit();
        super.onDestroy();
    }
}
