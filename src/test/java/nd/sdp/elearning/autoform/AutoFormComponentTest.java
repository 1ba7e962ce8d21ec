package nd.sdp.elearning.autoform;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.autoform.base.AppConfig;
import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.model.Validators;
import nd.sdp.elearning.autoform.view.MultFormActivity;
import nd.sdp.elearning.autoform.view.picker.CityPickerActivity;
import nd.sdp.elearning.autoform.view.picker.ListPickerActivity;
import nd.sdp.elearning.autoform.widget.SearchBar;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        AppConfig.init(components().getComponent(ID));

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

    @Test
    public void aPickerFieldOpensTheListPickerWithTheFormsChoices() throws Exception {
        // a select field of style 2 is picked from a list screen (it threw on its layout: no header, search bar or lists)
        Intent picker = tapFieldOf("{\"type\":\"select\",\"style\":2,\"name\":\"level\",\"label\":\"级别\","
                + "\"select_data\":{\"data\":[{\"label\":\"初级\",\"value\":\"1\"},{\"label\":\"高级\",\"value\":\"2\"}]}}", "级别",
                ListPickerActivity.class);
        ListPickerActivity list = Robolectric.buildActivity(ListPickerActivity.class, picker).setup().get();
        idle();
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("级别"));
        assertTrue(shown.toString(), shown.contains("初级"));
        assertTrue(shown.toString(), shown.contains("高级"));
    }

    @Test
    public void aRegionFieldOpensTheCityPickerWithTheServersCities() throws Exception {
        // the city picker threw on its layout (no list, letter bar or no-data view); it lists the cities the area server gives
        // (the process keeps the areas it loaded once)
        nd.sdp.elearning.autoform.service.DictService.getAreas().clear();
        Intent picker = tapFieldOf("{\"type\":\"region\",\"name\":\"city\",\"label\":\"所在城市\"}", "所在城市",
                CityPickerActivity.class);
        CityPickerActivity cities = Robolectric.buildActivity(CityPickerActivity.class, picker).setup().get();
        idle();
        assertTrue(mServer.requests.toString(), mServer.requests.contains("GET /v1/areas"));
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(cities.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("杭州市"));
    }

    @Test
    public void theCityPickersConfirmAsksForACityWhenTheAreasFailedToLoad() throws Exception {
        nd.sdp.elearning.autoform.service.DictService.getAreas().clear();
        mServer = new LocalServer(path -> "{\"code\":\"AREA_DOWN\",\"message\":\"服务繁忙\"}");
        mServer.status = 500;
        serviceSettings().get(ID).put("custom_form_host", mServer.url());
        BizClient.invalid();
        AppConfig.init(components().getComponent(ID));

        CityPickerActivity cities = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        idle();
        cities.findViewById(R.id.tv_header_right).performClick();
        idle();
        assertEquals(cities.getString(R.string.autoform_city_null), ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());
    }

    @Test
    public void backLeavesAFormPageThatWasRecreated() throws Exception {
        mServer = new LocalServer(path -> path.startsWith("/v1/forms/f1") ? FORM : "{}");
        serviceSettings().get(ID).put("custom_form_host", mServer.url());
        BizClient.invalid();
        AppConfig.init(components().getComponent(ID));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MultFormActivity.start(from, "f1", null, null, null, null, null, 0);
        ActivityController<MultFormActivity> page = Robolectric.buildActivity(MultFormActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        idle();
        // as on a rotation: the one form page comes back, and back leaves it
        page.recreate();
        idle();
        page.get().onBackPressed();
        idle();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aRequiredUploadWithoutANotEmptyRuleStillRefusesAFileOverItsSize() {
        Validators rules = new Gson().fromJson("{\"size\":{\"max\":1,\"message\":\"too big\"}}", Validators.class);
        FileInfo file = new FileInfo();
        file.setSize(4096);
        assertEquals("too big", rules.checkUpload(Collections.singletonList(file), true));
    }

    @Test
    public void aFormWithAPasswordFieldShowsItsLabelAndInput() throws Exception {
        // building the password field's view threw: it set the text of a read-only view its layout does not have
        mServer = new LocalServer(path -> path.startsWith("/v1/forms/f3") ? "{\"id\":\"f3\",\"name\":\"f3\",\"title\":\"登录\","
                + "\"layout_settings\":{\"biz_fields\":[{\"type\":\"password\",\"name\":\"pwd\",\"label\":\"密码\"}]}}" : "{}");
        serviceSettings().get(ID).put("custom_form_host", mServer.url());
        BizClient.invalid();
        AppConfig.init(components().getComponent(ID));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri("cmp://" + ID + "/form?formId=f3"));
        idle();
        MultFormActivity page = Robolectric.buildActivity(MultFormActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        List<String> shown = com.nd.sdp.live.SmartLiveComponentTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("密码"));
        assertNotNull(page.findViewById(R.id.et_text));
    }

    /** Opens a form of the one field on the form server here, taps the field's row and returns the picker it starts. */
    private Intent tapFieldOf(String field, String label, Class<? extends Activity> picker) throws Exception {
        mServer = new LocalServer(path -> path.startsWith("/v1/forms/f2") ? "{\"id\":\"f2\",\"name\":\"f2\",\"title\":\"报名\","
                + "\"layout_settings\":{\"biz_fields\":[" + field + "]}}"
                : path.startsWith("/v1/areas") ? "[{\"name\":\"浙江省\",\"code\":\"33\",\"children\":[{\"name\":\"杭州市\",\"code\":\"3301\","
                + "\"children\":[{\"name\":\"西湖区\",\"code\":\"330106\"}]}]}]" : "{}");
        serviceSettings().get(ID).put("custom_form_host", mServer.url());
        BizClient.invalid();
        AppConfig.init(components().getComponent(ID));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri("cmp://" + ID + "/form?formId=f2"));
        idle();
        MultFormActivity page = Robolectric.buildActivity(MultFormActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        View row = null;
        for (TextView view : textViews(page.getWindow().getDecorView())) {
            if (label.contentEquals(view.getText())) {
                row = view;
            }
        }
        assertNotNull(label, row);
        // the field's row takes the tap
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        while (started != null && !picker.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
