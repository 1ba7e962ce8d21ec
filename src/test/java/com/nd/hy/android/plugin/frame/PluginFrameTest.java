package com.nd.hy.android.plugin.frame;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.hy.android.plugin.frame.core.delegate.DialogPluginTransaction;
import com.nd.hy.android.plugin.frame.core.delegate.PluginTransaction;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plugin frame the reader and video players run on: a plugin application starts from its plugin configuration,
 * registers itself for its plugin fragments, builds only the enabled plugins it can load, tells them of mode changes
 * and shows a plugin's view in its own container: the view made before the plugin is created, in every fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginFrameTest {

    private static final int CONTAINER = 0x7f0f0001;

    private FragmentActivity mActivity;
    private TestApp mApp;
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void anActivityHoldsThePlayerContainer() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(mActivity);
        container.setId(CONTAINER);
        mActivity.setContentView(container);
        mApp = new TestApp(mActivity);
    }

    @Test
    public void anApplicationStartsRegistersAndStops() {
        PluginApplication<TestApp> application = new PluginApplication<>(mApp, "no_such_configuration.xml");
        application.setOnApplicationListener(new PluginApplication.OnApplicationListener<TestApp>() {
            @Override
            public void onApplicationStart(TestApp app) {
                mEvents.add("start " + app.getAppId());
            }

            @Override
            public void onApplicationStop(TestApp app) {
                mEvents.add("stop " + app.getAppId());
            }
        });
        assertNull(application.getPluginManager());

        application.start(CONTAINER);
        // a missing configuration gives an application without plugins
        assertTrue(application.isIsReady());
        assertTrue(application.getPluginManager().getPluginList().isEmpty());
        assertSame(application, PluginServices.getInstance().getPluginApplication("app1"));
        assertSame(mApp, application.getPluginContext().get());

        application.stop();
        application.stop();
        assertFalse(application.isIsReady());
        assertNull(PluginServices.getInstance().getPluginApplication("app1"));
        assertEquals(Arrays.asList("start app1", "stop app1"), mEvents);
    }

    @Test
    public void onlyEnabledLoadablePluginsAreBuiltAndHearModeChanges() {
        PluginApplication<TestApp> application = new PluginApplication<>(mApp, null);
        PluginContext<TestApp> context = application.getPluginContext();
        PluginManager manager = new PluginManager(context, Arrays.asList(
                entry("@+id/bar", TestPlugin.class.getName(), true),
                entry("@+id/off", TestPlugin.class.getName(), false),
                entry("@+id/gone", "com.example.NoSuchPlugin", true)));

        assertEquals(1, manager.getPluginList().size());
        TestPlugin bar = (TestPlugin) manager.getPlugin("@+id/bar");
        assertSame(context, bar.getPluginContext());
        assertNull(manager.getPlugin("@+id/off"));

        manager.notifyModeChanged(Mode.FULL_SCREEN);
        assertEquals(Arrays.asList("mode FULL_SCREEN"), bar.events);
    }

    @Test
    public void aShownPluginGetsItsViewInItsContainer() {
        PluginEntry entry = entry("@+id/bar", TestPlugin.class.getName(), true);
        entry.layout = 0x7f0f0002;
        FrameLayout frame = new FrameLayout(mActivity);
        frame.setId(entry.layout);
        ((FrameLayout) mActivity.findViewById(CONTAINER)).addView(frame);
        // the application the plugin fragments look their plugin up in, with the test plugin in its manager
        PluginApplication<TestApp> application = new PluginApplication<TestApp>(mApp, null) {
            private final PluginManager mManager = new PluginManager(getPluginContext(), Arrays.asList(entry));

            @Override
            public PluginManager getPluginManager() {
                return mManager;
            }
        };
        PluginServices.getInstance().register(mApp.getAppId(), application);
        TestPlugin plugin = (TestPlugin) application.getPluginManager().getPlugin("@+id/bar");
        plugin.setTransaction(new PluginTransaction(mActivity.getSupportFragmentManager(), entry.layout));

        plugin.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plugin.isVisible());
        assertEquals(Arrays.asList("attach", "bind", "load"), plugin.events);
        assertEquals(1, frame.getChildCount());

        plugin.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(plugin.isVisible());
        PluginServices.getInstance().unregister(mApp.getAppId());
    }

    @Test
    public void aPluginLooksUpInOnCreatedTheViewItsFragmentsShow() {
        PluginEntry entry = entry("@+id/bar", TestPlugin.class.getName(), true);
        entry.layout = 0x7f0f0003;
        entry.view = android.R.layout.simple_list_item_1;
        FrameLayout frame = new FrameLayout(mActivity);
        frame.setId(entry.layout);
        ((FrameLayout) mActivity.findViewById(CONTAINER)).addView(frame);
        PluginApplication<TestApp> application = new PluginApplication<TestApp>(mApp, null) {
            private final PluginManager mManager = new PluginManager(getPluginContext(), Arrays.asList(entry));

            @Override
            public PluginManager getPluginManager() {
                return mManager;
            }
        };
        PluginServices.getInstance().register(mApp.getAppId(), application);
        TestPlugin plugin = (TestPlugin) application.getPluginManager().getPlugin("@+id/bar");
        plugin.setTransaction(new PluginTransaction(mActivity.getSupportFragmentManager(), entry.layout));

        // as the application's start does: the view is made and bound, then the plugin is created
        plugin.createView(LayoutInflater.from(mActivity));
        plugin.onCreated();
        View text = plugin.bound.findViewById(android.R.id.text1);
        assertEquals(Arrays.asList("bind"), plugin.events);

        plugin.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(plugin.getPluginView(), ((FrameLayout) frame.getChildAt(0)).getChildAt(0));
        // a fragment made anew shows the same view, so what onCreated looked up stays on screen
        plugin.show(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        assertSame(text, frame.findViewById(android.R.id.text1));
        assertTrue(text.isAttachedToWindow());
        assertEquals(Arrays.asList("bind", "attach", "bind", "load", "attach", "bind", "load"), plugin.events);
        PluginServices.getInstance().unregister(mApp.getAppId());
    }

    @Test
    public void aDialogPluginHiddenWhileItIsStillBeingShownEndsHidden() {
        PluginEntry entry = entry("@+id/dialog", TestPlugin.class.getName(), true);
        entry.layout = 0x7f0f0004;
        FrameLayout frame = new FrameLayout(mActivity);
        frame.setId(entry.layout);
        ((FrameLayout) mActivity.findViewById(CONTAINER)).addView(frame);
        PluginApplication<TestApp> application = new PluginApplication<TestApp>(mApp, null) {
            private final PluginManager mManager = new PluginManager(getPluginContext(), Arrays.asList(entry));

            @Override
            public PluginManager getPluginManager() {
                return mManager;
            }
        };
        PluginServices.getInstance().register(mApp.getAppId(), application);
        TestPlugin plugin = (TestPlugin) application.getPluginManager().getPlugin("@+id/dialog");
        plugin.setTransaction(new DialogPluginTransaction(mActivity.getSupportFragmentManager(), entry.layout));

        // closed before its fragment is on screen: the hide waits for the show and then runs (it was dropped)
        plugin.show();
        plugin.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(plugin.isVisible());
        PluginServices.getInstance().unregister(mApp.getAppId());
    }

    private static PluginEntry entry(String id, String className, boolean enable) {
        PluginEntry entry = new PluginEntry();
        entry.id = id;
        entry.plugin = className;
        entry.enable = enable;
        return entry;
    }

    public static class TestPlugin extends Plugin {
        final List<String> events = new ArrayList<>();
        View bound;

        public TestPlugin(PluginContext context, PluginEntry entry) {
            super(context, entry);
        }

        @Override
        public void onAttach() {
            events.add("attach");
        }

        @Override
        public void onBindView(View view) {
            bound = view;
            events.add("bind");
        }

        @Override
        public void onLoad() {
            events.add("load");
        }

        @Override
        public void onModeChanged(Mode mode) {
            events.add("mode " + mode);
        }
    }

    static class TestApp extends IPluginApplication {
        private final FragmentActivity mActivity;
        private boolean mFullScreen;

        TestApp(FragmentActivity activity) {
            mActivity = activity;
        }

        @Override
        public String getAppId() {
            return "app1";
        }

        @Override
        public Context getContext() {
            return mActivity;
        }

        @Override
        public FragmentManager getFragmentManager() {
            return mActivity.getSupportFragmentManager();
        }

        @Override
        public PluginManager getPluginManager() {
            return null;
        }

        @Override
        public void setFullScreen(boolean isFullScreen) {
            mFullScreen = isFullScreen;
        }

        @Override
        public boolean isFullScreen() {
            return mFullScreen;
        }

        @Override
        public void finish() {
            mActivity.finish();
        }
    }
}
