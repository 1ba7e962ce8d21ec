package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnLineStatusPublishSubject;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.message_ext.rich_tip.RichTipMessageBody;
import com.nd.sdp.im.message_ext.rich_tip.RichTipMessageViewCreator;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The IM core's answers as its service lists hand them to this part's listeners (the app started, the IM core
 * component created by the container): send results, recall answers, online state and own login points.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCoreListenersTest extends AppTestSupport {

    private CoreCallbackServiceImpl core;

    @Before
    public void signInAndTakeTheCore() throws Exception {
        signInAs(1001L);
        core = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
    }

    @After
    public void leave() throws Exception {
        dropSignIn();
    }

    @Test
    public void theCoresServiceListsJoinThisPartsListeners() {
        assertTrue(holds(core.getSendResultListenerSet(), OnMessageSendListenerImpl.class));
        assertTrue(holds(core.getRecallResultListenerSet(), OnMessageRecallListenerImpl.class));
        assertTrue(holds(core.getReadListenerSet(), OnMessageReadListenerImpl.class));
        assertTrue(holds(core.getFlagUpdatedListenerSet(), OnMessageFlagUpdatedListenerImpl.class));
        assertTrue(holds(core.getErrorListenerSet(), OnCoreErrorListenerImpl.class));
        assertTrue(holds(core.getOnlineInfoListenerSet(), OnQueryUserOnlineInfoListenerImpl.class));
        assertTrue(holds(core.getLoginDetailListenerSet(), OnQuerySelfLoginDetailListenerImpl.class));
    }

    @Test
    public void sendResultsSetTheStatusAndTheServersIdsOfTheMessagesBeingSent() {
        IIMConversation conversation = conversation();
        IMMessage sent = sending(conversation);
        IMMessage refused = sending(conversation);
        IMMessage failed = sending(conversation);

        // the core passes the server's send time, then its message id
        core.getSendResultListenerSet().onSuccess(sent, 1700000000L, 77L);
        core.getSendResultListenerSet().onForbidden(refused);
        core.getSendResultListenerSet().onFail(failed);

        assertEquals(3, sent.getStatus());
        assertEquals(77L, sent.getMsgId());
        assertEquals(1700000000L, sent.getTime());
        assertEquals(4, refused.getStatus());
        assertEquals(2, failed.getStatus());
        // a message of no conversation the app knows is left as it is
        IMMessage stray = new IMMessage(new TextMessageBody());
        stray.setConversationId("no-such-conversation");
        stray.setStatus(1);
        core.getSendResultListenerSet().onSuccess(stray, 1L, 2L);
        assertEquals(1, stray.getStatus());
    }

    @Test
    public void twoMessagesStoredBeforeTheServerGivesTheirIdsAreBothKept() {
        IIMConversation conversation = conversation();
        IMMessage first = sending(conversation);
        IMMessage second = sending(conversation);

        conversation.saveOrUpdateMessage(first);
        conversation.saveOrUpdateMessage(second);

        assertNotNull(conversation.getMessageByLocalId(first.getLocalMsgID()));
        assertNotNull(conversation.getMessageByLocalId(second.getLocalMsgID()));
    }

    @Test
    public void aRecallAnsweredWithItsTimeSucceedsAndAnErrorCodeFails() {
        IIMConversation conversation = conversation();
        IMMessage recalled = sending(conversation);
        IMMessage refused = sending(conversation);

        core.getRecallResultListenerSet().onResponse(recalled, "1700000000");
        core.getRecallResultListenerSet().onResponse(refused, "IMCORE/DISP_RECALL_MSG_FAILED");

        assertEquals(2, recalled.getRecallFlag());
        assertEquals(3, refused.getRecallFlag());
    }

    @Test
    public void aLocalOnlyMessageIsStoredAsSentAndNeverRefusedOrSent() {
        // a one-to-one chat with somebody who is no friend: the friends-only policy refuses what goes to the server
        IIMConversation conversation = conversation();
        CustomMessageBuilder builder = new CustomMessageBuilder(new TextMessageBody());
        builder.setLocalOnly();
        IMMessage tip = (IMMessage) builder.build();

        assertTrue(conversation.sendMessage(tip));

        assertEquals(3, tip.getStatus());
        assertNull(tip.getExtValue("REASON"));
    }

    @Test
    public void aLocalOnlyPictureFromAFileIsStoredAsSentAndNeverSent() throws Exception {
        File photo = new File(app().getCacheDir(), "tip.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IIMConversation conversation = conversation();
        IMMessage tip = ((SDPMessageImpl) MessageFactory.createPictureMessage(photo.getPath()).setLocalOnly().create()).getMessage();

        assertTrue(conversation.sendMessage(tip));

        assertEquals(3, tip.getStatus());
    }

    @Test
    public void aRichTipIsReadIntoItsOwnBodyThroughTheBodyParsersList() {
        // the add-friend tip the friend part puts into a chat
        String html = "<div><a href=\"event://im_event_operate_friend_request?operate=1&uid=2\">add</a></div>";
        SDPMessageImpl tip = (SDPMessageImpl) MessageFactory.createCustomMessage("rich-tip/xml", html).create();

        assertTrue(tip.getMessage().getBody() instanceof RichTipMessageBody);
        assertEquals(html, tip.getMessage().getBody().getContent());
    }

    @Test
    public void aRichTipWhoseColouredTextHoldsAnAmpersandIsShownInTheChat() {
        String html = "<div><span style=\"color:#FF0000\">Tom &amp; Jerry</span></div>";
        SDPMessageImpl tip = (SDPMessageImpl) MessageFactory.createCustomMessage("rich-tip/xml", html).create();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();

        View item = new RichTipMessageViewCreator().createView(chat, false);
        ((IChatListItem) item).setData(tip);

        TextView title = item.findViewById(com.nd.module_im.R.id.tvTitle);
        assertEquals("Tom & Jerry", title.getText().toString());
    }

    @Test
    public void aUsersOnlineStateAndTheOwnLoginPointsReachTheirSubscribers() {
        List<UserOnlineInfo> online = new ArrayList<>();
        Subscription onlineSub = QueryOnLineStatusPublishSubject.INSTANCE.getQueryObservable().subscribe(online::add);
        IMOnlineInfo info = new IMOnlineInfo();
        info.uid = "2002";
        info.platforms = new int[]{3};
        core.getOnlineInfoListenerSet().onResponse(info);
        onlineSub.unsubscribe();
        assertEquals("2002", online.get(0).uid);
        assertEquals(3, online.get(0).platforms[0]);

        List<List<LoginDetailInfo>> points = new ArrayList<>();
        Subscription pointsSub = Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class)
                .getLoginDetailObservable().subscribe(points::add);
        LoginDetailItem item = new LoginDetailItem();
        item.setPlatform(Platform.PC.getValue());
        item.setPointId(9L);
        LoginDetail detail = new LoginDetail();
        detail.setLoginAddr("10.0.0.1");
        item.setLoginDetail(detail);
        core.getLoginDetailListenerSet().onResponse(Collections.singletonList(item));
        // a failed query is passed on as no list
        core.getLoginDetailListenerSet().onResponse(null);
        pointsSub.unsubscribe();

        LoginDetailInfo point = points.get(points.size() - 2).get(0);
        assertEquals(Platform.PC, point.platform);
        assertEquals(9L, point.pointId);
        assertEquals("10.0.0.1", point.loginAddress);
        assertNull(points.get(points.size() - 1));
    }

    @Test
    public void aUsersOnlineQueryGetsItsAnswerAfterAFailedQuerysNoInfo() {
        List<UserOnlineInfo> answers = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        Subscription querying = Instance.get(CoreBusinessManager.class).getBusiness(QueryOnlineStatus.class)
                .getQueryOnlineStatusObservable("2002").subscribe(answers::add, errors::add);
        // another query failed: the core passes no info, then this query's answer comes
        core.getOnlineInfoListenerSet().onResponse(null);
        IMOnlineInfo info = new IMOnlineInfo();
        info.uid = "2002";
        info.platforms = new int[]{3};
        core.getOnlineInfoListenerSet().onResponse(info);
        querying.unsubscribe();

        assertEquals(Collections.emptyList(), errors);
        assertEquals(1, answers.size());
        assertEquals("2002", answers.get(0).uid);
    }

    private static boolean holds(Iterable<?> set, Class<?> listener) {
        for (Object o : set) {
            if (listener.isInstance(o)) {
                return true;
            }
        }
        return false;
    }

    private static IIMConversation conversation() {
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .createConversation("p08-conv-" + System.nanoTime(), "2002", 0);
        assertTrue(conversation != null);
        return conversation;
    }

    /** A message of conversation handed to the IM core and waiting for its answer. */
    private static IMMessage sending(IIMConversation conversation) {
        IMMessage message = new IMMessage(new TextMessageBody());
        message.setConversationId(conversation.getConversationId());
        message.setSender("1001");
        message.setStatus(1);
        Instance.get(SendingMessagePool.class).replace(message.getLocalMsgID(), message);
        return message;
    }
}
