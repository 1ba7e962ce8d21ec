package com.nd.module_im.im.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.selectmsg.IMsgSelector;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 选择会话中的消息（举报等），确定后以 selectedMsgIds（逗号分隔的消息id）返回
 */
public class SelectMsgActivity extends ChatActivity implements IMsgSelector {
    /**
     * 返回的已选消息id，逗号分隔
     */
    public static final String RESULT_SELECTED_MSG_IDS = "selectedMsgIds";

    private IChatFragmentPresenter mPresenter;
    private final List<ISDPMessage> mSelectMsgs = new ArrayList<>();
    private MenuItem mOkItem;

    @Override
    public void init(View rootView, IChatFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public List<ISDPMessage> getSelectMsgs() {
        return mSelectMsgs;
    }

    @Override
    public boolean isSelecting() {
        return true;
    }

    @Override
    public void onCheckUpdate(List<ISDPMessage> selectList) {
        mSelectMsgs.clear();
        if (selectList != null) {
            mSelectMsgs.addAll(selectList);
        }
        // the OK item follows the selection (making the menu again would open the selection again, which reports it)
        if (mOkItem != null) {
            mOkItem.setEnabled(!mSelectMsgs.isEmpty());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(Menu.NONE, android.R.id.button1, Menu.NONE, android.R.string.ok);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setEnabled(!mSelectMsgs.isEmpty());
        mOkItem = item;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.button1) {
            Intent data = new Intent();
            data.putExtra("conversationId", getIntent().getStringExtra("conversationId"));
            data.putExtra(RESULT_SELECTED_MSG_IDS, TextUtils.join(",", getSelectMsgIds()));
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private List<String> getSelectMsgIds() {
        List<String> ids = new ArrayList<>();
        for (ISDPMessage message : mSelectMsgs) {
            ids.add(String.valueOf(message.getMsgId()));
        }
        return ids;
    }

    /**
     * 选择消息时不切换会话
     */
    @Override
    public boolean isSingleTop() {
        return false;
    }
}
