package com.nd.hy.android.elearning.dynamic;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.elearning.dynamic.main.DynamicMainActivity;
import com.nd.hy.android.elearning.dynamic.main.DynamicMainFragment;
import com.nd.hy.android.elearning.dynamic.module.AlbumContent;
import com.nd.hy.android.elearning.dynamic.module.CommunityMemberContent;
import com.nd.hy.android.elearning.dynamic.module.DynamicVo;
import com.nd.hy.android.elearning.dynamic.module.IContent;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;
import com.nd.hy.android.elearning.dynamic.module.PendingMessageContent;
import com.nd.hy.android.elearning.dynamic.module.SimpleHomeworkContent;
import com.nd.hy.android.elearning.dynamic.module.Source;
import com.nd.hy.android.elearning.dynamic.module.WeiBoContent;
import com.nd.hy.android.elearning.dynamic.plate.DynamicUtil;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DynamicComponent (the learning "dynamics" feed). No page of the app's config names it: a host app adds it to
 * the running container, which inits it; embedding screens then wait on its lazy work and read the feed from
 * its database.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.el-dynamic";

    @Before
    public void aNewProcess() {
        // the helper's init flag lives as long as the process; each test is a new start
        DynamicComponentHelper.isInit = false;
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    private DynamicComponent addedToTheContainer() {
        DynamicComponent component = new DynamicComponent();
        component.setContext(app());
        component.setId(ID);
        assertTrue(components().registerComponent(ID, component));
        components().getComponent(ID).onInit();
        return component;
    }

    @Test
    public void itsInitPreparesTheFeedDatabaseAndTheReadyWorkOfEmbeddingScreens() {
        addedToTheContainer();

        // embedding screens wait on the component's lazy work, which says ready on the main thread
        List<Object> ready = new ArrayList<>();
        LazyInitManager.LazyWork work = LazyInitManager.getLazyWork(DynamicComponentHelper.LAZY_KEY);
        work.getWork().subscribe(ready::add);
        idle();
        assertEquals(Collections.singletonList(true), ready);
        assertTrue(work.isHasDone());

        // the feed's database is open: a page saved for a biz type reads back with its items
        PagerResultDynamicVo page = page("school", "MICROBLOG", "2024-05-01T08:00:00");
        DbflowBrite.save(page);
        PagerResultDynamicVo read = DbflowBrite.Query.from("eleDynamicDatabase", "PagerResultDynamicVo", PagerResultDynamicVo.class)
                .sql("SELECT * FROM PagerResultDynamicVo WHERE did = 'school'").querySingle().toBlocking().first();
        assertEquals(1, read.getCount());
        assertEquals("MICROBLOG", read.getItems().get(0).getCategory());
        assertEquals("hello", read.getItems().get(0).getSource().getContent().get("content"));
    }

    @Test
    public void aSecondInitKeepsTheFirst() {
        addedToTheContainer();
        LazyInitManager.LazyWork first = LazyInitManager.getLazyWork(DynamicComponentHelper.LAZY_KEY);

        DynamicComponentHelper.onInit(app(), "another.id");

        assertSame(first, LazyInitManager.getLazyWork(DynamicComponentHelper.LAZY_KEY));
    }

    @Test
    public void theFeedHostFallsBackToTheBuiltInOneWhenNoServiceNamesIt() {
        addedToTheContainer();

        SdpConfigUtil.initUrl();

        // neither this component nor the school/class space or community services set elcreatecommunity_dynamic_host
        assertEquals("https://dynamic.example", DynamicUrl.INSTANCE.getDynamicUrl());
    }

    @Test
    public void aWatchedPageIsReadAgainAfterEachSaveOfItsTable() {
        addedToTheContainer();
        List<PagerResultDynamicVo> seen = new ArrayList<>();
        Subscription watch = DbflowBrite.Query.from("eleDynamicDatabase", "PagerResultDynamicVo", PagerResultDynamicVo.class)
                .sql("SELECT * FROM PagerResultDynamicVo WHERE did = 'class'").querySingle().subscribe(seen::add);

        DbflowBrite.save(page("class", "ALBUM", "2024-05-02T08:00:00"));
        PagerResultDynamicVo more = page("class", "ALBUM", "2024-05-03T08:00:00");
        more.setCount(2);
        DbflowBrite.save(more);
        watch.unsubscribe();
        DbflowBrite.save(page("class", "ALBUM", "2024-05-04T08:00:00"));

        // nothing stored yet, then one row per save while watched (a save replaces the row of its did)
        assertEquals(3, seen.size());
        assertNull(seen.get(0));
        assertEquals("2024-05-02T08:00:00", seen.get(1).getItems().get(0).getPub_date());
        assertEquals(2, seen.get(2).getCount());
        assertFalse(FlowManager.getModelAdapter(PagerResultDynamicVo.class).exists(page("other", "ALBUM", "")));
    }

    @Test
    public void theDynamicsScreenOpensItsFeedAndShowsTheEmptyStateWithoutClasses() {
        addedToTheContainer();

        DynamicMainActivity.startActivity(app(), "school", "teacher", null, 0, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicMainActivity.class.getName(), started.getComponent().getClassName());
        DynamicMainActivity page = Robolectric.buildActivity(DynamicMainActivity.class, started).setup().get();
        idle();

        Fragment feed = page.getSupportFragmentManager().findFragmentByTag("SingleFragment");
        assertTrue(feed instanceof DynamicMainFragment);
        // its list view is set up after creation (the page delegate's afterCreate)
        assertSame(feed.getView().findViewById(R.id.rv), ((DynamicMainFragment) feed).getRecyclerView());
        // no class is named: the feed asks nothing and shows its empty view
        assertEquals("school", ((DynamicMainFragment) feed).mBizType);
        assertNull(((DynamicMainFragment) feed).filterUse);
    }

    @Test
    public void theFeedShowsThePostsTheServerGivesForTheClasses() throws Exception {
        String post = "{\"category\":\"MICROBLOG\",\"pub_date\":\"2024-05-0%sT08:00:00\",\"source\":{\"content\":"
                + "{\"content\":\"%s\",\"uid\":7,\"display_name\":\"%s\"}}}";
        try (com.nd.sdp.android.common.res.LocalServer server = new com.nd.sdp.android.common.res.LocalServer(target ->
                target.startsWith("/v0.1/dynamic/durable") ? "{\"count\":2,\"items\":[" + String.format(post, 2, "明天去春游", "王老师")
                        + "," + String.format(post, 1, "周五交作业", "李老师") + "]}" : "{}")) {
            serviceSettings().put(ID, new HashMap<>(Collections.singletonMap("elcreatecommunity_dynamic_host",
                    server.url().substring(0, server.url().length() - 1))));
            addedToTheContainer();
            apiMadeAgain();
            // the feed is kept under the signed-in user's id
            signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
            // a screen of the class space opens the feed of its classes
            DynamicMainActivity.startActivity(app(), "school", "teacher", null, 0, null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.putExtra("key_classes", new ArrayList<>(Collections.singletonList("c1")));
            DynamicMainActivity page = Robolectric.buildActivity(DynamicMainActivity.class, started).setup().get();

            assertTrue(nextRequest(server).contains("scope_id+in+c1"));
            android.view.View content = page.getWindow().getDecorView();
            List<String> shown = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("周五交作业") && System.currentTimeMillis() < end; ) {
                idle();
                content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 1920);
                shown = com.nd.sdp.live.SmartLiveComponentTest.texts(content);
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王老师", "明天去春游", "李老师", "周五交作业")));
        } finally {
            serviceSettings().remove(ID);
            apiMadeAgain();
            dropSignIn();
        }
    }

    @Test
    public void aFeedOpenedForSomeCategoriesAsksForThoseOfItsClasses() throws Exception {
        try (com.nd.sdp.android.common.res.LocalServer server = new com.nd.sdp.android.common.res.LocalServer(target ->
                target.startsWith("/v0.1/dynamic/durable") ? "{\"count\":0,\"items\":[]}" : "{}")) {
            serviceSettings().put(ID, new HashMap<>(Collections.singletonMap("elcreatecommunity_dynamic_host",
                    server.url().substring(0, server.url().length() - 1))));
            addedToTheContainer();
            apiMadeAgain();
            signInAs(7, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(7)));
            // a screen that shows only the albums of the class space
            DynamicMainActivity.startActivity(app(), "school", "teacher", "category in ALBUM", 0, null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.putExtra("key_classes", new ArrayList<>(Collections.singletonList("c1")));
            Robolectric.buildActivity(DynamicMainActivity.class, started).setup();

            String asked = nextRequest(server);
            assertTrue(asked, asked.contains("scope_id+in+c1") && asked.contains("category+in+ALBUM"));
        } finally {
            serviceSettings().remove(ID);
            apiMadeAgain();
            dropSignIn();
        }
    }

    /** The feed's API is made once a process with the host of its settings: made again with this test's. */
    private static void apiMadeAgain() throws Exception {
        java.lang.reflect.Field api = com.nd.hy.android.elearning.dynamic.service.EleDynamicServiceManager.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        com.nd.hy.android.elearning.dynamic.SdpConfigUtil.initUrl();
    }

    @Test
    public void feedItemsBecomeTheContentModelOfTheirCategory() {
        HashMap<String, Object> member = map("community_name", "Class 1", "user_name", "Li", "uid", 42, "time", "2024-05-01", "operate_type", 1);
        HashMap<String, Object> blog = map("content", "hi", "uid", 7, "display_name", "Wang");
        HashMap<String, Object> notice = map("user_id", 9, "user_name", "Zhao", "operate_type", "notice", "title", "Sports day",
                "mobile_url", "cmp://notice", "operate_time", "1714550400000");
        HashMap<String, Object> album = map("uid", "11", "time", "2024-05-02", "image_list", Arrays.asList(map("src", "dentry://a"), map("src", "dentry://b")));
        HashMap<String, Object> homework = map("user_id", 5, "title", "Maths", "mobil_url", "cmp://hw");
        PagerResultDynamicVo page = new PagerResultDynamicVo();
        page.setItems(Arrays.asList(item("COMMUNITY_MEMBER", member), item("MICROBLOG", blog), item("E_NOTICE", notice),
                item("ALBUM_BATCH_ADD_PHOTO", album), item("E_SIMPLEHOMEWORK", homework), item("SOMETHING_NEW", blog),
                item("MICROBLOG", new HashMap<String, Object>())));

        List<IContent> contents = DynamicUtil.disposeContent(page);

        // unknown categories and empty contents are left out; the rest keep their order
        assertEquals(5, contents.size());
        CommunityMemberContent joined = (CommunityMemberContent) contents.get(0);
        assertEquals(42L, joined.getUid());
        assertEquals(1, joined.getOperateType());
        assertEquals("Wang", ((WeiBoContent) contents.get(1)).getDisplayName());
        PendingMessageContent pending = (PendingMessageContent) contents.get(2);
        assertEquals("PENDING_MESSAGE", pending.getDynamicType());
        assertEquals(9L, pending.getUserId());
        assertEquals("notice", pending.getOperateType());
        assertEquals("cmp://notice", pending.getMobilUrl());
        AlbumContent photos = (AlbumContent) contents.get(3);
        assertEquals("ALBUM", photos.getDynamicType());
        assertEquals("dentry://b", photos.getImageList().get(1).getSrc());
        SimpleHomeworkContent hw = (SimpleHomeworkContent) contents.get(4);
        assertEquals("E_SIMPLEHOMEWORK", hw.getDynamicType());
        assertEquals("cmp://hw", hw.getMobileUrl());
    }

    private static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static DynamicVo item(String category, HashMap<String, Object> content) {
        Source source = new Source();
        source.setContent(content);
        DynamicVo item = new DynamicVo();
        item.setCategory(category);
        item.setSource(source);
        return item;
    }

    private static PagerResultDynamicVo page(String did, String category, String date) {
        HashMap<String, Object> content = new HashMap<>();
        content.put("content", "hello");
        Source source = new Source();
        source.setContent(content);
        DynamicVo item = new DynamicVo();
        item.setCategory(category);
        item.setPub_date(date);
        item.setSource(source);
        PagerResultDynamicVo page = new PagerResultDynamicVo();
        page.setDid(did);
        page.setCount(1);
        page.setItems(Collections.singletonList(item));
        return page;
    }
}
