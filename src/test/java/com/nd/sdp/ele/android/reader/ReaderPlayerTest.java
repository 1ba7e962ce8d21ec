package com.nd.sdp.ele.android.reader;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.exception.NullContainerFoundException;
import com.nd.sdp.ele.android.reader.core.exception.NullPointerAppDelegateException;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The e-learning reader the course and study players open documents in: a player started in its page's container
 * loads a document through its content provider, its plugins hear the loading through the player's notification
 * service, and a page change goes through the plugins, which may stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPlayerTest extends AppTestSupport {

    private static final int CONTAINER = 0x7f0f0011;

    @Test
    public void aDocumentReachesThePluginsAndPageChangesCanBeStopped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        final ReaderPlayer player = new ReaderPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(activity))
                .setContainerId(CONTAINER)
                .build();
        final Document document = new Document("Unit 1");
        document.setDocType(Document.Type.IMAGE);
        final PageRender render = new PageRender();
        final List<TestPlugin> plugins = new ArrayList<>();
        player.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {
            @Override
            public void onApplicationStart(ReaderPlayer app) {
                // the plugins of the player's configuration: one test plugin that hears the reader's events
                PluginApplication<ReaderPlayer> application = new PluginApplication<ReaderPlayer>(app, null) {
                    private final PluginManager mManager = new PluginManager(getPluginContext(),
                            Arrays.asList(entry()));

                    @Override
                    public PluginManager getPluginManager() {
                        return mManager;
                    }
                };
                PluginServices.getInstance().register(app.getAppId(), application);
                plugins.add((TestPlugin) application.getPluginManager().getPlugin("@+id/test"));
                app.open(new ContentProvider() {
                    @Override
                    public void load(OnDocLoadingListener listener) {
                        listener.onDocLoadingStart();
                        listener.onDocLoading(50);
                        listener.onDocLoadingComplete(document);
                    }
                });
            }

            @Override
            public void onApplicationStop(ReaderPlayer app) {
            }
        });

        player.start();
        // (the player starts its plugins on the main thread's next turn)
        idle();
        TestPlugin plugin = plugins.get(0);
        assertEquals(Arrays.asList("start", "loading 50", "complete Unit 1"), plugin.events);
        assertSame(document, player.getDocument());
        assertSame(player, plugin.getReaderPlayer());

        // no render yet: page 0 of 0
        assertEquals(0, player.getCurrentPageNumber());
        player.setRender(render);
        plugin.stopPageChanges = true;
        assertFalse(plugin.gotoPageNumber(3));
        assertEquals(1, player.getCurrentPageNumber());
        plugin.stopPageChanges = false;
        assertTrue(plugin.gotoPageNumber(3));
        assertEquals(3, player.getCurrentPageNumber());
        assertEquals("before 1>3", plugin.events.get(plugin.events.size() - 1));
        plugin.setScale(ScaleMode.SCALE_ASPECT_FILL);
        assertEquals(ScaleMode.SCALE_ASPECT_FILL, render.scaleMode);

        player.stop();
    }

    @Test
    public void aPlayerNeedsItsContainerAndDelegate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            new ReaderPlayer.Builder().setAppDelegate(new ActivityDelegate(activity)).build();
            fail("no container");
        } catch (NullContainerFoundException expected) {
        }
        try {
            new ReaderPlayer.Builder().setContainerId(CONTAINER).build();
            fail("no delegate");
        } catch (NullPointerAppDelegateException expected) {
        }
    }

    private static PluginEntry entry() {
        PluginEntry entry = new PluginEntry();
        entry.id = "@+id/test";
        entry.plugin = TestPlugin.class.getName();
        entry.enable = true;
        return entry;
    }

    public static class TestPlugin extends ReaderPlugin {
        final List<String> events = new ArrayList<>();
        boolean stopPageChanges;

        public TestPlugin(PluginContext context, PluginEntry entry) {
            super(context, entry);
        }

        @Override
        public void onDocLoadingStart() {
            events.add("start");
        }

        @Override
        public void onDocLoading(int progress) {
            events.add("loading " + progress);
        }

        @Override
        public void onDocLoadingComplete(Document document) {
            events.add("complete " + document.getTitle());
        }

        @Override
        public boolean onBeforePageChanged(int currentPageNumber, int newPageNumber) {
            events.add("before " + currentPageNumber + ">" + newPageNumber);
            return stopPageChanges;
        }
    }

    static class PageRender implements IRender {
        int page = 1;
        ScaleMode scaleMode;

        @Override
        public void gotoPage(int pageNumber) {
            page = pageNumber;
        }

        @Override
        public int getPageCount() {
            return 5;
        }

        @Override
        public int getPageNumber() {
            return page;
        }

        @Override
        public void setScale(float scale) {
        }

        @Override
        public void setScale(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
        }
    }
}
