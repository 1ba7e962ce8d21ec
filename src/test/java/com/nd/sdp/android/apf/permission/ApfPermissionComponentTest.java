package com.nd.sdp.android.apf.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.android.apf.permission.setting.PermissionItem;
import com.nd.sdp.android.apf.permission.setting.PermissionListActivity;
import com.nd.sdp.android.common.permission.data.IApfPermissionData;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.star.starmodule.util.StarComponentTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import permissioncheck.BasePermissionClient;
import permissioncheck.PermissionResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission component ("com.nd.sdp.component.permission") as the container creates it at the app's start:
 * its afterInit hands the permission descriptions of the current language to the permission checks, its
 * permission_list page shows the permission/privacy list, and a language change reloads the descriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class ApfPermissionComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.permission";
    private static final String CAMERA_DESC = "用于拍摄照片上传作业、扫描二维码";

    /** Sign-in stand-in: the list page needs a signed-in user. */
    @Before
    public void signIn() {
        // the storage check looks at the first external storage dir
        ShadowEnvironment.addExternalDir("sdcard");
        StarComponentTest.signIn();
    }

    @After
    public void signOut() {
        MemberWrapper.instance().setImplement(null);
    }

    @Test
    public void atStartItGivesThePermissionChecksTheDescriptionsOfTheCurrentLanguage() throws Exception {
        assertTrue(components().getComponent(ID) instanceof ApfPermissionComponent);
        drainExecutor();

        assertTrue(PermissionCheckManager.getInstance().isInjectedData());
        assertEquals(CAMERA_DESC, description("CAMERA"));
        assertEquals("用于发送语音消息、录制口语作业", description("MICROPHONE"));
    }

    @Test
    public void itsPermissionListPageListsTheGroupsOfThePermissionFile() throws Exception {
        components().getComponent(ID);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://" + ID + "/permission_list");
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PermissionListActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PermissionListActivity> controller = Robolectric.buildActivity(PermissionListActivity.class, started).setup();
        PermissionListActivity list = controller.get();
        drainAsyncTasks();
        idle();

        ListView listView = list.findViewById(R.id.lv_permission);
        assertEquals(3, listView.getAdapter().getCount());
        PermissionItem camera = null;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            PermissionItem item = (PermissionItem) listView.getAdapter().getItem(i);
            if ("用于拍摄照片、扫描二维码。".equals(item.getStrIntro())) {
                camera = item;
            }
        }
        assertNotNull(camera);
        assertTrue(camera.getStrTitle().endsWith(camera.getStrDetailTitle()));
        TextView explain = list.findViewById(R.id.tv_explain);
        assertTrue(explain.getText().length() > 0);
        // only permission_list is a page of this component
        assertNull(new ApfPermissionComponent().getPage(app(), new PageUri("cmp://" + ID + "/other")));
    }

    @Test
    public void aLanguageChangeDropsTheOldDescriptionsAndLoadsThemAgain() throws Exception {
        components().getComponent(ID);
        drainExecutor();
        PermissionCheckManager manager = PermissionCheckManager.getInstance();
        // the checks now hold descriptions of another language
        manager.changeLocalLanguageClear();
        Map<String, String> stale = new HashMap<>();
        stale.put("CAMERA", "{\"description\":\"stale\",\"enable\":\"true\"}");
        manager.init(app(), stale);
        assertEquals("stale", description("CAMERA"));

        AppFactory.instance().triggerEventSync(app(), "event_app_language_changed", new MapScriptable());
        drainExecutor();

        assertEquals(CAMERA_DESC, description("CAMERA"));
    }

    @Test
    public void descriptionsGivenAfterACheckAskedDuringALanguageChangeAreTaken() throws Exception {
        components().getComponent(ID);
        drainExecutor();
        PermissionCheckManager manager = PermissionCheckManager.getInstance();
        // a language change has dropped the descriptions, and a page asks for the camera before the new ones come
        manager.changeLocalLanguageClear();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        manager.requestNdPermissionCheck(page, Manifest.permission.CAMERA, null);
        idle();
        Map<String, String> english = new HashMap<>();
        english.put("CAMERA", "{\"description\":\"To take photos\",\"enable\":\"true\"}");
        manager.init(app(), english);

        assertEquals("To take photos", description("CAMERA"));
        // back to the app's own language for the tests after this one
        AppFactory.instance().triggerEventSync(app(), "event_app_language_changed", new MapScriptable());
        drainExecutor();
        assertEquals(CAMERA_DESC, description("CAMERA"));
    }

    @Test
    public void closingTheRefusalPageWithTheBackKeyTellsTheClientItGaveUp() {
        AtomicBoolean cancelled = new AtomicBoolean();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new BasePermissionClient() {
            @Override
            public void onSuccess(Context context) {
            }

            @Override
            public void onCancel() {
                cancelled.set(true);
            }
        }.onFailure(from);
        Robolectric.buildActivity(PermissionResultActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertTrue(cancelled.get());
    }

    /** The description the permission checks hold for a permission group. */
    @SuppressWarnings("unchecked")
    private static String description(String group) throws Exception {
        Field field = PermissionCheckManager.class.getDeclaredField("allPermission");
        field.setAccessible(true);
        for (IApfPermissionData data : (List<IApfPermissionData>) field.get(PermissionCheckManager.getInstance())) {
            if (group.equals(data.getPermission())) {
                return data.getPermissionDesc();
            }
        }
        return null;
    }

    /**
     * Waits until the container's task executor (5 threads, first in first out) has run what was queued before:
     * five tasks that hold all its threads at once can only start when the earlier ones are done.
     */
    public static void drainExecutor() throws Exception {
        Executor executor = AppFactory.instance().getExecutor();
        final CountDownLatch arrived = new CountDownLatch(5);
        final CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 5; i++) {
            executor.execute(() -> {
                arrived.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            });
        }
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        release.countDown();
    }

    private static void drainAsyncTasks() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }
}
