/*
 * Builds and starts the IM module's chat screen and related screens, and also holds small helpers
 * for the soft keyboard, guarded dialog calls and clearing input-method view references. One
 * eagerly created shared instance owns a concurrent map from group tag value to the chat fragment
 * class used for that kind of group. The goChatActivity overloads and
 * gotoChatActivityFromOtherModule choose a fragment class. Where a group, conversation or public
 * account may be missing, they resolve it on an RxJava worker scheduler, then start ChatActivity
 * on the main thread. The Intent comes from getChatIntent and carries contactId, conversationId,
 * name and the fragment class. Group screens are chosen by getGroupChatFragmentClass, which checks
 * burn-message groups first, then the cached group model, then the registered map.
 */
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.SelectMsgActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_DepartmentGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_NormalGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_RecommendGroup;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every caller shares this single instance, so a fragment registration made anywhere changes later
 * group routing everywhere in the process.
 */
public class ChatActivityJumpUtils {
    private static final String TAG = "ChatActivityJumpUtils";
    private static ChatActivityJumpUtils ourInstance = new ChatActivityJumpUtils();
    /**
     * These values are what gotoChatActivityFromOtherModule reads from the "type" key. P2P is also
     * used when the key is missing or unreadable, and any non-negative value other than 2, 3 or 4
     * falls to one-to-one chat through the switch default.
     */
    public final static int CHAT_TYPE_P2P = 1;
    public final static int CHAT_TYPE_GROUP = 2;
    public final static int CHAT_TYPE_AGNENT = 3;
    public final static int CHAT_TYPE_PSP = 4;

    /**
     * Keyed by GroupTag value. getGroupChatFragmentClass reads it only when the group's model is a
     * NormalGroupModel. Lookups also run inside worker-thread observables, such as the
     * department-group check, so a concurrent map lets registration and lookup happen on different
     * threads.
     */
    private Map<Integer,Class<? extends ChatFragment>> mGroupChatFragmentMap = new ConcurrentHashMap<>();
    public static ChatActivityJumpUtils getInstance()
    {
        return ourInstance;
    }

    /**
     * Instance fields are initialized before this body runs, so the map already exists when the
     * built-in normal, department and recommend group screens are registered here.
     */
    private ChatActivityJumpUtils()
    {
        //内置的群聊界面
        registerGroupChatFragment(GroupTag.GROUP.getValue(), ChatFragment_NormalGroup.class);
        registerGroupChatFragment(GroupTag.DEPARTMENT.getValue(),  ChatFragment_DepartmentGroup.class);
        registerGroupChatFragment(GroupTag.RECOMMEND.getValue(), ChatFragment_RecommendGroup.class);
    }


    /**
     * A duplicate tag is only logged as an error and is still overwritten, so the last
     * registration wins, even over the built-in ones. ConcurrentHashMap rejects null values, so
     * fragmentClass must not be null.
     */
    public void registerGroupChatFragment( int groupTag,final Class<? extends ChatFragment> fragmentClass)
    {
        if(mGroupChatFragmentMap.get(groupTag)!=null)
        {
            Log.e("ActivityUtil", "Reister ChatFragment Class already exist value:"+groupTag+" class:"+mGroupChatFragmentMap.get(groupTag).getName());
        }
        mGroupChatFragmentMap.put(groupTag, fragmentClass);
    }

    /**
     * Returns null for a null context. Otherwise it builds a SelectMsgActivity Intent with the
     * same contactId, conversationId and name extras as a chat Intent, plus onMsgSelected set to
     * true. For a group, contactId must be a numeric group id, because getGroupChatFragmentClass
     * parses it with Long.parseLong.
     */
    public Intent getSelectMsgtIntent(Context from, String contactId, String convid,String name, String[] ids,boolean isGroup)
    {
        if (from == null) {
            return null;
        }
        Intent intent = new Intent(from, SelectMsgActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("conversationId", convid);
        intent.putExtra("name", name);
        intent.putExtra("onMsgSelected",true);
        if(isGroup) {
            intent.putExtra("type", getGroupChatFragmentClass(contactId));
        }else{
            intent.putExtra("type", ChatFragment_P2P.class);
        }
        return intent;
    }

    /**
     * Returns null for a null context. Class implements Serializable, so the fragment class is
     * stored under "type" as a serializable extra rather than as a name.
     */
    public Intent getChatIntent(Context from, String contactId, String convid,String name,Class<?> type)
    {

        if (from == null) {
            return null;
        }
        Intent intent = new Intent(from, ChatActivity.class);
        //用 application context 启动 Activity 需要 NEW_TASK
        if (from == from.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("contactId", contactId);
        intent.putExtra("conversationId", convid);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Same shape as the Class overload, but the fragment is passed by its class name under
     * "type_classname" instead of as a Class under "type".
     */
    public Intent getChatIntent(Context from, String contactId, String convid,String name,String type_classname)
    {

        if (from == null) {
            return null;
        }
        Intent intent = new Intent(from, ChatActivity.class);
        //用 application context 启动 Activity 需要 NEW_TASK
        if (from == from.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("contactId", contactId);
        intent.putExtra("conversationId", convid);
        intent.putExtra("name", name);
        intent.putExtra("type_classname", type_classname);
        return intent;
    }

    /**
     * Adds the custom string and the system array as extras. It calls from.getApplicationContext()
     * without a null check, so from must not be null here.
     */
    public Intent getChatIntent(Context from, String contactId, String convid, String name, Class<?> type,
                                String custom, String[] system) {
        Intent intent = new Intent(from, ChatActivity.class);
        //用 application context 启动 Activity 需要 NEW_TASK
        if (from == from.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("contactId", contactId);
        intent.putExtra("conversationId", convid);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("custom", custom);
        intent.putExtra("system", system);

        return intent;
    }


    /**
     * Groups are looked up only in the local cache, and a missing group shows a toast and opens
     * nothing. Department groups take the asynchronous path, where a missing conversation is
     * created first. Every other group, and any one-to-one chat, opens at once with the caller's
     * convid.
     */
    public void goChatActivity(Context context, String contactId,  String convid, String name,boolean isGroup)
    {
        if(isGroup) {
            long gid  = StringUtils.getLong(contactId);
            Group pGroup = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
            if(pGroup ==null) {
                ToastUtils.display(context,"group not exist exception");
            }else {
                if(pGroup.getTag() == GroupTag.DEPARTMENT.getValue()){
                    ChatLog.d(TAG, "department group conversation");
                    checkDepartmentGroupInWorkThread(context,pGroup, name);
                } else {
                    ChatLog.d(TAG, "non-department group conversation");
                    context.startActivity(getChatIntent(context, contactId, convid, name, getGroupChatFragmentClass(contactId)));
                }
            }
        }else {
            ChatLog.d(TAG, "personal conversation");
            context.startActivity(getChatIntent(context, contactId, convid, name, ChatFragment_P2P.class));
        }
        return ;
    }

    /**
     * Shows a progress dialog on current. On the IO scheduler it then gets the group's
     * conversation, or creates one through GroupChatUtils when none exists. It emits a chat Intent
     * built from the group's own gid and convid, not the caller's. Back on the main thread, each
     * callback dismisses the dialog: success starts the chat, and failure toasts the error
     * message.
     */
    private void checkDepartmentGroupInWorkThread(final  Context current,final Group pGroup,final String name)
    {

        final ProgressDialog dialog = new ProgressDialog(current);
        dialog.show();

        Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(Subscriber<? super Intent> subscriber) {
                String convid = pGroup.getConvid();
                IConversation pChat = _IMManager.instance.getConversation(convid);
                // getGroupChatFragmentClass and getChatIntent take the id as a string, so the
                // numeric gid is converted here.
                String gid = "" + pGroup.getGid();
                if (pChat == null) {
                    //创建会话，聊天界面确实需要会话
                    ChatLog.d(TAG,"create department group conversation:"+pGroup.getGid());
                    pChat = GroupChatUtils.createDepartmentGroupConversation(pGroup);
                }
                // Reached only when creating the conversation also returned null; the error path
                // is taken and no chat is opened.
                if(pChat == null) {
                    subscriber.onError(new Throwable("can't get conversation for group:"+pGroup.getGid()+","+pGroup.getConvid()));
                    return;
                }
                Class<?> chatFragmentClass = getGroupChatFragmentClass(gid);
                Intent intent = getChatIntent(current, gid, convid, name, chatFragmentClass);

                subscriber.onNext(intent);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Intent>() {
                    @Override
                    public void onCompleted() {
                        ImMaterialDialogUtil.dismissDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ImMaterialDialogUtil.dismissDialog(dialog);
                        ToastUtils.display(current,e.getMessage());
                    }

                    @Override
                    public void onNext(Intent intent) {
                        ImMaterialDialogUtil.dismissDialog(dialog);
                        current.startActivity(intent);
                    }
                });
    }

    /**
     * A null context returns with nothing started. Groups use getGroupChatFragmentClass. Other ids
     * are classified by MessageEntity.getType: the file assistant gets its own fragment, the four
     * agent kinds share the system fragment, a public number gets the Psp fragment, and anything
     * else is P2P. The searched message time travels as PARAM_SEARCHED_MSG_TIME.
     */
    public void goChatActivity(Context context, String contactId, String convid,String name,boolean isGroup,long searchedMsgTime) {
        if(context == null){
            return ;
        }
        Class<?> chatFragmentClass;
        if(isGroup) {
            chatFragmentClass = getGroupChatFragmentClass(contactId);
        }else {
            MessageEntity msgEntity = MessageEntity.getType(contactId);
            if(msgEntity == MessageEntity.FILE_ASSISTANT){
                chatFragmentClass = ChatFragment_FileAssistant.class;
            }else if(msgEntity == MessageEntity.APP_AGENT ||
                    msgEntity == MessageEntity.FRIEND_AGENT ||
                    msgEntity ==  MessageEntity.GROUP_AGENT ||
                    msgEntity ==  MessageEntity.PSP_AGENT){
                chatFragmentClass = ChatFragment_System.class;

            }else if(msgEntity == MessageEntity.PUBLIC_NUMBER){
                chatFragmentClass = ChatFragment_Psp.class;
            }else {
                chatFragmentClass = ChatFragment_P2P.class;
            }
        }
        Intent intent= getChatIntent(context,contactId,convid,name,chatFragmentClass);
        intent.putExtra("PARAM_SEARCHED_MSG_TIME", searchedMsgTime);
        context.startActivity(intent);
    }

    /**
     * Long.parseLong throws NumberFormatException for a null or non-numeric id. The checks run in
     * order: a burn-message group wins over everything. With no cached model, a NormalGroupModel
     * is built from the local group. A NormalGroupModel whose tag is registered uses the
     * registered class. Any other model decides for itself. Example: a normal-model group tagged
     * DEPARTMENT returns ChatFragment_DepartmentGroup unless that tag was re-registered.
     */
    public Class<?> getGroupChatFragmentClass(String gId)
    {
        long longId = Long.parseLong(gId);
        if(GroupUtil.isBurnMsgGroup(longId))
        {
            return ChatFragment_BurnMsgGroup.class;
        }
        final IGroupModel groupModel =  GroupModelFactory.getInstance().getModel(longId);
        Class<?>  pClass = null;
        if(groupModel == null)
        {
            final Group group = MyGroups.getInstance().getLocalGroupByGid(longId);
            pClass = new NormalGroupModel(group).getChatFragmentClass();
        }else if (groupModel instanceof NormalGroupModel && mGroupChatFragmentMap.get(groupModel.getGroup().getTag()) != null) {
            pClass = mGroupChatFragmentMap.get(groupModel.getGroup().getTag());
        }else {
            pClass = groupModel.getChatFragmentClass();
        }
        return pClass;
    }

    /**
     * Delegates to the full overload with a null function, so no FUNCTION extra is added.
     */
    public void goChatActivity(Context context, String contactId,  String convid, String name, boolean isGroup, String custom, String[] system, String action)
    {
        goChatActivity(context, contactId,  convid,  name,  isGroup,  custom,  system,  action,null);
    }

    /**
     * When given the application context, it switches to AppFactory's current activity if there is
     * one, so the chat starts from that activity. Groups use the plain Class Intent, so custom and
     * system are not passed for them, while one-to-one chats carry both. action and function are
     * applied only when they are non-empty.
     */
    public void goChatActivity(Context context, String contactId,  String convid, String name, boolean isGroup, String custom, String[] system, String action,String function)
    {
        Context ctx = context;
        if (context == context.getApplicationContext() && AppFactory.instance().getCurrentActivityContext() != null) {
            ctx = AppFactory.instance().getCurrentActivityContext();
        }

        Class<?> chatFragmentClass;
        Intent intent;
        if (isGroup) {
            chatFragmentClass = getGroupChatFragmentClass(contactId);
            intent = getChatIntent(ctx, contactId, convid, name, chatFragmentClass);
        } else {

            chatFragmentClass = ChatFragment_P2P.class;

            // This one literal contact id is routed to the file-assistant fragment; every other
            // non-group id stays on P2P.
            if ("281474976720003".equals(contactId)) {
                chatFragmentClass = ChatFragment_FileAssistant.class;
            }

            intent = getChatIntent(ctx, contactId, convid, name, chatFragmentClass, custom, system);
        }

        if (intent != null) {
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }

            if(!TextUtils.isEmpty(function)){
                intent.putExtra("FUNCTION",function);
            }

            ctx.startActivity(intent);
        }

    }

    /**
     * Delegates with a null action and, through the next overload, a null function.
     */
    public void goChatActivity(Context context, String contactId,  String convid, String name, boolean isGroup, String custom, String[] system) {
        goChatActivity(context, contactId, convid, name, isGroup, custom, system, null);
    }
    /**
     * Uses the application context for toasts and for starting the chat. On the net scheduler it
     * reads the group locally and, if it is absent, fetches it from the network and saves it. A
     * thrown exception or a group that is still missing goes to onError.
     */
    private void gotoGroupChat(final Context context, final String contactId, final String name, final String action)
    {

        final Context ctx = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                long gid = StringUtils.getLong(contactId);
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
                if (group == null) {
                    //本地没有，从网络获取
                    try {
                        group = _IMManager.instance.getMyGroups().getMyGroupFromNetAndSaveLocal(gid);
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }
                }

                if(group ==null) {
                    subscriber.onError(new Exception("group not found"));
                    return;
                }

                // Called only for its effect before the group is emitted; the returned
                // conversation is not used.
                _IMManager.instance.getConversation(group.getConvid());

                subscriber.onNext(group);
                subscriber.onCompleted();

            }

        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onError(Throwable e) {
                        // Prefers the message ErrorProxy derives from the exception. When that is
                        // empty, it falls back to the not-found string with the gid appended.
                        Logger.w(ActivityUtil.class,"can't get conversation id by gid：" + contactId);
                        String errorMsg = ErrorProxy.getDisplayMessage(ctx,e);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.display(ctx,errorMsg);
                        } else {
                            ToastUtils.display(ctx,context.getString(R.string.im_chat_not_found_group)
                                    + "：gid=" + contactId);
                        }
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onNext(Group g) {
                        Class<?> chatFragmentClass = getGroupChatFragmentClass(contactId);
                        // The conversation id comes from the resolved group, not from the caller.
                        Intent intent = getChatIntent(ctx,  contactId, g.getConvid(), name, chatFragmentClass);
                        if (intent != null) {
                            if (!TextUtils.isEmpty(action)) {
                                intent.setAction(action);
                            }
                            ctx.startActivity(intent);
                        }

                    }
                });

    }

    /**
     * Reads the friend's conversation id on the IO scheduler. When that is empty, it asks
     * _IMManager for a P2P conversation keyed by the contact id, and the emitted value is still
     * the convid read before that call. onNext hands everything to the full goChatActivity with
     * isGroup false, passing the application context, which that method may replace with the
     * current activity.
     */
    private void gotoP2PChat(final Context context,final String contactId,final String name,final String custom,final String[] system,final String action,final String function){

        final Context ctx = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String convid = _IMManager.instance.getMyFriends().getConversationId(contactId);
                if (TextUtils.isEmpty(convid)) {
                    _IMManager.instance.getConversation(contactId, EntityGroupType.P2P);
                }
                subscriber.onNext(convid);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.display(ctx, ctx.getString(R.string.im_chat_failed));
                    }

                    @Override
                    public void onNext(String convid) {
                        goChatActivity(ctx,  contactId,  convid, name, false, custom, system, action,function);
                    }
                });
    }

    /**
     * Runs synchronously on the caller's thread. The literal id opens the file-assistant fragment
     * through ActivityUtil.getChatIntent, with a title that falls back to a string resource when
     * name is empty. Any other id opens the system fragment with no conversation id. action is
     * applied only in the second branch.
     */
    private void gotoAgentChat(final Context context,final String contactId,final String name,final String action){
        if( contactId.equals( "281474976720003" )){//系统UID 281474976720003为文件传输助手
            String title = name;
            if (TextUtils.isEmpty(name)) {
                title = context.getString(R.string.im_chat_file_assistant);
            }

            Intent intent = ActivityUtil.getChatIntent(context, "281474976720003", null, title, ChatFragment_FileAssistant.class );
            context.startActivity(intent);
        }else {
            Intent intent = getChatIntent(context, contactId, null, name, ChatFragment_System.class);
            if (intent != null) {
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * On the net scheduler it parses the id and looks for the public account among the followed
     * ones. If it is not there, it fetches the account from the network and marks it not followed,
     * and the Pair carries (followed, detail). A followed account opens the Psp chat using the
     * account's own uri, conversation id and name, not the passed name. An unfollowed one opens
     * PspInfoActivity.
     */
    private void dealPspChat(final Context context,final String contactId,final String name,final String action){
        Observable.create(new Observable.OnSubscribe<Pair<Boolean, OfficialAccountDetail>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, OfficialAccountDetail>> subscriber) {
                long uri;
                try {
                    uri = Long.parseLong(contactId);
                    OfficialAccountDetail pspInfo = MyOfficialAccounts.INSTANCE.getOfficialAccount(uri);
                    boolean hasFollowed = true;

                    if (pspInfo == null) {
                        //本地没有服务号，需要去重新拉取数据
                        hasFollowed = false;
                        pspInfo = OfficialAccountWrapper.getPspInfoFromNet(uri);
                    }

                    if (pspInfo == null) {
                        subscriber.onError(new Exception("psp is not exist"));
                        return;
                    }

                    // Called only for its effect before emitting; the returned conversation is not
                    // used.
                    _IMManager.instance.getConversation(pspInfo.getConv_id());
                    subscriber.onNext(Pair.create(hasFollowed, pspInfo));
                    subscriber.onCompleted();
                } catch ( Exception e ) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, OfficialAccountDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message text is read through AppFactory's application context, while
                        // the toast itself is shown with the passed context.
                        ToastUtils.display(context, AppFactory.instance().getIApfApplication().getApplicationContext()
                                .getString(R.string.im_chat_failed));
                    }

                    @Override
                    public void onNext(Pair<Boolean, OfficialAccountDetail> booleanPspInfoResult) {
                        if (booleanPspInfoResult.first) {
                            OfficialAccountDetail pspInfo = booleanPspInfoResult.second;
                            Intent intent = getChatIntent(context, String.valueOf(pspInfo.getUri()),
                                    pspInfo.getConv_id(), pspInfo.getPsp_name(), ChatFragment_Psp.class);

                            if (!TextUtils.isEmpty(action)) {
                                intent.setAction(action);
                            }
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PspInfoActivity.class);
                            // Applies the same NEW_TASK rule as getChatIntent, because this Intent
                            // is built directly rather than through that method.
                            if (context == context.getApplicationContext()) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("psp_info_data", booleanPspInfoResult.second);
                            intent.putExtra("PSP_HAS_FOLLOWED", false);
                            if (!TextUtils.isEmpty(action)) {
                                intent.setAction(action);
                            }
                            context.startActivity(intent);
                        }
                    }
                });
    }
    /**
     * 给子应用接受一个map，然后进入聊天界面
     */
    public void gotoChatActivityFromOtherModule(Context context, Map map,String action) {

        // The contact id comes from "id", or from "uid" when "id" is missing or empty. Either
        // value goes through String.valueOf, so a numeric object such as 123L becomes "123".
        String uid = null;
        try {
            Object idObj = map.get("id");
            if (idObj != null) {
                uid = String.valueOf(idObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(uid)) {
            try {
                Object uidObj = map.get("uid");
                if (uidObj != null) {
                    uid = String.valueOf(uidObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(uid)) {
            ToastUtils.display(context,"contactId is empty !");
            return;
        }



        // Only checks that the id parses as a long; the parsed value is discarded and uid stays a
        // string. Example: "12a" fails here and toasts "invalid contactId 12a".
        try {
            Long.parseLong(uid);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.display(context,"invalid contactId "+uid);
            return;
        }



        //获取custom参数
        String custom = "";
        // A non-String value makes the cast throw, which is caught, so custom stays the empty
        // string. A null value sets custom to null.
        if (map.containsKey("custom")) {
            try {
                custom = (String) map.get("custom");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取system参数
        String[] system = new String[0];
        // Only a real String[] is accepted; anything else, such as a List or null, leaves an empty
        // array.
        if (map.containsKey("system")) {
            try {
                Object obj = map.get("system");
                if(obj != null && obj instanceof String[]){
                system= (String[]) map.get("system");
            }else{
                    system=new String[0];
            }

            } catch (Exception e) {
                system=new String[0];
                e.printStackTrace();
            }
        }

        //获取title参数
        String name = (String) map.get("name");

        //获取type参数
        int type = 1;
        // type may arrive as a String or an Integer. A failed parse or cast, such as for "x" or a
        // Long, is caught and leaves type at 1, and a negative value toasts and stops. Example:
        // "2" gives group chat, and 7 passes the check and reaches one-to-one chat through the
        // default branch.
        if (map.containsKey("type")) {
            try {
                Object obj = map.get("type");
                if (obj instanceof String){
                    type =Integer.parseInt((String)obj);
                } else{
                    type  = (Integer) obj;
                }
                if (type < 0) {
                    ToastUtils.display(context,"unknown type:"+type);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For one-to-one chat, a needverify of 0 (given as "0" or 0) fires the addTemporaryFriend
        // event with the uid before the chat opens. A missing key casts null to Integer and fails
        // on unboxing; that is swallowed, so needVerify stays 1 and no event fires.
        if (type == CHAT_TYPE_P2P) {
                // 获取needverify参数
            int needVerify = 1;
            try {
                Object obj = map.get("needverify");
                if (obj instanceof String) {
                    needVerify = Integer.parseInt((String) obj);
                } else {
                    needVerify = (Integer) obj;
                }
                if (needVerify == 0) {
                    MapScriptable<String, Object> param = new MapScriptable<>();
                    param.put("uid", uid);
                    AppFactory.instance().triggerEvent(context, "addTemporaryFriend", param);
                }
            } catch (Throwable e) {
            }
        }

        // The group, one-to-one and public-account paths resolve their data asynchronously, while
        // the agent path opens at once. FUNCTION is cast to String here outside any try block, so
        // it must be a String or absent.
        switch (type) {
            case CHAT_TYPE_AGNENT:
                gotoAgentChat(context,uid,name,action);
                break;
            case CHAT_TYPE_GROUP:
                gotoGroupChat(context,uid,name,action);
                break;
            case CHAT_TYPE_PSP:
                dealPspChat(context, uid, name, action);
                break;
            case CHAT_TYPE_P2P:
            default://默认走单聊
                gotoP2PChat(context,uid,name,custom,system,action,(String) map.get("FUNCTION"));
                break;
        }
    }
    /**
     * 给子应用接受一个map，然后进入聊天界面
     */
    public void gotoChatActivityFromOtherModule(Context context, Map map) {
        // Passes a null action, so none of the paths sets an Intent action.
        gotoChatActivityFromOtherModule(context,map,null);
    }

    /**
     * Loads the conversation by id and reads its type and chatter URI. It then resolves a display
     * name through the contact cache: as a user for P2P conversations, as a group otherwise. With
     * that name it starts SelectMsgActivity for a result under requestCode. context is cast to
     * Activity, and the conversation is used without a null check, so both must hold. For groups
     * the URI must parse as a long.
     */
    public void gotoSelectMsgActivity(final Context context, final String conversationId, final String[] ids , final int requestCode){
        Log.d("SelectMsg","goto onMsgSelected activity with [conversationId]:"+conversationId);
        final IConversation pChat = _IMManager.instance.getConversation(conversationId);
        int type =pChat.getEntityGroupTypeValue();
        final String uri = pChat.getChatterURI();
        if (type==EntityGroupType.P2P.getValue()) {
            ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER,uri).subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    ((Activity)context).startActivityForResult(getSelectMsgtIntent(context,uri,conversationId,charSequence.toString(),ids,false),requestCode,null);
                }
            });
        }else{
            ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP,uri).subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    ((Activity)context).startActivityForResult(getSelectMsgtIntent(context,uri,conversationId,charSequence.toString(),ids,true),requestCode,null);

                }
            });
        }
    }

    /**
     * Opens ContactActivity with KEY_SHOW_BACK_BTN set to hasBackBtn. Unlike getChatIntent, no
     * NEW_TASK flag is added here.
     */
    public void gotoContactActivity(Context context,boolean hasBackBtn){
        Intent intent=new Intent(context, ContactActivity.class);
        intent.putExtra("KEY_SHOW_BACK_BTN",hasBackBtn);
        context.startActivity(intent);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput(Context context) {
        try {
            // The context is unwrapped to its Activity so the window's soft input mode and focused
            // view can be read. The keyboard is hidden only when the mode is not
            // SOFT_INPUT_STATE_HIDDEN and a view has focus, since hiding needs that view's window
            // token. Any exception is printed and ignored.
            Activity currentTAct = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            int softInputMode = currentTAct.getWindow().getAttributes().softInputMode;
            if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && currentTAct.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(currentTAct.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard using the view's own window token, with no focus or mode checks.
     * HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示输入法
     */
    public void showSoftInput(Context context, EditText editText) {
        // Acts only for Activity contexts. The EditText must request focus first, because the
        // keyboard is then requested for the activity's current focus. SHOW_IMPLICIT marks the
        // request as one the user did not make explicitly.
        if(context!=null&&context instanceof Activity){
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Activity currentTAct = StyleUtils.contextThemeWrapperToActivity(context);
            editText.requestFocus();
            imm.showSoftInput(currentTAct.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            }
        }
    }

    /**
     * A null dialog or activity, or an activity that is finishing, makes this a no-op. A
     * BadTokenException from a window that is no longer valid is printed rather than thrown.
     */
    public void showDialog(Dialog dialog, Activity activity) {
        if(dialog == null){
            return;
        }

        if(activity == null){
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same three guards as showDialog before dismissing, and also prints any
     * BadTokenException instead of throwing it.
     */
    public void DismissDialog(DialogInterface dialog, Activity activity) {
        if(dialog == null){
            return;
        }

        if(activity == null){
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            dialog.dismiss();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as showDialog, and it also prints an IllegalStateException thrown by show.
     */
    public void showProgressDialog(ProgressDialog dialog, Activity activity) {
        if(dialog == null){
            return;
        }

        if(activity == null){
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch(IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * The activity argument is not used; dismissal is left entirely to
     * ImMaterialDialogUtil.dismissDialog.
     */
    public void DismissProgressDialog(final ProgressDialog dialog, Activity activity) {
        ImMaterialDialogUtil.dismissDialog(dialog);
    }

    /**
     * Creates a non-cancelable dialog for the activity when none is passed. A dialog that is
     * already showing is returned as is, so its title and message are not changed. The caller
     * keeps the returned dialog and passes it back next time, which is what lets the method reuse
     * it.
     */
    public ProgressDialog showProgressDialog(Activity activity, ProgressDialog progressDialog, String title, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        } else if (progressDialog.isShowing()) {
            return progressDialog;
        }
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        showProgressDialog(progressDialog, activity);
        return progressDialog;
    }

    /**
     * Same as showProgressDialog, except a newly created dialog keeps ProgressDialog's default
     * cancelable setting; a reused dialog keeps whatever setting it already had.
     */
    public ProgressDialog showProgressDialogCancelable(Activity activity, ProgressDialog progressDialog, String title, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        } else if (progressDialog.isShowing()) {
            return progressDialog;
        }
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        showProgressDialog(progressDialog, activity);
        return progressDialog;
    }

    /**
     * Does nothing on API level 28 and above, or when there is no InputMethodManager. Otherwise it
     * uses reflection to clear the manager's view fields when the view they hold belongs to
     * destContext. getDeclaredField sees only fields declared on the manager's runtime class
     * itself.
     */
    public void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // The fields are checked in this order. The first one holding a View of another context
        // stops the loop and leaves the rest untouched. Example: if mCurRootView holds a view of
        // destContext it is cleared; if mServedView then holds another activity's view, the loop
        // breaks before mNextServedView.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;

                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，不要处理，避免影响原逻辑,也就不用继续for循环了
                        Log.d("ActivityUtil", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + destContext);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
