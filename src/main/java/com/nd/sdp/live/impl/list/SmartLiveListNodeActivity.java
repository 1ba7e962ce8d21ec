/*
 * Hosts a two-tab variant of the live list, with live and replay pages in a ViewPager kept in step
 * with a RadioGroup. initComponent wires the views, creates the presenter and asks it for
 * organization config. loadFragmentSuccess then builds both fragments, each with "" and -1, and
 * sets the adapter, the page listener and the action bar. It does no login or biz-type handling
 * and has no search or user buttons.
 */
package com.nd.sdp.live.impl.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.list.presenter.imp.SmartListMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.SmartLiveListNodeFragment;
import com.nd.sdp.live.impl.list.fragment.SmartReplayListNodeFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartLiveListNodeActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, SmartListMainContract.View {
    /**
     * Created in initComponent after the views are wired, since its callbacks touch them.
     */
    private SmartListMainContract.Presenter presenter;

    /**
     * Order live then replay matches pager positions 0 and 1 used by both tab listeners.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final static String INTENT_CAN_BACK = "INTENT_CAN_BACK";

    private ViewPager vpContainer;
    private RadioGroup rgLiveTab;
    private ListTabFragmentAdapter mListTabFragmentAdapter;

    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_node_list;
    }

    public void initComponent(Bundle savedInstanceState) {
        // Views and listeners must exist before the presenter is created and queried, because its
        // callbacks use them.
        registerComponent();
        presenter = new SmartListMainPresenter(this);
        //get org config
        presenter.getOrgConfig();
    }

    private void registerComponent(){

        vpContainer = (ViewPager) findViewById(R.id.vpContainer);
        rgLiveTab = (RadioGroup) findViewById(R.id.rgLiveTab);
        rgLiveTab.setOnCheckedChangeListener(this);
        // Fires onCheckedChanged right away, before the pager has an adapter.
        rgLiveTab.check(R.id.rbLive);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back navigation comes only from INTENT_CAN_BACK, defaulting to false; unlike the three-tab
     * screen there is no pagelevel fallback.
     */
    public void initActionBar() {
        boolean isBack = false;
        if (this.getIntent().hasExtra(INTENT_CAN_BACK)) {
            isBack = this.getIntent().getBooleanExtra(INTENT_CAN_BACK, false);
        }

        Toolbar mToobar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToobar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
        getSupportActionBar().setHomeButtonEnabled(isBack);

        // The title is always empty on this screen.
        getSupportActionBar().setTitle("");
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


    public static void start(Context context, boolean isBack) {
        Intent intent = new Intent(context, SmartLiveListNodeActivity.class);
        intent.putExtra(INTENT_CAN_BACK, isBack);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; any other position changes nothing.
        switch (position) {
            case 0:
                rgLiveTab.check(R.id.rbLive);
                break;
            case 1:
                rgLiveTab.check(R.id.rbReplay);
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
        // Pager and tabs call each other, but re-checking the already checked id is ignored by
        // RadioGroup, so this does not loop.
        if (checkedId == R.id.rbLive) {
            vpContainer.setCurrentItem(0);
        } else if (checkedId == R.id.rbReplay) {
            vpContainer.setCurrentItem(1);
        }
    }

    public void loadFragmentSuccess(boolean isOrganization, boolean isChange) {
        // Both pages get the same "" and -1 arguments.
        fragments.add(SmartLiveListNodeFragment.newInstance("", -1));
        fragments.add(SmartReplayListNodeFragment.newInstance("", -1));
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);

        // Added after the adapter is set, so the tabs only follow page changes once pages exist.
        vpContainer.addOnPageChangeListener(this);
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
