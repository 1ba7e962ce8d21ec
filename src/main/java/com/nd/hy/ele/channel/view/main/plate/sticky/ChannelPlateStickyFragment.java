/*
 * Hosts a channel page as a header ChannelFragment above a sticky-header RecyclerView list. When
 * the config's last section has type 16 or 17, setListHeadData gives the header a copy without
 * that section. That section's type and setting become mLastDateType and mLastsetting, which drive
 * load-more requests and header-click callbacks. Otherwise the header gets the whole config and
 * the list is reset empty. getListRecyclerViewIntermediary picks the list renderer by the same
 * last type, and upDataChannelConfig repeats the choice and the split for a new config. List
 * content is pushed in from outside through setListDataisFirstPage and the notify methods.
 */
package com.nd.hy.ele.channel.view.main.plate.sticky;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPoll;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPollLoader;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.ListUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.base.BaseTickyRecylerViewFragment;
import com.nd.hy.ele.channel.view.base.OnLoadbottomListener;
import com.nd.hy.ele.channel.view.main.ChannelConfig;
import com.nd.hy.ele.channel.view.main.ChannelFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.main.plate.ChannelPlateListInterMediary;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerHeadersTouchListener;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Channel碎片。<br>
 * <br>
 */

public class ChannelPlateStickyFragment extends BaseTickyRecylerViewFragment {
    /**
     * Child-fragment tag of the header ChannelFragment; showHeadChannelFragment,
     * setHeadChannelFragmentData and notifyHeadChannelFragmentData all look it up by this tag.
     */
    public static final String TAGHead = "showHeadChannelFragment";
    public static final String TAG = ChannelPlateStickyFragment.class.getSimpleName();

    /**
     * The restore key is the same key newInstance uses when it puts the config in the arguments
     * Bundle.
     */
    @Restore("key_channel_config")
    ChannelConfig mChannelConfig;

    /**
     * Bound in initView from rv_channel_list, so it is null until afterCreate has run;
     * getRecyclerView and initMoreViewByUser depend on that order.
     */
    RecyclerView mRvChannelList;
    View mVieweHead;
    /**
     * Read by the wrapper listener from initView on every event, so it can be set or replaced at
     * any time.
     */
    RecyclerView.OnScrollListener mOnScrollListener;

    OnGoPageClickListener mOnGoPageClickListener;
    OnLoadbottomListener mOnLoadbottomListener;
    /**
     * Per-instance pool, consulted before the global ChannelTypeUiPollLoader pool and also handed
     * to each newly created header fragment.
     */
    ChannelTypeUiPoll mChannelTypeUiPoll;
    OnStickyHeaderLeftClickListener mOnStickyHeaderLeftClickListener;
    /**
     * Static, so it is shared by every instance; initData and upDataChannelConfig overwrite it
     * with the latest config's argMap, and the last writer wins.
     */
    public static Map<String, String> sargMap = new HashMap<>();
    /**
     * Type of the trailing 16 or 17 section split off by setListHeadData, or -1 when there is
     * none.
     */
    public int mLastDateType = -1;
    public Setting mLastsetting = null;
    /**
     * True when the last showHeadChannelFragment call found no fl_head_view container and only
     * updated an existing header fragment.
     */
    boolean isNoLoad = false;

    //判断最后item是否是类型16或17
    private boolean isLastPageType(ChannelSectionVo mChannelSectionVo) {
        // Only types 16 and 17 count, and a null section gives false; for example type 16 gives
        // true and type 15 gives false.
        if (mChannelSectionVo == null) {
            return false;
        }
        if (mChannelSectionVo.getType() == 16 || mChannelSectionVo.getType() == 17) {
            return true;
        }
        return false;
    }

    //判断最后item是类型16或17且是否显示
    private boolean isJustLastTypeIsShow(ChannelSectionVo mChannelSectionVo) {
        // Stricter than isLastPageType: the setting and its display must be non-null and
        // getMobileShow must be true. A type 17 section with a null display passes isLastPageType
        // but fails here.
        if (isLastPageType(mChannelSectionVo)) {
            Setting opsetting = mChannelSectionVo.getSetting();
            if (opsetting != null && opsetting.getDisplay() != null
                    && opsetting.getDisplay().getMobileShow()) {
                return true;
            }
        }
        return false;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void setOnStickyHeaderLeftClickListener(OnStickyHeaderLeftClickListener mOnStickyHeaderLeftClickListener) {
        this.mOnStickyHeaderLeftClickListener = mOnStickyHeaderLeftClickListener;
    }

    public void setChannelTypeUiPoll(ChannelTypeUiPoll mChannelTypeUiPoll) {
        this.mChannelTypeUiPoll = mChannelTypeUiPoll;
    }

    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener) {
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

    public void setOnLoadbottomListener(OnLoadbottomListener mOnLoadbottomListener) {
        this.mOnLoadbottomListener = mOnLoadbottomListener;
    }

    public static ChannelPlateStickyFragment newInstance(ChannelConfig mChannelConfig) {
        ChannelPlateStickyFragment mChannelFragment = new ChannelPlateStickyFragment();
        Bundle mArgs = new Bundle();
        mArgs.putSerializable("key_channel_config", mChannelConfig);
        mChannelFragment.setArguments(mArgs);
        return mChannelFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_main_fragment;
    }


    /**
     * initData sets sargMap, and initView binds mRvChannelList and its scroll wrapper before
     * initRecyclerView is called. setListHeadData runs last to place the header and set
     * mLastDateType. A blank no-more text or a background colour of 0 counts as unset, so the base
     * defaults stay.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 初始化基本数据
        initData();
        // 初始化基本控件
        initView();

        if (mChannelConfig != null && !StringUtil.isBlank(mChannelConfig.mNoMoreValue)) {

            setNoMoreValue(mChannelConfig.mNoMoreValue);
        }
        if (mChannelConfig != null && mChannelConfig.NoMoreBackgroundColor != 0) {
            setBackgroundColor(mChannelConfig.NoMoreBackgroundColor);
        }
        initRecyclerView(
                new LoaderConfiguration.Builder()
                        .setisLoadMore(true)
                        .build()
        );
        setListHeadData(true);
    }

    public void initMoreViewByUser() {
        // Needs mRvChannelList from initView and the base's mHeadersDecor. Left clicks on a sticky
        // header are forwarded with the current mLastDateType as the type.
        StickyRecyclerHeadersTouchListener _StickyRecyclerHeadersTouchListener = new StickyRecyclerHeadersTouchListener(mRvChannelList, mHeadersDecor);
        _StickyRecyclerHeadersTouchListener.setOnHeaderLeftClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderLeftClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
                if (null != mOnStickyHeaderLeftClickListener) {
                    mOnStickyHeaderLeftClickListener.OnStickyHeaderLeftClick(header, position, headerId, mLastDateType);
                }

            }
        });
        mRvChannelList.addOnItemTouchListener(_StickyRecyclerHeadersTouchListener);
    }

    public RecyclerView getRecyclerView() {
        return mRvChannelList;
    }

    @Override
    public StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Chosen from the last section's type; see getListRecyclerViewIntermediary.
        return getListRecyclerViewIntermediary();
    }

    @Override
    public void initRecyclerViewHeader(StickyRecyclerViewHeaderFooterAdapter moreViewAdapter) {
        // Inflated without a parent and added as the adapter's header row. The gradient background
        // is applied only when a config exists and isTransparentBg is false.
        mVieweHead = LayoutInflater.from(getContext()).inflate(R.layout.el_channel_head_fragment, null);
        if (mChannelConfig != null && !mChannelConfig.isTransparentBg) {
            mVieweHead.setBackgroundResource(R.drawable.el_channel_bg_jb);
        }
        moreViewAdapter.addHeader(mVieweHead);
    }


    public void initData() {
        // A null config leaves sargMap as it was, which may still hold another instance's map.
        if (mChannelConfig != null) {
            sargMap = mChannelConfig.argMap;
        }
    }

    private void initView() {
        mRvChannelList = (RecyclerView) findViewCall(R.id.rv_channel_list);
        if (mChannelConfig != null && !mChannelConfig.isTransparentBg) {
            mRvChannelList.setBackgroundResource(R.drawable.el_channel_bg_cs);
        }
        // Wraps the outside listener so it can be supplied after initView; events are dropped
        // while mOnScrollListener is null.
        mRvChannelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }

            }
        });
    }

    //获取列表适配器
    private synchronized StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getListRecyclerViewIntermediary() {
        // Lookup order is the instance pool, then the global loader pool, each keyed by the last
        // section's type cast to int. A miss, or a last section that is hidden or not type 16 or
        // 17, gives a new empty ChannelPlateStickyListInterMediary. Example: a shown type 16
        // section with no entry 16 in the instance pool returns global entry 16 if one exists.
        if (mChannelConfig.mChannelSectionVos != null && mChannelConfig.mChannelSectionVos.size() > 0) {
            ChannelSectionVo localChennlSectionVo = mChannelConfig.mChannelSectionVos.get(mChannelConfig.mChannelSectionVos.size() - 1);
            long localTemType = localChennlSectionVo.getType();
            //最后一个显示的类型
            if (isJustLastTypeIsShow(localChennlSectionVo)) {
                if (mChannelTypeUiPoll != null) {
                    StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary localIRecyclerViewIntermediary = mChannelTypeUiPoll.getViewStickyIntermediaryPool().get((int) localTemType);
                    if (localIRecyclerViewIntermediary != null) {
                        return localIRecyclerViewIntermediary;
                    }
                }
                if (ChannelTypeUiPollLoader.INSTANCE.getViewStickyIntermediaryPool() != null) {
                    StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary localIRecyclerViewIntermediary = ChannelTypeUiPollLoader.INSTANCE.getViewStickyIntermediaryPool().get((int) localTemType);
                    if (localIRecyclerViewIntermediary != null) {
                        return localIRecyclerViewIntermediary;
                    }
                }
            }
        }
        return new ChannelPlateStickyListInterMediary(getContext());
    }

    /**
     * Splits the sections. For [A, B, type 16], the header gets [A, B], mLastDateType becomes 16
     * and mLastsetting takes that item's setting. The header gets a copy of the config, so
     * mChannelConfig and the caller's config keep every section.
     */
    private synchronized void setListHeadData(boolean isRefresh) {
        new ArrayList<>();
        //初始化列表 获取头部列表数据
        if (mChannelConfig != null && mChannelConfig.mChannelSectionVos != null && mChannelConfig.mChannelSectionVos.size() > 0) {
            ChannelSectionVo localChennlSectionVo = mChannelConfig.mChannelSectionVos.get(mChannelConfig.mChannelSectionVos.size() - 1);
            long localTemType = localChennlSectionVo.getType();

            //最后一个显示的类型
            if (isLastPageType(localChennlSectionVo)) {
                // 复制配置后移除最后一项，其余作为头部数据
                ChannelConfig localHeadConfig = ListUtils.deepCopy(Collections.singletonList(mChannelConfig)).get(0);
                localChennlSectionVo = localHeadConfig.mChannelSectionVos.remove(localHeadConfig.mChannelSectionVos.size() - 1);
                showHeadChannelFragment(localHeadConfig, TAGHead);
                if (localChennlSectionVo != null) {
                    mLastsetting = localChennlSectionVo.getSetting();
                }
                mLastDateType = (int) localTemType;

            } else {
                // No trailing 16 or 17 section: the header shows the whole config, the list is
                // reset to empty, and the type and setting are cleared.
                showHeadChannelFragment(mChannelConfig, TAGHead);
                setListDataInit(null);
                mLastDateType = -1;
                mLastsetting = null;
            }
        } else {
            // With no config or no sections the header is still given mChannelConfig, which may be
            // null here.
            showHeadChannelFragment(mChannelConfig, TAGHead);

            setListDataInit(null);
            mLastDateType = -1;
            mLastsetting = null;

        }
    }


    @Override
    public void loadMoreData() {
        // Pages are requested from the listener rather than loaded here; the type is -1 when there
        // is no trailing 16 or 17 section.
        if (mOnLoadbottomListener != null) {
            mOnLoadbottomListener.onLoadbottom(mLastDateType, getRequestPage());
        }
    }

    private void showHeadChannelFragment(ChannelConfig localChannelConfig, String tag) {

        // Without the container no transaction is made; only an already-added header fragment
        // receives the new config, and isNoLoad records this.
        if ((View) findViewCall(R.id.fl_head_view) == null) {
            Log.e(TAG, "showHeadChannelFragment fl_head_view null");

            // 容器不存在时只更新已有头部碎片的数据
            setHeadChannelFragmentData(localChannelConfig, tag);
            isNoLoad = true;
            return;
        } else {
            isNoLoad = false;
        }

        int containerId = R.id.fl_head_view;

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // An existing header fragment is reused and only given the new config, so it keeps the
        // listeners it was created with. It is cast to ChannelFragment, so this tag must only ever
        // hold that type.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = createHeadFragment(localChannelConfig);
            if (fragment == null) {
                return;
            }
            transaction.add(containerId, fragment, tag);


        } else {
            ((ChannelFragment) fragment).upDataChannelConfig(localChannelConfig);
        }
        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved.
        // executePendingTransactions then attaches the fragment at once, so a later
        // findFragmentByTag, as in notifyHeadChannelFragmentData, finds it.
        transaction.commitAllowingStateLoss();

        fragmentManager.executePendingTransactions();
    }

    private void setHeadChannelFragmentData(ChannelConfig localChannelConfig, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment != null && fragment instanceof ChannelFragment) {
            Log.e(TAG, "set Data fl_head_view");
            ((ChannelFragment) fragment).upDataChannelConfig(localChannelConfig);
        }
    }

    /**
     * 创建头部碎片
     */
    public Fragment createHeadFragment(ChannelConfig channelConfig) {

        // Listeners are copied only at creation; later setter calls on this fragment do not reach
        // a header fragment that already exists.
        ChannelFragment channelFragment = ChannelFragment.newInstance(channelConfig);
        channelFragment.setOnGoPageClickListener(mOnGoPageClickListener);
        channelFragment.setChannelTypeUiPoll(mChannelTypeUiPoll);
        return channelFragment;
    }

    public synchronized void upDataChannelConfig(ChannelConfig mChannelConfig, OnGoPageClickListener onGoPageClickListener) {
        // A fragment created without a config never accepts updates. The renderer is swapped only
        // when the newly chosen intermediary has a different class, so between two pooled
        // renderers of the same class the old instance stays.
        if (this.mChannelConfig == null) {
            return;
        }
        this.mChannelConfig = mChannelConfig;
        sargMap = mChannelConfig.argMap;
        if (mInterMediary != null && mAdapter != null) {
            StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary _IRecyclerViewIntermediary = getListRecyclerViewIntermediary();
            if (_IRecyclerViewIntermediary != null && mInterMediary.getClass() != _IRecyclerViewIntermediary.getClass()) {
                mInterMediary = _IRecyclerViewIntermediary;
                mAdapter.setIntermediary(mInterMediary);
                if (mInterMediary instanceof ChannelPlateListInterMediary) {

                    setListDataInit(null);
                }

            }
        }
        // The new listener is stored before setListHeadData runs, but it only reaches a header
        // fragment created after this point.
        mOnGoPageClickListener = onGoPageClickListener;
        setListHeadData(true);
    }


    public synchronized void upDataChannelConfig(ChannelConfig mChannelConfig) {
        // Unlike the two-argument overload, this one leaves mOnGoPageClickListener unchanged.
        // After a swap it resets the list when the new renderer is a
        // ChannelPlateStickyListInterMediary, where the other overload tests for
        // ChannelPlateListInterMediary.
        if (this.mChannelConfig == null) {
            return;
        }
        this.mChannelConfig = mChannelConfig;
        sargMap = mChannelConfig.argMap;
        if (mInterMediary != null && mAdapter != null) {
            StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary _IRecyclerViewIntermediary = getListRecyclerViewIntermediary();
            if (_IRecyclerViewIntermediary != null && mInterMediary.getClass() != _IRecyclerViewIntermediary.getClass()) {
                mInterMediary = _IRecyclerViewIntermediary;
                mAdapter.setIntermediary(mInterMediary);
                if (mInterMediary instanceof ChannelPlateStickyListInterMediary) {

                    setListDataInit(null);
                }

            }
        }
        setListHeadData(true);
    }



    /**
     * Loaded and failed results are ignored here; list content is pushed in from outside through
     * setListDataisFirstPage and the notify methods.
     */
    @Override
    public void doActionData(boolean isFirstPage, List localLists) {

    }

    @Override
    public void doActionByFailData(boolean isFirstPage, List localLists) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    /**
     * No remote observable is provided; paging goes to mOnLoadbottomListener through loadMoreData
     * instead.
     */
    @Override
    public Observable<List> getListDataByRemote(int start, int page) {
        return null;
    }


    @Override
    public void setListDataInit(List mListData) {
        super.setListDataInit(mListData);
    }

    @Override
    public void setListDataisFirstPage(List mListdata, boolean isFirstPage) {

        // With the empty sticky intermediary any given data is dropped and the list is reset; with
        // a pooled intermediary the base handles the page. Nothing happens while mInterMediary is
        // null.
        if (mInterMediary != null) {
            if (mInterMediary instanceof ChannelPlateStickyListInterMediary) {
                setListDataInit(null);
            } else {
                super.setListDataisFirstPage(mListdata, isFirstPage);
            }
        }
    }

    public void setListDataisFirstPage(List mListdata, boolean isFirstPage, boolean showFooter) {
        setListDataisFirstPage(mListdata, isFirstPage);
        // The footer action runs only after the data has been set, and only when showFooter is
        // true.
        if (showFooter) {
            invisibleFooterAction();
        }
    }


    /**
     * 填充头部回调
     */
    public void notifyHeadChannelFragmentData() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Acts only once the header fragment has been added under TAGHead.
        Fragment fragment = fragmentManager.findFragmentByTag(TAGHead);
        if (fragment != null && fragment instanceof ChannelFragment) {
            Log.e(TAG, "set Data fl_head_view");
            ((ChannelFragment) fragment).notifyDataSetChanged();
        }
    }

    public List getListData() {
        return data;
    }

    public void notifyItemChanged(List dataList, int pos) {
        // The base list reference is replaced only when an adapter exists, so without one both the
        // data and the notification are dropped. Positions are passed to the adapter unchanged.
        if (mAdapter != null) {
            data = dataList;
            mAdapter.notifyItemChanged(pos);
        }
    }

    public void notifyItemRemoved(List dataList, int pos) {
        if (mAdapter != null) {
            data = dataList;
            mAdapter.notifyItemRemoved(pos);
        }
    }

    public void notifyItemRangeInserted(List dataList, int pos, int count) {
        if (mAdapter != null) {
            data = dataList;
            mAdapter.notifyItemRangeInserted(pos, count);
        }
    }

    public void notifyDataSetChanged(List dataList) {
        if (mAdapter != null) {
            data = dataList;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void scrollToPosition(int position) {
        // Failures while scrolling are caught and logged at debug level instead of propagating.
        try {
            if (mRvChannelList != null) {
                mRvChannelList.scrollToPosition(position);
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    public interface OnStickyHeaderLeftClickListener {
        /**
         * nowType carries mLastDateType at the moment of the click.
         */
        void OnStickyHeaderLeftClick(View view, int position, long id, int nowType);
    }

}
