/*
 * Renders one chat-message result in the advanced search. setData fills the avatar, name, optional
 * time and content; the name and content load asynchronously through RxJava subscriptions kept in
 * fields, so a rebind or a recycle can cancel them. When a result groups several matches, the row
 * shows the count and a click opens a stateless search limited to that conversation. For a single
 * match the message is loaded and shown highlighted. A click then resolves the conversation and
 * any agent user off the main thread before opening an agent URL, the chat history or the chat.
 * The nested ViewHolder forwards binding and recycling to the view.
 */
package com.nd.module_im.search_v2.search_widget_provider.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.activity.SwitchAgentUserUrlActivity;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.PspUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.stateless.IStateLessSearchCondition;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 高级搜索 聊天消息item
 */

public class SearchMessageItemView extends RelativeLayout {
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    /**
     * Pending name lookup. It is set back to null on completion or error, so non-null means it may
     * still be running.
     */
    private Subscription mGetNameSub;
    /**
     * Pending message-content load, cleared the same way as the name lookup.
     */
    private Subscription mGetMsgSub;
    /**
     * Pending click handling. While it is non-null, further taps are ignored by dealOnClick.
     */
    private Subscription mClickSub;


    public SearchMessageItemView(Context context) {
        super(context);
    }

    public SearchMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are found only after inflation, so setData must not be called before
        // onFinishInflate.
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    public RecyclerView.ViewHolder getHolder() {
        return new ViewHolder(this);
    }

    /**
     * Cancels outstanding work so a late result for an old item cannot land in a reused view. Only
     * mClickSub is nulled here, because that field gates clicks; the other two are replaced on the
     * next setData.
     */
    public void onViewRecyled() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        if (mGetMsgSub != null) {
            mGetMsgSub.unsubscribe();
        }
        if (mClickSub != null) {
            mClickSub.unsubscribe();
            mClickSub = null;
        }
    }

    public void setData(final ISearchedMessage searchResult, final ISearchCondition condition) {
        // Clears the previous row's listener. A new one is attached only once the match count is
        // known or the message has loaded.
        setOnClickListener(null);

        String chatUri = searchResult.getChatterUri();
        ContactCacheType contactCacheType;
        // Group results use the group cache. Other results derive their cache type from the
        // chatter URI.
        if (searchResult.getEntityGroupType() == EntityGroupType.GROUP) {
            contactCacheType = ContactCacheType.GROUP;
        } else {
            contactCacheType = CommonUtils.getContactCacheTypeFromUri(chatUri);
        }

        Bundle bundle = condition.getExtraParams();
        // A "convId" extra marks a search inside one conversation. gotoLessSearchActivity puts
        // exactly this key, so rows in that scoped search show their time.
        boolean isSearchInCurrentConv = bundle != null && bundle.containsKey("convId");

        if (isSearchInCurrentConv) {
            // The upper 32 bits of the last time are taken as seconds and converted to
            // milliseconds. For example, a value of (1700L << 32) | 9 gives 1700 × 1000 =
            // 1,700,000 ms.
            String timeStr = TimeUtils.getVTLastTime((searchResult.getLastTime() >> 32) * 1000L, false);
            mTvTime.setText(timeStr);
            mTvTime.setVisibility(VISIBLE);
        } else {
            mTvTime.setVisibility(GONE);
        }
        AvatarManger.instance.displayAvatar(searchResult.getEntityGroupType(), chatUri, mIvAvatar, true);

        // Any earlier name lookup for this view is cancelled before the new one starts, so an old
        // name cannot overwrite the new one.
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, chatUri).flatMap
                (new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(final CharSequence charSequence) {
                // For groups, the group icon span is prepended to the display name. The group
                // lookup happens at subscription time inside Observable.create.
                if (searchResult.getEntityGroupType() == EntityGroupType.GROUP) {
                    return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                        @Override
                        public void call(Subscriber<? super CharSequence> subscriber) {
                            Group group = _IMManager.instance.getMyGroups().getGroupByConversationId(searchResult
                                    .getConversationId());
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(GroupUtil.generateGroupIcon(getContext(), group));
                            builder.append(charSequence);

                            subscriber.onNext(builder);
                            subscriber.onCompleted();
                        }
                    });
                } else {
                    return Observable.just(charSequence);
                }
            }
        }).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                mGetNameSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mGetNameSub = null;
            }

            @Override
            public void onNext(CharSequence charSequence) {
                mTvName.setText(charSequence);
            }
        });

        if (mGetMsgSub != null) {
            mGetMsgSub.unsubscribe();
        }

        // With more than one match, no message is loaded. The row shows the count, and a click
        // opens a search limited to this conversation.
        if (searchResult.getMatchCount() > 1) {
            mTvContent.setText(getContext().getString(R.string.im_chat_relative_message, "" + searchResult
                    .getMatchCount()));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoLessSearchActivity(searchResult, condition);
                }
            });
        } else {
            // doOnNext attaches the click listener as soon as the message arrives, so a click
            // always has the message it needs.
            mGetMsgSub = searchResult.getMessage().doOnNext(new Action1<ISDPMessage>() {
                @Override
                public void call(final ISDPMessage isdpMessage) {
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dealOnClick(searchResult, isdpMessage);
                        }
                    });
                }
            }).flatMap(new Func1<ISDPMessage, Observable<String>>() {
                @Override
                public Observable<String> call(ISDPMessage isdpMessage) {
                    // Text messages show their raw text. Other types get display content from
                    // MessageUtils.
                    if (isdpMessage instanceof ITextMessage) {
                        return Observable.just(((ITextMessage) isdpMessage).getText());
                    }
                    return MessageUtils.getDisplayContentObservableByType(getContext(), isdpMessage);
                }
            }).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    mGetMsgSub = null;
                }

                @Override
                public void onError(Throwable e) {
                    mGetMsgSub = null;
                    // On error the content is cleared so text left over from a previous bind is
                    // not shown.
                    mTvContent.setText("");
                }

                @Override
                public void onNext(String s) {
                    // A null message becomes empty and carriage returns become newlines. The
                    // keyword is then highlighted, and emotion codes are decoded at the content
                    // text size.
                    String content = (s == null) ? "" : s.replace('\r', '\n');
                    int highLightColor = ContextCompat.getColor(getContext(), R.color
                            .im_chat_history_msg_search_hightlight_text);
                    CharSequence charSequence = IMStringUtils.getHighlightSpannedContent
                            (highLightColor, content, condition.getKeyword());
                    CharSequence decodeCharSequence = EmotionManager.getInstance().decode(charSequence,
                            (int) mTvContent.getTextSize(), (int) mTvContent.getTextSize());
                    mTvContent.setText(decodeCharSequence);
                }
            });
        }
    }


    private void dealOnClick(final ISearchedMessage searchResult, final ISDPMessage isdpMessage) {
        // A tap while earlier click handling is still pending is ignored, which prevents double
        // navigation.
        if (mClickSub != null) {
            return;
        }
        mClickSub = Observable.create(new Observable.OnSubscribe<IConversation>() {
            @Override
            public void call(Subscriber<? super IConversation> subscriber) {
                String convId = searchResult.getConversationId();
                IConversation conversation = _IMManager.instance.getConversation(convId);
                // If no conversation exists locally, one is created from the result's id, chatter
                // URI and entity group type.
                if (conversation == null) {
                    String chatterUri = searchResult.getChatterUri();
                    conversation = _IMManager.instance.createConversation(convId, chatterUri, searchResult
                            .getEntityGroupType(), MessageEntity.getType(chatterUri));
                }
                subscriber.onNext(conversation);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<IConversation, Observable<AgentUser>>() {
            @Override
            public Observable<AgentUser> call(IConversation conversation) {
                String chatterUri = searchResult.getChatterUri();
                // Non-agent chats emit null, so onNext goes straight to chat navigation.
                if (MessageEntity.getType(chatterUri) != MessageEntity.APP_AGENT) {
                    return Observable.just(null);
                }
                return ContactCacheManagerProxy.getInstance().<AgentUser>getCache(ContactCacheType.AGENT).get(chatterUri).map
                        (new Func1<CacheValue<AgentUser>, AgentUser>() {
                    @Override
                    public AgentUser call(CacheValue<AgentUser> agentUserCacheValue) {
                        // The second element of the cache value is the agent user itself.
                        return agentUserCacheValue.second;
                    }
                });
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentUser>() {
            @Override
            public void onCompleted() {
                mClickSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mClickSub = null;
            }

            @Override
            public void onNext(AgentUser agentUser) {
                // An agent with a valid notify account opens its URL instead of the chat, and the
                // method stops there.
                if (agentUser != null && PspUtils.isNotifyAccountValid(agentUser)) {
                    SwitchAgentUserUrlActivity.start(getContext(), searchResult.getConversationId(), agentUser
                            .getUrl(), agentUser.getUri());
                    return;
                }
                String convId = searchResult.getConversationId();
                String chatterUri = searchResult.getChatterUri();
                //跳转到聊天历史
                if (searchResult.isFromServer()) {
                    ChatHistoryMsgActivity.start(StyleUtils.contextThemeWrapperToActivity(getContext()),
                            chatterUri, convId, isdpMessage);
                } else {
                    gotoChatActivity(convId, chatterUri, searchResult.getEntityGroupType(),
                            isdpMessage.getTime());
                }
            }
        });
    }

    /**
     * Builds tip1(count), then the keyword, then tip2, and colours only the keyword range. For
     * example, if tip1 renders as 10 characters and the keyword is "abc", the span covers 10 to
     * 13.
     */
    private CharSequence getHeadTip(String matchCount, String keyword) {
        StringBuilder builder = new StringBuilder(getContext().getString(R.string
                .im_chat_relative_message_tip1, matchCount));

        int keywordStart = builder.length();
        builder.append(keyword);
        int keywordEnd = builder.length();

        builder.append(getContext().getString(R.string.im_chat_relative_message_tip2));

        SpannableString spannableString = new SpannableString(builder.toString());
        int color = getContext().getResources().getColor(com.nd.module_im.R.color
                .im_chat_history_msg_search_hightlight_text);
        spannableString.setSpan(new ForegroundColorSpan(color), keywordStart, keywordEnd, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void gotoLessSearchActivity(final ISearchedMessage searchResult, final ISearchCondition condition) {
        List<String> tag = new ArrayList<>();
        // "im_chat" is the only tag passed to startStateLessSearchActivity.
        tag.add("im_chat");
        final Bundle bundle = new Bundle();
        // Putting "convId" makes the rows of the new search show their time (see
        // isSearchInCurrentConv).
        bundle.putString("convId", searchResult.getConversationId());
        // The title is captured from the name view at click time. If the name lookup has not
        // finished yet, the title is whatever text is currently shown.
        final String title = mTvName.getText().toString();
        bundle.putCharSequence("headTip", getHeadTip("" + searchResult.getMatchCount(), condition
                .getKeyword()));
        bundle.putString("chatterUri", searchResult.getChatterUri());
        IStateLessSearchCondition lessSearchCondition = new IStateLessSearchCondition() {

            @Override
            public SearchMode getSearchMode() {
                // The follow-up search uses the same source as this result: network for server
                // results, otherwise local.
                if (searchResult.isFromServer()) {
                    return SearchMode.NET;
                }
                return SearchMode.LOCAL;
            }

            @Override
            public Bundle getExtraParams() {
                return bundle;
            }

            @Override
            public String getKeyword() {
                return condition.getKeyword();
            }

            @Override
            public String getTitleString() {
                return title;
            }
        };

        SearchManager.INSTANCE.startStateLessSearchActivity(getContext(), tag, lessSearchCondition);
    }

    private void gotoChatActivity(String convId, String uri, EntityGroupType entityGroupType,long time) {
        // Group conversations are opened as chat rooms.
        boolean isChatRoom = entityGroupType == EntityGroupType.GROUP;
        // The soft keyboard is hidden before leaving the search screen.
        ActivityUtil.hideSoftInput(getContext());
        ActivityUtil.goChatActivity(getContext(), uri, convId, null, isChatRoom, time);
    }


    /**
     * Holder that keeps its SearchMessageItemView so the adapter can bind and recycle through it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SearchMessageItemView mView;

        public ViewHolder(SearchMessageItemView itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setData(ISearchedMessage result, ISearchCondition condition) {
            mView.setData(result, condition);
        }

        public void onViewRecyled() {
            mView.onViewRecyled();
        }
    }
}
