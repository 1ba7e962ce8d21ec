/*
 * Shows channel sections in a RecyclerView through TestAddapter. initView sets up the list with 17
 * Data rows and installs the tap and refresh handlers. afterCreate then loads the sections for a
 * fixed id and hands them to the adapter, which is redrawn with notifyDataSetChanged. Tapping the
 * text view or pulling to refresh does not reload anything here; both post events through EventBus
 * under their own keys.
 */
package com.nd.hy.ele.channel.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.service.store.GetChannelSectionsStore;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.main.ChannelConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class RecyclerFragmentTest extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView mRvChannelList;
    TestAddapter mAppSettingAddapter;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTextView;
    List<ChannelSectionVo> mChannelSectionVos;

    public static RecyclerFragmentTest newInstance() {
        Bundle mBundle = new Bundle();
        RecyclerFragmentTest fragment = new RecyclerFragmentTest();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_main_fragment_test;
    }

    /**
     * initView must run first, because the load callback writes into mAppSettingAddapter, which
     * initView creates.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        initView();
        getListDataByRemote(1, 2)
        .compose(this.<List<ChannelSectionVo>>applyIoSchedulers())
        .subscribe(new Action1<List<ChannelSectionVo>>() {
            @Override
            public void call(List<ChannelSectionVo> channelSectionList) {
                mChannelSectionVos = channelSectionList;
                mAppSettingAddapter.setData(mChannelSectionVos);
                mAppSettingAddapter.notifyDataSetChanged();
            }
        },
        new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged at debug level, and the list keeps its current rows.
                Ln.d(throwable.getMessage());
            }
        });
    }

    public Observable<List<ChannelSectionVo>> getListDataByRemote(final int page, final int pageSize) {
        return  GetChannelSectionsStore.get().getChannelSections("f6c51be4-d29b-45ad-b2e6-5b2db24d703b");

    }
    private void initView() {
        mRvChannelList = findViewCall(R.id.rv_channel_list);
        mTextView = findViewCall(R.id.tv);
        mSwipeRefresh = findViewCall(R.id.swipe_refresh);

        mAppSettingAddapter = new TestAddapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mSwipeRefresh.setOnRefreshListener(this);

        // The rows are Data 1, Data 2, two separate Data 3 objects, and then the same Data 4
        // instance added 13 times, 17 rows in all. mChannelSectionVos is still null at this point,
        // because the load starts only after initView returns.
        List<Data> list = new ArrayList<>();
        Data data = new Data(1);
        Data data2 = new Data(2);
        Data data3 = new Data(3);
        Data data31 = new Data(3);
        Data data4 = new Data(4);
        list.add(data);
        list.add(data2);
        list.add(data3);
        list.add(data31);

        list.add(data4);
        list.add(data4);
        list.add(data4);
        list.add(data4);

        list.add(data4);
        list.add(data4);
        list.add(data4);
        list.add(data4);

        list.add(data4);
        list.add(data4);
        list.add(data4);
        list.add(data4);

        list.add(data4);
        mAppSettingAddapter.setData(list,mChannelSectionVos);
        mRvChannelList.setLayoutManager(layoutManager);
        mRvChannelList.setAdapter(mAppSettingAddapter);

        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a config carrying the current sections, type 10 added through addNoSupType
                // and the INDENT_SCREEN banner image type; the sections are null if the text is
                // tapped before the load finishes.
                EventBus.postEvent("key_channel_refresh_events1",
                ChannelConfig
                .createConfig()
                .addNoSupType(10)
                .setIamgeType(DataSessionBase.BannerIamgeType.INDENT_SCREEN)
                .setChannelSectionVos(mChannelSectionVos)
                .build());
            }
        });
        
    }

    /**
     * Only posts a refresh event with no data and hides the spinner at once, without waiting for
     * any listener to respond.
     */
    @Override
    public void onRefresh() {
        EventBus.postEvent("key_channel_refresh_events");
        mSwipeRefresh.setRefreshing(false);
    }
}
