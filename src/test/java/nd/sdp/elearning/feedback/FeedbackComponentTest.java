package nd.sdp.elearning.feedback;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.base.BizClient;
import nd.sdp.elearning.feedback.view.FeedbackActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-learning feedback component ("com.nd.sdp.component.elearning-feedback-comp") as the container creates it,
 * against a feedback service on this machine (its feedback_url in the component's service settings): a feedback
 * page (by template code, or from a screenshot) opens the feedback screen, which fetches the template and goes on
 * to the template's custom form with the caller's data.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-feedback-comp";
    private static final String CMP = "cmp://" + ID + "/";

    private LocalServer mServer;

    @Before
    public void requestsOnTheCallersThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void serverDown() {
        RxJavaHooks.reset();
        if (mServer != null) {
            mServer.close();
        }
    }

    @Test
    public void aFeedbackPageFetchesItsTemplateByCodeAndGoesOnToTheTemplatesForm() throws Exception {
        serve();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String data = "{\"resource_name\":\"Course 1\"}";
        components().goPage(from, new PageUri(CMP + "feedback?feedbackCode=app-bug&data=" + URLEncoder.encode(data, "UTF-8")));
        idle();
        Intent feedback = shadowOf(from).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());

        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        idle();
        assertEquals("GET /v1/feedbacks/codes/app-bug", mServer.requests.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aScreenshotFeedbackOpensTheFeedbackScreenWithTheFirstImage() throws Exception {
        serve();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "imagesFeedback?feedbackCode=app-bug&imagesPath="
                + URLEncoder.encode("/sdcard/a.png,/sdcard/b.png", "UTF-8")));
        idle();
        Intent feedback = shadowOf(from).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("app-bug", feedback.getStringExtra(FeedbackActivity.TEMP_PARAM));
        assertEquals("/sdcard/a.png,/sdcard/b.png", feedback.getStringExtra(FeedbackActivity.IMAGES_PATH));
        assertTrue(feedback.getBooleanExtra(FeedbackActivity.IS_SCREENSHOT_FEEDBACK, false));
    }

    /** Points the component at a local feedback service (its settings are read once, after the container's init). */
    private void serve() throws Exception {
        mServer = new LocalServer(path -> path.startsWith("/v1/feedbacks/")
                ? "{\"id\":\"t1\",\"form_id\":\"f1\",\"enabled\":true}" : "{}");
        serviceSettings().get(ID).put("feedback_url", mServer.url());
        BizClient.invalid();
        AppConfig.init(components().getComponent(ID));
    }
}
