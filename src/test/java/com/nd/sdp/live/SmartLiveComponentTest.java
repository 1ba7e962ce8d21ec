package com.nd.sdp.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.text.Editable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.dao.ReplyListNodeDao;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.play.dao.ReplayCaptionDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.list.LiveMyAccountActivity;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.adapter.BroadcastListAdapter;
import com.nd.sdp.live.impl.mapply.adapter.PushTypeAdapter;
import com.nd.sdp.live.impl.mapply.widget.TimeRemindIntervalDialog;
import com.nd.sdp.live.impl.mapply.ui.MyApplyActivity;
import com.nd.sdp.live.impl.mapply.ui.RegionalOptionsActivity;
import com.nd.sdp.live.impl.mapply.ui.SubmitApplyFormActivity;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.impl.play.adapter.GiftViewPagerListener;
import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.sdp.live.impl.play.fragment.GiftDialogFragment;
import com.nd.sdp.live.impl.play.fragment.NdLiveReplayFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.widget.HawkingLiveChatBottomView;
import com.torsavio.chatroom.impl.im.widget.YLHawkingLiveChatBottomView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live component as the container creates it from the app's config (videolive): its pages, the events it
 * relays to the live screens and the replay fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveComponentTest extends AppTestSupport {

    private static final String LIVE = "com.nd.sdp.component.videolive";

    private final List<Intent> mRelayed = new ArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mRelayed.add(intent);
        }
    };

    private static SmartLiveComponent live() {
        ComponentBase component = components().getComponent(LIVE);
        assertTrue(component instanceof SmartLiveComponent);
        return (SmartLiveComponent) component;
    }

    private void listen(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app()).registerReceiver(mReceiver, filter);
    }

    private static void trigger(String event, MapScriptable data) {
        AppFactory.instance().getIApfEvent().triggerEvent(app(), event, data);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void stopListening() {
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(mReceiver);
        RxJavaHooks.reset();
    }

    @Test
    public void startSetsTheGiftLimitsFromItsResources() {
        live();
        assertEquals(app().getResources().getInteger(R.integer.big_limit), VLC_Config.BIG_LIMIT);
        assertEquals(app().getResources().getInteger(R.integer.small_limit), VLC_Config.SMALL_LIMIT);
    }

    @Test
    public void liveListsOpenAllOrByOrgNode() {
        live().goPage(app(), new PageUri("cmp://" + LIVE + "/live_list"));
        assertEquals(SmartLiveListActivity.class.getName(), nextStarted().getComponent().getClassName());

        live().goPage(app(), new PageUri("cmp://" + LIVE + "/node_live_list?pagelevel=1"));
        assertEquals(SmartLiveListNodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theLiveListOpensFromAContextThatIsNoActivity() {
        // a caller holding a wrapped application context, as a service or a bridge does
        live().goPage(new ContextWrapper(app()), new PageUri("cmp://" + LIVE + "/live_list"));

        Intent started = nextStarted();
        assertEquals(SmartLiveListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The texts a screen shows, depth first (the other parts' screen tests read them too). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theLiveHomeShowsTheServersCategoriesAndLives() throws Exception {
        // the live server answers the login (its categories), the server time and the lives of a category
        LocalServer server = new LocalServer(target -> target.startsWith("/api/login")
                ? "{\"config\":{\"chatroom\":{},\"extend_info\":{},\"live_slot_times\":[]},\"banner\":{\"items\":[]},\"catalog\":{\"count\":2,\"items\":["
                + "{\"catalog_id\":7,\"name\":\"公开课\",\"level\":1},{\"catalog_id\":8,\"name\":\"讲座\",\"level\":1}]}}"
                : target.startsWith("/api/server_time") ? "{\"server_time\":1700000000000}"
                : target.startsWith("/api/broadcasts") ? "{\"count\":1,\"items\":[{\"bid\":\"b1\",\"name\":\"周五公开课\","
                + "\"broadcast_status\":1,\"begin_time\":\"2030-01-01T10:00:00.000+0800\"}]}"
                : "{\"items\":[]}");
        try {
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            live();
            Map<String, Object> settings = new HashMap<>(serviceSettings().get(LIVE));
            String host = server.url().substring(0, server.url().length() - 1);
            settings.put("VIDEO_LIVE_SER_URL", host);
            settings.put("VIDEO_LIVE_CORE_URL", host);
            serviceSettings().put(LIVE, settings);
            for (String field : new String[]{"liveServerHost", "liveSecondServerHost"}) {
                Field f = SmartLiveEnvironment.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(null, "");
            }
            LoginDataManager.clearLoginData();

            live().goPage(app(), new PageUri("cmp://" + LIVE + "/live_list"));
            Activity home = Robolectric.buildActivity(SmartLiveListActivity.class, nextStarted()).setup().get();
            for (int i = 0; i < 5; i++) {
                idleFor(100);
            }

            List<String> shown = texts(home.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("公开课"));
            assertTrue(shown.toString(), shown.contains("讲座"));
            assertTrue(shown.toString(), shown.contains("周五公开课"));
        } finally {
            server.close();
            LoginDataManager.clearLoginData();
        }
    }

    @Test
    public void myApplicationsAndMyAccountOpenFromACallersActivity() {
        // the permission check runs on the io scheduler: in place here
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        live().goPage(caller, new PageUri("cmp://" + LIVE + "/live_push_broadcast_apply"));
        idle();
        assertEquals(MyApplyActivity.class.getName(), nextStarted().getComponent().getClassName());

        live().goPage(caller, new PageUri("cmp://" + LIVE + "/my_account"));
        assertEquals(LiveMyAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void replayIsEmbeddedAsAFragmentOnlyWithAReplayUri() {
        Fragment replay = live().getFragment(app(), new PageUri("cmp://" + LIVE
                + "/nd_replay?record_id=3&replay_uri=http%3A%2F%2Flocalhost%2Fr.m3u8"));
        assertTrue(replay instanceof NdLiveReplayFragment);

        assertNull(live().getFragment(app(), new PageUri("cmp://" + LIVE + "/nd_replay?record_id=3")));
    }

    @Test
    public void paymentAndShareResultsAreRelayedToTheLiveScreens() {
        live();
        listen(VipConstant.VIP_PAY_ENENT_CALLBACK, VipConstant.SHARE_SUCCESS_EVENT);
        MapScriptable paid = new MapScriptable();
        paid.put("result", "success");
        trigger(VipConstant.VIP_PAY_ENENT_CALLBACK, paid);
        MapScriptable otherComponents = new MapScriptable();
        otherComponents.put("result", "success");
        otherComponents.put(VipConstant.SOURCE_COMPONENT_ID_KEY, "com.nd.sdp.component.other");
        trigger(VipConstant.VIP_PAY_ENENT_CALLBACK, otherComponents);
        trigger(VipConstant.SHARE_SUCCESS_EVENT, new MapScriptable());
        idle();

        assertEquals(2, mRelayed.size());
        assertEquals("success", mRelayed.get(0).getStringExtra("result"));
        assertEquals(VipConstant.SHARE_SUCCESS_EVENT, mRelayed.get(1).getAction());
    }

    @Test
    public void offlineReplayDownloadsAreKeptAndRelayedExceptDeletes() {
        live();
        listen("ilc_replay_cache_callback");
        MapScriptable done = new MapScriptable();
        done.put("ilc_replay_cache_result", "isCompleted");
        done.put("ReplayId", "r1");
        done.put("TaskId", "t1");
        done.put("LocalPath", "/sdcard/r1.mp4");
        trigger("ilc_replay_cache_callback", done);
        MapScriptable deleted = new MapScriptable();
        deleted.put("ilc_replay_cache_result", "isDeleted");
        deleted.put("ReplayId", "r2");
        deleted.put("TaskId", "t2");
        trigger("ilc_replay_cache_callback", deleted);
        idle();

        assertEquals(1, mRelayed.size());
        assertEquals("/sdcard/r1.mp4", mRelayed.get(0).getStringExtra("LocalPath"));
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        assertTrue(prefs.getString("r1").contains("isCompleted"));
        assertTrue(prefs.getString("r2").contains("isDeleted"));
    }

    @Test
    public void interactiveClassroomEventsAreRelayed() {
        live();
        String[] events = {"ilc_join_channel_callback", "ilc_just_load_document_callback", "ilc_touch_view",
                "ilc_leave_channel"};
        listen(events);
        for (String event : events) {
            trigger(event, new MapScriptable());
        }
        idle();

        assertEquals(events.length, mRelayed.size());
        for (int i = 0; i < events.length; i++) {
            assertEquals(events[i], mRelayed.get(i).getAction());
        }
    }

    @Test
    public void aTappedNicknameIsReportedWithANumericUid() {
        live();
        SmartLiveComponent.notifyClickPersonName(app(), "10086");
        try {
            SmartLiveComponent.notifyClickPersonName(app(), "nick");
            throw new AssertionError("a non-numeric uid is refused");
        } catch (NumberFormatException expected) {
            // the uid travels as a number
        }
    }

    /** A caption file of one-second captions from 0 s, one per caption text. */
    private static File captions(String name, String... texts) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            for (int i = 0; i < texts.length; i++) {
                out.write(String.format("%d\n00:00:%02d.000 --> 00:00:%02d.000\n- %s\n\n", i + 1, i, i + 1, texts[i]));
            }
        }
        return file;
    }

    @Test
    public void aReplayShowsTheCaptionThatStartsWhereTheMiddleOneEnds() throws Exception {
        ReplayCaptionDao dao = new ReplayCaptionDao();
        dao.downLoadCaption("d1", captions("six.vtt", "one", "two", "three", "four", "five", "six").getPath());

        assertEquals("four", dao.getCaption(3000));
        assertEquals("three", dao.getCaption(2500));
    }

    @Test
    public void aShorterCaptionFileReplacesALongerOneAtAnyPlayTime() throws Exception {
        ReplayCaptionDao dao = new ReplayCaptionDao();
        dao.downLoadCaption("d1", captions("six.vtt", "one", "two", "three", "four", "five", "six").getPath());
        assertEquals("six", dao.getCaption(5500));

        dao.downLoadCaption("d2", captions("two.vtt", "eins", "zwei").getPath());
        assertEquals("zwei", dao.getCaption(1500));
        assertEquals("", dao.getCaption(5500));
    }

    @Test
    public void aReplayPassedToThePlayerKeepsItsSubtitleId() {
        ReplayEntity.MaskBean mask = new ReplayEntity.MaskBean();
        mask.setSubtitle_dentry_id("subtitle-1");
        ReplayEntity replay = new ReplayEntity();
        replay.setMask(mask);

        Parcel parcel = Parcel.obtain();
        try {
            replay.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            assertEquals("subtitle-1", ReplayEntity.CREATOR.createFromParcel(parcel).getDentryId());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void thePushTypesAreListedWhenNoneIsTheFormsType() {
        // a new application form has no push type yet: its pid is 0, which no product has
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Product hd = new Product();
        hd.pid = 1;
        hd.name = "HD";
        hd.width = 1280;
        hd.height = 720;
        List<Product> products = new ArrayList<>();
        products.add(hd);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(new PushTypeAdapter(page, products, 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("HD(1280*720)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRemindTimeThatHasPassedCannotBeConfirmed() {
        // the live begins in 30 s: the dialog's first choice, a minute before it, is already past
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TimeRemindIntervalDialog dialog = TimeRemindIntervalDialog.newInstance(page, System.currentTimeMillis() + 30 * 1000);
        dialog.show();

        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
    }

    private static VideoLiveBroadcast broadcast(String bid, long status) {
        VideoLiveBroadcast broadcast = new VideoLiveBroadcast();
        broadcast.setBid(bid);
        broadcast.setName(bid);
        broadcast.setPresenter("presenter");
        broadcast.setBegin_time("2030-01-01T10:00:00.000+0800");
        broadcast.setBroadcast_status(status);
        return broadcast;
    }

    @Test
    public void aListRowReusedForALiveShowsItsStatus() {
        live();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoLiveBroadcast> lives = new ArrayList<>();
        lives.add(broadcast("b1", 5));
        lives.add(broadcast("b2", 1));
        BroadcastListAdapter adapter = new BroadcastListAdapter(page, new ArrayList<>(), lives);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(page), BroadcastListAdapter.TYPE_BROADCAST);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        TextView status = row.itemView.findViewById(R.id.tvStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(page.getString(R.string.live_status_broadcasting), status.getText().toString());
    }

    @Test
    public void aLiveScreenStartedWithoutExtrasCloses() {
        EnterpriseLivePlayActivity screen = Robolectric.buildActivity(EnterpriseLivePlayActivity.class,
                new Intent(app(), EnterpriseLivePlayActivity.class)).setup().get();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyGiftListKeepsThePageIndicatorAtTheStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        View indicator = new View(activity);
        parent.addView(indicator, new RelativeLayout.LayoutParams(10, 10));
        activity.setContentView(parent);

        new GiftViewPagerListener(activity, new LinearLayout(activity), indicator).initData(0, 0);
        idle();

        assertEquals(0, ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).leftMargin);
    }

    @Test
    public void aChatMessageEditedWhileItsWordsAreCheckedIsSentAsChecked() {
        live();
        // the word check runs on the io scheduler: held here while the user types on
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HawkingLiveChatBottomView bar = new HawkingLiveChatBottomView(page);
        bar.setWorker(new HawkingLiveChatBottomView.IWorker() {
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onRedpacketClick(View v) {
            }

            @Override
            public boolean isLoginSuccess() {
                return true;
            }

            @Override
            public void onApplayConnectClick(boolean requestConnect) {
            }
        });
        List<String> sent = new ArrayList<>();
        bar.setChatBottomEvent(new IHawkingLiveChatBottomEvent() {
            @Override
            public void onSendClick(Editable editable) {
                sent.add(editable.toString());
            }

            @Override
            public void debugSendMessage(ISDPMessage message) {
            }
        });
        EditText input = bar.findViewById(R.id.et_sendmessage);
        input.setText("hello");
        bar.findViewById(R.id.iv_send).performClick();
        input.append(" there");
        io.triggerActions();
        idle();

        assertEquals(Collections.singletonList("hello"), sent);
    }

    @Test
    public void aChatMessageOfOnlySpacesIsNotSent() {
        live();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        YLHawkingLiveChatBottomView bar = new YLHawkingLiveChatBottomView(page);
        List<String> sent = new ArrayList<>();
        bar.setSendMessageOnClickListener(message -> sent.add(message.toString()));
        ((EditText) bar.findViewById(R.id.et_sendmessage)).setText("   ");
        bar.findViewById(R.id.iv_send).performClick();

        assertTrue(sent.isEmpty());
    }

    @Test
    public void theNodeReplaysOfAUserWithoutANodeAreAskedForWithTheGivenClass() throws Exception {
        // the signed-in user's org info holds no node_id
        LocalServer server = new LocalServer(target -> "{\"items\":[]}");
        try {
            live();
            Map<String, Object> settings = new HashMap<>(serviceSettings().get(LIVE));
            settings.put("VIDEO_REPLAY_SER_URL", server.url().substring(0, server.url().length() - 1));
            serviceSettings().put(LIVE, settings);
            Field host = SmartLiveEnvironment.class.getDeclaredField("replayServerHost");
            host.setAccessible(true);
            host.set(null, "");
            signInAs(42, account -> when(account.getUserById(42L, null, false)).thenReturn(new User(42)));

            new ReplyListNodeDao("7").getListNodeData(0, 10).subscribeOn(Schedulers.io()).subscribe(list -> { }, error -> { });

            String request = nextRequest(server);
            assertTrue(request, request.startsWith("GET /api/replays/class/7?"));
        } finally {
            server.close();
            dropSignIn();
        }
    }

    @Test
    public void aClosedGiftPanelTakesNoMoreResults() {
        live();
        // the goods list loads on the io scheduler: held here while the user closes the panel
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftDialogFragment gifts = GiftDialogFragment.newInstance(0, "s1", 7);
        gifts.show(page.getSupportFragmentManager(), "gifts");
        idle();
        gifts.dismiss();
        idle();

        assertFalse(gifts.canOperateView());
    }

    @Test
    public void myAccountClosesInAnAppWithoutAWallet() {
        live();
        // the gift totals load on the io scheduler: held here
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        live().goPage(caller, new PageUri("cmp://" + LIVE + "/my_account"));
        Robolectric.buildActivity(LiveMyAccountActivity.class, nextStarted()).setup().destroy();
    }

    @Test
    public void aFormOfAnotherScopeOpensTheScopePickerAndKeepsItsScope() throws Exception {
        live();
        // the push types load on the io scheduler: held here
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 3;
        try {
            // a form the server gave, of a scope the picker does not name
            ApplyForm form = new ObjectMapper().readValue("{\"aid\":12,\"name\":\"周五公开课\",\"image\":[],"
                    + "\"begin_time\":\"2099-01-01T10:00:00.000+0800\",\"scope_type\":2}", ApplyForm.class);
            SubmitApplyFormActivity.startThisActivity(app(), form, new OrgConfigResp());
            SubmitApplyFormActivity page = Robolectric.buildActivity(SubmitApplyFormActivity.class, nextStarted()).setup().get();
            idle();
            page.findViewById(R.id.tv_regional_options).performClick();

            assertEquals(RegionalOptionsActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(2, page.getApplySubmitRequest().getScope_type());
        } finally {
            GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = 1;
        }
    }
}
