/*
 * Search results screen: the fragment builds a presenter from the serializable search type in its
 * arguments, passes queries to it, and shows each result the presenter pushes back through the
 * ISearchPresenter.View callbacks. Results appear in a RecyclerView wrapped by an endless-loading
 * adapter. A new search clears the list and turns paging off, and reaching the threshold calls
 * searchMore. When virtual organisations apply, an app bar shows the org that scopes the search;
 * switching it through the picker's activity result updates the shared org adapter and reruns the
 * search. Item clicks go first to the search type, then to a hosting activity that implements
 * SearchCallback.
 */
package com.nd.module_im.search_v2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.NodeType;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.common.adapter.EndlessLoadingAdapter;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.widget.SimpleDividerItemDecoration;
import com.nd.module_im.im.widget.recyclerview.EndlessAdapter;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.presenter.ISearchPresenter;
import com.nd.module_im.search_v2.presenter.impl.SearchPresenterImpl;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.type.PersonType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SearchFragment extends BaseIMFragment implements View.OnClickListener, ISearchPresenter.View {

    /**
     * Key under which the search type is kept, both in the fragment arguments and in the saved
     * instance state.
     */
    protected static final String PARAM_SEARCH_TYPE = "searchtype";
    /**
     * Optional boolean argument: when absent or true the org bar may be shown, and when false
     * initVOrg removes it.
     */
    protected static final String PARAM_SHOW_VORG = "show_vorg";
    /**
     * Cached from the arguments in setArguments and restored from saved state in onViewCreated; it
     * is handed to the presenter and asked first on every item click.
     */
    private ISearchType mSearchType;
    private ISearchPresenter mPresenter;

    //view
    private TextView mTvEmpty;
    private View mPb;
    /**
     * Wraps mAdapter and adds the loading footer and the threshold callback that drives paging.
     */
    private EndlessLoadingAdapter mRecyclerViewAdapter;
    protected SearchresultAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Attached only in onViewCreated, so a listener passed to setOnScrollListener after the view
     * exists is not added to the current list.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    private RecyclerView mRvSearchResult;
    /**
     * Set to null by initVOrg when the org bar is removed; initSearchHead uses that null as its
     * signal to do nothing.
     */
    private TextView mTvCurrentOrg;
    private AppBarLayout mAppBarLayout;

    public static SearchFragment newInstance(ISearchType searchType){
        return newInstance(searchType, null);
    }
    /**
     * A null args gets a fresh Bundle; a non-null one is changed in place to carry the search
     * type, so the caller's bundle ends up holding it too.
     */
    public static SearchFragment newInstance(ISearchType searchType, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(PARAM_SEARCH_TYPE, searchType);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The search type is read as soon as arguments are set, so any bundle given here must be
     * non-null (a null args throws NullPointerException) and should carry PARAM_SEARCH_TYPE.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mSearchType = (ISearchType) args.getSerializable(PARAM_SEARCH_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_chat_fragment_search_v2, container, false);
    }

    /**
     * The search type is saved so that onViewCreated can restore it when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PARAM_SEARCH_TYPE, mSearchType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            mSearchType = (ISearchType) savedInstanceState.getSerializable(PARAM_SEARCH_TYPE);
        }
        // A presenter is built on every view creation; the previous one is destroyed first so it
        // no longer reports into the discarded views.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        mPresenter = new SearchPresenterImpl(this, mSearchType);

        mPb = view.findViewById(R.id.pb);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mRvSearchResult = (RecyclerView) view.findViewById(R.id.rvSearchResult);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_org);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRvSearchResult.setLayoutManager(mLayoutManager);
        mRvSearchResult.addItemDecoration(new SimpleDividerItemDecoration(getResources()));

        mTvCurrentOrg = (TextView) view.findViewById(R.id.tvCurrentOrg);
        mTvCurrentOrg.setOnClickListener(this);

        mAdapter = new SearchresultAdapter();
        mRecyclerViewAdapter = new EndlessLoadingAdapter(mAdapter);
        // Paging starts off; only searchComplete or searchMoreComplete with hasMore set turns it
        // on.
        mRecyclerViewAdapter.setEndlessEnabled(false);
        mRecyclerViewAdapter.setEndlessThreshold(10);
        mRecyclerViewAdapter.setOnEndlessListener(new EndlessAdapter.OnEndlessListener() {
            @Override
            public void onReachThreshold() {
                // The callback can fire after the fragment is detached; the isAdded check stops a
                // search-more request and loading footer in that state.
                if (isAdded()){
                    mPresenter.searchMore();
                    mRecyclerViewAdapter.showLoadingView();
                }
            }
        });

        // The scroll listener must have been set before this point to be attached.
        if (mScrollListener != null) {
            mRvSearchResult.addOnScrollListener(mScrollListener);
        }
        mRvSearchResult.setAdapter(mRecyclerViewAdapter);
        // Runs last because it either removes mAppBarLayout or asks the presenter for the current
        // org, and both need the views found above.
        initVOrg();
    }



    public void search(String query) {
        search(query, false);
    }

    /**
     * Clears old rows, hides the list for an empty query, and turns paging off before the
     * presenter starts, so a stale list cannot trigger searchMore; add is passed to the presenter
     * unchanged.
     */
    public void search(String query, boolean add) {
        EventAspect.triggerEvent("IM_choose_member", "搜索");
        mAdapter.clear();
        mRvSearchResult.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        mRecyclerViewAdapter.hideLoadingView();
        mRecyclerViewAdapter.setEndlessEnabled(false);
        mPresenter.search(query, add);
    }


    @Override
    public void addResultToView(SearchResult result) {
        mAdapter.addResult(result);
        if (mPb.getVisibility() == View.VISIBLE) {
            mPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchError(Throwable e) {
        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        mRecyclerViewAdapter.setEndlessEnabled(false);
        mRecyclerViewAdapter.hideLoadingView();
        mPb.setVisibility(View.GONE);
        if (mAdapter.getItemCount() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchComplete(boolean hasMore) {
        EventAspect.triggerEvent("IM_choose_member", "搜索成功");
        mRecyclerViewAdapter.setEndlessEnabled(hasMore);
        mPb.setVisibility(View.GONE);
        mRecyclerViewAdapter.hideLoadingView();
        mRecyclerViewAdapter.onNext();
        if (mAdapter.getItemCount() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchMoreComplete(boolean hasMore) {
            mRecyclerViewAdapter.setEndlessEnabled(hasMore);
            mRecyclerViewAdapter.hideLoadingView();
            mRecyclerViewAdapter.onNext();

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showProgress() {
        mAdapter.clear();
        mRecyclerViewAdapter.hideLoadingView();
        mPb.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
        mRecyclerViewAdapter.hideLoadingView();

    }

    @Override
    public void searchEmpty() {
        mPb.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mAdapter.clear();
        mRecyclerViewAdapter.hideLoadingView();
        mRecyclerViewAdapter.setEndlessEnabled(false);
    }
    @Override
    public void onGetCurrOrgSucs(INode org) {
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().setSearchOrg(org.getNodeId(), org.getNodeName());
        setCurrentOrgName(org);
    }

    /**
     * Keeps results in arrival order; every add or clear calls notifyDataSetChanged, so all rows
     * are rebound each time.
     */
    private class SearchresultAdapter extends RecyclerView.Adapter<SearchViewHolder> implements View.OnClickListener {

        private ArrayList<SearchResult> mResults = new ArrayList<>();

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflateItemView(parent);
            // One listener serves every row; it finds its result through the view tag set in
            // onBindViewHolder.
            view.setOnClickListener(this);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SearchViewHolder holder, int position) {
            final SearchResult result = mResults.get(position);

            // A recycled holder may still be waiting on the title of an earlier result; cancelling
            // it stops a late emission from overwriting this row.
            if (holder.getMainTitleSub != null && !holder.getMainTitleSub.isUnsubscribed()){
                holder.getMainTitleSub.unsubscribe();
            }

            // The title arrives asynchronously; errors are ignored, so on failure the row keeps
            // whatever text it showed before.
            holder.getMainTitleSub = result.getMainTitleObservable(getContext())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            holder.tvMainTitle.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
            result.setAvatar(holder.ivAvatar);
            // The subtitle is filled and shown only while the org tree is visible, otherwise it is
            // hidden.
            if (CompPage_OrgTree.getOrgTreeVisable()) {
                result.setSubTitle(holder.tvSubtitle);
                holder.tvSubtitle.setVisibility(View.VISIBLE);
            }else {
                holder.tvSubtitle.setVisibility(View.GONE);
            }
            // Read back in onClick to find which result was tapped.
            holder.itemView.setTag(result);
            afterBindViewHolder(holder.itemView, result);
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        public void addResult(SearchResult result) {
            mResults.add(result);
            notifyDataSetChanged();
        }

        public void clear() {
            mResults.clear();
            notifyDataSetChanged();
        }

        /**
         * The search type handles the click first; if it returns false and the activity implements
         * SearchCallback, the activity receives the same view, result and fragment arguments,
         * otherwise the click is ignored.
         */
        @Override
        public void onClick(View v) {
            SearchResult result = (SearchResult) v.getTag();

            Bundle bundle = getArguments();
            if (!mSearchType.onClick(v, result, bundle)) {
                if (getActivity() instanceof SearchCallback) {
                    EventAspect.triggerEvent("IM_choose_member", "列表选择");
                    ((SearchCallback) getActivity()).onItemClick(v, result, bundle);
                }
            }

        }

        @Override
        public void onViewRecycled(SearchViewHolder holder) {
            super.onViewRecycled(holder);
            holder.detach();
        }
    }

    /**
     * Subclasses may supply another row layout, but it must contain ivImage, tvItemTitle and
     * tvItemSubTitle, which SearchViewHolder looks up.
     */
    protected View inflateItemView(ViewGroup parent) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.common_list_item_vertical, parent, false);
    }


    /**
     * Empty hook run at the end of every bind, including the rebinds from notifySelecteState.
     */
    protected void afterBindViewHolder(View view, SearchResult result) {

    }

    /**
     * Implemented by the hosting activity to receive item clicks the search type did not handle.
     */
    public static interface SearchCallback {
        void onItemClick(View view, SearchResult result, Bundle bundle);
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvMainTitle;
        public TextView tvSubtitle;
        /**
         * Subscription from the latest bind; cancelled on rebind and in detach.
         */
        public Subscription getMainTitleSub;
        public SearchViewHolder(View view) {
            super(view);
            ivAvatar = (ImageView) view.findViewById(R.id.ivImage);
            tvMainTitle = (TextView) view.findViewById(R.id.tvItemTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvItemSubTitle);
        }


        public void detach() {
            if (getMainTitleSub != null && !getMainTitleSub.isUnsubscribed()) {
                getMainTitleSub.unsubscribe();
            }
        }

    }

    /**
     * Tears down the presenter created in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }
    /**
     * The org bar stays only if all conditions hold, including PARAM_SHOW_VORG being absent or
     * true; otherwise the bar is removed from the coordinator layout and mTvCurrentOrg is nulled.
     */
    private void initVOrg(){
        Bundle bundle = getArguments();
        if (IMComConfig.getVOrgListVisible() &&
                mSearchType instanceof PersonType &&
                getActivity() instanceof SwitchVOrgCallback &&
                (bundle == null || !bundle.containsKey(PARAM_SHOW_VORG) || bundle.getBoolean(PARAM_SHOW_VORG)) && !CompPage_OrgTree.isSearchUserFromWholeVOrg()
                && CompPage_OrgTree.isSupportVOrg()) {
            // The answer comes back through onGetCurrOrgSucs.
            mPresenter.getCurrOrg();
        }else {
            ((ViewGroup)(getView().findViewById(R.id.coorLayout))).removeView(mAppBarLayout);
            mTvCurrentOrg = null;
        }
    }

    private void setCurrentOrgName(INode org) {
        // Masks off alpha and formats the remaining RGB as six hex digits, e.g. 0xFF3366CC becomes
        // "#3366CC"; the colour and org name fill the string resource, which is parsed as HTML.
        String colorStr = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.chat_search_current_org_color)));
        IOrgTreeAdapter ucOrgAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        mTvCurrentOrg.setText(Html.fromHtml(getString(R.string.im_chat_current_org, colorStr, ucOrgAdapter.getOrgName(org)))
                , TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        // Opens the org picker; its answer returns to onActivityResult under REQUEST_SWITCH_ORG.
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelVOrg(this, REQUEST_SWITCH_ORG, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SWITCH_ORG && resultCode == Activity.RESULT_OK) {
            final IOrgTreeAdapter ucOrgAdapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
            INode currentOrgNode = null;
            try {
                Serializable orgSerializable = data.getSerializableExtra("SEL_VORG_RESULT_KEY_ORG");
                currentOrgNode = ucOrgAdapter.getOrgNodeFromSerial(orgSerializable);

                setCurrentOrgName(currentOrgNode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (currentOrgNode == null) {
                final String orgName = data.getStringExtra("SEL_VORG_RESULT_KEY_ORG_NAME");
                final long orgId = data.getLongExtra("SEL_VORG_RESULT_KEY_ORG_ID", 0);
                // A missing id reads as 0, so 0 means there is no usable org; the method returns
                // without changing the org or searching again.
                if (orgId == 0) {
                    return;
                }
                // Minimal org node built from the extras: type Org, empty extra info and an empty
                // info stream.
                currentOrgNode = new INode() {
                    @Override
                    public long getNodeId() {
                        return orgId;
                    }

                    @Override
                    public String getNodeName() {
                        return orgName;
                    }

                    @Override
                    public NodeType getNodeType() {
                        return NodeType.Org;
                    }

                    @Override
                    public Map<String, Object> getExInfo() {
                        return new HashMap<>();
                    }

                    @Override
                    public Observable<Map<String, Object>> getExInfoObs() {
                        return Observable.empty();
                    }
                };
                setCurrentOrgName(currentOrgNode);
            }
            ucOrgAdapter.setSearchOrg(currentOrgNode.getNodeId(), currentOrgNode.getNodeName());
            mPresenter.research();
        }
    }

    /**
     * Resets the shared adapter's search org so the org chosen here does not stay set after this
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().resetSearchOrg();
    }

    /**
     * Does nothing when the org bar was removed; otherwise it collapses the bar without animation,
     * then expands it with animation while the query field has focus and collapses it when focus
     * leaves.
     */
    public void initSearchHead(SearchView searchView) {
        if (mTvCurrentOrg == null) {
            return;
        }
        mAppBarLayout.setExpanded(false, false);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mAppBarLayout.setExpanded(hasFocus, hasFocus);
            }
        });
    }

    /**
     * Like the one-argument version, but the bar's first expanded state and its animation both
     * follow isFirst.
     */
    public void initSearchHead(SearchView searchView,boolean isFirst){
        if (mTvCurrentOrg == null){
            return;
        }
        mAppBarLayout.setExpanded(isFirst,isFirst);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mAppBarLayout.setExpanded(hasFocus,hasFocus);
            }
        });
    }

    private int measureOrgText() {
        int specWidth = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.AT_MOST);
        int speHeight = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        mTvCurrentOrg.measure(specWidth, speHeight);
        return mTvCurrentOrg.getMeasuredHeight();
    }

    /**
     * Rebinds every row so afterBindViewHolder can redraw any state kept outside the result list.
     */
    public void notifySelecteState() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the view is created to take effect.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Marker interface; the hosting activity must implement it for the org bar to be shown.
     */
    public interface SwitchVOrgCallback {

    }

    /**
     * Request code that pairs the org picker launch in onClick with its result in
     * onActivityResult.
     */
    public static final int REQUEST_SWITCH_ORG = 0x0101;
}
