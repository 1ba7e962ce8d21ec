package com.nd.sdp.android.coursev5.doc;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.app.factory.vlabeduyunapp.R;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.android.coursev5.doc.activity.DocumentPlayActivity;
import com.nd.sdp.android.coursev5.doc.activity.plugin.CourseV5ImageRenderPlugin;
import com.nd.sdp.android.coursev5.doc.activity.plugin.ReaderReportPlugin;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;
import com.nd.sdp.android.coursev5.sdk.view.AutoNextResDialog;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.mockito.Mockito.mock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course document player ("com.nd.sdp.component.cect-document-active") as the container creates it: its
 * playDoc page opens the reader on the document the activity server describes, from the first page when the user
 * has no saved progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseV5DocComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.cect-document-active";

    @Before
    public void requestsOnTheCallersThread() throws Exception {
        // signed out (an earlier test class may leave a user signed in, or the UC manager dropped): no session
        dropSignIn();
        UCManager.getInstance().init(new UCManagerConfiguration.Builder()
                .ucManagerInterface(mock(UCManagerBase.class)).build());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void schedulersBack() {
        RxJavaHooks.reset();
    }

    @Test
    public void aDocumentActivityOpensInTheReader() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/document_activity/d1")
                ? "{\"id\":\"d1\",\"name\":\"Server doc\",\"target_id\":\"t2\",\"belong_set_id\":\"s1\","
                + "\"hosts\":[\"http://doc.test/\"],\"files\":[{\"type\":\"imagegroup\",\"file_urls\":[\"http://doc.test/p1.png\",\"http://doc.test/p2.png\"]}]}"
                : "{}")) {
            CourseV5Url.INSTANCE.checkInit();
            CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
            Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
            api.setAccessible(true);
            api.set(null, null);
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"projectId\":\"p1\",\"drawable\":true}", "utf-8");
            components().getComponent(ID).goPage(app(),
                    new PageUri("cmp://" + ID + "/playDoc?activityId=d1&activitySetId=s1&expandParams=" + expand));
            Intent read = shadowOf((Application) app()).getNextStartedActivity();
            assertEquals(DocumentPlayActivity.class.getName(), read.getComponent().getClassName());
            assertEquals("d1", read.getStringExtra("activity_id"));

            DocumentPlayActivity page = Robolectric.buildActivity(DocumentPlayActivity.class, read).setup().get();
            Field field = DocumentPlayActivity.class.getDeclaredField("mReaderPlayer");
            field.setAccessible(true);
            ReaderPlayer reader = (ReaderPlayer) field.get(page);
            long end = System.currentTimeMillis() + 10_000;
            while (reader.getDocument() == null && System.currentTimeMillis() < end) {
                idle();
            }
            Document document = reader.getDocument();
            assertNotNull(document);
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /v1/document_activity/d1")));
            assertEquals("Server doc", document.getTitle());
            assertEquals(2, document.getPageList().size());
            assertEquals("http://doc.test/", document.getDocUri());
            DocPlayConfig config = (DocPlayConfig) reader.getArguments().getSerializable(DocPlayConfig.class.getSimpleName());
            assertEquals("c1", config.courseId);
            assertEquals("t2", config.docId);
            // no saved progress: the first page, and no further
            assertEquals(1, config.maxSkippable);
            assertTrue(config.skippable);
            // the reader's configuration (e_course_v5_reader_config.xml) renders the pages with the course's plugin
            assertTrue(reader.getPluginManager().getPlugin("@+id/e_course_v5_image_render") instanceof CourseV5ImageRenderPlugin);
            assertTrue(reader.getPluginManager().getPlugin("@+id/e_course_v5_reader_report") instanceof ReaderReportPlugin);

            // opened from the course's catalogue (its study page keeps the set's activities, d1 then d2), paging on
            // past the last page offers the next one: the countdown above the learn-next button, no replay here
            NextResUtil.getInstance().update("s1", "d1", "[{\"activityId\":\"d1\",\"activityType\":\"document\"},"
                    + "{\"activityId\":\"d2\",\"activityType\":\"document\"}]");
            ((CourseV5ImageRenderPlugin) reader.getPluginManager().getPlugin("@+id/e_course_v5_image_render")).onOverLastPage();
            idle();
            AutoNextResDialog next = (AutoNextResDialog) page.getSupportFragmentManager().findFragmentByTag(AutoNextResDialog.TAG);
            View shown = next.getDialog().getWindow().getDecorView();
            TextView countdown = shown.findViewById(R.id.tv_countdown);
            assertEquals(page.getString(R.string.e_course_v5_activity_next_countdown, 5), countdown.getText().toString());
            View learnNext = shown.findViewById(R.id.ll_continue);
            assertEquals(View.VISIBLE, learnNext.getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.ll_replay).getVisibility());
            List<String> texts = com.nd.sdp.live.SmartLiveComponentTest.texts(learnNext);
            assertTrue(texts.toString(), texts.contains(page.getString(R.string.e_course_v5_next_res)));
            int[] at = new int[2];
            int[] buttonAt = new int[2];
            countdown.getLocationOnScreen(at);
            learnNext.getLocationOnScreen(buttonAt);
            assertTrue(countdown.getHeight() > 0 && buttonAt[1] >= at[1] + countdown.getHeight());
            next.dismiss();
            NextResUtil.getInstance().clear("s1");
        }
    }

    @Test
    public void aTrialShowsItsPagesTipAndStopsAtItsLastPageWithItsEnd() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/document_activity/d1")
                ? "{\"id\":\"d1\",\"name\":\"Server doc\",\"target_id\":\"t2\",\"belong_set_id\":\"s1\",\"hosts\":[\"http://doc.test/\"],"
                + "\"files\":[{\"type\":\"imagegroup\",\"file_urls\":[\"http://doc.test/p1.png\",\"http://doc.test/p2.png\",\"http://doc.test/p3.png\"]}]}"
                : "{}")) {
            CourseV5Url.INSTANCE.checkInit();
            CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
            Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
            api.setAccessible(true);
            api.set(null, null);
            // the course's trial link: the first 2 pages
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"projectId\":\"p1\",\"drawable\":true,"
                    + "\"experience\":1,\"experienceTime\":2}", "utf-8");
            components().getComponent(ID).goPage(app(),
                    new PageUri("cmp://" + ID + "/playDoc?activityId=d1&activitySetId=s1&expandParams=" + expand));
            DocumentPlayActivity page = Robolectric.buildActivity(DocumentPlayActivity.class,
                    shadowOf((Application) app()).getNextStartedActivity()).setup().get();
            TextView number = page.findViewById(R.id.tv_page_number);
            for (long end = System.currentTimeMillis() + 10_000; !"1 / 3".equals(number.getText().toString())
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertEquals("1 / 3", number.getText().toString());
            assertTrue(!page.findViewById(R.id.tv_progress).isShown());
            // the tip says how many pages the trial reads
            TextView tip = page.findViewById(R.id.ele_course_experience_tip);
            assertTrue(tip.isShown());
            assertEquals(page.getString(R.string.e_course_v5_rd_experience_sign_tip, 2), tip.getText().toString());
            View end = page.findViewById(R.id.ele_course_experience);
            assertTrue(!end.isShown());

            // the page bar moved to page 2, the trial's last: the trial's end lies over the page
            SeekBar bar = page.findViewById(R.id.sb_document);
            drag(bar, 2);
            assertEquals("2 / 3", number.getText().toString());
            assertTrue(end.isShown());
            assertEquals(page.getString(R.string.e_course_v5_rd_experience_title, "Server doc"),
                    ((TextView) page.findViewById(R.id.ele_course_resource_name)).getText().toString());
            // page 3 is past the trial: the reader stays at page 2
            drag(bar, 3);
            assertEquals("2 / 3", number.getText().toString());
            assertEquals(2, bar.getProgress());
        }
    }

    /** A finger put down on the page bar at the page's place and lifted there. */
    private static void drag(SeekBar bar, int pageNumber) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * pageNumber / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aDocumentActivityTheServerDoesNotKnowShowsItsLoadErrorAndTheReaderCloses() throws Exception {
        try (LocalServer server = new LocalServer(path -> "{\"code\":\"DOCUMENT_ACTIVITY_NOT_FOUND\",\"message\":\"not found\"}")) {
            server.status = 404;
            CourseV5Url.INSTANCE.checkInit();
            CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
            Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
            api.setAccessible(true);
            api.set(null, null);
            components().getComponent(ID).goPage(app(), new PageUri("cmp://" + ID + "/playDoc?activityId=gone&activitySetId=s1"));
            DocumentPlayActivity page = Robolectric.buildActivity(DocumentPlayActivity.class,
                    shadowOf((Application) app()).getNextStartedActivity()).setup().get();
            // the reader's loading view says the document did not load, over the title bar's back
            TextView progress = page.findViewById(R.id.tv_progress);
            String failed = page.getString(R.string.hy_rd_doc_loading_failed);
            for (long end = System.currentTimeMillis() + 10_000; !failed.equals(progress.getText().toString())
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            assertTrue(progress.isShown());
            assertEquals(failed, progress.getText().toString());
            assertTrue(page.findViewById(R.id.btn_back).isShown());
            assertTrue(!page.isFinishing());
            // and the reader closes 3 s later
            idleFor(3000);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void aDocumentActivityOpenedWithItsIdsAloneShowsTheServersDocument() throws Exception {
        // a signed-in user's link with the activity's ids alone (no expand parameters), on the app's own schedulers
        signInAs(42, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(42)));
        RxJavaHooks.reset();
        try (LocalServer server = new LocalServer(path -> path.equals("/v1/document_activity/d1")
                ? "{\"id\":\"d1\",\"name\":\"Fire drill notes\",\"target_id\":\"t2\",\"belong_set_id\":\"s1\","
                + "\"hosts\":[\"http://doc.test/\"],\"files\":[{\"type\":\"imagegroup\",\"file_urls\":[\"http://doc.test/p1.png\",\"http://doc.test/p2.png\"]}]}"
                : "{}")) {
            CourseV5Url.INSTANCE.checkInit();
            CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
            Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
            api.setAccessible(true);
            api.set(null, null);
            components().getComponent(ID).goPage(app(), new PageUri("cmp://" + ID + "/playDoc?activityId=d1&activitySetId=s1"));
            DocumentPlayActivity page = Robolectric.buildActivity(DocumentPlayActivity.class,
                    shadowOf((Application) app()).getNextStartedActivity()).setup().get();
            // the reader shows the server's document: its name in the title bar, the page number under the pages
            List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
            for (long end = System.currentTimeMillis() + 10_000; !shown.contains("1 / 2") && System.currentTimeMillis() < end; ) {
                idle();
                shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Fire drill notes") && shown.contains("1 / 2"));
        } finally {
            dropSignIn();
        }
    }

    @Test
    public void aDocumentThatCannotBeSkippedLetsTheReaderGoBackToAPageItHasRead() throws Exception {
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v1/document_activity/d1")
                ? "{\"id\":\"d1\",\"name\":\"Server doc\",\"target_id\":\"t2\",\"belong_set_id\":\"s1\",\"hosts\":[\"http://doc.test/\"],"
                + "\"files\":[{\"type\":\"imagegroup\",\"file_urls\":[\"http://doc.test/p1.png\",\"http://doc.test/p2.png\","
                + "\"http://doc.test/p3.png\",\"http://doc.test/p4.png\"]}]}"
                : "{}")) {
            CourseV5Url.INSTANCE.checkInit();
            CourseV5Url.INSTANCE.setActivityFrameApiUrl(server.url().substring(0, server.url().length() - 1));
            Field api = ServiceManager.class.getDeclaredField("activityFrameApi");
            api.setAccessible(true);
            api.set(null, null);
            // pages may not be skipped: the reader goes on one page at a time
            String expand = URLEncoder.encode("{\"businessId\":\"c1\",\"projectId\":\"p1\",\"drawable\":false}", "utf-8");
            components().getComponent(ID).goPage(app(),
                    new PageUri("cmp://" + ID + "/playDoc?activityId=d1&activitySetId=s1&expandParams=" + expand));
            DocumentPlayActivity page = Robolectric.buildActivity(DocumentPlayActivity.class,
                    shadowOf((Application) app()).getNextStartedActivity()).setup().get();
            TextView number = page.findViewById(R.id.tv_page_number);
            for (long end = System.currentTimeMillis() + 10_000; !"1 / 4".equals(number.getText().toString())
                    && System.currentTimeMillis() < end; ) {
                idle();
            }
            SeekBar bar = page.findViewById(R.id.sb_document);
            for (int next = 2; next <= 4; next++) {
                drag(bar, next);
            }
            assertEquals("4 / 4", number.getText().toString());
            // back to the first page, then on to the last page, already read
            drag(bar, 1);
            assertEquals("1 / 4", number.getText().toString());
            drag(bar, 4);
            assertEquals("4 / 4", number.getText().toString());
        }
    }
}
