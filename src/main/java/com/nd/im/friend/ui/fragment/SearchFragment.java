/*
 * Shows user search results for a key handed to search(), using a presenter built from the
 * provider passed to newInstance. search() puts the fragment in its loading state and asks the
 * presenter. The presenter reports back through onSearchSucs or onSearchFaild, which fill the
 * adapter and switch visibility through show. Each result row embeds a user-info group view in its
 * container, created on first bind and rebound afterwards. Clicks go to the host activity when it
 * implements SearchCallback.
 */
package com.nd.im.friend.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.im.friend.ui.presenter.ISearchPresenter;
import com.nd.im.friend.ui.presenter.ISearchProvider;
import com.nd.im.friend.ui.presenter.SearchResult;
import com.nd.im.friend.ui.presenter.impl.SearchPresenter;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements ISearchPresenter.IView {

    private ISearchPresenter mPresenter;
    private ProgressBar mPb;
    private RecyclerView mRvSearchResult;
    private TextView mTvEmpty;
    private LinearLayoutManager mLayoutManager;

    private SearchresultAdapter mAdapter;
    private ISearchProvider mProvider;


    /**
     * The provider is kept in a field rather than in the arguments bundle, and the presenter is
     * built from it in onViewCreated.
     */
    public static SearchFragment newInstance(ISearchProvider provider) {
        SearchFragment fragment = new SearchFragment();
        fragment.mProvider = provider;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_friend_fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The presenter exists only from here on, so search() must not be called before the view
        // is created.
        mPresenter = new SearchPresenter(this, mProvider);


        mPb = view.findViewById(R.id.pb);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mRvSearchResult = view.findViewById(R.id.rvSearchResult);

        mLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);
        // Lets the layout manager hand its child views back to the recycler when the list is
        // detached.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRvSearchResult.setLayoutManager(mLayoutManager);
        mAdapter = new SearchresultAdapter();
        mRvSearchResult.setAdapter(mAdapter);
    }

    public void search(String key){
        // A null or empty key does nothing, leaving the earlier results and visibility untouched.
        if (TextUtils.isEmpty(key)){
            return;
        }
        show(true, false, false);
        mPresenter.search(key);
    }

    @Override
    public void onSearchSucs(List<SearchResult> results) {

        // No results clears the adapter and shows only the empty text; otherwise the results
        // replace the old ones and only the list is shown.
        if (results == null || results.isEmpty()){
            mAdapter.clear();
            show(false, true, false);
        }else {
            mAdapter.setData(results);
            show(false, false, true);
        }
    }

    @Override
    public void onSearchFaild(Throwable throwable) {
        // A failure looks the same as no results, but the adapter keeps its old data hidden behind
        // the GONE list.
        show(false, true, false);
    }

    /**
     * Each flag drives one view independently; callers pass exactly one true, giving loading,
     * empty or results.
     */
    private void show(boolean isLoading, boolean isEmpty, boolean hasResults){
        if (isLoading){
            mPb.setVisibility(View.VISIBLE);
        }else {
            mPb.setVisibility(View.GONE);
        }

        if (isEmpty){
            mTvEmpty.setVisibility(View.VISIBLE);
        }else {
            mTvEmpty.setVisibility(View.GONE);
        }

        if (hasResults){
            mRvSearchResult.setVisibility(View.VISIBLE);
        }else {
            mRvSearchResult.setVisibility(View.GONE);
        }
    }


    /**
     * Overridable item layout; it must still contain the container and ivImage ids that
     * SearchViewHolder looks up.
     */
    protected View inflateItemView(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(R.layout.im_friend_search_item_userinfo, parent, false);
    }


    private class SearchresultAdapter extends  RecyclerView.Adapter<SearchViewHolder>
            implements View.OnClickListener{
        private ArrayList<SearchResult> mResults;

        public SearchresultAdapter() {
            this.mResults = new ArrayList<>();
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflateItemView(parent);
            // One adapter instance handles every row click; the row's SearchResult comes from the
            // tag set in onBindViewHolder.
            view.setOnClickListener(this);

            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            SearchResult data = mResults.get(position);
            IUser user = data.user;

            FrameLayout container =  holder.container;
            // Each bind builds a fresh group request for the row's uid, with the fixed view type
            // and component id shown and the user-info config as extra parameter.
            UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();

            IGroupViewManager manager =
                    UserInfoGroupDagger.instance.getUserInfoGroupCmp()
                            .manager();
            IGroupRequestFactory paramsFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp()
                    .getDefaultParamsFactory();
            GroupRequestBuilder builder1 = paramsFactory.obtainGroupRequestBuilder();
            builder1.setDefaultViewType(6);
            builder1.setComponentId("A01");
            builder1.setUid(user.getUid());
            builder1.setExtraParam(builder.build());
            builder1.setContext(container.getContext());


            // Only a non-empty display name from the org adapter is set as the default nickname;
            // otherwise the request keeps the factory's default.
            String nickName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
            if (!TextUtils.isEmpty(nickName)){
                DefaultNicknameBuilder nameBuilder = paramsFactory.obtainNameBuilder();
                nameBuilder.setNickname(nickName);
                builder1.setDefaultNicknameBuilder(nameBuilder);
            }

            // A null tag means a new holder, so a group view is created, added to the container
            // and kept in its tag. A recycled holder instead rebinds that stored view, so each
            // container holds exactly one group view.
            if (container.getTag() == null){
                IUserInfoGroupView  singleView = manager.getGroupView(builder1);
                container.addView(singleView.getView(), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                container.setTag(singleView);
            }else {
                builder1.setRecycleUIV((IUserInfoGroupView) container.getTag());
                manager.bindGroupView(builder1);
            }

            // Stores the result on the row for onClick.
            holder.itemView.setTag(data);
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        public void clear(){
            mResults.clear();
            notifyDataSetChanged();
        }

        /**
         * The incoming list is copied into this adapter's own list, so later changes to the
         * caller's list do not reach it.
         */
        public void setData(List<SearchResult> results){
            mResults.clear();
            mResults.addAll(results);
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            // The fragment's arguments are forwarded unchanged, and only the host activity is
            // checked for SearchCallback.
            SearchResult result = (SearchResult) view.getTag();
            Bundle bundle = SearchFragment.this.getArguments();
            if (getActivity() instanceof  SearchCallback){
                ((SearchCallback)getActivity()).onItemClick(view, result, bundle);
            }
        }
    }


    private class SearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public FrameLayout container;
        public SearchViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.avatar = itemView.findViewById(R.id.ivImage);
        }
    }


    /**
     * Receives the clicked row, its SearchResult and the fragment's arguments; FriendsNewFragment
     * implements it to open a chat or return the pick.
     */
    public interface SearchCallback{
        void onItemClick(View itemView, SearchResult result, Bundle bundle);
    }


}
