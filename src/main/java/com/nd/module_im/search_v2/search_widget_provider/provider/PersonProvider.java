/*
 * Contact search section built on BaseContactProvider with a PersonType. It trims the results,
 * renders each contact through the user-info group view component, and opens a one-to-one chat on
 * tap. When the widget asks for exactly 7 items and recent-contact filtering is not turned off in
 * the extras, results equal to any of up to three matching recent contacts are removed. Binding
 * creates one user-info view per container, keeps it as the container's tag, and reuses it on
 * later binds.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.RecentSearchProvider;
import com.nd.module_im.search_v2.recent.PersonRecentTypeSearcher;
import com.nd.module_im.search_v2.search_widget_provider.holder.SearchHolder_UserInfo;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.type.PersonType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 搜索联系人功能
 */
public class PersonProvider extends BaseContactProvider implements ISearchProviderConfig {
    /**
     * Source code handed to the widget by getSearchSourceCode.
     */
    public static final String PERSON_PROVIDER = "im_" + "contact";
    /**
     * Number of items in the default section, returned by getDefaultSectionItemCount.
     */
    private static final int SECTION_COUNT = 3;
    /**
     * 过滤最近联系人
     */
    public static final String NEED_FILTER_RECENT_PERSON = "filterRecent";

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_type_contact;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_contact;
    }


    @Override
    protected ISearchType getSearchType() {
        // Each call creates a new PersonType with a null argument.
        return new PersonType(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_searchwidget_item_userinfo, parent, false);
        return new SearchHolder_UserInfo(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final SearchResult person) {
        if (!(holder instanceof SearchHolder_UserInfo)) {
            return;
        }
        SearchHolder_UserInfo holder1 = (SearchHolder_UserInfo) holder;
        FrameLayout container = holder1.container;

        // The user-info request carries the result key parsed to a long uid, the default config
        // params and the container's context.
        UserInfoCfgParamBuilder mParamsBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        IGroupRequestFactory factory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
        GroupRequestBuilder builder = factory.obtainGroupRequestBuilder();
        builder.setDefaultViewType(6);
        builder.setComponentId("A03");
        builder.setUid(StringUtils.getLong(person.getKey()));
        builder.setExtraParam(mParamsBuilder.build());
        builder.setContext(container.getContext());

        // The cached user's display name from the org adapter takes priority; otherwise a
        // PersonResult's nickname is used. Only a non-empty name is passed on as the default
        // nickname.
        String personName = null;
        if (person instanceof PersonResult) {
            personName = ((PersonResult) person).getNickname();
        }
        IUser user = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER).getFromCache(person.getKey());

        if (user != null) {
            personName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
        }
        if (!TextUtils.isEmpty(personName)) {
            DefaultNicknameBuilder defaultNicknameBuilder = factory.obtainNameBuilder();
            defaultNicknameBuilder.setNickname(personName);
            builder.setDefaultNicknameBuilder(defaultNicknameBuilder);
        }

        // On the first bind of a container, the group view is created, added and stored in the
        // tag. Later binds hand the tagged view to the manager to rebind, so the view is created
        // once per container.
        if (container.getTag() == null) {
            IUserInfoGroupView groupView = manager.getGroupView(builder);
            container.addView(groupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setTag(groupView);
        } else {
            builder.setRecycleUIV((IUserInfoGroupView) container.getTag());
            manager.bindGroupView(builder);
        }

        // Taps on the container go to onSearchResultClick with this result.
        holder1.container.setOnClickListener(view -> onSearchResultClick(view, person));
    }


    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        return super.getSearchObservable(searchCondition)
                .map(new Func1<List<SearchResult>, List<SearchResult>>() {
                    @Override
                    public List<SearchResult> call(List<SearchResult> searchResults) {
                        // Trimming happens only when the requested count is exactly 7; any other
                        // count returns the parent's list unchanged.
                        if (searchCondition.getCount() != 7) {
                            return searchResults;
                        }
                        Bundle bundle = searchCondition.getExtraParams();
                        // Filtering is on by default, both when the bundle is missing and when it
                        // lacks NEED_FILTER_RECENT_PERSON.
                        boolean filterRecent = true;
                        if (null != bundle) {
                            filterRecent = bundle.getBoolean(NEED_FILTER_RECENT_PERSON, true); //是否过滤最近联系人
                            if (!filterRecent) {
                                return searchResults;
                            }
                        }
                        List<SearchResult> recentResults = new ArrayList<>();
                        try {
                            // Up to three recent contacts matching the keyword are fetched. A
                            // failure is printed and treated as no recent contacts, which returns
                            // the list unchanged.
                            recentResults = new RecentSearchProvider<SearchResult>(new PersonRecentTypeSearcher()).search(searchCondition.getKeyword(), 0, 3);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (recentResults.size() == 0) {
                            return searchResults;
                        }

                        // Caps the recent list at three in case the searcher returns more.
                        if (recentResults.size() > 3) {
                            recentResults = recentResults.subList(0, 3);
                        }
                        List<SearchResult> resultList = new ArrayList<>();
                        // Removal relies on SearchResult equality through contains. For example, 7
                        // results of which 2 equal a recent contact leave 5.
                        for (SearchResult searchResult : searchResults) {
                            if (!recentResults.contains(searchResult)) {
                                resultList.add(searchResult);
                            }
                        }
                        return resultList;
                    }
                });
    }

    @Override
    public int getDefaultSectionItemCount() {
        return SECTION_COUNT;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }


    @Override
    public int getItemViewType(SearchResult searchResult) {
        return 0;
    }


    @Override
    public String getSearchSourceCode() {
        return PERSON_PROVIDER;
    }


    @Override
    void onSearchResultClick(View view, SearchResult searchResult) {
        onPersonClick(view, searchResult);
    }

    @Override
    void onAvatarClick(View view, SearchResult searchResult) {

    }

    /**
     * Looks up the P2P conversation for the uid on the IM I/O scheduler, then opens the chat on
     * the main thread.
     */
    protected void onPersonClick(View view, final SearchResult searchResult) {
        // The cast requires the clicked result to be a PersonResult.
        final PersonResult personResult = (PersonResult) searchResult;
        Observable.create(new Observable.OnSubscribe<IConversation>() {
            @Override
            public void call(Subscriber<? super IConversation> subscriber) {
                IConversation conversation = _IMManager.instance.getConversation(String.valueOf(personResult.getUid()), EntityGroupType.P2P);
                subscriber.onNext(conversation);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IConversation>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so a failed lookup opens nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IConversation iConversation) {
                        // A missing conversation gives a null conversation id; the uid and
                        // nickname are still passed on.
                        String conversationId = iConversation != null ? iConversation.getConversationId() : null;
                        ActivityUtil.goChatActivity(view.getContext(), String.valueOf(personResult.getUid()), conversationId, personResult.getNickname(), false);
                    }
                });
    }
}
