package com.nd.pbl.pblcomponent.base;

import android.app.Activity;
import android.content.Intent;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.setting.PblSettingAvatarActivity;
import com.nd.pbl.pblcomponent.sign.util.LunarCalendar;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.Mockito.doReturn;
import static org.robolectric.Shadows.shadowOf;

/**
 * The life component (config "com.nd.pbl:pblcomponent", LifeComponent) as the container creates it: its pages
 * open its screens for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeComponentTest extends AppTestSupport {

    private static final String CMP = "cmp://com.nd.pbl.pblcomponent/";

    @After
    public void signOut() throws Exception {
        dropSignIn();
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
        UCManagerBase account = signInAs(0L);
        doReturn(true).when(account).isGuest();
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

    /** The sign calendar shows the lunar day under each date, and the month's name on its first day. */
    @Test
    public void theSignCalendarsLunarDaysFollowTheChineseCalendar() {
        // 2024-02-10 is the first day of the first month of the lunar year that starts in 2024
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertEquals("正月", LunarCalendar.lunarToTextDay(new int[]{2024, 1, 1, 0}));
        assertEquals("闰二月", LunarCalendar.lunarToTextDay(LunarCalendar.solarToLunar(2023, 3, 22)));
        assertEquals("廿一", LunarCalendar.lunarToTextDay(LunarCalendar.solarToLunar(2024, 3, 30)));
    }
}
