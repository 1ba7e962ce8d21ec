/*
 * Lists the user's groups as checkable rows and records picks in a shared SelGroupsParam. init
 * inflates the list, creates the presenter with a flag from the hosting activity's intent, and
 * calls getData, which asks the presenter for the groups filtered by tags from that intent. The
 * presenter answers through setMyGroupsData. Taps add or remove a gid in the param, and
 * setSelGroupsParam subscribes to the param's change stream so that the list redraws on changes.
 * setSelGroupsParam has to be called before taps or data arrive, since both use mParam.
 */
package com.nd.module_im.group.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.adapter.SelGroupMyGroupsAdapter;
import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.bean.SelGroupsParam;
import com.nd.module_im.group.presenter.ICheckableMyGroupsPresenter;
import com.nd.module_im.group.presenter.impl.MyCheckableGroupsPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SelGroupsMyGroupsView extends LinearLayout implements ICheckableMyGroupsPresenter.IMyGroupsView {

    protected ListView mListView;
    protected ICheckableMyGroupsPresenter mPresenter;
    protected SelGroupMyGroupsAdapter mAdapter;
    protected SelGroupsParam mParam;
    /**
     * Subscription to the param's change stream, cancelled by release().
     */
    protected Subscription mSelGroupChageSub;

    public SelGroupsMyGroupsView(Context context, int frag, String rowGid) {
        super(context);
        init(context, frag, rowGid);
    }

    protected void init(Context context, int frag, String rowGid) {
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_sel_group_my_groups_view, this);
        mListView = (ListView) findViewById(R.id.phlv_list_view);

        Activity activity = StyleUtils.contextWrapperToActivity(getContext());

        // The "needUncheckGroupVisible" extra defaults to true when the intent does not carry it.
        mPresenter = new MyCheckableGroupsPresenterImpl(this, frag, rowGid, activity.getIntent().getBooleanExtra("needUncheckGroupVisible", true));
        mAdapter = new SelGroupMyGroupsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckableGroupInfo checkableGroupInfo = mAdapter.getItem(position);

                // Taps on non-checkable rows are ignored.
                if (!checkableGroupInfo.isCheckable()) {
                    return;
                }

                String sGid = checkableGroupInfo.getGroup().getGid() + "";
                // A tap toggles the selection: a selected gid is removed, otherwise it is added if
                // the limit allows.
                if (mParam.isContainCurSelGids(sGid)) {
                    mParam.remove(sGid);
                } else {
                    int limit = mParam.getLimit();
                    // A limit of 0 means no cap; with a limit of 3 and 3 gids already selected,
                    // the tap is rejected with a toast showing 3.
                    if (limit != 0 && mParam.getCurSelGids().size() >= limit) {
                        ToastUtils.display(getContext(), getContext().getString(R.string.im_chat_sel_groups_count_out_limit, limit));
                        return;
                    }
                    mParam.addGid(sGid);

                    // With a limit of 1 the first pick ends the selection at once through
                    // setResult(true) when the host is a SelGroupsActivity.
                    if (limit == 1) {
                        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                        if (activity instanceof SelGroupsActivity) {
                            ((SelGroupsActivity) activity).setResult(true);
                        }
                    }
                }

            }
        });
        getData();
    }

    public void resetParam() {
        if (mParam != null) {
            mParam.clear();
        }
    }

    public void setSelGroupsParam(SelGroupsParam param) {
        this.mParam = param;
        mSelGroupChageSub = mParam.getSelGroupChagePublish().subscribe(new Subscriber<Pair<Integer, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Pair<Integer, String> integerStringPair) {
                int changeType = integerStringPair.first;
                // Only change types 1 and 2 redraw the list, so the checkboxes follow any change
                // published through the same param.
                if (changeType == 1 || changeType == 2) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void getData() {
        mPresenter.getMyGroupsList(getFilterTags());
    }

    @Override
    public void setMyGroupsData(List<CheckableGroupInfo> checkableGroupInfoList) {
        mAdapter.setData(mParam, checkableGroupInfoList);
    }

    /**
     * Parses the comma-separated "filterTags" extra: "1,x,3" gives [1, 3], since parts that fail
     * to parse are logged and skipped. No activity, no intent, no tags or no valid number gives
     * null.
     */
    public List<Integer> getFilterTags() {
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity == null) {
            return null;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }

        String tagString = intent.getStringExtra("filterTags");
        if (TextUtils.isEmpty(tagString)) {
            return null;
        }

        String[] tags = tagString.split(",");
        List<Integer> out = new ArrayList<>();
        for (String value : tags) {
            try {
                out.add(Integer.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return out.isEmpty() ? null : out;
    }

    public void refresh() {
        getData();
    }

    /**
     * Stops listening to selection changes from the param.
     */
    public void release() {
        if (mSelGroupChageSub != null) {
            mSelGroupChageSub.unsubscribe();
        }
    }
}
