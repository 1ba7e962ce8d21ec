/*
 * Takes one or more serialized messages from another module and sends them into one chosen
 * conversation. sendMessage checks the parameter map and accepts the message either as a JSONArray
 * or as a JSON string. It rebuilds each element through ChatForwardMessageFactory, then maps the
 * numeric type to a chat kind before calling gotoChat. gotoChat finds the conversation by id, or
 * else by URI and type, and sends the messages in order while recording one result per message.
 * When the caller asked for it, toast reduces those results to a single success or failure notice
 * on the main thread.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.module_im.R;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReceiveEvent_SendMsgFromOtherModule extends ReceiveEvent_Base {

    /**
     * Event and dispose names handed to the base constructor to identify this handler.
     */
    private final static String EVENT_FORWARD_WITH_TARGET = "event_ims_message_post";
    private final static String DISPOSE_FORWARD_WITH_TARGET = "sendMessage";

    /**
     * Keys of the incoming parameter map. Type, message and at least one of conversation_id or URI
     * are required, and isToastSentResult is optional.
     */
    private final static String KEY_MESSAGE_JSON = "message";
    private final static String KEY_TYPE = "type";
    private final static String KEY_CONVID = "conversation_id";
    private final static String KEY_URI = "URI";
    private final static String KEY_IS_TOAST_SENT_RESULT = "isToastSentResult";

    public ReceiveEvent_SendMsgFromOtherModule() {
        super(EVENT_FORWARD_WITH_TARGET, DISPOSE_FORWARD_WITH_TARGET, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return sendMessage(context, par);
    }

    /**
     * The conversation id is tried first, and the URI with its type only if that finds nothing. If
     * neither finds a conversation, the method logs and returns with nothing sent and no notice.
     * An exception during lookup or sending is caught and printed, so messages before the failing
     * one stay sent and no notice appears.
     */
    private void gotoChat(final Context context, final List<ISDPMessage> data, EntityGroupType type, String uri, String cid, final boolean isToast) {
        try {
            IConversation conversation = _IMManager.instance.getConversation(cid);
            if (conversation == null && !TextUtils.isEmpty(uri)) {
                conversation = _IMManager.instance.getConversation(uri, type);
            }

            if (conversation == null) {
                Logger.e("ForwardMsgWithTarget", "conversation fail: contactId = " + uri+",convId = "+cid);
                return;
            }
            // Holds one flag per message in send order; for example, three messages where only the
            // second fails give [true, false, true].
            List<Boolean> ls = new ArrayList<>();
            for (ISDPMessage sdpMessage : data) {
                boolean isOk = conversation.sendMessage(sdpMessage);
                ls.add(isOk);
            }

            toast(context, ls, isToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when no notice was requested. Otherwise any false flag yields the failure
     * string and an all-true list yields the success string.
     */
    private void toast(final Context context,final List<Boolean> ls,final boolean isToast){
        if(!isToast){
            return;
        }

        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Stops at the first false; with [true, false, true] it emits false after the
                // second element and never reads the third.
                for(Boolean b : ls){
                    if(!b){
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                        return;
                    }
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;

            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>(){

            // Runs on the Android main thread because of observeOn, so RemindUtils is called from
            // the UI thread.
            @Override
            public void call(Boolean isSuccess) {

                if(isSuccess){
                    RemindUtils.instance.showMessage(context, R.string.im_chat_forward_msg_success);
                }else{
                    RemindUtils.instance.showMessage(context, R.string.im_chat_forward_msg_failed);
                }
            }
        }, new Action1<Throwable>() {
            // An error in the stream is dropped, and neither string is shown.
            @Override
            public void call(Throwable throwable) {

            }
        });


    }



    /**
     * Every missing required key logs a warning and returns null before any parsing. Only one of
     * conversation_id and URI has to be present.
     */
    private MapScriptable sendMessage(Context context, MapScriptable par) {
        if (par == null || par.isEmpty()) {
            Logger.w("imComponent", " param is null");
            return null;
        }

        if (!par.containsKey(KEY_TYPE)) {
            Logger.w("imComponent", " type is not exists");
            return null;
        }

        if ((!par.containsKey(KEY_CONVID)) && (!par.containsKey(KEY_URI))) {
            Logger.w("imComponent", " uri convid is not exists");
            return null;
        }
        if (!par.containsKey(KEY_MESSAGE_JSON)) {
            Logger.w("imComponent", " message is not exists");
            return null;
        }

        // A string that fails to parse is printed and leaves jsonArray null, and the check below
        // then stops the call. A value that is neither a JSONArray nor a String fails the String
        // cast and throws out of this method.
        JSONArray jsonArray = null;
        Object object = par.get(KEY_MESSAGE_JSON);
        if(object instanceof JSONArray){
            jsonArray  = (JSONArray)object;

        }else{
            String msg = (String) object;
            if (TextUtils.isEmpty(msg))   //消息为空
            {
                Logger.w("imComponent", " message is empty");
                return null;
            }

            Logger.i("imComponent", " message = " + msg);
            try {
                jsonArray = new JSONArray(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(jsonArray == null || jsonArray.length() == 0){
            Logger.e("ForwardWithTarget", "msg is empty! " + object);
            return null;
        }
        JSONObject jsonObject;
        List<ISDPMessage> msgList = new ArrayList<>();
        // Elements that are not JSON objects are skipped, and so are objects the factory turns
        // into null. For example, [obj, "x", unknownObj] gives one message if only the first
        // object is recognized.
        for(int index=0,size=jsonArray.length();index<size;index++){
            try {
                jsonObject = jsonArray.getJSONObject(index);
            }catch (Exception e){
                e.printStackTrace();
                continue;
            }
            if (jsonObject == null) {
                Logger.e("ForwardWithTarget", "object is null! " + object);
                continue;
            }

            ISDPMessage sdpMessage = ChatForwardMessageFactory.INSTANCE.create(jsonObject);
            if (sdpMessage != null) {
                msgList.add(sdpMessage);
            }
        }

        // Nothing is sent when every element was dropped.
        if(msgList.isEmpty()){
            Logger.e("ForwardWithTarget", "msgs is empty! " + object);
            return null;
        }


        // Any Number value (Integer, Long, Double) is accepted. A String or other value throws here,
        // is caught, and ends the call.
        int type;
        try {
            if (par.get(KEY_TYPE) instanceof Integer) {
                type = (int) par.get(KEY_TYPE);
            } else {
                type = ((Number) par.get(KEY_TYPE)).intValue();
            }
        } catch (Throwable e) {
            Logger.e("ForwardWithTarget", "type error  " + e.getMessage());
            return null;
        }
        // Either value may be null because only one of the two keys is required; gotoChat copes
        // with a null URI through its isEmpty check.
        String uri = (String) par.get(KEY_URI);
        String cid = (String) par.get(KEY_CONVID);

        // Defaults to false. A value that is not a Boolean makes the cast throw, and the catch
        // leaves the default in place.
        boolean isToast = false;
        if(par.containsKey(KEY_IS_TOAST_SENT_RESULT)){
            try{
                isToast = (boolean)par.get(KEY_IS_TOAST_SENT_RESULT);
            }catch(Throwable e){
                e.printStackTrace();
            }
        }

        // Only 1 (P2P) and 2 (GROUP) are accepted. A Double of 2.7 becomes 2 through intValue and
        // so selects GROUP, while 0 or 3 logs an error and sends nothing.
        EntityGroupType egType;
        if (type == 1) {
            egType = EntityGroupType.P2P;
        } else if (type == 2) {
            egType = EntityGroupType.GROUP;
        } else {
            Logger.e("ForwardWithTarget", "error type! " + type);
            return null;
        }
        // Sending happens on the calling thread; only the result notice is moved to other threads.
        gotoChat(context, msgList, egType, uri, cid,isToast);
        return null;
    }

}
