/*
 * Shows the currently selected groups as a horizontal strip of avatars with an OK button, kept in
 * step with a shared selection object. After inflation it builds the adapter. setSelGroupsParam
 * then loads the ids already selected and subscribes to add and remove events, so the strip
 * follows changes made elsewhere. Tapping an avatar removes that group from both the strip and the
 * shared selection. The subscription is dropped when the view is detached or a new selection
 * object is given.
 */
package com.nd.module_im.group.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.group.adapter.SelGroupsBottomAavatarAdapter;
import com.nd.module_im.group.bean.SelGroupsParam;

import rx.Subscriber;
import rx.Subscription;

/**
 * 已选部分
 */
public class SelGroupsBottomLayout extends RelativeLayout implements SelGroupsBottomAavatarAdapter.OnItemClickListener {

    private RecyclerView mRvSelGroups;
    private SelGroupsBottomAavatarAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SelGroupsParam mSelGroupsParam;
    /**
     * Subscription to the selection's change stream; it is replaced on each setSelGroupsParam.
     */
    private Subscription mSelChageSub;
    private Button mBtnOk;

    public SelGroupsBottomLayout(Context context) {
        super(context);
    }

    public SelGroupsBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelGroupsBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs onFinishInflate to have run, since it writes to the adapter created there.
     */
    public void setSelGroupsParam(SelGroupsParam selGroupsParam) {
        if (mSelChageSub != null) {
            // Dropping the old subscription stops events from a previous selection object from
            // reaching this view.
            mSelChageSub.unsubscribe();
        }
        this.mSelGroupsParam = selGroupsParam;
        this.mSelChageSub = mSelGroupsParam.getSelGroupChagePublish().subscribe(new Subscriber<Pair<Integer, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Pair<Integer, String> pair) {
                // 1: added, 2: removed
                switch (pair.first){
                    case 1:
                        onAdd(pair.second);
                        break;
                    case 2:
                        onRemove(pair.second);
                }
            }
        });
        // Loads the ids already selected, since the subscription reports only later changes.
        mAdapter.setData(mSelGroupsParam.getCurSelGids());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSelChageSub != null) {
            mSelChageSub.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRvSelGroups = (RecyclerView) findViewById(R.id.rv_sel_groups);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mAdapter = new SelGroupsBottomAavatarAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelGroups.setLayoutManager(mLinearLayoutManager);
        mRvSelGroups.setAdapter(mAdapter);

        RecyclerView.RecycledViewPool pool = mRvSelGroups.getRecycledViewPool();
        // Keeps up to 20 recycled views of view type 0, so adding and removing avatars needs fewer
        // new views.
        pool.setMaxRecycledViews(0, 20);
    }

    public void setOnButtonListener(View.OnClickListener clickListener){
        // Shares the button with setOnOkButtonListener; whichever of the two is called last sets
        // the listener.
        this.mBtnOk.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(int pos) {
        String gid = mAdapter.get(pos);
        // A null or empty id is ignored.
        if(TextUtils.isEmpty(gid)) {
            return;
        }
        // The shared selection changes only if the adapter really held the id; the strip then
        // scrolls to its last avatar.
        if(mAdapter.remove(gid)){
            mSelGroupsParam.remove(gid);
            scrollToEnd();
        }
    }

    @Override
    public void onLongClick(int pos) {

    }

    private void scrollToEnd() {
        // Skipping an empty strip avoids scrolling to position -1.
        if (mAdapter.getItemCount() > 0) {
            mRvSelGroups.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void onAdd(String gid){
        if(mAdapter.add(gid)){
            scrollToEnd();
        }
    }

    private void onRemove(String gid){
        if(mAdapter.remove(gid)){
            scrollToEnd();
        }
    }

    public void setOnOkButtonListener(OnClickListener listener){
        mBtnOk.setOnClickListener(listener);
    }

    public void refresh() {
        // Rebinds every avatar without changing which ids are held.
        mAdapter.notifyDataSetChanged();
    }
}
