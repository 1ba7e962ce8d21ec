/*
 * Seeds a welcome conversation with the official-account assistant for a user who has no
 * conversations yet. When message completion finishes, it watches the unknown-message count until
 * it reaches zero. It then reads a persisted flag and the recent conversation list. With no
 * conversations, it builds a P2P conversation for the assistant, registers the assistant as a PSP
 * agent, saves the conversation and passes a locally built text message through the normal receive
 * path. Once a decision is made, 1 is saved under the flag key. clear() cancels the watch and
 * re-arms only the in-memory flag.
 */
package nd.sdp.android.im.sdk.psp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.SimpleSubscriber;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscription;
import rx.functions.Func1;

class PspAssistantHelper implements Clearable {
    private final static String TAG = "PspAssistantHelper";

    /**
     * One key serves two roles: the shared-preference flag (0 or absent means not handled, 1 means
     * handled) and the page-config property that holds the welcome text.
     */
    private final static String PSP_ASSISTANT = "im_psp_assistant";

    /**
     * In-memory gate; volatile so a write from the subscriber callback is visible to later callers
     * on other threads.
     */
    private volatile boolean mIsNeedGetAssistant = true;

    /**
     * Current watch on the unknown-message count; replaced on each trigger and cancelled by
     * clear().
     */
    private Subscription mSubscription;

    static PspAssistantHelper getInstance() {
        return Instance.get(PspAssistantHelper.class);
    }

    void onMessageCompleteFinish() {
        // Once the flag is settled in memory, further completion events do nothing.
        if (!mIsNeedGetAssistant) {
            return;
        }

        // Drop any earlier watch so repeated completion events never leave two subscribers that
        // could both create the welcome message.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mSubscription = UnknownMessagePool.getInstance().getUnknownMessageCountObservable()
                .takeUntil(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer == 0;
                    }
                })
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Non-zero counts delivered before the stream completes are skipped here.
                        if (integer != 0) {
                            return;
                        }
                        // Re-read the persisted flag, so a decision saved earlier, even in a
                        // previous run, stops the work here.
                        mIsNeedGetAssistant = IMSharedPreferenceUtils.getInt(PSP_ASSISTANT,0) == 0;
                        Log.d(TAG,"mIsNeedGetAssistant:" + mIsNeedGetAssistant);
                        if (mIsNeedGetAssistant) {
                            List conversations = Instance.get(ConversationManager.class).getAllRecentConversations();
                            Log.d(TAG,"current conversation:" + conversations.size());
                            // A user with any existing conversation never gets the welcome; the
                            // flag is persisted so later triggers skip the check.
                            if (conversations.size() > 0) {
                                mIsNeedGetAssistant = false;
                                IMSharedPreferenceUtils.saveInt(PSP_ASSISTANT,1);
                            } else {
                                // No conversations at all: try to create the assistant
                                // conversation and its welcome message.
                                mockWelcomeMessage();
                            }
                        }
                    }
                });
    }

    /**
     * If no assistant account is known, nothing is persisted and the in-memory flag stays true, so
     * the next completion event tries again.
     */
    private void mockWelcomeMessage() {
        OfficialAccountDetail assistant = MyOfficialAccounts.INSTANCE.getAssistant();
        if (assistant != null) {
            String conversationId = assistant.getConv_id();
            Log.d(TAG,"assistant:" + assistant.getPsp_name() + "," + conversationId);
            // The flag is persisted before the status and conversation-id checks, so a cancelled
            // or forbidden assistant, or a bad id, still marks the work as done and is not
            // retried.
            IMSharedPreferenceUtils.saveInt(PSP_ASSISTANT,1);
            mIsNeedGetAssistant = false;

            String status = assistant.getStatus();
            if (!"CANCELLED".equals(status) && !"FORBIDDEN".equals(status)) {
                // An empty id or "0" is rejected, and nothing is saved.
                if (TextUtils.isEmpty(conversationId) || conversationId.equals("0")) {
                    Logger.e("chatLog","assistant conversation id error:" + conversationId);
                    return;
                }

                // The assistant's uri, turned into a string, becomes the chatter URI of a P2P
                // conversation.
                ConversationBean conversationBean = new ConversationBean(conversationId, assistant.getUri() + "", EntityGroupType.P2P.getValue());
                // contact type 3: psp assistant
                conversationBean.setContactType(3);
                IMConversationImpl_P2P imConversationImpl_p2P = new IMConversationImpl_P2P(conversationBean);

                // Registering the agent lets PspMessageReceiver.checkPspInfo later recognise this
                // uri as a PSP account.
                saveAgent(assistant);
                ConversationDbOperator.saveOrUpdateConversation(imConversationImpl_p2P);
                IMMessage imMessage = createWelcomeMessage(imConversationImpl_p2P);
                // The message is handed to the normal incoming-message handling, as if it had come
                // from the server.
                IMSDKMessageUtils.onMessageReceived(imMessage);
            } else {
                Logger.e("chatLog","assistant status error:" + status);
            }
        }
    }

    /**
     * Stores the account's app id as the agent user, with agent "PSP" (the marker checkPspInfo
     * tests), keyed by the stringified uri.
     */
    private void saveAgent(OfficialAccountDetail officialAccountDetail) {
        AgentUser agentUser = new AgentUser();
        agentUser.setAgent("PSP");
        agentUser.setAgentuser(officialAccountDetail.getApp_id());
        agentUser.setUri(officialAccountDetail.getUri() + "");
        AgentUserManager.addAgentUser(officialAccountDetail.getUri() + "",agentUser);
    }

    /**
     * Builds an unread local text message from the assistant: msg id -1 and status 6 as set here,
     * a time from the server-clock helper's computeUniqueTime, and the conversation's id and
     * chatter URI.
     */
    private IMMessage createWelcomeMessage(IMConversationImpl imConversationImpl) {
        String welcomeString = getWelcomeString();
        // If no welcome text is configured, no message is built and null is returned.
        if (TextUtils.isEmpty(welcomeString)) {
            return null;
        }

        TextMessageBody textMessageBody = new TextMessageBody();
        textMessageBody.setContent(welcomeString);

        IMMessage imMessage = new IMMessage(textMessageBody);

        imMessage.setRead(false);
        imMessage.setMsgId(-1L);
        imMessage.setStatus(6);
        imMessage.setConversationId(imConversationImpl.getConversationId());
        imMessage.setSender(imConversationImpl.getChatterURI());
        imMessage.setTime(IMServerTimeUtil.getInstance().computeUniqueTime());
        imMessage.setEntityGroupType(EntityGroupType.P2P.getValue());

        return imMessage;
    }

    private String getWelcomeString() {
        // The text is read from the chat-list page config under PSP_ASSISTANT, and "{appname}" is
        // replaced by the app label: for an app labelled Chat, "Welcome to {appname}" becomes
        // "Welcome to Chat". The result is null without a config and empty when the property is
        // absent.
        IConfigBean config = AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.social.im/chat_list");
        String text = null;
        if (config != null) {
            text = config.getProperty(PSP_ASSISTANT,"");
            if (!TextUtils.isEmpty(text)) {
               text = text.replace("{appname}",getAppName(IMSDKGlobalVariable.getContext()));
            }
        }
        return text;
    }

    @Override
    public void clear() {
        // The persisted flag is left as is, so the next trigger reads it again.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mIsNeedGetAssistant = true;
    }

    /**
     * Prefers the label string resource; when labelRes is 0 it falls back to loadLabel; it returns
     * "" if the app's own package is not found.
     */
    private String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packInfo.applicationInfo;
            int labelRes = applicationInfo.labelRes;
            if (labelRes == 0) {
                return applicationInfo.loadLabel(pm).toString();
            }
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

}
