package com.nd.pbl.pblcomponent.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogActivity;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.pbl.pblcomponent.alert.AlertSettingActivity;
import com.nd.pbl.pblcomponent.home.PblMeActivity;
import com.nd.pbl.pblcomponent.home.PblOthersActivity;
import com.nd.pbl.pblcomponent.home.domain.StarLifeDuplicateRewardInfo;
import com.nd.pbl.pblcomponent.home.domain.StarLifeRewardInfo;
import com.nd.pbl.pblcomponent.levelup.LevelUpActivity;
import com.nd.pbl.pblcomponent.reward.StarLifeDuplicateRewardActivity;
import com.nd.pbl.pblcomponent.reward.StarLifeSpecialRewardActivity;
import com.nd.pbl.pblcomponent.setting.PblQrcodeActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingTextActivity;
import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.pbl.pblcomponent.setting.PblSettingAvatarActivity;
import com.nd.pbl.pblcomponent.sign.util.LunarCalendar;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.sdp.star.starmodule.util.StarComponentTest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.robolectric.Shadows.shadowOf;

/**
 * The life component (config "com.nd.pbl:pblcomponent", LifeComponent) as the container creates it: its pages
 * open its screens for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeComponentTest extends AppTestSupport {

    private static final String CMP = "cmp://com.nd.pbl.pblcomponent/";

    /** The personal and user service hosts before a test pointed them at its local server. */
    private String keptPersonalHost;
    private String keptUserHost;

    @After
    public void signOut() throws Exception {
        dropSignIn();
        if (keptPersonalHost != null) {
            PblEnv.getInstance().setPersonalHost(keptPersonalHost);
            PblEnv.getInstance().setUserHost(keptUserHost);
            URLParam.mGlobalParam = new HashMap<>();
        }
    }

    @Test
    public void theAvatarSettingPageOpensTheAvatarScreen() throws Exception {
        signInAs(1001L);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + "settingAvatar"));
        idle();
        Intent avatar = shadowOf(from).getNextStartedActivity();
        assertEquals(PblSettingAvatarActivity.class.getName(), avatar.getComponent().getClassName());

        PblSettingAvatarActivity page = Robolectric.buildActivity(PblSettingAvatarActivity.class, avatar).setup().get();
        assertNotNull(page.findViewById(R.id.btn_setting_avatar_camera));
        assertNotNull(page.findViewById(R.id.btn_setting_avatar_album));
    }

    @Test
    public void aGuestIsSentToTheLoginPage() throws Exception {
        signInAs(0L, account -> doReturn(true).when(account).isGuest());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // starts that the app's start left are not this page's
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
        components().goPage(from, new PageUri(CMP + "settingAvatar"));
        idle();
        // the uc component's login page
        assertEquals("com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity",
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The me tab's page: the card (title, the flower count of its bottom row), the function entries and the
     * dynamic's statistics, as the personal server gives them.
     */
    @Test
    public void theMePageShowsTheCardTheFunctionsAndTheDynamic() throws Exception {
        signInAs(1001L);
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.1/c/cards/query")
                ? "{\"logo_title\":\"学生证\",\"is_visible_card\":true,\"is_visible_params_flower\":true}"
                : path.startsWith("/v0.1/c/pack/query") ? "{\"result\":{\"number\":12}}"
                : path.startsWith("/v0.1/c/funcs/query") ? "{\"layout_info\":{\"columns\":4,\"rows\":2},"
                + "\"items\":[{\"title\":\"我的收藏\",\"link\":\"cmp://com.nd.pbl.pblcomponent/setting\"}]}"
                : path.startsWith("/v0.1/c/dynamics/query") ? "{\"result\":{\"type\":\"STATICS\",\"statics\":["
                + "{\"title\":\"本周学习\",\"number\":\"5\",\"unit\":\"小时\"},"
                + "{\"title\":\"获得勋章\",\"number\":\"2\",\"unit\":\"枚\"}]}}"
                : "{}")) {
            Activity page = open("me", PblMeActivity.class);

            List<String> shown = shown(page, server, "学生证", "12", "我的收藏", "本周学习", "5小时", "获得勋章", "2枚");
            // the statistics stand one under another
            LinearLayout rows = page.findViewById(R.id.starapp_life_fragment_dynamic_statis_ll);
            assertEquals(LinearLayout.VERTICAL, rows.getOrientation());
            assertTrue(shown.toString(), shown.indexOf("本周学习") < shown.indexOf("获得勋章"));
        }
    }

    /** A task of the me page's dynamic with an empty code (the dao reads "" as null) opens its link when tapped. */
    @Test
    public void aTaskWithAnEmptyCodeOpensItsLink() throws Exception {
        signInAs(1001L);
        // the container opens a component's page for a signed-in member only
        StarComponentTest.signIn();
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.1/c/dynamics/query")
                ? "{\"result\":{\"type\":\"TASK\",\"tasks\":[{\"task_name\":\"每日阅读\",\"task_code\":\"\","
                + "\"type\":\"history\",\"link\":\"cmp://com.nd.pbl.pblcomponent/setting?code={task_code}\"}]}}"
                : "{}")) {
            Activity page = open("me", PblMeActivity.class);
            shown(page, server, "每日阅读");
            // starts the page made while loading are not the task's
            while (shadowOf(page).getNextStartedActivity() != null) {
            }

            ViewGroup tasks = page.findViewById(R.id.starapp_life_fragment_dynamic_task_ll);
            tasks.getChildAt(0).performClick();
            Intent started = null;
            for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end;) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                started = shadowOf(page).getNextStartedActivity();
            }
            assertNotNull(started);
            assertEquals(PblSettingActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            MemberWrapper.instance().setImplement(null);
        }
    }

    /** Another user's page lists the functions the server gives for them, each row its icon beside its title. */
    @Test
    public void anotherUsersPageListsTheirFunctions() throws Exception {
        signInAs(1001L);
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.1/c/funcs/query?uid=2004")
                ? "{\"items\":[{\"title\":\"TA的动态\",\"link\":\"cmp://com.nd.social.weibo/home?uid=#uid#\"},"
                + "{\"title\":\"TA的勋章\",\"link\":\"cmp://com.nd.social.medal/list?uid=#uid#\"}]}" : "{}")) {
            Activity page = open("others?uid=2004", PblOthersActivity.class);

            List<String> shown = shown(page, server, "2004的主页", "TA的动态", "TA的勋章");
            assertTrue(shown.toString(), shown.indexOf("TA的动态") < shown.indexOf("TA的勋章"));
            ViewGroup rows = page.findViewById(R.id.funcs_ll);
            View title = rows.getChildAt(1).findViewById(R.id.text);
            assertTrue(title.getLeft() >= rows.getChildAt(1).findViewById(R.id.img).getRight());
            assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        }
    }

    /** The settings page lists the server's setting rows, each its name with its value. */
    @Test
    public void theSettingsPageListsTheRowsWithTheirValues() throws Exception {
        signInAs(1001L);
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.8/0/data/cardInfo")
                ? "{\"result\":[{\"code\":\"school\",\"name\":\"学校\",\"valueType\":\"text\",\"value\":\"实验中学\"},"
                + "{\"code\":\"claimFlower\",\"name\":\"索要鲜花\",\"valueType\":\"text\",\"value\":\"送我一朵花吧\","
                + "\"link\":\"claimFlower\"}]}"
                : "{}")) {
            Activity page = open("setting", PblSettingActivity.class);

            shown(page, server, "学校", "实验中学", "索要鲜花", "送我一朵花吧");
            TextView value = page.findViewById(R.id.starapp_life_personal_setting_item_value);
            TextView name = page.findViewById(R.id.starapp_life_personal_setting_item_name);
            assertEquals("实验中学", value.getText().toString());
            assertTrue(value.getLeft() >= name.getRight());

            // a text row opens its editor with the row's name and value
            ListView list = page.findViewById(R.id.starapp_life_personal_setting_list);
            list.performItemClick(list.getChildAt(1), 1, 0);
            Intent edit = shadowOf(page).getNextStartedActivity();
            Activity editor = Robolectric.buildActivity(PblSettingTextActivity.class, edit).setup().get();
            shown(editor, null, "索要鲜花", "送我一朵花吧");
            // the editor's filter takes line breaks out of the one-line text, and keeps the rest
            TextView field = editor.findViewById(R.id.editText);
            field.setText("请输入\n索要鲜花的话");
            assertEquals("请输入索要鲜花的话", field.getText().toString());
        }
    }

    /** With the logout row asked for, the settings page keeps every server row and adds 退出登录 after them. */
    @Test
    public void theSettingsPageWithLogoutKeepsEveryRowAndEndsWithLogout() throws Exception {
        signInAs(1001L);
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.8/0/data/cardInfo")
                ? "{\"result\":[{\"code\":\"school\",\"name\":\"学校\",\"valueType\":\"text\",\"value\":\"实验中学\"},"
                + "{\"code\":\"claimFlower\",\"name\":\"索要鲜花\",\"valueType\":\"text\",\"value\":\"送我一朵花吧\","
                + "\"link\":\"claimFlower\"}]}"
                : "{}")) {
            Activity page = open("setting?card_msg_logout=true", PblSettingActivity.class);

            List<String> shown = shown(page, server, "学校", "索要鲜花", "退出登录");
            assertTrue(shown.toString(), shown.indexOf("索要鲜花") < shown.indexOf("退出登录"));
            ListView list = page.findViewById(R.id.starapp_life_personal_setting_list);
            assertEquals(3, list.getAdapter().getCount());
        }
    }

    /** The settings page with nicknames (show_nickname) and the logout row, for a user with no setting groups yet: only 退出登录. */
    @Test
    public void theNicknameSettingsPageWithNoGroupsShowsTheLogoutRow() throws Exception {
        signInAs(1001L);
        LifeComponent.instance().getComponentConfigBean().setProperty("show_nickname", "true");
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.9/c/data/cardInfoMutilName")
                ? "{\"result\":[]}" : "{}")) {
            Activity page = open("setting?card_msg_logout=true", PblSettingActivity.class);

            shown(page, server, "退出登录");
        } finally {
            LifeComponent.instance().getComponentConfigBean().setProperty("show_nickname", "false");
        }
    }

    /** The signed-in user's QR code page: the code in its card, the reset button under it. */
    @Test
    public void theQrCodePageShowsTheCodeOverItsResetButton() throws Exception {
        signInAs(1001L);
        PblQrcodeActivity page = open("qrcode", PblQrcodeActivity.class);
        idle();

        Button reset = page.findViewById(R.id.btn_qr_code_reset);
        assertEquals(View.VISIBLE, reset.getVisibility());
        assertEquals("重置二维码", reset.getText().toString());
        View code = page.findViewById(R.id.qr_code_view);
        assertEquals(code.getWidth(), code.getHeight());
        assertTrue(code.getHeight() > 0);
    }

    /** The QR code page's bar, above its card, holds 更多, which offers to forward or save the code. */
    @Test
    public void theQrCodePagesBarMoreOffersToForwardOrSaveTheCode() throws Exception {
        signInAs(1001L);
        PblQrcodeActivity page = open("qrcode", PblQrcodeActivity.class);

        View more = barItem(page, "更多");
        assertTrue(top(page.findViewById(android.R.id.content)) >= top(more) + more.getHeight());
        more.performClick();
        List<String> offered = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offered);
        assertEquals(Arrays.asList("分享二维码", "保存二维码"), offered);
    }

    /** A setting's text editor: its bar's 完成 posts the text to the personal server (the title view shows no 保存). */
    @Test
    public void theTextEditorsBarPostsTheText() throws Exception {
        signInAs(1001L);
        try (LocalServer server = personalServer(path -> path.startsWith("/v0.8/0/data/cardInfo")
                ? "{\"result\":[{\"code\":\"claimFlower\",\"name\":\"索要鲜花\",\"valueType\":\"text\","
                + "\"value\":\"送我一朵花吧\",\"link\":\"claimFlower\"}]}" : "{}")) {
            Activity settings = open("setting", PblSettingActivity.class);
            shown(settings, server, "索要鲜花");
            ListView list = settings.findViewById(R.id.starapp_life_personal_setting_list);
            list.performItemClick(list.getChildAt(0), 0, 0);
            Activity editor = Robolectric.buildActivity(PblSettingTextActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            assertTrue(!shown(editor, null, "送我一朵花吧").contains("保存"));
            ((TextView) editor.findViewById(R.id.editText)).setText("请送我两朵花");

            barItem(editor, "完成").performClick();
            String post;
            while ((post = nextRequest(server)) != null && !post.startsWith("POST")) {
            }
            assertEquals("POST /v0.8/0/event/claimFlower", post);
            assertTrue(server.bodies.stream().anyMatch(body -> body.contains("请送我两朵花")));
        }
    }

    /** The reminder's settings: with no reminder yet, on every day at 18:30, each day's row checked. */
    @Test
    public void theAlertSettingsShowTheTimeAndTheCheckedDays() throws Exception {
        signInAs(1001L);
        AlertSettingActivity page = open("alertSetting", AlertSettingActivity.class);

        List<String> shown = shown(page, null, "每日提醒", "提醒时间", "18:30", "周一", "周日");
        assertTrue(shown.toString(), shown.indexOf("周一") < shown.indexOf("周日"));
        ViewGroup sunday = page.findViewById(R.id.weekday_7);
        assertTrue(sunday.isSelected());
        assertEquals(View.VISIBLE, sunday.getChildAt(1).getVisibility());
    }

    /** The daily reminder's alarm shows its page in the alarm dialog, with its three choices. */
    @Test
    public void theDailyReminderAlarmOffersItsChoices() throws Exception {
        signInAs(1001L);
        BaseReceiveAlarm alarm = new BaseReceiveAlarm("daily-1", "PBL_DAILY_COMPLETION_TASK", "日事日清",
                System.currentTimeMillis(), null);
        AlarmDialogManager.INSTANCE.addAlarm(alarm);
        try {
            AlarmDialogManager.INSTANCE.show(app());
            Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(AlarmDialogActivity.class, dialog).setup().get();

            shown(page, null, "日事日清", "去看看", "稍后提醒", "今天不再提醒");
        } finally {
            AlarmDialogManager.INSTANCE.removeAlarm(alarm);
        }
    }

    /**
     * A pushed special reward (type 1), as the reward component starts its page: the rewards listed under the
     * head in the reward's colour.
     */
    @Test
    public void theSpecialRewardPageListsTheRewardsUnderItsColouredHead() throws Exception {
        StarLifeRewardInfo info = StarLifeRewardInfo.parseJsonString("{\"type\":\"1\",\"desc\":\"完成每日任务\","
                + "\"head_color\":\"38adff\",\"items\":[{\"desc\":\"金币\",\"value\":5},"
                + "{\"desc\":\"经验\",\"value\":20}]}");
        Intent intent = new Intent(app(), StarLifeSpecialRewardActivity.class).putExtra("KEY_REWARD_INFO", info);
        Activity page = Robolectric.buildActivity(StarLifeSpecialRewardActivity.class, intent).setup().get();

        shown(page, null, "完成每日任务", "金币", "+5", "经验", "+20");
        View head = page.findViewById(R.id.starapp_life_view_special_reward_head_bg);
        assertEquals(0xff38adff, ((GradientDrawable) head.getBackground()).getColor().getDefaultColor());
    }

    /** A pushed task whose reward was already given, as the component starts its page: its text, 知道了, 去完成. */
    @Test
    public void theDuplicateRewardPageOffersToFinishTheTask() throws Exception {
        StarLifeDuplicateRewardInfo info = StarLifeDuplicateRewardInfo.parseJsonString(
                "{\"text\":\"今天的阅读奖励已领取\",\"cmp_url\":\"cmp://com.nd.pbl.pblcomponent/setting\"}");
        Intent intent = new Intent(app(), StarLifeDuplicateRewardActivity.class).putExtra("KEY_REWARD_INFO", info);
        Activity page = Robolectric.buildActivity(StarLifeDuplicateRewardActivity.class, intent).setup().get();

        shown(page, null, "今天的阅读奖励已领取", "知道了", "去完成");
        page.findViewById(R.id.starapp_life_btn_duplicate_reward_cancel).performClick();
        assertTrue(page.isFinishing());
    }

    /** A pushed level-up opens its page once an activity of the app shows: the server's text and the button. */
    @Test
    public void aPushedLevelUpShowsItsText() throws Exception {
        signInAs(1001L);
        awaitAsyncInits();
        MapScriptable push = new MapScriptable();
        push.put("content", "{\"body\":\"{\\\"rewards_desc\\\":\\\"升到 3 级，获得 50 金币\\\"}\"}");
        AppFactory.instance().triggerEvent(app(), "event_pblcomponent_levelup", push);
        Robolectric.buildActivity(Activity.class).setup();
        idle();

        Intent levelUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LevelUpActivity.class.getName(), levelUp.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LevelUpActivity.class, levelUp).setup().get();
        shown(page, null, "恭喜升级", "升到 3 级，获得 50 金币", "知道了");
        page.findViewById(R.id.starapp_life_level_up_btn).performClick();
        assertTrue(page.isFinishing());
    }

    /** The sign calendar shows the lunar day under each date, and the month's name on its first day. */
    @Test
    public void theSignCalendarsLunarDaysFollowTheChineseCalendar() {
        // 2024-02-10 is the first day of the first month of the lunar year that starts in 2024
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertEquals("正月", LunarCalendar.lunarToTextDay(new int[]{2024, 1, 1, 0}));
        assertEquals("闰二月", LunarCalendar.lunarToTextDay(LunarCalendar.solarToLunar(2023, 3, 22)));
        assertEquals("廿一", LunarCalendar.lunarToTextDay(LunarCalendar.solarToLunar(2024, 3, 30)));
    }

    /** A local server answering for the life component's personal and user services (pblHost, userHost). */
    private LocalServer personalServer(java.util.function.Function<String, String> answer) throws Exception {
        LocalServer server = new LocalServer(answer);
        keptPersonalHost = PblEnv.getInstance().getPersonalHost();
        keptUserHost = PblEnv.getInstance().getUserHost();
        PblEnv.getInstance().setPersonalHost(server.url().replaceAll("/$", ""));
        PblEnv.getInstance().setUserHost(server.url().replaceAll("/$", ""));
        URLParam.mGlobalParam = new HashMap<>();
        return server;
    }

    /** The component's page as its cmp page starts it. */
    private static <T extends Activity> T open(String page, Class<T> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        components().goPage(from, new PageUri(CMP + page));
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The texts the page shows once the wanted ones are among them (at most 10 s, the main looper idled meanwhile). */
    private static List<String> shown(Activity page, LocalServer server, String... wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle();
            texts.clear();
            texts(page.getWindow().getDecorView(), texts);
            if (texts.containsAll(Arrays.asList(wanted))) {
                break;
            }
            if (server != null) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
            }
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(wanted)));
        return texts;
    }

    /** The item of the page's action bar that shows the title (as its text, or as its icon's description). */
    private static View barItem(Activity page, String title) {
        idle();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, title,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View item : found) {
            if (item instanceof ActionMenuItemView && item.isShown()) {
                return item;
            }
        }
        throw new AssertionError(title + " is not on the bar");
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
