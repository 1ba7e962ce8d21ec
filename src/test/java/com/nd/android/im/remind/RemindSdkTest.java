package com.nd.android.im.remind;

import android.app.AlarmManager;
import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.AlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remind SDK other parts' components use (daily remind, live reminders): a remind created for oneself goes to
 * the remind server (here a server on this machine), is kept locally, and its next time is scheduled on this
 * device; businesses are found by code; the time strategy's cron gives the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindSdkTest extends AppTestSupport {

    private HttpServer mServer;
    private final List<String> mRequests = new ArrayList<>();

    private static final AlarmBusiness BUSINESS = new AlarmBusiness("TEST_BIZ", "test", 0) {
        @Override
        public IViewProvider getViewProvider() {
            return null;
        }
    };

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                is.transferTo(in);
            }
            String request = in.toString("UTF-8");
            synchronized (mRequests) {
                mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
            }
            // the server gives the created remind an id
            byte[] bytes = request.replaceAll("\"remind_id\":null,?", "").replaceFirst("\\{", "{\"remind_id\":\"r1\",")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        mServer.start();
        BusinessConfig.getInstance().setServerUrl("http://127.0.0.1:" + mServer.getAddress().getPort());
        signInAs(42L);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void remindForOneselfIsPostedStoredAndScheduled() {
        RemindManager.getInstance().registerBussiness(BUSINESS);
        assertSame(BUSINESS, RemindManager.getInstance().getAlarmBusiness("TEST_BIZ"));

        CreateRemindParam param = new CreateRemindParam();
        param.setTitle("daily");
        param.setSender(42L);
        param.setRecver(42L);
        param.setModalities(Collections.singletonList(RemindType.CLOCK.getValue()));
        RemindStrategyTime time = new RemindStrategyTime();
        time.setStartTime(System.currentTimeMillis() + 60_000);
        param.setStrategies(Collections.singletonList(time));

        ICreatedRemind remind = BUSINESS.getCreatedRemindList().createRemind(param).toBlocking().first();

        assertEquals("r1", remind.getRemindId());
        assertTrue(mRequests.toString(), mRequests.get(0).startsWith("POST /reminds "));
        assertTrue(mRequests.get(0), mRequests.get(0).contains("\"biz_code\":\"TEST_BIZ\""));
        assertEquals("r1", BUSINESS.getCreatedRemindList().getFromDbSync(0, 20).get(0).getRemindId());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(scheduled);
        assertEquals(time.getStartTime(), scheduled.getTriggerAtMs());
        assertEquals(1, AlarmEventFactory.INSTANCE.getAlarms("TEST_BIZ").size());
    }

    @Test
    public void strategyTimes() {
        Calendar monday10 = Calendar.getInstance();
        monday10.set(2026, Calendar.DECEMBER, 14, 10, 0, 0);
        monday10.set(Calendar.MILLISECOND, 0);
        RemindStrategyTime daily = new RemindStrategyTime();
        daily.setCronExpression("0 30 18 ? * MON,TUE,WED,THU,FRI,SAT,SUN *");
        daily.setIsCyclic(1);
        daily.setStartTime(monday10.getTimeInMillis());

        Calendar expected = (Calendar) monday10.clone();
        expected.set(Calendar.HOUR_OF_DAY, 18);
        expected.set(Calendar.MINUTE, 30);
        assertEquals(expected.getTimeInMillis(), daily.getNextRemindTime(monday10.getTimeInMillis()));
        // after today's time, the next one is tomorrow's
        expected.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(expected.getTimeInMillis(), daily.getNextRemindTime(expected.getTimeInMillis() - 1000));

        RemindStrategyTime once = new RemindStrategyTime();
        once.setStartTime(monday10.getTimeInMillis());
        assertEquals(0, once.getNextRemindTime(monday10.getTimeInMillis()));
        // a cyclic strategy past its end time gives none
        daily.setEndTime(monday10.getTimeInMillis() + 1000);
        assertEquals(0, daily.getNextRemindTime(monday10.getTimeInMillis()));
    }
}
