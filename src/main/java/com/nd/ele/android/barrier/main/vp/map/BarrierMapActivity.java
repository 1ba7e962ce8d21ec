/*
 * Hosts the barrier map screen. launch checks the map id and starts the activity; afterCreate
 * wires the header back action and fires an app-factory event asking a listener to place the map
 * view into fl_content with this activity's fragment manager. Incoming bus events are accepted
 * only when their container id is fl_content; they then set the header title or open a rank
 * screen. mBarrierMapId is read back under the same key launch writes, and is reused for the map
 * request and the map rank screen.
 */
package com.nd.ele.android.barrier.main.vp.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.data.utils.ConsumeUtils;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpActivity;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.ele.android.barrier.main.vp.widget.HeaderView;
import com.nd.ele.android.mvp.schedulers.SchedulerProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Barrier map activity
 */
public class BarrierMapActivity extends BaseBarrierMvpActivity {
    private static final String TAG = "BarrierMapActivity";
    private static final String BARRIER_MAP_ID = "barrier_map_id";

    @Restore(BARRIER_MAP_ID)
    private String mBarrierMapId;

    private HeaderView mHeaderView;

    public static void launch(Context context, String barrierMapId) {
        // The "barrier_map_show" timer starts before the id check, even when launch then bails
        // out; the map fragment ends it on page load success.
        ConsumeUtils.iStart("barrier_map_show");
        if (TextUtils.isEmpty(barrierMapId)) {
            BarLog.e(TAG, "barrierMapId is null.");
            return;
        }
        Intent intent = new Intent(context, BarrierMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BARRIER_MAP_ID, barrierMapId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_activity_barrier_map;
    }

    @Override
    protected BarrierMapContract.Presenter createPresenter() {
        //在此处，创建Presenter（注入依赖注入）
        return new BarrierMapPresenter(SchedulerProvider.getInstance());
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //创建成功后操作此处
        initView();
        showBarrierMapFragment();
    }

    private void showBarrierMapFragment() {
        // Request payload: map id, the container view id the map should go into, and the fragment
        // manager to add it with.
        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put(BARRIER_MAP_ID, mBarrierMapId);
        mBarrierMapScriptable.put("barrier_map_container_id", R.id.fl_content);
        mBarrierMapScriptable.put("barrier_map_fragment_manager", getSupportFragmentManager());
        AppFactory.instance().getIApfEvent().triggerEvent(getBaseContext(), "ele_bar_request_map_view", mBarrierMapScriptable);
    }

    private void initView() {
        mHeaderView = (HeaderView) findView(R.id.hv_header);
        mHeaderView.bindBackAction(this);
    }

    /**
     * False on null; otherwise true only when the payload's container id is fl_content, the id
     * this activity sent in its map request, so events from map views hosted elsewhere are
     * ignored.
     */
    private boolean checkValid(MapScriptable mapScriptable) {
        if (mapScriptable == null) {
            return false;
        }
        int containerId = (int) mapScriptable.get("barrier_map_container_id");
        return containerId == R.id.fl_content;
    }

    @ReceiveEvents(name = "on_level_game_title")
    private void onLevelGameTitle(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) mapScriptable.get("param");
        try {
            String title = jsonObject.getString("title");
            // Skips an empty title and the literal text "undefined", so the header keeps its
            // previous text.
            if (TextUtils.isEmpty(title) || "undefined".equals(title)) {
                return;
            }
            mHeaderView.setCenterText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReceiveEvents(name = "on_barrier_map_rank_click")
    private void onBarrierMapRankClick(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }
        // Uses this activity's own map id, not anything from the payload.
        CmpHelper.gotoBarrierMapRank(this, mBarrierMapId);
    }

    @ReceiveEvents(name = "on_barrier_rank_click")
    private void onBarrierRankClick(MapScriptable mapScriptable) {
        if (!checkValid(mapScriptable)) {
            return;
        }
        JSONObject jsonObject = (JSONObject) mapScriptable.get("param");
        try {
            // A missing "levelId" throws JSONException, so no rank screen opens.
            String levelId = jsonObject.getString("levelId");
            CmpHelper.gotoBarrierRank(this, levelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
