/*
 * Shows a paged list of feed items scoped to a set of class ids, with loading, empty and retry
 * states and optional pull-to-refresh. afterCreate wires the views and state manager, then
 * initData builds filterUse from the classes and filter. The role is resolved next, through an app
 * event when none was passed; sargMap is filled and the first page loads. getListDataByRemote
 * fetches pages through DynamicStore and asks DynamicUtil, created in initDynamicInsert with
 * filterUse, for extra items; items handed back to mLoadInsertDataBack are prepended to the list.
 * setClasses and the two refresh events re-run the same filter and load steps.
 */
package com.nd.hy.android.elearning.dynamic.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.dynamic.R;
import com.nd.hy.android.elearning.dynamic.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.dynamic.constant.BundleKey;
import com.nd.hy.android.elearning.dynamic.constant.Constant;
import com.nd.hy.android.elearning.dynamic.constant.Events;
import com.nd.hy.android.elearning.dynamic.module.ClassVoFilter;
import com.nd.hy.android.elearning.dynamic.module.IContent;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;
import com.nd.hy.android.elearning.dynamic.plate.DynamicOnClickListener;
import com.nd.hy.android.elearning.dynamic.plate.DynamicPlateStickyIntermediary;
import com.nd.hy.android.elearning.dynamic.plate.DynamicUtil;
import com.nd.hy.android.elearning.dynamic.service.store.DynamicStore;
import com.nd.hy.android.elearning.dynamic.util.CommonUtil;
import com.nd.hy.android.elearning.dynamic.util.DynamicHomePageCommUtils;
import com.nd.hy.android.elearning.dynamic.util.TimeUtil;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.baserecylerview.util.StringUtil;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicMainFragment extends EBaseRecylerViewFragment<IContent>
        implements SwipeRefreshLayout.OnRefreshListener {

    // 是否允许下拉刷新
    @Restore(BundleKey.KEY_ENABLEREFRESH) private boolean enableRefresh = true;

    /**
     * Once set, every item click goes to this listener instead of the built-in page navigation in
     * mDynamicOnClickListener.
     */
    public void setExternalDynamicOnClickListener(DynamicOnClickListener externalDynamicOnClickListener) {
        mExternalDynamicOnClickListener = externalDynamicOnClickListener;
    }

    DynamicOnClickListener mExternalDynamicOnClickListener;

    protected SwipeRefreshLayout                     mSwipeRefresh;

    /**
     * Created by initDynamicInsert only after initData accepts a class list; while null, onRefresh
     * and the refresh event treat the fragment as having nothing to load.
     */
    DynamicUtil                                      mDynamicUtil;

    @Restore(BundleKey.BIZ_TYPE) public String mBizType;
    @Restore(BundleKey.KEY_ROLE) public String mRole;
    /**
     * Passed to page navigation on clicks; setMapData adds role and bizType entries without
     * overwriting ones already present.
     */
    @Restore(BundleKey.KEY_SARGMAP) public HashMap<String, String> sargMap;
    @Restore(BundleKey.KEY_FILTER) public String filter;
    /**
     * Passed to DynamicUtil.loadInsertData; a value of 0 or less sends false as its enable flag.
     */
    @Restore(BundleKey.KEY_DYNAMIC_RATE) private int dynamicRate;
    /**
     * Class ids that scope the query; replaced by setClasses.
     */
    @Restore(BundleKey.KEY_CLASSES) private ArrayList<String> mClasses;
    /**
     * Full query filter built by initData and passed to DynamicStore and DynamicUtil; it keeps its
     * previous value when initData rejects an empty class list.
     */
    public String filterUse;

    LinearLayout                                     mLlRoot;

    /**
     * Replaced on each geIRecyclerViewIntermediary call; getRole pushes a resolved role into the
     * current one.
     */
    DynamicPlateStickyIntermediary       mDynamicPlateStickyIntermediary;
    StateViewManager                                 mStateViewManager;

    TextView                                         mTvStatus;
    TextView                                         mTvRetry;
    ImageView                                        mIvStatus;
    LoadFailView                                     loadFailView;

    //当前动态最新更新时间
    long newestTimestamp;

    /**
     * Supplies an empty argument bundle, so none of the BundleKey settings, including the class
     * list, are given.
     */
    public static DynamicMainFragment newInstance() {
        Bundle bundle = new Bundle();
        DynamicMainFragment fragment = new DynamicMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DynamicMainFragment newInstance(boolean enableRefresh,String bizType, String role, String filter,int rate,
        HashMap<String, String> argMap, ArrayList<String> classes) {
        Bundle bundle = new Bundle();
        DynamicMainFragment fragment = new DynamicMainFragment();
        bundle.putBoolean(BundleKey.KEY_ENABLEREFRESH,enableRefresh);
        bundle.putSerializable(BundleKey.BIZ_TYPE, bizType);
        bundle.putSerializable(BundleKey.KEY_ROLE, role);
        bundle.putSerializable(BundleKey.KEY_SARGMAP, argMap);
        bundle.putSerializable(BundleKey.KEY_FILTER, filter);
        bundle.putSerializable(BundleKey.KEY_DYNAMIC_RATE, rate);
        bundle.putSerializable(BundleKey.KEY_CLASSES, classes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.el_dynamic_layout_dynamic_list;
    }

    /**
     * Order matters: initView assigns mRecyclerView before initStateView hands it to
     * StateViewManager, and initData needs mStateViewManager to show the empty view. When initData
     * rejects the class list, neither the load nor DynamicUtil creation happens.
     */
    @Override protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initStateView();
        if (!initData(mClasses)) {
            return;
        }
        requestData();
        // getListDataByRemote's mapper calls mDynamicUtil, so the DynamicUtil made here must exist
        // by the time the first page is mapped.
        initDynamicInsert();
    }

    /**
     * Returns false and shows the empty view for null or empty classes. filterUse is built from
     * filter, or from the default clause while filter is blank.
     */
    private boolean initData(ArrayList<String> classes) {
        if (classes == null || classes.size() == 0) {
            mStateViewManager.showEmpty();
            return false;
        }

        {
            String dynamicFilter = StringUtil.isBlank(filter) ? Constant.dynamic_filter : filter;
            String class_clause = "";
            // Joins the ids with commas, so [c1, c2] gives c1,c2 and a single id stands alone.
            for (int i = 0; i < classes.size(); i++) {
                if (i == 0) {
                    class_clause = classes.get(i);
                } else {
                    class_clause = class_clause + "," + classes.get(i);

                }
            }
            class_clause = "scope_type eq class" + " and scope_id in " + class_clause + " and ";
            // E_SIMPLEHOMEWORK is appended to whichever filter text was chosen, including a
            // caller-supplied filter.
            if(CommonUtil.hasHomeworkDependency()){
                filterUse = dynamicFilter + ",E_SIMPLEHOMEWORK";
            }else{
                filterUse = dynamicFilter;
            }
            // For classes [c1, c2], a blank filter and no homework dependency, filterUse becomes
            // "scope_type eq class and scope_id in c1,c2 and category in
            // PENDING_MESSAGE,ALBUM,ALBUM_BATCH_ADD_PHOTO".
            filterUse = class_clause + filterUse;
        }
        return true;
    }

    /**
     * With no role yet, resolves it asynchronously first; otherwise fills sargMap and loads the
     * first page directly. Retry, pull-to-refresh and setClasses all re-enter here.
     */
    private void requestData() {
        if (StringUtil.isBlank(mRole)) {
            getRole();
        } else {
            setMapData();
            getListData(true);
        }
    }

    /**
     *  跨服务调用时使用
     */
    private void getRole() {
        // triggerEventSync runs on the calling thread while the argument to Observable.just is
        // evaluated, before the compose step can affect anything; only the later steps follow the
        // composed schedulers.
        Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(getActivity(),
                                                                              Events.EVENT_QUERY_CURRENT_ROLE,
                                                                              null))
                  .compose(this.<MapScriptable[]>applyIoSchedulers())
                  .flatMap(new Func1<MapScriptable[], Observable<String>>() {
                      @Override public Observable<String> call(MapScriptable[] roleLists) {
                          MapScriptable roleListMap = null;
                          // Only the first result is read; when the array is null or empty or
                          // lacks a role entry, mRole keeps its current value and loading still
                          // goes ahead.
                          if (roleLists != null && roleLists.length > 0) {
                              roleListMap = roleLists[0];
                              if (roleListMap.get(BundleKey.ROLE) != null) {
                                  mRole = (String)roleListMap.get(BundleKey.ROLE);
                              }
                          }
                          return Observable.just(mRole);
                      }
                  })
                  .subscribe(new Action1<String>() {
                      @Override public void call(String s) {
                          // The intermediary may have been built with a blank role before this
                          // lookup finished, so the resolved role is pushed into it.
                          if (!StringUtil.isBlank(mRole) && mDynamicPlateStickyIntermediary != null) {
                              mDynamicPlateStickyIntermediary.setRole(mRole);
                          }
                          setMapData();

                          getListData(true);
                      }
                  }, new Action1<Throwable>() {
                      // A failed lookup shows the load-fail view, whose retry button calls
                      // requestData again.
                      @Override public void call(Throwable throwable) {
                          Ln.d(throwable.getMessage());
                          mStateViewManager.showLoadFail();

                      }
                  });
    }

    /**
     * Creates the map if absent and fills the role and bizType entries only when they are blank
     * and a value exists, so caller-supplied entries win; a map already holding a role keeps it
     * even when mRole differs.
     */
    private void setMapData() {
        if (sargMap == null) {
            sargMap = new HashMap<>();
        }
        if (StringUtil.isBlank(sargMap.get(DynamicHomePageCommUtils.sargKeysRole)) && !StringUtil.isBlank(mRole)) {
            sargMap.put(DynamicHomePageCommUtils.sargKeysRole, mRole);
        }
        if (StringUtil.isBlank(sargMap.get(DynamicHomePageCommUtils.sargKeybizType)) && !StringUtil.isBlank(mBizType)) {
            sargMap.put(DynamicHomePageCommUtils.sargKeybizType, mBizType);
        }

    }

    /**
     * Builds the load-fail view's two-line message, the second line at 0.86 relative size in
     * color4, then the state manager over mRecyclerView, starting in the loading state.
     */
    private void initStateView() {

        loadFailView = new LoadFailView(getActivity(), R.layout.el_dynamic_include_fail_general_view);
        mIvStatus = (ImageView) loadFailView.getView().findViewById(R.id.iv_status);
        mTvStatus = (TextView) loadFailView.getView().findViewById(R.id.tv_status);
        mTvRetry = (TextView) loadFailView.getView().findViewById(R.id.tv_retry);
        SpannableStringBuilder  spannableStringBuilder = new SpannableStringBuilder(getActivity().getResources().getString(R.string.el_dynamic_load_fail));
        spannableStringBuilder.append("\n");
        SpannableString spannableString1 = new SpannableString(getActivity().getResources().getString(R.string.el_dynamic_seems_to_be_in_strange_place));
        spannableString1.setSpan(new RelativeSizeSpan(0.86f), 0, spannableString1.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4)),0,spannableString1.length(),Spannable.
                SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString1);
        mTvStatus.setText(spannableStringBuilder);
        // Retry shows the loading view and re-runs the whole role-and-load sequence through
        // requestData.
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mStateViewManager != null) {
                    mStateViewManager.showLoading();
                    requestData();
                }
            }
        });

        mStateViewManager = StateViewManager.with(mRecyclerView)
                                            .loading(R.layout.el_dynamic_include_loading_general_view)
                                            .empty(R.layout.el_dynamic_include_empty_general_view)
                                            .loadFail(loadFailView)
                                            .build();
        mStateViewManager.showLoading();
    }

    private void initView() {
        mSwipeRefresh = findViewCall(R.id.srl);
        mSwipeRefresh.setOnRefreshListener(this);
        // enableRefresh only toggles the gesture; this fragment stays registered as the refresh
        // listener either way.
        if(enableRefresh) {
            mSwipeRefresh.setEnabled(true);
        }else{
            mSwipeRefresh.setEnabled(false);
        }

        mRecyclerView = findViewCall(R.id.rv);
        mLlRoot = findViewCall(R.id.ll_root);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color14));

        // Turns on load-more paging, with the load-footer string as the text for when no more
        // items come.
        initRecyclerView(new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true)
                                                          .setNoMoreValue(getString(R.string
                                                                                        .el_dynamic_community_load_footer))
                                                          .build(), mRecyclerView, null);
    }

    @Override public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Built with the role known at this moment; the reference is kept so getRole can update
        // the role later, and clicks are routed to mDynamicOnClickListener.
        mDynamicPlateStickyIntermediary = new DynamicPlateStickyIntermediary(getActivity(), mRole);
        mDynamicPlateStickyIntermediary.setDynamicOnClickListener(mDynamicOnClickListener);
        return mDynamicPlateStickyIntermediary;
    }

    @Override public void doActionByFailData(boolean isRefresh, List<IContent> data) {
        // Shows the load-fail view only when the failed result holds no items, so a failure that
        // still carries items keeps the list on screen.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        // The spinner is stopped whether or not the fail view was shown.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }

    }

    @Override public void doActionData(boolean isRefresh, List<IContent> data) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        // Switches between the empty and content views by whether the delivered list has any
        // items.
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    DynamicOnClickListener mDynamicOnClickListener = new DynamicOnClickListener() {
        @Override public void onClick(View v, final String url) {
            // 有外部点击监听时交由外部处理
            if (mExternalDynamicOnClickListener != null) {
                mExternalDynamicOnClickListener.onClick(v, url);
            }
            // 本模块内部 的 点击 事件
            else {
                // Internal navigation carries mBizType and the sargMap filled by setMapData.
                DynamicHomePageCommUtils.goPageWithSdpContextGeneral(getActivity(), url, mBizType, sargMap);
            }
        }
    };

    @Override public Observable<List<IContent>> getListDataByRemote(final int pageIndex, int size) {

        // Fetches one page of the given index and size under filterUse.
        return DynamicStore.get()
                           .getDynamic(mBizType, false,size, pageIndex, filterUse)
                           .flatMap(new Func1<PagerResultDynamicVo, Observable<List<IContent>>>() {
                               @Override public Observable<List<IContent>> call(PagerResultDynamicVo pagerVo) {
                                   //获取第一页时记录下最新的时间，用于获取动态时筛选
                                   if (pageIndex == 0 && pagerVo != null && pagerVo.getItems() != null
                                           && !pagerVo.getItems().isEmpty() && pagerVo.getItems().get(0) != null) {
                                       newestTimestamp = TimeUtil.formatDateToTimestamp(pagerVo.getItems().get(0)
                                                                                                                 .getPub_date
                                                                                                                     ());
                                   }

                                   final List<IContent> iContents = DynamicUtil.disposeContent(pagerVo);
                                   // The enable flag is true only for a positive rate: a rate of 3
                                   // passes true and 3, while 0 passes false and 0.
                                   mDynamicUtil.loadInsertData(dynamicRate > 0, dynamicRate, mBizType, newestTimestamp);
                                   return Observable.just(iContents);
                               }
                           });
    }

    /**
     * 下拉刷新
     */
    @Override public void onRefresh() {
        //为了获取 刷新的对应的  人物内的更新的动态
        if (mDynamicUtil == null) {
            // A null DynamicUtil means no class list was accepted, so there is nothing to load and
            // the spinner is stopped here.
            mSwipeRefresh.setRefreshing(false);
            return;
        }
        // Goes through requestData, which queries the role again only while it is still blank.
        requestData();
    }

    /**
     * 初始化 插入更新 动态
     */
    public void initDynamicInsert() {
        // The first call creates DynamicUtil bound to this fragment and the callback; later calls,
        // from setClasses, only swap in the rebuilt filterUse.
        if (mDynamicUtil == null) {
            mDynamicUtil = DynamicUtil.get(this, filterUse,mLoadInsertDataBack);
        } else {
            mDynamicUtil.setFilter(filterUse);
        }
    }

    DynamicUtil.loadInsertDataBack mLoadInsertDataBack = new DynamicUtil.loadInsertDataBack() {

        @Override public void loadInsertData(List<IContent> insertDatas, long newestTimestamp) {

            // isFragmentAttached returns true when the fragment is detached, so results arriving
            // then are dropped.
            if (isFragmentAttached()){
                return;
            }

            // A positive timestamp replaces newestTimestamp, so the next loadInsertData call
            // starts from it.
            if (newestTimestamp > 0) {
                DynamicMainFragment.this.newestTimestamp = newestTimestamp;
            }
            if (insertDatas != null && insertDatas.size() > 0) {
                // Items go in at index 0: two new items push the former first item to index 2.
                data.addAll(0, insertDatas);
                notifyItemRangeInserted(data, 0, insertDatas.size());
            }
        }
    };

    /**
     * Ignores positionStart and itemCount and redraws the whole list; the list is assigned only
     * when an adapter exists.
     */
    public void notifyItemRangeInserted(List data, int positionStart, int itemCount) {
        if (mAdapter != null) {
            this.data = data;
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isFragmentAttached(){
        // Returns true when the fragment is not added or has no activity, and logs it; callers
        // bail out on true.
        if (isAdded() && getActivity() != null) {
            return false;
        }else{
            Ln.e("isFragmentAttached:false");
            return true;
        }
    }

    /**
     *  刷新动态时 发送事件
     */
    @ReceiveEvents(name =Events.EVENTS_REFRESH_ELE_DYNAMIC)
    private void events_refresh_ele_dynamic() {
        // Reloads the first page with the current filterUse and role, skipping the role lookup;
        // ignored while detached or before any class filter exists.
        EventBus.clearStickyEvents(Events.EVENTS_REFRESH_ELE_DYNAMIC);
        if (isFragmentAttached() || mDynamicUtil == null) {
            return;
        }
        getListData(true);

    }

    /**
     *  过滤class时 发送事件
     */
    @ReceiveEvents(name =Events.EVENTS_REFRESH_ELE_DYNAMIC_BY_CLASS)
    private void events_refresh_ele_dynamic_by_class(ClassVoFilter classVofilter) {
        EventBus.clearStickyEvents(Events.EVENTS_REFRESH_ELE_DYNAMIC_BY_CLASS);
        if (isFragmentAttached()) {
            return;
        }
        // A null payload is ignored; otherwise the new class list rebuilds the filter and reloads.
        if (classVofilter != null) {
            setClasses(classVofilter.getClasses());
        }
    }



    public void setClasses(ArrayList<String> classes) {

        // Re-runs afterCreate's data steps with the new list. An empty list only shows the empty
        // view, leaving filterUse, DynamicUtil and the held list untouched.
        mClasses =   classes;
        if (!initData(mClasses)) {
            return;
        }
        requestData();
        initDynamicInsert();
    }

    public void setSargMap(HashMap<String, String> sargMap) {
        // Replaces the map outright; role and bizType entries are added back by setMapData on the
        // next requestData.
        this.sargMap = sargMap;
    }
}
