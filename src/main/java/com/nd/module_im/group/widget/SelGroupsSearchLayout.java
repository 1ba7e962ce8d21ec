/*
 * Shows search results as a list of checkable groups and turns taps into changes on a shared
 * selection object. setSelGroupsParam must be called before searching. It builds the presenter,
 * which reports back through onSearchSuccess or onSearchFaild, and it subscribes to the
 * selection's change stream so check marks refresh whenever groups are added or removed. A tap
 * toggles a group within the selection limit; with a limit of one, it calls the host activity's
 * setResult(true) at once. Detaching drops the subscription and stops the presenter.
 */
package com.nd.module_im.group.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.adapter.SelGroupMyGroupsAdapter;
import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.bean.SelGroupsParam;
import com.nd.module_im.group.presenter.ISelGroupSearchPresenter;
import com.nd.module_im.group.presenter.impl.SelGroupSearchPresenter;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 搜索部分
 */
public class SelGroupsSearchLayout extends RelativeLayout implements ISelGroupSearchPresenter.IView {

    private ListView mLvSearch;
    private SelGroupMyGroupsAdapter mAdapter;
    private SelGroupsParam mParam;
    private ISelGroupSearchPresenter mPresenter;
    private Subscription mSelGroupChageSub;
    private TextView mTvNoResult;

    public SelGroupsSearchLayout(Context context) {
        super(context);
    }

    public SelGroupsSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelGroupsSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLvSearch = (ListView) findViewById(R.id.lv_search);
        mAdapter = new SelGroupMyGroupsAdapter();
        mLvSearch.setAdapter(mAdapter);
        mLvSearch.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CheckableGroupInfo checkableGroupInfo = mAdapter.getItem(position);
                // Rows that are not checkable ignore taps.
                if (!checkableGroupInfo.isCheckable()) {
                    return;
                }
                String gid = String.valueOf(checkableGroupInfo.getGroup().getGid());
                // A selected group is deselected; otherwise it is added if there is room left.
                if(mParam.isContainCurSelGids(gid)){
                    mParam.remove(gid);
                }else{
                    int limit = mParam.getLimit();
                    // 0 means no limit
                    if(limit != 0 && mParam.getCurSelGids().size() >= limit){
                        // Example: with limit 3 and three ids already selected, the count toast
                        // shows and nothing is added.
                        ToastUtils.display(getContext(), getContext().getString(R.string.im_chat_sel_groups_count_out_limit, limit));
                        return;
                    }
                    mParam.addGid(gid);
                    // With a single allowed pick, choosing one hands the result to
                    // SelGroupsActivity at once, if the context unwraps to that activity.
                    if(limit == 1) {
                        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                        if(activity instanceof SelGroupsActivity) {
                            ((SelGroupsActivity)activity).setResult(true);
                        }
                    }
                }
            }
        });
        mTvNoResult = (TextView) findViewById(R.id.tv_no_result);
    }

    public void setSelGroupsParam(SelGroupsParam param, int pageType, String neededIds){
        this.mParam = param;
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        // The context must unwrap to an Activity, whose intent flag needUncheckGroupVisible,
        // defaulting to true, is passed to the presenter.
        mPresenter = new SelGroupSearchPresenter(this, pageType, neededIds,
                activity.getIntent().getBooleanExtra("needUncheckGroupVisible", true));
        this.mSelGroupChageSub = this.mParam.getSelGroupChagePublish().subscribe(new Subscriber<Pair<Integer, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Pair<Integer, String> pair) {
                // 1: added, 2: removed
                switch (pair.first) {
                    case 1:
                    case 2:
                        // Either event redraws the rows so their check state follows the
                        // selection.
                        mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void search(String key){
        mPresenter.search(key);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSelGroupChageSub != null) {
            mSelGroupChageSub.unsubscribe();
        }
        // Stops the presenter created in setSelGroupsParam.
        mPresenter.quit();
    }

    @Override
    public void onSearchSuccess(List<CheckableGroupInfo> checkableGroupInfos) {
        setResult(checkableGroupInfos);
    }

    @Override
    public void onSearchFaild(Throwable throwable) {
        // A failed search is shown the same way as an empty result.
        setResult(null);
    }

    private void setResult(List<CheckableGroupInfo> checkableGroupInfos){
        // The no-result text shows for a null or empty list; the adapter still receives the list,
        // null included.
        if (checkableGroupInfos == null || checkableGroupInfos.size() == 0) {
            mTvNoResult.setVisibility(View.VISIBLE);
        } else {
            mTvNoResult.setVisibility(View.GONE);
        }
        mAdapter.setData(mParam, checkableGroupInfos);
    }

    public void resetParam() {
        if (null != mParam) {
            // Empties the shared selection; before setSelGroupsParam there is nothing to clear.
            mParam.clear();
        }
    }
}
