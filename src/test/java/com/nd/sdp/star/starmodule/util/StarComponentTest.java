package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.star.starmodule.layout.FlowLayout;
import com.nd.sdp.star.starmodule.layout.LinearList;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.SplashActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The star module's component base. The config reaches it through the components that extend it (the floating
 * button "com.nd.sdp.component.floating-button"); here a component extending it is registered and inited under
 * its own id the way the container does it, then its jobs run through the container: pages opened by cmp URL
 * (plain and for a result), URL-named events turned into page requests, settings read from an intent or from
 * the component's properties.
 */
@RunWith(RobolectricTestRunner.class)
public class StarComponentTest extends AppTestSupport {

    private static final String ID = "test.star.component";
    private static final String TARGET = "test.star.target";

    /** Sign-in stand-in: the pages asked for here need a signed-in user. */
    @Before
    public void signedIn() {
        signIn();
    }

    /** The sign-in stand-in (other components' tests use it too): member 1001 is signed in. */
    public static void signIn() {
        MemberWrapper.instance().setImplement(new IMember() {
            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String memberSeq() {
                return "1001";
            }

            @Override
            public String getId() {
                return "1001";
            }
        });
    }

    @After
    public void signOut() {
        MemberWrapper.instance().setImplement(null);
    }

    @Test
    public void aPageOpensByCmpUrlWithANewTaskFromTheApplicationContext() {
        register(ID, new Star());

        AppFactory.instance().goPage(app(), "cmp://" + ID + "/detail?id=7");
        idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("7", started.getStringExtra("id"));
    }

    @Test
    public void aPageOpensForAResultWithItsParametersAsExtras() {
        Star star = new Star();
        register(ID, star);
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        star.goPageForResult(new PageUri("cmp://" + ID + "/pick?kind=photo"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return 42;
            }
        });

        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(42, forResult.requestCode);
        assertEquals("photo", forResult.intent.getStringExtra("kind"));
        assertTrue(StarComponent.isActivityContext(activity));
        assertFalse(StarComponent.isActivityContext(app()));
    }

    @Test
    public void anEventNamedByAUrlOpensThatPageWithTheEventDataAsQuery() throws Exception {
        Target target = new Target();
        register(TARGET, target);
        register(ID, new Star());

        MapScriptable data = new MapScriptable();
        data.put("uid", "1001");
        AppFactory.instance().triggerEventSync(app(), "cmp://" + TARGET + "/profile", data);
        idle();

        PageUri opened = target.pages.poll();
        assertNotNull(opened);
        assertEquals("profile", opened.getPageName());
        // a user id goes out under both names
        assertEquals("1001", opened.getParam().get("uid"));
        assertEquals("1001", opened.getParam().get("user_id"));
    }

    @Test
    public void anEventValueWithAnAmpersandReachesThePageWhole() throws Exception {
        Target target = new Target();
        register(TARGET, target);
        register(ID, new Star());

        MapScriptable data = new MapScriptable();
        data.put("title", "Q&A");
        AppFactory.instance().triggerEventSync(app(), "cmp://" + TARGET + "/profile", data);
        idle();

        assertEquals("Q&A", target.pages.poll().getParamHaveURLDecoder("title"));
    }

    @Test
    public void aFlowLayoutFilledByTheListHelperMeasuresAndLaysOutItsChildren() {
        FlowLayout flow = new FlowLayout(app());
        LinearList.init(flow, new Integer[]{1, 2}, new LinearList.ViewController<Integer>() {
            @Override
            public View createView(int index, ViewGroup parent) {
                View view = new View(parent.getContext());
                view.setMinimumHeight(20);
                return view;
            }

            @Override
            public void onDataChange(int index, View view, ViewGroup parent, Integer item) {
            }
        });

        flow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 480, flow.getMeasuredHeight());
        // each child takes the whole width, so they stand in two rows
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(20, flow.getChildAt(1).getTop());
    }

    @Test
    public void settingsComeFromTheIntentFirstThenFromTheComponentProperties() {
        Star star = new Star();
        register(ID, star);
        // a component the config does not list has no properties of its own: give it an empty set
        star.setPropertySource(new ConfigBean(ID, new HashMap<String, Object>()));
        star.setProperty("title", "from config");
        star.setProperty("enabled", "false");
        star.setProperty("limit", "5");
        Intent intent = new Intent().putExtra("title", "from intent").putExtra("limit", "-1").putExtra("enabled", "TRUE");

        assertEquals("from intent", star.getPropertyString(intent, "title"));
        assertEquals("from config", star.getPropertyString(new Intent(), "title"));
        assertTrue(star.getPropertyBool(intent, "enabled", false));
        assertFalse(star.getPropertyBool(null, "enabled", true));
        assertTrue(star.getPropertyBool(null, "missing", true));
        // only plain digits count: "-1" in the intent falls back to the property
        assertEquals(5, star.getPropertyInt(intent, "limit", 0));
        assertEquals(3, star.getPropertyInt(null, "missing", 3));
        assertNull(StarComponent.getIntentString(new Intent().putExtra("x", (String) null), "x"));
    }

    private static void register(String id, ComponentBase component) {
        components().registerComponent(id, component);
        components().initialize(Collections.singletonList(id));
    }

    /** A component of the star module: pages of any name open the launcher screen with the page's parameters. */
    public static class Star extends StarComponent {
        @Override
        public void onInit() {
            super.onInit();
            registerEvent("cmp://" + TARGET + "/profile");
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return new PageWrapper(SplashActivity.class.getName(), pageUri);
        }
    }

    /** The component that owns the pages an event asks for. */
    public static class Target extends ComponentBase {
        final BlockingQueue<PageUri> pages = new LinkedBlockingQueue<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri);
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return null;
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        }
    }
}
