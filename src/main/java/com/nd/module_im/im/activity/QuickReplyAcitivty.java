package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.util.QuickReplyManager;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 快捷回复设置页：添加快捷回复，长按删除；每次修改都保存整个列表
 */
public class QuickReplyAcitivty extends BaseIMCompatActivity {

    private final List<QuickReply> mReplies = new ArrayList<>();
    private QuickReplyAdapter mAdapter;
    private EditText mEtReply;
    private Subscription mLoadSubscription;
    private boolean mLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_quick_reply);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.im_chat_quick_reply_title);

        ListView listView = (ListView) findViewById(R.id.lv_quick_reply);
        mAdapter = new QuickReplyAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mReplies.remove(position);
                save();
                return true;
            }
        });
        mEtReply = (EditText) findViewById(R.id.et_quick_reply);
        findViewById(R.id.btn_quick_reply_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtReply.getText().toString().trim();
                if (!mLoaded || TextUtils.isEmpty(text)) {
                    return;
                }
                QuickReply reply = new QuickReply();
                reply.setText(text);
                mReplies.add(reply);
                mEtReply.setText("");
                save();
            }
        });

        mLoadSubscription = QuickReplyManager.INSTANCE.getQuickReplies()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QuickReply>>() {
                    @Override
                    public void call(List<QuickReply> quickReplies) {
                        mReplies.clear();
                        if (quickReplies != null) {
                            mReplies.addAll(quickReplies);
                        }
                        mLoaded = true;
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 按列表顺序重排序号后保存
     */
    private void save() {
        for (int i = 0; i < mReplies.size(); i++) {
            mReplies.get(i).setOrder(i);
        }
        mAdapter.notifyDataSetChanged();
        QuickReplyManager.INSTANCE.updateAll(new ArrayList<>(mReplies));
    }

    @Override
    protected void onDestroy() {
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class QuickReplyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mReplies.size();
        }

        @Override
        public QuickReply getItem(int position) {
            return mReplies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuickReplayItemView itemView = convertView instanceof QuickReplayItemView
                    ? (QuickReplayItemView) convertView : new QuickReplayItemView(parent.getContext());
            itemView.setData(getItem(position).getText(), QuickReplayItemView.ITEM_STATE.NORMAL_STATE);
            return itemView;
        }
    }
}
