package com.nd.android.im.chatroom_sdk;

import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.manager.AnonymousChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat room test screen's user calls go through the anonymous manager's user operator to the
 * chat room server set in ServerUrl (here a server on this machine): each request carries the
 * login token fetched first, ids go in the query, and an empty id list makes no request.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomUserOperatorTest extends AppTestSupport {

    private HttpServer mServer;
    private final List<String> mRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            String body = path.endsWith("/v0.1/api/login") ? "{\"token\":\"tk1\"}"
                    : "{\"items\":[{\"user_id\":\"u1\",\"nick_name\":\"Ann\"}]}";
            synchronized (mRequests) {
                mRequests.add(path + " token=" + exchange.getRequestHeaders().getFirst("imchatroomstoken"));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        mServer.start();
        // the chat room SDK's init, which the IM start may run after this, reads its url from the config's setting
        serviceSettings().get("com.nd.sdp.component.imchatroom").put("CHAT_ROOM_URL", "http://127.0.0.1:" + mServer.getAddress().getPort());
        ServerUrl.setUrl("http://127.0.0.1:" + mServer.getAddress().getPort());
        ChatRoomManagerFactory.INSTANCE.registerChatRoomManager(ChatRoomType.ANONYMOUS, new AnonymousChatRoomManager());
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void userInfoIsFetchedWithTheLoginToken() {
        IChatRoomUserOperator operator = ChatRoomManagerFactory.INSTANCE
                .getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator();

        List<IChatUser> users = operator.getUserInfo(Collections.singletonList("u1")).toBlocking().first();

        assertEquals(1, users.size());
        assertEquals("Ann", users.get(0).getName());
        assertTrue(mRequests.toString(), mRequests.contains("/v2/api/users?ids=u1 token=tk1"));
    }

    @Test
    public void emptyIdListMakesNoRequest() {
        List<IChatUser> users = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS)
                .getChatRoomUserOperator().getUserInfo(new ArrayList<String>()).toBlocking().first();

        assertTrue(users.isEmpty());
        assertTrue(mRequests.isEmpty());
    }
}
