package com.nd.im.friend.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.im.friend.ui.activity.FriendRemarkNameActivity;
import com.nd.im.friend.ui.activity.FriendRequestListActivity;
import com.nd.im.friend.ui.activity.SetFriendRequestPolicyActivity;
import com.nd.pbl.pblcomponent.home.PblOthersActivity;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.star.starmodule.util.StarComponentTest;
import com.nd.sdp.uc.nduc.NdUcLoginTest.Results;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friend component as the container creates it, signed in as user 1001, with the friend service's base URL
 * (FRIEND_URL of the com.nd.sdp.friend settings) pointing at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.friend";
    private static final String PAGE = "cmp://" + ID + "/";
    private LocalServer server;

    @Before
    public void signInAndPointAtTheServer() throws Exception {
        signInAs(1001L);
        server = new LocalServer(FriendComponentTest::answer);
        serviceSettings().put(ID, new HashMap<>(Map.of("FRIEND_URL", server.url() + "v0.1")));
    }

    @After
    public void close() throws Exception {
        server.close();
        serviceSettings().remove(ID);
        dropSignIn();
    }

    /**
     * The friend service: one friend (2002), an app policy that allows chat with friends only, requests open, one
     * request to answer (from 2005); and the UC's user batch, which names the friend, and the requester's user.
     */
    private static String answer(String path) {
        if (path.startsWith("/users/actions/batch")) {
            return "{\"items\":[{\"user_id\":2002,\"nick_name\":\"Bob\"}]}";
        }
        if (path.contains("/app_policies/")) {
            return "{\"chat_config\":1,\"request_config\":1}";
        }
        if (path.startsWith("/v0.1/friends?")) {
            return "{\"items\":[{\"uri\":\"2002\",\"description\":\"Bob\",\"simple_sequencer\":\"bob\"}],\"total\":1}";
        }
        if (path.startsWith("/v0.1/requests?")) {
            return "{\"items\":[{\"id\":7,\"uri\":\"2005\",\"message\":\"我是Carol\",\"status\":1}],\"total\":1}";
        }
        if (path.startsWith("/users/2005?")) {
            return "{\"user_id\":2005,\"nick_name\":\"Carol\"}";
        }
        if (path.startsWith("/v0.1/user_config/request_policy")) {
            return "{\"value\":\"ALL_VALIDATE\"}";
        }
        return "{}";
    }

    private static ComponentBase component() {
        ComponentBase component = components().getComponent(ID);
        assertTrue(component instanceof FriendComponent);
        return component;
    }

    @Test
    public void theFriendListPageOpensTheFriendScreenAndTheListComesFromTheServer() throws Exception {
        component().goPage(app(), new PageUri(PAGE + FriendComponent.FRIEND_LIST_PAGE));
        Intent started = nextStarted();
        assertEquals(FriendActivity.class.getName(), started.getComponent().getClassName());

        assertTrue(FriendModule.getInstance().initFriends());
        assertEquals("GET /v0.1/friends?$offset=0&$limit=200", server.requests.poll(5, TimeUnit.SECONDS));
        assertEquals("Bob", MyFriendsImpl.getInstance().getFriendLocal("2002").getRemarkName());

        // the screen counts the friend in its title and files it under the initial of the name the UC server gives
        GlobalHttpConfig.bindArgument("BaseUrl", server.url().substring(0, server.url().length() - 1));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, started).setup().get();
        View list = friends.findViewById(com.nd.sdp.android.im.friend_ui.R.id.friendlist_friend_list_new);
        await(() -> shows(list, "B"));
        assertEquals("好友(1)", friends.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theFriendSyncEndsWhenAPageComesBackEmptyBeforeTheTotal() throws Exception {
        // the server counts two friends but lists only Bob: the page after him is empty
        LocalServer shortOfOne = new LocalServer(path -> path.startsWith("/v0.1/friends?$offset=0&")
                ? "{\"items\":[{\"uri\":\"2002\",\"description\":\"Bob\"}],\"total\":2}"
                : "{\"items\":[],\"total\":2}");
        serviceSettings().put(ID, new HashMap<>(Map.of("FRIEND_URL", shortOfOne.url() + "v0.1")));
        ExecutorService sync = Executors.newSingleThreadExecutor();
        try {
            Future<Boolean> synced = sync.submit(() -> FriendModule.getInstance().initFriends());
            assertTrue(synced.get(10, TimeUnit.SECONDS));
            assertEquals("GET /v0.1/friends?$offset=0&$limit=200", shortOfOne.requests.poll());
            assertEquals("GET /v0.1/friends?$offset=1&$limit=1", shortOfOne.requests.poll());
            assertNotNull(MyFriendsImpl.getInstance().getFriendLocal("2002"));
        } finally {
            shortOfOne.close();
            sync.shutdownNow();
        }
    }

    @Test
    public void theFriendListPageOpensFromAService() {
        Service host = Robolectric.buildService(Host.class).create().get();
        component().goPage(host, new PageUri(PAGE + FriendComponent.FRIEND_LIST_PAGE));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(FriendActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFriendsRowShowsTheNameTheUcServerGives() throws Exception {
        component().goPage(app(), new PageUri(PAGE + FriendComponent.FRIEND_LIST_PAGE));
        GlobalHttpConfig.bindArgument("BaseUrl", server.url().substring(0, server.url().length() - 1));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, nextStarted()).setup().get();
        View list = friends.findViewById(com.nd.sdp.android.im.friend_ui.R.id.friendlist_friend_list_new);

        // under its section, beside the avatar (the user info server, which would lay the row out, is not reachable)
        await(() -> shows(list, "Bob"));
        TextView name = find(list, "Bob");
        assertTrue(name.isShown() && name.getWidth() > 0);
    }

    @Test
    public void theRequestsRowOfTheFriendScreenListsTheRequestsTheServerGivesWithTheirAcceptButton() throws Exception {
        component().goPage(app(), new PageUri(PAGE + FriendComponent.FRIEND_LIST_PAGE));
        GlobalHttpConfig.bindArgument("BaseUrl", server.url().substring(0, server.url().length() - 1));
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, nextStarted()).setup().get();
        View list = friends.findViewById(com.nd.sdp.android.im.friend_ui.R.id.friendlist_friend_list_new);
        String requestsRow = app().getString(com.nd.sdp.android.im.friend_ui.R.string.im_friend_request_list);
        await(() -> find(list, requestsRow) != null);
        ((View) find(list, requestsRow).getParent()).performClick();

        Intent requests = shadowOf(friends).getNextStartedActivity();
        assertEquals(FriendRequestListActivity.class.getName(), requests.getComponent().getClassName());
        FriendRequestListActivity screen = Robolectric.buildActivity(FriendRequestListActivity.class, requests).setup().get();
        View rows = screen.findViewById(com.nd.sdp.android.im.friend_ui.R.id.rv_requests);
        await(() -> shows(rows, "Carol"));
        assertTrue(shows(rows, "我是Carol"));
        assertTrue(shows(rows, app().getString(com.nd.sdp.android.im.friend_ui.R.string.im_friend_statue_accept)));
    }

    /** Whether a text view in the view's tree shows the text. */
    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view in the view's tree that shows the text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRemarkPageOpensOnlyForAFriend() throws Exception {
        FriendModule.getInstance().initFriends();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPage(activity, new PageUri(PAGE + "friend_remark_name?uid=2002"));
        Intent remark = nextStarted();
        assertEquals(FriendRemarkNameActivity.class.getName(), remark.getComponent().getClassName());

        // someone who is no friend gets a hint and no page
        component().goPage(activity, new PageUri(PAGE + "friend_remark_name?uid=3003"));
        idle();
        assertNull(nextStarted());
        assertEquals(app().getString(com.nd.sdp.android.im.friend_ui.R.string.im_friend_you_maybe_hasno_add_the_friend),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddFriendEventGoesToThePersonsPageWhereTheAppHasOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable uid = new MapScriptable();
        uid.put("uid", "2004");
        // the app's life component (pbl) has the others page: the event hands the person to it, not to the add-friend flow
        assertTrue(AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.pbl.pblcomponent/others?uid=2004"));
        // the container opens a component's page for a signed-in member only
        StarComponentTest.signIn();
        try {
            while (nextStarted() != null) {
                // the pages the app's start opened
            }
            AppFactory.instance().triggerEventSync(activity, "im_friend_event_add_friend", uid);
            idle();
            Intent others = nextStarted();
            assertEquals(PblOthersActivity.class.getName(), others.getComponent().getClassName());
            assertNull(server.requests.poll(1, TimeUnit.SECONDS));
        } finally {
            MemberWrapper.instance().setImplement(null);
        }

        // the add-friend flow the event starts in an app without that page asks the server for the request policy
        com.nd.im.friend.ui.helper.AddFriendManager.startAddFriend(activity, "2004", null, null);
        awaitRequest("GET /v0.1/user_config/request_policy?uri=2004");
    }

    @Test
    public void theFriendRequestPageApprovesOrRejectsTheRequest() throws Exception {
        component().goPage(app(), new PageUri(PAGE + "FriendRequest?isAccept=false&uri=2005"));
        String reject = server.requests.poll(5, TimeUnit.SECONDS);
        // approval 1 rejects
        assertEquals("PATCH /v0.1/requests/2005?approval=1", reject);
    }

    @Test
    public void theOperateEventAnswersWithAResultEvent() throws Exception {
        FriendModule.getInstance().initFriends();
        Results results = new Results();
        components().registerComponent("com.nd.sdp.test_results", results);
        AppFactory.instance().registerEvent(app(), "im_event_operate_friend_request_result", "com.nd.sdp.test_results", "onResult");

        MapScriptable check = new MapScriptable();
        check.put("operate", 0);
        check.put("uid", "2002");
        AppFactory.instance().triggerEventSync(app(), "im_event_operate_friend_request", check);
        await(() -> !results.events.isEmpty());
        MapScriptable result = results.events.poll();
        assertEquals(1, result.get("result"));
        assertEquals("2002", result.get("uid"));
    }

    @Test
    public void theRequestPolicyScreenStopsLoadingWhenNoPolicyIsSetYet() throws Exception {
        // a friend service that has no request policy for me yet
        try (LocalServer none = new LocalServer(path -> "{}")) {
            serviceSettings().get(ID).put("FRIEND_URL", none.url() + "v0.1");
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            SetFriendRequestPolicyActivity.Companion.start(settings);
            SetFriendRequestPolicyActivity screen = Robolectric.buildActivity(SetFriendRequestPolicyActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            await(() -> !none.requests.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(none.requests.poll().contains("/v0.1/user_config/request_policy"));
            // neither choice is checked
            assertFalse(((RadioButton) screen.findViewById(com.nd.sdp.android.im.friend_ui.R.id.rb_auto_accept)).isChecked());
            assertFalse(((RadioButton) screen.findViewById(com.nd.sdp.android.im.friend_ui.R.id.rb_all_need_confirm)).isChecked());
        }
    }

    @Test
    public void theBlacklistEventsReachTheBlacklistObservers() {
        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        IBlackListChangedObserver observer = new IBlackListChangedObserver() {
            @Override
            public void onInited() {
            }

            @Override
            public void onAddBlackList(String userId) {
                changes.add("add " + userId);
            }

            @Override
            public void onRemoveBlackList(String userId) {
                changes.add("remove " + userId);
            }
        };
        MyFriendsImpl.getInstance().addBlackListChangedObserver(observer);
        try {
            MapScriptable add = new MapScriptable();
            add.put("type", "ADD");
            add.put("uid", "2006");
            AppFactory.instance().triggerEventSync(app(), FriendComponent.DEAL_BLACK_LIST_NOTIFY, add);
            MapScriptable remove = new MapScriptable();
            remove.put("type", "remove");
            remove.put("uid", "2006");
            AppFactory.instance().triggerEventSync(app(), FriendComponent.DEAL_BLACK_LIST_NOTIFY, remove);
            // a type the component does not know changes nothing
            remove.put("type", "other");
            AppFactory.instance().triggerEventSync(app(), FriendComponent.DEAL_BLACK_LIST_NOTIFY, remove);
            assertEquals("[add 2006, remove 2006]", changes.toString());
        } finally {
            MyFriendsImpl.getInstance().removeBlackListChangedObserver(observer);
        }
    }

    @Test
    public void aTemporaryFriendMayChatUntilCleared() {
        MapScriptable uid = new MapScriptable();
        uid.put("uid", "3003");
        AppFactory.instance().triggerEventSync(app(), FriendComponent.ADD_TEMPORARY_FRIEND, uid);
        assertTrue(TemporaryFriend.INSTANCE.isExist("3003"));
        assertEquals(P2PChatStatusProvider.CAN_TALK, P2PChatStatusProvider.Companion.getStatus("3003"));
        AppFactory.instance().triggerEventSync(app(), FriendComponent.CLEAR_TEMPORARY_FRIEND, new MapScriptable());
        assertFalse(TemporaryFriend.INSTANCE.isExist("3003"));
    }

    @Test
    public void theProvidersAnswerTheP2PChatStateAndTheFriendInfo() {
        FriendModule.getInstance().initFriends();
        IKvDataProvider state = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider(P2PChatStatusProvider.PROVIDER_NAME);
        assertNotNull(state);
        // the app's policy lets only friends chat
        assertEquals(P2PChatStatusProvider.CAN_TALK, state.getString("2002"));
        assertEquals(P2PChatStatusProvider.CANNT_TALK, state.getString("3003"));
        assertEquals(P2PChatStatusProvider.CAN_TALK, state.getString("1001"));
        assertEquals(P2PChatStatusProvider.ERROR, state.getString(""));

        IKvDataProvider info = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.social.im.GetFriendInfo");
        assertNotNull(info);
    }

    private static Intent nextStarted() {
        return shadowOf((Application) app()).getNextStartedActivity();
    }

    /** Waits for the server to get the request (at most 5 s), running the main looper meanwhile. */
    private void awaitRequest(String request) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        String seen;
        do {
            idle();
            seen = server.requests.poll(100, TimeUnit.MILLISECONDS);
        } while (!request.equals(seen) && System.currentTimeMillis() < end);
        assertEquals(request, seen);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A service of the app that opens pages. */
    public static class Host extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
