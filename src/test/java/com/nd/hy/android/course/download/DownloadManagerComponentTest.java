package com.nd.hy.android.course.download;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.course.download.base.LazyLoad;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.view.catalog.DownloadCatalogAdapter;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import com.nd.smartcan.accountclient.core.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.when;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DownloadManagerComponent (offline downloads): the config lists it as local-data-management (G_app_components names
 * its class there; its "download-manager" entry names no class). Its page lists the downloads by tab and business
 * type; its provider tells other components how many course downloads the user has.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.local-data-management";

    private static DownloadSetActivity.Config opened(String query) {
        assertTrue(components().getComponent(ID) instanceof DownloadManagerComponent);
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/download_business_list" + query));
        idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(DownloadSetActivity.class.getName(), started.getComponent().getClassName());
        return (DownloadSetActivity.Config) started.getSerializableExtra("download_set_config");
    }

    @Test
    public void theDownloadListOpensOnItsTabWithTheBusinessTypes() {
        DownloadSetActivity.Config config = opened("?tab_type=1&business_type=%5Bcourse_v2,course_v5,exam%5D");
        assertEquals(1, config.getSelectTabType());
        assertEquals(Arrays.asList("courseV2", "courseV5"), config.getBusinessTypes());

        // no tab selects tab 0, no types lists every business; another page name opens nothing
        DownloadSetActivity.Config plain = opened("");
        assertEquals(0, plain.getSelectTabType());
        assertTrue(plain.getBusinessTypes().isEmpty());
        assertTrue(components().getComponent(ID) instanceof DownloadManagerComponent);
        Activity host = Robolectric.setupActivity(Activity.class);
        components().goPage(host, new PageUri("cmp://" + ID + "/another_page"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void otherComponentsReadTheDownloadCounts() throws Exception {
        signInAs(1001, account -> when(account.getCurrentUser().getUser()).thenReturn(new User(1001)));
        assertTrue(components().getComponent(ID) instanceof DownloadManagerComponent);
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.local-data-management.provider");
        assertTrue(provider instanceof KvDataProviderBase);

        MapScriptable ask = new MapScriptable();
        ask.put("business_type", Arrays.asList("course_v2"));
        String counts = (String) ((KvDataProviderBase) provider).getObject("business_download_information", ask);
        assertEquals("{\"total\":0,\"complete\":0,\"downloading\":0}", counts);
        assertNull(provider.getString("business_download_information"));
    }

    @Test
    public void theDownloadListShowsTheUsersDownloadedCourse() throws Exception {
        signInAs(1001, account -> when(account.getCurrentUser().getUser()).thenReturn(new User(1001)));
        assertTrue(components().getComponent(ID) instanceof DownloadManagerComponent);
        // a course video the user downloaded, as the download manager keeps it: its task under the user's
        // course set, its repository holding the set's info
        DownloadTask task = new DownloadTask();
        task.setTitle("Fire drill video");
        task.setStatus(DownloadStatus.STATUS_COMPLETED);
        task.setExtraData("1001,courseV2,u-1");
        task.setFileSize(2048);
        task.insert();
        ResourceRepository repository = new ResourceRepository("courseV2,video", "u-1,r-1",
                "{\"repoExtraDataDownloadSetInfo\":\"{\\\"type\\\":\\\"courseV2\\\",\\\"uuid\\\":\\\"u-1\\\",\\\"title\\\":\\\"Fire safety\\\"}\"}");
        repository.setDownloadTask(task);
        repository.insert();
        // the lists read the downloads on the io scheduler: here in place
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            Activity host = Robolectric.setupActivity(Activity.class);
            components().goPage(host, new PageUri("cmp://" + ID + "/download_business_list?business_type=%5Bcourse_v2%5D"));
            idle();
            Activity page = Robolectric.buildActivity(DownloadSetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            // the page fills in once the course component's deferred init (its lazy work, on the io pool of the app's
            // start, then the main looper) has ended; the first in a JVM loads the course's classes and can take longer
            // than the first idle (at most 10 s)
            LazyInitManager.LazyWork courseInit = LazyInitManager.getLazyWork(LazyLoad.getKeyLazyInit());
            for (long end = System.currentTimeMillis() + 10_000; !courseInit.isHasDone() && System.currentTimeMillis() < end; ) {
                idle();
            }
            idle();
            List<String> shown = texts(page.getWindow().getDecorView());
            // the downloaded tab lists the course with its resource count and size
            assertTrue(shown.toString(), shown.contains("Fire safety"));
            assertTrue(shown.toString(), shown.contains("1个资源 | 2K"));
        } finally {
            RxJavaHooks.reset();
            repository.delete();
            task.delete();
            dropSignIn();
        }
    }

    @Test
    public void childrenArrivingForAChapterNoLongerShownAreDropped() {
        List<DownloadCatalogItem<?>> shown = new ArrayList<>();
        shown.add(new DownloadCatalogItem<>());
        DownloadCatalogAdapter adapter = new DownloadCatalogAdapter(shown, null, null);
        // the chapter's parent was collapsed while its children were fetched: the chapter is not in the list
        adapter.addNodesToNode(new ArrayList<>(shown), new DownloadCatalogItem<>());
        assertEquals(1, adapter.getItemCount());
    }

    /** The texts of the shown text views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
