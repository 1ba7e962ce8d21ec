/*
 * Hosts the live-list home screen: a ViewPager of three tab fragments kept in step with a
 * RadioGroup, plus search and user-center buttons. On creation it copies the intent's biz type
 * into the shared SmartLiveEnvironment value, clearing cached login data when it differs, then
 * subscribes to login data. On success the presenter is asked for the RBAC layout, and
 * loadFragmentSuccess builds the fragments, adapter and action bar. On failure only the action bar
 * is set up. The subscription is released in onDestroy, and onResume re-asserts this screen's biz
 * type.
 */
package com.nd.sdp.live.impl.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.list.presenter.imp.SmartListMainPresenter;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.SmartLivePartAddBannerFragment;
import com.nd.sdp.live.impl.list.fragment.SmartReplayPartFragment;
import com.nd.sdp.live.impl.list.fragment.SmartSubscibePartFragment;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SmartLiveListActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, SmartListMainContract.View {
    private SmartListMainContract.Presenter presenter;
    /**
     * Held so onDestroy can unsubscribe and stop login callbacks from reaching a destroyed
     * activity.
     */
    private Subscription loginSub;

    /**
     * Filled by loadFragmentSuccess in the order live, replay, subscribe, which matches pager
     * positions 0 to 2 used by onPageSelected and onCheckedChanged; its size also picks the
     * toolbar title.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final static String INTENT_CAN_BACK = "INTENT_CAN_BACK";

    private ViewPager vpContainer;
    private RadioGroup rgLiveTab;
    private ListTabFragmentAdapter mListTabFragmentAdapter;

    /**
     * Intent extra whose mere presence turns on back navigation when INTENT_CAN_BACK is absent.
     */
    private static final String PAGE_LEVEL = "pagelevel";

    private ImageView menuSearch;
    private ImageView menuUser;

    private String bizType = "";

    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_list;
    }

    public void initComponent(Bundle savedInstanceState) {

        vpContainer = (ViewPager) findViewById(R.id.vpContainer);
        rgLiveTab = (RadioGroup) findViewById(R.id.rgLiveTab);
        menuSearch = (ImageView) findViewById(R.id.menu_search);
        menuUser = (ImageView) findViewById(R.id.menu_user);
        menuSearch.setOnClickListener(this);
        menuUser.setOnClickListener(this);
        rgLiveTab.setOnCheckedChangeListener(this);
        // The listener is registered on the line above, so this check already calls
        // onCheckedChanged, before the pager has an adapter.
        rgLiveTab.check(R.id.rbLive);

        // A missing extra becomes "", which also counts as a biz type and is compared against the
        // global value here, before login data is requested, and again in onResume.
        if ((this.bizType = this.getIntent().getStringExtra("sdp-biz-type")) == null) {
            this.bizType = "";
        }
        // Example: shared value "a", intent value "b" gives shared value "b", and the cached login
        // is cleared so the subscription below works with the new type.
        if (!bizType.equals(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE = bizType;
            LoginDataManager.clearLoginData();
        }
        // Created before subscribing because the success callback calls it.
        presenter = new SmartListMainPresenter(this);

        /**
         * 获取当前用户信息
         */
        loginSub = LoginDataManager.getLoginResp().subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {
                presenter.getRbacLayout();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("SmartLiveListActivity", "LoginDataManager失败");
                initActionBar();
            }
        });

        // Hiding the button here also stops displayUserImage from loading an avatar into it.
        if(!SmartLiveComConfig.getVlcUserCenterEnable()){
            menuUser.setVisibility(View.GONE);
        }
    }

    /**
     * 设置头像
     */
    private void displayUserImage(){
        if (menuUser.getVisibility() == View.VISIBLE){
            NDAvatarLoader.with(this)
                    .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                    .uid(UCManager.getInstance().getCurrentUserId())
                    .into(menuUser);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        displayUserImage();
        // The biz type is a shared static, so it may have been changed while this screen was
        // paused; restoring it clears cached login data as in initComponent.
        if (!bizType.equals(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE = bizType;
            LoginDataManager.clearLoginData();
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if initComponent did not reach the subscription.
        if (loginSub != null) {
            loginSub.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Runs from the login error path and from loadFragmentSuccess. An explicit INTENT_CAN_BACK
     * wins, so INTENT_CAN_BACK=false with pagelevel present still gives no back button; otherwise
     * pagelevel alone gives one.
     */
    public void initActionBar() {
        boolean isBack = false;
        if (this.getIntent().hasExtra(INTENT_CAN_BACK)) {
            isBack = this.getIntent().getBooleanExtra(INTENT_CAN_BACK, false);
        } else if (this.getIntent().hasExtra(PAGE_LEVEL)) {
            isBack = true;
        }

        Toolbar mToobar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToobar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
        getSupportActionBar().setHomeButtonEnabled(isBack);

        // On the error path no fragments exist (size 0), so the list title is shown; after
        // loadFragmentSuccess adds three, the title is empty.
        getSupportActionBar().setTitle(fragments.size() != 3 ? getResources().getString(R.string.live_list) : "");
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Log.v(getClass().getSimpleName(), item.getTitle() + "");
        switch (item.getItemId()) {
            case android.R.id.home:
                // Still falls through to super, whose result is returned.
                this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 启动搜索组件
     */
    private void launchSearchWidget(){
        // Records the search event before opening the search screen.
        VLCEventDao.onEvent("vlc_live_search","搜索");
        SearchManager.INSTANCE.startSearchActivity(this,"im_broadcasts_tag_list");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.menu_search) {
            launchSearchWidget();
        } else if (viewId == R.id.menu_user) {
            startActivity(new Intent(this, LiveUserCenterActivity.class));
        }
    }

    public static void start(Context context, boolean isBack) {
        Intent intent = new Intent(context, SmartLiveListActivity.class);
        intent.putExtra(INTENT_CAN_BACK, isBack);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order of the fragments list; other positions change nothing.
        switch (position) {
            case 0:
                rgLiveTab.check(R.id.rbLive);
                break;
            case 1:
                rgLiveTab.check(R.id.rbReplay);
                break;
            case 2:
                rgLiveTab.check(R.id.rbSubscibe);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean canOperateView() {
        // Lets the presenter skip view updates once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Moving the pager calls onPageSelected, which re-checks the same button; RadioGroup
        // ignores a check of the already checked id, so the two listeners do not loop.
        if (checkedId == R.id.rbLive) {// 直播
            vpContainer.setCurrentItem(0);
        } else if (checkedId == R.id.rbReplay) {// 回放
            vpContainer.setCurrentItem(1);
            // Reloads replay data each time that tab is chosen.
            if (fragments.size() >= 1 && fragments.get(1) instanceof SmartReplayPartFragment) {
                ((SmartReplayPartFragment) fragments.get(1)).refreshData();
            }
        } else if (checkedId == R.id.rbSubscibe) {// 预约
            vpContainer.setCurrentItem(2);
        }
    }

    public void loadFragmentSuccess(boolean isOrganization, boolean isChange) {

        // Order here fixes tab positions: live 0, replay 1, subscribe 2.
        fragments.add(SmartLivePartAddBannerFragment.newInstance());

        fragments.add(SmartReplayPartFragment.newInstance());

        fragments.add(SmartSubscibePartFragment.newInstance());
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);
        // Added after the adapter is set, so page changes only start syncing the tabs once pages
        // exist.
        vpContainer.addOnPageChangeListener(this);
        // The tab bar is hidden when there is at most one page; with the three pages added above
        // it stays visible.
        if (rgLiveTab != null && fragments.size() < 2) {
            rgLiveTab.setVisibility(View.GONE);
        }
        // Called after the fragments are added so the title check sees their count.
        initActionBar();
    }

    public void loadFragmentFail(String msg) {

    }

    @Override
    public void setProducts(List<Product> products) {
        // Stores the products in a static shared config for other screens to read.
        ProductDao.ProductConfig.sProducts = products;
    }

    @Override
    public String getThisActivityName() {
        return "直播组件首页";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
