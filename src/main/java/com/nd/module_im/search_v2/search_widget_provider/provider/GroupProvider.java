/*
 * Searches groups locally under the "im_group" code and opens the chosen group's chat. Searching
 * goes through BaseContactProvider with a fresh GroupType but is limited to the first page.
 * Tapping either the row or the avatar checks the group in the contact cache first; a cache error
 * shows a "group does not exist" toast, and success hands the numeric gid to jumpToGroupChatUI.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.GroupType;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Subscriber;

public class GroupProvider extends BaseContactProvider {
    public static final String GROUP_PROVIDER = "im_group";

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        // Only the first page is searched; any later offset gets an empty list at once, so the
        // Searcher never pages.
        if (searchCondition.getOffset() > 0) {
            return Observable.just(new ArrayList<SearchResult>());
        } else {
            return super.getSearchObservable(searchCondition);
        }
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_group;
    }

    @Override
    public String getSearchSourceCode() {
        return GROUP_PROVIDER;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    @Override
    public int getSectionFooterStringResId() {
        // Unlike the agent section, groups report a view-more footer string id.
        return R.string.im_chat_view_more_group;
    }

    @Override
    public int getItemViewType(SearchResult searchResult) {
        return 0;
    }

    @Override
    protected ISearchType getSearchType() {
        // A new GroupType per call; the base builds one for every new Searcher.
        return new GroupType(null);
    }


    @Override
    void onAvatarClick(@NonNull final View view, @NonNull SearchResult searchResult) {
        final GroupResult groupResult = (GroupResult) searchResult;

        // The cache lookup only confirms the group can be fetched; its value is unused and
        // navigation works from the gid alone.
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP).get(groupResult.getGid()).subscribe(new Subscriber<CacheValue<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //可能群组已经不存在了
                ToastUtils.display(view.getContext(), R.string.im_chat_group_is_not_exist);
            }

            @Override
            public void onNext(CacheValue<Object> cacheValue) {
                // Long.parseLong throws NumberFormatException for a gid that is not a decimal
                // number.
                jumpToGroupChatUI(view.getContext(), Long.parseLong(groupResult.getGid()));
            }
        });
    }


    @Override
    void onSearchResultClick(@NonNull final View view, @NonNull SearchResult searchResult) {
        // Row taps follow the same path as avatar taps.
        final GroupResult groupResult = (GroupResult) searchResult;

        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP).get(groupResult.getGid()).subscribe(new Subscriber<CacheValue<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //可能群组已经不存在了
                ToastUtils.display(view.getContext(), R.string.im_chat_group_is_not_exist);
            }

            @Override
            public void onNext(CacheValue<Object> cacheValue) {
                jumpToGroupChatUI(view.getContext(), Long.parseLong(groupResult.getGid()));
            }
        });
    }


    protected void jumpToGroupChatUI(Context context, long gid) {
        // A model from GroupModelFactory wins; otherwise the locally stored group is wrapped in a
        // NormalGroupModel, and with neither the user gets the same not-exist toast.
        IGroupModel groupModel = GroupModelFactory.getInstance().getModel(gid);
        if (groupModel != null) {
            groupModel.enterChatUI(context);
        } else {
            Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
            if (group == null) {
                ToastUtils.display(context, R.string.im_chat_group_is_not_exist);
                return;
            }
            new NormalGroupModel(group).enterChatUI(context);
        }
    }

}
