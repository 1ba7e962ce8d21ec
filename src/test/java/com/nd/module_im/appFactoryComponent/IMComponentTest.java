package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.im.friend.ui.presenter.IUnreadRequestPresenter;
import com.nd.im.friend.ui.presenter.impl.UnreadRequestPresenter;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.provider.ConvIdProvider;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.module_im.im.activity.ComCfgActivity;
import com.nd.module_im.im.activity.RecentContactActivity;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.module_im.psp.ui.activity.PspListActivity;
import com.nd.module_im.viewInterface.chat.bottom.DynamicBottomMenuManager;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;
import com.nd.sdp.im.editwidget.utils.SDPImageViewDisplayer;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.services.CoreMessageServiceImpl;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptDialogActivity;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.recommend.Configuration;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import rx.Subscription;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/**
 * IMComponent (config id com.nd.social.im) as the container creates it at the app's start: its pages open their
 * screens, its events reach their handlers, its providers and JS module answer. The group service (GROUP_URL of the
 * component's settings) is a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class IMComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.im";
    private static final String PAGE = "cmp://" + ID + "/";

    private LocalServer server;
    private Object mNet;
    private String mGroupUrl;

    @Before
    public void startedWithTheGroupServiceHere() throws Exception {
        server = new LocalServer(IMComponentTest::answer);
        serviceSettings().computeIfAbsent(ID, k -> new HashMap<>()).put("GROUP_URL", server.url() + "v0.2");
        mGroupUrl = (String) groupUrl().get(null);
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        mNet = net.get(ImComExecutor.getInstance());
        net.set(ImComExecutor.getInstance(), Schedulers.immediate());
        // the component registers its events, providers and JS module after the start, on the container's pool
        await(() -> AppFactory.instance().getIApfData().getDataCenter().getKvProvider(ConvIdProvider.PRIVIDE_NAME) != null);
    }

    @After
    public void putBack() throws Exception {
        server.close();
        serviceSettings().get(ID).remove("GROUP_URL");
        groupUrl().set(null, mGroupUrl);
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        net.set(ImComExecutor.getInstance(), mNet);
        DynamicBottomMenuManager.INSTANCE.clearDynamicMenu();
        IMGlobalVariable.setUid(0L);
        dropSignIn();
    }

    private static Field groupUrl() throws Exception {
        Field f = GroupDaoConfig.class.getDeclaredField("GROUP_URL");
        f.setAccessible(true);
        return f;
    }

    /** The group service knows one group, 43, of my user 1001, whose one member is 2002 (an admin, grade 2), and its one role. */
    private static String answer(String path) {
        if (path.startsWith("/v0.2/groups/43/members")) {
            return "{\"items\":[{\"uri\":\"2002\",\"grade\":2,\"role_id\":5}],\"total\":1}";
        }
        if (path.startsWith("/v0.2/entities/1001/groups/43")) {
            return "{\"group_info\":{\"gid\":43,\"gname\":\"教研群\",\"convid\":\"c43\"},\"member_grade\":1,\"member_role_id\":5}";
        }
        if (path.equals("/v0.2/groups/43/roles")) {
            return "{\"items\":[{\"role_id\":5,\"role_name\":\"管理员\",\"perm_list\":[\"EDIT_INFO\"]}]}";
        }
        return "{}";
    }

    private static IMComponent component() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof IMComponent);
        return (IMComponent) component;
    }

    private static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertOpens(Class<?> screen) {
        idle();
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theChatPageIsTheChatScreenAndNeedsAContact() {
        PageWrapper chat = component().getPage(app(), new PageUri(PAGE + "chat?uid=2002"));
        assertEquals(com.nd.module_im.im.activity.ChatActivity.class.getName(), chat.getClassName());
        // no contact: a hint, no screen
        component().goPage(app(), new PageUri(PAGE + "chat"));
        idle();
        assertNull(nextStarted());
        assertEquals("contactId is empty !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecentListIsAScreenOrAFragmentAndItsBadgeCountsUnread() {
        component().goPage(app(), new PageUri(PAGE + "chat_list"));
        assertOpens(RecentContactActivity.class);
        PageWrapper fragment = component().getPage(app(), new PageUri(PAGE + "chat_list?page_type_key=fragment"));
        assertEquals(RecentContactFragment.class.getName(), fragment.getClassName());
        // no conversation yet: no badge
        assertNull(component().queryBadget("chat_list"));
    }

    @Test
    public void theContactAndOfficialAccountPagesOpenTheirScreens() {
        component().goPage(app(), new PageUri(PAGE + "contact"));
        assertOpens(ContactActivity.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(host, new PageUri(PAGE + "psplist"));
        assertEquals(PspListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSelectLocalFilePageOpensTheFileExplorerWhichAsksTheSystemPicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(host, new PageUri(PAGE + "selLocalFile"));
        ShadowActivity.IntentForResult explorer = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LocalFileExplorerActivity.class.getName(), explorer.intent.getComponent().getClassName());
        assertEquals(4097, explorer.requestCode);
        // scoped storage: its one source, the system document picker, opens at once
        Activity screen = Robolectric.buildActivity(LocalFileExplorerActivity.class, explorer.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(4114, picker.requestCode);
    }

    @Test
    public void theRecommendGroupLinkWithAPercentSignInTheNameStillAsksToJoin() throws Exception {
        // the recommend-group service is the server here
        String recommendUrl = Configuration.getInstance().getBaseUrl();
        Configuration.getInstance().init(server.url() + "v0.2", app());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // group 42 is not on this device; its name in the link is "100%", not escaped
            component().goPage(host, new PageUri(PAGE + "join_group_chat?groupId=42&rid=7&gname=100%"));
            await(() -> server.requests.stream().anyMatch(r -> r.equals("POST /v0.2/groups/42/actions/join")));
        } finally {
            Configuration.getInstance().init(recommendUrl, app());
        }
    }

    @Test
    public void theSearchGroupPageOpensTheGroupSearchScreen() {
        component().goPage(app(), new PageUri(PAGE + "search_group"));
        assertOpens(SearchGroupsActivity.class);
    }

    @Test
    public void theSettingPageOpensTheImSettings() {
        component().goPage(app(), new PageUri(PAGE + "setting"));
        assertOpens(ComCfgActivity.class);
    }

    @Test
    public void theGroupMemberCountEventAsksTheGroupService() {
        MapScriptable params = new MapScriptable();
        params.put("gid", "42");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(app(), "im_event_query_group_member_count", params);
        assertEquals(1, results.length);
        // group 42 is not on this device: the group service is asked for it; it knows no such group
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("42")));
        assertEquals(-1, results[0].get("retCode"));
        // no gid: no request
        results = AppFactory.instance().triggerEventSync(app(), "im_event_query_group_member_count", new MapScriptable());
        assertEquals("gid is empty", results[0].get("retMsg"));
    }

    @Test
    public void theGroupMembersEventAnswersTheGroupsOnlyRole() throws Exception {
        signInAs(1001L);
        MapScriptable params = new MapScriptable();
        params.put("gid", "43");
        // a script asks on its bridge's thread (the group store refuses the main thread)
        MapScriptable[][] answered = new MapScriptable[1][];
        Thread bridge = new Thread(() -> answered[0] = AppFactory.instance().triggerEventSync(app(), "im_event_query_group_members", params));
        bridge.start();
        bridge.join();
        MapScriptable[] results = answered[0];
        assertEquals(0, results[0].get("retCode"));
        List<Map<String, String>> roles = (List<Map<String, String>>) results[0].get("roleInfos");
        assertEquals(1, roles.size());
        assertEquals("5", roles.get(0).get("roleId"));
        assertEquals("管理员", roles.get(0).get("roleName"));
    }

    @Test
    public void theChatInputMenuEventAddsAMenu() {
        MapScriptable menu = new MapScriptable();
        menu.put("type", 2);
        menu.put("icon", 1);
        menu.put("menu_name", "Vote");
        menu.put("uri", "cmp://com.nd.social.vote/create");
        // (the event is registered asynchronously: its handler is reached through the component by its method name)
        component().receiveEvent(app(), "addChatInputMenu", menu);
        assertEquals(1, DynamicBottomMenuManager.INSTANCE.getDynamicDatas().size());
    }

    @Test
    public void theGroupMembersSyncEventAnswersTheMembersTheGroupServiceGives() {
        MapScriptable params = new MapScriptable();
        params.put("gid", "43");
        MapScriptable result = component().receiveEvent(app(), "queryGroupMembersSync", params);
        assertEquals(0, result.get("retCode"));
        List<Map<String, String>> members = (List<Map<String, String>>) result.get("gMemberInfos");
        assertEquals(1, members.size());
        assertEquals("2002", members.get(0).get("uid"));
        assertEquals("2", members.get(0).get("role"));
        assertEquals("5", members.get(0).get("roleId"));
    }

    @Test
    public void theServerTimeEventAnswersTheTimeTheImServiceGaveAtLogin() {
        // the server time of the IM service's login answer, as the IM core keeps it: an hour behind the device's clock
        long serverTime = System.currentTimeMillis() / 1000 - 3600;
        IMServerTimeUtil.getInstance().setServerTime(serverTime);
        try {
            long answered = (long) component().receiveEvent(app(), "queryServerTime", new MapScriptable()).get("serverTime");
            assertTrue(answered >= serverTime && answered < serverTime + 60);
        } finally {
            IMServerTimeUtil.getInstance().setServerTime(System.currentTimeMillis() / 1000);
        }
    }

    @Test
    public void theUnreadCountEventReachesTheNewFriendsBadge() {
        int[] badge = {-1};
        UnreadRequestPresenter presenter = new UnreadRequestPresenter(new IUnreadRequestPresenter.IView() {
            @Override
            public void onLoadUnreadRequestSucs(int unread) {
                badge[0] = unread;
            }

            @Override
            public void onLoadUnreadRequestFail(Throwable e) {
            }
        });
        try {
            MapScriptable params = new MapScriptable();
            params.put("count", 3);
            component().receiveEvent(app(), "resetUnReadCount", params);
            idle();
            assertEquals(3, badge[0]);
        } finally {
            presenter.quit();
        }
    }

    @Test
    public void theOrgTreeEventOpensTheOrgTree() {
        component().receiveEvent(app(), "openOrgTree", new MapScriptable());
        assertOpens(OrgTreeActivity.class);
    }

    @Test
    public void theSmileyEventPlaysTheSmileyFromTheEmotionMall() {
        MapScriptable params = new MapScriptable();
        params.put("smileyId", "smiley://[p1:c2]");
        component().receiveEvent(app(), "playSmiley", params);
        // the emotion library plays the picture the emotion mall serves for the smiley
        assertTrue(ShadowLog.getLogsForTag("EmotionManager").stream().anyMatch(played -> played.msg.startsWith("interaction emotion smiley://[p1:c2] -> ")
                && played.msg.endsWith("/emot?code=[p1:c2]&platform=ANDROID")));
    }

    @Test
    public void theBoxMessageEventSendsABoxMessageThroughTheImCore() throws Exception {
        signInAs(1001L);
        Field service = IMCore.class.getDeclaredField("mMessageService");
        service.setAccessible(true);
        Object core = service.get(IMCore.instance);
        CoreMessageServiceImpl recording = mock(CoreMessageServiceImpl.class);
        service.set(IMCore.instance, recording);
        try {
            MapScriptable params = new MapScriptable();
            params.put("type", 1);
            params.put("URI", "2020");
            params.put("box", "<box><title>周报</title></box>");
            component().receiveEvent(app(), "sendBoxMessageFromOtherModule", params);
            // the message waits for the conversation's id from the IM server, then goes to the IM core
            ((IMConversationImpl_P2P) Instance.get(ConversationManager.class).getConversationByUri("2020", 0))
                    .notifyGetConversationIdResult("9020");
            ArgumentCaptor<ISendMessage> out = ArgumentCaptor.forClass(ISendMessage.class);
            verify(recording, atLeastOnce()).sendMessage(out.capture());
            assertEquals("9020", out.getValue().getConversationId());
            assertTrue(out.getValue().getSendContent().contains("box/xml"));
            assertTrue(out.getValue().getSendContent().endsWith("\r\n\r\n<box><title>周报</title></box>"));
        } finally {
            service.set(IMCore.instance, core);
            Instance.get(ConversationManager.class).removeConversation(_IMManager.instance.getConversation("2020", EntityGroupType.P2P).getConversationId());
        }
    }

    @Test
    public void aMessageAnotherModulePostsWithItsTypeAsAScriptNumberGoesToTheChat() throws Exception {
        signInAs(1001L);
        try {
            MapScriptable params = new MapScriptable();
            // a script bridge hands numbers over as doubles
            params.put("type", 1.0);
            params.put("URI", "2021");
            params.put("message", "[{\"content_type\":\"TEXT\",\"content\":{\"text\":\"明天开会\"}}]");
            component().receiveEvent(app(), "sendMessage", params);
            // the chat with 2021 holds the message, waiting for the conversation's id from the IM server
            IIMConversation chat = Instance.get(ConversationManager.class).getConversationByUri("2021", 0);
            assertNotNull(chat);
            assertTrue(chat.getConversationLastMessage().getRawMessage().contains("明天开会"));
        } finally {
            Instance.get(ConversationManager.class).removeConversation(_IMManager.instance.getConversation("2021", EntityGroupType.P2P).getConversationId());
        }
    }

    @Test
    public void aMessageFollowedAtOnceByOneOfMyOwnStillShowsItsNotification() throws Exception {
        signInAs(1001L);
        try {
            // 2032 writes to me; within the second I answer from my other device
            Instance.get(MessageReceiverFactory.class).receiveMessage(received("9032", "2032", "明天开会"));
            Instance.get(MessageReceiverFactory.class).receiveMessage(received("9032", "1001", "好的"));
            NotificationManager notifications = app().getSystemService(NotificationManager.class);
            await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
            assertTrue(shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("明天开会"));
        } finally {
            Instance.get(ConversationManager.class).removeConversation("9032");
        }
    }

    /** A text message of conversation from sender, as the IM core hands a received one on. */
    private static IMMessage received(String conversationId, String sender, String text) {
        TextMessageBody body = new TextMessageBody();
        body.setContent(text);
        IMMessage message = new IMMessage(body);
        message.setConversationId(conversationId);
        message.setSender(sender);
        message.setMsgId(System.nanoTime());
        message.setTime(System.currentTimeMillis() / 1000);
        return message;
    }

    @Test
    public void loginSetsTheImUserAndSyncsMyGroupsAndLogoutDropsIt() throws Exception {
        signInAs(1001L);
        MapScriptable login = new MapScriptable();
        login.put("uid", 1001L);
        component().loginEvent(login);
        assertEquals(1001L, IMGlobalVariable.getCurrentUid());
        // the default group business asks the group service for my groups' revision
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/sync/entities/1001")));
        component().logOutEvent(new MapScriptable());
        assertEquals(0L, IMGlobalVariable.getCurrentUid());
        assertEquals(0L, component().getUid());
    }

    @Test
    public void aLoginWithNoAgentsOnTheDeviceStillTellsTheAgentInitIsDone() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        Subscription waiting = AgentUserManager.getInitFinishNotifyObservable().subscribe(agents -> done.set(true));
        signInAs(1001L);
        MapScriptable login = new MapScriptable();
        login.put("uid", 1001L);
        component().loginEvent(login);
        await(done::get);
        waiting.unsubscribe();
        component().logOutEvent(new MapScriptable());
    }

    @Test
    public void aChatFileDownloadCancelledThroughTheDownloadManagerEndsItsStream() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        try (LocalServer cs = new LocalServer(path -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "{}";
        })) {
            // a chat picture's file, as its tile makes it from the picture's address
            ThumbFile file = new ThumbFile(null, cs.url() + "download?dentryId=9");
            TestSubscriber<DownloadProgress> progress = new TestSubscriber<>();
            file.getDownloadObservable(app()).subscribe(progress);
            await(() -> !cs.requests.isEmpty());

            DownloadManager.INSTANCE.cancel(app(), file.getDownloadUrl());
            answer.countDown();
            await(() -> progress.getCompletions() == 1);
        }
    }

    @Test
    public void aPictureWhoseDownloadWasCancelledLoadsWhenAskedAgain() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        try (LocalServer cs = new LocalServer(path -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "{}";
        })) {
            String url = cs.url() + "download?dentryId=9";
            String folder = app().getFilesDir().getPath();
            SDPImageViewDisplayer picture = new SDPImageViewDisplayer(app());
            picture.setImageView(new ImageView(app()));
            picture.loadImageWithUrl(url, folder, "9.jpg");
            await(() -> cs.requests.size() == 1);

            DownloadManager.INSTANCE.cancel(app(), url);
            answer.countDown();
            // once the cancel has reached the displayer, the picture asked for again is downloaded again
            await(() -> {
                picture.loadImageWithUrl(url, folder, "9.jpg");
                return cs.requests.size() == 2;
            });
        }
    }

    @Test
    public void theMobileDataDialogTurnedWithTheScreenStillGivesTheUsersChoice() {
        // on a mobile network a transfer asks the user first
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AtomicBoolean continued = new AtomicBoolean();
        TransmitInterceptManager.getInstance().intercept(app(), new InterceptOptionsBuilder().type(1).callback(new IInterceptorCallback() {
            @Override
            public void onContinue() {
                continued.set(true);
            }

            @Override
            public void onCancel() {
            }
        }).build());
        ActivityController<InterceptDialogActivity> dialog = Robolectric.buildActivity(InterceptDialogActivity.class, nextStarted()).setup();

        dialog.recreate();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(continued.get());
    }

    @Test
    public void theProvidersAnswer() {
        IKvDataProvider convId = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(ConvIdProvider.PRIVIDE_NAME);
        assertNull(convId.getString(""));
        assertNotNull(AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.im.blacklist.provider"));
    }

    @Test
    public void theAssistantPageNeedsTheCustomServiceComponent() {
        component().goPage(app(), new PageUri(PAGE + "AIIntelligentLearningAssistant?appkey=k1"));
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void anUnknownPageTellsTheUser() {
        component().goPage(app(), new PageUri(PAGE + "no_such_page"));
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
