/*
 * Supplies the local friend section of the search widget. getSearchObservable runs
 * FriendSearchProvider over the whole friend list and emits the results once, but only for a
 * request at offset 0. Each result row is a SearchHolder_UserInfo whose container hosts a
 * user-info group view: the first bind creates that view and stores it in the container's tag, and
 * later binds reuse the tagged view. Tapping a row looks up the person's P2P conversation off the
 * main thread, then opens the chat screen on the main thread with that conversation id.
 */
package com.nd.module_im.search_v2.provider;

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
import com.nd.module_im.search_v2.search_widget_provider.holder.SearchHolder_UserInfo;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FriendProvider implements ISearchProvider<PersonResult> {

    public static final String PROVIDER_NAME = "im_search_friend_provider";

    @Override
    public Observable<List<PersonResult>> getSearchObservable(final ISearchCondition searchCondition) {
        // The search runs when the observable is subscribed, on whatever scheduler the subscriber
        // chooses, because no subscribeOn is applied here.
        return Observable.create(new Observable.OnSubscribe<List<PersonResult>>() {
            @Override
            public void call(Subscriber<? super List<PersonResult>> subscriber) {
                FriendSearchProvider provider = new FriendSearchProvider();
                // Paging is not supported, so any nonzero offset completes without emitting
                // anything. For example, a request at offset 20 ends the stream at once, and the
                // full list is delivered only for offset 0.
                if (searchCondition.getOffset() != 0) {// 不支持分页
                    subscriber.onCompleted();
                    return;
                }
                // FriendSearchProvider ignores the 0 and -1 arguments and scans every friend. Its
                // result is null when the SDK returns no friend list, and that null is emitted as
                // it is.
                List<PersonResult> results = provider.search(searchCondition.getKeyword(), 0, -1);
                subscriber.onNext(results);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public String getSearchSourceCode() {
        return PROVIDER_NAME;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    @Override
    public int getItemViewType(PersonResult data) {
        // Every row uses the single view type 0, which matches the one layout inflated in
        // onCreateViewHolder.
        return 0;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_searchwidget_item_userinfo, parent, false);
        return new SearchHolder_UserInfo(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final PersonResult data) {
        // Holders of any other type are skipped, so the cast below cannot fail.
        if (!(holder instanceof SearchHolder_UserInfo)) {
            return;
        }
        SearchHolder_UserInfo item = (SearchHolder_UserInfo) holder;
        FrameLayout container = item.container;
        UserInfoCfgParamBuilder cfgParamBuilder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        IGroupRequestFactory factory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
        GroupRequestBuilder groupRequestBuilder = factory.obtainGroupRequestBuilder();
        groupRequestBuilder.setDefaultViewType(6);
        groupRequestBuilder.setComponentId("A01");
        // The uid is parsed from the result key as a long, and it is this uid that the group view
        // shows.
        groupRequestBuilder.setUid(StringUtils.getLong(data.getKey()));
        groupRequestBuilder.setExtraParam(cfgParamBuilder.build());
        groupRequestBuilder.setContext(container.getContext());

        // The display name comes only from the contact cache. If the user is not cached, or the
        // adapter returns an empty name, no default nickname builder is attached to the request.
        String name = null;
        IUser user = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER).getFromCache(data.getKey());
        if (user != null) {
            name = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
        }
        if (!TextUtils.isEmpty(name)) {
            DefaultNicknameBuilder defaultNicknameBuilder = factory.obtainNameBuilder();
            defaultNicknameBuilder.setNickname(name);
            groupRequestBuilder.setDefaultNicknameBuilder(defaultNicknameBuilder);
        }
        // The container's tag holds the group view it hosts. On the first bind the tag is null, so
        // a view is created, added and tagged. When a recycled holder is bound again, the tagged
        // view is passed through setRecycleUIV and rebound for the new uid, so no second child is
        // added.
        if (container.getTag() == null) {
            IUserInfoGroupView userInfoGroupView = manager.getGroupView(groupRequestBuilder);
            container.addView(userInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setTag(userInfoGroupView);
        } else {
            groupRequestBuilder.setRecycleUIV((IUserInfoGroupView) container.getTag());
            manager.bindGroupView(groupRequestBuilder);
        }
        // Each bind sets a new listener that replaces the old one, so a recycled row opens the
        // person it currently shows.
        item.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onPersonClick(v, data);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_type_contact;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    /**
     * The SearchResult is cast to PersonResult, so callers must pass a PersonResult.
     */
    protected void onPersonClick(final View v, SearchResult data) {
        final PersonResult personResult = (PersonResult) data;
        // 查询单聊会话以获取 conversationId
        Observable.create(new Observable.OnSubscribe<IConversation>() {
            @Override
            public void call(Subscriber<? super IConversation> subscriber) {
                // The lookup uses the person's uid as a string, with the P2P type. It runs on the
                // ImComExecutor IO scheduler, and the result is delivered on the main thread so
                // the activity can be started from there.
                IConversation conversation = _IMManager.instance.getConversation(String.valueOf(personResult.getUid()), EntityGroupType.P2P);
                subscriber.onNext(conversation);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IConversation>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IConversation iConversation) {
                        String conversationId = null;
                        // When no conversation is found, conversationId stays null and the chat
                        // screen is still opened with the uid and nickname.
                        if (iConversation != null) {
                            conversationId = iConversation.getConversationId();
                        }
                        ActivityUtil.goChatActivity(v.getContext(),
                                String.valueOf(personResult.getUid()), conversationId,
                                personResult.getNickname(), false);
                    }
                });
    }
}
