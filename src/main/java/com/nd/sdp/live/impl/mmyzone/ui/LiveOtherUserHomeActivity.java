/*
 * Shows another user's profile page: a header with avatar, name, gender, age, area, fan and follow
 * counts and a follow button, above a two-column grid of that user's works with pull-to-refresh
 * and paged loading. The target user comes from the "user_id" intent extra. On every resume the
 * activity builds an anchor presenter, which fills the header through setAnchorUserInfo, and asks
 * the works presenter for the first page, which answers through setListData, addListData,
 * setNoMoreData and the refresh callbacks. The follow button sends a follow or unfollow request on
 * an IO thread, updates the button and fan count on the main thread, and broadcasts the new status
 * locally.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.presenter.IWorksListPresenter;
import com.nd.sdp.live.core.list.presenter.LiveAnchorContract;
import com.nd.sdp.live.core.list.presenter.imp.LiveAnchorPresenter;
import com.nd.sdp.live.core.list.presenter.imp.WorksListPresenterImpl;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.LiveWorksAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for both presenters, so their callbacks arrive here; view lookups happen once
 * in initComponent, while data loading is repeated in onResume.
 */
public class LiveOtherUserHomeActivity extends BaseFragmentActivity implements View.OnClickListener, IWorksListPresenter.View, LiveAnchorContract.View {
    private ImageView ivBackLiveUC;
    private ImageView ivUserLiveUC;
    private TextView tvUserNameLiveUC;
    private RelativeLayout rlUserSexLiveUC;
    private ImageView ivUserWomanSexLiveUC;
    private ImageView ivUserManSexLiveUC;
    private TextView tvAge;
    private TextView tvArea;
    private TextView tvFansNum;
    private TextView tvAttentionNum;
    private Button btConcernStatus;
    private TextView tvSign;
    private SwipeRefreshLayout srlWorks;
    private RecyclerView rcvWorks;
    /**
     * Rebuilt on every resume in initScrollEndless; setListData attaches it and setNoMoreData
     * detaches it, so paging is active only between a first page and the end of data.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private GridLayoutManager mGridLayoutManager;
    private WorksListPresenterImpl worksListPresenter;
    private LiveWorksAdapter liveWorksAdapter;
    /**
     * Replaced on each resume in initView, bound to the user id read from the intent at that time.
     */
    private LiveAnchorPresenter liveAnchorPresenter;

    /**
     * Holds a blank user until setAnchorUserInfo replaces it; the follow handler reads the user id
     * and follow status from whatever object is held at click time.
     */
    private AnchorUser mAnchorUser = new AnchorUser();
    /**
     * Set from the intent in initView and passed to every works request and to the avatar loader.
     */
    private String userId;
    private View layoutEmpty;

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_other_home_page;
    }

    @Override
    public void initComponent(Bundle bundle) {
        // Views must be looked up before initRefresh, which configures srlWorks.
        registerComponent();
        initRefresh();

    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Order matters: initOtherView sets the user id that initPara sends, and initScrollEndless
        // creates the listener that setListData resets, so both run before the first works
        // request.
        initOtherView();
        initScrollEndless();
        initSpanSizeLookup();

        initPara();

    }

    /**
     * Requests the first page of works for userId, starting the list over.
     */
    private void initPara() {
        worksListPresenter.getWorksList(userId);
    }

    private void initScrollEndless() {
        // Detaches the previous resume's listener before the field is replaced, so the old one
        // cannot keep firing onLoadMore.
        rcvWorks.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        // The new listener is only attached later, in setListData, so scrolling requests no page
        // before the first page arrives.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                // current_page comes from the listener's own state, which setListData resets after
                // each first page.
                worksListPresenter.getMoreWorksList(userId, current_page);
            }
        };
    }

    /**
     * All four refresh spinner colours use the same colour resource.
     */
    private void initRefresh() {
        srlWorks.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        // Pull-to-refresh reloads the first page; setListData then replaces the adapter and the
        // paging state.
        srlWorks.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //启动新的接口请求
                worksListPresenter.getWorksList(userId);

            }
        });
    }

    /**
     * 初始化空页面信息
     */
    private void initOtherView() {
        layoutEmpty = this.findViewById(R.id.layout_empty);
        ImageView ivEmpty = layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = layoutEmpty.findViewById(R.id.tv_empty);

        ivEmpty.setBackgroundResource(R.drawable.ndl_list_icon_empty);
        tvEmpty.setText(R.string.live_absolutely_empty);

        initView();
    }

    /**
     * Reads the target user id from the launching intent and starts the header request.
     */
    private void initView () {
        if (this.getIntent() != null) {
            userId = this.getIntent().getStringExtra("user_id");

            // Long.valueOf parses the extra as a number, so a missing or non-numeric extra throws
            // NumberFormatException here.
            liveAnchorPresenter = new LiveAnchorPresenter(Long.valueOf(userId), this, getResources());
            liveAnchorPresenter.requestAnchorUserInfo(true);
        }
    }

    private void registerComponent() {
        ivBackLiveUC = (ImageView) findViewById(R.id.ivBackLiveUC);
        ivUserLiveUC = (ImageView) findViewById(R.id.ivUserLiveUC);
        tvUserNameLiveUC = (TextView) findViewById(R.id.tvUserNameLiveUC);
        rlUserSexLiveUC = (RelativeLayout) findViewById(R.id.rlUserSexLiveUC);
        ivUserWomanSexLiveUC = (ImageView) findViewById(R.id.ivUserWomanSexLiveUC);
        ivUserManSexLiveUC = (ImageView) findViewById(R.id.ivUserManSexLiveUC);
        tvAge = (TextView) findViewById(R.id.tvAge);
        tvArea = (TextView) findViewById(R.id.tvArea);
        tvFansNum = (TextView) findViewById(R.id.tvFansNum);
        tvAttentionNum = (TextView) findViewById(R.id.tvAttentionNum);
        btConcernStatus = (Button) findViewById(R.id.btConcernStatus);
        tvSign = (TextView) findViewById(R.id.tvSign);

        srlWorks = (SwipeRefreshLayout) findViewById(R.id.srlWorks);
        rcvWorks = (RecyclerView) findViewById(R.id.rcvWorks);
        // The works presenter is created once here and released in onDestroy, unlike the anchor
        // presenter, which is recreated on each resume.
        worksListPresenter = new WorksListPresenterImpl(this);
        // Two columns; initSpanSizeLookup decides whether an item fills both or only one.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        rcvWorks.setLayoutManager(mGridLayoutManager);
        rcvWorks.addItemDecoration(new DividerItemDecoration(this));
        ivBackLiveUC.setOnClickListener(this);
        btConcernStatus.setOnClickListener(this);
    }

    private void initSpanSizeLookup(){
        // 按条目类型决定每项占用的列数
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read at layout time, so the lookup follows whichever
                // adapter setListData installed last.
                switch (liveWorksAdapter.getItemViewType(position)){
                    case -999:
                    case 0:
                    {
                        // Types -999 and 0 span both columns, taking a full row.
                        return 2;
                    }
                    case 1:
                    case 2: {
                        // Types 1 and 2 take one column each, so two such items sit side by side;
                        // for example, a type 1 item followed by a type 2 item share one row.
                        return 1;
                    }
                    default:{
                        return -1;
                    }
                }
            }
        });
    }

    /**
     * Each first page builds a new adapter rather than updating the old one, so items from earlier
     * pages are dropped.
     */
    @Override
    public void setListData(List<LiveSearchBean> liveSearchBeans, long server_time) {
        liveWorksAdapter = new LiveWorksAdapter(this, liveSearchBeans);
        liveWorksAdapter.setServerTime(server_time);
        rcvWorks.setAdapter(liveWorksAdapter);
        // resetState restarts the listener's paging state; removing before adding keeps the
        // listener registered only once, even after repeated refreshes or after setNoMoreData
        // removed it.
        mEndlessRecyclerOnScrollListener.resetState();
        rcvWorks.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        rcvWorks.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // A null or empty first page shows the empty layout prepared in initOtherView; any items
        // hide it.
        if(liveSearchBeans == null || liveSearchBeans.size() == 0){
            layoutEmpty.setVisibility(View.VISIBLE);
        }else{
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        srlWorks.setRefreshing(false);
    }

    /**
     * Appends to the adapter created by setListData, which must have run first.
     */
    @Override
    public void addListData(List<LiveSearchBean> liveSearchBeans, long server_time) {
        liveWorksAdapter.addData(liveSearchBeans);
    }

    @Override
    public void setNoMoreData() {
        // The adapter is null if no first page has arrived yet.
        if(liveWorksAdapter != null) {
            liveWorksAdapter.setHasMoreData(false);
            liveWorksAdapter.notifyDataSetChanged();
        }
        // Detaching the scroll listener stops further onLoadMore calls until the next setListData
        // reattaches it.
        rcvWorks.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        srlWorks.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        // Shows the throwable's message as a prompt; both follow request failure paths also route
        // here.
        RemindUtils.instance.showMessage(this, throwable.getMessage());
    }

    @Override
    public boolean canOperateView() {
        return false;
    }

    /**
     * The back icon closes the page; the follow button branches on its current label, which
     * setAnchorUserInfo and the follow callbacks keep in step with the follow status.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBackLiveUC) {
            finish();
        } else if (id == R.id.btConcernStatus) {
            final View view = v;
            // A one-element list, since the batch request takes a list of user ids.
            final List<Long> userIds = new ArrayList<>();
            userIds.add(Long.valueOf(mAnchorUser.getUser_id()));
            // A label equal to live_list_attention means not followed yet, so the follow is sent
            // at once, without confirmation.
            if(btConcernStatus.getText().toString().equals(getString(R.string.live_list_attention))){
                FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(userIds);
                // The DAO receives the follow status as it was before this change; the request
                // runs on an IO thread and the callbacks on the main thread, so they can touch
                // views.
                new FollowsBatchOperationDao(mAnchorUser.getFollow_status()).getObservable(followsBatchOperationReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<FollowsBatchOperationResp>() {
                            @Override
                            public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                // A null response leaves the button, count and status unchanged.
                                if(followsBatchOperationResp != null) {
                                    btConcernStatus.setBackgroundResource(R.drawable.general_bg_concerned_other_home_selector);
                                    btConcernStatus.setText(getString(R.string.live_list_attentioned));
                                    btConcernStatus.setTextColor(getResources().getColor(R.color.color7));
                                    // Parses the shown fan count and adds one, e.g. "12" becomes
                                    // "13"; the count is not reloaded from the server.
                                    tvFansNum.setText(""+(Integer.valueOf(tvFansNum.getText()+"")+1));
                                    // Status 0 becomes 1 and 2 becomes 3, and setAnchorUserInfo
                                    // shows both of these as followed.
                                    mAnchorUser.setFollow_status(mAnchorUser.getFollow_status()+1);

                                    // Announces the change within the app's process to receivers
                                    // registered for this action, carrying the user id and follow
                                    // status 3.
                                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(LiveOtherUserHomeActivity.this);
                                    Intent intent = new Intent();
                                    intent.putExtra("user_id", mAnchorUser.getUser_id());
                                    intent.putExtra("follow_status", 3);
                                    intent.setAction("com.nd.sdp.live.list.broadcastReceiver.ModifyBroadCastReceiver");
                                    broadcastManager.sendBroadcast(intent);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                error(throwable);
                            }
                        });

            }else if(btConcernStatus.getText().toString().equals(getString(R.string.live_list_attentioned))){
                // A label equal to live_list_attentioned means already followed, so unfollowing
                // needs a confirmation dialog first.
                new MaterialDialog.Builder(view.getContext())
                        .content(R.string.live_attention_dialog_content_y2)
                        .positiveText(R.string.live_attention_dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(final MaterialDialog dialog, DialogAction which) {
                                // The dialog closes before the request is sent, so the result
                                // shows only on the button and fan count.
                                dialog.dismiss();

                                FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(userIds);
                                // Same request as the follow path, again built with the status
                                // held before the change.
                                new FollowsBatchOperationDao(mAnchorUser.getFollow_status()).getObservable(followsBatchOperationReq)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<FollowsBatchOperationResp>() {
                                            @Override
                                            public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                if(followsBatchOperationResp != null) {
                                                    btConcernStatus.setBackgroundResource(R.drawable.general_bg_unconcerned_other_home_selector);
                                                    btConcernStatus.setText(getString(R.string.live_list_attention));
                                                    btConcernStatus.setTextColor(getResources().getColor(R.color.color3));
                                                    // Reverses the follow path's count change, e.g. "13"
                                                    // becomes "12".
                                                    tvFansNum.setText(""+(Integer.valueOf(tvFansNum.getText()+"")-1));
                                                    // Status 1 becomes 0 and 3 becomes 2, both shown as
                                                    // not followed.
                                                    mAnchorUser.setFollow_status(mAnchorUser.getFollow_status()-1);

                                                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(LiveOtherUserHomeActivity.this);
                                                    Intent intent = new Intent();
                                                    intent.putExtra("user_id", mAnchorUser.getUser_id());
                                                    // The broadcast carries follow status 2 for an
                                                    // unfollow, against 3 for a follow.
                                                    intent.putExtra("follow_status", 2);
                                                    intent.setAction("com.nd.sdp.live.list.broadcastReceiver.ModifyBroadCastReceiver");
                                                    broadcastManager.sendBroadcast(intent);
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                error(throwable);
                                            }
                                        });
                            }
                        })
                        .negativeText(R.string.live_attention_dialog_negative)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Cancelling only closes the dialog; no request is sent and
                                // nothing changes.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the works presenter that this view is being destroyed.
        worksListPresenter.onDestroy();
    }

    @Override
    public void setAnchorUserInfo(AnchorUser anchorUser) {
        // Stored so the follow button acts on the loaded profile; the avatar below is loaded by
        // the intent's userId, with the default circle as placeholder.
        mAnchorUser = anchorUser;
        //设置头像
        NDAvatarLoader.with(LiveOtherUserHomeActivity.this)
                .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(userId)
                .into(ivUserLiveUC);

        //设置个人信息
        tvUserNameLiveUC.setText(anchorUser.getNickName());
        // Gender 1 shows the male icon, 2 the female icon, and any other value hides the whole
        // gender box.
        if (anchorUser.getGender() == 1) {
            ivUserManSexLiveUC.setVisibility(View.VISIBLE);
            ivUserWomanSexLiveUC.setVisibility(View.GONE);
        } else if (anchorUser.getGender() == 2) {
            ivUserWomanSexLiveUC.setVisibility(View.VISIBLE);
            ivUserManSexLiveUC.setVisibility(View.GONE);
        } else {
            rlUserSexLiveUC.setVisibility(View.GONE);
        }
        // An empty age or area hides that field; the age is shown with the live_years_old suffix
        // appended.
        if(!TextUtils.isEmpty(anchorUser.getAge())) {
            tvAge.setText(anchorUser.getAge() + getString(R.string.live_years_old));
        }else{
            tvAge.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(anchorUser.getArea())) {
            tvArea.setText(anchorUser.getArea());
        }else{
            tvArea.setVisibility(View.GONE);
        }
        // Both counts are converted to int through their string form, then formatted by translate
        // for display.
        tvFansNum.setText(SmartLiveChatUtils.INSTANCE.translate(this, Integer.valueOf(anchorUser.getFollow_num()+"")));
        tvAttentionNum.setText(SmartLiveChatUtils.INSTANCE.translate(this, Integer.valueOf(anchorUser.getAnchor_num()+"")));
        tvSign.setText(TextUtils.isEmpty(anchorUser.getSignature())? getResources().getString(R.string.live_anchor_no_sign) : anchorUser.getSignature());

        // Statuses 0 and 2 show the unfollowed background, label and colour; 1 and 3 show the
        // followed ones; any other value leaves the button as it was.
        if(anchorUser.getFollow_status() == 0 || anchorUser.getFollow_status() == 2) {
            btConcernStatus.setBackgroundResource(R.drawable.general_bg_unconcerned_other_home_selector);
            btConcernStatus.setText(getString(R.string.live_list_attention));
            btConcernStatus.setTextColor(getResources().getColor(R.color.color3));
        }else if(anchorUser.getFollow_status() == 1 || anchorUser.getFollow_status() == 3){
            btConcernStatus.setBackgroundResource(R.drawable.general_bg_concerned_other_home_selector);
            btConcernStatus.setText(getString(R.string.live_list_attentioned));
            btConcernStatus.setTextColor(getResources().getColor(R.color.color7));
        }
    }

    @Override
    public void loadAnchorUserFail(String error) {

    }
}
