package com.nd.smartcan.appfactory;

import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.NetWorkMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run through the app's start: Robolectric creates the manifest's Application
 * (ContainerApplication) before each test, which inits the container from the generated config. The container
 * is a process-wide singleton, so it is destroyed after each test and the next Application inits a new one.
 */
public abstract class AppTestSupport {

    static {
        // the APM's crash monitor (started by the app's start) hands a background thread's uncaught exception on to
        // the default handler, and ends the process when there is none: the test JVM keeps the JVM's printing. A plain
        // Robolectric class run first has already started the app, whose crash monitor then found none to hand on to
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == null || current.getClass().getName().equals("com.nd.sdp.crashmonitor.AppCrashHandler")) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }

    /** A test class not based on this one (a plain Robolectric test) leaves its Application's container up. */
    @BeforeClass
    public static void noContainerLeftUp() throws Exception {
        Field instance = AppFactory.class.getDeclaredField("mManager");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            dropContainer();
        }
    }

    /**
     * The global http arguments before the test. The UC base URL (BaseUrl) is bound once a JVM, by the first start's UC
     * init; a test binds its local server's, and a later test's UC requests would reach that closed port.
     */
    private final Map<String, String> httpArguments = new java.util.HashMap<>();

    @Before
    public void keepHttpArguments() {
        GlobalHttpConfig.getKeys().forEach(key -> httpArguments.put(key, GlobalHttpConfig.getArgument(key)));
    }

    @After
    public void destroyContainer() throws Exception {
        httpArguments.forEach(GlobalHttpConfig::bindArgument);
        dropContainer();
        // the UC manager keeps its first init: a test's signed-in stand-in, kept, would be every later start's account
        dropSignIn();
    }

    private static void dropContainer() throws Exception {
        // the container drops its task pools without shutting them down (a process ends with them); in the one
        // test JVM each test's pools would stay, so their threads end once the tasks already given are done
        java.util.List<Object> pools = new java.util.ArrayList<>();
        for (Object owner : new Object[]{AppFactory.instance(), AppFactory.instance().getApfConfig()}) {
            if (owner != null) {
                Field pool = owner.getClass().getDeclaredField(owner instanceof AppFactory ? "mDefaultTaskExecutor" : "mTaskExecutor");
                pool.setAccessible(true);
                pools.add(pool.get(owner));
            }
        }
        if (AppFactory.instance().isInited()) {
            // the RBAC manager loads once a JVM, with the container's Application: first loaded by a logout event
            // that runs while the container is destroyed, it finds none and stays unusable for the JVM
            com.nd.social.rbac.RbacManager.instance();
            AppFactory.instance().onDestroy();
        }
        for (Object pool : pools) {
            if (pool instanceof java.util.concurrent.ExecutorService) {
                ((java.util.concurrent.ExecutorService) pool).shutdown();
            }
        }
        // (up to 5 s a pool) a task still running, an event's, would reach for the container once it is dropped: a
        // new one made off the main thread throws, and a class it first loaded there stays unusable for the JVM
        for (Object pool : pools) {
            if (pool instanceof java.util.concurrent.ExecutorService) {
                ((java.util.concurrent.ExecutorService) pool).awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
            }
        }
        // a destroyed AppFactory can't be inited again (it drops its delegates): the next test's Application
        // gets a new one, as a new process would
        for (Class<?> singleton : new Class<?>[]{AppFactory.class, ComponentEntryMgr.class}) {
            Field instance = singleton.getDeclaredField("mManager");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the update SDK keeps the Application of its first init: the next test's start inits it again
        for (String field : new String[]{"sContext", "mInstance"}) {
            Field update = com.nd.apf.update.UpdateControl.class.getDeclaredField(field);
            update.setAccessible(true);
            update.set(null, null);
        }
        // the data layer keeps the Application it was given: a new process has none until its start gives it one, as
        // the next test's start does
        com.nd.smartcan.datalayer.manager.SdkManager.sharedManager().setApp(null);
        // each start's page routing makes the flow control's route page, whose Dagger graph keeps that start's
        // Application (its preferences): the next start makes its own
        Field flowControl = com.nd.sdp.common.flowcontrol.di.AppComponentFactory.class.getDeclaredField("mAppComponent");
        flowControl.setAccessible(true);
        flowControl.set(null, null);
        // the IM's group SDK keeps the group database it opened on this start's Application and the operators it made
        // for the groups it looked up: the next start's groups would be this test's (a join would not look its group up)
        nd.sdp.android.im.reconstruct.GroupDbUtils.getInstance().destroy();
        Field operators = nd.sdp.android.im.contact.group.GroupFactory.class.getDeclaredField("mOperatorMap");
        operators.setAccessible(true);
        ((Map<?, ?>) operators.get(null)).clear();
        // the http stack's application interceptors (the retry-after one of each app start, the main component's) are
        // registered again by the next start: kept, each request of a later test would pass through all of them
        Field interceptors = SecurityDelegate.class.getDeclaredField("mApplicationInterceptors");
        interceptors.setAccessible(true);
        ((java.util.List<?>) interceptors.get(SecurityDelegate.getInstance())).clear();
        // the network monitor's receiver belongs to this test's Application: the next one registers its own
        NetWorkMonitor monitor = NetWorkMonitor.instance();
        Field listeners = NetWorkMonitor.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(monitor)).clear();
        Field receiver = NetWorkMonitor.class.getDeclaredField("mReceiver");
        receiver.setAccessible(true);
        receiver.set(monitor, null);
        // DBFlow keeps each database open that a test first used (a file of that test's Application): the next test's
        // start opens its own, empty, as a new install would, instead of finding the rows an earlier test left
        Field databases = com.raizlabs.android.dbflow.config.FlowManager.class.getDeclaredField("sDatabaseByName");
        databases.setAccessible(true);
        Field helper = com.raizlabs.android.dbflow.config.DatabaseDefinition.class.getDeclaredField("openHelper");
        helper.setAccessible(true);
        Field open = com.raizlabs.android.dbflow.config.DatabaseDefinition.class.getDeclaredField("writableDatabase");
        open.setAccessible(true);
        synchronized (com.raizlabs.android.dbflow.config.FlowManager.class) {
            for (Object database : ((Map<?, ?>) databases.get(null)).values()) {
                synchronized (database) {
                    if (helper.get(database) != null) {
                        ((android.database.sqlite.SQLiteOpenHelper) helper.get(database)).close();
                    }
                    helper.set(database, null);
                    open.set(database, null);
                }
            }
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The cmp protocol: the container's component manager. */
    protected static ComponentManager components() {
        return (ComponentManager) AppFactory.instance().getProtocol("cmp");
    }

    /** Makes the container's task executor run each task in place, on the calling thread. */
    protected static void runTasksInPlace() throws Exception {
        Field executor = AppFactory.class.getDeclaredField("mDefaultTaskExecutor");
        executor.setAccessible(true);
        executor.set(AppFactory.instance(), (java.util.concurrent.Executor) Runnable::run);
    }

    /** Waits (at most 15 s) until the tasks on the container's task pool, the components' afterInitByAsyn among them, are done. */
    protected static void awaitAsyncInits() throws Exception {
        Field pool = AppFactoryConfig.class.getDeclaredField("mTaskExecutor");
        pool.setAccessible(true);
        Object executor = pool.get(AppFactory.instance().getApfConfig());
        if (executor instanceof java.util.concurrent.ThreadPoolExecutor) {
            awaitIdle((java.util.concurrent.ThreadPoolExecutor) executor, 15_000);
        }
    }

    /** Waits (at most the given time) until the pool runs no task and holds none. */
    protected static void awaitIdle(java.util.concurrent.ThreadPoolExecutor tasks, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while ((tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Where the view's top stands in its window. */
    protected static int top(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A finger put down on the point of the page's window and lifted there, then what is due on the main looper. */
    protected static void tapAt(android.app.Activity page, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        android.view.View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger put down on the middle of the view and lifted there, through the page's window. */
    protected static void tap(android.app.Activity page, android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(page, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Whether the shown bar of a minute's video draws the seconds given on it, in a colour that shows. */
    protected static boolean drawnOn(android.view.View bar, int from, int to) {
        if (!bar.isShown() || bar.getWidth() == 0 || bar.getHeight() == 0) {
            return false;
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                if (android.graphics.Color.alpha(paint.getColor()) > 0) {
                    lines.add((int) startX + "-" + (int) stopX);
                }
            }
        });
        return lines.contains(from * bar.getWidth() / 60 + "-" + to * bar.getWidth() / 60);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock, running what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The next request the server sees within 10 s, the main looper idled meanwhile: a page whose deferred start
     * (an io thread, then the main looper) has not ended by the test's first idle asks only after a later one.
     */
    protected static String nextRequest(com.nd.sdp.android.common.res.LocalServer server) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle();
            String request = server.requests.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    /** The service settings of the app's config (component id to properties), as the components read them. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Map<String, Object>> serviceSettings() throws Exception {
        Object manager = AppFactory.instance().getConfigManager();
        Field f = manager.getClass().getDeclaredField("mServiceMap");
        f.setAccessible(true);
        return (Map<String, Map<String, Object>>) f.get(manager);
    }

    /**
     * Signs uid in through a stand-in of the uc SDK (a mock: a test verifies more on it, and stubs more through the
     * next signInAs). The account component inited the UC manager at the app's start and keeps its first init, so the
     * stand-in replaces it.
     */
    protected static UCManagerBase signInAs(long uid) throws Exception {
        return signInAs(uid, account -> { });
    }

    /**
     * Signs uid in as {@link #signInAs(long)} does, the stand-in stubbed first by stubs. Once it is the UC manager's,
     * the app's background work calls it (the IM component's async init, its group tag sync), and Mockito's stubbing
     * is not thread safe: such a call between a test's when(account.isGuest()) and its thenReturn takes the answer.
     */
    protected static UCManagerBase signInAs(long uid, Stubs stubs) throws Exception {
        CurrentUser user = mock(CurrentUser.class);
        when(user.getUserId()).thenReturn(uid);
        UCManagerBase account = mock(UCManagerBase.class);
        when(account.getCurrentUser()).thenReturn(user);
        when(account.getCurrentUserId()).thenReturn(uid);
        // the UC manager inits the account on its common executor: a test stubs the stand-in once that is done
        java.util.concurrent.CountDownLatch inited = new java.util.concurrent.CountDownLatch(1);
        org.mockito.Mockito.doAnswer(call -> {
            inited.countDown();
            return null;
        }).when(account).init();
        stubs.stub(account);
        dropSignIn();
        UCManager.getInstance().init(new UCManagerConfiguration.Builder().ucManagerInterface(account).build());
        inited.await(5, java.util.concurrent.TimeUnit.SECONDS);
        return account;
    }

    /** What a test stubs on the signed-in stand-in (the uc SDK's calls throw its checked exceptions). */
    protected interface Stubs {
        void stub(UCManagerBase account) throws Exception;
    }

    /** Drops the UC manager, and with it the signed-in stand-in. */
    protected static void dropSignIn() throws Exception {
        Field instance = UCManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
