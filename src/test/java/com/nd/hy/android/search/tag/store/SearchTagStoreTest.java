package com.nd.hy.android.search.tag.store;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.search.tag.depend.EleTagDataManagerComponent;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.service.api.ClientApi;
import com.nd.hy.android.search.tag.service.api.SearchTagApi;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.raizlabs.android.dbflow.config.EleSearchTagGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The tag data the tag view and filter dialog show: the tree comes from the tag service on this machine, is kept in the
 * tag database and read back from it, and the tree queries the dialog makes.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTagStoreTest extends AppTestSupport {

    private static final String TREE = "{\"id\":\"root\",\"title\":\"Course\",\"children\":["
            + "{\"id\":\"lang\",\"title\":\"Language\",\"children\":[{\"id\":\"en\",\"title\":\"English\",\"children\":[]}]},"
            + "{\"id\":\"math\",\"title\":\"Math\",\"children\":[]}]}";

    @Test
    public void theTreeComesFromTheServiceIsKeptAndReadBack() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/tags/tree") ? TREE : "{}")) {
            final ClientApi api = new RestAdapter.Builder()
                    .setEndpoint(server.url().substring(0, server.url().length() - 1))
                    .setConverter(new JacksonConverter(new ObjectMapper()))
                    .build().create(ClientApi.class);
            EleTagDataManagerComponent.Instance.init(manager -> manager.mClientApi = api);
            // the service manager is injected once a process (the component's init may have come first)
            EleTagServiceManager.INSTANCE.mClientApi = api;
            FlowManager.init(new FlowConfig.Builder(app()).build());
            FlowManager.initModule(EleSearchTagGeneratedDatabaseHolder.class);

            // a page bound to the table sees the row once the store keeps it
            final List<SearchTag> bound = new ArrayList<>();
            DbflowBrite.Query.from("EleTagDatabase", "search_tag", SearchTag.class)
                    .sql("SELECT * FROM search_tag WHERE custom_id = 'course'")
                    .querySingle().subscribe(bound::add);

            SearchTag fetched = SearchTagStore.get("course").network().toBlocking().first();
            assertEquals("GET /v1/tags/tree?custom_id=course", server.requests.poll());
            assertEquals("course", fetched.getCustomId());

            SearchTag kept = SearchTagStore.get("course").query().toBlocking().first();
            assertEquals("Course", kept.getTitle());
            assertEquals("English", kept.getChildren().get(0).getChildren().get(0).getTitle());
            assertNull(SearchTagStore.get("exam").query().toBlocking().first());

            assertEquals(2, bound.size());
            assertNull(bound.get(0));
            assertEquals("Course", bound.get(1).getTitle());
        }
    }

    @Test
    public void theDialogFindsLeavesAndChildrenInTheTree() throws Exception {
        SearchTagApi api = new SearchTagApi(new ObjectMapper().readValue(TREE, SearchTag.SearchTagChild.class));

        assertEquals(2, api.getFirstTreeTagChildren().size());
        assertEquals("English", api.getChildrenByTagId("lang").get(0).getTitle());
        assertTrue(api.isLastSearchTagNode("math"));
        assertFalse(api.isLastSearchTagNode("lang"));
        // an unknown or empty id is not a leaf and has no children
        assertFalse(api.isLastSearchTagNode("nothing"));
        assertNull(api.getChildrenByTagId(""));
    }
}
