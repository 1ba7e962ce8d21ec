package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.sdp.module_file_explorer.FileExplorerActivity;
import com.nd.android.sdp.module_file_explorer.memory.ExSdMemory;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.module_im.friend.activity.CloudContactActivity;
import com.nd.module_im.im.activity.MultiOnlineActivity;
import com.nd.module_im.qrcode.activity.LoginConfirmActivity;
import com.nd.module_im.search_v2.activity.SearchTypesActivity;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig;
import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.android.social.mediaRecorder.activity.MediaRecorderActivity;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_CNF2;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_SelPsnFile;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.extbusiness.chatmsgfilter.ChatHistoryMsgFilterActivity;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.module_im.common.activity.QrCodeActivity;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.group.activity.GroupMemberAtActivity;
import com.nd.module_im.group.activity.GroupMemberShowActivity;
import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.activity.CreateGroupJoinBaseActivity;
import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.module_im.group.activity.SearchGroupDetailActivity;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.setting.activity.GroupSettingTransferAppointActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgFileActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.activity.ChatHistoryMsgSearchActivity;
import com.nd.module_im.im.activity.ChatMsgNotifySettingActivity;
import com.nd.module_im.im.activity.ComCfgActivity;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.module_im.im.activity.QuickReplyAcitivty;
import com.nd.module_im.im.chatImage.grid.GridActivity;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.view.BurnImgExternalView;
import com.nd.module_im.im.activity.RecentContactActivity;
import com.nd.module_im.im.activity.SelectMsgActivity;
import com.nd.module_im.im.activity.debug.DebugMainActivity;
import com.nd.module_im.im.adapter.RecentContactAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.psp.ui.activity.PspListActivity;
import com.nd.module_im.psp.ui.activity.SearchPspActivity;
import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.search_widget_provider.provider.HisMsgProvider;
import com.nd.qrcode.http.QRCodeBaseUrl;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.im.split_screen.SplitActivity;
import com.nd.sdp.android.im.split_screen.view.ScreenContainer;
import com.nd.sdp.android.ele.common.ui.filter.view.panel.PanelFilterActivity;
import com.nd.sdp.android.common.search_widget.SearchActivity;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.im.bigconv.view.BigGroupMemberShowActivity;
import com.nd.sdp.im.group.member.activity.ModifyGroupMemberNickActivity;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.services.CoreMessageServiceImpl;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/**
 * IMComponent's screens (config id com.nd.social.im), each opened through its page, doing their work: the chat sends
 * a typed message through the IM SDK to the IM core and lists what the IM core delivers, the recent list lists the
 * conversations, the settings are saved; the history, picker, official account and chat file screens open with their
 * layouts. The IM core's message service records what it is given; messages arrive through the IM core's
 * notification binder, as from the IM service.
 */
@RunWith(RobolectricTestRunner.class)
public class IMScreensTest extends AppTestSupport {

    private static final String PAGE = "cmp://com.nd.social.im/";

    /** The IM service gives each message it delivers its own number. */
    private static long sMsgId = 100;

    private CoreMessageServiceImpl mImCore;
    private Object mService;
    private final Set<String> mConversations = new HashSet<>();
    /** The screens open() built, destroyed after each test. */
    private static final List<ActivityController<?>> sOpened = new ArrayList<>();
    /** The signed-in user's uc record (none unless a test gives one). */
    private volatile User mUcUser;

    @Before
    public void signedInWithARecordingImCore() throws Exception {
        signInAs(1001L, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenAnswer(call -> mUcUser));
        // an earlier test's late IM work (a message's notification, on RxJava's threads, which awaitImWork does not
        // wait for), done after its container's end, may have made the IM core's conversation manager anew with no one
        // signed in: it lists none of the member's conversations, and a conversation looked up through it lost its core
        // conversation in this test's recent list. This test's is made for its member.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(Instance.class, "sInstances")).remove(ConversationManager.class);
        // the IM's conversation list an earlier test made is bound to that test's conversation manager, which its
        // container's end dropped: this test's list is made anew (as the IM's stop makes it)
        ReflectionHelpers.setField(_IMManager.instance, "mSubject", null);
        mService = messageService().get(IMCore.instance);
        mImCore = mock(CoreMessageServiceImpl.class);
        messageService().set(IMCore.instance, mImCore);
        // an earlier test's member signed out without the IM's stop, which clears the conversations it translated
        nd.sdp.android.im.core.im.conversation.ConversationTransfer.clear();
        for (IConversation conversation : _IMManager.instance.getAllConversations()) {
            mConversations.add(conversation.getConversationId());
        }
    }

    @After
    public void putBack() throws Exception {
        // a chat left alive stays in the IM's activity stack (ActivityStackManager) for the later classes' chats
        for (ActivityController<?> screen : sOpened) {
            screen.pause().stop().destroy();
        }
        sOpened.clear();
        awaitImWork();
        for (IConversation conversation : _IMManager.instance.getAllConversations()) {
            if (!mConversations.contains(conversation.getConversationId())) {
                Instance.get(ConversationManager.class).removeConversation(conversation.getConversationId());
            }
        }
        messageService().set(IMCore.instance, mService);
        IMGlobalVariable.setUid(0L);
        dropSignIn();
        awaitImWork();
    }

    /**
     * Waits (up to 10 s a pool) for the IM's late work (a message's notification, a removal): done after this test's
     * removals and container's end, it would leave a conversation, or make the IM's conversation manager anew for no
     * user, and the next tests' recent lists and messages would miss their conversations.
     */
    private static void awaitImWork() throws InterruptedException {
        awaitStored();
        com.nd.sdp.im.common.executor.ImComExecutor executors = com.nd.sdp.im.common.executor.ImComExecutor.getInstance();
        for (java.util.concurrent.ExecutorService pool : new java.util.concurrent.ExecutorService[]{executors.getIoThreadExector(),
                executors.getBackThreadExector(), executors.getNetThreadExector()}) {
            awaitIdle((java.util.concurrent.ThreadPoolExecutor) pool, 10_000);
        }
    }

    /**
     * Waits (up to 10 s) until the IM has stored the messages that arrived: it shows a message before it stores it. One
     * stored with no one signed in throws on its consumer's one thread, which then takes no later message of any test.
     */
    private static void awaitStored() throws InterruptedException {
        awaitIdle((java.util.concurrent.ThreadPoolExecutor) com.nd.sdp.lib.trantor.utils.ImTransportExecutor.getInstance()
                .getTransportThreadExector(), 10_000);
        com.nd.android.coresdk.message.consumer.MessageProcessorFactory consumers =
                com.nd.android.coresdk.message.consumer.MessageProcessorFactory.getInstance();
        for (int origin = 1; origin <= 3; origin++) {
            long end = System.currentTimeMillis() + 10_000;
            // twice in a row: a message just taken is off the queue a moment before its consumer counts it
            for (int empty = 0; empty < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                empty = consumers.getConsumer(origin).isEmpty() ? empty + 1 : 0;
            }
        }
    }

    private static Field messageService() throws Exception {
        Field f = IMCore.class.getDeclaredField("mMessageService");
        f.setAccessible(true);
        return f;
    }

    private static IMComponent component() {
        return (IMComponent) components().getComponent("com.nd.social.im");
    }

    /** Opens the page from a screen and builds the screen the page starts. */
    private static <T extends Activity> T open(String page, Class<T> screen) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        component().goPage(host, new PageUri(PAGE + page));
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf((Application) app()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, started[0]).setup();
        sOpened.add(opened);
        return opened.get();
    }

    /** Waits (up to 15 s) for async work, running the main looper meanwhile. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.yield();
        }
    }

    private static ICallBackListener callBack(Activity host) {
        return new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return host;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        };
    }

    private static View chatView(ChatActivity chat) {
        return chat.getSupportFragmentManager().findFragmentByTag("chat").getView();
    }

    private static int listed(View chat) {
        // the list's first row is its loading header
        return ((RecyclerView) chat.findViewById(R.id.list)).getAdapter().getItemCount() - 1;
    }

    /** The IM server's answer to the one-to-one conversation's id. */
    private static void conversationIdIs(String uid, String conversationId) {
        ((IMConversationImpl_P2P) Instance.get(ConversationManager.class).getConversationByUri(uid, 0))
                .notifyGetConversationIdResult(conversationId);
    }

    /** The one-to-one conversation with uid, which the IM server numbered conversationId. */
    private static void conversationWith(String uid, String conversationId) {
        _IMManager.instance.getConversation(uid, EntityGroupType.P2P);
        conversationIdIs(uid, conversationId);
    }

    /** A text message from uid in the conversation, as the IM service delivers it. */
    private static void arrives(String conversationId, String uid, String text) throws Exception {
        arrives(conversationId, uid, "text/plain", text);
    }

    /** A message of the content type from uid in the conversation, as the IM service delivers it. */
    private static void arrives(String conversationId, String uid, String type, String body) throws Exception {
        arrives(conversationId, uid, type, body, System.currentTimeMillis() / 1000);
    }

    /** A message of the content type from uid in the conversation, sent at the second, as the IM service delivers it. */
    private static void arrives(String conversationId, String uid, String type, String body, long second) throws Exception {
        SDPArriveMessage message = new SDPArriveMessage();
        message.setConversationId(conversationId);
        message.setConvType(0);
        message.setSenderUri(uid);
        message.setMsgId(++sMsgId);
        message.setInboxMsgId(sMsgId);
        message.setOwnerUid(1001L);
        // the IM's times keep the seconds in the upper 32 bits
        message.setTime((second << 32) + sMsgId);
        message.setContent("Content-Type:" + type + "\r\n\r\n" + body);
        new NotifyServiceBinder().onOneMessageArrived(message);
    }

    @Test
    public void theChatSendsATypedMessageThroughTheImCoreAndListsIt() {
        View chat = chatView(open("chat?uid=2002", ChatActivity.class));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
        chat.findViewById(R.id.btn_send).performClick();

        IConversation conversation = _IMManager.instance.getConversation("2002", EntityGroupType.P2P);
        await(() -> conversation.getLatestMessage() != null);
        ISDPMessage sent = conversation.getLatestMessage();
        assertEquals("hello", sent.getRawMessage());
        assertNotNull(conversation.getMessageById(sent.getLocalMsgID()));
        await(() -> listed(chat) == 1);
        // the message waits for the conversation's id from the IM server, then goes to the IM core
        conversationIdIs("2002", "9001");
        ArgumentCaptor<ISendMessage> out = ArgumentCaptor.forClass(ISendMessage.class);
        verify(mImCore, atLeastOnce()).sendMessage(out.capture());
        ISendMessage last = out.getValue();
        assertEquals("9001", last.getConversationId());
        assertTrue(last.getSendContent().endsWith("\r\n\r\nhello"));
    }

    @Test
    public void aMessageTheImCoreDeliversShowsInTheOpenChat() throws Exception {
        View chat = chatView(open("chat?uid=2003", ChatActivity.class));
        conversationIdIs("2003", "9002");

        arrives("9002", "2003", "hi");

        await(() -> listed(chat) == 1);
        await(() -> shows(chat.findViewById(R.id.list), "hi"));
        assertEquals("hi", _IMManager.instance.getConversation("9002").getLatestMessage().getRawMessage());
    }

    @Test
    public void aTranslatableBoxWhoseWordsTheAgentServiceFailsToGiveShowsAsSent() throws Exception {
        // the agent service gives the box's template for this language but fails the request for its resource strings
        LocalServer[] agent = new LocalServer[1];
        agent[0] = new LocalServer(path -> {
            agent[0].status = path.contains("/resources") ? 500 : 200;
            return "{\"items\":[{\"t1\":\"<box><div class=\\\"row\\\"><div class=\\\"col-6\\\"><span>Hello $user$</span></div></div></box>\"}]}";
        });
        try (LocalServer server = agent[0]) {
            ReflectionHelpers.setStaticField(AgentUrlConfig.class, "mUrl", server.url() + "api");
            View chat = chatView(open("chat?uid=2051", ChatActivity.class));
            conversationIdIs("2051", "9051");

            arrives("9051", "2051", "box/xml\r\nSupport-Languages:en,zh\r\nLanguage-Template:t1\r\nLanguage-Parameter:{\"user\":\"#12#\"}",
                    "<box><div class=\"row\"><div class=\"col-6\"><span>你好</span></div></div></box>");

            await(() -> server.requests.stream().anyMatch(r -> r.contains("/resources")));
            awaitIdle((java.util.concurrent.ThreadPoolExecutor) com.nd.sdp.im.common.executor.ImComExecutor.getInstance().getBackThreadExector(), 10_000);
            idleFor(500);
            // the box as sent, not the template with the resource's raw id
            View row = ((RecyclerView) chat.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView;
            assertTrue(shows(row, "你好"));
        } finally {
            ReflectionHelpers.setStaticField(AgentUrlConfig.class, "mUrl", null);
        }
    }

    @Test
    public void theChatShowsAMessageOfEachTypeInItsRow() throws Exception {
        View chat = chatView(open("chat?uid=2011", ChatActivity.class));
        conversationIdIs("2011", "9010");

        arrives("9010", "2011", "file/xml", "<file src=\"d1\" size=\"20480\" mime=\"application/pdf\" name=\"report.pdf\"/>");
        arrives("9010", "2011", "img/xml", "<img src=\"d2\" width=\"100\" height=\"80\" mime=\"image/png\" size=\"300\"/>");
        arrives("9010", "2011", "audio/xml", "<audio src=\"d3\" dura=\"5000\" size=\"300\" mime=\"audio/amr\"/>");
        arrives("9010", "2011", "video/xml", "<div><img src=\"d4\" width=\"100\" height=\"80\" mime=\"image/jpeg\" size=\"100\"/>"
                + "<video src=\"d5\" dura=\"7000\" width=\"100\" height=\"80\" size=\"3000\" mime=\"video/mp4\"/></div>");
        arrives("9010", "2011", "link/xml", "<link data-href=\"http://example.invalid/a\"><title>开学通知</title>"
                + "<summary>九月一日报到</summary><from>学校</from></link>");
        arrives("9010", "2011", "smiley/xml", "<smiley><thumb src=\"smiley%3A%2F%2Fa\" mime=\"image/png\"/>"
                + "<original src=\"smiley%3A%2F%2Fa\" mime=\"image/png\"/></smiley>");
        arrives("9010", "2011", "directory/xml", "<directory src=\"d6\" name=\"课件\" url=\"http://example.invalid/d\"/>");
        arrives("9010", "2011", "associate/xml", "<associate title=\"Bob\" start-time=\"1000\" end-time=\"2000\" entity-type=\"0\" rid=\"r1\">"
                + "<summary>hi</summary></associate>");

        await(() -> listed(chat) == 8);
        // each row lays out what its message carries: the file's name and state, the picture, the voice's length,
        // the video's cover and length, the link's title, summary and source, the smiley, the directory's name, and
        // the merged forward's title and summary
        String[][] texts = {{"report.pdf", "点击下载"}, {}, {"5\""}, {"0:07"}, {"开学通知", "九月一日报到", "学校"}, {}, {"课件"},
                {"Bob", "hi"}};
        int[] shown = {R.id.tv_file_name, R.id.im_chat_item_picture_imageview, R.id.im_chat_item_voice_imageview,
                R.id.msiv_video_bg, R.id.msiv_link_bg, R.id.im_chat_item_picture_imageview, R.id.tv_directory_name,
                R.id.tv_multi_forward_title};
        RecyclerView list = chat.findViewById(R.id.list);
        for (int i = 0; i < texts.length; i++) {
            list.scrollToPosition(i + 1);
            idleFor(500);
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            for (String text : texts[i]) {
                assertTrue(text, shows(row, text));
            }
            View content = row.findViewById(shown[i]);
            assertTrue(content.isShown() && content.getWidth() > 0 && content.getHeight() > 0);
        }
    }

    @Test
    public void theChatShowsAnOfficialAccountsArticlesInTheirCard() throws Exception {
        View chat = chatView(open("chat?uid=2013", ChatActivity.class));
        conversationIdIs("2013", "9012");

        arrives("9012", "2013", "article/xml", "<article><item data-href=\"http%3A%2F%2Fexample.invalid%2Fa\">"
                + "<title>开学通知</title><summary>九月一日报到</summary></item></article>");
        arrives("9012", "2013", "article/xml", "<article><item data-href=\"http%3A%2F%2Fexample.invalid%2Fb\">"
                + "<title>校历</title></item><item data-href=\"http%3A%2F%2Fexample.invalid%2Fc\"><title>课表</title></item></article>");

        await(() -> listed(chat) == 2);
        RecyclerView list = chat.findViewById(R.id.list);
        // one article: its title over its summary and 阅读全文; two: the first's title, the second's row under it
        String[][] texts = {{"开学通知", "九月一日报到", "阅读全文"}, {"校历", "课表"}};
        for (int i = 0; i < texts.length; i++) {
            list.scrollToPosition(i + 1);
            idleFor(500);
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            int below = -1;
            for (String text : texts[i]) {
                View shown = find(row, text);
                assertTrue(text, shown != null && shown.isShown() && shown.getWidth() > 0 && top(shown) > below);
                below = top(shown);
            }
        }
    }

    @Test
    public void aTappedPictureFillsTheScreenAndTheTopMenuListsTheChatsPictures() throws Exception {
        ChatActivity page = visual(open("chat?uid=2019", ChatActivity.class));
        View chat = chatView(page);
        conversationIdIs("2019", "9018");
        arrives("9018", "2019", "img/xml", "<img src=\"d7\" width=\"100\" height=\"80\" mime=\"image/png\" size=\"300\"/>");
        await(() -> listed(chat) == 1);
        // the picture's page lists the chat's pictures the IM has stored
        awaitStored();
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_chat_item_picture_imageview).performClick();

        // the picture's page fills the screen over the chat
        View[] picture = new View[1];
        await(() -> (picture[0] = page.findViewById(R.id.sample_image_container)) != null);
        idleFor(500);
        assertTrue(picture[0].isShown() && picture[0].getWidth() == chat.getWidth() && picture[0].getHeight() > chat.getHeight() / 2);

        // the chat's top menu opens the chat's pictures, in cells under the grid's toolbar
        View detail = page.findViewById(R.id.chat_menu_detail);
        detail.performClick();
        idle();
        find(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "图片").performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, started[0]).setup().get();
        RecyclerView cells = grid.findViewById(R.id.rv_grid_content);
        View toolbar = grid.findViewById(R.id.toolbar);
        await(() -> cells.getChildCount() == 1);
        idle();
        assertTrue(top(cells) >= top(toolbar) + toolbar.getHeight() && cells.getHeight() > toolbar.getHeight());
        View cell = cells.getChildAt(0).findViewById(R.id.iv_img);
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0);
    }

    @Test
    public void aTappedBurnPictureOpensWithItsCover() throws Exception {
        ChatActivity page = visual(open("chat?uid=2021", ChatActivity.class));
        View chat = chatView(page);
        conversationIdIs("2021", "9020");
        arrives("9020", "2021", "img-burnAfterRead/xml", "<img src=\"d8\" width=\"100\" height=\"80\" mime=\"image/png\" size=\"300\"/>");
        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_chat_item_picture_imageview).performClick();

        // the picture's page fills the screen, with the cover that asks to hold the screen to see the picture
        View[] cover = new View[1];
        await(() -> (cover[0] = page.getWindow().getDecorView().findViewById(R.id.biev_ext_view)) != null);
        idleFor(500);
        assertTrue(cover[0] instanceof BurnImgExternalView && shows(cover[0], "按住屏幕查看图片"));
        View picture = page.getWindow().getDecorView().findViewById(R.id.gesture_image_view);
        assertTrue(picture.isShown() && picture.getWidth() == chat.getWidth() && picture.getHeight() > chat.getHeight() / 2);
    }

    @Test
    public void theHistoryFilterPageListsTheMembersToPickUnderItsSelectAll() {
        conversationWith("2022", "9021");
        ChatHistoryMsgFilterActivity page = open("filter?convid=9021&userids=2022,1001&title=Bob", ChatHistoryMsgFilterActivity.class);
        View decor = page.getWindow().getDecorView();
        ListView members = page.findViewById(R.id.lv_message_history);
        await(() -> members.getChildCount() == 2);
        idle();
        // 全选 over the members' rows, 确定 under them
        View all = find(decor, "全选");
        View ok = find(decor, "确定");
        assertTrue(all.isShown() && top(members) >= top(all) + all.getHeight());
        assertTrue(ok.isShown() && ok.getWidth() > 0 && top(ok) >= top(members) + members.getChildAt(1).getBottom());
        assertTrue(members.getChildAt(0).findViewById(R.id.member_head_image).getWidth() > 0);
    }

    @Test
    public void theHistoryFilterPageKeepsItsMembersToPickWhenThePhoneTurns() {
        conversationWith("2022", "9021");
        open("filter?convid=9021&userids=2022,1001&title=Bob", ChatHistoryMsgFilterActivity.class);
        // the phone turns: the page is made anew, with the member list it showed
        Activity turned = sOpened.get(sOpened.size() - 1).recreate().get();
        ListView[] members = new ListView[1];
        await(() -> (members[0] = turned.findViewById(R.id.lv_message_history)) != null && members[0].getChildCount() == 2);
        assertTrue(members[0].isShown() && find(turned.getWindow().getDecorView(), "全选").isShown());
    }

    @Test
    public void theChatsMoreButtonOffersTheNewestPhotoThenTheQuickReplies() throws Exception {
        // a photo the phone has just taken
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor row = new MatrixCursor(new String[]{"_id", "_data", "date_added", "media_type"});
                row.addRow(new Object[]{7, "/sdcard/DCIM/new.jpg", System.currentTimeMillis() / 1000, 1});
                return row;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // the storage permission granted, and recorded as the permission module records what the user allowed
        shadowOf((Application) app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Field prefs = PermissionCheckManager.class.getDeclaredField("mPreferences");
        prefs.setAccessible(true);
        Object kept = prefs.get(PermissionCheckManager.getInstance());
        android.content.SharedPreferences allowed = app().getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE);
        allowed.edit().putBoolean(android.Manifest.permission.READ_EXTERNAL_STORAGE, true).commit();
        prefs.set(PermissionCheckManager.getInstance(), allowed);
        try {
            moreOffersThePhotoThenTheQuickReplies();
        } finally {
            prefs.set(PermissionCheckManager.getInstance(), kept);
        }
    }

    private void moreOffersThePhotoThenTheQuickReplies() {
        ChatActivity page = open("chat?uid=2020", ChatActivity.class);
        conversationIdIs("2020", "9019");
        View more = chatView(page).findViewById(R.id.btn_more);
        more.performClick();
        PopupWindow photo = awaitPopup(R.id.ivRecentPic);
        View picture = photo.getContentView().findViewById(R.id.ivRecentPic);
        assertTrue(shows(photo.getContentView(), "你可能要发送的照片：") && picture.getWidth() > 0 && picture.getHeight() > 0);
        photo.dismiss();

        // the photo offered once, the more button then offers the quick replies, and the last row opens their settings
        more.performClick();
        idle();
        more.performClick();
        PopupWindow replies = awaitPopup(R.id.lv_quickreply);
        ListView rows = replies.getContentView().findViewById(R.id.lv_quickreply);
        await(() -> rows.getChildCount() > 1);
        View first = rows.getChildAt(0);
        assertTrue(first.getHeight() > 0 && ((TextView) first.findViewById(R.id.tv_quick_reply)).getText().length() > 0);
        View setting = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(shows(setting, "设置"));
        rows.performItemClick(setting, rows.getChildCount() - 1, 0);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(QuickReplyAcitivty.class.getName(), started.getComponent().getClassName());
        // the settings list the replies under their toolbar
        QuickReplyAcitivty settings = Robolectric.buildActivity(QuickReplyAcitivty.class, started).setup().get();
        ListView saved = settings.findViewById(R.id.lv_quick_reply);
        View toolbar = settings.findViewById(R.id.toolbar);
        await(() -> saved.getChildCount() > 0);
        idle();
        assertTrue(top(saved) >= top(toolbar) + toolbar.getHeight() && saved.getChildAt(0).getHeight() > 0);
    }

    /**
     * The screen on a visual context, as on a phone: Robolectric builds activities on a context that is not associated
     * with a display, which the gallery's gestures ask for.
     */
    private static <T extends Activity> T visual(T page) {
        Context base = page.getBaseContext();
        while (base instanceof android.content.ContextWrapper) {
            base = ((android.content.ContextWrapper) base).getBaseContext();
        }
        ReflectionHelpers.setField(base, "mContextType", ReflectionHelpers.getStaticField(base.getClass(), "CONTEXT_TYPE_ACTIVITY"));
        return page;
    }

    /** Waits for the chat to show a popup holding the view, moving the clock for its animations. */
    private static PopupWindow awaitPopup(int id) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null) {
                idle();
                return popup;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(100);
        }
    }

    @Test
    public void theChatShowsASystemMessageAsATipRow() throws Exception {
        View chat = chatView(open("chat?uid=2012", ChatActivity.class));
        conversationIdIs("2012", "9011");

        // the notice IMComponent puts in the conversation when the IM server refuses a message for a sensitive word
        _IMManager.instance.getConversation("9011").sendMessage(MessageFactory.createSystemMessage(
                "{\"cmd\":\"sensitive\",\"content\":\"hi\",\"editable\":true}").setLocalOnly().create());

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        // the tip, centred under the message's time
        View tip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle);
        await(() -> "消息含有敏感词，未能发送。修改".contentEquals(((TextView) tip).getText()));
        assertTrue(tip.isShown() && tip.getHeight() > 0);
    }

    @Test
    public void theChatShowsAGroupJoinRequestNoticeWithItsRefuseAndAgree() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            // a request to join my group 42
            myGroupFrom(server);
            View chat = chatView(open("chat?uid=2017", ChatActivity.class));
            conversationIdIs("2017", "9016");

            arrives("9016", "2017", "ntf/json", "{\"cmd\":\"NTF_GRP_REQUEST\",\"gid\":\"42\",\"uri\":\"2002\","
                    + "\"group_info\":{\"gname\":\"研发群\"}}");

            await(() -> listed(chat) == 1);
            RecyclerView list = chat.findViewById(R.id.list);
            idleFor(500);
            // the notice's text in its card, the buttons under it
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            TextView text = row.findViewById(R.id.tvContent);
            await(() -> text.getText().toString().endsWith("申请加入群“研发群”"));
            assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
            for (String button : new String[]{"拒绝", "同意"}) {
                View view = find(row, button);
                assertTrue(button, view.isShown() && view.getWidth() > 0 && top(view) >= top(text) + text.getHeight());
            }
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theChatShowsABoxMessageInItsRow() throws Exception {
        View chat = chatView(open("chat?uid=2013", ChatActivity.class));
        conversationIdIs("2013", "9012");

        arrives("9012", "2013", "box/xml", "<box><div class=\"row\"><div class=\"col-6\"><span>周报已提交</span></div></div></box>");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        // the box spans the row, under the message's time
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        await(() -> shows(row, "周报已提交"));
        View box = row.findViewById(R.id.chat_list_box);
        assertTrue(box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
    }

    @Test
    public void theChatShowsAFlexboxMessageWithItsColumnsSideBySide() throws Exception {
        View chat = chatView(open("chat?uid=2071", ChatActivity.class));
        conversationIdIs("2071", "9071");

        arrives("9071", "2071", "flexbox/json", "{\"summary\":\"周报\",\"default-template\":\"<div style='flex-wrap:wrap'>"
                + "<span style='width:50%'>已完成</span><span style='width:50%'>待跟进</span></div>\"}");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        // the two half-wide columns side by side on one line of the box
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        await(() -> shows(row, "已完成") && shows(row, "待跟进"));
        FlexboxLayout box = (FlexboxLayout) ((ViewGroup) row.findViewById(R.id.chat_list_flexbox)).getChildAt(0);
        View left = box.getChildAt(0);
        View right = box.getChildAt(1);
        assertTrue(box.isShown() && box.getWidth() > 0);
        assertTrue(left.getLeft() < right.getLeft() && left.getTop() == right.getTop());
        assertEquals(box.getWidth() / 2, left.getWidth(), 2);
        assertEquals(box.getWidth() / 2, right.getWidth(), 2);
    }

    @Test
    public void aFlexboxMessageAskingForOneRowKeepsItsColumnsOnOneLine() throws Exception {
        View chat = chatView(open("chat?uid=2072", ChatActivity.class));
        conversationIdIs("2072", "9072");

        arrives("9072", "2072", "flexbox/json", "{\"summary\":\"周报\",\"default-template\":\"<div style='flex-direction:row;flex-wrap:nowrap'>"
                + "<span style='width:60%'>已完成</span><span style='width:60%'>待跟进</span></div>\"}");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        await(() -> shows(row, "已完成") && shows(row, "待跟进"));
        FlexboxLayout box = (FlexboxLayout) ((ViewGroup) row.findViewById(R.id.chat_list_flexbox)).getChildAt(0);
        assertTrue(box.getChildAt(0).getLeft() < box.getChildAt(1).getLeft() && box.getChildAt(0).getTop() == box.getChildAt(1).getTop());
    }

    @Test
    public void aFlexboxMessageWithAnAlignmentOfAnUnlistedNameStillShowsItsText() throws Exception {
        View chat = chatView(open("chat?uid=2073", ChatActivity.class));
        conversationIdIs("2073", "9073");

        arrives("9073", "2073", "flexbox/json", "{\"summary\":\"周报\",\"default-template\":\"<div style='align-items:baseline'><span>已完成</span></div>\"}");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        await(() -> shows(row, "已完成"));
    }

    @Test
    public void aBoxWhoseRowHasAColourOfAnUnknownNameStillShowsItsText() throws Exception {
        View chat = chatView(open("chat?uid=2061", ChatActivity.class));
        conversationIdIs("2061", "9061");

        arrives("9061", "2061", "box/xml", "<box><div class=\"row\" style=\"background-color:skyblue\"><div class=\"col-6\"><span>月报已提交</span></div></div></box>");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        await(() -> shows(row, "月报已提交"));
    }

    @Test
    public void theChatShowsASolitaireAndARichTipInTheirRows() throws Exception {
        View chat = chatView(open("chat?uid=2016", ChatActivity.class));
        conversationIdIs("2016", "9015");

        arrives("9015", "2016", "solitaire/json", "{\"title\":\"周末爬山接龙\\r\",\"content\":\"1. 小林\",\"source\":\"接龙\"}");
        arrives("9015", "2016", "rich-tip/xml", "<div><span>对方还不是你的好友，</span><a href=\"cmp://com.nd.sdp.friend/add\">加为好友</a></div>");

        await(() -> listed(chat) == 2);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        // the chain's title and entries in the bubble as the row is first bound, its source under it
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView text = row.findViewById(R.id.tv_chatcontent_send);
        assertTrue(text.getText().toString().startsWith("周末爬山接龙\n1. 小林"));
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        assertTrue(shows(row, "接龙"));
        // the tip drawn from its html, with its link
        TextView tip = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTitle);
        await(() -> "对方还不是你的好友，加为好友".contentEquals(tip.getText()));
        assertTrue(tip.isShown() && tip.getHeight() > 0);
    }

    @Test
    public void theChatShowsAnEffectTextInItsRow() throws Exception {
        View chat = chatView(open("chat?uid=2014", ChatActivity.class));
        conversationIdIs("2014", "9013");

        // a text with the shy effect's code in its Blink-Code header
        arrives("9013", "2014", "text/plain\r\nBlink-Code:1002", "好久不见");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        View effect = row.findViewById(R.id.edv_effect_text);
        // the bubble plays the effect over the text
        assertTrue(shows(effect, "好久不见"));
        assertTrue(effect.isShown() && effect.getWidth() > 0 && effect.getHeight() > 0);
    }

    @Test
    public void aPinyinEffectTextOfTwoFullRowsShowsNoEmptyRowUnderThem() throws Exception {
        View chat = chatView(open("chat?uid=2035", ChatActivity.class));
        conversationIdIs("2035", "9035");

        // thirty characters with the pinyin effect's code: a break after the first fifteen, none after the last
        arrives("9035", "2035", "text/plain\r\nBlink-Code:1004", "春眠不觉晓处处闻啼鸟夜来风雨声花落知多少白日依山尽黄河入海流");

        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        idleFor(500);
        TextView source = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pinyinview_source);
        assertEquals("春眠不觉晓处处闻啼鸟夜来风雨声\n花落知多少白日依山尽黄河入海流", source.getText().toString());
    }

    @Test
    public void theChatShowsAndPlaysTheEffectTextsItReceivesInTheirRows() throws Exception {
        View chat = chatView(open("chat?uid=2033", ChatActivity.class));
        conversationIdIs("2033", "9033");

        // artillery, barrage, flash-shake, spell, parallel, hacker and fireworks, each by its Blink-Code
        int[] codes = {1001, 1003, -1005, -1007, -1008, -1011, -1013};
        for (int code : codes) {
            arrives("9033", "2033", "text/plain\r\nBlink-Code:" + code, "效果" + code);
        }

        await(() -> listed(chat) == codes.length);
        RecyclerView list = chat.findViewById(R.id.list);
        for (int i = 0; i < codes.length; i++) {
            list.scrollToPosition(i + 1);
            idleFor(500);
            // the bubble's effect, as large as the bubble, plays the message's text
            ViewGroup bubble = list.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.edv_effect_text);
            View effect = bubble.getChildAt(0);
            assertTrue(String.valueOf(codes[i]), effect.isShown() && effect.getWidth() > 0 && effect.getHeight() > 0);
            assertEquals("效果" + codes[i], ((com.nd.texteffect.base.EffectViewInterface) effect).getEffectText());
        }
        // the fireworks, played again, burst around their text
        ViewGroup fireworks = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(codes.length).itemView
                .findViewById(R.id.edv_effect_text)).getChildAt(0);
        ((com.nd.texteffect.EffectDisplayView) fireworks.getParent()).startPlay();
        idleFor(1500);
        assertTrue(shows(fireworks, "效果-1013"));
        assertTrue(bursting(fireworks));
    }

    @Test
    public void aTapOnAReceivedEffectTextPlaysItAgain() throws Exception {
        View chat = chatView(open("chat?uid=2034", ChatActivity.class));
        conversationIdIs("2034", "9034");

        arrives("9034", "2034", "text/plain\r\nBlink-Code:-1013", "生日快乐");
        await(() -> listed(chat) == 1);
        RecyclerView list = chat.findViewById(R.id.list);
        // the fireworks burst as the message arrives and settle after their 8 s
        idleFor(9000);
        View bubble = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edv_effect_text);
        ViewGroup fireworks = (ViewGroup) ((ViewGroup) bubble).getChildAt(0);
        assertFalse(bursting(fireworks));

        bubble.performClick();
        // each firework goes up after its own random delay (0, 300, 600 or 900 ms) from the play's frame
        idleFor(1500);
        assertTrue(bursting(fireworks));
    }

    /** Whether a firework of the fireworks effect plays its burst. */
    private static boolean bursting(ViewGroup fireworks) {
        for (int i = 1; i < fireworks.getChildCount(); i++) {
            ViewGroup firework = (ViewGroup) fireworks.getChildAt(i);
            for (int j = 0; j < firework.getChildCount(); j++) {
                if (((ImageView) firework.getChildAt(j)).getDrawable() instanceof android.graphics.drawable.AnimationDrawable) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theChatsSettingsItemOnTheToolbarOpensTheChatsSettings() {
        ChatActivity page = open("chat?uid=2015", ChatActivity.class);
        conversationIdIs("2015", "9014");

        await(() -> page.findViewById(R.id.chat_menu_detail) != null);
        View item = page.findViewById(R.id.chat_menu_detail);
        assertTrue(item.isShown() && item.getWidth() > 0);
        item.performClick();
        // the chat's top menu drops under the toolbar, its settings entry opens the settings
        PopupWindow menu = shadowOf((Application) app()).getLatestPopupWindow();
        idle();
        assertTrue(menu.isShowing());
        View setting = find(menu.getContentView(), "设置");
        assertTrue(setting.getWidth() > 0 && setting.getHeight() > 0);
        setting.performClick();

        // once the contact's name is looked up
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(FriendDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2015", started[0].getStringExtra("FRIEND_ID"));
        FriendDetailActivity settings = Robolectric.buildActivity(FriendDetailActivity.class, started[0]).setup().get();
        assertFalse(settings.isFinishing());
        // the person and the chat's entries
        TextView name = settings.findViewById(R.id.tv_friend_name);
        await(() -> name.getText().length() > 0);
        View history = settings.findViewById(R.id.tv_view_history_msg);
        assertTrue(name.isShown() && history.isShown() && history.getHeight() > 0);
        assertTrue(shows(history, "查看聊天记录"));
    }

    @Test
    public void theChatsSmallVideoOpensTheVideoRecorder() throws Exception {
        // the permission checks are made once a process and read what the user allowed from the first start's
        // preferences; their dialog records it in this start's
        Field prefs = PermissionCheckManager.class.getDeclaredField("mPreferences");
        prefs.setAccessible(true);
        Object kept = prefs.get(PermissionCheckManager.getInstance());
        prefs.set(PermissionCheckManager.getInstance(), app().getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE));
        try {
            ChatActivity page = open("chat?uid=2016", ChatActivity.class);
            View chat = chatView(page);
            chat.findViewById(R.id.btn_more).performClick();
            await(() -> find(chat, "小视频") != null && find(chat, "小视频").isShown());
            View item = find(chat, "小视频");
            while (!(item.getParent() instanceof GridView)) {
                item = (View) item.getParent();
            }
            GridView grid = (GridView) item.getParent();
            shadowOf((Application) app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            grid.performItemClick(item, grid.getPositionForView(item), 0);
            idle();
            // the permission module tells the user once what the camera, the microphone and the storage are used for
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
            assertEquals(MediaRecorderActivity.class.getName(), started[0].getComponent().getClassName());

            // a phone whose back camera has a flash
            shadowOf(app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
            android.hardware.camera2.CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(back).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            shadowOf((android.hardware.camera2.CameraManager) app().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
            MediaRecorderActivity recorder = Robolectric.buildActivity(MediaRecorderActivity.class, started[0]).setup().get();
            idle();
            assertFalse(recorder.isFinishing());
            // 取消 and the camera's buttons on top, the preview filling the middle, the record button under it
            View top = recorder.findViewById(R.id.recorder_tv_cancel);
            ViewGroup preview = recorder.findViewById(R.id.recorder_previewer_container);
            View start = recorder.findViewById(R.id.recorder_btn_start);
            assertTrue(shows(top, "取消") && shows(recorder.getWindow().getDecorView(), "点击录制"));
            assertTrue(preview.getChildAt(0).getHeight() > recorder.getWindow().getDecorView().getHeight() / 2);
            int[] above = new int[2];
            int[] at = new int[2];
            int[] under = new int[2];
            top.getLocationOnScreen(above);
            preview.getLocationOnScreen(at);
            start.getLocationOnScreen(under);
            assertTrue(at[1] >= above[1] + top.getHeight());
            assertTrue(start.isShown() && start.getWidth() > 0 && under[1] >= at[1] + preview.getHeight());
        } finally {
            prefs.set(PermissionCheckManager.getInstance(), kept);
        }
    }

    @Test
    public void theRecordersSwitchButtonNamesTheCameraItSwitchesToOnAPhoneWithoutAFlash() throws Exception {
        // the permission module reads what the user allowed from this start's preferences (see the small video's test)
        Field prefs = PermissionCheckManager.class.getDeclaredField("mPreferences");
        prefs.setAccessible(true);
        Object kept = prefs.get(PermissionCheckManager.getInstance());
        prefs.set(PermissionCheckManager.getInstance(), app().getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE));
        try {
            // a phone with a back and a front camera, neither with a flash
            shadowOf(app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
            android.hardware.camera2.CameraManager cameras = (android.hardware.camera2.CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
            for (String id : new String[]{"0", "1"}) {
                android.hardware.camera2.CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
                shadowOf(camera).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
                shadowOf(camera).set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                        org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder().addOutputSize(new android.util.Size(640, 480)).build());
                shadowOf(camera).set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 90);
                shadowOf(cameras).addCamera(id, camera);
            }
            ChatActivity page = open("chat?uid=2017", ChatActivity.class);
            View chat = chatView(page);
            chat.findViewById(R.id.btn_more).performClick();
            await(() -> find(chat, "小视频") != null && find(chat, "小视频").isShown());
            View item = find(chat, "小视频");
            while (!(item.getParent() instanceof GridView)) {
                item = (View) item.getParent();
            }
            GridView grid = (GridView) item.getParent();
            shadowOf((Application) app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            grid.performItemClick(item, grid.getPositionForView(item), 0);
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
            MediaRecorderActivity recorder = Robolectric.buildActivity(MediaRecorderActivity.class, started[0]).setup().get();
            idle();
            View switchCamera = recorder.findViewById(R.id.recorder_iv_cam_switch);
            assertEquals("切换到前置摄像头", switchCamera.getContentDescription());

            switchCamera.performClick();
            idle();
            assertEquals("切换到后置摄像头", switchCamera.getContentDescription());
        } finally {
            prefs.set(PermissionCheckManager.getInstance(), kept);
        }
    }

    @Test
    public void aPhotoTakenFromTheChatsMoreOpensInThePreviewUnderItsBars() throws Exception {
        // the permission module reads what the user allowed from this start's preferences (see the small video's test)
        Field prefs = PermissionCheckManager.class.getDeclaredField("mPreferences");
        prefs.setAccessible(true);
        Object kept = prefs.get(PermissionCheckManager.getInstance());
        prefs.set(PermissionCheckManager.getInstance(), app().getSharedPreferences("sp_nd_permission", Context.MODE_PRIVATE));
        try {
            ChatActivity page = open("chat?uid=2032", ChatActivity.class);
            View chat = chatView(page);
            chat.findViewById(R.id.btn_more).performClick();
            await(() -> find(chat, "拍照") != null && find(chat, "拍照").isShown());
            View item = find(chat, "拍照");
            while (!(item.getParent() instanceof GridView)) {
                item = (View) item.getParent();
            }
            GridView grid = (GridView) item.getParent();
            shadowOf((Application) app()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            grid.performItemClick(item, grid.getPositionForView(item), 0);
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
            ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
            await(() -> (camera[0] = shadowOf(page).getNextStartedActivityForResult()) != null);

            // the camera saves its photo where the chat asked
            java.io.File photo = ((com.nd.module_im.im.widget.chat_bottom.ChatBottomView) ReflectionHelpers.getField(
                    page.getSupportFragmentManager().findFragmentByTag("chat"), "mBottomView")).getCameraFile();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(page).receiveResult(camera[0].intent, Activity.RESULT_OK, null);
            Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
            com.nd.android.sdp.common.photopicker.PreviewActivity preview = Robolectric.buildActivity(
                    com.nd.android.sdp.common.photopicker.PreviewActivity.class, started).setup().get();

            // the photo fills the page; the back arrow over its top, 发送 over its bottom
            View decor = preview.getWindow().getDecorView();
            View picture = decor.findViewById(R.id.gesture_image_view);
            View back = decor.findViewById(R.id.back_iv);
            View[] send = new View[1];
            await(() -> (send[0] = find(decor, "发送")) != null && send[0].isShown());
            idle();
            assertTrue(picture.isShown() && picture.getWidth() == decor.getWidth() && picture.getHeight() > decor.getHeight() / 2);
            assertTrue(back.isShown() && top(back) < top(picture) + picture.getHeight() / 4);
            assertTrue(top(send[0]) > top(picture) + picture.getHeight() * 3 / 4);
            // the photo's size beside the original-size choice
            assertTrue(shows(decor, "(" + android.text.format.Formatter.formatFileSize(preview, photo.length()) + ")"));
        } finally {
            prefs.set(PermissionCheckManager.getInstance(), kept);
        }
    }

    @Test
    public void aChatOpensWithTheMessagesStoredOnTheDevice() throws Exception {
        conversationWith("2010", "9009");
        arrives("9009", "2010", "stored");
        await(() -> _IMManager.instance.getConversation("9009").getLatestMessage() != null);
        awaitStored();

        View chat = chatView(open("chat?uid=2010", ChatActivity.class));

        // the chat's first page is read from the device's messages
        await(() -> listed(chat) == 1);
    }

    @Test
    public void theRecentListListsAConversationWithItsUnreadMessage() throws Exception {
        RecentContactActivity recent = open("chat_list", RecentContactActivity.class);
        RecyclerViewAdapter rows = (RecyclerViewAdapter) ((RecyclerView) recent.findViewById(R.id.lv_recent_contact)).getAdapter();
        RecentContactAdapter list = (RecentContactAdapter) rows.getInnerAdapter();

        // (in a whole run, conversations of earlier tests may still count their unread messages)
        int before = component().queryBadget("chat_list") == null ? 0 : Integer.parseInt(component().queryBadget("chat_list").getMessage());
        conversationWith("2004", "9003");
        arrives("9003", "2004", "hi");

        await(() -> list.getList().stream().anyMatch(c -> "9003".equals(c.getConversationId())));
        await(() -> component().queryBadget("chat_list") != null);
        assertEquals(String.valueOf(before + 1), component().queryBadget("chat_list").getMessage());
        // its row shows the message and the unread count
        RecyclerView rowsView = recent.findViewById(R.id.lv_recent_contact);
        View[] row = new View[1];
        await(() -> (row[0] = rowShowing(rowsView, "hi")) != null
                && "1".contentEquals(((TextView) row[0].findViewById(R.id.tv_count)).getText()));

        // a solitaire next: the open row shows its title and entries, and counts both messages
        arrives("9003", "2004", "solitaire/json", "{\"title\":\"周末爬山接龙\\r\",\"content\":\"1. 小林\",\"source\":\"接龙\"}");
        await(() -> (row[0] = rowShowing(rowsView, "周末爬山接龙\r1. 小林")) != null
                && "2".contentEquals(((TextView) row[0].findViewById(R.id.tv_count)).getText()));
    }

    @Test
    public void theRecentListsMoreItemHoldsTheTitleMenusTheAppRegisters() {
        RecentContactActivity recent = open("chat_list", RecentContactActivity.class);
        MenuItem more = ((Toolbar) recent.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings);

        assertTrue(more.hasSubMenu());
        await(() -> more.getSubMenu().size() > 0);
    }

    @Test
    public void theRecentListsMenuIsSetUpAsTheAppConfiguresIt() {
        Menu menu = ((Toolbar) open("chat_list", RecentContactActivity.class).findViewById(R.id.toolbar)).getMenu();

        // the app shows the contacts in a tab of the list, not on its toolbar
        assertFalse(menu.findItem(R.id.chat_menu_contact).isVisible());
        assertNotNull(menu.findItem(R.id.chat_menu_readall).getIcon());
    }

    @Test
    public void aRecentRowShowsTheTimeOfItsLatestMessageAndFollowsIt() throws Exception {
        RecyclerView rows = open("chat_list", RecentContactActivity.class).findViewById(R.id.lv_recent_contact);
        conversationWith("2017", "9016");
        arrives("9016", "2017", "hi");

        View[] row = new View[1];
        await(() -> (row[0] = rowShowing(rows, "hi")) != null);
        // a message of a moment ago shows its hour and minute
        assertTrue(((TextView) row[0].findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        arrives("9016", "2017", "bye");
        await(() -> rowShowing(rows, "bye") != null);
    }

    @Test
    public void aRecentRowShowsTheSmileyOfAMessageThatAlsoHasATimeInBrackets() throws Exception {
        RecyclerView rows = open("chat_list", RecentContactActivity.class).findViewById(R.id.lv_recent_contact);
        conversationWith("2062", "9062");
        arrives("9062", "2062", "会议 [10:30] 见 [sys:1001]");

        View[] row = new View[1];
        await(() -> (row[0] = rowShowing(rows, "会议 [10:30] 见 [sys:1001]")) != null);
        // the smiley after the time in brackets shows as its picture, the time as written
        Spanned content = (Spanned) ((TextView) row[0].findViewById(R.id.tv_content)).getText();
        EmotionSpan[] smileys = content.getSpans(0, content.length(), EmotionSpan.class);
        assertEquals(1, smileys.length);
        assertEquals("[sys:1001]", content.subSequence(content.getSpanStart(smileys[0]), content.getSpanEnd(smileys[0])).toString());
    }

    @Test
    public void aRecentRowWithANewMessageMovesToTheTop() throws Exception {
        RecyclerView rows = open("chat_list", RecentContactActivity.class).findViewById(R.id.lv_recent_contact);
        conversationWith("2036", "9036");
        conversationWith("2037", "9037");
        long now = System.currentTimeMillis() / 1000;
        arrives("9036", "2036", "text/plain", "早上好", now - 120);
        arrives("9037", "2037", "text/plain", "中午好", now - 60);
        await(() -> rowShowing(rows, "早上好") != null && rowShowing(rows, "中午好") != null
                && rowShowing(rows, "中午好").getTop() < rowShowing(rows, "早上好").getTop());

        // the older conversation's new message takes its row above the other
        arrives("9036", "2036", "text/plain", "晚上好", now);
        await(() -> rowShowing(rows, "晚上好") != null && rowShowing(rows, "中午好") != null
                && rowShowing(rows, "晚上好").getTop() < rowShowing(rows, "中午好").getTop());
    }

    @Test
    public void theRecentListsAddGroupPicksTwoContactsByNameAndItsConfirmOnTheBarGoesOnToTheGroupsSettings() throws Exception {
        try (LocalServer uc = new LocalServer(IMScreensTest::ucServer)) {
            GlobalHttpConfig.bindArgument("BaseUrl", uc.url().substring(0, uc.url().length() - 1));
            conversationWith("2030", "9030");
            arrives("9030", "2030", "hi");
            conversationWith("2031", "9031");
            arrives("9031", "2031", "hi");
            awaitStored();
            RecentContactActivity recent = open("chat_list", RecentContactActivity.class);
            // 更多 → 添加群
            android.view.SubMenu more = ((Toolbar) recent.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings).getSubMenu();
            MenuItem[] add = new MenuItem[1];
            await(() -> {
                for (int i = 0; i < more.size() && add[0] == null; i++) {
                    add[0] = "添加群".contentEquals(more.getItem(i).getTitle()) ? more.getItem(i) : null;
                }
                return add[0] != null;
            });
            more.performIdentifierAction(add[0].getItemId(), 0);
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(recent).getNextStartedActivity()) != null);
            SelectMemberActivity picker = Robolectric.buildActivity(SelectMemberActivity.class, started[0]).setup().get();

            // the contacts' rows by their names, under the bar that shows the title and 确定
            View decor = picker.getWindow().getDecorView();
            ListView rows = firstOf(decor, ListView.class);
            await(() -> find(rows, "小林") != null && find(rows, "小王") != null);
            Toolbar bar = firstOf(decor, Toolbar.class);
            View ok = find(bar, "确定");
            idle();
            assertTrue(shows(bar, picker.getTitle().toString()) && ok.isShown() && ok.getWidth() > 0);
            assertTrue(top(rows) >= top(bar) + bar.getHeight());
            for (String name : new String[]{"小林", "小王"}) {
                View row = find(rows, name);
                rows.performItemClick(row, rows.getPositionForView(row), 0);
                // the rows are bound anew with their ticks
                idle();
            }
            ok.performClick();

            // step 2, the new group's settings, with the two
            Intent next = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertTrue(CreateGroupJoinBaseActivity.class.isAssignableFrom(Class.forName(next.getComponent().getClassName())));
            assertEquals(new HashSet<>(Arrays.asList("2030", "2031")), new HashSet<>(next.getStringArrayListExtra("members")));
        }
    }

    /** The UC, which names 2030 小林 and 2031 小王 (other users it knows by their id only). */
    private static String ucServer(String path) {
        java.util.regex.Matcher user = java.util.regex.Pattern.compile("^/users/(\\d+)\\?").matcher(path);
        if (!user.find()) {
            return "{}";
        }
        String name = "2030".equals(user.group(1)) ? "小林" : "2031".equals(user.group(1)) ? "小王" : null;
        return "{\"user_id\":" + user.group(1) + (name == null ? "}" : ",\"nick_name\":\"" + name + "\"}");
    }

    /** The row of the list that shows the text. */
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theContactsPageListsTheFriendTheServersGive() throws Exception {
        try (LocalServer server = new LocalServer(IMScreensTest::friendAndUcServer)) {
            serviceSettings().put("com.nd.sdp.friend", new HashMap<>(java.util.Map.of("FRIEND_URL", server.url() + "v0.1")));
            GlobalHttpConfig.bindArgument("BaseUrl", server.url().substring(0, server.url().length() - 1));
            ContactActivity contacts = open("contact", ContactActivity.class);

            // the friend, filed under the initial of the name the UC server gives, below the contact entries
            View list = contacts.findViewById(com.nd.sdp.android.im.friend_ui.R.id.friendlist_friend_list_new);
            await(() -> shows(list, "B"));
            assertTrue(shows(list, "好友"));
        } finally {
            serviceSettings().remove("com.nd.sdp.friend");
        }
    }

    /** Points the IM's group service at the server and keeps my group 42, as the IM's group sync keeps it on the device. */
    private static void myGroupFrom(LocalServer server) throws Exception {
        myGroupFrom(server, 42);
    }

    private static void myGroupFrom(LocalServer server, long gid) throws Exception {
        // the IM's login names its user
        IMGlobalVariable.setUid(1001L);
        serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("GROUP_URL", server.url() + "v0.2");
        Thread sync = new Thread(() -> {
            try {
                MyGroupsProxy.getInstance().getMyGroupFromNetAndSaveLocal(gid);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        sync.start();
        sync.join(10000);
    }

    @Test
    public void theGroupSettingsShowTheGroupTheGroupServerGives() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);

            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);

            // the member row shows an avatar for each member the group server gives, before its "view all" entry
            await(() -> settings.findViewById(R.id.llMembers) != null
                    && ((ViewGroup) settings.findViewById(R.id.llMembers)).getChildCount() == 4);
            assertNotNull(settings.findViewById(R.id.ivViewMembers));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void renamingAGroupInItsSettingsSendsTheNewNameToTheGroupServer() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);
            View[] name = new View[1];
            await(() -> (name[0] = find(settings.getWindow().getDecorView(), "研发群")) != null);
            server.requests.clear();

            // the group name's row opens a box with the name to edit
            tapRowOf(name[0]);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("研发群", dialog.getInputEditText().getText().toString());
            dialog.getInputEditText().setText("产品群");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();

            String request;
            do {
                request = nextRequest(server);
                assertNotNull(request);
            } while (!request.startsWith("PATCH /v0.2/groups/42") && !request.startsWith("PUT /v0.2/groups/42"));
            assertTrue(server.bodies.stream().anyMatch(body -> body.contains("\"gname\":\"产品群\"")));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theGroupsQrCodePageShowsTheCode() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer);
             LocalServer qr = new LocalServer(path -> "{\"code\":\"c-1\"}")) {
            myGroupFrom(server);
            // the QR server that numbers the group's code, which lasts a week
            AppFactory.instance().getConfigManager().getServiceBean(QRCodeComponent.QRCODE_COMPONENT_ID)
                    .setProperty("QRCODE_BASE_URL", qr.url() + "v1.0");
            QRCodeBaseUrl.INSTANCE().setBaseUrl(null);
            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);
            View[] entry = new View[1];
            await(() -> (entry[0] = find(settings.getWindow().getDecorView(), "群二维码")) != null);

            tapRowOf(entry[0]);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());
            QrCodeActivity page = Robolectric.buildActivity(QrCodeActivity.class, started).setup().get();

            // the card with the group's name over the code, under the toolbar
            ImageView code = page.findViewById(R.id.qrshow_iv);
            await(() -> code.getDrawable() != null && code.isShown());
            idle();
            assertTrue(code.getWidth() > 0 && code.getHeight() == code.getWidth());
            assertTrue(top(code) >= top(page.findViewById(R.id.toolbar)) + page.findViewById(R.id.toolbar).getHeight());
            await(() -> shows(page.findViewById(R.id.group_name), "研发群"));
            assertTrue(qr.requests.contains("POST /v1.0/api/dynamics"));
        } finally {
            QRCodeBaseUrl.INSTANCE().setBaseUrl(null);
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theGroupListTheGroupPickerAndTheAtPickerShowTheGroupUnderTheirToolbar() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            // 我的群组: the group's row, with its name, under the toolbar
            GroupsActivityStyle2 groups = open("groups", GroupsActivityStyle2.class);
            View[] row = new View[1];
            await(() -> (row[0] = find(groups.getWindow().getDecorView(), "研发群")) != null && row[0].isShown());
            idle();
            assertTrue(top(row[0]) >= top(groups.findViewById(R.id.toolbar)) + groups.findViewById(R.id.toolbar).getHeight());
            assertTrue(row[0].getWidth() > 0 && row[0].getHeight() > 0);

            // the group picker likewise, its 确定 under the list
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            component().goPageForResult(new PageUri(PAGE + "chose_groups?title=Groups"), callBack(host));
            SelGroupsActivity picker = Robolectric.buildActivity(SelGroupsActivity.class,
                    shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            await(() -> (row[0] = find(picker.getWindow().getDecorView(), "研发群")) != null && row[0].isShown());
            idle();
            assertTrue(top(row[0]) >= top(picker.findViewById(R.id.toolbar)) + picker.findViewById(R.id.toolbar).getHeight());
            View ok = find(picker.getWindow().getDecorView(), "确定");
            assertTrue(ok.isShown() && top(ok) > top(row[0]) + row[0].getHeight());

            // the group chat's @ picker: 全体成员 over the members, 完成 under them
            GroupMemberAtActivity.startActivity(host, 42, 10111);
            GroupMemberAtActivity at = Robolectric.buildActivity(GroupMemberAtActivity.class,
                    shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            ListView members = at.findViewById(R.id.group_member_base_list);
            await(() -> members.getChildCount() >= 3);
            idle();
            assertTrue(top(members) >= top(at.findViewById(R.id.toolbar)) + at.findViewById(R.id.toolbar).getHeight());
            assertTrue(shows(members.getChildAt(0), "全体成员") && members.getChildAt(2).getHeight() > 0);
            View finish = find(at.getWindow().getDecorView(), "完成");
            assertTrue(finish.isShown() && top(finish) >= top(members) + members.getHeight());
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theCloudContactsSearchListsTheGroupItFindsInItsSection() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            CloudContactActivity contacts = open("cloud_contact", CloudContactActivity.class);
            ListView list = contacts.findViewById(R.id.user_list);
            idle();
            assertTrue(top(list) >= top(contacts.findViewById(R.id.toolbar)) + contacts.findViewById(R.id.toolbar).getHeight());
            assertTrue(list.getHeight() > 0);

            // its search menu opens the search, whose results show a section with the group's row
            shadowOf(contacts).clickMenuItem(R.id.chat_menu_search);
            SearchTypesActivity search = Robolectric.buildActivity(SearchTypesActivity.class,
                    shadowOf(contacts).getNextStartedActivity()).setup().get();
            idle();
            firstOf(search.getWindow().getDecorView(), SearchView.class).setQuery("研发", false);
            RecyclerView results = search.findViewById(R.id.rvSearchResult);
            await(() -> results.getChildCount() > 0 && ((TextView) results.getChildAt(0).findViewById(R.id.tvItemTitle))
                    .getText().toString().contains("研发群"));
            idle();
            View title = results.getChildAt(0).findViewById(R.id.tvItemTitle);
            View section = results.getChildAt(0).findViewById(R.id.tvSectionName);
            assertTrue(title.isShown() && title.getWidth() > 0 && top(title) > top(section));
            assertTrue(((TextView) section).getText().length() > 0);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theLocalGroupSearchTakesAnUnderscoreOrPercentInTheKeywordAsItself() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> groupServer(path).replace("研发群", "研_发群"))) {
            myGroupFrom(server);
            // the search the contacts search runs over my groups on the device
            assertEquals(1, MyGroupsProxy.getInstance().searchGroup(GroupSearchType.AllTagGroupSearchFromDatabase, "研_发", 0, 10).size());
            assertTrue(MyGroupsProxy.getInstance().searchGroup(GroupSearchType.AllTagGroupSearchFromDatabase, "研%发", 0, 10).isEmpty());
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theSignedInDevicesPageListsTheDevicesTheImServiceReports() {
        MultiOnlineActivity devices = open("queryUserDevices", MultiOnlineActivity.class);
        LoginDetailInfo phone = new LoginDetailInfo();
        phone.platform = Platform.ANDROID;
        phone.deviceName = "小米手机";
        phone.loginAddress = "10.0.0.1";
        LoginDetailInfo pc = new LoginDetailInfo();
        pc.platform = Platform.PC;
        pc.deviceName = "办公电脑";
        pc.loginAddress = "10.0.0.2";
        // as the IM service answers the query of the member's sign-ins
        ((MultiLoginImpl) Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class))
                .onQuerySelfLoginInfoResult(Arrays.asList(phone, pc));

        RecyclerView list = devices.findViewById(R.id.multi_online_setting_recyclerview);
        await(() -> list.getChildCount() == 2);
        idle();
        assertTrue(top(list) >= top(devices.findViewById(R.id.toolbar)) + devices.findViewById(R.id.toolbar).getHeight());
        // the phone's row says 本机, the computer's has 下线; each name left of them
        View local = find(list.getChildAt(0), "本机");
        View offline = find(list.getChildAt(1), "下线");
        assertTrue(local.isShown() && offline.isShown() && offline.getWidth() > 0);
        assertTrue(left(find(list.getChildAt(0), "小米手机")) < left(local));
        assertTrue(left(find(list.getChildAt(1), "办公电脑")) < left(offline));
    }

    @Test
    public void aScannedSignInCodeThatFailsOffersToScanAgain() throws Exception {
        awaitAsyncInits();
        mUcUser = new User();
        // the sign-in server can't be reached
        serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("QRCODE_LOGIN_URL", "http://127.0.0.1:9/v2.0");
        try {
            MapScriptable scan = new MapScriptable();
            scan.put("content", "http://im.app.example/s/login/c1");
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AppFactory.instance().triggerEventSync(page, "qrcode_processcontent", scan);
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
            LoginConfirmActivity confirm = Robolectric.buildActivity(LoginConfirmActivity.class, started[0]).setup().get();

            View[] fail = new View[1];
            await(() -> (fail[0] = find(confirm.getWindow().getDecorView(), "登录失败，请重新扫码")) != null && fail[0].isShown());
            idle();
            View rescan = find(confirm.getWindow().getDecorView(), "重新扫描");
            assertTrue(top(fail[0]) >= top(confirm.findViewById(R.id.toolbar)) + confirm.findViewById(R.id.toolbar).getHeight());
            assertTrue(rescan.isShown() && rescan.getWidth() > 0 && top(rescan) > top(fail[0]));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("QRCODE_LOGIN_URL");
        }
    }

    @Test
    public void theGroupsMemberPageListsTheMembersTheGroupServerGives() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);
            View[] entry = new View[1];
            await(() -> (entry[0] = find(settings.getWindow().getDecorView(), "群成员（3）")) != null);

            tapRowOf(entry[0]);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(GroupMemberShowActivity.class.getName(), started.getComponent().getClassName());
            GroupMemberShowActivity page = Robolectric.buildActivity(GroupMemberShowActivity.class, started).setup().get();

            // a row each, under the toolbar, with the member's avatar and name
            ListView list = page.findViewById(R.id.group_member_base_list);
            await(() -> list.getChildCount() == 3);
            idle();
            assertTrue(top(list) >= top(page.findViewById(R.id.toolbar)) + page.findViewById(R.id.toolbar).getHeight());
            int below = 0;
            for (int i = 0; i < 3; i++) {
                View row = list.getChildAt(i);
                assertTrue(row.getTop() >= below);
                below = row.getBottom();
                View avatar = row.findViewById(R.id.group_member_head_image);
                assertTrue(avatar.isShown() && avatar.getWidth() > 0);
                TextView name = row.findViewById(R.id.group_member_name);
                await(() -> name.getText().length() > 0);
            }
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theGroupSettingsShowTheNickFileAndRoleRowsAndARoleRowAppointsItsMembers() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupOfThreeRolesServer)) {
            myGroupFrom(server, 43);
            GroupSettingNormalActivity settings = open("group_detail?groupId=43", GroupSettingNormalActivity.class);

            // each row shows its label, with the row's height
            for (String label : new String[]{"修改群成员昵称", "我在本群的昵称", "群文件", "设置管理员", "1人"}) {
                View[] text = new View[1];
                await(() -> (text[0] = find(settings.getWindow().getDecorView(), label)) != null && text[0].isShown());
                assertTrue(label, text[0].getWidth() > 0 && text[0].getHeight() > 0);
            }
            // my nick's box: the input over its buttons
            tapRowOf(find(settings.getWindow().getDecorView(), "我在本群的昵称"));
            View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            idle();
            assertTrue(top(box.findViewById(R.id.et_input)) < top(box.findViewById(R.id.btn_confirm)));
            ShadowDialog.getLatestDialog().dismiss();

            find(settings.getWindow().getDecorView(), "1人").performClick();
            GroupSettingTransferAppointActivity page = Robolectric.buildActivity(GroupSettingTransferAppointActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            // under the toolbar, the owner and the role's member, and the entry that adds one
            RecyclerView list = page.findViewById(R.id.rv_group_members);
            await(() -> shows(list, "管理员（1人）") && shows(list, "添加管理员"));
            idle();
            assertTrue(top(list) >= top(page.findViewById(R.id.toolbar)) + page.findViewById(R.id.toolbar).getHeight());
            assertEquals(5, list.getChildCount());

            // the role row's add button picks among the members it can make 管理员, listed under the toolbar
            ViewGroup avatars = settings.findViewById(R.id.ll_members);
            avatars.getChildAt(avatars.getChildCount() - 1).performClick();
            GroupMembersChooseActivity picker = Robolectric.buildActivity(GroupMembersChooseActivity.class,
                    shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
            View[] member = new View[1];
            await(() -> (member[0] = find(picker.findViewById(R.id.rv_group_members), "2003")) != null);
            assertTrue(top(member[0]) >= top(picker.findViewById(R.id.toolbar)) + picker.findViewById(R.id.toolbar).getHeight());
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void aBigGroupsMemberPageListsTheMembersTheGroupServerGives() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupOfThreeRolesServer)) {
            myGroupFrom(server, 43);
            // the group's conversation is a big one
            Instance.get(ConversationManager.class).createConversation("c43", "43", EntityGroupType.BIG_CONV.getValue());
            GroupSettingNormalActivity settings = open("group_detail?groupId=43", GroupSettingNormalActivity.class);
            View[] entry = new View[1];
            await(() -> (entry[0] = find(settings.getWindow().getDecorView(), "群成员（3）")) != null);

            tapRowOf(entry[0]);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(BigGroupMemberShowActivity.class.getName(), started.getComponent().getClassName());
            BigGroupMemberShowActivity page = Robolectric.buildActivity(BigGroupMemberShowActivity.class, started).setup().get();

            // a row each, under the toolbar, with the member's avatar and name
            ListView list = page.findViewById(R.id.group_member_base_list);
            await(() -> list.getChildCount() == 3);
            idle();
            assertTrue(top(list) >= top(page.findViewById(R.id.toolbar)) + page.findViewById(R.id.toolbar).getHeight());
            for (int i = 0; i < 3; i++) {
                View avatar = list.getChildAt(i).findViewById(R.id.group_member_head_image);
                assertTrue(avatar.isShown() && avatar.getWidth() > 0);
                TextView name = list.getChildAt(i).findViewById(R.id.group_member_name);
                await(() -> name.getText().length() > 0);
            }
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theMemberNickPageOfAGroupShowsItsSearchOnTheToolbar() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            // as the group settings' item for members' nicks opens it
            ModifyGroupMemberNickActivity.Companion.start(host, "42");
            Intent started = shadowOf(host).getNextStartedActivity();
            ModifyGroupMemberNickActivity page = Robolectric.buildActivity(ModifyGroupMemberNickActivity.class, started).setup().get();

            Toolbar toolbar = page.findViewById(R.id.toolbar);
            assertTrue(toolbar.getMenu().findItem(R.id.chat_menu_search).getActionView() instanceof SearchView);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void aNickSearchOnTheMemberNickPageListsTheMemberWithThatNick() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups/42/members?$offset=0")
                ? "{\"total\":3,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":3,\"note\":\"小明\"},"
                + "{\"uri\":\"2003\",\"role_id\":3}]}" : groupServer(path))) {
            myGroupFrom(server);
            Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ModifyGroupMemberNickActivity.Companion.start(host, "42");
            ModifyGroupMemberNickActivity page = Robolectric.buildActivity(ModifyGroupMemberNickActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            RecyclerView members = page.findViewById(R.id.rv_members);
            await(() -> members.getChildCount() == 3);

            ((SearchView) ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.chat_menu_search)
                    .getActionView()).setQuery("小明", false);

            // the member's row, with the nick to edit
            RecyclerView hits = page.findViewById(R.id.rv_search_members);
            await(() -> hits.isShown() && hits.getChildCount() == 1);
            TextView nick = hits.getChildAt(0).findViewById(R.id.et_input);
            await(() -> "小明".contentEquals(nick.getText()));
            assertTrue(nick.isShown() && nick.getWidth() > 0 && nick.getHeight() > 0);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void aNickEditedOnTheMemberNickPageShowsInTheMembersSearchRow() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups/42/members?$offset=0")
                ? "{\"total\":3,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":3,\"note\":\"小明\"},"
                + "{\"uri\":\"2003\",\"role_id\":3}]}" : groupServer(path))) {
            myGroupFrom(server);
            Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ModifyGroupMemberNickActivity.Companion.start(host, "42");
            ModifyGroupMemberNickActivity page = Robolectric.buildActivity(ModifyGroupMemberNickActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            RecyclerView members = page.findViewById(R.id.rv_members);
            await(() -> members.getChildCount() == 3 && find(members, "小明") != null);

            // the user edits the member's nick, then finds him by the nick he has in the group
            ((EditText) find(members, "小明")).setText("小红");
            ((SearchView) ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.chat_menu_search)
                    .getActionView()).setQuery("小明", false);

            // his row shows the nick that a save would send
            RecyclerView hits = page.findViewById(R.id.rv_search_members);
            await(() -> hits.isShown() && hits.getChildCount() == 1);
            TextView nick = hits.getChildAt(0).findViewById(R.id.et_input);
            await(() -> "小红".contentEquals(nick.getText()));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theSplitScreenOpensWithItsContainerAsItsContent() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplitActivity split = Robolectric.buildActivity(SplitActivity.class, new Intent(host, SplitActivity.class)).setup().get();
        assertTrue(((ViewGroup) split.findViewById(android.R.id.content)).getChildAt(0) instanceof ScreenContainer);
    }

    @Test
    public void aFoundGroupsDetailShowsItAndItsJoinAsksForTheAttachmentTheGroupWants() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        String group = "{\"total\":1,\"items\":[{\"gid\":77,\"gname\":\"摄影群\",\"member_num\":5,"
                + "\"introduction\":\"周末一起拍照\",\"request_policy\":0,\"tag\":0}]}";
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups?") ? group
                : path.equals("/v0.2/groups/77/requests")
                ? "{\"result\":4,\"policy\":{\"id\":\"ATTACHMENT\",\"param\":{\"tips\":\"请附上作品\"}}}" : "{}")) {
            IMGlobalVariable.setUid(1001L);
            serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("GROUP_URL", server.url() + "v0.2");
            // 加入群聊: a keyword finds the group
            SearchGroupsActivity search = open("search_group", SearchGroupsActivity.class);
            View root = ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
            ((SearchView) ((ViewGroup) root).getChildAt(0)).setQuery("摄影", true);
            View[] found = new View[1];
            await(() -> (found[0] = find(root, "摄影群")) != null && found[0].isShown());
            tapRowOf(found[0]);
            Intent started = shadowOf(search).getNextStartedActivity();
            Activity detail = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()),
                    started).setup().get();

            // its detail under the toolbar: the name, the members, the introduction and the join button
            View toolbar = detail.findViewById(R.id.toolbar);
            View name = detail.findViewById(R.id.tv_search_group_name);
            idle();
            assertTrue(shows(name, "摄影群") && name.isShown() && top(name) >= top(toolbar) + toolbar.getHeight());
            assertTrue(shows(detail.findViewById(R.id.tv_search_group_member_count), "5"));
            assertTrue(shows(detail.findViewById(R.id.tv_chat_search_group_intro), "周末一起拍照"));
            View join = detail.findViewById(R.id.btn_search_group_detail_join);
            assertTrue(shows(join, "加入群聊") && join.isShown() && join.getHeight() > 0);

            // the group asks for an attachment: after the notice, the request page with the group's tip and the add tile
            join.performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Intent request = shadowOf((Application) app()).getNextStartedActivity();
            assertEquals(GroupVerificationReqMsgFileActivity.class.getName(), request.getComponent().getClassName());
            GroupVerificationReqMsgFileActivity page = Robolectric.buildActivity(GroupVerificationReqMsgFileActivity.class,
                    request).setup().get();
            assertEquals("请附上作品", ((TextView) page.findViewById(R.id.et_msg)).getHint().toString());
            idle();
            View add = ((ViewGroup) page.findViewById(R.id.gv_files)).getChildAt(0);
            assertTrue(add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    /** Where the view's left edge stands in its window. */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** The first view of the type in the view's tree. */
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row that holds the view. */
    private static void tapRowOf(View view) {
        View row = view;
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** The friend service (one friend, 2002) and the UC, which names him. */
    private static String friendAndUcServer(String path) {
        if (path.startsWith("/v0.1/friends?")) {
            return "{\"items\":[{\"uri\":\"2002\",\"description\":\"Bob\"}],\"total\":1}";
        }
        if (path.startsWith("/users/actions/batch")) {
            return "{\"items\":[{\"user_id\":2002,\"nick_name\":\"Bob\"}]}";
        }
        return "{}";
    }

    /** The group service: my group 42, of three members. */
    private static String groupServer(String path) {
        if (path.startsWith("/v0.2/entities/1001/groups/42")) {
            return "{\"group_info\":{\"gid\":42,\"gname\":\"研发群\",\"convid\":\"c42\"},\"member_grade\":1,\"member_role_id\":1}";
        }
        if (path.equals("/v0.2/groups/42/members/1001")) {
            return "{\"uri\":\"1001\",\"grade\":1,\"role_id\":1}";
        }
        if (path.equals("/v0.2/groups/42")) {
            return "{\"gid\":42,\"gname\":\"研发群\",\"convid\":\"c42\",\"invite_policy\":0,\"member_num\":3}";
        }
        if (path.equals("/v0.2/groups/42/roles")) {
            return "{\"items\":[{\"role_id\":1,\"role_name\":\"群主\",\"perm_list\":[\"EDIT_INFO\"]},"
                    + "{\"role_id\":3,\"role_name\":\"成员\",\"perm_list\":[]}]}";
        }
        if (path.startsWith("/v0.2/groups/42/members?$offset=0")) {
            return "{\"total\":3,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":3},{\"uri\":\"2003\",\"role_id\":3}]}";
        }
        return "{}";
    }

    /** The group service: my group 43, of three members of three roles; I, its owner, may edit members' nicks and appoint its 管理员. */
    private static String groupOfThreeRolesServer(String path) {
        if (path.startsWith("/v0.2/entities/1001/groups/43")) {
            return "{\"group_info\":{\"gid\":43,\"gname\":\"教研群\",\"convid\":\"c43\"},\"member_grade\":1,\"member_role_id\":1}";
        }
        if (path.equals("/v0.2/groups/43/members/1001")) {
            return "{\"uri\":\"1001\",\"grade\":1,\"role_id\":1}";
        }
        if (path.equals("/v0.2/groups/43")) {
            return "{\"gid\":43,\"gname\":\"教研群\",\"convid\":\"c43\",\"invite_policy\":0,\"member_num\":3}";
        }
        if (path.equals("/v0.2/groups/43/roles")) {
            return "{\"items\":[{\"role_id\":1,\"role_name\":\"群主\",\"perm_list\":[\"MODIFY_MEMBER_NICKNAME\",\"GRANT_ROLE\"]},"
                    + "{\"role_id\":2,\"role_name\":\"管理员\",\"perm_list\":[]},{\"role_id\":3,\"role_name\":\"成员\",\"perm_list\":[]}]}";
        }
        if (path.startsWith("/v0.2/groups/43/members?$offset=0")) {
            return "{\"total\":3,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":2},{\"uri\":\"2003\",\"role_id\":3}]}";
        }
        return "{}";
    }

    /** The text view in the view's tree that shows the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a text view in the view's tree shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theHistoryPageOpensOnTheConversation() {
        conversationWith("2005", "9004");

        ChatHistoryMsgActivity history = open("cloudmessagevc?conversationId=9004&title=Bob", ChatHistoryMsgActivity.class);

        assertNotNull(history.findViewById(R.id.lv_message_history));
        assertFalse(history.isFinishing());
    }

    @Test
    public void theHistorySearchAsksTheMessageSearchServiceAndListsItsHits() throws Exception {
        conversationWith("2008", "9007");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/api/msg/9007/actions/search?keyword=noon")
                ? "{\"total\":1,\"items\":[{\"sender\":\"2008\",\"msg_id\":\"31\",\"conv_msg_id\":\"31\","
                + "\"content\":\"Content-Type:text/plain\\r\\n\\r\\nsee you at noon\"}]}" : "{}")) {
            serviceSettings().computeIfAbsent("com.nd.sdp.component.im.im-coresdk", k -> new HashMap<>())
                    .put("HISTORY_MSG_URL", server.url());
            // the search service's address is read once per process
            ReflectionHelpers.setStaticField(HistoryMsgConfig.class, "mUrl", null);
            ChatHistoryMsgActivity history = open("cloudmessagevc?conversationId=9007&title=Bob", ChatHistoryMsgActivity.class);
            assertTrue(shadowOf(history).clickMenuItem(R.id.chat_menu_search));
            Intent started = shadowOf(history).getNextStartedActivityForResult().intent;
            ChatHistoryMsgSearchActivity search = Robolectric.buildActivity(ChatHistoryMsgSearchActivity.class, started)
                    .setup().get();

            ((SearchView) search.findViewById(R.id.search_view)).setQuery("noon", true);

            ListView hits = search.findViewById(R.id.lv_search_result_list);
            await(() -> hits.getAdapter().getCount() - hits.getFooterViewsCount() == 1);
            assertEquals("see you at noon", ((ISDPMessage) hits.getAdapter().getItem(0)).getRawMessage());
            assertTrue(server.requests.poll().startsWith("GET /api/msg/9007/actions/search?keyword=noon&begin_time="));
        } finally {
            ReflectionHelpers.setStaticField(HistoryMsgConfig.class, "mUrl", null);
        }
    }

    @Test
    public void theRecentContactSearchFindsAMessageOfAConversation() throws Exception {
        conversationWith("2009", "9008");
        arrives("9008", "2009", "lunch at noon");
        await(() -> _IMManager.instance.getConversation("9008").getLatestMessage() != null);
        awaitStored();
        SearchActivity search = open("RecentContactSearch", SearchActivity.class);

        ((SearchView) shadowOf(search).getOptionsMenu().findItem(
                com.nd.sdp.android.common.search_widget.R.id.action_search).getActionView()).setQuery("noon", true);

        SectionSearchFragment[] sections = new SectionSearchFragment[1];
        await(() -> (sections[0] = (SectionSearchFragment) search.getSupportFragmentManager()
                .findFragmentByTag("TAG_SECTION_FRAGMENT")) != null
                && sections[0].getSection(HisMsgProvider.HIS_MSG_PROVIDER) != null);

        // the messages section holds the conversation's message
        List<ISearchedMessage> hits = ((SearchSection<ISearchedMessage>) sections[0]
                .getSection(HisMsgProvider.HIS_MSG_PROVIDER)).getData();
        assertEquals(1, hits.size());
        assertEquals("9008", hits.get(0).getConversationId());
        assertEquals("lunch at noon", hits.get(0).getMessage().toBlocking().first().getRawMessage());
    }

    @Test
    public void theRecentContactSearchFindsAMessageAfterTheImServerRenumbersItsConversation() throws Exception {
        conversationWith("2040", "9040");
        arrives("9040", "2040", "picnic on sunday");
        await(() -> _IMManager.instance.getConversation("9040").getLatestMessage() != null);
        awaitStored();
        // the IM server gives the conversation a new id: its stored messages and their search entries follow
        conversationIdIs("2040", "9041");
        awaitIdle(ReflectionHelpers.getStaticField(com.nd.android.coresdk.message.db.MessageSearchDb.class, "mExecutor"), 10_000);
        SearchActivity search = open("RecentContactSearch", SearchActivity.class);

        ((SearchView) shadowOf(search).getOptionsMenu().findItem(
                com.nd.sdp.android.common.search_widget.R.id.action_search).getActionView()).setQuery("picnic", true);

        SectionSearchFragment[] sections = new SectionSearchFragment[1];
        await(() -> (sections[0] = (SectionSearchFragment) search.getSupportFragmentManager()
                .findFragmentByTag("TAG_SECTION_FRAGMENT")) != null
                && sections[0].getSection(HisMsgProvider.HIS_MSG_PROVIDER) != null);

        List<ISearchedMessage> hits = ((SearchSection<ISearchedMessage>) sections[0]
                .getSection(HisMsgProvider.HIS_MSG_PROVIDER)).getData();
        assertEquals(1, hits.size());
        assertEquals("9041", hits.get(0).getConversationId());
    }

    @Test
    public void theSettingsScreenSavesTheNewMessageSound() {
        SwitchCompat sound = open("setting", ComCfgActivity.class).findViewById(R.id.sw_silent);
        await(sound::isChecked);
        sound.setChecked(false);

        assertFalse(CommonConfig.getInstance().getSilent().toBlocking().first());
        // the new message notify page shows it (its vibrate switch, on, tells the settings are read)
        ChatMsgNotifySettingActivity notify = open("new_msg_notify_setting", ChatMsgNotifySettingActivity.class);
        await(((SwitchCompat) notify.findViewById(R.id.tb_vibrate_disturb))::isChecked);
        assertFalse(((SwitchCompat) notify.findViewById(R.id.tb_voice_disturb)).isChecked());
    }

    @Test
    public void theMessagePickerOpensOnTheConversationForAResult() {
        conversationWith("2006", "9005");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        component().goPageForResult(new PageUri(PAGE + "msgselect?convid=9005"), callBack(host));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // the conversation's name is looked up first
        await(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        assertEquals(7, started[0].requestCode);

        SelectMsgActivity picker = Robolectric.buildActivity(SelectMsgActivity.class, started[0].intent).setup().get();

        assertNotNull(chatView(picker).findViewById(R.id.list));
        assertTrue(picker.isSelecting());
    }

    @Test
    public void thePickersOpenWithTheirLists() {
        Object[][] pickers = {
                {"contact_choose", ChooseContactActivity.class},
                {"contact_choose_multi?selUids=2002", SelectMemberActivity.class},
                {"chose_groups?title=Groups", SelGroupsActivity.class},
                {"chose_person_groups", CheckContactActivity.class}};
        for (Object[] picker : pickers) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            component().goPageForResult(new PageUri(PAGE + picker[0]), callBack(host));
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(7, started.requestCode);
            assertEquals(((Class<?>) picker[1]).getName(), started.intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<Activity>) picker[1], started.intent).setup().get();
            idle();
            assertFalse(screen.isFinishing());
            if (picker[1] == CheckContactActivity.class) {
                // its 确定 on its bar
                View ok = find(firstOf(screen.getWindow().getDecorView(), Toolbar.class), "确定");
                assertTrue(ok != null && ok.isShown());
            }
        }
    }

    @Test
    public void theOfficialAccountAndChatFilePagesOpenTheirLists() {
        PspListActivity psp = open("psplist", PspListActivity.class);
        assertNotNull(psp.getSupportFragmentManager().findFragmentById(R.id.ll_psp));
        _IMManager.instance.getConversation("2002", EntityGroupType.P2P);
        ChatFileListActivity_SelPsnFile files = open("selChatFile?conversationId=0_2002", ChatFileListActivity_SelPsnFile.class);
        // the file list fills the page under its toolbar
        View list = files.findViewById(R.id.file_list_view);
        View toolbar = files.findViewById(R.id.toolbar);
        idle();
        assertTrue(list.isShown() && top(list) >= top(toolbar) + toolbar.getHeight() && list.getHeight() > toolbar.getHeight());
    }

    @Test
    public void theOfficialAccountSearchListsTheAccountsTheServerRecommends() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1.8/api/oas/recommends")
                ? "{\"items\":[{\"oa_id\":9,\"oa_name\":\"教务处\",\"uri\":283,\"description\":\"课程安排\"}]}" : "{}")) {
            serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("PSP_URL", server.url() + "v1.8");
            PspListActivity psp = open("psplist", PspListActivity.class);
            shadowOf(psp).clickMenuItem(R.id.chat_menu_create);
            SearchPspActivity search = Robolectric.buildActivity(SearchPspActivity.class,
                    shadowOf(psp).getNextStartedActivity()).setup().get();

            View list = search.findViewById(R.id.psp_search_result_list_view);
            await(() -> shows(list, "教务处"));
            assertTrue(shows(list, "课程安排"));
            assertTrue(shows(list, "关注"));
        }
    }

    @Test
    public void anOfficialAccountTheUserFollowsIsTakenForAnOfficialAccountNotAGroupMember() throws Exception {
        // an account in the agent range that no agent list knows: only the followed accounts name it
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1.8/api/oas/19/follows")
                ? "{\"oa_id\":19,\"oa_name\":\"图书馆\",\"uri\":281474976720919}" : "{}")) {
            serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("PSP_URL", server.url() + "v1.8");
            assertNotNull(MyOfficialAccounts.INSTANCE.subscribeOfficialAccount(19));
            assertEquals(MessageEntity.PUBLIC_NUMBER, MessageEntity.getType("281474976720919"));
        }
    }

    @Test
    public void theMultiForwardPageListsTheMessagesTheImServerKeepsForTheForward() throws Exception {
        // a merged forward's XML names only its resource (rid); its messages are kept by the IM server
        String forward = "<associate title=\"Bob\" start-time=\"1000\" end-time=\"2000\" entity-type=\"0\" rid=\"r1\">"
                + "<summary>hi</summary></associate>";
        try (LocalServer server = new LocalServer(path -> path.equals("/api/conversations/multi_messages/r1")
                ? "{\"messages\":[" + forwarded(1, "hi") + "," + forwarded(2, "bye") + "]}" : "{}")) {
            serviceSettings().computeIfAbsent("com.nd.sdp.component.im.im-coresdk", k -> new HashMap<>())
                    .put("IM_CORE_API", server.url() + "api");
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
            MultiForwardMsgActivity page = open("multiforwardmsg?sourceId=s1&content=" + Uri.encode(forward), MultiForwardMsgActivity.class);

            RecyclerView list = page.findViewById(R.id.rvMessages);
            await(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Bob", page.getSupportActionBar().getTitle());
            assertEquals("GET /api/conversations/multi_messages/r1", server.requests.poll());
            // the messages' rows under the toolbar
            View toolbar = page.findViewById(R.id.toolbar);
            await(() -> shows(list, "bye"));
            assertTrue(top(list) >= top(toolbar) + toolbar.getHeight() && list.getChildAt(0).getHeight() > 0);
        } finally {
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
        }
    }

    @Test
    public void theMultiForwardEventOpensAForwardWithTheMessagesItCarries() throws Exception {
        awaitAsyncInits();
        MapScriptable forward = new MapScriptable();
        forward.put("content", Uri.encode("<associate title=\"Ann\" start-time=\"1000\" end-time=\"2000\" entity-type=\"0\"/>"));
        forward.put("messages", "{\"messages\":[" + forwarded(1, "hi") + "," + forwarded(2, "bye") + "]}");
        // the mail page sends it from its screen
        Activity mail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFactory.instance().triggerEventSync(mail, "com.nd.social.im/im_event_email_multi_forward", forward);

        Intent started = shadowOf(mail).getNextStartedActivity();
        MultiForwardMsgActivity page = Robolectric.buildActivity(MultiForwardMsgActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.rvMessages);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", page.getSupportActionBar().getTitle());
    }

    private static String forwarded(int msgId, String text) {
        return "{\"sender\":\"2010\",\"msg_id\":" + msgId + ",\"conv_id\":\"9009\",\"time\":" + msgId * 1000
                + ",\"content\":\"Content-Type:text/plain\\r\\n\\r\\n" + text + "\"}";
    }

    @Test
    public void theShareToFriendEventOpensTheContactPickerWithTheLink() throws Exception {
        // IMComponent registers its events in afterInitByAsyn
        awaitAsyncInits();
        MapScriptable share = new MapScriptable();
        share.put("shareTitle", "News");
        share.put("shareJumpWebURL", "http://example.invalid/news");
        AppFactory.instance().triggerEventSync(app(), "im_event_share_to_friend", share);

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf((Application) app()).getNextStartedActivity()) != null);
        assertEquals(ChooseContactActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("repost_data").contains("\"link_web\":\"http:\\/\\/example.invalid\\/news\""));
        assertFalse(Robolectric.buildActivity(ChooseContactActivity.class, started[0]).setup().get().isFinishing());
    }

    @Test
    public void theShareToGroupEventOpensTheGroupPicker() throws Exception {
        awaitAsyncInits();
        MapScriptable share = new MapScriptable();
        share.put("shareJumpWebURL", "http://example.invalid/news");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFactory.instance().triggerEventSync(page, "im_event_share_to_group", share);

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(SelGroupsActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(SelGroupsActivity.class, started[0]).setup().get().isFinishing());
    }

    @Test
    public void theForwardEventOpensTheContactPickerWithTheMessage() throws Exception {
        awaitAsyncInits();
        MapScriptable text = new MapScriptable();
        text.put("content_type", "TEXT");
        text.put("text", "see this");
        AppFactory.instance().triggerEvent(app(), "forward_from_other_module", text);

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf((Application) app()).getNextStartedActivity()) != null);
        assertEquals(ChooseContactActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("repost_data").contains("see this"));
    }

    @Test
    public void theLocalFilePickerReturnsACopyOfTheDocumentTheSystemPickerChose() throws Exception {
        Uri doc = Uri.parse("content://docs.test/notes");
        ShadowContentResolver.registerProviderInternal("docs.test", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
                row.addRow(new Object[]{"notes.txt", 5});
                return row;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(app().getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("hello".getBytes()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        component().goPage(host, new PageUri(PAGE + "selLocalFile"));
        LocalFileExplorerActivity explorer = Robolectric.buildActivity(LocalFileExplorerActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        Intent picker = shadowOf(explorer).getNextStartedActivityForResult().intent;
        shadowOf(explorer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(doc));

        await(explorer::isFinishing);
        String path = shadowOf(explorer).getResultIntent().getStringArrayListExtra("paths").get(0);
        assertEquals("hello", new String(Files.readAllBytes(Paths.get(path))));
    }

    @Test
    public void theFolderBrowserListsTheFolderUnderItsPathAndPicksAFile() throws Exception {
        java.io.File dir = Files.createTempDirectory("sd").toFile();
        new java.io.File(dir, "课件").mkdir();
        Files.write(new java.io.File(dir, "notes.txt").toPath(), "hello".getBytes());
        LocalFileExplorerActivity picker = Robolectric.buildActivity(LocalFileExplorerActivity.class).setup().get();
        shadowOf(picker).getNextStartedActivityForResult();
        // a storage card's entry, as the picker lists it where storage isn't scoped
        new ExSdMemory("外置存储卡1", dir.getPath()).onClick(picker);
        FileExplorerActivity browser = Robolectric.buildActivity(FileExplorerActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();

        View decor = browser.getWindow().getDecorView();
        ListView files = browser.findViewById(R.id.lvFileList);
        await(() -> files.isShown() && files.getChildCount() == 2);
        idle();
        View toolbar = browser.findViewById(R.id.toolbar);
        assertTrue(shows(decor, dir.getPath()) && top(files) >= top(toolbar) + toolbar.getHeight());
        View folder = find(files, "课件");
        View file = find(files, "notes.txt");
        assertTrue(folder.isShown() && file.isShown() && top(file) > top(folder));
        // a file picked, 发送 under the list sends it back
        files.performItemClick(files.getChildAt(1), 1, 1);
        View send = find(decor, "发送");
        assertTrue(send.isEnabled() && top(send) >= top(files) + files.getHeight());
        send.performClick();
        assertEquals(new java.io.File(dir, "notes.txt").getPath(),
                shadowOf(browser).getResultIntent().getStringArrayListExtra("paths").get(0));
    }

    @Test
    public void theFolderBrowserKeepsTheApkIconOfAPackageItCannotRead() throws Exception {
        java.io.File dir = Files.createTempDirectory("sd").toFile();
        // a download cut short: an .apk that is no package
        Files.write(new java.io.File(dir, "game.apk").toPath(), "hello".getBytes());
        LocalFileExplorerActivity picker = Robolectric.buildActivity(LocalFileExplorerActivity.class).setup().get();
        shadowOf(picker).getNextStartedActivityForResult();
        new ExSdMemory("外置存储卡1", dir.getPath()).onClick(picker);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            FileExplorerActivity browser = Robolectric.buildActivity(FileExplorerActivity.class,
                    shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
            ListView files = browser.findViewById(R.id.lvFileList);
            await(() -> files.isShown() && files.getChildCount() == 1);
            idle();
            ImageView icon = files.getChildAt(0).findViewById(R.id.ivFileIcon);
            assertNotNull(icon.getDrawable());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void theDiagnosticsPagesListTheDebugMenuAndCheckTheImHosts() {
        RecyclerView menu = open("debugMain", DebugMainActivity.class).findViewById(R.id.rv_list);
        assertEquals(17, menu.getAdapter().getItemCount());

        component().goPage(app(), new PageUri(PAGE + "networkcheck"));
        Intent check = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Arrays.asList("im-access.vlab.schoolcloud.example", "imcore.vlab.schoolcloud.example",
                "im-conv-file.vlab.schoolcloud.example"), check.getStringArrayListExtra("KEY_DOMAIN"));
    }

    @Test
    public void theDebugPageListsItsEntriesUnderItsToolbarAndOpensTheirPages() throws Exception {
        DebugMainActivity debug = open("debugMain", DebugMainActivity.class);
        RecyclerView menu = debug.findViewById(R.id.rv_list);
        View toolbar = debug.findViewById(R.id.toolbar);
        idle();
        assertTrue(top(menu) >= top(toolbar) + toolbar.getHeight());
        assertTrue(shows(menu.getChildAt(0), "换肤") && menu.getChildAt(0).getHeight() > 0);

        // an entry's page shows its fields and its button
        Object[][] pages = {{0, "恢复默认皮肤"}, {2, "打开页面"}, {3, "接收消息"}, {4, "注入"}, {5, "注入"}, {6, "注入"},
                {8, "触发事件"}, {15, "预览"}, {16, "发送"}};
        for (Object[] page : pages) {
            menu.scrollToPosition((int) page[0]);
            idle();
            menu.findViewHolderForAdapterPosition((int) page[0]).itemView.performClick();
            Intent started = shadowOf(debug).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()),
                    started).setup().get();
            View button = find(screen.getWindow().getDecorView(), (String) page[1]);
            assertTrue((String) page[1], button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // the robot's test page likewise
        components().getComponent("com.nd.sdp.component.im-robot").goPage(debug,
                new PageUri("cmp://com.nd.sdp.component.im-robot/test"));
        Intent started = shadowOf(debug).getNextStartedActivity();
        Activity robot = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()),
                started).setup().get();
        View trigger = find(robot.getWindow().getDecorView(), "转为聊天");
        assertTrue(trigger.isShown() && trigger.getHeight() > 0);
    }

    @Test
    public void theOrgTreePageOpensTheOrgTree() {
        OrgTreeActivity tree = open("org_tree", OrgTreeActivity.class);
        idle();
        assertNotNull(tree.getSupportFragmentManager().findFragmentById(R.id.ll_container));
    }

    /** With the config's tag filter on, the org tree's 筛选 shows once the org server's tags are in, and lists them. */
    @Test
    public void theOrgTreesTagFilterListsTheServersTags() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/institutions/actions/search") ? "{\"inst_id\":1}"
                : path.startsWith("/institutions/1/tag_dimensions") ? "{\"items\":[{\"tag_dimension_id\":3,\"tag_dimension_name\":\"年级\"}]}"
                : path.startsWith("/institutions/1/tags") ? "{\"items\":[{\"tag_id\":31,\"tag_dimension_id\":3,\"tag_name\":\"一年级\"},"
                + "{\"tag_id\":32,\"tag_dimension_id\":3,\"tag_name\":\"二年级\"}]}" : "{}")) {
            GlobalHttpConfig.bindArgument("OrgBaseUrl", server.url().substring(0, server.url().length() - 1));
            // the app's config gives the org tree plugin no properties: here it turns the tag filter on
            ((ConfigManager) AppFactory.instance().getConfigManager()).getBuildMap().get(OrgTreeConfig.COMP_ID).mPropertyMap =
                    new HashMap<>(Collections.singletonMap("orgtree_tag_filter", "true"));
            OrgTreeActivity tree = open("org_tree", OrgTreeActivity.class);
            View[] filter = new View[1];
            await(() -> (filter[0] = find(tree.findViewById(R.id.toolbar), "筛选")) != null && filter[0].isShown());
            filter[0].performClick();

            Activity panel = Robolectric.buildActivity(PanelFilterActivity.class, shadowOf(tree).getNextStartedActivity()).setup().get();
            await(() -> shows(panel.getWindow().getDecorView(), "一年级") && shows(panel.getWindow().getDecorView(), "二年级"));
        }
    }

    @Test
    public void aMembersJoinPageOfHisGroupOffersTheButtonToItsChat() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            // the page gets the group's id only: its detail and my membership come from the group service
            SearchGroupDetailActivity detail = open("join_to_group?gid=42", SearchGroupDetailActivity.class);
            await(() -> shows(detail.findViewById(R.id.tv_search_group_name), "研发群"));
            View chat = detail.findViewById(R.id.btn_search_group_detail_join);
            assertTrue(chat.isShown());
            chat.performClick();
            assertEquals(ChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theGroupSettingsShowTheGroupsNameWhenItsDetailGivesNoInvitePolicy() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.equals("/v0.2/groups/42")
                ? "{\"gid\":42,\"gname\":\"研发群\",\"convid\":\"c42\",\"member_num\":3}" : groupServer(path))) {
            myGroupFrom(server);
            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);
            await(() -> find(settings.getWindow().getDecorView(), "研发群") != null);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theGroupSettingsRoleRowShowsWhenAMemberHoldsARoleTheGroupNoLongerHas() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups/43/members?$offset=0")
                ? "{\"total\":4,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":2},"
                + "{\"uri\":\"2003\",\"role_id\":3},{\"uri\":\"2004\",\"role_id\":9}]}" : groupOfThreeRolesServer(path))) {
            myGroupFrom(server, 43);
            GroupSettingNormalActivity settings = open("group_detail?groupId=43", GroupSettingNormalActivity.class);
            await(() -> find(settings.getWindow().getDecorView(), "设置管理员") != null);
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void anItemAComponentAddsToTheGroupSettingsStaysAfterAPullToRefresh() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(IMScreensTest::groupServer)) {
            myGroupFrom(server);
            // a component's row for the group settings, in a block of its own (no group named)
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new KvDataProviderBase() {
                @Override
                public String getProviderName() {
                    return "test.group.setting.album";
                }

                @Override
                public List<String> getProviderFilter() {
                    return Collections.singletonList("com.nd.sdp.android.im.filter.group.setting");
                }

                @Override
                public String getString(String key) {
                    return "{\"id\":\"album\",\"type\":0,\"label\":\"群相册\"}";
                }

                @Override
                public Integer getInt(String key) {
                    return null;
                }

                @Override
                public Long getLong(String key) {
                    return null;
                }

                @Override
                public Float getFloat(String key) {
                    return null;
                }

                @Override
                public void upDate(java.util.Map<String, String> data) {
                }

                @Override
                public void upDate(String key, String value) {
                }
            });
            GroupSettingNormalActivity settings = open("group_detail?groupId=42", GroupSettingNormalActivity.class);
            View[] row = new View[1];
            await(() -> (row[0] = find(settings.getWindow().getDecorView(), "群相册")) != null);

            // pulled down, the page loads the group again and builds its rows anew, the component's among them
            settings.onRefresh();
            await(() -> {
                View again = find(settings.getWindow().getDecorView(), "群相册");
                return again != null && again != row[0] && again.isShown();
            });
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void aSearchInTheGroupMemberPickerNamesTheMemberByHisNoteInTheGroup() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups/42/members?$offset=0")
                ? "{\"total\":3,\"items\":[{\"uri\":\"1001\",\"role_id\":1},{\"uri\":\"2002\",\"role_id\":3,\"note\":\"小明\"},"
                + "{\"uri\":\"2003\",\"role_id\":3}]}" : groupServer(path))) {
            myGroupFrom(server);
            Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            GroupMembersChooseActivity picker = Robolectric.buildActivity(GroupMembersChooseActivity.class,
                    GroupMembersChooseActivity.getIntent(host, 42L, null, null, null, null, false, 0, null, null, null, false))
                    .setup().get();
            await(() -> find(picker.findViewById(R.id.rv_group_members), "2003") != null);

            ((SearchView) ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().findItem(R.id.chat_menu_search)
                    .getActionView()).setQuery("小明", false);

            // the member's row, named by his note in the group
            ListView hits = picker.findViewById(R.id.group_member_search_list);
            await(() -> hits.isShown() && hits.getChildCount() == 1);
            TextView name = hits.getChildAt(0).findViewById(R.id.group_member_name);
            await(() -> "小明".contentEquals(name.getText()));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theConferenceFilePageKeepsItsFilesAndNoEmptyNoticeWhenANextPageHoldsNoneItShows() {
        ChatFileListActivity_CNF2 files = open("conf_file?conversationId=c9&contactId=9", ChatFileListActivity_CNF2.class);
        // the page's own first load is over
        SwipeRefreshLayout loading = files.findViewById(R.id.sr_layout);
        await(() -> !loading.isRefreshing());
        ListView list = files.findViewById(R.id.file_list_view);

        // a first page with a picture, then a next page of a file this page does not show
        files.onGetFileInfoComplete(page(false, "plan.pdf"));
        files.onGetFileInfoComplete(page(true, "notes.txt"));
        idle();

        assertTrue(find(list, "plan.pdf") != null);
        assertFalse(find(list, files.getString(R.string.im_chat_no_cnf_file)).isShown());
    }

    /** A page of the file list, as the file list's presenter gives it. */
    private static FileGetResult page(boolean append, String name) {
        FileInfo file = new FileInfo();
        file.setFileName(name);
        file.setDentryId("d-" + name);
        file.setType(FileType.DOWNLOAD);
        file.setState(FileState.TRANSMIT_UNSTART);
        file.setSize(1024);
        file.setTime(1000L);
        FileGetResult result = new FileGetResult();
        result.setAppend(append);
        result.setHasNext(false);
        result.setFileInfos(new ArrayList<>(Collections.singletonList(file)));
        return result;
    }

    @Test
    public void theMultiForwardPageListsAnEntryOfAKindItHasNoRowForAmongTheMessages() throws Exception {
        // a forward can hold an entry of a kind this app has no row for (a custom type "KIND|text" it does not know)
        String forward = "<associate title=\"Bob\" start-time=\"1000\" end-time=\"3000\" entity-type=\"0\" rid=\"r2\">"
                + "<summary>hi</summary></associate>";
        try (LocalServer server = new LocalServer(path -> path.equals("/api/conversations/multi_messages/r2")
                ? "{\"messages\":[" + forwarded(1, "hi") + ",{\"sender\":\"2010\",\"msg_id\":2,\"conv_id\":\"9009\",\"time\":2000,"
                + "\"custom_type\":\"VOTE|投票\"}," + forwarded(3, "bye") + "]}" : "{}")) {
            serviceSettings().computeIfAbsent("com.nd.sdp.component.im.im-coresdk", k -> new HashMap<>())
                    .put("IM_CORE_API", server.url() + "api");
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
            MultiForwardMsgActivity page = open("multiforwardmsg?sourceId=s1&content=" + Uri.encode(forward), MultiForwardMsgActivity.class);

            RecyclerView list = page.findViewById(R.id.rvMessages);
            await(() -> list.getAdapter() != null);
            assertEquals(3, list.getAdapter().getItemCount());
            await(() -> shows(list, "hi") && shows(list, "bye"));
        } finally {
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
        }
    }

    @Test
    public void theMultiForwardPageStopsItsProgressWhenTheImServerFailsToGiveTheMessages() throws Exception {
        String forward = "<associate title=\"Bob\" start-time=\"1000\" end-time=\"2000\" entity-type=\"0\" rid=\"r3\">"
                + "<summary>hi</summary></associate>";
        try (LocalServer server = new LocalServer(path -> "{\"code\":\"IM/INTERNAL_SERVER_ERROR\",\"message\":\"error\"}")) {
            server.status = 500;
            serviceSettings().computeIfAbsent("com.nd.sdp.component.im.im-coresdk", k -> new HashMap<>())
                    .put("IM_CORE_API", server.url() + "api");
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
            MultiForwardMsgActivity page = open("multiforwardmsg?sourceId=s1&content=" + Uri.encode(forward), MultiForwardMsgActivity.class);

            View progress = page.findViewById(R.id.progress_bar);
            await(() -> progress.getVisibility() != View.VISIBLE);
            assertEquals("GET /api/conversations/multi_messages/r3", server.requests.poll());
        } finally {
            ReflectionHelpers.setStaticField(CoreUrlConfig.class, "mCoreApiUrl", null);
        }
    }

    @Test
    public void aBoxsPutActionSendsItsDataToTheActionsServer() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{}")) {
            View chat = chatView(open("chat?uid=2063", ChatActivity.class));
            conversationIdIs("2063", "9063");
            String action = "{&quot;payload&quot;:{&quot;url&quot;:&quot;" + server.url() + "tasks/7&quot;,"
                    + "&quot;method&quot;:&quot;PUT&quot;,&quot;data&quot;:{&quot;done&quot;:true}}}";
            arrives("9063", "2063", "box/xml", "<box><div class=\"row\"><div class=\"col-6\"><button action=\"" + action
                    + "\">完成</button></div></div></box>");

            await(() -> listed(chat) == 1);
            RecyclerView list = chat.findViewById(R.id.list);
            idleFor(500);
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            await(() -> shows(row, "完成"));
            // the user taps the box's action
            android.text.style.ClickableSpan[][] tap = new android.text.style.ClickableSpan[1][];
            await(() -> find(row, "完成") instanceof TextView && (tap[0] = ((Spanned) ((TextView) find(row, "完成")).getText())
                    .getSpans(0, 2, android.text.style.ClickableSpan.class)).length > 0);
            tap[0][0].onClick(find(row, "完成"));

            await(() -> !server.requests.isEmpty());
            assertEquals("PUT /tasks/7", server.requests.poll());
            assertTrue(server.bodies.poll().contains("done"));
        }
    }

    /** A tap on 修改 under a sensitive word notice whose detail names no word puts the refused text back in the input. */
    @Test
    public void aSensitiveWordNoticeThatNamesNoWordPutsTheTextBackInTheInputOnItsRevise() throws Exception {
        View chat = chatView(open("chat?uid=2404", ChatActivity.class));
        conversationIdIs("2404", "9404");
        _IMManager.instance.getConversation("9404").sendMessage(MessageFactory.createSystemMessage(
                "{\"cmd\":\"sensitive\",\"content\":\"hi\",\"sensitive_word\":{},\"editable\":true}").setLocalOnly().create());

        await(() -> listed(chat) == 1);
        idleFor(500);
        TextView tip = ((RecyclerView) chat.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle);
        await(() -> "消息含有敏感词，未能发送。修改".contentEquals(tip.getText()));
        ((Spanned) tip.getText()).getSpans(0, tip.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        idle();
        assertEquals("hi", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void aJoinRequestTheGroupServerSaysWasHandledShowsItsAnswerInPlaceOfTheButtons() throws Exception {
        Object groupUrl = ReflectionHelpers.getStaticField(GroupDaoConfig.class, "GROUP_URL");
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.2/groups/42/requests/")
                ? "{\"code\":\"GROUP/REQUEST_NOT_EXIST\",\"message\":\"该申请可能已被处理\"}" : groupServer(path))) {
            myGroupFrom(server);
            View chat = chatView(open("chat?uid=2085", ChatActivity.class));
            conversationIdIs("2085", "9085");

            arrives("9085", "2085", "ntf/json", "{\"cmd\":\"NTF_GRP_REQUEST\",\"gid\":\"42\",\"uri\":\"2002\","
                    + "\"group_info\":{\"gname\":\"研发群\"}}");

            await(() -> listed(chat) == 1);
            RecyclerView list = chat.findViewById(R.id.list);
            await(() -> find(list, "拒绝") != null && find(list, "拒绝").isShown());
            // another admin has already answered the request: the group server refuses the refusal
            server.status = 400;
            find(list, "拒绝").performClick();
            await(() -> find(list, "该申请可能已被处理") != null && find(list, "该申请可能已被处理").isShown());
            assertFalse(find(list, "拒绝").isShown());
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
            ReflectionHelpers.setStaticField(GroupDaoConfig.class, "GROUP_URL", groupUrl);
        }
    }

    @Test
    public void theOfficialAccountSearchListsTheNextPageWhenTheListIsDraggedToItsEnd() throws Exception {
        StringBuilder page = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"oa_id\":").append(100 + i).append(",\"oa_name\":\"教务处").append(i)
                    .append("\",\"uri\":").append(300 + i).append("}");
        }
        String first = page.append("]}").toString();
        try (LocalServer server = new LocalServer(path -> !path.startsWith("/v1.8/api/oas?keyword=") ? "{}"
                : path.contains("$offset=20") ? "{\"items\":[{\"oa_id\":121,\"oa_name\":\"图书馆\",\"uri\":321}]}" : first)) {
            serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("PSP_URL", server.url() + "v1.8");
            PspListActivity psp = open("psplist", PspListActivity.class);
            shadowOf(psp).clickMenuItem(R.id.chat_menu_create);
            SearchPspActivity search = Robolectric.buildActivity(SearchPspActivity.class,
                    shadowOf(psp).getNextStartedActivity()).setup().get();
            ((SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.chat_menu_search)
                    .getActionView()).setQuery("教务处", false);
            RecyclerView list = search.findViewById(R.id.psp_search_result_list_view);
            await(() -> list.isShown() && shows(list, "教务处1"));

            // the user drags the list up to its end and lets it rest there: the next page follows the first
            long now = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 10, -30000, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 500, android.view.MotionEvent.ACTION_UP, 10, -30000, 0));
            idleFor(1000);
            await(() -> list.getAdapter().getItemCount() == 21);
            list.scrollToPosition(20);
            idle();
            assertTrue(shows(list, "图书馆"));
        }
    }

    @Test
    public void aScannedOfficialAccountCodeWhoseAccountCannotBeFetchedSaysSo() throws Exception {
        // the official account server can't be reached, and the device doesn't know account 42
        serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("PSP_URL", "http://127.0.0.1:9/v1.8");
        try {
            MapScriptable scan = new MapScriptable();
            scan.put("content", "http://im.app.example/s/official/42");
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // a new process has no toast yet for the shared reminder to reuse
            ReflectionHelpers.setField(com.torsavio.chatroom.core.base.RemindUtils.instance, "softToast", null);
            AppFactory.instance().triggerEventSync(page, "qrcode_processcontent", scan);
            await(() -> page.getString(R.string.im_chat_network_invalid).equals(
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("PSP_URL");
        }
    }
}
