/*
 * Supplies the local "recent contacts" section of the search widget. Results come from the base
 * class's search, driven by a RecentType that wraps a PersonRecentTypeSearcher, and only the first
 * page is ever searched. Each row shows a user-info group view inside the holder's FrameLayout,
 * and tapping the row opens a chat with that person. The FrameLayout's tag keeps the group view
 * created on the first bind, so a recycled holder rebinds that view instead of adding another one.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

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
import com.nd.module_im.search_v2.recent.PersonRecentTypeSearcher;
import com.nd.module_im.search_v2.search_widget_provider.holder.SearchHolder_UserInfo;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.type.RecentType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;

/**
 * 最近联系人provider
 */

public class RecentPersonProvider extends BaseContactProvider {
    /**
     * Returned by getSearchSourceCode to identify this provider's results to the search widget.
     */
    public static final String RECENT_PROVIDER = "im_recent";

    @Override
    protected ISearchType getSearchType() {
        // A new RecentType and searcher are built on every call, so no search state is kept
        // between calls.
        return new RecentType<>(new PersonRecentTypeSearcher(), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .im_chat_layout_searchwidget_item_userinfo, parent, false);
        return new SearchHolder_UserInfo(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final SearchResult data) {
        // Holders of any other type are left untouched, so the casts below are always safe.
        if (!(holder instanceof SearchHolder_UserInfo)) {
            return;
        }

        SearchHolder_UserInfo sholder = (SearchHolder_UserInfo) holder;

        FrameLayout frameLayout = sholder.container;
        UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();

        IGroupViewManager groupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        IGroupRequestFactory paramsFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp()
                .getDefaultParamsFactory();
        GroupRequestBuilder groupRequestBuilder = paramsFactory.obtainGroupRequestBuilder();

        //设置参数
        groupRequestBuilder.setDefaultViewType(6);
        groupRequestBuilder.setComponentId("A03");
        // The result key is read as the user id for the group view request.
        groupRequestBuilder.setUid(StringUtils.getLong(data.getKey()));
        groupRequestBuilder.setExtraParam(builder.build());
        groupRequestBuilder.setContext(frameLayout.getContext());

        // The name starts as the result's own nickname when the result is a PersonResult. A cached
        // user's display name then overrides it.
        String displayName = null;

        if (data instanceof PersonResult) {
            displayName = ((PersonResult) data).getNickname();
        }

        final IUser cacheData = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER)
                .getFromCache(data.getKey());

        // On a cache hit the org adapter's display name replaces the search nickname. On a miss
        // the nickname, or null, is kept.
        if (cacheData != null) {
            displayName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(cacheData);
        }

        // With no usable name, no default nickname builder is set and the group view falls back to
        // its own default.
        if (!TextUtils.isEmpty(displayName)) {
            DefaultNicknameBuilder nameBuilder = paramsFactory.obtainNameBuilder();
            nameBuilder.setNickname(displayName);
            groupRequestBuilder.setDefaultNicknameBuilder(nameBuilder);
        }

        // First bind: the tag is null, so a group view is created, added and stored in the tag.
        // Later binds reuse that view via setRecycleUIV. Without this check, every rebind would
        // stack another child in the container.
        if (frameLayout.getTag() == null) {
            IUserInfoGroupView userInfoGroupView = groupViewManager.getGroupView(groupRequestBuilder);
            frameLayout.addView(userInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayout.setTag(userInfoGroupView);
        } else {
            groupRequestBuilder.setRecycleUIV((IUserInfoGroupView) frameLayout.getTag());
            groupViewManager.bindGroupView(groupRequestBuilder);
        }

        // The listener is replaced on every bind, so a recycled row always opens the chat for its
        // current data.
        sholder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchResultClick(v, data);
            }
        });
    }

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition condition) {
        // Recent contacts arrive as a single page. Any later offset gets an empty list, so paging
        // adds nothing.
        if (condition.getOffset() > 0) {
            return Observable.just(new ArrayList<>(0));
        }
        return super.getSearchObservable(condition);
    }

    @Override
    void onSearchResultClick(View v, SearchResult data) {
        // Assumes every result from this provider is a PersonResult. The uid is passed as a string
        // along with the nickname.
        PersonResult result = (PersonResult) data;
        ActivityUtil.goChatActivity(v.getContext(), String.valueOf(result.getUid()), null,
                result.getNickname(), false);
    }

    @Override
    void onAvatarClick(View v, SearchResult data) {

    }

    @Override
    public String getSearchSourceCode() {
        return RECENT_PROVIDER;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_type_usually;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    @Override
    public int getItemViewType(SearchResult searchResult) {
        // There is a single view type, matching the single layout inflated in onCreateViewHolder.
        return 0;
    }
}
