package com.nd.module_im.group.appfactory;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * module_im's GroupJoinPolicyComponent: no page of the config names it (the config's groupentrycondition is the group
 * SDK's own join-policy component), so it is added to the running container as a host app does. Its event takes a
 * gid and asks the group service (a server on this machine) to join the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinPolicyComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.im_group_join_policy";

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private volatile int status = 200;
    private volatile String body = "{}";
    /** The user is already a member: the group service refuses the join request. */
    private volatile boolean member;
    private Object mNet;
    private String mGroupUrl;

    @Before
    public void joinedWithTheGroupServiceHere() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            boolean refused = member && "POST".equals(exchange.getRequestMethod());
            byte[] bytes = (refused ? "{\"code\":\"IMG/MEMBER_DUPLICATE\",\"message\":\"member\"}" : body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(refused ? 400 : status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        mGroupUrl = (String) groupUrl().get(null);
        serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>())
                .put("GROUP_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/v0.2");
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        mNet = net.get(ImComExecutor.getInstance());
        net.set(ImComExecutor.getInstance(), Schedulers.immediate());
        components().registerComponent(ID, new GroupJoinPolicyComponent());
        AppFactory.instance().registerEvent(app(), "im_group_join_with_policy", ID, "join");
    }

    @After
    public void putBack() throws Exception {
        server.stop(0);
        serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
        groupUrl().set(null, mGroupUrl);
        Field net = ImComExecutor.class.getDeclaredField("mNetScheduler");
        net.setAccessible(true);
        net.set(ImComExecutor.getInstance(), mNet);
    }

    private static Field groupUrl() throws Exception {
        Field f = GroupDaoConfig.class.getDeclaredField("GROUP_URL");
        f.setAccessible(true);
        return f;
    }

    private void join(Object gid) {
        MapScriptable params = new MapScriptable();
        if (gid != null) {
            params.put("gid", gid);
        }
        AppFactory.instance().triggerEvent(app(), "im_group_join_with_policy", params);
        idle();
    }

    @Test
    public void theEventAsksTheGroupServiceToJoin() throws Exception {
        join("42");
        // the group is looked up by its number, then the join request is posted
        assertEquals("GET /v0.2/groups?gno=42", requests.poll());
        String post = requests.poll();
        assertNotNull(post);
        assertTrue(post, post.startsWith("POST /v0.2/groups/42/"));
    }

    @Test
    public void otherFailuresTellTheUserAndAnEventWithoutGidIsDropped() throws Exception {
        status = 500;
        body = "{\"code\":\"IMG/INTERNAL\",\"message\":\"down\"}";
        join("42");
        assertNotNull(ShadowToast.getTextOfLatestToast());

        requests.clear();
        join(null);
        assertNull(requests.poll());
    }

    @Test
    public void aMemberIsSentToTheGroupsChatNotTold() throws Exception {
        member = true;
        join("42");
        // the chat is opened for a group on the device; group 42 is not: the chat page says so
        assertEquals("group not exist exception", ShadowToast.getTextOfLatestToast());
    }
}
