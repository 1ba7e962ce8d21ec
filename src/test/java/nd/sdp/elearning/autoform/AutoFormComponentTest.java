package nd.sdp.elearning.autoform;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.autoform.base.AppConfig;
import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.view.MultFormActivity;
import nd.sdp.elearning.autoform.widget.SearchBar;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The custom form component ("com.nd.sdp.component.custom-form") as the container creates it, against a form
 * service on this machine (its custom_form_host setting): the form page opens the form screen, which fetches the
 * form, builds its fields and submits what was filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFormComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.custom-form";
    private static final String FORM = "{\"id\":\"f1\",\"name\":\"f1\",\"title\":\"Sign up\",\"layout_settings\":"
            + "{\"biz_fields\":[{\"type\":\"text\",\"name\":\"nickname\",\"label\":\"昵称\"}]}}";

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
    public void theFormPageFetchesTheFormAndSubmitsIt() throws Exception {
        mServer = new LocalServer(path -> path.startsWith("/v1/forms/f1/datas") ? "{\"id\":\"d1\"}"
                : path.startsWith("/v1/forms/f1") ? FORM : "{}");
        serviceSettings().get(ID).put("custom_form_host", mServer.url());
        BizClient.invalid();
        AppConfig.init((ComponentBase) components().getComponent(ID));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri("cmp://" + ID + "/form?formId=f1"));
        idle();
        Intent form = shadowOf(from).getNextStartedActivity();
        assertEquals(MultFormActivity.class.getName(), form.getComponent().getClassName());

        MultFormActivity page = Robolectric.buildActivity(MultFormActivity.class, form).setup().get();
        idle();
        assertEquals("GET /v1/forms/f1", mServer.requests.poll(5, TimeUnit.SECONDS));
        mServer.bodies.poll(5, TimeUnit.SECONDS);

        // the form's field shows with its label; what is typed into it is submitted
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("昵称"));
        EditText nickname = page.findViewById(R.id.et_text);
        nickname.setText("小明");
        Button submit = page.findViewById(R.id.btn_submit);
        assertNotNull(submit);
        submit.performClick();
        idle();
        assertEquals("POST /v1/forms/f1/datas", mServer.requests.poll(5, TimeUnit.SECONDS));
        String sent = mServer.bodies.poll(5, TimeUnit.SECONDS);
        assertTrue(sent, sent.contains("\"nickname\":\"小明\""));
    }

    @Test
    public void thePickersSearchBarShowsCancelWhileFocusedAndPassesOnTheTypedKeyword() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.LinearLayout page = new android.widget.LinearLayout(host);
        EditText other = new EditText(host);
        SearchBar bar = new SearchBar(host);
        page.addView(other);
        page.addView(bar);
        host.setContentView(page);
        List<String> keywords = new ArrayList<>();
        bar.setTextChangeListener(keywords::add);
        View cancel = bar.findViewById(R.id.tv_cancel);
        EditText field = bar.findViewById(R.id.et_search);
        other.requestFocus();
        assertEquals(View.GONE, cancel.getVisibility());
        bar.setFocusOn();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        field.setText("abc");
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS);
        idle();
        assertEquals("abc", keywords.get(keywords.size() - 1));
        other.requestFocus();
        assertEquals(View.GONE, cancel.getVisibility());
    }
}
