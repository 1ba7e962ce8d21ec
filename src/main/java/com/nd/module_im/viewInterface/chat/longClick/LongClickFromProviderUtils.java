/*
 * Gathers chat-page menu entries contributed by key-value data providers, registered under one
 * filter for long-press menus and one for multi-select menus. getParam describes the conversation
 * as JSON: its id, an entity type, a sub type and a burn-after-read flag, with the numeric codes
 * computed by the helper methods. That JSON, extended with message data for long-press, is passed
 * as the key to each provider's getString. Each provider replies with a JSON array of items. Items
 * are merged across providers and sorted by descending priority.
 * getMultiMenuItemObsWithSubscribeOn runs the multi-select lookup on the IO scheduler and delivers
 * it on the main thread.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.forward.Msg2JsonFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LongClickFromProviderUtils {
    /**
     * Each filter selects which registered providers are queried; a provider answers getString
     * with a JSON array of menu items.
     */
    public static final String LONG_MENU_ITEM_FILTER = "com.nd.social.im.chatpage_long_press";
    public static final String MULTI_MENU_ITEM_FILTER = "com.nd.social.im.chatpage_multi_select";

    /**
     * A support-type string containing this substring matches every message type. Matching is done
     * with contains, so "text,image" also matches the type "text".
     */
    public static final String ALL = "all";

    /**
     * Codes sent as entityType: P2P is 1, GROUP is 2, CHATROOM is 3, and null or any other type is
     * 0.
     */
    private static int getChatType(EntityGroupType enumType) {
        if (enumType == null) {
            return 0;
        } else if (enumType == EntityGroupType.P2P) {
            return 1;
        } else if (enumType == EntityGroupType.GROUP) {
            return 2;
        } else if (enumType == EntityGroupType.CHATROOM) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Sub type for a one-to-one chatter URI: empty gives 0, file assistant 4, PSP agent 3, person
     * 1, app, friend or group agent 2, anything else 0. PSP_AGENT is tested first, so it always
     * gets 3.
     */
    public static int getSubTypeWhenEntityTypeP2P(String chatUri) {
        if (TextUtils.isEmpty(chatUri)) {
            return 0;
        }
        MessageEntity type = MessageEntity.getType(chatUri);
        if (type == MessageEntity.FILE_ASSISTANT) {
            return 4;
        } else if (type == MessageEntity.PSP_AGENT) {
            return 3;
        } else if (type == MessageEntity.PERSON) {
            return 1;
        } else if (type == MessageEntity.APP_AGENT || type == MessageEntity.APP_AGENT || type == MessageEntity.FRIEND_AGENT ||
                type == MessageEntity.GROUP_AGENT || type == MessageEntity.PSP_AGENT) {
            return 2;
        } else {
            return 0;
        }

    }

    /**
     * Sub type for a group, read from local data: an empty id or a group not cached locally gives
     * 0. Tags map department to 2, course to 4, recommend to 3, discussion to 1 and any other tag
     * to 0.
     */
    public static int getSubTypeWhenEntityTypeGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(groupId));
        if (group == null) {
            return 0;
        }
        if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
            return 2;
        } else if (group.getTag() == GroupTag.COURSE.getValue()) {
            return 4;
        } else if (group.getTag() == GroupTag.RECOMMEND.getValue()) {
            return 3;
        } else if (group.getTag() == GroupTag.DISCUSSION.getValue()) {
            return 1;
        }
        return 0;
    }

    /**
     * Key is scoped to the current account: uid 1001 and peer 2002 give burn_1001_2002. The fixed
     * locale keeps %d in ASCII digits whatever the device locale is.
     */
    private static String getKeyFromUserId(String userId) {
        return String.format(Locale.CHINA, "burn_%d_%s", IMGlobalVariable.getCurrentUid(), userId);
    }

    /**
     * For P2P chats, reads the stored preference under the per-account key, defaulting to false.
     * For groups, returns whether the locally cached group's message policy is Burn. A null
     * conversation, any other type or an uncached group gives false.
     */
    private static boolean isBurn(IConversation iConversation) {
        if (iConversation == null) {
            return false;
        }
        if (iConversation.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
            return Remember.getBoolean(getKeyFromUserId(iConversation.getChatterURI()), false);
        } else if (iConversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(iConversation.getChatterURI()));
            if (group != null) {
                return group.getMsgPolicy() == GroupMsgPolicy.Burn;
            }

        }
        return false;
    }

    /**
     * Builds the conversation description shared by both queries; a plain person chat gives
     * entityType 1, subType 1 and isBurnAfterRead false. Exceptions are caught, so the object may
     * lack the keys after the failing put. The conversation must be non-null, which both callers
     * check first.
     */
    private static JSONObject getParam(IConversation iConversation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationID", iConversation.getConversationId());
            EntityGroupType type = EntityGroupType.getType(iConversation.getEntityGroupTypeValue());
            jsonObject.put("entityType", getChatType(type));
            String chatterUri = iConversation.getChatterURI();
            if (type == EntityGroupType.P2P) {
                jsonObject.put("subType", getSubTypeWhenEntityTypeP2P(chatterUri));
            } else if (type == EntityGroupType.GROUP) {
                jsonObject.put("subType", getSubTypeWhenEntityTypeGroup(chatterUri));
            } else {
                jsonObject.put("subType", 0);
            }
            jsonObject.put("isBurnAfterRead", isBurn(iConversation));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * Returns null, not an empty list, when the message, its type, the providers or the
     * conversation are missing, or when no item matches. Callers must null-check the result. Each
     * item's isSupportMessageType is matched against the type from Msg2JsonFactory.
     */
    public static List<IChatListLongClickMenu> getLongMenuFromProvider(ISDPMessage message) {
        if (message == null) {
            return null;
        }
        String type = Msg2JsonFactory.getInstance().getType(message);
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        List<IKvDataProvider> iKvDataProviders = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(LONG_MENU_ITEM_FILTER);
        if (iKvDataProviders == null || iKvDataProviders.isEmpty()) {
            return null;
        }
        IConversation iConversation = _IMManager.instance.getConversation(message.getConversationId());
        if (iConversation == null) {
            return null;
        }
        JSONObject param = getParam(iConversation);

        // Long-press queries add the sender, the chat URI and the message as JSON. The msg key is
        // left out when the message has no JSON form. A JSONException skips the keys that follow
        // it.
        try {
            param.put("sender", message.getSender());
            param.put("chatUri", iConversation.getChatterURI());
            JSONObject json = Msg2JsonFactory.getInstance().getJson(message);
            if (json != null) {
                param.put("msg", json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<MenuItemFromProvider> result = new ArrayList<>();

        for (IKvDataProvider iKvDataProvider : iKvDataProviders) {
            // The whole parameter JSON is the lookup key; an empty reply skips that provider.
            String kv = iKvDataProvider.getString(param.toString());
            if (TextUtils.isEmpty(kv)) {
                continue;
            }
            try {
                // Missing fields default to 0 or an empty string through opt. A malformed reply is
                // caught per provider, and items already added from it, as well as other
                // providers' items, are kept.
                JSONArray jsonObject = new JSONArray(kv);
                int length = jsonObject.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                    int priority = jsonObject1.optInt("priority");
                    int icon = jsonObject1.optInt("icon");
                    int title = jsonObject1.optInt("title");
                    String eventName = jsonObject1.optString("eventName");
                    String supportType = jsonObject1.optString("isSupportMessageType");
                    // An item with an empty support type is dropped, since it contains neither all
                    // nor the non-empty message type.
                    if (supportType.contains(ALL) || supportType.contains(type)) {
                        result.add(new MenuItemFromProvider(title, eventName, icon, priority));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result.isEmpty()) {
            return null;
        }

        // Sorts by higher priority first. Collections.sort is stable, so equal priorities keep
        // provider order and then array order: priorities 1, 5, 5 become 5, 5, 1 with the two 5s
        // unswapped.
        Collections.sort(result, new Comparator<MenuItemFromProvider>() {
            @Override
            public int compare(MenuItemFromProvider lhs, MenuItemFromProvider rhs) {
                if (lhs.getPriority() > rhs.getPriority()) {
                    return -1;
                } else if (lhs.getPriority() < rhs.getPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Items are copied one by one because Java generics are invariant, so a List of
        // MenuItemFromProvider cannot be returned as a List of IChatListLongClickMenu.
        List<IChatListLongClickMenu> menus = new ArrayList<>();
        for (MenuItemFromProvider menuItemFromProvider : result) {
            menus.add(menuItemFromProvider);
        }
        return menus;


    }

    /**
     * Multi-select variant: the query carries only the conversation description, and every item is
     * kept with its support type, dialog title and dialog content. No items gives an empty list. A
     * missing id, conversation or provider list still gives null.
     */
    public static List<MultiMenuItem> getProviderMultiMenuItem(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        IConversation iConversation = _IMManager.instance.getConversation(conversationId);
        if (iConversation == null) {
            return null;
        }
        List<IKvDataProvider> iKvDataProviders = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(MULTI_MENU_ITEM_FILTER);
        if (iKvDataProviders == null || iKvDataProviders.isEmpty()) {
            return null;
        }
        List<MultiMenuItem> result = new ArrayList<>();
        JSONObject param = getParam(iConversation);

        for (IKvDataProvider iKvDataProvider : iKvDataProviders) {
            String kv = iKvDataProvider.getString(param.toString());
            if (TextUtils.isEmpty(kv)) {
                continue;
            }

            try {
                JSONArray jsonObject = new JSONArray(kv);
                int length = jsonObject.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                    int priority = jsonObject1.optInt("priority");
                    int icon = jsonObject1.optInt("icon");
                    int title = jsonObject1.optInt("title");
                    String eventName = jsonObject1.optString("eventName");
                    String supportType = jsonObject1.optString("isSupportMessageType");
                    String dialogTitle = jsonObject1.optString("DialogTitle");
                    String dialogContent = jsonObject1.optString("DialogContent");

                    result.add(new MultiMenuItem(priority, icon, title, eventName, supportType, dialogTitle, dialogContent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the same stable descending-priority order as the long-press menu.
        Collections.sort(result, new Comparator<MultiMenuItem>() {
            @Override
            public int compare(MultiMenuItem o1, MultiMenuItem o2) {
                if (o1.getPriority() > o2.getPriority()) {
                    return -1;
                } else if (o1.getPriority() < o2.getPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return result;

    }

    /**
     * The checks here run on the caller's thread and short-circuit to a single null emission.
     * Otherwise the lookup is deferred: getProviderMultiMenuItem repeats these checks on the IO
     * scheduler at subscription, and its result arrives on the main thread. Subscribers must
     * handle a null value on both paths.
     */
    public static Observable<List<MultiMenuItem>> getMultiMenuItemObsWithSubscribeOn(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return Observable.just(null);
        }
        IConversation iConversation = _IMManager.instance.getConversation(conversationId);
        if (iConversation == null) {
            return Observable.just(null);
        }
        List<IKvDataProvider> iKvDataProviders = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(MULTI_MENU_ITEM_FILTER);
        if (iKvDataProviders == null || iKvDataProviders.isEmpty()) {
            return Observable.just(null);
        } else {
            // Emits exactly one value and then completes. onTerminateDetach drops the link to the
            // downstream subscriber on termination or unsubscribe.
            return Observable.create(new Observable.OnSubscribe<List<MultiMenuItem>>() {
                @Override
                public void call(Subscriber<? super List<MultiMenuItem>> subscriber) {
                    subscriber.onNext(getProviderMultiMenuItem(conversationId));
                    subscriber.onCompleted();
                }
            }).onTerminateDetach().subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread());

        }


    }
}
