package com.nd.sdp.android.rnnews.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.rnnews.provider.NetSearchProvider;
import com.nd.sdp.android.rnnews.service.NotificationJumpService;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news component ("com.nd.sdp.component.rnnews") as the container creates it at the app's start: news pushes
 * become notifications and bump the unread badge, a notification opens its news item, the last-sync timestamp is
 * served, a downloaded attachment is opened, and news is a source of the global search.
 */
@RunWith(RobolectricTestRunner.class)
public class RNNewsComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.rnnews";
    private static final String PUSH = "{\"push_source_info\":{\"content\":{\"id\":\"n-7\",\"title\":\"Sports day\","
            + "\"summary\":\"On Friday\",\"publish_time\":1700000000000,\"categories\":[\"c-3\"]}}}";

    @Test
    public void aNewsPushShowsAnAlertAndBumpsUnread() {
        assertTrue(components().getComponent(ID) instanceof RNNewsComponent);
        RNNewsComponent.setUnReadCount(0);
        MapScriptable push = new MapScriptable();
        push.put("content", PUSH);

        AppFactory.instance().triggerEventSync(app(), "rnnews_push_notification", push);
        idle();

        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sports day", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("c-3", RNNewsComponent.getLastUnReadCategoryId());
    }

    @Test
    public void theNotificationOpensItsNewsItemAndClearsUnread() {
        MapScriptable push = new MapScriptable();
        push.put("content", PUSH);
        AppFactory.instance().triggerEventSync(app(), "rnnews_push_notification", push);
        idle();
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationJumpService.class.getName(), tapped.getComponent().getClassName());
        assertEquals(RNNewsComponent.createDetailActivityUrl("n-7", ""), tapped.getStringExtra(RNNewsComponent.JUMP_URL));

        Robolectric.buildIntentService(NotificationJumpService.class, tapped).create().handleIntent();

        assertEquals("", RNNewsComponent.getLastUnReadCategoryId());
    }

    @Test
    public void theLastSyncTimestampIsServedWithItsDefault() {
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app(), "news_get_max_data", new MapScriptable());
        // nothing synced yet: the first timestamp the news service knows
        assertEquals("31507200", answers[0].get("max_data"));
    }

    @Test
    public void aDownloadedAttachmentIsOpenedFromTheAppsCache() throws Exception {
        File download = new File(app().getFilesDir(), "plan.pdf");
        Files.write(download.toPath(), new byte[]{1, 2, 3});
        MapScriptable info = new MapScriptable();
        info.put("path", download.getPath());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");

        AppFactory.instance().triggerEventSync(app(), "rnnews_open_file", info);

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(app().getCacheDir(), "plan.pdf").exists());
        assertFalse(download.exists());
    }

    @Test
    public void newsIsASourceOfTheGlobalSearch() {
        assertEquals(NetSearchProvider.class, SearchManager.INSTANCE.getSearchProviderMap().get(NewsConfig.COMPONENT_ID_SEARCH));
    }
}
