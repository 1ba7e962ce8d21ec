package com.nd.hy.android.enroll;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.activity.EnrollActivity;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.depend.EnrollDataManagerComponent;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.fragment.EnrollNewWholeBtnFragment;
import com.nd.hy.android.enroll.utils.EnrollDialogUtil;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EnrollComponent (sign up for a course or training, enrolment info, vouchers, enrol buttons for other pages),
 * as the container creates it from the app's config; its services are a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearn-enroll";

    private Activity host;

    @Before
    public void aNewProcess() throws Exception {
        // the launch util inits and registers once a process; each test is a new start
        for (String flag : new String[]{"isOninit", "isAfterInit"}) {
            Field f = EnrollLaunchUtil.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.set(null, false);
        }
        // and so does its data component (another test may have made one for its own server)
        Field data = EnrollDataManagerComponent.Instance.class.getDeclaredField("sEleCourseManager");
        data.setAccessible(true);
        data.set(null, null);
        components().getComponent(ID).afterInit();
        host = Robolectric.setupActivity(Activity.class);
    }

    /** Inits the component against a server on this machine, as a config naming its hosts would. */
    private void startWith(LocalServer server) throws Exception {
        String url = server.url().substring(0, server.url().length() - 1);
        serviceSettings().get(ID).putAll(Map.of("eenroll_api", url, "eenroll_gateway", url));
        EnrollLaunchUtil.onInit(app(), components().getComponent(ID), false);
        // the service manager is an enum: it took the APIs of the first data component of the
        // process (another test's may have been first), so it gets the new component's
        EnrollDataManagerComponent.Instance.get().inject(EnrollServiceManager.INSTANCE);
    }

    private Intent open(String page) {
        components().goPage(host, new PageUri("cmp://" + ID + "/" + page));
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theContainerCreatesItAndItsEnrolPageOpensForTheUnit() {
        assertTrue(components().getComponent(ID) instanceof EnrollComponent);
        Intent started = open("enroll?unit_id=unit-1&type=1");
        assertEquals(EnrollActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("unit-1", started.getStringExtra("unit_id"));
        assertEquals(1, started.getIntExtra("type", -1));
        assertFalse(started.getBooleanExtra("is_just_show", true));
    }

    @Test
    public void theEnrolmentInfoPageShowsOnly() {
        Intent started = open("enrollinfo?unit_id=unit-1");
        assertEquals(EnrollActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_just_show", false));
        // a type that is not a number is the enrolment type (0)
        assertEquals(0, open("enroll?unit_id=unit-1&type=x").getIntExtra("type", -1));
    }

    @Test
    public void theVoucherPageAndTheScannerOpen() {
        Intent voucher = open("voucher?unit_id=unit-1&user_id=42");
        assertEquals(EnrollVoucherRouteActivity.class.getName(), voucher.getComponent().getClassName());
        Intent scan = open("scanning?unit_id=unit-1");
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("unit-1", scan.getStringExtra("unit_id"));
        // a user id that is not a number opens nothing
        assertNull(open("voucher?unit_id=unit-1&user_id=me"));
    }

    @Test
    public void anotherPageGetsAnEnrolButtonForItsUnit() {
        MapScriptable param = new MapScriptable();
        param.put(EnrollLaunchUtil.KEY_ELENROLL_UNIT_ID, "unit-1");
        param.put(EnrollLaunchUtil.KEY_ELENROLL_TARGET_HASHCODE, 7);
        MapScriptable result = AppFactory.instance().triggerEventSync(app(), EnrollLaunchUtil.ELENROLL_GET_NEW_ENROLL_WHOLE, param)[0];
        assertTrue(result.get(EnrollLaunchUtil.KEY_RESULT_FRAGMENT) instanceof EnrollNewWholeBtnFragment);
    }

    @Test
    public void theEntranceInfosOfAListOfUnitsComeKeyedByUnit() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/learning_units/enroll_entrance/actions/query")
                ? "[{\"status\":3,\"enroll\":{\"unit_id\":\"unit-1\"}},{\"status\":6,\"enroll\":{\"unit_id\":\"unit-2\"}}]"
                : "[]")) {
            startWith(server);
            MapScriptable param = new MapScriptable();
            param.put(EnrollLaunchUtil.KEY_ELENROLL_UNIT_IDS, Arrays.asList("unit-1", "unit-2"));
            MapScriptable result = AppFactory.instance().triggerEventSync(app(), EnrollLaunchUtil.ELENROLL_GET_ENROLL_ENTRANCE_INFOS, param)[0];
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> infos = (Map<String, Map<String, Object>>) result.get(EnrollLaunchUtil.KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT);
            assertEquals(3, infos.get("unit-1").get(EnrollLaunchUtil.KEY_ELENROLL_ENROLL_STATUS));
            assertEquals(6, infos.get("unit-2").get(EnrollLaunchUtil.KEY_ELENROLL_ENROLL_STATUS));
            assertEquals("POST /v1/learning_units/enroll_entrance/actions/query", server.requests.poll());
            // no units: the gateway is not asked
            param.put(EnrollLaunchUtil.KEY_ELENROLL_UNIT_IDS, Collections.emptyList());
            assertNull(AppFactory.instance().triggerEventSync(app(), EnrollLaunchUtil.ELENROLL_GET_ENROLL_ENTRANCE_INFOS, param)[0]
                    .get(EnrollLaunchUtil.KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT));
            assertNull(server.requests.poll());
        }
    }

    @Test
    public void theScannerOpensAndItsHistoryListsTheEnroleesItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user/enrollment/vouchers/actions/search")
                ? "{\"count\":1,\"items\":[{\"uc_user_display_facade\":{\"user_name\":\"Ann\"},"
                + "\"user_enroll_voucher\":{\"unit_id\":\"unit-1\",\"status\":1,\"verifier_time\":\"2024-05-01T08:00:00.000+0800\"}}]}"
                : "{}")) {
            startWith(server);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, open("scanning?unit_id=unit-1")).setup().get();
            idle();
            // the camera's preview is a surface under the crop frame
            assertFalse(scanner.isFinishing());
            List<String> shown = texts(scanner.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("扫码核验"));
            assertTrue(shown.toString(), shown.contains("将二维码放入框内，即可自动扫描"));

            scanner.findViewById(R.id.e_enroll_commcon_right).performClick();
            Intent history = shadowOf(scanner).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(Class.forName(history.getComponent().getClassName()).asSubclass(Activity.class), history)
                    .setup().get();
            for (int i = 0; i < 300 && !shown.contains("Ann"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.getWindow().getDecorView());
            }
            // the verified enrolees of the unit
            assertTrue(shown.toString(), shown.contains("Ann"));
        } finally {
            serviceSettings().remove(ID);
        }
    }

    /** A server whose user has an enrolment to complete (status 5) on a form with a name, a sex and a region item. */
    private static LocalServer formServer() throws Exception {
        return new LocalServer(target -> target.startsWith("/v1/user/enrollments/latest")
                ? "{\"id\":\"ue-1\",\"unit_id\":\"unit-1\",\"status\":5}"
                : target.startsWith("/v1/learning_units/unit-1/enroll_forms")
                ? "{\"unit_id\":\"unit-1\",\"settings\":[{\"code\":\"name\",\"name\":\"姓名\",\"input_type\":\"text\",\"required\":true,"
                + "\"tips\":\"请填写真实姓名\"},{\"code\":\"sex\",\"name\":\"性别\",\"input_type\":\"radio\",\"extra\":{\"options\":[\"男\",\"女\"]}},"
                + "{\"code\":\"area\",\"name\":\"所在地区\",\"input_type\":\"location\",\"extra\":{\"areas\":["
                + "{\"area_id\":350000,\"name\":\"福建省\",\"level_type\":0},{\"area_id\":440000,\"name\":\"广东省\",\"level_type\":0}]}}]}"
                : "{}");
    }

    /** Opens the enrol page through the component; it opens the form, which is returned once it shows the sex item. */
    private Activity openForm(LocalServer server) throws Exception {
        startWith(server);
        // the enrol page asks for the user's latest enrolment; one to complete (5) opens its form
        Activity enrol = Robolectric.buildActivity(EnrollActivity.class, open("enroll?unit_id=unit-1&type=0")).setup().get();
        Intent form = null;
        for (int i = 0; i < 300 && form == null; i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idle();
            form = shadowOf(enrol).getNextStartedActivity();
        }
        Activity page = Robolectric.buildActivity(Class.forName(form.getComponent().getClassName()).asSubclass(Activity.class), form)
                .setup().visible().get();
        for (int i = 0; i < 300 && !texts(page.getWindow().getDecorView()).contains("性别"); i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idle();
        }
        return page;
    }

    @Test
    public void anEnrolmentToCompleteOpensItsFormWithTheItemsItsServerGives() throws Exception {
        try (LocalServer server = formServer()) {
            List<String> shown = texts(openForm(server).getWindow().getDecorView());
            // a row for each item of the form, under the page's title, and the button that submits it
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("填写报名信息", "姓名", "性别", "提交报名")));
        } finally {
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void anEnrolPageLeftBeforeItsServerAnswersDoesNotCrashLater() throws Exception {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        // what would crash the app on the main thread
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try (LocalServer server = formServer()) {
            startWith(server);
            ActivityController<EnrollActivity> enrol = Robolectric.buildActivity(EnrollActivity.class, open("enroll?unit_id=unit-1&type=0")).setup();
            // the page asks for the latest enrolment once the component's lazy init is done
            for (int i = 0; i < 300 && !LazyInitManager.getLazyWork(EnrollLaunchUtil.KEY_E_ENROLL_CHANNEL_NAME).isHasDone(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            // the user leaves before the answer comes
            enrol.pause().stop().destroy();
            io.triggerActions();
            for (int i = 0; i < 50 && crashes.isEmpty(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            assertEquals(Collections.emptyList(), crashes);
            assertNull(shadowOf(enrol.get()).getNextStartedActivity());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            RxJavaHooks.reset();
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aChoiceItemOfTheFormOpensItsOptions() throws Exception {
        try (LocalServer server = formServer()) {
            Activity form = openForm(server);
            RecyclerView items = form.findViewById(R.id.e_enroll_form_list);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (texts(items.getChildAt(i)).contains("性别")) {
                    items.getChildAt(i).performClick();
                }
            }
            Intent choice = shadowOf(form).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(Class.forName(choice.getComponent().getClassName()).asSubclass(Activity.class), choice)
                    .setup().visible().get();
            idle();
            // the item's name heads its options, one radio button each
            List<String> shown = texts(page.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("性别", "男", "女")));
        } finally {
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aRegionItemOfTheFormOpensTheAddressPickerAndShowsTheRegionPicked() throws Exception {
        try (LocalServer server = formServer()) {
            Activity form = openForm(server);
            RecyclerView items = form.findViewById(R.id.e_enroll_form_list);
            View region = null;
            for (int i = 0; i < items.getChildCount(); i++) {
                if (texts(items.getChildAt(i)).contains("所在地区")) {
                    region = items.getChildAt(i);
                }
            }
            region.performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            // the picker selects its first level's tab 50 ms after adding it
            idleFor(100);
            // cancel, the item's name and OK over the level's tab and its places
            List<String> shown = texts(picker.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("取消", "所在地区", "确定", "请选择", "福建省", "广东省")));

            RecyclerView places = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.contentLayout)).getChildAt(0);
            for (int i = 0; i < places.getChildCount(); i++) {
                if (texts(places.getChildAt(i)).contains("福建省")) {
                    places.getChildAt(i).performClick();
                }
            }
            picker.findViewById(R.id.tvOk).performClick();
            idle();
            assertFalse(picker.isShowing());
            assertEquals("福建省", ((TextView) region.findViewById(R.id.e_enroll_value)).getText().toString());
        } finally {
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aScannedVoucherShowsItsEnroleeAndTheCheckItsResult() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user/enrollment/vouchers?")
                ? "{\"user_enroll_voucher\":{\"id\":\"v-1\",\"unit_id\":\"unit-1\",\"user_id\":42,\"status\":0},"
                + "\"uc_user_display_facade\":{\"user_id\":42,\"user_name\":\"Ann\"}}"
                : "{}")) {
            startWith(server);
            // the scanner opens this page with the voucher's unit and user
            Intent opened = open("voucherUserInfo?unit_id=unit-1&user_id=42");
            Activity voucher = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                    .setup().visible().get();
            List<String> shown = texts(voucher.getWindow().getDecorView());
            for (int i = 0; i < 300 && !shown.contains("Ann"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(voucher.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("报名凭证", "Ann", "42", "确认核验")));

            // the check is accepted: the result page says so
            voucher.findViewById(R.id.tv_verify_accept).performClick();
            Intent result = null;
            for (int i = 0; i < 300 && result == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                result = shadowOf(voucher).getNextStartedActivity();
            }
            Activity page = Robolectric.buildActivity(Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class), result)
                    .setup().visible().get();
            idle();
            shown = texts(page.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("核验结果", "核验成功", "继续扫码")));
        } finally {
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aVoucherCheckTheServerRefusesShowsThatTheCheckFailed() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user/enrollment/vouchers?")
                ? "{\"user_enroll_voucher\":{\"id\":\"v-1\",\"unit_id\":\"unit-1\",\"user_id\":42,\"status\":0},"
                + "\"uc_user_display_facade\":{\"user_id\":42,\"user_name\":\"Ann\"}}"
                : "{\"code\":\"ENROLL/VOUCHER_NOT_FOUND\",\"message\":\"not found\"}")) {
            startWith(server);
            Intent opened = open("voucherUserInfo?unit_id=unit-1&user_id=42");
            Activity voucher = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                    .setup().visible().get();
            for (int i = 0; i < 300 && !texts(voucher.getWindow().getDecorView()).contains("Ann"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }

            // the check is refused with a code the page has no own result for
            server.status = 400;
            voucher.findViewById(R.id.tv_verify_accept).performClick();
            Intent result = null;
            for (int i = 0; i < 300 && result == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                result = shadowOf(voucher).getNextStartedActivity();
            }
            Activity page = Robolectric.buildActivity(Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class), result)
                    .setup().visible().get();
            idle();
            List<String> shown = texts(page.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("核验结果", "核验失败")));
        } finally {
            serviceSettings().remove(ID);
        }
    }

    @Test
    public void aDelayedDialogIsShownFromTheMainThread() throws Exception {
        FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
        java.util.concurrent.BlockingQueue<Thread> builtOn = new java.util.concurrent.LinkedBlockingQueue<>();
        EnrollDialogUtil.safeShowDialogFragmentDelayed(page.getSupportFragmentManager(), () -> {
            builtOn.add(Thread.currentThread());
            return new DialogFragment();
        }, "tip");
        Thread thread = null;
        for (int i = 0; i < 300 && thread == null; i++) {
            idle();
            thread = builtOn.poll(20, TimeUnit.MILLISECONDS);
        }
        idle();
        // the page's fragment manager is used on its own thread, not on the task's
        assertEquals(Looper.getMainLooper().getThread(), thread);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("tip").isAdded());
    }

    @Test
    public void anEnrolButtonWhoseInfoFailsToLoadOffersToReload() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{}")) {
            server.status = 500;
            startWith(server);
            FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
            FrameLayout box = new FrameLayout(page);
            box.setId(View.generateViewId());
            page.setContentView(box);
            MapScriptable param = new MapScriptable();
            param.put(EnrollLaunchUtil.KEY_ELENROLL_UNIT_ID, "unit-1");
            param.put(EnrollLaunchUtil.KEY_ELENROLL_TARGET_HASHCODE, 7);
            param.put(EnrollLaunchUtil.KEY_ELENROLL_CONTAINER, page);
            param.put(EnrollLaunchUtil.KEY_ELENROLL_CONTAINER_ID, box.getId());
            AppFactory.instance().triggerEventSync(app(), EnrollLaunchUtil.ELENROLL_ADD_ENROLL_SIMPLE, param);
            idle();
            View reload = page.findViewById(R.id.e_enroll_reload);
            for (int i = 0; i < 300 && reload.getVisibility() != View.VISIBLE; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            // the button's info could not be loaded: the spinner gives way to the reload button
            assertEquals(View.VISIBLE, reload.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.e_enroll_loading).getVisibility());
        } finally {
            serviceSettings().remove(ID);
        }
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
