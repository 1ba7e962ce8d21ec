package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.bean.ISelectContactItem;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.group.presenter.impl.SelectMemeberPresenter;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.PersonType;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选人页：从组织/提供者的选人入口或最近联系人中选人，确认后交给Action处理（创建群、加群成员、返回结果...）
 */
public class SelectMemberActivity extends BaseIMCompatActivity implements ISelectMemeberPresenter.IView {

    private static final String PARAM_UNCHANGED_UIDS = "unchanged_uids";
    private static final String PARAM_SELECT_UIDS = "select_uids";
    private static final String PARAM_ACTION = "action";
    private static final String PARAM_SHOW_VORG = "show_vorg";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_REACH_LIMIT_TIP = "reach_limit_tip";
    private static final String PARAM_PROVIDER_FILTER = "contact_select_provider";
    private static final String PARAM_ALLOW_EMPTY = "allow_empty";
    private static final int REQUEST_SELECT_ITEM = 1001;

    /**
     * 确认选人后的动作，随Intent传递
     */
    public interface Action extends Serializable {
        /**
         * @param uids     选中的人
         * @param selected 选中的人数
         */
        void select(Activity activity, ArrayList<String> uids, int selected);

        /**
         * @return Action打开的页面返回RESULT_OK时，是否带着结果关闭选人页
         */
        boolean isExcuteOnSubActivityResult();
    }

    /**
     * 把选中的人邀请进群
     */
    public static class AddMemberAction implements Action {
        private final long mGid;

        public AddMemberAction(long gid) {
            mGid = gid;
        }

        @Override
        public void select(final Activity activity, final ArrayList<String> uids, int selected) {
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    try {
                        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGid);
                        if (group == null) {
                            throw new IllegalStateException("group not found:" + mGid);
                        }
                        group.inviteMembers(uids.toArray(new String[uids.size()]));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.display(activity, R.string.im_chat_failed);
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        }

        @Override
        public boolean isExcuteOnSubActivityResult() {
            return false;
        }
    }

    public static void start(Context context, ArrayList<String> unchangedUids, Action action, int limit, String reachLimitTip) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra(PARAM_UNCHANGED_UIDS, unchangedUids);
        intent.putExtra(PARAM_ACTION, action);
        intent.putExtra(PARAM_LIMIT, limit);
        intent.putExtra(PARAM_REACH_LIMIT_TIP, reachLimitTip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, ArrayList<String> unchangedUids,
                                      ArrayList<String> selectUids, Action action, boolean showVOrg, String title,
                                      int limit, String reachLimitTip, String contactSelectProvider, boolean allowEmpty) {
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra(PARAM_UNCHANGED_UIDS, unchangedUids);
        intent.putExtra(PARAM_SELECT_UIDS, selectUids);
        intent.putExtra(PARAM_ACTION, action);
        intent.putExtra(PARAM_SHOW_VORG, showVOrg);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_LIMIT, limit);
        intent.putExtra(PARAM_REACH_LIMIT_TIP, reachLimitTip);
        intent.putExtra(PARAM_PROVIDER_FILTER, contactSelectProvider);
        intent.putExtra(PARAM_ALLOW_EMPTY, allowEmpty);
        activity.startActivityForResult(intent, requestCode);
    }

    private ISelectMemeberPresenter mPresenter;
    private ListView mListView;
    private final List<ISelectContactItem> mSelectContactItems = new ArrayList<>();
    private final List<String> mRecentUids = new ArrayList<>();
    private final Map<String, String> mRecentNames = new HashMap<>();
    private final LinkedHashSet<String> mSelectUids = new LinkedHashSet<>();
    private ArrayList<String> mUnchangedUids;
    private int mLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnchangedUids = getIntent().getStringArrayListExtra(PARAM_UNCHANGED_UIDS);
        if (mUnchangedUids == null) {
            mUnchangedUids = new ArrayList<>();
        }
        ArrayList<String> selectUids = getIntent().getStringArrayListExtra(PARAM_SELECT_UIDS);
        if (selectUids != null) {
            mSelectUids.addAll(selectUids);
        }
        mLimit = getIntent().getIntExtra(PARAM_LIMIT, 0);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.im_chat_select_contacts);
        } else {
            setTitle(title);
        }

        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
        // 标题栏显示标题和确定
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);

        mPresenter = new SelectMemeberPresenter(this);
        mPresenter.loadSelectContactItem();
        mPresenter.loadRecentContact(new PersonType(null));
    }

    private void onListItemClick(int position) {
        if (position < mSelectContactItems.size()) {
            mSelectContactItems.get(position).onClick(this, REQUEST_SELECT_ITEM, mUnchangedUids,
                    new ArrayList<>(mSelectUids), mLimit, getIntent().getStringExtra(PARAM_REACH_LIMIT_TIP));
            return;
        }
        String uid = mRecentUids.get(position - mSelectContactItems.size());
        if (mSelectUids.contains(uid)) {
            mSelectUids.remove(uid);
        } else if (mLimit != 0 && mSelectUids.size() >= mLimit) {
            String tip = getIntent().getStringExtra(PARAM_REACH_LIMIT_TIP);
            ToastUtils.display(this, TextUtils.isEmpty(tip) ? getString(R.string.im_chat_select_user_reach_limit, String.valueOf(mLimit)) : tip);
        } else {
            mSelectUids.add(uid);
        }
        refreshList();
    }

    private void refreshList() {
        List<CharSequence> rows = new ArrayList<>();
        for (ISelectContactItem item : mSelectContactItems) {
            rows.add(item.getTitle(this));
        }
        for (String uid : mRecentUids) {
            rows.add(mRecentNames.containsKey(uid) ? mRecentNames.get(uid) : uid);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        for (int i = 0; i < mRecentUids.size(); i++) {
            mListView.setItemChecked(mSelectContactItems.size() + i, mSelectUids.contains(mRecentUids.get(i)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.chat_menu_confirm, Menu.NONE, R.string.im_chat_confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat_menu_confirm) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 确认：选中的人（不含不可变更的人）交给Action
     */
    private void confirm() {
        ArrayList<String> uids = new ArrayList<>(mSelectUids);
        uids.removeAll(mUnchangedUids);
        if (uids.isEmpty() && !getIntent().getBooleanExtra(PARAM_ALLOW_EMPTY, false)) {
            return;
        }
        Action action = (Action) getIntent().getSerializableExtra(PARAM_ACTION);
        if (action != null) {
            action.select(this, uids, uids.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SELECT_ITEM) {
            // 从选人入口（组织等）选好的人
            if (data != null) {
                ArrayList<String> uids = data.getStringArrayListExtra(IOrgTreeAdapter.KEY_SELECT_UIDS);
                if (uids != null) {
                    mSelectUids.addAll(uids);
                    confirm();
                }
            }
            return;
        }
        Action action = (Action) getIntent().getSerializableExtra(PARAM_ACTION);
        if (action != null && action.isExcuteOnSubActivityResult()) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onLoadRecentContactSucs(List<? extends SearchResult> pDatas) {
        mRecentUids.clear();
        for (final SearchResult result : pDatas) {
            if (!mUnchangedUids.contains(result.getKey())) {
                mRecentUids.add(result.getKey());
                // 行上显示名字（和其他选人页一样取搜索结果的标题）
                result.getMainTitleObservable(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getActivityLifecycleProvider().<CharSequence>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence name) {
                                mRecentNames.put(result.getKey(), name.toString());
                                refreshList();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
        refreshList();
    }

    @Override
    public void onLoadRecentContactFaild(Throwable pErr) {
        pErr.printStackTrace();
    }

    @Override
    public void onLoadSelectContactItemSucs(List<ISelectContactItem> pDatas) {
        mSelectContactItems.clear();
        mSelectContactItems.addAll(pDatas);
        refreshList();
    }

    @Override
    public void showPending() {

    }

    @Override
    public void dismissPending() {

    }

    @Override
    public String getSelectContactItemFilter() {
        return getIntent().getStringExtra(PARAM_PROVIDER_FILTER);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.quit();
    }
}
