package com.nd.hy.android.content.lib.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.ContentPlayerFragment;
import com.nd.hy.android.content.lib.player.view.transfer.LiveTransferActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.ViewMode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content library player (edu-studycontent). The app's config does not list it: other screens reach it through
 * its cmp page (contentDetail) and its apply-success event, so it is created here as the container would create it,
 * with the library services (library_host, library_business_host of its service settings) on a server of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLibPlayerComponentTest extends AppTestSupport {

    private static final String ID = SdpConfigUtil.COMPONENT_ID;
    /** The player keeps its first hosts for the process, so one server serves every test. */
    private static LocalServer sServer;

    private final List<String> mSeen = new ArrayList<>();
    private ContentLibPlayerComponent mComponent;

    @Before
    public void createTheComponent() throws Exception {
        if (sServer == null) {
            sServer = new LocalServer(target -> target.contains("/resources/r2?")
                    ? "{\"language\":\"zh-CN\",\"global_title\":{\"zh-CN\":\"Morning talk\"},\"resource_type_code\":\"assets_audio\","
                    + "\"custom_properties\":{\"size\":1024,\"format\":\"mp3\"},\"ti_items\":[{\"ti_format\":\"mp3\",\"ti_storage\":\"http://127.0.0.1:9/t.mp3\"}]}"
                    : target.contains("/v1/libraries/")
                    ? "{\"language\":\"zh-CN\",\"global_title\":{\"zh-CN\":\"Safety handbook\"},"
                    + "\"resource_type_code\":\"assets_document\",\"update_time\":\"2026-12-01T10:00:00.000+0800\","
                    + "\"custom_properties\":{\"size\":2048},\"ti_items\":[{\"ti_format\":\"pdf\",\"ti_storage\":\"http://127.0.0.1:9/h.pdf\"}]}"
                    : "");
        }
        String host = sServer.url().substring(0, sServer.url().length() - 1);
        Map<String, Object> settings = new HashMap<>();
        settings.put("library_host", host);
        settings.put("library_business_host", host);
        settings.put("cs_host", host);
        serviceSettings().put(ID, settings);
        sServer.requests.clear();
        mComponent = new ContentLibPlayerComponent();
        mComponent.setId(ID);
        mComponent.setContext(app());
        mComponent.setPropertySource(new ConfigBean(ID, new HashMap<String, Object>()));
        mComponent.onInit();
        mComponent.afterInit();
    }

    private void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            idle();
            Thread.yield();
            // waits for the library service's answer (the HTTP client runs on its own thread)
            String request = sServer.requests.poll(100, TimeUnit.MILLISECONDS);
            if (request != null) {
                mSeen.add(request);
            }
        }
        sServer.requests.drainTo(mSeen);
        assertTrue(mSeen.toString(), done.getAsBoolean());
    }

    @Test
    public void theDetailPageLoadsTheResourceAndShowsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/contentDetail?resource_id=r1&container_id=lib1"));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ContentPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("RESOURCE_ID"));

        ContentPlayerActivity player = Robolectric.buildActivity(ContentPlayerActivity.class, started).setup().get();
        idleUntil(() -> player.findViewById(R.id.tv_res_type) != null
                && ((TextView) player.findViewById(R.id.tv_header_center)).getText().length() > 0);

        assertTrue(mSeen.toString(), mSeen.get(0).startsWith("GET /v1/libraries/lib1/resources/r1?include=TI%2CCP%2CTAG%2CST"));
        assertEquals("Safety handbook", ((TextView) player.findViewById(R.id.tv_header_center)).getText().toString());
        assertEquals("2.00KB", ((TextView) player.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_player_start).getVisibility());
    }

    @Test
    public void anAudioWithAFormatButNoThumbnailsShowsTheFormatAndItsPlayButton() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/contentDetail?resource_id=r2&container_id=lib1"));
        ContentPlayerActivity player = Robolectric.buildActivity(ContentPlayerActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        idleUntil(() -> player.findViewById(R.id.tv_res_type) != null
                && ((TextView) player.findViewById(R.id.tv_header_center)).getText().length() > 0);
        assertEquals("Morning talk", ((TextView) player.findViewById(R.id.tv_header_center)).getText().toString());
        assertEquals("mp3", ((TextView) player.findViewById(R.id.tv_res_format)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_res_format).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_player_start).getVisibility());
    }

    @Test
    public void aDocumentsReaderGoesFullScreenAndBackAndSetsItsViewMode() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/contentDetail?resource_id=r1&container_id=lib1"));
        ContentPlayerActivity player = Robolectric.buildActivity(ContentPlayerActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        idleUntil(() -> player.findViewById(R.id.tv_res_type) != null
                && ((TextView) player.findViewById(R.id.tv_header_center)).getText().length() > 0);
        // on wifi, the start button opens the document in the reader under the header
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        player.findViewById(R.id.iv_player_start).performClick();
        idle();
        View reader = player.findViewById(R.id.fl_player_container);
        View header = player.findViewById(R.id.simpler_header);
        View rotate = reader.findViewById(R.id.btn_rotate);
        assertTrue(rotate.isShown() && header.isShown());
        int height = reader.getHeight();

        // its full-screen button: the reader fills the page, the header goes
        rotate.performClick();
        idle();
        View page = player.findViewById(android.R.id.content);
        assertEquals(View.GONE, header.getVisibility());
        assertTrue(reader.getHeight() + " in " + page.getHeight(), reader.getHeight() == page.getHeight() && reader.getWidth() == page.getWidth());
        // again: the reader is back under the header, upright
        rotate.performClick();
        idle();
        assertTrue(header.isShown());
        assertEquals(height, reader.getHeight());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // its view mode buttons: the pages one under the other, or one at a time
        ReaderPlayer document = readerOf(player);
        reader.findViewById(R.id.btn_vertical).performClick();
        assertEquals(ViewMode.MULTI_PAGE, document.getViewMode());
        reader.findViewById(R.id.btn_horizontal).performClick();
        assertEquals(ViewMode.SINGLE_PAGE, document.getViewMode());
    }

    /** The reader the player page shows its document in. */
    private static ReaderPlayer readerOf(ContentPlayerActivity player) throws Exception {
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContentPlayerFragment) {
                Field field = ContentPlayerFragment.class.getDeclaredField("mReaderPlayer");
                field.setAccessible(true);
                return (ReaderPlayer) field.get(fragment);
            }
        }
        throw new AssertionError("no player fragment");
    }

    @Test
    public void anAppliedLiveOpensTheTransferPageWhichSendsTheApply() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable data = new MapScriptable();
        data.put("aid", 7L);
        data.put("bid", "b1");
        AppFactory.instance().triggerEventSync(caller, ContentLibPlayerComponent.BROADCAST_APPLY_SUCCESS, data);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LiveTransferActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("liv_aid"));

        Robolectric.buildActivity(LiveTransferActivity.class, started).setup();
        idleUntil(() -> mSeen.contains("PUT /v1/resources/b1/applies"));
    }

    @Test
    public void anAppliedLiveWithAnIntIdStillOpensTheTransferPageWithItsBid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable data = new MapScriptable();
        data.put("aid", 7);
        data.put("bid", "b1");
        AppFactory.instance().triggerEventSync(caller, ContentLibPlayerComponent.BROADCAST_APPLY_SUCCESS, data);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals("7", started.getStringExtra("liv_aid"));
        assertEquals("b1", started.getStringExtra("liv_bid"));
    }

    @Test
    public void aLiveWithoutIdIsNotAppliedForAndUnknownPagesOpenNothing() throws Exception {
        Intent intent = new Intent(app(), LiveTransferActivity.class).putExtra("liv_aid", "7").putExtra("liv_bid", "0");
        LiveTransferActivity transfer = Robolectric.buildActivity(LiveTransferActivity.class, intent).setup().get();
        idle();
        assertTrue(transfer.isFinishing());
        assertTrue(sServer.requests.isEmpty());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/other"));
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertNull(mComponent.getPage(caller, new PageUri("cmp://" + ID + "/contentDetail")));
    }

    @Test
    public void theTestPageAsksForTheIdsAndOpensThePlayer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        mComponent.goPage(caller, new PageUri("cmp://" + ID + "/test"));
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        idle();
        // its two fields say what they take; its buttons say what they open
        TextView resource = page.findViewById(R.id.et_resource_id);
        TextView library = page.findViewById(R.id.et_library_content_id);
        assertEquals(app().getString(R.string.el_content_lib_test_library_id), library.getHint().toString());
        assertEquals(app().getString(R.string.el_content_lib_test_open_player), ((TextView) page.findViewById(R.id.bt_player)).getText().toString());
        assertEquals(app().getString(R.string.el_content_lib_test_open_live), ((TextView) page.findViewById(R.id.bt_live_loading)).getText().toString());
        resource.setText("r1");
        library.setText("lib1");
        page.findViewById(R.id.bt_player).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(ContentPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("r1", player.getStringExtra("RESOURCE_ID"));
    }
}
