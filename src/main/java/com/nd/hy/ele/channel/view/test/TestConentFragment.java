/*
 * Test screen that fills a vertical RecyclerView with nine fixed strings through TestListAddapter
 * and wires two text views to outgoing actions. Its channel id, plate id and extra JSON parameter
 * are written to the arguments by newInstance under the keys that the @Restore fields name. The
 * first text view pushes a scroll-to-top update carrying the plate id into a data provider found
 * by class name. The second fires the tab-switch event with the tab index parsed from the extra
 * JSON.
 */
package com.nd.hy.ele.channel.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.zrefactor.ListPopupWindow;
import com.nd.hy.ele.channel.view.zrefactor.plateview.FragmentExpandUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestConentFragment extends BaseFragment {
    private static final String TAG = "TestConentFragment";
    TextView ll_text;
    TextView ll_text2;
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    ListPopupWindow mListPopupWindow;
    LinearLayout llAll;

    @Restore("channel_id")
    String channelId = "";
    @Restore("channel_plate_id")
    String plateId = "";
    @Restore("extParam")
    String extParam = "";

    public static final String KEY_PV_KEY = "channel_test";

    public static TestConentFragment newInstance(String channelId, String plateId , String extParam) {
        Bundle bundle = new Bundle();
        TestConentFragment testConentFragment = new TestConentFragment();
        bundle.putString("channel_id", channelId);
        bundle.putString("channel_plate_id", plateId);
        bundle.putString("extParam", extParam);
        testConentFragment.setArguments(bundle);
        return testConentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefacetor_conect_test;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        // findViewCall is inherited; the views must be looked up before bindLinter attaches
        // listeners to them.
        ll_text = (TextView) findViewCall(R.id.ll_text1);
        ll_text2 = (TextView) findViewCall(R.id.ll_text2);
        llAll = (LinearLayout) findViewCall(R.id.ll_all);
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_channel_test);
        this.bindLinter();
        mListPopupWindow = new ListPopupWindow(getActivity());
        mListPopupWindow.initCompPop(null);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment and the fixed list before it is attached to the
        // RecyclerView.
        TestListAddapter testListAddapter = new TestListAddapter(this);
        testListAddapter.setData(initData());
        mRecyclerView.setAdapter(testListAddapter);
        // With nested scrolling off, an enclosing scroll container does the scrolling instead of
        // the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);

    }

    /**
     * Nine placeholder rows, used only for display.
     */
    private List<String> initData() {
        List<String> list = new ArrayList<>();
        list.add("11111");
        list.add("2222");
        list.add("3333");
        list.add("44444");
        list.add("55555");
        list.add("66666");
        list.add("77777");
        list.add("88888");
        list.add("99999");
        return list;
    }

    protected void bindLinter() {
        if (ll_text != null) {
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The provider is looked up by class name each time and may be null, in which
                    // case the update is skipped.
                    KvDataProviderBase kvDataProviderBase = FragmentExpandUtil.getDataProvider("com.nd.hy.ele.channel.view.test.TestFragmetProvider");
                    if (kvDataProviderBase != null) {
                        // Observers of channel_test_scroll_top receive this fragment's plate id as
                        // the value.
                        kvDataProviderBase.upDate("channel_test_scroll_top", plateId);
                    }


                }
            });

        }

        ll_text2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Event payload: channel id, a visible flag and the tab offset.
                MapScriptable map = new MapScriptable<>();
                map.put("channel_id", channelId);
                map.put("visible", true);
                try {
                    // Malformed extParam throws and the handler returns without firing; optInt
                    // gives 0 when tab_index is absent, so {"tab_index":2} sends offset 2.
                    int index = new JSONObject(extParam).optInt("tab_index");
                    map.put("offset", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Ln.d("TestConentFragment" + e.getMessage());
                    return;
                }
                // The event goes out through the app factory event interface with the payload
                // built above.
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EL_CHANNEL_SWITCH_TAB", map);
            }
        });

    }
}
