package com.nd.sdp.appFactoryComponent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenDao;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.impl.AnonymousShowNameStrategy;
import com.nd.android.im.chatroom_ui.view.activity.hall.ChatroomHallActivity_Anonymous;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomDetailActivity;
import com.nd.android.im.chatroom_ui.view.activity.setting.member.ChooseChatroomMemberActivity;
import com.nd.module_im.group.activity.QrCodeShowActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.factory.ShowNameStrategyFactory;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat room component ("com.nd.sdp.component.imchatroom") as the container creates it: its pages and events
 * open the chat room screens, its start registers the anonymous rooms' avatars/names and the room QR code action,
 * and its dismiss event asks the chat room server (ServerUrl, the component's chat room setting) to delete a room.
 * A room's QR code, made by its detail page, opens the room when scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class ICRComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.imchatroom";

    private Activity mFrom;
    private LocalServer mServer;
    private String mServerUrl;

    @Before
    public void signedIn() throws Exception {
        // the IM start (afterInitByAsyn, on the container's pool) sets the chat room's url from the config: a test's
        // own url is set after it
        awaitAsyncInits();
        signInAs(1001L);
        mFrom = Robolectric.buildActivity(Activity.class).setup().get();
        mServerUrl = ServerUrl.getUrl_V1();
    }

    @After
    public void putBack() throws Exception {
        ServerUrl.setUrl(mServerUrl);
        // the chat room SDK keeps the login token it got for the process (8 hours of the clock)
        org.robolectric.util.ReflectionHelpers.setStaticField(LoginGetTokenDao.class, "loginGetTokenDao", null);
        if (mServer != null) {
            mServer.close();
        }
        dropSignIn();
    }

    private static ICRComponent component() {
        return (ICRComponent) components().getComponent(ID);
    }

    private String nextStarted() {
        Intent intent = shadowOf(mFrom).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHallPageAndTheHallEventOpenTheChatRoomHall() {
        component().goPage(mFrom, new PageUri("cmp://" + ID + "/chat_room_hall"));
        assertEquals(ChatroomHallActivity_Anonymous.class.getName(), nextStarted());
        assertEquals(ChatroomHallActivity_Anonymous.class.getName(),
                component().getPage(mFrom, new PageUri("cmp://" + ID + "/chat_room_hall")).getClassName());

        AppFactory.instance().triggerEventSync(mFrom, "com.nd.social.im/chat_room_hall", new MapScriptable());
        assertEquals(ChatroomHallActivity_Anonymous.class.getName(), nextStarted());
    }

    @Test
    public void theMemberPickerOpensForResultWithTheRoomAndItsCheckedMembers() throws Exception {
        mServer = new LocalServer(ICRComponentTest::room);
        ServerUrl.setUrl(mServer.url().substring(0, mServer.url().length() - 1));
        component().goPageForResult(new PageUri("cmp://" + ID + "/select_room_member?roomId=42&selectedUids=2003"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return mFrom;
                    }

                    @Override
                    public int getRequestCode() {
                        return 7;
                    }
                });
        Intent picker = shadowOf(mFrom).getNextStartedActivityForResult().intent;
        assertEquals(ChooseChatroomMemberActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("42", picker.getStringExtra("chatroom_id"));

        // the picker lists the members the chat room server gives, the checked one's avatar above them
        ChooseChatroomMemberActivity screen = Robolectric.buildActivity(ChooseChatroomMemberActivity.class, picker).setup().get();
        RecyclerView members = screen.findViewById(R.id.rv_members);
        await(() -> members.getChildCount() == 2);
        assertEquals("小王", ((TextView) members.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView checked = screen.findViewById(R.id.rvSelectedMembers);
        assertEquals(1, checked.getChildCount());
        assertTrue(checked.getChildAt(0) instanceof ImageView);
    }

    /** The chat room server: anonymous room 42, "读书会", whose IM conversation is c42, owned by 小林, with the user a member; its members 小林 and 小王. */
    private static String room(String target) {
        if (target.startsWith("/v2/api/users/42/members")) {
            return "{\"items\":[{\"user_id\":\"2002\",\"nick_name\":\"小林\",\"role\":2},"
                    + "{\"user_id\":\"2003\",\"nick_name\":\"小王\",\"role\":0}],\"count\":2}";
        }
        return target.startsWith("/v2/api/chatrooms/42")
                ? "{\"user_role\":0,\"room\":{\"gid\":\"42\",\"name\":\"读书会\",\"type\":0,\"convid\":\"c42\",\"owner_id\":\"a7\"},"
                + "\"owner\":{\"user_id\":\"2002\",\"nick_name\":\"小林\"}}" : "{}";
    }

    @Test
    public void aRoomsQrCodeMadeByItsDetailPageOpensTheRoomWhenScanned() throws Exception {
        mServer = new LocalServer(ICRComponentTest::room);
        ServerUrl.setUrl(mServer.url().substring(0, mServer.url().length() - 1));
        RoomDetailActivity.start(mFrom, "42", "c42");
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class, shadowOf(mFrom).getNextStartedActivity()).setup().get();
        TextView name = detail.findViewById(R.id.tv_room_name);
        await(() -> "读书会".contentEquals(name.getText()));
        View qrCodeRow = detail.findViewById(R.id.ll_qrcode_click);
        assertEquals(View.VISIBLE, qrCodeRow.getVisibility());
        qrCodeRow.performClick();
        QrCodeShowActivity shown = Robolectric.buildActivity(QrCodeShowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ImageView code = shown.findViewById(com.nd.module_im.R.id.qrshow_iv);
        // the page shows the code, a square with a size, under the room's name
        assertTrue(code.isShown() && code.getWidth() > 0 && code.getWidth() == code.getHeight());
        TextView roomName = shown.findViewById(com.nd.module_im.R.id.group_name);
        assertTrue(roomName.isShown() && "读书会".contentEquals(roomName.getText()) && roomName.getHeight() > 0);

        // scanned with the app's scanner: the QR component decodes the picture and, the room code's host being one its
        // config sends to the IM, hands its content to the scan result handlers
        MapScriptable scan = new MapScriptable();
        scan.put("image", ((BitmapDrawable) code.getDrawable()).getBitmap());
        scan.put("shouldHandleResult", true);
        AppFactory.instance().triggerEventSync(mFrom, "qrcode_decode", scan);
        // the room's conversation logs in to the room through the IM core; the IM service lets it in
        await(() -> Instance.get(ConversationManager.class).getConversationFromCache("c42") != null);
        new NotifyServiceBinder().onLoginChatRoomConvResponse(true, "c42", 1, null);
        idle();
        Intent chat = shadowOf(mFrom).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", chat.getStringExtra("contactId"));
        Instance.get(ConversationManager.class).removeConversation("c42");
    }

    /**
     * Waits (at most 10 s) for async work, running the main looper meanwhile, a frame at a time (a list whose data
     * arrives after its first layout lays out its rows on a later frame).
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(16);
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anonymousRoomsShowTheirOwnNames() {
        assertTrue(ShowNameStrategyFactory.INSTANCE.getShowNameStrategy(EntityGroupType.CHATROOM) instanceof AnonymousShowNameStrategy);
    }

    @Test
    public void theDismissEventDeletesTheRoomOnTheServer() throws Exception {
        mServer = new LocalServer(target -> "{}");
        ServerUrl.setUrl(mServer.url().substring(0, mServer.url().length() - 1));
        MapScriptable room = new MapScriptable();
        room.put("roomId", "r1");
        room.put("roomType", 0);
        AppFactory.instance().triggerEventSync(mFrom, "com.nd.social.im/dismiss_chatroom", room);
        // the chat room SDK signs in to its server first (POST /v0.1/api/login)
        String request;
        do {
            request = nextRequest(mServer);
        } while (request != null && !request.startsWith("DELETE"));
        assertEquals("DELETE /v2/api/chatrooms/r1", request);
    }
}
