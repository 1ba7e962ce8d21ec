package com.nd.anroid.im.groupshare.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFileList;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.im.filecollection.ui.select.activity.BaseSelectActivity;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupShareProviderBase;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;
import com.nd.anroid.im.groupshare.ui.search.activity.GSSearchActivity;
import com.nd.anroid.im.groupshare.ui.select.activity.GSSelectActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadFileActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadImageActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadListActivity;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.RolePermission;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group files screen the component's root page opens reaches the upload, upload list and folder picker screens:
 * its menu opens the upload screens for the folder being browsed (after the role and the upload-check providers
 * allow it), the upload screen sends the picked local files to the chosen folder, the picker browses the space's
 * folders and returns the chosen one, the upload list shows the space's upload records; the menu's search opens the
 * search screen for the group; a row's long press opens its menu by role, whose items act on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareScreensTest extends AppTestSupport {

    private static final String CMP = "cmp://com.nd.sdp.component.groupshareplug-in/";
    private static final long GID = 5;

    private LocalServer mServer;
    private Space mSpace;
    private Folder mRoot;
    private Folder mDocs;

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // the file server: a folder opened in the picker has no sub-folders
        mServer = new LocalServer(path -> path.contains("/actions/search")
                ? "{\"items\":[{\"id\":9,\"name\":\"notes.txt\",\"is_dir\":0,\"md5\":\"m\",\"dentry_id\":\"0f8fad5b-d9cb-469f-a165-70867728950e\"}]}" : "{}");
        Field baseUrl = GroupShareConfig.class.getDeclaredField("mBaseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(GroupShareConfig.getInstance(), mServer.url().replaceAll("/$", ""));
        mSpace = new Space();
        mRoot = new Folder(0, -1, "root");
        mDocs = new Folder(7, 0, "docs");
        // the rows are the space's plain folders, as the server's list makes them
        mRoot.children = Arrays.asList(
                new GroupShareDir(app(), null, proxy(IDirDbOperator.class), bean(7, 0, "docs"), mSpace, "conv"),
                new GroupShareDir(app(), null, proxy(IDirDbOperator.class), bean(8, 0, "pics"), mSpace, "conv"));
        mSpace.setRoot(mRoot);
        tenants().put(GID, mSpace);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        tenants().clear();
        mServer.close();
        GroupShareConfig.getInstance().logout();
    }

    @Test
    public void groupFilesMenuOpensTheUploadScreensForTheFolderBeingBrowsed() {
        GSCollectionActivity files = openGroupFiles();

        files.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gs_upload_file));
        idle();
        Intent upload = shadowOf(files).getNextStartedActivity();
        assertEquals(GSUploadFileActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(GID, upload.getLongExtra(JumpUtils.GROUP_ID, 0));
        assertEquals(0, upload.getLongExtra("CURRENT_DIR_ID", -1));

        files.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gs_upload_image));
        idle();
        assertEquals(GSUploadImageActivity.class.getName(),
                shadowOf(files).getNextStartedActivity().getComponent().getClassName());

        files.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gs_upload_list));
        assertEquals(GSUploadListActivity.class.getName(),
                shadowOf(files).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUploadCheckProviderCanRefuseTheUpload() {
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new GroupShareProviderBase() {
            @Override
            public List<String> getProviderFilter() {
                return Collections.singletonList("com.nd.social.im.group_share.upload_check.filter");
            }

            @Override
            public String getString(String conf) {
                return conf.contains("\"gid\":" + GID) ? "{\"isAllowUpload\":false,\"unallowTip\":\"closed group\"}" : null;
            }
        });
        GSCollectionActivity files = openGroupFiles();

        files.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gs_upload_file));
        idle();
        assertNull(shadowOf(files).getNextStartedActivity());
        assertEquals("closed group", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadScreenSendsThePickedFilesToTheChosenFolder() throws Exception {
        File picked = localFile("notes.txt");
        ActivityController<GSUploadFileActivity> controller = Robolectric.buildActivity(GSUploadFileActivity.class,
                new Intent(app(), GSUploadFileActivity.class).putExtra(JumpUtils.GROUP_ID, GID)
                        .putExtra("CURRENT_DIR_ID", 0L)).setup();
        GSUploadFileActivity upload = controller.get();
        TextView target = upload.findViewById(R.id.tv_target_dir);
        assertEquals(upload.getString(R.string.cscollection_label_upload_to, upload.getString(R.string.group_share)),
                target.getText().toString());

        // the screen opens the system picker for any file at once
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("*/*", pick.getType());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1, ((ListView) upload.findViewById(R.id.lv_files)).getAdapter().getCount());

        // the folder picker's answer becomes the target
        upload.findViewById(R.id.btn_select_dir).performClick();
        Intent select = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(GSSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(GID, select.getLongExtra(JumpUtils.GROUP_ID, 0));
        shadowOf(upload).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra(BaseSelectActivity.SELECT_DIR_ID, 7L));
        idle();
        assertEquals(upload.getString(R.string.cscollection_label_upload_to, "docs"), target.getText().toString());

        // on mobile data the transfer asks first; on wifi it goes at once
        upload.findViewById(R.id.btn_upload).performClick();
        assertTrue(shadowOf(upload).getNextStartedActivity().getComponent().getClassName().endsWith("InterceptDialogActivity"));
        assertTrue(mDocs.uploaded.isEmpty());
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        upload.findViewById(R.id.btn_upload).performClick();
        idle();
        assertEquals(Collections.singletonList(picked.getPath()), mDocs.uploaded);
        assertTrue(upload.isFinishing());
    }

    @Test
    public void uploadScreenRules() throws Exception {
        // nothing picked: a tip, nothing sent (the root is the target by default)
        GSUploadImageActivity images = Robolectric.buildActivity(GSUploadImageActivity.class,
                new Intent(app(), GSUploadImageActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).setup().get();
        Intent pick = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(images).receiveResult(pick, Activity.RESULT_CANCELED, null);
        images.findViewById(R.id.btn_upload).performClick();
        assertEquals(images.getString(R.string.cscollection_tips_select_upload_file), ShadowToast.getTextOfLatestToast());
        assertTrue(mRoot.uploaded.isEmpty());
        assertFalse(images.isFinishing());

        // a group without a space closes the screen
        tenants().clear();
        assertTrue(Robolectric.buildActivity(GSUploadFileActivity.class,
                new Intent(app(), GSUploadFileActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).create().get().isFinishing());
    }

    @Test
    public void folderPickerBrowsesFoldersAndReturnsTheChosenOne() {
        GSSelectActivity picker = Robolectric.buildActivity(GSSelectActivity.class,
                new Intent(app(), GSSelectActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        Button choose = picker.findViewById(R.id.btn_select_dir);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "root"), choose.getText().toString());

        // ticking a folder makes it the answer, ticking it again falls back to the folder being browsed
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "pics"), choose.getText().toString());
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "root"), choose.getText().toString());
        layout(list);

        // tapping a folder opens it (its sub-folders come from the server); back returns to its parent, back at the root
        // closes the picker
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(mServer.requests.peek().contains("/files?parent_id=7"));
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "docs"), choose.getText().toString());
        assertEquals(android.view.View.VISIBLE, picker.findViewById(R.id.rl_no_data).getVisibility());
        choose.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(7, shadowOf(picker).getResultIntent().getLongExtra(BaseSelectActivity.SELECT_DIR_ID, 0));

        picker.onBackPressed();
        idle();
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "root"), choose.getText().toString());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    /** Offline, a tapped folder is not opened: the picker stays on the folder it shows, and that folder is the answer. */
    @Test
    public void folderPickerStaysOnTheShownFolderWhenOffline() {
        GSSelectActivity picker = Robolectric.buildActivity(GSSelectActivity.class,
                new Intent(app(), GSSelectActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        Button choose = picker.findViewById(R.id.btn_select_dir);
        layout(list);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // ticking a folder and ticking it again falls back to the folder shown, root
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        assertEquals(picker.getString(R.string.cscollection_label_select_dir, "root"), choose.getText().toString());
        choose.performClick();
        assertEquals(0, shadowOf(picker).getResultIntent().getLongExtra(BaseSelectActivity.SELECT_DIR_ID, -1));
    }

    @Test
    public void uploadListShowsTheSpacesUploadRecords() {
        mSpace.uploads = Collections.emptyList();
        GSUploadListActivity records = Robolectric.buildActivity(GSUploadListActivity.class,
                new Intent(app(), GSUploadListActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).setup().get();
        idle();
        assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(records.getString(R.string.cscollection_tips_no_upload_data),
                ((TextView) records.findViewById(R.id.tv_no_data_tips)).getText().toString());

        // a failed load also ends empty, after a tip
        mSpace.uploads = null;
        records = Robolectric.buildActivity(GSUploadListActivity.class,
                new Intent(app(), GSUploadListActivity.class).putExtra(JumpUtils.GROUP_ID, GID)).setup().get();
        idle();
        assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void searchScreenFindsTheGroupsFilesByName() {
        GSCollectionActivity files = openGroupFiles();
        files.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gs_search));
        Intent started = shadowOf(files).getNextStartedActivity();
        assertEquals(GSSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GID, started.getLongExtra(JumpUtils.GROUP_ID, 0));

        // the search field is open in the toolbar; each change of its text searches the space's server
        GSSearchActivity search = Robolectric.buildActivity(GSSearchActivity.class, started).setup().get();
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        field.setQuery("notes", false);
        idle();
        assertTrue(mServer.requests.poll().startsWith("GET /tenants/50/files/actions/search?keyword=notes"));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressMenuTopsTheFolderOnTheServer() {
        mSpace.role = role(RolePermission.MANAGE_FILE.getValue());
        GSCollectionActivity files = openGroupFiles();
        RecyclerView list = files.findViewById(R.id.recyclerView);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();

        // a manager's menu for a folder: rename, move, top, delete
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("docs", menu.getTitleView().getText().toString());
        assertEquals(Arrays.asList(files.getString(R.string.cscollection_rename), files.getString(R.string.cscollection_move),
                files.getString(R.string.cscollection_top), files.getString(R.string.cscollection_delete)),
                Arrays.asList(menu.getItems().toArray()));
        layout(menu.getRecyclerView());
        menu.getRecyclerView().getChildAt(2).performClick();
        idle();
        assertFalse(menu.isShowing());
        assertEquals("PATCH /tenants/50/files/7/actions/top", mServer.requests.poll());
    }

    @Test
    public void longPressMenuRules() {
        // a system folder gets no items, even for a manager: a tip instead of an empty menu
        mSpace.role = role(RolePermission.MANAGE_FILE.getValue());
        GSCollectionActivity files = openGroupFiles();
        RecyclerView list = files.findViewById(R.id.recyclerView);
        layout(list);
        ((CollectionEntityBean) mRoot.children.get(1).getBeanData()).setSystemFileFlag(1);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(files.getString(R.string.group_share_no_permission), ShadowToast.getTextOfLatestToast());

        // no role from the server: no menu, the error is told
        mSpace.role = null;
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("no role", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadCancelledThroughTheDownloadManagerEndsItsStream() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        try (LocalServer cs = new LocalServer(path -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "{}";
        })) {
            CollectionEntityBean notes = bean(9, 0, "notes.txt");
            notes.setDirFlag(0);
            // the file as the space lists it; its address and token come from the content service's stand-in here
            GroupShareFile file = new GroupShareFile(app(), mRoot, notes, mSpace, null, "conv") {
                @Override
                public String getDownloadUrl() {
                    return cs.url() + "download?dentryId=9";
                }

                @Override
                public Observable<TokenInfo> getDownloadAuthInfoObservable() {
                    TokenInfo token = new TokenInfo();
                    token.token = "t";
                    return Observable.just(token);
                }
            };
            TestSubscriber<DownloadProgress> progress = new TestSubscriber<>();
            file.getDownloadObservable(app()).subscribe(progress);
            assertTrue(cs.requests.poll(10, TimeUnit.SECONDS).startsWith("GET /download?dentryId=9"));

            DownloadManager.INSTANCE.cancel(app(), file.getDownloadUrl());
            answer.countDown();
            long end = System.currentTimeMillis() + 10000;
            while (progress.getCompletions() == 0 && System.currentTimeMillis() < end) {
                idle();
            }
            assertEquals(1, progress.getCompletions());
        }
    }

    /** The group files screen as the component's root page opens it. */
    private GSCollectionActivity openGroupFiles() {
        components().goPage(app(), new PageUri(CMP + "groupshare?gid=" + GID + "&page_title=Files"));
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        GSCollectionActivity files = Robolectric.buildActivity(GSCollectionActivity.class, started).setup().get();
        idle();
        return files;
    }

    private static RoleInfo role(String... permissions) {
        return new RoleInfo(2, "member", Arrays.asList(permissions));
    }

    private static void layout(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static File localFile(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(GroupShareScreensTest.class.getClassLoader(), new Class[]{type},
                (p, method, args) -> {
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == long.class) return 0L;
                    if (r == int.class) return 0;
                    return null;
                });
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, ITenant> tenants() throws Exception {
        Field f = GroupShareSDK.class.getDeclaredField("mapTenant");
        f.setAccessible(true);
        return (Map<Long, ITenant>) f.get(GroupShareSDK.getInstance());
    }

    /** A group's space whose folders and upload records are held here instead of the server and database. */
    private class Space extends GSTenant {
        final Map<Long, ICSEntity> entities = new HashMap<>();
        List<IUploadFile> uploads = Collections.emptyList();
        RoleInfo role;

        Space() {
            super(app(), proxy(ITenantDbService.class), proxy(ITransmitDbService.class), proxy(IEntityDbService.class),
                    GID, "conv", 0);
            TenantInfoEntity info = new TenantInfoEntity();
            info.setBizID(GID);
            info.setTenantID(50);
            mInfo = info;
        }

        void setRoot(CSBaseDir root) {
            mRootDir = root;
        }

        @Override
        public Observable<ICSEntity> getEntityObservable(long id) {
            ICSEntity entity = id == 0 ? mRootDir : entities.get(id);
            return entity == null ? Observable.error(new Exception("not found")) : Observable.just(entity);
        }

        @Override
        public Observable<RoleInfo> getPermission() {
            return role == null ? Observable.error(new Exception("no role")) : Observable.just(role);
        }

        @Override
        public IUploadFileList getUploadFileList() {
            return (IUploadFileList) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IUploadFileList.class},
                    (p, method, args) -> "getAllUploadFile".equals(method.getName())
                            ? (uploads == null ? Observable.error(new Exception("db")) : Observable.just(uploads)) : null);
        }
    }

    /** A folder of the space: lists its children, records what is uploaded into it. */
    private class Folder extends GroupShareDir {
        List<ICSEntity> children;
        final List<String> uploaded = new ArrayList<>();

        Folder(long id, long parentId, String name) {
            super(app(), null, proxy(IDirDbOperator.class), bean(id, parentId, name), mSpace, "conv");
            mSpace.entities.put(id, this);
        }

        @Override
        public Observable<EntitiesResponse> getMore(Context context, IFileGetter getter) {
            return children == null ? Observable.error(new Exception("offline"))
                    : Observable.just(new EntitiesResponse(true, null, children));
        }

        @Override
        public Observable<Boolean> uploadFile(List<String> paths) {
            uploaded.addAll(paths);
            return Observable.just(true);
        }
    }

    private static CollectionEntityBean bean(long id, long parentId, String name) {
        CollectionEntityBean bean = new CollectionEntityBean();
        bean.setEnityID(id);
        bean.setParentID(parentId);
        bean.setName(name);
        bean.setDirFlag(1);
        return bean;
    }
}
