package com.nd.android.cmtirt;

import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.cache.CmtIrtObjectCounterListCacheDao;
import com.nd.android.cmtirt.dao.comment.CmtIrtCommentDao;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The comment/interaction SDK's server URL comes from the component's service settings through CmtirtSdkComponent,
 * as the container creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class CmtirtSdkComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.social.cmtirt-sdk";

    @Test
    public void theComponentSuppliesTheConfiguredUrlAndTheSdkRequestsGoThere() throws Exception {
        assertTrue(components().getComponent(ID) instanceof CmtirtSdkComponent);

        try (LocalServer server = new LocalServer(path ->
                "{\"count\":1,\"items\":[{\"id\":3,\"biz_type\":\"BOOK\",\"content\":\"well said\"}]}")) {
            serviceSettings().get(ID).put("interaction_url", server.url());
            assertEquals(server.url(), CmtirtSdkComponent.getServerUrl("interaction_url"));
            assertEquals(server.url() + "comments", CmtIrtRequireUrl.COMMENT);

            CmtIrtQuickCommentList list = new CmtIrtCommentDao().getQuickCommentList("BOOK", 1, 20, true);
            assertEquals("GET /comments/quick_comment/BOOK?$count=true&page=1&size=20", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals(1, list.getCount());
            assertEquals("well said", list.getItems().get(0).getContent());
        }
    }

    @Test
    public void aCommentListAskedOldestFirstAsksTheServerForThatOrder() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{\"count\":0,\"items\":[]}")) {
            // the comments resource on this server (the SDK's own URLs are bound once per process)
            new CmtIrtCommentDao() {
                @Override
                protected String getResourceUri() {
                    return server.url() + "comments";
                }
            }.getObjectCommentList("BOOK", "9", 0L, 20, false, "asc", "");
            assertEquals("GET /comments/list/toobj/BOOK/9?max_cmt_id=0&min_cmt_id=0&$limit=20&$count=false&sequence=asc",
                    server.requests.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void theCountersOfTwoIdSetsAreAskedForEachWithItsIds() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{\"items\":[]}")) {
            counterList(server, "1", "2").get((Map<String, Object>) null);
            counterList(server, "3").get((Map<String, Object>) null);
            assertEquals("GET /counters/object/BOOK/praise?object_ids=1,2", server.requests.poll(5, TimeUnit.SECONDS));
            assertEquals("GET /counters/object/BOOK/praise?object_ids=3", server.requests.poll(5, TimeUnit.SECONDS));
        }
    }

    private static CmtIrtObjectCounterListCacheDao counterList(LocalServer server, String... ids) {
        CmtIrtObjectIds objectIds = new CmtIrtObjectIds();
        objectIds.setObjectIds(Arrays.asList(ids));
        return new CmtIrtObjectCounterListCacheDao("BOOK", "praise", objectIds, null) {
            @Override
            protected String getResourceUri() {
                return server.url() + "counters/object";
            }
        };
    }

    @Test
    public void anEmptyPropertyOrOneTheSettingsLackGivesNoUrl() {
        assertNull(CmtirtSdkComponent.getServerUrl(""));
        assertNull(CmtirtSdkComponent.getServerUrl(null));
        assertNull(CmtirtSdkComponent.getServerUrl("no_such_url"));
    }

}
