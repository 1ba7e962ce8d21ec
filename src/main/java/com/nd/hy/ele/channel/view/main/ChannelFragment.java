/*
 * Shows a channel's sections as a RecyclerView list by turning each ChannelSectionVo into a
 * DataSessionBase row whose type number selects how the row is drawn. Sections come from a
 * ChannelConfig that already carries them. When there is no such list and a channel id is set,
 * they come from GetChannelSectionsStore instead, first from the local cache and then from the
 * remote call. Both paths convert through getDataSessionBaseList. It applies the config's support
 * lists, lets a registered view binder claim a type, and otherwise maps the built-in types. Config
 * updates, setChannelSectionVos and the refresh bus event all reload through getListData(true).
 */
package com.nd.hy.ele.channel.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPoll;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPollLoader;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.service.store.GetChannelSectionsStore;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.base.BaseRecylerPlateViewFragment;
import com.nd.hy.ele.channel.view.base.OnLoadbottomListener;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 频道栏目管理容器
 */
public class ChannelFragment extends BaseRecylerPlateViewFragment implements View.OnClickListener {

    /**
     * Filled from the "channel_id" argument; it stays "" after the no-argument newInstance, and
     * then StringUtil.isNotBlank fails, so the store is never queried.
     */
    @Restore("channel_id")
    String mChannelId = "";//频道Id

    /**
     * Set only by newInstance(ChannelConfig); while it is null, setChannelSectionVos and both
     * upDataChannelConfig overloads do nothing.
     */
    @Restore("key_channel_config")
    ChannelConfig mChannelConfig;

    RecyclerView mRvChannelList;
    /**
     * Caller-supplied binder pool; it is consulted before the global ChannelTypeUiPollLoader pool,
     * so a binder here wins for its type.
     */
    ChannelTypeUiPoll mChannelTypeUiPoll;
    /**
     * Static, so all ChannelFragment instances share it; whichever instance last runs initData,
     * setChannelSectionVos or upDataChannelConfig replaces it with its config's argMap.
     */
    public static Map<String, String> sargMap = new HashMap<>();
    OnGoPageClickListener mOnGoPageClickListener;
    OnLoadbottomListener mOnLoadbottomListener;
    RelativeLayout mRlListConent;
    /**
     * Keeps the gradient background from being applied more than once; it is set on the first
     * non-empty result.
     */
    boolean isSetBg = false;

    public ChannelFragment() {
    }

    public void setChannelTypeUiPoll(ChannelTypeUiPoll channelTypeUiPoll) {
        this.mChannelTypeUiPoll = channelTypeUiPoll;
    }

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public void setOnLoadbottomListener(OnLoadbottomListener onLoadbottomListener) {
        mOnLoadbottomListener = onLoadbottomListener;
    }

    public static ChannelFragment newInstance(String channelId) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelFragment newInstance(ChannelConfig mChannelConfig) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel_id", mChannelConfig.channelId);
        args.putSerializable("key_channel_config", mChannelConfig);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelFragment newInstance() {
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Storing a non-null list in the config makes both loaders skip the store and use this list
     * directly on the reload that follows.
     */
    public void setChannelSectionVos(List<ChannelSectionVo> mChannelSectionVos) {
        if (mChannelConfig != null) {
            this.mChannelConfig.mChannelSectionVos = mChannelSectionVos;
            sargMap = mChannelConfig.argMap;
            getListData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_main_initer_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Drops the child-fragment state saved under FRAGMENTS_TAG before the base class reads the
        // bundle, so that state is not restored.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    final static String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initView assigns mRvChannelList, which getRecyclerView returns for
        // initRecyclerView, and the cached data is requested before the remote refresh.
        initData();
        initView();
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(false).build());
        getListDataLoacl();
        getListData(true);
    }

    public void initData() {
        if (mChannelConfig != null) {
            sargMap = mChannelConfig.argMap;
        }
    }

    @Override
    public void doActionData(boolean isRefreshData, List data) {
        // A null or empty result leaves the background untouched and isSetBg false, so a later
        // non-empty load can still set it.
        if (data != null && data.size() > 0) {
            if (mChannelConfig != null && mChannelConfig.isHeadBgTransparentBgJb && !isSetBg) {
                mRvChannelList.setBackgroundResource(R.drawable.el_channel_bg_jb);
                isSetBg = true;
            }
        }
    }

    @Override
    public void doActionByFailData(boolean isRefreshData, List data) {

    }

    /**
     * 本地有数据
     */
    @Override
    public Observable<List> getListDataByLoacl() {
        // Uses the store only when no preset section list exists and the channel id is non-blank;
        // otherwise the base class's local source is used. getDataSessionBaseList returns an empty
        // result for a null or empty list.
        if ((mChannelConfig == null || mChannelConfig.mChannelSectionVos == null) && StringUtil.isNotBlank(mChannelId)) {
            return GetChannelSectionsStore.get().
                    bindChannelSectionsListVo(mChannelId).
                    flatMap(new Func1<ChannelSectionsListVo, Observable<List>>() {
                        @Override
                        public Observable<List> call(ChannelSectionsListVo channelSectionsListVo) {
                            // A null ChannelSectionsListVo leaves list null, which yields an empty
                            // result rather than an error.
                            List<ChannelSectionVo> list = null;
                            if (channelSectionsListVo != null) {
                                list = channelSectionsListVo.getItems();
                            }
                            ArrayList<DataSessionBase> result = new ArrayList<>();
                            getDataSessionBaseList(list, result);
                            return Observable.just(result);
                        }
                    });
        } else {
            return super.getListDataByLoacl();
        }
    }

    @Override
    public Observable<List> getListDataByRemote(int startPos, int pageSize) {
        // Same condition as the local loader; the else branch wraps the preset sections
        // synchronously, and startPos and pageSize are not used.
        if ((mChannelConfig == null || mChannelConfig.mChannelSectionVos == null) && StringUtil.isNotBlank(mChannelId)) {
            return GetChannelSectionsStore.get().getChannelSections(mChannelId).flatMap(new Func1<List<ChannelSectionVo>, Observable<List>>() {
                @Override
                public Observable<List> call(List<ChannelSectionVo> channelSectionVos) {
                    ArrayList<DataSessionBase> result = new ArrayList<>();
                    getDataSessionBaseList(channelSectionVos, result);
                    return Observable.just(result);
                }
            });
        } else {
            ArrayList<DataSessionBase> result = new ArrayList<>();
            // Example: with a null config this passes null, and getDataSessionBaseList returns an
            // empty list.
            getDataSessionBaseList(mChannelConfig != null ? mChannelConfig.mChannelSectionVos : null, result);
            return Observable.just(result);
        }
    }

    @Override
    public void loadMoreData() {
        if (mOnLoadbottomListener != null) {
            // Load more is turned off in afterCreate, so paging, if it is triggered at all, is
            // passed to the external listener with -1 and the current request page.
            mOnLoadbottomListener.onLoadbottom(-1, getRequestPage());
        }
    }

    /**
     * Appends rows to result in input order, at most one row per section; a section that is
     * filtered out, empty or of an unknown type adds nothing.
     */
    private void getDataSessionBaseList(List<ChannelSectionVo> list, List<DataSessionBase> result) {
        if (list != null && list.size() > 0) {
            for (ChannelSectionVo channelSectionVo : list) {

                if (mChannelConfig != null) {
                    // A non-empty noSupportList takes precedence and supportList is then ignored.
                    // Example: noSupportList [3] drops every type 3 section. With noSupportList
                    // empty and supportList [1, 2], only types 1 and 2 pass.
                    if (mChannelConfig.noSupportList != null && !mChannelConfig.noSupportList.isEmpty()) {
                        if (mChannelConfig.noSupportList.contains((int) channelSectionVo.getType())) {
                            continue;
                        }
                    } else if (mChannelConfig.supportList != null && !mChannelConfig.supportList.isEmpty()) {
                        if (!mChannelConfig.supportList.contains((int) channelSectionVo.getType())) {
                            continue;
                        }
                    }
                }

                // A binder registered for the type claims the section even when addExpandData adds
                // no row, so the switch below never sees that section.
                if (mChannelTypeUiPoll != null && mChannelTypeUiPoll.getTypePool() != null && addExpandData(result, channelSectionVo, (ChannelViewBinder) mChannelTypeUiPoll.getTypePool().get((int) channelSectionVo.getType())))
                    continue;
                if (ChannelTypeUiPollLoader.INSTANCE.getTypePool() != null && addExpandData(result, channelSectionVo, (ChannelViewBinder) ChannelTypeUiPollLoader.INSTANCE.getTypePool().get((int) channelSectionVo.getType())))
                    continue;

                // Types not listed here and not claimed by a binder are dropped.
                switch ((int) channelSectionVo.getType()) {
                    // Types 2 and 12 both become row type 2, but only when they carry window data.
                    case 2:
                    case 12:
                        if (channelSectionVo.getWindowDataList() == null || channelSectionVo.getWindowDataList().size() <= 0) {
                            continue;
                        }
                        result.add(new DataSessionBase(2, channelSectionVo).addChannelConfig(mChannelConfig));
                        break;
                    case 10:
                        // When the flat app item list is empty, it is rebuilt from the app box's
                        // categories and stored back on the section, so later passes find it
                        // already filled.
                        if ((channelSectionVo.getAllAppItems() == null || channelSectionVo.getAllAppItems().size() <= 0)
                                && channelSectionVo.getAppBoxData() != null && channelSectionVo.getAppBoxData().getCategories() != null
                                && channelSectionVo.getAppBoxData().getCategories().size() > 0) {
                            List<Category.Item> AllCategoryItems = new ArrayList<>();
                            for (Category category : channelSectionVo.getAppBoxData().getCategories()) {
                                if (category.getItems() != null && category.getItems().size() > 0) {
                                    AllCategoryItems.addAll(category.getItems());
                                }
                            }
                            if (AllCategoryItems.size() > 0) {
                                channelSectionVo.setAllAppItems(AllCategoryItems);
                            }
                        }
                        if (channelSectionVo.getAllAppItems() == null || channelSectionVo.getAllAppItems().size() <= 0) {
                            continue;
                        }

                        // On the home page the app section uses row type 123510 instead of 10.
                        if (mChannelConfig != null && mChannelConfig.pageType == DataSessionBase.pageType.HOMEPAGE) {
                            result.add(new DataSessionBase(123510, channelSectionVo).addChannelConfig(mChannelConfig));
                        } else {
                            result.add(new DataSessionBase(10, channelSectionVo).addChannelConfig(mChannelConfig));
                        }
                        break;
                    case 3:
                    case 13:
                        if (channelSectionVo.getSectionDataList() == null || channelSectionVo.getSectionDataList().size() <= 0) {
                            continue;
                        }
                        // Example: home page with dataToSpace, display showType 2 and IconTypeNew
                        // gives 123505. dataToSpace with any other display gives 123503. Home page
                        // without dataToSpace gives 12303. Any other page gives 3.
                        if (mChannelConfig != null && mChannelConfig.pageType == DataSessionBase.pageType.HOMEPAGE) {
                            if (mChannelConfig.dataToSpace) {
                                Display mDisplay = channelSectionVo.getSetting().getDisplay();
                                if (mDisplay != null && mDisplay.getShowType() == 2 && mChannelConfig.IconTypeNew) {
                                    result.add(new DataSessionBase(123505, channelSectionVo).addChannelConfig(mChannelConfig));
                                } else {
                                    result.add(new DataSessionBase(123503, channelSectionVo).addChannelConfig(mChannelConfig));
                                }
                            } else {
                                result.add(new DataSessionBase(12303, channelSectionVo).addChannelConfig(mChannelConfig));
                            }

                        } else {
                            result.add(new DataSessionBase(3, channelSectionVo).addChannelConfig(mChannelConfig));
                        }
                        break;
                    case 1:
                    case 11:
                        // Types 1 and 11 need section data and map to 12301 on the home page,
                        // otherwise to 1.
                        if (channelSectionVo.getSectionDataList() == null || channelSectionVo.getSectionDataList().size() <= 0) {
                            continue;
                        }
                        if (mChannelConfig != null && mChannelConfig.pageType == DataSessionBase.pageType.HOMEPAGE) {
                            result.add(new DataSessionBase(12301, channelSectionVo).addChannelConfig(mChannelConfig));
                        } else {
                            result.add(new DataSessionBase(1, channelSectionVo).addChannelConfig(mChannelConfig));
                        }
                        break;

                }
            }
        }
    }

    /**
     * Returns false only when no binder exists for the type. Rows built here keep the raw section
     * type and, unlike the switch rows, get no ChannelConfig attached.
     */
    private boolean addExpandData(List<DataSessionBase> result, ChannelSectionVo channelSectionVo, ChannelViewBinder viewBinder) {
        if (viewBinder == null) {
            return false;
        }
        // Types 16 to 18 get a row only when their display enables mobileShow, but true is still
        // returned, so hidden sections are skipped rather than falling through.
        if (isNewChanelType(channelSectionVo)) {
            Setting setting = channelSectionVo.getSetting();
            if (setting != null && setting.getDisplay() != null && setting.getDisplay().getMobileShow()) {
                result.add(new DataSessionBase((int) channelSectionVo.getType(), channelSectionVo));
            }
            return true;
        }
        result.add(new DataSessionBase((int) channelSectionVo.getType(), channelSectionVo));

        return true;
    }

    private boolean isNewChanelType(ChannelSectionVo channelSectionVo) {
        if (channelSectionVo != null && (channelSectionVo.getType() == 16
                || channelSectionVo.getType() == 17
                || channelSectionVo.getType() == 18)) {

            return true;
        }
        return false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvChannelList;
    }

    @Override
    public RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIRecyclerViewIntermediary() {
        // Builds a new intermediary on each call, carrying the listener and binder pool held at
        // that moment.
        ChannelListInterMediary mInterMediary = new ChannelListInterMediary(this, this);
        mInterMediary.setOnGoPageClickListener(mOnGoPageClickListener);
        mInterMediary.setChannelTypeUiPoll(mChannelTypeUiPoll);
        return mInterMediary;
    }

    private void initView() {
        mRvChannelList = (RecyclerView) findViewCall(R.id.rv_channel_list_initer);
        mRlListConent = (RelativeLayout) findViewCall(R.id.rl_list_conent);
        // Turns off nested scrolling and focus in touch mode for the list.
        mRvChannelList.setNestedScrollingEnabled(false);
        mRvChannelList.setFocusableInTouchMode(false);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Reloads when the "key_channel_refresh_events" bus event arrives.
     */
    @ReceiveEvents(name = "key_channel_refresh_events")
    private void channelRefreshEvents() {
        getListData(true);
    }

    /**
     * Replaces the config only if one was already present, so a fragment created without a config
     * ignores this. Unlike the two-argument overload, it leaves the intermediary's click listener
     * as it was.
     */
    public void upDataChannelConfig(ChannelConfig channelConfig) {
        if (this.mChannelConfig != null) {
            this.mChannelConfig = channelConfig;
            sargMap = mChannelConfig.argMap;
            getListData(true);
        }
    }


    /**
     * Does nothing until the base class has created the adapter.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void upDataChannelConfig(ChannelConfig channelConfig, OnGoPageClickListener onGoPageClickListener) {
        if (this.mChannelConfig != null) {
            this.mChannelConfig = channelConfig;
            sargMap = mChannelConfig.argMap;
            // The listener is passed on only when the current intermediary is a
            // ChannelListInterMediary.
            if (mInterMediary != null && mInterMediary instanceof ChannelListInterMediary) {
                ((ChannelListInterMediary) mInterMediary).setOnGoPageClickListener(onGoPageClickListener);
            }
            getListData(true);
        }
    }
}
