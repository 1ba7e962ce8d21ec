package com.nd.anroid.im.groupshare.component;

import android.app.Application;
import android.content.Intent;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.domainModel.ITenantInfo;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupSettingItemShareProvider;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.bean.INode;
import com.nd.sdp.android.common.res.LocalServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group share component as the container creates it: the root and folder pages open the group
 * files screen, IM's register/delete/dismiss events reach their handlers through the container, and
 * the group settings entry provider answers for a group whose tag has group files.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.groupshareplug-in";
    private static final String CMP = "cmp://" + ID + "/";
    private static final long GID = 5;

    private static final String DENTRY = "0f8fad5b-d9cb-469f-a165-70867728950e";

    private ICSEntity mFolder;
    private LocalServer mServer;
    private String mGroupUrl;

    @Before
    public void setUp() throws Exception {
        // the tenant lookups run on io and report on the main looper: io runs in place here
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // the group share server and the IM group server (a group of a plain tag)
        mServer = new LocalServer(path -> path.contains("/groups") ? "{\"group_info\":{\"gid\":5,\"tag\":0}}" : "{}");
        Field baseUrl = GroupShareConfig.class.getDeclaredField("mBaseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(GroupShareConfig.getInstance(), mServer.url() + "v1");
        mGroupUrl = (String) groupUrl().get(null);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        tenants().clear();
        mServer.close();
        GroupShareConfig.getInstance().logout();
        groupUrl().set(null, mGroupUrl);
    }

    @Test
    public void rootPageOpensTheGroupFilesScreen() throws Exception {
        cacheTenant();
        components().goPage(app(), new PageUri(CMP + "groupshare?gid=" + GID + "&page_title=Files"));
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(GSCollectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GID, started.getLongExtra(JumpUtils.GROUP_ID, 0));
        assertEquals("Files", started.getStringExtra(JumpUtils.KEY_PAGE_TITLE));

        // a missing or bad gid opens nothing
        components().goPage(app(), new PageUri(CMP + "groupshare?gid=x"));
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void folderPageOpensTheFolderOnceItIsFound() throws Exception {
        cacheTenant();
        mFolder = entity();
        components().goPage(app(), new PageUri(CMP + "jump_to_specific_dir?bizId=" + GID + "&entityId=7"));
        idle();
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(GSCollectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getLongExtra(JumpUtils.SELECT_DIR_ID, 0));

        // a folder the space doesn't have, or no folder id, opens nothing
        mFolder = null;
        components().goPage(app(), new PageUri(CMP + "jump_to_specific_dir?bizId=" + GID + "&entityId=8"));
        components().goPage(app(), new PageUri(CMP + "jump_to_specific_dir?bizId=" + GID));
        idle();
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void rootPageOfAGroupWhoseSpaceFailsToLoadSaysSo() {
        // no space is cached for the group and the device has no conversation for it
        components().goPage(app(), new PageUri(CMP + "groupshare?gid=" + GID));
        idle();
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
        assertEquals(app().getString(com.nd.anroid.im.groupshare.R.string.group_share_init_tenant_null),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupFilesScreenWithoutTheGroupsSpaceCloses() {
        Intent intent = new Intent(app(), GSCollectionActivity.class).putExtra(JumpUtils.GROUP_ID, 99L)
                .putExtra(JumpUtils.KEY_PAGE_TITLE, "Files");
        ActivityController<GSCollectionActivity> controller = Robolectric.buildActivity(GSCollectionActivity.class, intent);
        // the presenter finds no space for the group and asks to finish: nothing is loaded
        assertTrue(controller.create().get().isFinishing());
    }

    @Test
    public void registerFileEventAddsTheUploadedFileToTheGroupsSpace() throws Exception {
        cacheTenant();
        Dentry dentry = new Dentry();
        dentry.setDentryId(UUID.fromString(DENTRY));
        dentry.setName("notes.txt");
        dentry.setINode(new INode());
        dentry.getINode().setMd5("md5");
        // IM sends the event by name once a file is uploaded for the group
        MapScriptable[] results = AppFactory.instance().triggerEventSync(app(), "group_share_event_register_file",
                registerParam(String.valueOf(GID), dentry));
        assertEquals(0, results[0].get("retCode"));
        assertEquals("POST /v1/tenants/" + GID + "/files", mServer.requests.poll());

        // no group or no file: nothing is sent
        MapScriptable result = component().receiveEvent(app(), "register_file", registerParam("", dentry));
        assertEquals(-1, result.get("retCode"));
        assertEquals("argument Error", result.get("retMsg"));
        assertEquals(-1, component().receiveEvent(app(), "register_file", registerParam("5", null)).get("retCode"));
        assertNull(mServer.requests.poll());
    }

    @Test
    public void deleteFileEventAsksTheSpaceServerToDeleteIt() throws Exception {
        cacheTenant();
        MapScriptable delete = new MapScriptable();
        delete.put("gid", String.valueOf(GID));
        delete.put("dentry_id", DENTRY);
        MapScriptable[] results = AppFactory.instance().triggerEventSync(app(), "im_event_group_share_delete_file", delete);
        assertEquals(0, results[0].get("retCode"));
        idle();
        assertEquals("POST /v1/tenants/" + GID + "/files/actions/delete", mServer.requests.poll());

        // without the file's dentry id the event fails at once
        delete.remove("dentry_id");
        assertEquals(-1, component().receiveEvent(app(), "delete_file", delete).get("retCode"));
        assertNull(mServer.requests.poll());
    }

    @Test
    public void groupDismissedEventTellsTheSdksListeners() throws Exception {
        final List<Long> dismissed = new ArrayList<>();
        GroupShareSDK.getInstance().addEventListener(dismissed::add);
        MapScriptable dismiss = new MapScriptable();
        dismiss.put("gid", String.valueOf(GID));
        MapScriptable[] results = AppFactory.instance().triggerEventSync(app(), "im_event_group_dismissed", dismiss);
        assertEquals(0, results[0].get("retCode"));
        assertEquals(GID, (long) dismissed.get(0));

        dismiss.put("gid", "");
        assertEquals(-1, component().receiveEvent(app(), "group_dismissed", dismiss).get("retCode"));
    }

    @Test
    public void groupSettingsEntryProviderAddsTheGroupFilesItem() throws Exception {
        serviceSettings().computeIfAbsent("com.nd.social.im", k -> new HashMap<>()).put("GROUP_URL", mServer.url() + "v0.2");
        List<IKvDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter()
                .queryKvProviderByFilter("com.nd.sdp.android.im.filter.group.setting");
        IKvDataProvider entry = null;
        for (IKvDataProvider provider : providers) {
            if (provider instanceof GroupSettingItemShareProvider) {
                entry = provider;
            }
        }
        try {
            // the group settings page asks with its group: the item opens the component's root page for it
            JSONObject item = new JSONObject(entry.getString("{\"gid\":\"" + GID + "\"}"));
            assertEquals(CMP + "groupshare?gid=" + GID, item.getString("url"));
            assertEquals(app().getString(com.nd.anroid.im.groupshare.R.string.group_share), item.getString("label"));
            assertTrue(mServer.requests.poll().startsWith("GET /v0.2/groups"));
            assertNull(entry.getString(null));
        } finally {
            serviceSettings().get("com.nd.social.im").remove("GROUP_URL");
        }
    }

    private static MapScriptable registerParam(String gid, Dentry dentry) {
        MapScriptable param = new MapScriptable();
        param.put("gid", gid);
        param.put("dentry", dentry);
        param.put("parent_id", 0L);
        param.put("is_secret", 0);
        param.put("is_override", 1);
        return param;
    }

    private GroupShareComponent component() {
        return (GroupShareComponent) components().getComponent(ID);
    }

    private void cacheTenant() throws Exception {
        ITenantInfo info = (ITenantInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ITenantInfo.class}, (proxy, method, args) ->
                        "getBizID".equals(method.getName()) ? GID : defaultValue(method.getReturnType()));
        ITenant tenant = (ITenant) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ITenant.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTenantInfo":
                            return info;
                        case "getBizID":
                        case "getTenantID":
                            return GID;
                        case "getEntityObservable":
                            return mFolder == null ? Observable.error(new Exception("not found")) : Observable.just(mFolder);
                        default:
                            return defaultValue(method.getReturnType());
                    }
                });
        tenants().put(GID, tenant);
    }

    private static ICSEntity entity() {
        return (ICSEntity) Proxy.newProxyInstance(GroupShareComponentTest.class.getClassLoader(),
                new Class[]{ICSEntity.class}, (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        return null;
    }

    private static Field groupUrl() throws Exception {
        Field f = GroupDaoConfig.class.getDeclaredField("GROUP_URL");
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, ITenant> tenants() throws Exception {
        Field f = GroupShareSDK.class.getDeclaredField("mapTenant");
        f.setAccessible(true);
        return (Map<Long, ITenant>) f.get(GroupShareSDK.getInstance());
    }
}
