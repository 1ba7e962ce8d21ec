/*
 * A fragment of buttons that each open a different channel screen, route or event, plus a text
 * field that supplies ids or routes and a pull-to-refresh list fetch. On creation it first
 * replaces the service manager's header hook, then fetches channel sections for one fixed business
 * id into mChannelSectionVos, then wires the buttons. Pulling down fetches again. Two buttons pass
 * the last fetched list into a ChannelConfig. Several buttons read the text field and fall back to
 * a fixed id when it is blank.
 */
package com.nd.hy.ele.channel.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.hy.ele.channel.service.store.GetChannelSectionsStore;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.main.ChannelActivity;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.zrefactor.CptAllChannelActivity;
import com.nd.hy.ele.channel.view.zrefactor.CptSingleChannelActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestInterceptor;

import rx.Observable;
import rx.functions.Action1;

public class TestFragment extends BaseFragment {
    /**
     * Holds the last successful fetch result; stays null until the first fetch succeeds, and a
     * failed fetch keeps the previous value.
     */
    List<ChannelSectionVo> mChannelSectionVos;
    EditText mEtCmp;
    SwipeRefreshLayout swipeRefreshLayout;

    public static TestFragment newInstance() {
        Bundle args = new Bundle();
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_test_fragment;
    }


    /**
     * Returns the store's observable of sections for one fixed business id, whatever page values
     * are given.
     */
    public Observable<List<ChannelSectionVo>> getListDataByRemote(int page, int pageSize) {
        return GetChannelSectionsStore.get().getChannelSectionsByBiz("f6c51be4-d29b-45ad-b2e6-5b2db24d703b");
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Installs a setOtherHeader on the shared singleton whose addHeader adds nothing,
        // replacing any hook it held before.
        EleChannelServiceManager.INSTANCE.mSetOtherHeader = new EleChannelServiceManager.setOtherHeader() {
            @Override
            public void addHeader(RequestInterceptor.RequestFacade request) {
            }
        };

        getList();
        mEtCmp = (EditText) findViewCall(R.id.et_cmp);
        Button mBtTestRn = (Button) findViewCall(R.id.bt_test_rn);
        mBtTestRn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text goes to goPage unchanged, including an empty string.
                String cmp = mEtCmp.getText().toString();
                AppFactory.instance().goPage(getActivity(), cmp);
            }
        });

        Button mBtTestSw = (Button) findViewCall(R.id.bt_sw);
        mBtTestSw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event payload: the target channel id, a visibility flag and an offset of 3.
                MapScriptable map = new MapScriptable();
                map.put("channel_id", "5845324b-abe9-40a7-8a98-381b8d8ba482");
                //visible表示是否可见，可传true或者false
                map.put("visible", true);
                map.put("offset", 3);
                //直接调用appfactory接口触发event
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EL_CHANNEL_SWITCH_TAB", map);
            }
        });

        Button mBtTestChannel = (Button) findViewCall(R.id.bt_channel);
        mBtTestChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a category list of one Category holding one empty Item, so the config
                // gets a list with exactly one entry.
                List<Category> mCategoryList = new ArrayList<>();
                Category category = new Category();
                List<Category.Item> items = new ArrayList<>();
                items.add(new Category.Item());
                category.setItems(items);
                mCategoryList.add(category);
                // mChannelSectionVos may still be null here if no fetch has succeeded yet.
                ChannelConfig mChannelConfig = ChannelConfig.createConfig()
                        .setIamgeType(DataSessionBase.BannerIamgeType.INDENT_SCREEN)
                        .setIconType(DataSessionBase.pageType.HOMEPAGE)
                        .setDataToSpace(true)
                        .IconTypeNew(true)
                        .mCategoryList(mCategoryList)
                        .setChannelSectionVos(mChannelSectionVos)
                        .build();
                ChannelActivity.start(getActivity(), mChannelConfig);
            }
        });

        Button mBtTest = (Button) findViewCall(R.id.bt_test);
        mBtTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerActivityTest.start(getActivity(), "0a9f4991-f898-4264-a7b2-65c509336929");
            }
        });


        Button mBtPlate = (Button) findViewCall(R.id.bt_plate);
        mBtPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiPlateActivity.start(getContext());
            }
        });

        Button mBtPlateSticky = (Button) findViewCall(R.id.bt_plate_sticky);
        mBtPlateSticky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiPlateStickyActivity.start(getContext());
            }
        });


        Button mBtChannel2 = (Button) findViewCall(R.id.bt_channel2);
        mBtChannel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Smaller config than the other channel button: only the banner image type and the
                // fetched sections are set.
                ChannelConfig mChannelConfig = ChannelConfig.createConfig()
                        .setIamgeType(DataSessionBase.BannerIamgeType.INDENT_SCREEN)
                        .setChannelSectionVos(mChannelSectionVos)
                        .build();
                ChannelActivity.start(getActivity(), mChannelConfig);
            }
        });


        swipeRefreshLayout = (SwipeRefreshLayout) findViewCall(R.id.swipe_refresh);

        // A pull re-runs getList, whose success and error callbacks both stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        Button mBtTestYs = (Button) findViewCall(R.id.bt_test_ys);
        mBtTestYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mCmp = mEtCmp.getText().toString();
                String s = "60192481-0c89-47f8-ad66-a641367ed55a";
                // When StringUtil.isBlank reports the field blank, the fixed channel id is used
                // instead.
                if (StringUtil.isBlank(mCmp)) mCmp = s;
                CptSingleChannelActivity.start(getActivity(), mCmp);
            }
        });

        Button BtAll = (Button) findViewCall(R.id.bt_channel_all);
        BtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the all-channel screen with a null second argument and an empty third
                // one; the next button differs only by passing "xstudy".
                CptAllChannelActivity.start(getActivity(), null, "");
            }
        });
        Button BtAll_x = (Button) findViewCall(R.id.bt_channel_all_x);
        BtAll_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CptAllChannelActivity.start(getActivity(), null, "xstudy");
            }
        });

        Button mBtTestExpead = (Button) findViewCall(R.id.test_expead);
        mBtTestExpead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates new instances of both providers and registers them with the
                // data center.
                AppFactory.instance().getIApfData().
                        getDataCenter().addKvDataProvider(new TestFragmetProvider());
                AppFactory.instance().getIApfData().
                        getDataCenter().addKvDataProvider(new TestDataProvider());
            }
        });


        Button mBtChannelSingle = (Button) findViewCall(R.id.bt_channel_single);
        mBtChannelSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = mEtCmp.getText().toString();
                if (StringUtil.isBlank(id))
                    id = "101384a5-ccfe-4ca9-9514-f9772d20807f";
                String url = "cmp://com.nd.sdp.component.ele-channel/nchannel" + "?channel_id=" + id;
                AppFactory.instance().goPage(getActivity(), url);
            }
        });
        Button mBtChannelSingle2 = (Button) findViewCall(R.id.bt_channel_single2);
        mBtChannelSingle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = mEtCmp.getText().toString();
                if (StringUtil.isBlank(id))
                    id = "101384a5-ccfe-4ca9-9514-f9772d20807f";
                // Same as the button above but routes to nresources and adds show_back_btn=false.
                String url = "cmp://com.nd.sdp.component.ele-channel/nresources" + "?channel_id=" + id + "&show_back_btn=false";
                AppFactory.instance().goPage(getActivity(), url);
            }
        });
        Button mBtChannelSingle3 = (Button) findViewCall(R.id.bt_channel_single3);
        mBtChannelSingle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = mEtCmp.getText().toString();
                if (StringUtil.isBlank(id))
                    id = "aeb55f92-003e-41f8-a213-0b62d230882b";
                // Routes to resources with the id sent as library_id, and uses a different default
                // id than the two buttons above.
                String url = "cmp://com.nd.sdp.component.ele-channel/resources" + "?library_id=" + id;
                AppFactory.instance().goPage(getActivity(), url);
            }
        });

    }

    private void getList() {

        // The fetch result is delivered through the schedulers from applyIoSchedulers. On success
        // the list is stored and the spinner stopped. On error only the spinner is stopped, so the
        // previous list is kept.
        getListDataByRemote(1, 2).compose(this.<List<ChannelSectionVo>>applyIoSchedulers()).subscribe(new Action1<List<ChannelSectionVo>>() {
            @Override
            public void call(List<ChannelSectionVo> channelSectionVos) {
                mChannelSectionVos = channelSectionVos;
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
