/*
 * Searches chat history messages for the search widget and shows them as one result section.
 * getSearchObservable turns a search condition into an IM SDK search builder, runs the keyword
 * search, and then reworks the returned messages. The builder step sets paging, the server source
 * and an optional single conversation, and adds a filter on group messages. The rework step stores
 * the next server offset back into the condition's extra bundle and rewrites chatter URIs. The
 * condition is kept in a field, so binding and the section header read the same extras and see
 * defaults until a search has been requested.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.search_v2.search_widget_provider.view.SearchMessageItemView;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.Observable;
import rx.functions.Func1;

public class HisMsgProvider implements ISearchProvider<ISearchedMessage>, ISearchProviderConfig {
    /**
     * Source code handed to the widget by getSearchSourceCode to identify this provider.
     */
    public static final String HIS_MSG_PROVIDER = "im_chat";

    /**
     * 限定搜索的会话id:String
     */
    public static final String KEY_CONVID = "convId";

    /**
     * 设置对话聊天窗口Uri
     */
    public static final String KEY_CONV_CHATURI = "chatterUri";

    /**
     * headTip:CharSequence
     */
    public static final String KEY_HEAD_TIP = "headTip";

    /**
     * 网络搜索偏移
     */
    public static final String KEY_SEARCH_FROM_NET_OFFSET = "searchOffset";

    /**
     * Last condition given to getSearchObservable, read by onBindViewHolder and
     * getSectionHeaderString; null until the first search is requested.
     */
    private ISearchCondition mSearchCondition;

    @Override
    public Observable<List<ISearchedMessage>> getSearchObservable(final ISearchCondition searchCondition) {
        // Stored before the chain is subscribed, so views bound afterwards use this search's
        // condition.
        mSearchCondition = searchCondition;
        return Observable.just(searchCondition)
                .map(new Func1<ISearchCondition, IMessageSearchBuilder>() {
                    @Override
                    public IMessageSearchBuilder call(ISearchCondition searchCondition) {
                        // The builder starts from the widget's page offset and count; the extra
                        // bundle below may replace that offset.
                        IMessageSearchBuilder builder = _IMManager.instance.getSearchBuilder().offset(searchCondition.getOffset()).limit(searchCondition.getCount());
                        // Only NET mode forces the server source; other modes leave the builder's
                        // default source.
                        if (searchCondition.getSearchMode() == SearchMode.NET) {
                            builder = builder.fromServer();
                        }
                        Bundle searchBundle = searchCondition.getExtraParams();
                        if (null != searchBundle) {
                            // A conversation id in the extras narrows the search to that one
                            // conversation.
                            if (searchBundle.containsKey(KEY_CONVID)) {
                                String convId = searchBundle.getString(KEY_CONVID);
                                builder = builder.inConversation(convId);
                            }

                            // For later pages, an offset saved from an earlier server result
                            // replaces the widget's offset. On the first page (offset 0) the
                            // widget offset is kept, so a new search starts from the beginning.
                            if (searchCondition.getOffset() != 0 && searchBundle.containsKey(KEY_SEARCH_FROM_NET_OFFSET)) {
                                builder = builder.offset(searchBundle.getLong(KEY_SEARCH_FROM_NET_OFFSET));
                            }

                        }
                        builder = builder.filter(new IMessageSearchFilter() {
                            @Override
                            public boolean isValid(ISearchedMessage message) {
                                // Group messages pass only when the group is known locally and its
                                // message policy is not Burn; every other message passes. For
                                // group messages the chatter URI is parsed as the numeric group
                                // id.
                                if (message.getEntityGroupType() == EntityGroupType.GROUP) {
                                    Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(message.getChatterUri()));
                                    if (null == group) {
                                        return false;
                                    }

                                    if (group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        });
                        return builder;
                    }
                }).flatMap(new Func1<IMessageSearchBuilder, Observable<ISearchResult>>() {
                    @Override
                    public Observable<ISearchResult> call(IMessageSearchBuilder builder) {
                        // Runs the keyword search; flatMap lets the SDK's own observable deliver
                        // the result.
                        return builder.search(searchCondition.getKeyword());
                    }
                }).map(new Func1<ISearchResult, List<ISearchedMessage>>() {
                    @Override
                    public List<ISearchedMessage> call(ISearchResult result) {
                        // Keeps the server paging position in the condition's extras for the next
                        // page. When the SDK reports offset 0, the saved value grows by the number
                        // of messages returned, e.g. saved 20 plus 10 messages gives 30. When it
                        // reports a nonzero offset, that offset is stored directly.
                        if (searchCondition.getSearchMode() == SearchMode.NET) {
                            if (result.getOffset() == 0) {
                                if (result.getSearchedMessageList().size() != 0) {
                                    long offset = searchCondition.getExtraParams().getLong(KEY_SEARCH_FROM_NET_OFFSET, 0);
                                    long newOffset = offset + result.getSearchedMessageList().size();
                                    searchCondition.getExtraParams().putLong(KEY_SEARCH_FROM_NET_OFFSET, newOffset);
                                }
                            } else {
                                searchCondition.getExtraParams().putLong(KEY_SEARCH_FROM_NET_OFFSET, result.getOffset());
                            }
                        }

                        // A message from the server whose conversation id maps to a local group
                        // becomes a GROUP message, with the group id as its chatter URI. Messages
                        // with no local group keep their values.
                        for (ISearchedMessage historyMessage : result.getSearchedMessageList()) {
                            if (historyMessage.isFromServer()) {
                                Group group = MyGroups.INSTANCE.getGroupByConversationId(historyMessage.getConversationId());
                                if (null == group) {
                                    continue;
                                }
                                historyMessage.setEntityGroupType(EntityGroupType.GROUP);
                                historyMessage.setChatterUri(group.getGid() + "");
                            }
                        }

                        // A chatter URI in the extras overrides the URI of every returned message,
                        // including those just set from a group. An empty or missing value leaves
                        // the messages unchanged.
                        String chatterUri = null;

                        Bundle bundle = searchCondition.getExtraParams();
                        if (bundle != null && bundle.containsKey(KEY_CONV_CHATURI)) {
                            chatterUri = bundle.getString(KEY_CONV_CHATURI);
                        }

                        if (!TextUtils.isEmpty(chatterUri)) {
                            for (ISearchedMessage messig : result.getSearchedMessageList()) {
                                messig.setChatterUri(chatterUri);
                            }
                        }

                        // The list modified in place above is returned, so the views receive the
                        // rewritten messages.
                        return result.getSearchedMessageList();
                    }
                });
    }

    @Override
    public int getItemViewType(ISearchedMessage smod) {
        // All history items share one view type.
        return 0;
    }

    @Override
    public int getDefaultSectionItemCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        // The footer uses a string resource, while the header text comes from
        // getSectionHeaderString.
        return R.string.im_chat_view_more_hisory_message;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String searchSource) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root is cast to SearchMessageItemView, so the layout must inflate that view
        // type; the holder comes from the view rather than being built here.
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_layout_searchwidget_hismg_item
                        , parent, false);
        SearchMessageItemView chatMessageView = (SearchMessageItemView) convertView;
        return chatMessageView.getHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ISearchedMessage messageSearchDataModel) {
        // Holders of any other type are ignored; a matching holder also receives the last stored
        // search condition.
        if (holder instanceof SearchMessageItemView.ViewHolder) {
            ((SearchMessageItemView.ViewHolder) holder).setData(messageSearchDataModel, mSearchCondition);
        } else {
            return;
        }
    }


    @Override
    public String getSearchSourceCode() {
        return HIS_MSG_PROVIDER;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only SearchMessageItemView holders get the recycle callback.
        if (holder instanceof SearchMessageItemView.ViewHolder) {
            ((SearchMessageItemView.ViewHolder) holder).onViewRecyled();
        } else {
            return;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public SearchMode getSearchMode() {
        // When cloud message search is supported the mode widens to ALL; otherwise searches stay
        // LOCAL.
        return CompPage_Chat.isSupportCloudMsgSearch() ? SearchMode.ALL : SearchMode.LOCAL;
    }

    @Override
    public CharSequence getSectionHeaderString(Context context) {
        ParamUtils.checkNotNull(context, "context == null.");
        // The history-message string is the default header. A KEY_HEAD_TIP entry in the last
        // condition's extras replaces it, and the default is used when there is no stored
        // condition or no bundle.
        String defHeadTitle = context.getString(R.string.im_chat_hisory_message);
        if (mSearchCondition == null) {
            return defHeadTitle;
        } else {
            Bundle bundle = mSearchCondition.getExtraParams();
            if (bundle == null) {
                return defHeadTitle;
            } else if (!bundle.containsKey(KEY_HEAD_TIP)) {
                return defHeadTitle;
            }
            return bundle.getCharSequence(KEY_HEAD_TIP);
        }
    }

    @Override
    public String getSectionFooterString(Context context) {
        return null;
    }

}
