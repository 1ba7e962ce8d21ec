package com.nd.hy.android.search.tag;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.search.tag.depend.EleTagDataManagerComponent;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.hy.android.search.tag.inject.component.AppComponent;
import com.nd.hy.android.search.tag.inject.component.DataComponent;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.store.EleTagServiceManager;
import com.nd.hy.android.search.tag.view.TestActivity;
import com.nd.hy.android.search.tag.view.widget.SearchTagView;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EleSearchTagComponent (filter/search learning resources by tags). No page of the app's config names it: a host
 * app adds it to the running container, which inits it against the tag service the service settings name (here a
 * server on this machine); its main page shows the tag view and opens the filter dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EleSearchTagComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.eltag";
    private static final String TREE = "{\"id\":\"root\",\"title\":\"Train\",\"children\":["
            + "{\"id\":\"lang\",\"title\":\"Language\",\"children\":[{\"id\":\"en\",\"title\":\"English\",\"children\":[]},"
            + "{\"id\":\"fr\",\"title\":\"French\",\"children\":[]}]},"
            + "{\"id\":\"level\",\"title\":\"Level\",\"children\":[{\"id\":\"b\",\"title\":\"Beginner\",\"children\":[]}]}]}";

    @Before
    public void aNewProcess() throws Exception {
        // the tag data component is kept once a process; each test is a new start
        Field first = EleTagDataManagerComponent.Instance.class.getDeclaredField("sEleTagDataManagerComponent");
        first.setAccessible(true);
        first.set(null, null);
        // so are the tag view's components, whose REST client keeps the first test's server
        AppComponent.Instance.init(null);
        DataComponent.Instance.init(null);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    private TestActivity itsMainPage(LocalServer server) throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("etag_host", server.url().substring(0, server.url().length() - 1));
        serviceSettings().put(ID, settings);
        EleSearchTagComponent component = new EleSearchTagComponent();
        component.setContext(app());
        component.setId(ID);
        assertTrue(components().registerComponent(ID, component));
        components().getComponent(ID).onInit();
        // the tag service manager (an enum) is injected once a process, from the first init
        EleTagDataManagerComponent.Instance.get().inject(EleTagServiceManager.INSTANCE);

        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/main"));
        idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        TestActivity page = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        idle();
        return page;
    }

    /** The page's tag view once the tree has reached its grid (Retrofit's own thread asks the server), at most 10 s. */
    private static SearchTagView withItsTags(TestActivity page) throws InterruptedException {
        SearchTagView view = (SearchTagView) page.findViewById(R.id.test_stv);
        for (long end = System.currentTimeMillis() + 10_000;
                view.getGridView().getAdapter().getCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        return view;
    }

    @Test
    public void itsMainPageShowsTheTagViewAndOpensTheFilterDialog() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/tags/tree") ? TREE : "{}")) {
            TestActivity page = itsMainPage(server);

            // its tag view and the filter button are on the page
            assertTrue(page.findViewById(R.id.test_stv) instanceof SearchTagView);

            // the filter button opens the tag filter dialog for the same type
            page.findViewById(R.id.ele_tag_dialog).performClick();
            idle();
            TagDialogFragment dialog = (TagDialogFragment) page.getSupportFragmentManager().findFragmentByTag(page.toString());
            // (the tags stay empty here: with no one signed in, the uc REST client both views send through fails its
            // request to this machine's server, see README)
            assertTrue(dialog.isAdded());
            assertTrue(dialog.getView().findViewById(R.id.ele_tag_list) instanceof ExpandableListView);
        }
    }

    @Test
    public void aKeptGroupWithNoChildListShowsItsAllEntryInTheDialog() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{}")) {
            TestActivity page = itsMainPage(server);
            // the dialog shows the tree kept for its type first; this group came without a child list
            SearchTag kept = new ObjectMapper().readValue(
                    "{\"id\":\"root\",\"title\":\"Train\",\"children\":[{\"id\":\"lang\",\"title\":\"Language\"}]}",
                    SearchTag.class);
            kept.setCustomId("auxo-train");
            DbflowBrite.save(kept);

            page.findViewById(R.id.ele_tag_dialog).performClick();
            idle();
            TagDialogFragment dialog = (TagDialogFragment) page.getSupportFragmentManager().findFragmentByTag(page.toString());
            ExpandableListView list = (ExpandableListView) dialog.getView().findViewById(R.id.ele_tag_list);
            assertEquals(1, list.getExpandableListAdapter().getGroupCount());
            // one row: the group's "all" entry
            assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        }
    }

    @Test
    public void aTagSelectedByIdRedrawsTheGrid() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/tags/tree") ? TREE : "{}")) {
            signInAs(1L);
            SearchTagView view = withItsTags(itsMainPage(server));
            final int[] changes = {0};
            view.getGridView().getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });

            view.setTagSelectedPosition("fr");
            assertEquals(1, changes[0]);
            assertEquals(Collections.singletonList("fr"), view.getTagIdsOfFilterCondition());
        }
    }

    @Test
    public void aTagPickedInTheSecondGroupAloneFiltersAndClears() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/tags/tree") ? TREE : "{}")) {
            signInAs(1L);
            SearchTagView view = withItsTags(itsMainPage(server));

            view.setTagSelectedPosition("b");
            assertEquals(Collections.singletonList("b"), view.getTagIdsOfFilterCondition());
            view.clearSeletedTags();
            assertTrue(view.getTagIdsOfFilterCondition().isEmpty());
        }
    }
}
