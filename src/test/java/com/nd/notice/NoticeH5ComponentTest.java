package com.nd.notice;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * NoticeH5Component, as the container creates it at start: the "received notices" entry it offers to the group
 * chat input menu (asking the notice server whether group entries are on) and the service URLs it gives the module.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeH5ComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.h5-notice";
    private static final String GROUP_CHAT = "{\"type\":\"2\",\"contactId\":\"1024\"}";

    private Map<String, Object> shipped;

    @Before
    public void keepTheShippedSettings() throws Exception {
        shipped = serviceSettings().get(ID);
    }

    @After
    public void restoreTheShippedSettings() throws Exception {
        serviceSettings().put(ID, shipped);
    }

    @Test
    public void aGroupChatGetsTheReceivedNoticesEntryWhenTheServerAllowsIt() throws Exception {
        assertTrue(components().getComponent(ID) instanceof NoticeH5Component);
        try (LocalServer server = new LocalServer(path -> "{\"items\":[{\"type\":\"GROUP_ENTRANCE_CONFIG\",\"value\":\"1\"}]}")) {
            notice(server.url() + "v0.1");

            JSONArray entries = new JSONArray(entryProvider().getString(GROUP_CHAT));

            assertEquals("GET /v0.1/configs", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals(1, entries.length());
            JSONObject entry = entries.getJSONObject(0);
            assertEquals(ID, entry.getString("cmpId"));
            assertEquals("local://com.nd.sdp.component.h5-notice/index.html?_maf_left_button=back&gid={gid}#!/receivedNotice",
                    entry.getString("url"));
            assertEquals(com.nd.sdp.android.noticeh5.R.string.noticeh5_notice, entry.getInt("title"));
        }
    }

    @Test
    public void theModuleReadsItsServiceUrlsFromTheSettings() throws Exception {
        assertEquals("https://notice.vlab.schoolcloud.example/v0.2", NoticeH5Component.getServerUrl("notice_url"));
        notice("http://127.0.0.1:9/v0.1");
        assertEquals("http://127.0.0.1:9/v0.1", NoticeH5Component.getServerUrl("notice_url"));
        assertNull(NoticeH5Component.getServerUrl("no_such_url"));
    }

    @Test
    public void noEntryOutsideGroupChatsOrWhenTheServerTurnsGroupEntriesOff() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{\"items\":[{\"type\":\"OTHER\",\"value\":\"0\"},"
                + "{\"type\":\"GROUP_ENTRANCE_CONFIG\",\"value\":\"0\"}]}")) {
            notice(server.url() + "v0.1");
            IKvDataProvider provider = entryProvider();

            assertEquals("", provider.getString("{\"type\":\"1\",\"contactId\":\"1024\"}"));
            assertEquals("", provider.getString("{\"type\":\"2\"}"));
            assertEquals("", provider.getString("not json"));
            assertEquals("", provider.getString(null));
            // none of these asked the server
            assertNull(server.requests.poll());

            assertEquals("", provider.getString(GROUP_CHAT));
            assertEquals("GET /v0.1/configs", server.requests.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void aFailingNoticeServerGivesNoEntry() throws Exception {
        // the notice server is gone: the request fails and the entry is left out
        LocalServer server = new LocalServer(path -> "");
        server.close();
        notice(server.url() + "v0.1");
        assertEquals("", entryProvider().getString(GROUP_CHAT));
    }

    private static IKvDataProvider entryProvider() {
        return AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.notice.GetAgentChatFunction");
    }

    private void notice(String url) throws Exception {
        Map<String, Object> properties = new HashMap<>(shipped);
        properties.put("notice_url", url);
        serviceSettings().put(ID, properties);
    }

}
