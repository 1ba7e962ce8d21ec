package com.nd.sdp.android.photosbridge;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.TakePhotoBridgeActivity;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.SelectableAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.sdp.smartcan.appfactoryjssdk.js.PhotoPickerModule;
import com.nd.sdp.android.apf.permission.ApfPermissionComponentTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.IJsModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photos bridge component ("com.nd.sdp.component.imagepicker") as the container creates it at the app's
 * start: it gives web pages the photo module, which saves an image to the photo album and fetches the photos of
 * a period from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosbridgeComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.imagepicker";
    /** A 1x1 PNG. */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void webPagesSaveAnImageToThePhotoAlbum() throws Exception {
        PhotoPickerModule module = module();
        Result result = new Result(Robolectric.buildActivity(Activity.class).setup().get());
        module.saveImageToPhotosAlbum(result, new JSONObject().put("data", PNG));
        ApfPermissionComponentTest.drainExecutor();

        assertEquals("", result.results.poll(5, TimeUnit.SECONDS));
        ContentValues row = shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM/NdWebImages"));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void webPagesFetchThePhotosOfAPeriodFromTheGallery() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        PhotoPickerModule module = module();
        Result result = new Result(app());
        module.getPeriodPhotos(result, new JSONObject().put("fromTime", 1000000L).put("toTime", 3000000L));

        Object answer = result.results.poll(5, TimeUnit.SECONDS);
        assertTrue(String.valueOf(answer), answer instanceof JSONObject);
        // the photos taken in the period, newest first; the one taken after it is left out
        assertEquals(2, ((JSONObject) answer).getJSONArray("file").length());
        assertEquals(0, ((JSONObject) answer).getJSONArray("data").length());
    }

    @Test
    public void aSaveWithoutAnImageOrAPeriodTheWrongWayRoundFails() throws Exception {
        PhotoPickerModule module = module();
        Result save = new Result(app());
        module.saveImageToPhotosAlbum(save, new JSONObject().put("url", " "));
        assertTrue(String.valueOf(save.failures.peek()), save.failures.poll(5, TimeUnit.SECONDS) != null);

        Result period = new Result(app());
        module.getPeriodPhotos(period, new JSONObject().put("fromTime", 5000L).put("toTime", 5999L));
        assertEquals("make sure toTime Is bigger than fromTime !", period.failures.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void theAppraisalPagesPickerShowsTheGallerysPhotosUnderItsTitleWithThePreviewBar() throws Exception {
        File dir = Files.createTempDirectory("DCIM").toFile();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(dir, name);
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            Album.photos.add(photo);
        }
        Robolectric.setupContentProvider(Album.class, "media");
        // the picker as the appraisal page's MediaPickerUtils starts it: version 2, images only
        PickerConfig config = new PickerConfig.Builder().setPhotoPickerVersion(PickerConfig.PHOTO_VERSION_V2)
                .setMaxCount(9).setVideo(false).build();
        Intent intent = new Intent(app(), PhotoPickerActivity.class).putExtra(PhotoPickerActivity.EXTRA_KEY_CONFIG, config);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();

        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        for (long end = System.currentTimeMillis() + 5000; grid.getChildCount() < 3 && System.currentTimeMillis() < end; ) {
            idleFor(100);
        }
        // the camera cell, then the gallery's two photos
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getHeight() > 0);
        assertEquals(app().getString(R.string.picker_all_image), ((TextView) picker.findViewById(R.id.tvTitle)).getText().toString());
        TextView preview = picker.findViewById(R.id.preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        int[] gridAt = new int[2];
        int[] previewAt = new int[2];
        grid.getLocationInWindow(gridAt);
        preview.getLocationInWindow(previewAt);
        // the bottom bar lies under the grid, not over it
        assertTrue(preview.getHeight() > 0 && previewAt[1] >= gridAt[1] + grid.getHeight());
    }

    @Test
    public void aFolderChosenInThePickerShowsOnlyItsOwnPhotos() throws Exception {
        // a folder, and beside it in its parent a photo whose name starts with the folder's
        File parent = Files.createTempDirectory("Pictures").toFile();
        File folder = new File(parent, "Screenshots");
        assertTrue(folder.mkdir());
        for (File photo : new File[]{new File(folder, "a.jpg"), new File(parent, "Screenshots_b.jpg")}) {
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            Folders.photos.add(photo);
        }
        Robolectric.setupContentProvider(Folders.class, "media");
        PickerConfig config = new PickerConfig.Builder().setPhotoPickerVersion(PickerConfig.PHOTO_VERSION_V2)
                .setMaxCount(9).setVideo(false).build();
        Intent intent = new Intent(app(), PhotoPickerActivity.class).putExtra(PhotoPickerActivity.EXTRA_KEY_CONFIG, config);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();

        // the folder list: all photos, then the two folders
        ListView folders = picker.findViewById(R.id.directory_list);
        for (long end = System.currentTimeMillis() + 5000; folders.getCount() < 3 && System.currentTimeMillis() < end; ) {
            idleFor(100);
        }
        int position = -1;
        for (int i = 0; i < folders.getCount(); i++) {
            if (folder.getPath().equals(((PhotoDirectory) folders.getItemAtPosition(i)).getDirPath())) {
                position = i;
            }
        }
        assertTrue("the folder is not listed", position >= 0);
        folders.performItemClick(null, position, position);

        SelectableAdapter<?> grid = (SelectableAdapter<?>) ((RecyclerView) picker.findViewById(R.id.rv_photos)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            idleFor(100);
            shown.clear();
            for (Photo photo : grid.getCurrentPhotos()) {
                shown.add(new File(photo.getPath()).getName());
            }
            if (shown.equals(Collections.singletonList("a.jpg"))) {
                break;
            }
        }
        assertEquals(Collections.singletonList("a.jpg"), shown);
    }

    /** A gallery that answers a folder's query by the start of its photos' paths, as SQL's like does. */
    public static class Folders extends Gallery {
        static final List<File> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.size(); i++) {
                File photo = photos.get(i);
                if (args == null || photo.getPath().startsWith(args[0].replace("%", ""))) {
                    cursor.newRow().add("_id", i + 1).add("_data", photo.getPath()).add("parent", photo.getParent().hashCode() & 0x7fffffff)
                            .add("date_added", 1000 + i).add("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                }
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return limit != null && !limit.endsWith(" offset 0") ? new MatrixCursor(projection) : super.query(uri, projection, queryArgs, signal);
        }
    }

    /** The camera page a web page's "take" opens: recreated while the camera app is in front, it still returns the photo. */
    @Test
    public void aPhotoTakenWhileTheCameraBridgeWasRecreatedComesBackWithItsPath() {
        ActivityController<TakePhotoBridgeActivity> bridge = Robolectric.buildActivity(TakePhotoBridgeActivity.class).setup();
        Intent camera = shadowOf(bridge.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        bridge.recreate();
        assertNull("the camera is opened a second time", shadowOf(bridge.get()).getNextStartedActivityForResult());
        shadowOf(bridge.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        for (long end = System.currentTimeMillis() + 5000; !bridge.get().isFinishing() && System.currentTimeMillis() < end; ) {
            idleFor(100);
        }
        Intent result = shadowOf(bridge.get()).getResultIntent();
        assertNotNull(result);
        assertFalse(result.getStringExtra("takePhotoPath").isEmpty());
    }

    /** The gallery the picker lists: the photos' files, images only. */
    public static class Album extends Gallery {
        static final List<File> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; selection != null && selection.contains("media_type=1") && i < photos.size(); i++) {
                cursor.newRow().add("_id", i + 1).add("_data", photos.get(i).getPath()).add("parent", 7)
                        .add("date_added", 1000 + i).add("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            // the picker pages through the gallery: the pages after the first are empty
            String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return limit != null && !limit.endsWith(" offset 0") ? new MatrixCursor(projection) : super.query(uri, projection, queryArgs, signal);
        }
    }

    /** The photo module the component gave the JS bridge at its start. */
    private static PhotoPickerModule module() throws Exception {
        assertTrue(components().getComponent(ID) instanceof PhotosbridgeComponent);
        // the module is injected by afterInitByAsyn, on the config's task pool
        awaitAsyncInits();
        idle();
        for (IJsModule module : JsBridgeManager.getInstance().getJsBridge()) {
            if (module instanceof PhotoPickerModule) {
                return (PhotoPickerModule) module;
            }
        }
        throw new AssertionError("no photo module on the JS bridge");
    }

    /** The gallery: three photos, taken at 1500 s, 2500 s and 4000 s. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/c.jpg", 4000, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/b.jpg", 2500, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg", 1500, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The JS side of a call: what the module answers. */
    private static class Result implements INativeContext {
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        final BlockingQueue<String> failures = new LinkedBlockingQueue<>();
        private final Context context;

        Result(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void putContextObject(String key, Object value) {
        }

        @Override
        public void putContextObjectMap(Map<String, Object> map) {
        }

        @Override
        public Object getValue(String key) {
            return null;
        }

        @Override
        public void success(String result) {
            results.add(result);
        }

        @Override
        public void success(JSONObject result) {
            results.add(result);
        }

        @Override
        public void fail(String result) {
            failures.add(result);
        }

        @Override
        public void fail(JSONObject result) {
            failures.add(result.toString());
        }

        @Override
        public void notify(String result) {
        }

        @Override
        public void notify(JSONObject result) {
        }

        @Override
        public void callListener(String arg) {
        }

        @Override
        public void callListener(JSONObject args) {
        }

        @Override
        public IActivityProxy getActivity() {
            return null;
        }

        @Override
        public IContainerProxy getContainer() {
            return null;
        }
    }

    @Test
    public void aDataImageThatIsNotBase64FailsInsteadOfLeavingThePageWaiting() throws Exception {
        PhotoPickerModule module = module();
        Result result = new Result(Robolectric.buildActivity(Activity.class).setup().get());
        module.saveImageToPhotosAlbum(result,
                new JSONObject().put("data", "data:image/svg+xml,<svg xmlns='http://www.w3.org/2000/svg'/>"));
        ApfPermissionComponentTest.drainExecutor();

        assertNotNull(result.failures.poll(5, TimeUnit.SECONDS));
        assertTrue(result.results.isEmpty());
    }
}
