package com.nd.hy.ele.channel.view.zrefactor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.module.StickHeadClickInfoVo;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.CommUtil;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.ViewUtil;
import com.nd.hy.ele.channel.view.base.MvpBaseLazyLifeFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.wighet.SimpleHeader;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.channel.view.zrefactor.page.CptChannelUtil;
import com.nd.hy.ele.channel.view.zrefactor.page.CptTickyRecylerView;
import com.nd.hy.ele.channel.view.zrefactor.persenter.CptChannelPersenter;
import com.nd.hy.ele.channel.view.zrefactor.plateview.AbsBannerPlateView;
import com.nd.hy.ele.channel.view.zrefactor.plateview.AbsIconPlateView;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ChannelUtil;
import com.nd.hy.ele.channel.view.zrefactor.plateview.FragmentExpandPlate;
import com.nd.hy.ele.channel.view.zrefactor.plateview.FragmentExpandUtil;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ItemVbProviderFactory;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ListPlateView;
import com.nd.hy.ele.channel.view.zrefactor.plateview.NetErrorDialog;
import com.nd.hy.ele.channel.view.zrefactor.plateview.RecommendedPalteView;
import com.nd.hy.ele.channel.view.zrefactor.pop.IItemClickItem;
import com.nd.hy.ele.channel.view.zrefactor.tag.TagDialogFrament;
import com.nd.hy.ele.channel.view.zrefactor.view.IcptChannelView;
import com.nd.hy.ele.stickly.recyclerview.ElRecyclerView;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.LoadingView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 二级页topfragment
 */
public class CptChannelFragmet extends MvpBaseLazyLifeFragment<IcptChannelView, CptChannelPersenter> implements IcptChannelView {
    private static final String TAG = "CptChannelFragmet";
    @Restore("channel_id")
    String mChannelId = "";
    /**
     * Kept as a string argument and turned into isToolbar in initParam; resourceMode and
     * showBackBtn follow the same pattern.
     */
    @Restore("toolbar")
    String toolbar = "false";
    @Restore("title")
    String title = "";
    @Restore("library_id")
    String mLibraryId = "";
    @Restore("key_sort_status")
    int mSortStatus = -1;
    @Restore("resourceMode")
    String resourceMode = "false";
    @Restore("single_page")
    boolean singlePage = false;
    @Restore("show_back_btn")
    String showBackBtn = "true";
    /**
     * Derived in initParam; each field's starting value is passed to parseStringToBool together
     * with its string argument.
     */
    boolean isToolbar = false;
    boolean isShowBackBtn = true;

    boolean isResourceMode = false;
    /**
     * Both banner plates are kept in fields so that onPause, onResume and visibility changes can
     * stop or start their auto play; they stay null in resource mode.
     */
    AbsBannerPlateView mBannerPlateView;
    AbsBannerPlateView mBannerPlateViewNew;
    ListPlateView mListPlateViewLibrarys;
    ItemVbProviderFactory mItemVbProviderFactory;
    /**
     * Receives the provider factory at the end of initRigter and is handed to the recycler helper
     * in showPageCommonMode.
     */
    CplChannelStickyListInterMediary mCplChannelStickyListInterMediary;

    CptTickyRecylerView mCptTickyRecylerView;
    /**
     * Passed to the presenter; the loader built in showPageCommonMode sets its own page size of
     * 10.
     */
    public int mPageSize = 10;

    @Restore("ui_type")
    private String mUiType;
    /**
     * Assigned only when StateViewUtil supplies a LoadFailView, which is why showErr checks both
     * for null.
     */
    ImageView mIvStatus;
    TextView mTvValue;
    EuiSwipeRefreshLayout mSwipeRefresh;
    ElRecyclerView mRvChannelList;
    SimpleHeader mSimpleHeader;
    FrameLayout mFfWeb;
    RelativeLayout mRlListConent;
    FrameLayout mFfStickyHead;
    @Restore("key_channel_itemvo")
    ChannelItemVo mChannelItemVo;
    View mTopVip;
    @Restore("tag_id")
    String mSelectTagId;
    /**
     * Held in a field rather than the bundle; while null, isSwitchTab always returns false, so
     * every link goes to goPage.
     */
    CptAbsAllChannelFragmet.IswitchTabChannel mIswitchTabChannel;
    /**
     * Window y of the list, measured on the first popup click while it is still 0 or less, then
     * reused for later popups.
     */
    int listTop = 0;
    /**
     * Together with isisDistanePosNext, this remembers the last scroll direction so the header
     * background is only changed on the first callback or when the direction flips.
     */
    boolean isisDistaneFitst = true;
    boolean isisDistanePosNext = false;

    public void setIswitchTabChannel(CptAbsAllChannelFragmet.IswitchTabChannel mIswitchTabChannel) {
        this.mIswitchTabChannel = mIswitchTabChannel;
    }

    /**
     * The channel id, item and UI type go into the bundle as serializables; the tab-switch
     * callback is set directly on the new instance.
     */
    public static CptChannelFragmet newInstance(String channelId, ChannelItemVo channelItemVo, CptAbsAllChannelFragmet.IswitchTabChannel iswitchTabChannel, String uiType) {
        CptChannelFragmet fragmet = new CptChannelFragmet();
        Bundle bundle = new Bundle();
        fragmet.setIswitchTabChannel(iswitchTabChannel);
        bundle.putSerializable("channel_id", channelId);
        bundle.putSerializable("key_channel_itemvo", channelItemVo);
        bundle.putSerializable("ui_type", uiType);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    /**
     * With no arguments, every restored field keeps its default shown above.
     */
    public static CptChannelFragmet newInstance() {
        return new CptChannelFragmet();
    }
    /**
     * Only single_page is set; lazyLoadData then marks the page visible on its own.
     */
    public static CptChannelFragmet newInstance(boolean isSinglePage) {
        CptChannelFragmet fragmet = new CptChannelFragmet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("single_page", isSinglePage);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    protected CptChannelPersenter createPresenter() {
        // Gives the presenter the argument values as they stand when the base class calls this,
        // plus the page size.
        return new CptChannelPersenter(mChannelId, title, mLibraryId, mSortStatus, isResourceMode, mSelectTagId, mChannelItemVo, mPageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefactor_main_initer_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initView finds mRvChannelList, which initStateView wraps, and
        // mSwipeRefresh, which bindlinster uses; initRigter creates the factory that
        // setChannelTypeUiPoll receives.
        Ln.d("CptChannelFragmet Fragment", "afterCreate");
        initParam();
        initView();
        initStateView();
        bindlinster();
        initRigter();
        mPresenter.setChannelTypeUiPoll(mItemVbProviderFactory);
    }

    private void initParam() {
        // Turns the string arguments into booleans.
        isToolbar = StringUtil.parseStringToBool(toolbar, isToolbar);
        isResourceMode = StringUtil.parseStringToBool(resourceMode, isResourceMode);
        isShowBackBtn = StringUtil.parseStringToBool(showBackBtn, isShowBackBtn);
    }

    private void initView() {
        mFfStickyHead = findViewCall(R.id.ff_sticky_head);
        mRlListConent = findViewCall(R.id.rl_list_conent);
        //初始化list的背景
        if (ChannelUtil.isXui(mUiType)) {
            mRlListConent.setBackgroundResource(R.drawable.el_channel_refactor_bg_jb_x);
        } else {
            mRlListConent.setBackgroundResource(R.drawable.el_channel_refactor_bg_jb);
        }

        mFfWeb = findViewCall(R.id.ff_web);
        mRvChannelList = findViewCall(R.id.rv_channel_list_initer);
        mTopVip = findViewCall(R.id.top_vip);
        mSimpleHeader = findViewCall(R.id.header);
        mSimpleHeader.setCenterText(title);
        // The header only shows when the toolbar argument parses to true.
        if (isToolbar) {
            mSimpleHeader.setVisibility(View.VISIBLE);
        } else {
            mSimpleHeader.setVisibility(View.GONE);
        }
        //设置返回事件
        mSimpleHeader.bindLeftView("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                CloudAtlasUtils.courseToSecondPageDuration(System.currentTimeMillis() - mCardClickTime, title);
            }
        });
        if (isShowBackBtn) {
            mSimpleHeader.getLeftView().setVisibility(View.VISIBLE);
        } else {
            mSimpleHeader.getLeftView().setVisibility(View.GONE);
        }
        mSwipeRefresh = findViewCall(R.id.swipe_refresh);

        //粘性头事件
        mListPopupWindow = new ListPopupWindow(getActivity());
        mListPopupWindow.initCompPop(null);

        // When the popup closes, the header's selection state is reset and the list is redrawn.
        mListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mListPlateViewLibrarys.resestSticklyHead();
                mCptTickyRecylerView.notifyDataSetChanged();
            }
        });

        // A positive dx sets a transparent background and anything else sets color7. Example: dx=5
        // first, then transparent; dx=3 changes nothing; dx=-2 or 0 sets color7.
        mRvChannelList.setInterfaceMovDistance(new ElRecyclerView.interfaceMovDistance() {
            @Override
            public void interfaceMovDistance(int dx, int dy) {
                boolean distancePos = dx > 0 ? true : false;
                if (isisDistaneFitst || distancePos != isisDistanePosNext) {
                    if (distancePos) {
                        mListPlateViewLibrarys.setBackBg(getResources().getColor(R.color.el_channel_transparent));
                    } else {
                        mListPlateViewLibrarys.setBackBg(getResources().getColor(R.color.color7));
                    }
                    isisDistaneFitst = false;
                    isisDistanePosNext = distancePos;
                }

            }
        });
    }



    private void initStateView() {
        // Loading is shown straight away, before the presenter has delivered any data.
        createStateView();
        mStateViewManager.showLoading();
    }

    /**
     * Loading and empty views are only replaced when StateViewUtil returns one for this UI type. A
     * custom fail view exposes its icon and text for showErr; otherwise the default retry listener
     * is used. Both retry paths show loading and then ask the presenter to refresh the sections.
     */
    public void createStateView() {
        StateViewManager.Builder builder = StateViewManager.with(mRvChannelList);
        LoadingView loadingView = StateViewUtil.getLoadingViewByType(getContext(), mUiType);
        if (loadingView != null) {
            builder = builder.loading(loadingView);
        }
        EmptyView emptyView = StateViewUtil.getEmptyViewByType(getContext(), mUiType);
        if (emptyView != null) {
            builder = builder.empty(emptyView);
        }
        LoadFailView loadFailView = StateViewUtil.getLoadFailViewByType(getContext(), mUiType, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateViewManager.showLoading();
                mPresenter.refreshChannelSections();
            }
        });
        if (loadFailView != null) {
            View view = loadFailView.getView();
            mIvStatus = view.findViewById(R.id.iv_status);
            mTvValue = view.findViewById(R.id.tv_value);
            mStateViewManager = builder.loadFail(loadFailView).build();
        } else {
            mStateViewManager = builder.retry(new RetryListener() {
                @Override
                public void onRetry() {
                    mStateViewManager.showLoading();
                    mPresenter.refreshChannelSections();
                }
            }).build();
        }

    }

    private void bindlinster() {
        // Pull to refresh posts event_refresh_tab on the bus, then refreshes the sections and the
        // expand plates through the presenter.
        mSwipeRefresh.setColorSchemeResources(R.color.color14);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.postEvent("event_refresh_tab");
                mPresenter.refreshChannelSections();
                mPresenter.notifyExpandRefresh();
            }
        });
        mRvChannelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the list uses a LinearLayoutManager.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int findFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // The presenter is told the first visible position on every scroll tick.
                mPresenter.doFindFirstVisibleItemPosition(findFirstVisibleItemPosition);
                int aaa = mFfStickyHead.getHeight();
                // Asks the presenter whether the row after the first visible one is sticky data;
                // instanceof also rejects null.
                ChanelPageData chanelPageData = mPresenter.getIsSticklyData(findFirstVisibleItemPosition + 1);
                View view = mLayoutManager.findViewByPosition(findFirstVisibleItemPosition + 1);
                // Both signs of dy run the same logic. When the next sticky row's top reaches the
                // head's height, the head moves up by the overlap. Example: head 120px, row top 80
                // gives setY(-40); row top 150 gives setY(0).
                if (dy > 0) {
                    if (view != null && chanelPageData instanceof ChanelPageData) {
                        if (view.getTop() <= aaa) {
                            mFfStickyHead.setY( -(aaa - view.getTop()));
                        } else {
                            mFfStickyHead.setY(0);
                        }
                    } else {
                        mFfStickyHead.setY(0);
                    }
                } else {
                    if (view != null && chanelPageData instanceof ChanelPageData) {
                        if (view.getTop() <= aaa) {
                            mFfStickyHead.setY( -(aaa - view.getTop()));
                        } else {
                            mFfStickyHead.setY(0);
                        }
                    } else {
                        mFfStickyHead.setY(0);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * In resource mode only the list plate (type 9) is registered. Otherwise there are two banner
     * plates (1, 11), two icon plates (3, 13), two recommended plates (2, 12) and an expand plate
     * (20) that uses the child fragment manager.
     */
    protected void initRigter() {
        mCplChannelStickyListInterMediary = new CplChannelStickyListInterMediary(getContext());
        mItemVbProviderFactory = ItemVbProviderFactory.get();
        if (!isResourceMode) {
            mBannerPlateView = AbsBannerPlateView.getRealBannerPlateView(getUIType(), mOnGoPageClickListener);
            mItemVbProviderFactory.rigter(1, mBannerPlateView);
            mBannerPlateViewNew = AbsBannerPlateView.getRealBannerPlateView(getUIType(), mOnGoPageClickListener);
            mItemVbProviderFactory.rigter(11, mBannerPlateViewNew);
            mItemVbProviderFactory.rigter(3, AbsIconPlateView.getRealIconPlateView(getUIType(), mOnGoPageClickListener));
            mItemVbProviderFactory.rigter(13, AbsIconPlateView.getRealIconPlateView(getUIType(), mOnGoPageClickListener));
            mItemVbProviderFactory.rigter(2, new RecommendedPalteView(mOnGoPageClickListener, mUiType, mChannelId, title));
            mItemVbProviderFactory.rigter(12, new RecommendedPalteView(mOnGoPageClickListener, mUiType, mChannelId, title));
            mItemVbProviderFactory.rigter(20, new FragmentExpandPlate(getContext(), getChildFragmentManager()));
        }
        // The list plate is always registered and owns the sticky header, whose clicks go to
        // mOnStickyHeadViewCilck.
        mListPlateViewLibrarys = new ListPlateView(getContext(), 9).setOnStickyHeadViewCilck(mOnStickyHeadViewCilck);
        mItemVbProviderFactory.rigter(9, mListPlateViewLibrarys);
        mCplChannelStickyListInterMediary.setItemVbProviderFactory(mItemVbProviderFactory);
    }

    @Override
    protected void lazyLoadData() {
        // Presenter parameters are set up before loading starts.
        mPresenter.initParam();//初始化参数
        // A single page forces isFragmentVisible to true so that the visibility-gated handlers and
        // scrolling run.
        if(singlePage){
            isFragmentVisible = true;
        }
        mPresenter.loadDataMayInitModel();
    }

    @Override
    public void showPageInnerMode(ChannelItemVo channelItemVo) {
        mSwipeRefresh.setVisibility(View.GONE);
        mFfWeb.setVisibility(View.VISIBLE);
        if (channelItemVo.getMobileUrl() != null && channelItemVo.getMobileUrl().startsWith("cmp://")) {
            PageUri pageUri = new PageUri(channelItemVo.getMobileUrl());
            Fragment cmpFragment = null;
            try {
                cmpFragment = AppFactory.instance().getIApfPage().getFragment(getContext(), pageUri);
            } catch (Exception exception) {
                Ln.d(exception.getMessage());
            }
            if (cmpFragment != null) {
                CptChannelUtil.showFragment(R.id.ff_web, channelItemVo.getId(), cmpFragment, getChildFragmentManager());
            }
        } else {
            CptChannelUtil.showWebFragment(R.id.ff_web, channelItemVo.getId(), channelItemVo.getMobileUrl(), getChildFragmentManager(), getContext(), getActivity().getIntent());
        }
    }

    /**
     * mCptTickyRecylerView stays null until this runs. Each call builds a new helper with
     * load-more on, page size 10 and a transparent background, forwards load-more requests to the
     * presenter, and then asks for the channel detail data.
     */
    @Override
    public void showPageCommonMode() {
        mSwipeRefresh.setVisibility(View.VISIBLE);
        mFfWeb.setVisibility(View.GONE);
        mCptTickyRecylerView = new CptTickyRecylerView();
        CptTickyRecylerView.LoaderConfiguration loaderConfiguration = new CptTickyRecylerView.LoaderConfiguration.Builder().setisLoadMore(true)
                .setPageSize(10)
                .setBackgroundColor(R.color.el_channel_transparent)
                .build();
        mCptTickyRecylerView.initRecyclerView(loaderConfiguration, null, mRvChannelList, null,
                mCplChannelStickyListInterMediary);
        mCptTickyRecylerView.setLoadGetDataLinster(new CptTickyRecylerView.LoadGetDataLinster() {
            @Override
            public void getListMoreData(int currentIndex, int pageSize, Object o) {
                mPresenter.getListMoreDataByRemote(currentIndex, pageSize, o);
            }
        });
        mPresenter.showChannelDetailData();
    }

    @Override
    public void refreshPageState(final boolean isFirst, final List<ChanelPageData> chanelPageDataList) {
        setStateViewManager(isFirst, chanelPageDataList);
    }

    @Override
    public void setFilterOnclickSelect(boolean isShow) {
        mListPlateViewLibrarys.setFilterOnclickSelect(isShow);
    }

    /**
     * Returns true only when the URL contains isSwitchTab=true, its channel_id parameter is
     * present in the parsed map, and the tab callback accepts it. Example:
     * "...?isSwitchTab=true&channel_id=a1" calls isSwitchTab("a1").
     */
    public boolean isSwitchTab(String mobileUrl) {
        if (StringUtil.isBlank(mobileUrl))
            return false;
        if (mobileUrl.contains("isSwitchTab=true")) {
            Map<String, String> paramMap = CommUtil.parseParam(mobileUrl);
            if (paramMap != null) {
                String tagId = paramMap.get("channel_id");
                if (mIswitchTabChannel != null) {
                    return mIswitchTabChannel.isSwitchTab(tagId);
                }
            }
        }
        return false;
    }

    //页面跳转，切换tab的链接交给tab处理
    OnGoPageClickListener mOnGoPageClickListener = new OnGoPageClickListener() {
        @Override
        public void GoPage(Context context, String url, String channel_id, String name, Map<String, Object> argument) {
            if (url != null && isSwitchTab(url)) {
                return;
            }
            EleAppFactory.getInstance().goPage(context, url);
        }
    };


    //显示头部sticky
    ListPlateView.onStickyHeadViewCilck mOnStickyHeadViewCilck = new ListPlateView.onStickyHeadViewCilck() {
        @Override
        public void onViewCilck(View view, int position, StickHeadClickInfoVo stickHeadClickInfoVo) {
            // Position 4 opens the tag dialog; any other position fills a popup from the presenter
            // and highlights that header item.
            if (position == 4) {
                showTagDialog();
            } else {
                if (mListPopupWindow != null) {
                    mPresenter.createPopData(position);
                    // Measured once, while listTop is still 0 or less, from the list's position in
                    // the window.
                    if (listTop <= 0) {
                        int[] location = new int[2];
                        mRvChannelList.getLocationInWindow(location);
                        listTop = location[1];
                    }
                    int stickyHeight = 0;
                    // The sticky view may carry a Rect tag whose bottom sets the popup's offset;
                    // without one the offset is 0.
                    if (view.getTag() != null && view.getTag() instanceof Rect) {
                        stickyHeight = ((Rect) view.getTag()).bottom;
                    }
                    // Popup height is 44dp per row. Example: 3 rows at density 2 gives about
                    // 264px. Its offset is stickyHeight plus listTop, anchored to top_vip.
                    mListPopupWindow.showPopupWindow(mTopVip, 0, stickyHeight, stickyHeight + listTop, mListPopupWindow.getDataListSize() * DensityUtil.dip2px(getContext(), 44));
                }
                // The highlight and redraw happen even if the popup is null.
                setHeadSticklySelect(position);
                mCptTickyRecylerView.notifyDataSetChanged();
            }
        }
    };

    /**
     * Nothing is shown until the presenter has tag data; the builder creates the dialog or updates
     * the one already held.
     */
    private void showTagDialog() {
        if (mPresenter.getTagVo() != null) {
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    createTagDialog();
                    return dialog;
                }
            }, TagDialogFrament.TAG);
        }
    }

    /**
     * Positions 1, 2 and 3 map to the time, sort and price selection setters; any other position
     * changes nothing.
     */
    private void setHeadSticklySelect(int position) {
        if (position == 1) {
            mListPlateViewLibrarys.setLlTimeOnclickSelect(true);
        } else if (position == 2) {
            mListPlateViewLibrarys.setLlSortOnclickSelect(true);

        } else if (position == 3) {
            mListPlateViewLibrarys.setLlPriceOnclickSelect(true);
        }
    }

    /**
     * Built once in createTagDialog and reused after that.
     */
    TagDialogFrament dialog;

    /**
     * The first call creates the dialog from the presenter's tag data, current selection and
     * remote ids. Later calls only push the current tag type and tag data to the existing dialog.
     */
    public void createTagDialog() {
        if (dialog == null) {
            dialog = TagDialogFrament.newInstance(mPresenter.getTagVo(), mPresenter.getTagType(), mPresenter.getSelectTagId(), mPresenter.getRemoteSelectTagIds());
            dialog.setOnTagSelectClickListener(new TagDialogFrament.OnTagSelectClickListener() {
                @Override
                public void OnTagSelectClickListener(HashMap<String, ArrayList<TagVo>> selectMap) {
                    // A confirmed selection is stored in the presenter, the filter highlight is
                    // updated, the refresh spinner is shown and the list is loaded again.
                    mPresenter.setmSelectMap(selectMap);
                    setFreshTagStatus();
                    setSwipeRefreshStatus(true);
                    mPresenter.getPlateListRemate();
                }
            });
        } else {
            dialog.setTagType(mPresenter.getTagType());
            dialog.setTagVo(mPresenter.getTagVo(), "", null);
        }
    }

    /**
     * The filter item is highlighted only while the presenter reports an active filter; the list
     * is then redrawn.
     */
    private void setFreshTagStatus() {
        if (mPresenter.isSelectFilter()) {
            setFilterOnclickSelect(true);
        } else {
            setFilterOnclickSelect(false);
        }
        mCptTickyRecylerView.notifyDataSetChanged();
    }

    private ListPopupWindow mListPopupWindow;

    /**
     *
     * popu数据设置
     * @param mItemlist
     * @param mViewtype
     */
    @Override
    public void setPopupWindowDataList(List<IItemClickItem> mItemlist, int mViewtype) {
        mListPopupWindow.setDataList(mItemlist, mViewtype);
    }

    /**
     * Tag of the adsorb fragment currently in ff_sticky_head; empty means none has been added.
     */
    String showKey = "";


    @Override
    public void showExpandStickyHead(Setting.Data studyChannel, String itemData) {
        // A key that differs from showKey triggers a rebuild; the created expand fragment is used
        // here only to test for null.
        if (StringUtil.isBlank(showKey) || !showKey.equals(FragmentExpandUtil.getExpandAdsorbFragmentTag(studyChannel, itemData))) {
            Fragment topfragment = FragmentExpandUtil.createExpandFragment(studyChannel.getProviderName(), studyChannel.getProviderObjectKey(), studyChannel.getExtParam(), mChannelId, itemData);
            // Without an expand fragment the sticky head is hidden and showKey stays as it was.
            if (topfragment == null) {
                LogHandler.w(TAG, "showStickyHead createExpandFragment GONE");
                mFfStickyHead.setVisibility(View.GONE);
                return;
            } else {
                mFfStickyHead.setVisibility(View.VISIBLE);
                LogHandler.w(TAG, "showStickyHead-->showKey-before:" + (showKey));
                showKey = FragmentExpandUtil.getExpandAdsorbFragmentTag(studyChannel, itemData);
                // The adsorb fragment is added under the new key; showKey is updated first so a
                // repeat call with the same data takes the visible-only branch.
                FragmentExpandUtil.showAddExpandAdsorbFragment(R.id.ff_sticky_head, studyChannel.getAdsorbProviderName(), studyChannel.getAdsorbProviderObjectKey(), studyChannel.getAdsorbExtParam(), showKey, getChildFragmentManager(), mChannelId, itemData);
                // Posted so the layout request runs after the current pass, once the fragment
                // transaction has been queued.
                mFfStickyHead.post(new Runnable() {
                    @Override
                    public void run() {
                        mFfStickyHead.requestLayout();
                    }
                });
                LogHandler.w(TAG, "showStickyHead-->showKey-after:" + (showKey));
            }
        } else if (!StringUtil.isBlank(showKey) && showKey.equals(FragmentExpandUtil.getExpandAdsorbFragmentTag(studyChannel, itemData))) {
            mFfStickyHead.setVisibility(View.VISIBLE);
            LogHandler.w(TAG, "showExpandStickyHead showStickyHead VISIBLE");
        }

    }

    @Override
    public void hideExpandStickyHead(Setting.Data studyChannel) {
        LogHandler.w(TAG, "hideStickyHead GONE");
        // The head is hidden only when it already holds a child view.
        if (mFfStickyHead != null && mFfStickyHead.getChildCount() > 0) {
            mFfStickyHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToPosition(int position) {

        // Position 0 or below is ignored, as are calls while the fragment is not attached or not
        // visible.
        if (getActivity() == null || !isAdded()||!isVisible()||!isFragmentVisible||position <= 0) {
            return;
        }
        if (mRvChannelList != null) {
            // 将该position对应的item移动到android.support.v7.widget.RecyclerView的底部
            mRvChannelList.scrollToPosition(position);
            // 再将该position对应的item移动到android.support.v7.widget.RecyclerView可视范围的最顶部。
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvChannelList.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * The error view only replaces the list when there is no data; with data already shown, it
     * stays and only the spinner stops.
     */
    public void setStateViewManagerErr(final boolean isFirst, final List<ChanelPageData> chanelPageDataList, Throwable e) {
        if ((chanelPageDataList == null || chanelPageDataList.size() == 0)) {
            showErr(StateViewUtil.isNetWorkErr(e));
        }
        setSwipeRefreshStatus(false);
    }


    /**
     * Counts network errors seen so far; service errors are not counted.
     */
    int errNum = 0;

    /**
     * The fail view is re-skinned for a network or a service error. The dialog appears from the
     * second network error on. Example: the first network error gives errNum 0, so no dialog and
     * errNum becomes 1; the next one shows the dialog if the page is visible.
     */
    public void showErr(boolean isNet) {
        if (mIvStatus != null && mTvValue != null) {
            if (isNet) {
                mIvStatus.setImageResource(R.drawable.el_channel_fail_image_network_err_x);
                mTvValue.setText(getString(R.string.el_channel_network_lost));
            } else {
                mIvStatus.setImageResource(R.drawable.el_channel_fail_image_service_err_x);
                mTvValue.setText(getString(R.string.el_channel_service_lost));
            }
            if (errNum >= 1 && isNet && isVisible() && isFragmentVisible) {
                NetErrorDialog.showDialog(getChildFragmentManager(), "NetErrorDialog");
            }
            if (isNet) {
                errNum++;
            }


        }
        // Fail is shown even when the custom icon and text views are absent.
        mStateViewManager.showLoadFail();
    }

    @Override
    public void refreshPageStateErr(boolean isFirst, List<ChanelPageData> chanelPageDataList, Throwable e) {
        setStateViewManagerErr(isFirst, chanelPageDataList, e);
    }

    /**
     * Stops the spinner, then shows the empty view for null or empty data and the content
     * otherwise; isFirst does not change the outcome.
     */
    public void setStateViewManager(final boolean isFirst, final List<ChanelPageData> chanelPageDataList) {
        setSwipeRefreshStatus(false);
        if (chanelPageDataList == null || chanelPageDataList.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    /**
     * Built in createStateView, which runs during afterCreate.
     */
    StateViewManager mStateViewManager;

    @ReceiveEvents(name = "event_filter_click")
    private void event_filter_click(String pram, String filterStatus) {
        if (getActivity() == null || !isAdded()||StringUtil.isBlank(filterStatus)||!isVisible()||!isFragmentVisible) {
            return;
        }
        setSwipeRefreshStatus(true);
        mPresenter.setListHeadtatus(filterStatus);
        mPresenter.getPlateListRemate();
        CloudAtlasUtils.courseFilterStatusAndSortAndPrice(filterStatus);
    }


    @Override
    public void setListPayStatus(int payType) {
        // The header plate's pay, sort and time states are set straight from the presenter's
        // values.
        mListPlateViewLibrarys.setPAY_STATUS(payType);
    }

    @Override
    public void setListSortStatus(int sortType) {
        mListPlateViewLibrarys.setSORT_STATUS(sortType);
    }

    @Override
    public void setListTimeStatus(int sortType) {
        mListPlateViewLibrarys.setTIME_STATUS(sortType);
    }


    /**
     * 设置列表数据
     *
     * @param mItemlist
     * @param toTop
     */
    @Override
    public void setPageListData(List mItemlist, boolean toTop) {
        // toTop is also passed as isFirst, so the state view follows whether the new list is
        // empty.
        mCptTickyRecylerView.setListData(mItemlist, toTop);
        setStateViewManager(toTop, mItemlist);
    }

    @Override
    public void setMoreLoadStatus(boolean isOK, boolean needMoreData, boolean isModelEmpty) {
        // Passes load-more results to the helper, which exists only after showPageCommonMode.
        mCptTickyRecylerView.setMoreLoadStatus(isOK, needMoreData, isModelEmpty);
    }

    @Override
    public void setMoreLoadStatusFail() {
        // Null-checked because a load-more failure can be reported before common mode has built
        // the helper.
        if (mCptTickyRecylerView != null) {
            mCptTickyRecylerView.setMoreLoadStatusFail();
        }
    }

    @Override
    public void onPause() {
        // The spinner and the banner rotation are stopped whenever the page is paused.
        super.onPause();
        setSwipeRefreshStatus(false);
        stopAutoPlay();
    }

    private void setSwipeRefreshStatus(final boolean b) {
        // Null-checked so it can be called from onPause or callbacks before initView has run.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(b);
        }
    }


    /**
     * 请求状态,防止一些场景，即使不可见了依然请求网络的情况
     */
    boolean isFragmentVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        // Banners only resume when the user-visible hint is set. The orientation is checked again
        // in case it changed while paused.
        if (getUserVisibleHint()) {
            startAutoPlay();
        }
        doScreenAdaptationResume(false);
        // From now on, setUserVisibleHint also toggles auto play and forwards the hint to child
        // fragments.
        isOnResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment updates the flag that gates events and scrolling.
        isFragmentVisible = !hidden;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // Always recorded; auto play and forwarding to children only follow after the first
        // onResume.
        this.isFragmentVisible = isFragmentVisible;
        if (isOnResume) {
            if (isFragmentVisible) {
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
            notifyChildUserVisibleHint(isFragmentVisible);
        }
    }

    private void notifyChildUserVisibleHint(boolean isFragmentVisible) {
        // Skipped when the fragment is detached or not added, since the child fragment manager is
        // then not used.
        if (isDetached() || !isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null && !children.isEmpty()) {
            // Every child fragment, including embedded pages and expand fragments, gets the same
            // hint.
            for (Fragment child : children) {
                child.setUserVisibleHint(isFragmentVisible);
            }
        }
    }

    public void stopAutoPlay() {
        // Both banners are null-checked because resource mode never creates them.
        if (mBannerPlateView != null) {
            mBannerPlateView.stopAutoPlay();
        }
        if (mBannerPlateViewNew != null) {
            mBannerPlateViewNew.stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        if (mBannerPlateView != null) {
            mBannerPlateView.startAutoPlay();
        }
        if (mBannerPlateViewNew != null) {
            mBannerPlateViewNew.startAutoPlay();
        }
    }

    public String getUIType() {
        return mUiType;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onStageResult(int i, Object o) {

    }


    /**
     * Set once when the fragment is created; the back button's duration is measured from this
     * moment.
     */
    private long mCardClickTime = System.currentTimeMillis();

    @ReceiveEvents(name = "Vtevent_click")
    public void onCardClick(String name, Object o) {
        if (getActivity() == null || !isAdded()||!isVisible()||!isFragmentVisible) {
            return;
        }
        try {
            String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(o);
            JSONObject localJson = new JSONObject(json);

            String unitId = localJson.getString("unit_id");
            CloudAtlasUtils.clickResourceList(unitId, "", title, mChannelId);

        } catch (Exception e) {
            e.printStackTrace();
            LogHandler.w(TAG, "onCardClick error, " + e.getMessage());

        }
    }

    //屏幕方向
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Portrait and landscape each record the orientation and redraw the list; any other
     * orientation value is only recorded.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        Ln.d("CptChannelFragmet:onConfigurationChanged:" + mOrientation);
        //屏幕方向发生更改   竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyDataSetChangedByCatch();
            //屏幕方向发生更改   横屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            notifyDataSetChangedByCatch();
        }
    }

    /**
     * 执行过onResume后置为true
     */
    boolean isOnResume = false;
    boolean isDoScreenAdaptationResume = false;

    /**
     * Compares the value from DensityUtil.isOrientationLandscape with mOrientation; on a
     * difference it stores it and redraws the list once mRvChannelList exists. allowNotify does
     * not affect the result.
     */
    public void doScreenAdaptationResume(boolean allowNotify) {
        try {
            int orientation = DensityUtil.isOrientationLandscape(getContext());
            Ln.d("CptChannelFragmet:screenOrientation:" + orientation);
            Ln.d("CptChannelFragmet:mOrientation:" + mOrientation);
            if (orientation != mOrientation) {
                mOrientation = orientation;
                Ln.d("CptChannelFragmet:11notifyDataSetChanged:true");
                isDoScreenAdaptationResume = true;
                if (mRvChannelList != null) {
                    notifyDataSetChangedByCatch();
                }
            }
        } catch (Exception exception) {
            Ln.d("CptChannelFragmet:doScreenAdaptationResume:" + exception.getMessage());
        }
    }

    /**
     * Exceptions are logged instead of thrown, for example when the list helper has not been built
     * yet because common mode was never shown.
     */
    private void notifyDataSetChangedByCatch() {
        try {
            mCptTickyRecylerView.notifyDataSetChanged();
        } catch (Exception exception) {
            Ln.d("CptChannelFragmet:doScreenAdaptationResume:" + exception.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
