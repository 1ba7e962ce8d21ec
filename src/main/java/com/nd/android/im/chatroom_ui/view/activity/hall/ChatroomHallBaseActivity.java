/*
 * Shared screen for the chatroom hall. onCreate inflates the layout and marks manager init
 * finished, then builds the views, wires events and loads data, in that order. Subclasses supply
 * the content view and their own data loading. The content view starts invisible and, after each
 * finished refresh, is swapped with a lazily built empty view when no rooms remain.
 * Pull-to-refresh and room added or deleted events all lead to the content view's refresh, which
 * reports back through mActivityCallback to stop the spinner and choose which view to show.
 */
package com.nd.android.im.chatroom_ui.view.activity.hall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomTagActivity;
import com.nd.android.im.chatroom_ui.view.activity.setting.ChatroomPersonalInfoActivity_Anonymous;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomHallContentBaseView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomHallEmptyView;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;

public abstract class ChatroomHallBaseActivity extends ChatroomBaseActivity {

    protected Toolbar mToolbar;
    protected SwipeRefreshLayout mSr_layout;
    private ViewGroup rl_content;
    protected ChatroomHallEmptyView mEmptyView;
    protected ChatroomHallContentBaseView mContentView;

    /**
     * With no network, the spinner is stopped at once, since no refresh will run to stop it later.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (!NetworkUtils.isNetworkAvaiable(ChatroomHallBaseActivity.this)) {
                ToastUtils.display(ChatroomHallBaseActivity.this, R.string.chatroom_network_invalid);
                hideRefreshLayout();
                return;
            }
            doRefreshOperator();
        }
    };

    /**
     * Subclasses pass this to their content view in createContentView, so the view can start the
     * spinner and report when loading ends.
     */
    protected IChatroomHallActivityCallback mActivityCallback = new IChatroomHallActivityCallback() {

        @Override
        public void doRefreshFinish() {
            // Results that arrive while the activity is closing are ignored.
            if(isFinishing()){
                return;
            }
            // While the content view is still refreshing, the spinner and both views are left
            // unchanged.
            if(mContentView.isRefreshing()){
                return;
            }
            hideRefreshLayout();
            // With an empty list, the empty view is created and attached on first need, then shown
            // in place of the content view.
            if (mContentView.isChatroomEmpty()) {
                initEmptyView();
                addView2Content(mEmptyView);
                mEmptyView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            } else {
                // The empty view exists only if an earlier refresh found no rooms, hence the null
                // check.
                addView2Content(mContentView);
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                mContentView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void startRefresh() {
            ChatroomHallBaseActivity.this.showRefreshLayout();
        }
    };

    public ChatroomHallBaseActivity() {
        super();
    }

    /**
     * Every type value, anonymous or not, opens the anonymous hall.
     */
    public static void goChatRoomHall(Context context, int type) {
        if (type == ChatRoomType.ANONYMOUS.getValue()) {
            start(context, ChatroomHallActivity_Anonymous.class, false);
        } else {
            start(context, ChatroomHallActivity_Anonymous.class, false);
        }
    }

    /**
     * Shared launcher used by subclasses' static start methods; the flag is set only when
     * clear-top is requested.
     */
    static void start(Context context, Class<? extends ChatroomHallBaseActivity>
            activityClz, boolean isClearTop) {
        Intent intent = new Intent(context, activityClz);
        if (isClearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_hall_activity_anonymous);
        ChatRoomManagerFactory.INSTANCE.setInitFinish();
        // initEvent uses mSr_layout, so initView must run before it.
        initView();
        initEvent();
        initData();
    }

    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Up navigation is shown only when the activity is not embedded in a parent activity.
            if (getParent() == null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

        mSr_layout = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        mSr_layout.setColorSchemeResources(R.color.chatroom_swipe_refresh_scheme_color);
        // The indicator scales in while it moves from the top edge to the offset given by the
        // dimension resource.
        mSr_layout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen
                .chatroom_swipe_refresh_progress_offset));
        rl_content = (ViewGroup) findViewById(R.id.rl_content);

        // Needs rl_content, so it must follow the container lookup above.
        initContentView();
    }

    private void initEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = new ChatroomHallEmptyView(this);
        }
    }

    private void initContentView() {
        if (mContentView == null) {
            mContentView = createContentView();
        }
        // Stays invisible until the first finished refresh picks it or the empty view.
        mContentView.setVisibility(View.INVISIBLE);
        addView2Content(mContentView);
    }

    private void addView2Content(View view) {
        // The indexOfChild check stops a view from being added twice, which ViewGroup.addView
        // rejects for a child that already has a parent.
        if (view != null && rl_content.indexOfChild(view) < 0) {
            rl_content.addView(view);
        }
    }


    /**
     * The result is cached in mContentView, so this is called only while that field is null.
     */
    protected abstract ChatroomHallContentBaseView createContentView();

    protected void initEvent() {
        mSr_layout.setOnRefreshListener(mOnRefreshListener);

        initChatroomChangeObserver(RoomInfoChangedPublish.INSTANCE.getRoomAddedSubject());
    	// A room added or deleted elsewhere triggers a hall refresh.
    	initChatroomChangeObserver(RoomInfoChangedPublish.INSTANCE.getRoomDeletedObservable());
    }
    
    private void initChatroomChangeObserver(Observable<String> observable){
    	// Bound to the activity lifecycle so the subscription ends with the activity, and the
    	// default schedulers set the threads for subscription and delivery.
    	observable
    	.compose(this.getActivityLifecycleProvider().<String>bindToLifecycle())
    	.compose(RxJavaUtils.<String>applyDefaultSchedulers())
    	.subscribe(new Subscriber<String>() {
			
			@Override
			public void onNext(String s) {
				doRefreshOperator();
			}
			
			@Override
			public void onError(Throwable e) {
			}
			
			@Override
			public void onCompleted() {
			}
		});
    }

    protected void initData() {
        // With no network, subclass loading is skipped entirely, so anything _initData would set
        // up stays unset.
        if (!NetworkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.chatroom_network_invalid);
            return;
        }
        _initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chatroom_hall_menu, menu);
        MenuItem item = menu.findItem(R.id.chatroom_action_create);
        item.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_add));
        MenuItem item2 = menu.findItem(R.id.chatroom_action_personal_set);
        item2.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_man));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Offline, the toast is shown and the item falls through to default handling, so the
        // create and personal-settings pages are not opened.
        if (!NetworkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.chatroom_network_invalid);
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();

        if (id == R.id.chatroom_action_create) {
            CreateRoomTagActivity.start(this);
            return true;
        }
        if (id == R.id.chatroom_action_personal_set) {
            ChatroomPersonalInfoActivity_Anonymous.start(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclass hook for loading data. It is package-private, so only subclasses in this package
     * can implement it.
     */
    abstract void _initData();

    private void doRefreshOperator() {
    	// No-op when no content view exists.
    	if(mContentView != null){
    		mContentView.doRefreshOperator();
    	}
    }

    protected void showRefreshLayout() {
        // Skips setRefreshing(true) if the spinner is already running.
        if (mSr_layout != null && !mSr_layout.isRefreshing()) {
            mSr_layout.setRefreshing(true);
        }
    }

    protected void hideRefreshLayout() {
        if (mSr_layout != null) {
            mSr_layout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first here, while the anonymous subclass releases its presenter
        // before calling this. The content view is then destroyed and the avatar cache for
        // chatrooms is cleared.
        super.onDestroy();
        mContentView.doDestory();
        AvatarManger.instance.clearCache(EntityGroupType.CHATROOM);
    }
}
