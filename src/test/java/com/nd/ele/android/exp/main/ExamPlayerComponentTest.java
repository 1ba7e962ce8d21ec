package com.nd.ele.android.exp.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.app.factory.vlabeduyunapp.R;

import com.nd.ele.android.exp.ability.vp.history.AbilityHistoryListActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareActivity;
import com.nd.ele.android.exp.ability.vp.record.AbilityRecordActivity;
import com.nd.ele.android.exp.container.vp.evaluation.memory.EvaMemoryContainerActivity;
import com.nd.ele.android.exp.container.vp.evaluation.series.EvaSeriesContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.refer.ExCourseReferContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.core.extra.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardItem;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeApi;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyApi;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.ele.android.exp.data.model.ExamSessionPushValue;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflineExamPrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerConfig;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.ele.android.exp.questionnaire.vp.editor.QuestionnaireEditorActivity;
import com.nd.ele.android.exp.questionnaire.vp.mine.MineQuestionnaireActivity;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.wq.filter.WqFilterDialog;
import com.nd.ele.android.exp.wq.response.WqResponseContainerActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;
import com.nd.ele.android.exp.wq.selecttag.SelectTagDialogFragment;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import rx.Observable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam player component ("com.nd.sdp.component.elearning-exam-player") as the container creates it at the
 * app's start: each kind of answering page its cmp pages open (exams, exercises, breakpoint quizzes, evaluations,
 * PK, wrong questions, ability tests, questionnaires, barrier/compliance quizzes), the events it handles, and the
 * question player page of its QTI questions (a stand-in page) with the bridge it answers through.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPlayerComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.elearning-exam-player";
    private static final String CMP = "cmp://" + ID + "/";

    private Activity mFrom;

    /** Goes to the page through the component and gives the page started (null when none). */
    private Intent go(String page) {
        if (mFrom == null) {
            mFrom = Robolectric.buildActivity(Activity.class).setup().get();
        }
        component().goPage(mFrom, new PageUri(CMP + page));
        idle();
        return shadowOf(mFrom).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void periodicOnlineAndOfflineExamsOpenTheirPrepareAndResultPages() {
        Intent prepare = go("exam_prepare?periodic_exam_id=e1");
        assertEquals(PeriodPrepareActivity.class.getName(), target(prepare));
        PeriodPrepareActivity page = Robolectric.buildActivity(PeriodPrepareActivity.class, prepare).setup().get();
        idle();
        assertFalse(page.isFinishing());

        assertEquals(PeriodResultActivity.class.getName(), target(go("exam_result?session_id=s1&user_latest_answer_time=abc")));
        assertEquals(OfflinePrepareActivity.class.getName(), target(go("offline_exam?offline_exam_id=o1")));
        // no exam id, no session: nothing opens
        assertNull(go("exam_prepare"));
        assertNull(go("exam_result"));
        assertNull(go("no_such_page"));
    }

    @Test
    public void exercisesOpenTheBrushResponseAndReferenceContainers() {
        assertEquals(StandardBrushContainerActivity.class.getName(), target(go("exercise_course_brush?session_id=s2&course_id=c1")));
        Intent response = go("exercise_course_response?session_id=s3&course_id=c1");
        assertEquals(StandardResponseContainerActivity.class.getName(), target(response));
        // the config waits in memory under the session id the intent carries
        StandardResponseContainerConfig config = ExpConfigManager.getInstance().getResponseConfig(response.getStringExtra("SESSION_ID"));
        assertEquals("s3", config.getSessionId());
        assertTrue(config.getResultCmp().contains("course_id=c1"));
        assertEquals(ExCourseReferContainerActivity.class.getName(), target(go("exercise_course_refer?session_id=s4")));
    }

    @Test
    public void aBreakpointQuizOpensWithThePassedAndMarkFlags() {
        Intent intent = go("businesscourse_breakpoint_answer?passed=TRUE&mark_can_do=False");
        assertEquals(BreakPointExerciseContainerActivity.class.getName(), target(intent));
        BreakPointExerciseContainerConfig config = (BreakPointExerciseContainerConfig) intent.getSerializableExtra("container_config");
        assertTrue(config.isLastTimePassed());
        assertFalse(config.isMarkCando());
        config = (BreakPointExerciseContainerConfig) go("businesscourse_breakpoint_answer").getSerializableExtra("container_config");
        assertFalse(config.isLastTimePassed());
        assertTrue(config.isMarkCando());
    }

    @Test
    public void evaluationsOpenTheirModeAndTheAnalysis() {
        assertEquals(EvaMemoryContainerActivity.class.getName(), target(go("evaluation?session_id=s5&type=x")));
        assertEquals(EvaSeriesContainerActivity.class.getName(), target(go("evaluation?session_id=s5&type=1")));
        assertEquals(StandardResponseContainerActivity.class.getName(), target(go("evaluation?session_id=s5&type=3")));
        assertNull(go("evaluation?session_id=s5&type=7"));
        assertEquals(StandardAnalyseContainerActivity.class.getName(), target(go("evaluation_analyse?session_id=s5")));
    }

    @Test
    public void pkBattlesPrepareMatchChallengeAndShowTheResult() throws Exception {
        signInAs(42);
        assertEquals(PkPrepareActivity.class.getName(), target(go("pk_prepare?pk_id=p1")));
        assertEquals(PkChooseOpponentActivity.class.getName(), target(go("pk_match?pk_id=p1&rival_id=7")));
        // challenging oneself is refused
        assertNull(go("pk_match?pk_id=p1&rival_id=42"));

        Intent challenge = go("pk_challenge?pk_id=p1&rival_id=7");
        assertEquals(PkContainerActivity.class.getName(), target(challenge));
        PkContainerConfig config = (PkContainerConfig) challenge.getSerializableExtra("pk_container_config");
        assertEquals(7L, config.getRivalId());
        assertTrue(config.isPkChallenge());
        assertNull(go("pk_challenge?pk_id=p1&rival_id=-5"));
        assertEquals(PkChallengeResultActivity.class.getName(), target(go("pk_result?pk_record_id=r1")));
        dropSignIn();
    }

    @Test
    public void theWrongQuestionBookOpensAndTakesBackNotes() {
        assertEquals(WqSetActivity.class.getName(), target(go("wq_set?type=online_exam&user_id=9")));

        final Object[] got = new Object[1];
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                got[0] = data;
            }
        }, "ele_exp_wq_event_refresh_note");
        MapScriptable note = new MapScriptable();
        note.put("content", "look again");
        note.put("id", "n1");
        note.put("other_data", "w1");
        AppFactory.instance().triggerEventSync(app(), "event_receive_note_content", note);
        idle();
        NoteReturn back = (NoteReturn) got[0];
        assertEquals("w1", back.getWrongQuestionId());
        assertEquals("n1", back.getNoteId());
        assertEquals("look again", back.getContent());
    }

    @Test
    public void theBackKeyOnAWrongQuestionsAnswerPageAsksItToSubmitOrLeave() {
        final List<String> got = new ArrayList<>();
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                got.add(eventName);
            }
        }, "ele.exp.core.ON_BACK_PRESS");
        Intent intent = new Intent(app(), WqResponseContainerActivity.class).putExtra("response_container_config",
                new WqResponseContainerConfig.Builder().setSessionId("s1").build());
        Activity page = Robolectric.buildActivity(WqResponseContainerActivity.class, intent).setup().get();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(1, got.size());
    }

    @Test
    public void aShownTagPickerSurvivesTheSavingOfItsPagesState() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectTagDialogFragment.showDialog(controller.get().getSupportFragmentManager(), "w1", null,
                Observable.just("w1"), TagType.CUSTOM, "Tags");
        idle();
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);
        // the system parcels the saved state
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void onlyAScoredSessionPushReachesTheResultPages() {
        final java.util.List<Object> got = new java.util.ArrayList<>();
        EventBus.registerReceiver(new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object data) {
                got.add(data);
            }
        }, "event_exam_session_result");
        for (String content : new String[]{"{\"event_value\":{\"id\":\"s1\",\"status\":1}}", "not json",
                "{\"event_value\":{\"id\":\"s2\",\"status\":2}}"}) {
            MapScriptable push = new MapScriptable();
            push.put("content", content);
            AppFactory.instance().triggerEventSync(app(), "user_exam_session_result", push);
        }
        idle();
        assertEquals(1, got.size());
        assertEquals("s2", ((ExamSessionPushValue) got.get(0)).getUserExamSessionId());
    }

    @Test
    public void abilityTestsOpenThePrepareAndRecordPages() {
        assertEquals(AbilityPrepareActivity.class.getName(), target(go("ability_prepare?ability_exam_id=a1")));
        assertNull(go("ability_prepare"));
        assertEquals(AbilityRecordActivity.class.getName(), target(go("ability_record")));
    }

    @Test
    public void questionnairesOpenTheEditorAndTheList() {
        assertEquals(QuestionnaireEditorActivity.class.getName(), target(go("questionnaire_base_edit?questionnaire_id=q1&uuid=u1")));
        assertEquals(MineQuestionnaireActivity.class.getName(), target(go("my_questionnaire_list")));
        // a result page needs both the session and the questionnaire
        assertNull(go("questionnaire_result?session_id=s6"));
    }

    @Test
    public void theQuestionnaireEditorsCloseTypeSheetListsTheTypesAndSetsThePickedOne() throws Exception {
        withQuestionnaireEditor(editor -> {
            Dialog sheet = tapForDialog(editor.findViewById(R.id.rl_close_type));
            // the sheet's title, the three close types and cancel
            assertEquals(java.util.Arrays.asList("关闭方式", "永不关闭", "按时间关闭", "达到答卷人数后关闭", "取消"),
                    texts(sheet.getWindow().getDecorView()));
            tap(sheet.getWindow().getDecorView(), "按时间关闭");
            assertFalse(sheet.isShowing());
            assertEquals("按时间关闭", ((TextView) editor.findViewById(R.id.tv_close_type)).getText().toString());
            assertTrue(editor.findViewById(R.id.rl_close_time).isShown());
        });
    }

    @Test
    public void theQuestionnaireEditorsCloseTimePickerShowsTheDayAndTimeAndSetsThePickedTime() throws Exception {
        withQuestionnaireEditor(editor -> {
            Dialog picker = closeTimePicker(editor);
            View shown = picker.getWindow().getDecorView();
            // the date step shows the day it opens on, the calendar that day's month under the week bar
            String day = text(shown, R.id.tv_nd_date_tip);
            assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
            assertEquals(day.substring(0, 7), text(shown, R.id.tv_nd_title_time));
            assertTrue(shown.findViewById(R.id.wb_time).getHeight() > 0);
            assertTrue(((ViewGroup) shown.findViewById(R.id.recyclerView)).getChildCount() > 0);

            // the time step: hour, minute and second wheels side by side; a tap on the row under the hour picks the next hour
            tap(shown.findViewById(R.id.ly_nd_step2));
            ViewGroup wheels = shown.findViewById(R.id.nd_wtv);
            assertEquals(3, wheels.getChildCount());
            android.widget.ListView hours = shown.findViewById(R.id.nd_wv_hour);
            assertTrue(hours.getRight() <= wheels.getChildAt(1).getLeft());
            View next = hours.getChildAt(hours.getChildCount() / 2 + 1);
            String hour = ((TextView) next).getText().toString().substring(0, 2);
            hours.performItemClick(next, hours.getPositionForView(next), 0);
            idleFor(1000);
            assertEquals(hour, text(shown.findViewById(R.id.tv_nd_time), R.id.tv_nd_text1));

            tap(shown, "确定");
            assertFalse(picker.isShowing());
            String time = ((TextView) editor.findViewById(R.id.tv_close_time)).getText().toString();
            assertTrue(time, time.matches(day + " " + hour + ":\\d{2}:\\d{2}"));
        });
    }

    @Test
    public void theCloseTimePickersMonthTitleOpensTheYearAndMonthWheelsAndGoesToThePickedMonth() throws Exception {
        withQuestionnaireEditor(editor -> {
            Dialog picker = closeTimePicker(editor);
            String month = text(picker.getWindow().getDecorView(), R.id.tv_nd_title_time);
            // the wheels keep the row a finger set: the window is in touch mode, as after a tap
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            try {
                Dialog months = tapForDialog(picker.findViewById(R.id.tv_nd_title_time));
                assertFalse(picker.isShowing());
                View shown = months.getWindow().getDecorView();
                // its title, the calendar's year and month above the year and month wheels
                assertEquals("选择年月", text(shown, R.id.tv_nd_picker_title));
                assertEquals(month.substring(0, 4), text(shown.findViewById(R.id.tv_nd_timeview), R.id.tv_nd_text1));
                assertEquals(2, ((ViewGroup) shown.findViewById(R.id.nd_wtv)).getChildCount());
                android.widget.ListView wheel = shown.findViewById(R.id.nd_wv_month);
                View next = wheel.getChildAt(wheel.getChildCount() / 2 + 1);
                String picked = ((TextView) next).getText().toString().substring(0, 2);
                wheel.performItemClick(next, wheel.getPositionForView(next), 0);
                idleFor(1000);
                tap(shown, "确定");
                idleFor(1000);
                // the calendar is back, on the picked month
                assertTrue(picker.isShowing());
                assertEquals(month.substring(0, 5) + picked, text(picker.getWindow().getDecorView(), R.id.tv_nd_title_time));
            } finally {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            }
        });
    }

    @Test
    public void theCloseTimePickerStaysOpenOnAVolumeKeyAndClosesOnBack() throws Exception {
        withQuestionnaireEditor(editor -> {
            Dialog picker = closeTimePicker(editor);
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            assertTrue(picker.isShowing());
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(picker.isShowing());
        });
    }

    @Test
    public void theWrongQuestionFiltersStartTimeTakesTheDayAndTimeOfItsWheels() throws Exception {
        try (LocalServer server = new LocalServer(target -> "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_wqGatewayHost", server.url());
            serviceSettings().get(ID).put("examplayer_wqApiHost", server.url());
            freshServices();
            FragmentActivity list = (FragmentActivity) Robolectric.buildActivity(WqListActivity.class,
                    go("wq_online_exam_list?exam_name=E&online_exam_id=X")).setup().get();
            list.findViewById(R.id.btn_header_filter).performClick();
            View panel = null;
            for (int i = 0; i < 300 && (panel == null || find(panel, "开始时间") == null); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                DialogFragment filter = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(WqFilterDialog.TAG);
                panel = filter == null ? null : filter.getDialog().getWindow().getDecorView();
                RecyclerView tags = panel == null ? null : panel.findViewById(R.id.rv_list);
                if (tags != null && tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0) {
                    tags.scrollToPosition(tags.getAdapter().getItemCount() - 1);
                }
            }
            Dialog picker = tapForDialog(find(panel, "开始时间"));
            View shown = picker.getWindow().getDecorView();
            // the picked day and time over the wheels of year, month, day, hour and minute, in a row
            int[] ids = {R.id.wv_year, R.id.wv_month_of_year, R.id.wv_day_of_month, R.id.wv_hour_of_day, R.id.wv_minute};
            for (int i = 1; i < ids.length; i++) {
                View left = shown.findViewById(ids[i - 1]);
                View right = shown.findViewById(ids[i]);
                assertTrue(left.getWidth() > 0 && left.getRight() <= right.getLeft() && left.getTop() == right.getTop());
            }
            String before = text(shown, R.id.tv_date_and_time);
            // a drag of the day wheel by a row (up to the next day, or down from the month's last)
            com.nd.social.wheelview.wheel.WheelView days = shown.findViewById(R.id.wv_day_of_month);
            int row = days.getHeight() / days.getVisibleItems();
            int by = days.getCurrentItem() + 1 < days.getViewAdapter().getItemsCount() ? -row : row;
            long now = android.os.SystemClock.uptimeMillis();
            days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
            days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + by, 0));
            days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 + by, 0));
            String after = text(shown, R.id.tv_date_and_time);
            assertTrue(before + " " + after, !after.equals(before) && after.matches(before.substring(0, 8) + "\\d{2} " + before.substring(11)));

            tap(shown, "确定");
            assertFalse(picker.isShowing());
            assertNotNull(texts(panel).toString(), find(panel, after));
        } finally {
            serviceSettings().get(ID).remove("examplayer_wqGatewayHost");
            serviceSettings().get(ID).remove("examplayer_wqApiHost");
            freshServices();
        }
    }

    @Test
    public void barrierAndComplianceQuizzesOpenTheAnswerContainers() {
        Intent barrier = go("barrier_answer?session_id=s7&result_cmp=cmp%3A%2F%2Fx%2Fy");
        assertEquals(StandardResponseContainerActivity.class.getName(), target(barrier));
        StandardResponseContainerConfig config = ExpConfigManager.getInstance().getResponseConfig("s7");
        assertTrue(config.isTitleShowTimer());
        assertTrue(config.isOpenAnswerDispatcher());
        assertEquals(StandardAnalyseContainerActivity.class.getName(), target(go("barrier_analyse?session_id=s7")));
        assertEquals(StandardBrushContainerActivity.class.getName(), target(go("compliance_series_answer?session_id=s8&model=1")));
        assertEquals(StandardResponseContainerActivity.class.getName(), target(go("compliance_series_answer?session_id=s8&model=2")));
        assertFalse(ExpConfigManager.getInstance().getResponseConfig("s8").getPagingEnable());
    }

    @Test
    public void anotherScreenEmbedsAQuizPlayerView() {
        component();
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        MapScriptable param = new MapScriptable();
        param.put("question", "{\"id\":\"q1\",\"type\":10,\"content\":{\"title\":\"1+1\"},\"qt_info\":{\"player_mode\":\"qti\"}}");
        param.put("user_answer", "{}");
        param.put("fl_container", container);
        AppFactory.instance().triggerEventSync(host, "show_quiz_player_view", param);
        idle();
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0));
    }

    @Test
    public void aQuizPlayerViewWithoutAUserAnswerShowsTheQuestion() {
        component();
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        MapScriptable param = new MapScriptable();
        // the example page's question: nothing answered yet
        param.put("question", "{\"id\":\"q1\",\"type\":10,\"content\":{\"title\":\"1+1\"},\"qt_info\":{\"player_mode\":\"qti\"}}");
        param.put("fl_container", container);
        AppFactory.instance().triggerEventSync(host, "show_quiz_player_view", param);
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aSavedAnswerWhoseFirstSubIsUnansweredRestoresAsJson() {
        String answered = "{\"RESPONSE_2-1\":{\"value\":[\"B\"]}}";
        String json = com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager.restoreUserAnswerJson(
                java.util.Arrays.asList(new UserAnswerBody.Sub(), new UserAnswerBody.Sub(answered)));
        assertEquals(answered, json);
    }

    @Test
    public void anAnalysedAnswerWhoseSubHasNoAttachmentsIsRestored() throws Exception {
        ProblemContext analysing = new ProblemContext();
        analysing.setTotalQuizCount(1);
        analysing.setProblemType(com.nd.hy.android.problem.core.model.ProblemType.ALL_ANALYSE);
        analysing.updateQuizByIndex(0, ExpResourceManager.transformQuestionToQuiz(ObjectMapperUtils.getMapperInstance()
                .readValue("{\"id\":\"q1\",\"type\":201,\"qt_info\":{\"type\":201,\"player_mode\":\"qti\"}}", Question.class)));
        String chosen = "{\"RESPONSE_1-1\":{\"value\":[\"B\"]}}";
        com.nd.ele.android.exp.data.model.UserAnswerInfo.Sub sub = new com.nd.ele.android.exp.data.model.UserAnswerInfo.Sub();
        sub.setAnswer(chosen);
        com.nd.ele.android.exp.data.model.UserAnswerInfo answer = new com.nd.ele.android.exp.data.model.UserAnswerInfo();
        answer.setSubs(java.util.Arrays.asList(sub));
        com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager.updateUserAnswer(analysing, answer, 0);
        assertEquals(chosen, analysing.getUserAnswer(0).getContentStr());
    }

    @Test
    public void theQuestionPageShowsTheQuestionAndItsAnswerReachesTheAnswerController() throws Exception {
        component();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a question being answered (normal response), as the exam pages hold it
        ProblemContext answering = new ProblemContext();
        answering.setTotalQuizCount(1);
        answering.setProblemType(1);
        Question question = ObjectMapperUtils.getMapperInstance().readValue("{\"id\":\"q1\",\"type\":201,"
                + "\"content\":{\"title\":\"\",\"items\":[{\"type\":\"choice\",\"response_identifier\":\"RESPONSE_1-1\","
                + "\"prompt\":\"<p>1+1=?</p>\",\"choices\":[{\"identifier\":\"A\",\"text\":\"1\"},"
                + "{\"identifier\":\"B\",\"text\":\"2\"}],\"max_choices\":1}]},"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"qti\",\"is_objective\":true}}", Question.class);
        answering.updateQuizByIndex(0, ExpResourceManager.transformQuestionToQuiz(question));
        View view = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(QuizPlayerType.QTI, host, answering,
                new ExpCoreConfig.Builder().build(), false).getQuizView(0);

        // the adapter loads the question player's stand-in page and hands it the question through its bridge
        ShadowWebView page = shadowOf((WebView) view.findViewById(R.id.webview));
        assertEquals("file:///android_asset/ele/exp/core/qti-player/index.html?i=0", page.getLastLoadedUrl());
        host.getAssets().open("ele/exp/core/qti-player/index.html").close();
        JsDataBridgeApi data = (JsDataBridgeApi) page.getJavascriptInterface("JsDataBridgeApi");
        assertTrue(data.getQuizJson(0).contains("\"prompt\":\"<p>1+1=?</p>\""));

        // the page's calls once it shows the question and the answer "B" is chosen
        JsNotifyApi notify = (JsNotifyApi) page.getJavascriptInterface("JsNotifyApi");
        notify.onLoadQuizFinish(0, true, false, "", false);
        String chosen = "{\"RESPONSE_1-1\":{\"value\":[\"B\"]}}";
        notify.onUserAnswerChange(0, chosen, false, true);
        idle();

        // what the answer controller's submit sends for the page
        List<UserAnswerBody> sent = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(answering);
        assertEquals(1, sent.size());
        assertEquals(chosen, sent.get(0).getSubs().get(0).getAnswer());
        assertEquals(chosen, data.getUserAnswerJson(0));
    }

    @Test
    public void anInteractiveQuestionsPageHoldsItsContainerUnderItsLoadingView() throws Exception {
        component();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProblemContext answering = new ProblemContext();
        answering.setTotalQuizCount(1);
        answering.setProblemType(1);
        Question question = ObjectMapperUtils.getMapperInstance().readValue("{\"id\":\"q2\",\"type\":201,"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"ic\"}}", Question.class);
        answering.updateQuizByIndex(0, ExpResourceManager.transformQuestionToQuiz(question));
        // the paper player's question pages take the direct player of an interactive question
        View view = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(QuizPlayerType.IC, host, answering,
                new ExpCoreConfig.Builder().build(), true).getQuizView(0);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(view);
        idle();
        View container = view.findViewById(R.id.fl_container);
        View loading = view.findViewById(R.id.view_loading_and_tip);
        assertTrue(container.getHeight() > 0 && container.getHeight() == view.getHeight());
        assertEquals(container.getTop(), loading.getTop());
        assertEquals(container.getHeight(), loading.getHeight());
    }

    @Test
    public void aPeriodicExamsPreparePageShowsTheExamItsServerGives() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/periodic_exams/e1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v1/periodic_exam_details/e1")
                ? "{\"periodic_exam\":{\"id\":\"e1\",\"name\":\"Fire safety exam\",\"question_number\":20,\"answer_time\":5400,"
                + "\"total_score\":100},\"periodic_exam_user_status\":3,\"server_time\":\"2024-05-01T08:00:00.000+0800\","
                + "\"periodic_exam_session\":{\"start_time\":\"2024-05-01T09:00:00.000+0800\",\"end_time\":\"2024-05-01T11:00:00.000+0800\"}}"
                : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>())
                    .put("examplayer_perodicExamGateawayHost", url.substring(0, url.length() - 1));
            freshServices();

            Activity page = Robolectric.buildActivity(PeriodPrepareActivity.class, go("exam_prepare?periodic_exam_id=e1")).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("Fire safety exam"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(page.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("Fire safety exam"));
            assertTrue(shown.toString(), shown.contains("共20题"));
            // the session the user is in: its time row is labelled as this session's, not the next one's
            java.text.SimpleDateFormat hhmm = new java.text.SimpleDateFormat("HH:mm");
            String session = hhmm.format(new java.util.Date(1714525200000L)) + " - " + hhmm.format(new java.util.Date(1714532400000L));
            int row = shown.indexOf(session);
            assertTrue(shown.toString(), row > 0 && "本场考试时间".equals(shown.get(row - 1)));
            assertFalse(page.isFinishing());
        } finally {
            serviceSettings().get(ID).remove("examplayer_perodicExamGateawayHost");
            freshServices();
        }
    }

    @Test
    public void theAbilityRecordsPageShowsTheOverviewAndTheRecordsItsServerGives() throws Exception {
        signInAs(42);
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/ability_exams/overview")
                ? "{\"total\":3,\"finish_count\":1,\"display_list\":[\"Clear thinker\",\"Good listener\"]}"
                : target.startsWith("/v1/user_ability_exams")
                ? "{\"total\":1,\"items\":[{\"ability_exam_id\":\"a1\",\"session_count\":2,\"latest_session_id\":\"s9\","
                + "\"latest_submit_time\":\"2024-05-01T08:00:00.000+0800\",\"exam\":{\"name\":\"Leadership test\"}}]}"
                : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_abilityApiHost", url);
            serviceSettings().get(ID).put("examplayer_abilityGatewayHost", url);
            freshServices();

            Activity page = Robolectric.buildActivity(AbilityRecordActivity.class, go("ability_record")).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("Leadership test"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
                shown = texts(page.getWindow().getDecorView());
            }
            // the feature tags are text views: the overview shows them beside the count
            assertTrue(shown.toString(), shown.contains("Leadership test"));
            assertTrue(shown.toString(), shown.contains("Clear thinker"));
            assertTrue(shown.toString(), shown.contains("共3个测评，已完成1个"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_abilityApiHost");
            serviceSettings().get(ID).remove("examplayer_abilityGatewayHost");
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void theAbilityRecordsPullToRefreshSpinsWhileItReloadsAndStopsWhenItFails() throws Exception {
        signInAs(42);
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_ability_exams")
                ? "{\"total\":1,\"items\":[{\"ability_exam_id\":\"a1\",\"exam\":{\"name\":\"Leadership test\"}}]}" : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_abilityApiHost", server.url());
            serviceSettings().get(ID).put("examplayer_abilityGatewayHost", server.url());
            freshServices();
            Activity page = Robolectric.buildActivity(AbilityRecordActivity.class, go("ability_record")).setup().get();
            shown(page, server, "Leadership test");
            // the user pulls the list down; its reload fails
            server.status = 500;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout list = page.findViewById(R.id.srl_list);
            Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            list.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
            assertTrue(list.isRefreshing());
            for (int i = 0; i < 300 && list.isRefreshing(); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
            }
            assertFalse(list.isRefreshing());
        } finally {
            serviceSettings().get(ID).remove("examplayer_abilityApiHost");
            serviceSettings().get(ID).remove("examplayer_abilityGatewayHost");
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void myQuestionnairesAndAResultLeftWhileLoadingShowWhatTheyLoadOnReturn() throws Exception {
        signInAs(42, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(42)));
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // the servers answer only once the user has left both pages
        try (LocalServer server = new LocalServer(target -> {
            try {
                left.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return target.startsWith("/v1/questionnaires/q1/results") ? "{}"
                    : "{\"total\":1,\"items\":[{\"unit_id\":\"q1\",\"title\":\"Team survey\"}]}";
        })) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_channelApiHost", server.url());
            serviceSettings().get(ID).put("examplayer_questionnaireGatewayHost", server.url());
            freshServices();
            com.nd.ele.android.exp.questionnaire.inject.component.AppComponent.Instance.init(null);
            org.robolectric.android.controller.ActivityController<?> mine = Robolectric.buildActivity(MineQuestionnaireActivity.class,
                    go("my_questionnaire_list")).setup().pause().stop();
            org.robolectric.android.controller.ActivityController<?> result = Robolectric.buildActivity(
                    com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultActivity.class,
                    go("questionnaire_result?session_id=s6&questionnaire_id=q1")).setup().pause().stop();
            left.countDown();
            mine.restart().start().resume();
            shown(mine.get(), server, "Team survey");
            result.restart().start().resume();
            View loading = ((Activity) result.get()).findViewById(R.id.view_loading_and_tip);
            for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
            }
            assertEquals(View.GONE, loading.getVisibility());
        } finally {
            serviceSettings().get(ID).remove("examplayer_channelApiHost");
            serviceSettings().get(ID).remove("examplayer_questionnaireGatewayHost");
            freshServices();
            com.nd.ele.android.exp.questionnaire.inject.component.AppComponent.Instance.init(null);
            dropSignIn();
        }
    }

    @Test
    public void aNewOfflineExamsPreparePageShowsItsIntroAndRoomsTabsFromItsServer() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/offline_exams/o1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v1/offline_exam_details/o1")
                ? "{\"id\":\"o1\",\"name\":\"Forklift practical exam\",\"description\":\"Bring your licence\","
                + "\"location\":\"Hall 3\",\"pass_score\":60,\"total_score\":100,\"enable_room_count\":1,"
                + "\"start_time\":\"2024-05-01T08:00:00.000+0800\",\"end_time\":\"2024-05-02T08:00:00.000+0800\"}"
                // the rooms' server pages: the tab shows the first page it asks for
                : target.startsWith("/v1/offline_exams/o1/rooms")
                ? LocalServer.page(target, "{\"id\":\"r1\",\"offline_exam_id\":\"o1\",\"name\":\"Room A\",\"location\":\"Hall 3\","
                + "\"detail_location\":\"2F\",\"enable\":true}")
                : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_offlineExamGatewayHost", url);
            serviceSettings().get(ID).put("examplayer_onlineExamHost", url);
            freshServices();

            Activity page = Robolectric.buildActivity(OfflineExamPrepareActivity.class, go("offline_exam_new?offline_exam_id=o1")).setup().get();
            List<String> shown = new ArrayList<>();
            // the rooms and the intro's description arrive by separate requests
            for (int i = 0; i < 300 && !(shown.contains("Room A") && shown.contains("Bring your licence")); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
                shown = texts(page.getWindow().getDecorView());
            }
            // the tabs (intro, rooms), the intro's pass line and description, the room's row
            assertTrue(shown.toString(), shown.contains("Forklift practical exam"));
            assertTrue(shown.toString(), shown.contains("考试介绍"));
            assertTrue(shown.toString(), shown.contains("考场"));
            assertTrue(shown.toString(), shown.contains("满分100分，及格60分"));
            assertTrue(shown.toString(), shown.contains("Bring your licence"));
            assertTrue(shown.toString(), shown.contains("Room A"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_offlineExamGatewayHost");
            serviceSettings().get(ID).remove("examplayer_onlineExamHost");
            freshServices();
        }
    }

    @Test
    public void anAbilityTestsHistoryListsTheTimesItWasTakenFromItsServer() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/ability_exams/a1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v1/ability_exams/a1/details")
                ? "{\"ability_exam\":{\"id\":\"a1\",\"exam\":{\"id\":\"x1\",\"name\":\"Leadership test\"}},\"ability_exam_user_status\":6,"
                + "\"ability_exam_user\":{\"session_count\":2,\"latest_submit_time\":\"2024-05-01T08:00:00.000+0800\"},"
                + "\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : target.startsWith("/v1/user_exam_sessions/search")
                ? "{\"total\":2,\"count\":2,\"items\":[{\"id\":\"s2\",\"submit_time\":\"2024-05-02T08:00:00.000+0800\"},"
                + "{\"id\":\"s1\",\"submit_time\":\"2024-05-01T08:00:00.000+0800\"}]}"
                : "{}")) {
            String url = server.url();
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_abilityGatewayHost", url);
            serviceSettings().get(ID).put("examplayer_examHost", url);
            freshServices();

            Activity prepare = Robolectric.buildActivity(AbilityPrepareActivity.class, go("ability_prepare?ability_exam_id=a1")).setup().get();
            View history = prepare.findViewById(R.id.tv_response_history);
            for (int i = 0; i < 300 && history.getVisibility() != View.VISIBLE; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            history.performClick();
            Intent next = shadowOf(prepare).getNextStartedActivity();
            assertEquals(AbilityHistoryListActivity.class.getName(), target(next));
            Activity page = Robolectric.buildActivity(AbilityHistoryListActivity.class, next).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("第1次"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
                shown = texts(page.getWindow().getDecorView());
            }
            // newest first: the second time on top
            assertTrue(shown.toString(), shown.contains("第2次"));
            assertTrue(shown.toString(), shown.contains("第1次"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_abilityGatewayHost");
            serviceSettings().get(ID).remove("examplayer_examHost");
            freshServices();
        }
    }

    @Test
    public void anAbilityTestsHistoryRowShowsItsScoreOrThatItWaitsForMarking() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_exam_sessions/search")
                ? "{\"total\":2,\"count\":2,\"items\":[{\"id\":\"s2\",\"status\":2,\"score\":85,\"passed\":true,"
                + "\"submit_time\":\"2024-05-02T08:00:00.000+0800\"},{\"id\":\"s1\",\"status\":1,\"submit_time\":\"2024-05-01T08:00:00.000+0800\"}]}"
                : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_examHost", server.url());
            freshServices();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AbilityHistoryListActivity.launch(from, new AbilityHistoryListActivity.Config.Builder().setOnlineExamId("a1").build());
            Activity page = Robolectric.buildActivity(AbilityHistoryListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            List<String> shown = shown(page, server, "第1次");
            // pass model 0: the marked session shows its score and unit, the other one waits for marking
            assertEquals(java.util.Arrays.asList("85", "分"), shown.subList(shown.indexOf("第2次") + 2, shown.indexOf("第2次") + 4));
            assertEquals("待批改", shown.get(shown.indexOf("第1次") + 2));
        } finally {
            serviceSettings().get(ID).remove("examplayer_examHost");
            freshServices();
        }
    }

    @Test
    public void anAbilityTestsPreparePageShowsTheTestAndItsBottomBarsButtonFromItsServer() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/ability_exams/a1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v1/ability_exams/a1/details")
                ? "{\"ability_exam\":{\"id\":\"a1\",\"exam\":{\"id\":\"x1\",\"name\":\"Leadership test\",\"answer_time\":1800,"
                + "\"chance\":3,\"description\":\"Answer honestly\",\"start_time\":\"2024-05-01T08:00:00.000+0800\","
                + "\"end_time\":\"2034-05-01T08:00:00.000+0800\"}},\"ability_exam_user_status\":4,"
                + "\"ability_exam_user\":{\"session_count\":1,\"latest_submit_time\":\"2024-05-01T08:00:00.000+0800\"},"
                + "\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_abilityGatewayHost", server.url());
            freshServices();

            Activity page = Robolectric.buildActivity(AbilityPrepareActivity.class, go("ability_prepare?ability_exam_id=a1")).setup().get();
            List<String> shown = new ArrayList<>();
            // the description's html is read off the main thread
            for (int i = 0; i < 300 && !shown.contains("Answer honestly"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(50);
                shown = texts(page.getWindow().getDecorView());
            }
            for (String text : new String[]{"返回", "Leadership test", "30分钟", "作答记录", "Answer honestly"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            // the bar's button (the page gives its menu no items): taken once of 3 chances, 2 are left
            List<String> bar = texts(page.findViewById(R.id.bb_bottom_bar));
            assertTrue(bar.toString(), bar.contains("再测一次") && bar.contains("(剩余2次机会)"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_abilityGatewayHost");
            freshServices();
        }
    }

    @Test
    public void aPkChallengeShowsTheReadyGoCountdown() {
        component();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        androidx.fragment.app.DialogFragment dialog = com.nd.ele.android.exp.pk.vp.container.ready.PkReadyGoDialogFragment.newInstance("u1");
        dialog.show(host.getSupportFragmentManager(), "PkReadyGoDialogFragment");
        android.widget.ImageView countdown = null;
        // the countdown starts once the dialog's deferred start (an io thread, then the main looper) has ended
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (countdown == null || !((android.graphics.drawable.AnimationDrawable) countdown.getDrawable()).isRunning()); ) {
            idleFor(16);
            countdown = dialog.getDialog() == null ? null : dialog.getDialog().findViewById(R.id.iv_ready_go);
        }
        // the countdown runs on the image (it had none, and starting it threw)
        assertTrue(((android.graphics.drawable.AnimationDrawable) countdown.getDrawable()).isRunning());
        assertTrue(countdown.getWidth() > 0);
    }

    @Test
    public void theAnswerCardShowsACellForEachQuestionOfItsParts() throws Exception {
        component();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a paper of two questions being answered, as the answering pages leave it in the cache
        ProblemContext answering = new ProblemContext();
        answering.setTotalQuizCount(2);
        answering.setProblemType(1);
        ExpCacheManager.getInstance().setProblemContext(answering);
        AnswerCardInfo part = new AnswerCardInfo();
        part.setTitle("Single choice");
        part.setAnswerCardItems(java.util.Arrays.asList(new AnswerCardItem(0, 0, 1), new AnswerCardItem(1, 1, 1)));
        ExpCacheManager.getInstance().addAnswerCardInfo(part);
        try {
            playerReady();
            AnswerCardDialogFragment.showDialog(host.getSupportFragmentManager(), 0, false, false, false);
            idleFor(500);
            androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().getFragments().get(0);
            List<String> shown = texts(card.getDialog().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Single choice"));
            assertTrue(shown.toString(), shown.contains("1"));
            assertTrue(shown.toString(), shown.contains("2"));
        } finally {
            Field cache = ExpCacheManager.class.getDeclaredField("mInstance");
            cache.setAccessible(true);
            cache.set(null, null);
        }
    }

    @Test
    public void aFinishedOnlineExamsHistoryListsItsScoredSessionsAndOpensTheirResult() throws Exception {
        String[] hosts = {"examplayer_onlineExamGatewayHost", "examplayer_onlineExamHost", "examplayer_markApiHost"};
        String scored = "\"id\":\"s2\",\"exam_id\":\"x1\",\"status\":2,\"score\":86,\"passed\":true,\"total_question_number\":2,"
                + "\"correct_question_number\":2,\"create_time\":\"2024-04-01T10:00:00.000+0800\",\"submit_time\":\"2024-04-01T10:20:00.000+0800\"";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/online_exams/o1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v2/online_exam_details/o1")
                ? "{\"periodic_exam\":{\"id\":\"pe1\",\"name\":\"Safety online exam\",\"question_number\":2,\"total_score\":100,"
                + "\"pass_score\":60,\"chance\":3},\"online_exam\":{\"id\":\"o1\",\"business_type\":\"online_exam\"},"
                + "\"highest_score_user_exam_session\":{" + scored + "},\"periodic_exam_user_status\":6}"
                : target.startsWith("/v1/online_exam_session_and_user_exam_sessions")
                ? "{\"count\":1,\"items\":[{\"online_exam_session_vo\":{\"id\":\"f1\",\"enable\":true,"
                + "\"start_time\":\"2024-04-01T08:00:00.000+0800\",\"end_time\":\"2024-04-02T08:00:00.000+0800\"},"
                + "\"online_exam_session_user_vo\":{\"online_exam_session_id\":\"f1\",\"passed\":true},"
                + "\"user_exam_session_vo_pager_result\":{\"count\":2,\"items\":[{" + scored + "},"
                + "{\"id\":\"s1\",\"exam_id\":\"x1\",\"status\":2,\"score\":42,\"create_time\":\"2024-04-01T09:00:00.000+0800\"}]}}]}"
                : target.startsWith("/v1/user_paper_marks/sessions/batch")
                ? "[]"
                : target.startsWith("/v1/online_exam_user/user_exam_session/s2/result_and_question_marks")
                ? "{\"user_exam_session\":{" + scored + "},\"periodic_exam_session\":{\"exam\":{\"id\":\"x1\",\"total_score\":100}}}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();

            // the exam has ended: its start page hands on to the prepare page with the best score and the history row
            Activity skip = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.prepare.OnlineSkipPrepareActivity.class,
                    go("online_exam?online_exam_id=o1")).setup().get();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                next = shadowOf(skip).getNextStartedActivity();
            }
            Activity prepare = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.prepare.OnlinePrepareActivity.class, next).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("共2题"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                shown = texts(prepare.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("最高成绩"));
            assertTrue(shown.toString(), shown.contains("86"));
            View historyRow = prepare.findViewById(R.id.rl_history);
            assertTrue(historyRow.getHeight() > 0);
            historyRow.performClick();

            // the history lists the time slot and its two attempts; a tap on the scored one opens its result
            Activity history = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.history.OnlineHistoryListActivity.class,
                    shadowOf(prepare).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 300 && !shown.contains("42"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
                shown = texts(history.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("通过"));
            assertTrue(shown.toString(), shown.contains("86"));
            ViewGroup rows = history.findViewById(R.id.rv_list);
            assertTrue(rows.getChildAt(1).getHeight() > 0);
            rows.getChildAt(1).performClick();
            Activity result = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.result.OnlineResultActivity.class,
                    shadowOf(history).getNextStartedActivity()).setup().get();
            shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("86"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(100);
                shown = texts(result.getWindow().getDecorView());
            }
            assertTrue(shown.toString(), shown.contains("86"));
            assertTrue(shown.toString(), shown.contains("2/2"));
            assertTrue(result.findViewById(R.id.tv_result_value).getWidth() > 0);
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void anOnlineExamSessionsHistoryListsItsAttemptsWhenNoneHasAPaperMark() throws Exception {
        String[] hosts = {"examplayer_onlineExamGatewayHost", "examplayer_markApiHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/online_exam_session_and_user_exam_sessions/f1")
                ? "{\"online_exam_session_vo\":{\"id\":\"f1\",\"enable\":true},\"user_exam_session_vo_pager_result\":{\"count\":1,"
                + "\"items\":[{\"id\":\"s1\",\"exam_id\":\"x1\",\"status\":2,\"score\":42,\"create_time\":\"2024-04-01T09:00:00.000+0800\"}]}}"
                : target.startsWith("/v1/user_paper_marks/sessions/batch") ? "[]" : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity.launch(from,
                    new com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity.Config.Builder()
                            .setPeriodicExamSessionId("f1").setOnlineExamId("o1").build());
            Activity field = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            // the attempt is listed with its score, though the mark service knows no mark for it
            shown(field, server, "42");
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void anOnlineExamWhoseOnlyAnswerModeHasNoPluginOpensTheStandardAnswerPage() throws Exception {
        String[] hosts = {"examplayer_onlineExamGatewayHost", "examplayer_onlineExamHost", "examplayer_examHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/online_exams/o1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v2/online_exam_details/o1")
                ? "{\"periodic_exam\":{\"id\":\"pe1\",\"name\":\"Safety online exam\",\"chance\":3},\"online_exam\":{\"id\":\"o1\","
                + "\"show_prepare_page\":false,\"answer_strategy\":{\"answer_interactive_modes\":[\"normal\"]}},"
                + "\"plugin_infos\":[{\"plugin_code\":\"game\"}],\"periodic_exam_session\":{\"exam\":{\"id\":\"x1\"}},\"periodic_exam_user_status\":2}"
                : target.startsWith("/v1/exams/x1/user_exam_sessions")
                ? "{\"id\":\"s1\",\"exam_id\":\"x1\",\"status\":0}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            Activity skip = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.online.prepare.OnlineSkipPrepareActivity.class,
                    go("online_exam?online_exam_id=o1")).setup().get();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                next = shadowOf(skip).getNextStartedActivity();
            }
            assertEquals(StandardResponseContainerActivity.class.getName(), target(next));
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void aBreakpointQuizAnsweredThroughTheContainerShowsItsQuestionAttachmentsAndMore() throws Exception {
        String[] hosts = {"examplayer_answerApiHost", "examplayer_resourceGatewayHost"};
        String question = "{\"id\":\"q1\",\"type\":201,\"content\":{\"title\":\"\",\"items\":[{\"type\":\"choice\",\"response_identifier\":\"RESPONSE_1-1\","
                + "\"prompt\":\"<p>1+1=?</p>\",\"choices\":[{\"identifier\":\"A\",\"text\":\"1\"},{\"identifier\":\"B\",\"text\":\"2\"}],\"max_choices\":1}]},"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"qti\",\"is_objective\":true}}";
        // the session lets its answers carry attachments
        String config = ",\"answer_config\":{\"attachments_allowed\":true}";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_paper_answers/sessions/s9")
                ? "{\"id\":\"a9\",\"session_id\":\"s9\",\"paper_id\":\"p9\",\"status\":0" + config + "}"
                : target.startsWith("/v1/papers/actions/batch_get")
                ? "[{\"id\":\"p9\",\"question_count\":1,\"parts\":[{\"title\":\"Single choice\",\"paper_questions\":[{\"id\":\"q1\"}]}]}]"
                : target.startsWith("/v1/questions/actions/batch_get")
                ? "[" + question + "]"
                : target.startsWith("/v1/user_paper_answers/a9/actions/start")
                ? "{\"id\":\"a9\",\"session_id\":\"s9\",\"paper_id\":\"p9\",\"status\":1" + config + "}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            Activity quiz = Robolectric.buildActivity(BreakPointExerciseContainerActivity.class, go("businesscourse_breakpoint_answer")).setup().get();
            idle();
            // the course's video player answers the page's session request through the container
            MapScriptable session = new MapScriptable();
            session.put("is_success", true);
            session.put("session_id", "s9");
            AppFactory.instance().getIApfEvent().triggerEvent(quiz, "businesscourse_breakpoint_exercise_session_result", session);
            List<String> asked = new ArrayList<>();
            WebView page = null;
            for (int i = 0; i < 300 && (page == null || !asked.toString().contains("/actions/start")); i++) {
                String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request != null) {
                    asked.add(request);
                }
                idle();
                page = quiz.findViewById(R.id.webview);
            }
            assertNotNull(asked.toString(), page);
            // the question page loads the question; once it reports it shown, the page's loading view goes
            ShadowWebView shadow = shadowOf(page);
            assertEquals("file:///android_asset/ele/exp/core/qti-player/index.html?i=0", shadow.getLastLoadedUrl());
            assertTrue(((JsDataBridgeApi) shadow.getJavascriptInterface("JsDataBridgeApi")).getQuizJson(0).contains("1+1=?"));
            // (the question takes files)
            ((JsNotifyApi) shadow.getJavascriptInterface("JsNotifyApi")).onLoadQuizFinish(0, true, false, "", true);
            idleFor(500);
            ViewGroup playerAndState = (ViewGroup) quiz.findViewById(R.id.fl_paper_player).getParent();
            assertEquals(View.GONE, playerAndState.getChildAt(1).getVisibility());
            assertTrue(((View) page.getParent()).getHeight() > 0);
            // under the question its attachments' row holds the add tile, which opens the 图片 / 文件 sheet
            RecyclerView files = quiz.findViewById(R.id.rv_attachment);
            assertEquals(1, files.getChildCount());
            View add = files.getChildAt(0);
            assertTrue(add.getWidth() > 0 && add.getHeight() == add.getWidth());
            assertEquals("添加附件", ((TextView) ((ViewGroup) add).getChildAt(1)).getText().toString());
            add.performClick();
            idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals("图片", ((TextView) sheet.findViewById(R.id.tv_photo)).getText().toString());
            assertEquals("文件", ((TextView) sheet.findViewById(R.id.tv_file)).getText().toString());
            sheet.dismiss();
            // the floating "more" button opens the grid of 标记 and 答题卡
            quiz.findViewById(R.id.iv_more).performClick();
            idle();
            RecyclerView more = null;
            for (androidx.fragment.app.Fragment player : ((FragmentActivity) quiz).getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment child : player.getChildFragmentManager().getFragments()) {
                    if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null
                            && ((DialogFragment) child).getDialog().findViewById(R.id.rv_list) != null) {
                        more = ((DialogFragment) child).getDialog().findViewById(R.id.rv_list);
                    }
                }
            }
            assertEquals(2, more.getChildCount());
            assertEquals("标记", ((TextView) more.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("答题卡", ((TextView) more.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
            assertTrue(more.getChildAt(1).getLeft() >= more.getChildAt(0).getRight());
            // asked once each (twice, the second paper player's start dropped the first's question)
            for (int i = 0; i < 20; i++) {
                String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request != null) {
                    asked.add(request);
                }
            }
            assertEquals(asked.toString(), 4, asked.size());
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void aCourseExercisesQuestionOffersSelfMarkingUnderIt() throws Exception {
        String[] hosts = {"examplayer_answerApiHost", "examplayer_resourceGatewayHost"};
        String question = "{\"id\":\"q1\",\"type\":201,\"content\":{\"title\":\"\",\"items\":[{\"type\":\"choice\",\"response_identifier\":\"RESPONSE_1-1\","
                + "\"prompt\":\"<p>1+1=?</p>\",\"choices\":[{\"identifier\":\"A\",\"text\":\"1\"},{\"identifier\":\"B\",\"text\":\"2\"}],\"max_choices\":1}]},"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"qti\",\"is_objective\":true},\"paper_question_type\":2}";
        // the session's answers are self-marked
        String answer = "{\"id\":\"a7\",\"session_id\":\"s7\",\"paper_id\":\"p7\",\"answer_config\":{\"is_mark_cando\":true},\"status\":";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/server_time")
                ? "{\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : target.startsWith("/v1/user_paper_answers/sessions/s7") ? answer + "0}"
                : target.startsWith("/v1/papers/actions/batch_get")
                ? "[{\"id\":\"p7\",\"question_count\":1,\"parts\":[{\"title\":\"Single choice\",\"paper_questions\":[{\"id\":\"q1\"}]}]}]"
                : target.startsWith("/v1/questions/") ? "[" + question + "]"
                : target.startsWith("/v1/user_paper_answers/a7/actions/start") ? answer + "1}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            Activity quiz = Robolectric.buildActivity(StandardResponseContainerActivity.class,
                    go("exercise_course_response?session_id=s7&course_id=c7")).setup().get();
            WebView page = null;
            for (int i = 0; i < 300 && page == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                page = quiz.findViewById(R.id.webview);
            }
            ((JsNotifyApi) shadowOf(page).getJavascriptInterface("JsNotifyApi")).onLoadQuizFinish(0, true, false, "", false);
            idleFor(500);
            // under the question: 自评： 会做 / 不会做 on one row
            TextView canDo = quiz.findViewById(R.id.rb_can_do);
            TextView cannotDo = quiz.findViewById(R.id.rb_can_not_do);
            assertEquals("会做", canDo.getText().toString());
            assertEquals("不会做", cannotDo.getText().toString());
            assertTrue(canDo.isShown() && cannotDo.getLeft() > canDo.getRight());
            assertEquals(canDo.getTop(), cannotDo.getTop());
            int[] bar = new int[2];
            int[] shown = new int[2];
            quiz.findViewById(R.id.rl_cando_container).getLocationInWindow(bar);
            page.getLocationInWindow(shown);
            assertTrue(bar[1] >= shown[1] + page.getHeight());
        } finally {
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void aCourseExercisesAnalysedQuestionOffersToJoinTheWrongQuestionBook() throws Exception {
        String[] hosts = {"examplayer_answerApiHost", "examplayer_resourceGatewayHost", "examplayer_markApiHost",
                "examplayer_wqGatewayHost", "examplayer_wqApiHost"};
        String question = "{\"id\":\"q1\",\"type\":201,\"content\":{\"title\":\"\",\"items\":[{\"type\":\"choice\",\"response_identifier\":\"RESPONSE_1-1\","
                + "\"prompt\":\"<p>1+1=?</p>\",\"choices\":[{\"identifier\":\"A\",\"text\":\"1\"},{\"identifier\":\"B\",\"text\":\"2\"}],\"max_choices\":1}]},"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"qti\",\"is_objective\":true}}";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_paper_answers/sessions/s6")
                ? "{\"id\":\"a6\",\"session_id\":\"s6\",\"paper_id\":\"p6\",\"status\":2}"
                : target.startsWith("/v1/papers/actions/batch_get")
                ? "[{\"id\":\"p6\",\"question_count\":1,\"parts\":[{\"title\":\"Single choice\",\"paper_questions\":[{\"id\":\"q1\"}]}]}]"
                : target.startsWith("/v1/questions/") ? "[" + question + "]"
                // not answered (so in the analysis of the wrong ones), not in the book
                : target.contains("/search?") ? "{\"items\":[],\"count\":0}"
                : target.contains("user_question_answers") || target.startsWith("/v1/wrong_questions/") ? "[]"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            Activity analysis = Robolectric.buildActivity(com.nd.ele.android.exp.container.vp.exercise.analyse.ExCourseAnalyseContainerActivity.class,
                    go("exercise_course_analyse?session_id=s6&course_id=c6")).setup().get();
            WebView page = null;
            List<String> asked = new ArrayList<>();
            for (int i = 0; i < 300 && page == null; i++) {
                String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request != null) {
                    asked.add(request);
                }
                idle();
                page = analysis.findViewById(R.id.webview);
            }
            assertNotNull(asked.toString(), page);
            ((JsNotifyApi) shadowOf(page).getJavascriptInterface("JsNotifyApi")).onLoadQuizFinish(0, true, false, "", false);
            View add = null;
            for (int i = 0; i < 100 && (add == null || !add.isShown()); i++) {
                String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request != null) {
                    asked.add(request);
                }
                idle();
                add = analysis.findViewById(R.id.ll_add_wrong_set);
            }
            idleFor(500);
            // under the question, the worded 加入错题本 bar
            assertTrue(asked.toString(), add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
            assertEquals("加入错题本", ((TextView) ((ViewGroup) add).getChildAt(0)).getText().toString());
            assertFalse(analysis.findViewById(R.id.ll_wrong_reasons).isShown());
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void aSubmittedAnswerSheetReachesTheServerAndOpensTheResult() throws Exception {
        // the container opens the result page for a signed-in member only
        com.nd.sdp.star.starmodule.util.StarComponentTest.signIn();
        String[] hosts = {"examplayer_answerApiHost", "examplayer_resourceGatewayHost"};
        String question = "{\"id\":\"q1\",\"type\":201,\"content\":{\"title\":\"\",\"items\":[{\"type\":\"choice\",\"response_identifier\":\"RESPONSE_1-1\","
                + "\"prompt\":\"<p>1+1=?</p>\",\"choices\":[{\"identifier\":\"A\",\"text\":\"1\"},{\"identifier\":\"B\",\"text\":\"2\"}],\"max_choices\":1}]},"
                + "\"qt_info\":{\"type\":201,\"player_mode\":\"qti\",\"is_objective\":true}}";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/server_time")
                ? "{\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : target.startsWith("/v1/user_paper_answers/sessions/s8")
                ? "{\"id\":\"a8\",\"session_id\":\"s8\",\"paper_id\":\"p8\",\"status\":0}"
                : target.startsWith("/v1/papers/actions/batch_get")
                ? "[{\"id\":\"p8\",\"question_count\":1,\"parts\":[{\"title\":\"Single choice\",\"paper_questions\":[{\"id\":\"q1\"}]}]}]"
                : target.startsWith("/v1/questions/")
                ? "[" + question + "]"
                : target.startsWith("/v1/user_paper_answers/a8/actions/start")
                ? "{\"id\":\"a8\",\"session_id\":\"s8\",\"paper_id\":\"p8\",\"status\":1}"
                // the saved answers, as the answer service gives them back
                : target.startsWith("/v2/user_question_answers?")
                ? "[{\"id\":\"ua1\",\"user_paper_answer_id\":\"a8\",\"session_id\":\"s8\",\"question_id\":\"q1\"}]"
                : target.startsWith("/v1/user_paper_answers/a8/actions/submit")
                ? "{\"id\":\"a8\",\"session_id\":\"s8\",\"paper_id\":\"p8\",\"status\":2}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // the barrier quiz's title counts down on the server's time: this page syncs it afresh
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            Activity quiz = Robolectric.buildActivity(StandardResponseContainerActivity.class,
                    go("barrier_answer?session_id=s8&result_cmp=" + java.net.URLEncoder.encode(CMP + "exam_result?session_id=s8", "UTF-8"))).setup().get();
            WebView page = null;
            for (int i = 0; i < 300 && page == null; i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
                page = quiz.findViewById(R.id.webview);
            }
            JsNotifyApi notify = (JsNotifyApi) shadowOf(page).getJavascriptInterface("JsNotifyApi");
            notify.onLoadQuizFinish(0, true, false, "", false);
            notify.onUserAnswerChange(0, "{\"RESPONSE_1-1\":{\"value\":[\"B\"]}}", false, true);
            idleFor(500);

            // 提交 on the answer card, 确定 in its dialog
            server.requests.clear();
            quiz.findViewById(R.id.tv_submit).performClick();
            idleFor(500);
            androidx.fragment.app.DialogFragment confirm = null;
            for (androidx.fragment.app.Fragment player : ((FragmentActivity) quiz).getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment child : player.getChildFragmentManager().getFragments()) {
                    if (child instanceof ManualSubmitDialogFragment) {
                        confirm = (androidx.fragment.app.DialogFragment) child;
                    }
                }
            }
            View sure = confirm.getDialog().findViewById(R.id.btn_confirm_sure);
            assertTrue(sure.getWidth() > 100);
            sure.performClick();
            List<String> asked = new ArrayList<>();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
                String request = server.requests.poll(20, TimeUnit.MILLISECONDS);
                if (request != null) {
                    asked.add(request);
                }
                idleFor(100);
                next = shadowOf(quiz).getNextStartedActivity();
            }
            // the answers are saved, the paper submitted, and the result page opens
            server.requests.drainTo(asked);
            assertTrue(asked.toString(), asked.get(0).startsWith("PUT /v2/user_question_answers?user_paper_answer_id=a8"));
            assertTrue(asked.toString(), asked.contains("POST /v1/user_paper_answers/a8/actions/submit?is_need_mark=true"));
            assertEquals(PeriodResultActivity.class.getName(), target(next));
            assertTrue(quiz.isFinishing());
        } finally {
            com.nd.smartcan.datalayer.tools.MemberWrapper.instance().setImplement(null);
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void aPksPreparePageShowsThePkItsServerGives() throws Exception {
        signInAs(42);
        String[] hosts = {"examplayer_pkApiHost", "examplayer_pkHost", "examplayer_answerApiHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/server_time")
                ? "{\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : target.startsWith("/v1/pks/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v2/pks/p1/details")
                ? "{\"id\":\"p1\",\"pk\":{\"id\":\"p1\",\"name\":\"Safety PK\",\"answer_time\":600,\"description\":\"Answer fast\","
                + "\"start_time\":\"2024-05-01T08:00:00.000+0800\",\"end_time\":\"2034-05-01T08:00:00.000+0800\"}}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // the page counts down on the server's time: it syncs it afresh
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            Activity page = Robolectric.buildActivity(PkPrepareActivity.class, go("pk_prepare?pk_id=p1")).setup().get();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 300 && !shown.contains("Answer fast"); i++) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idleFor(50);
                shown = texts(page.getWindow().getDecorView());
            }
            // the PK's name, time, duration and description, its links and, never taken, 闯关
            for (String text : new String[]{"Safety PK", "活动时间", "答题时长：10分钟", "挑战记录", "规则", "Answer fast", "闯关"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
        } finally {
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void anOfflineExamsHistoryRowOpensItsResultShowingTheScore() throws Exception {
        String[] hosts = {"examplayer_onlineExamGatewayHost", "examplayer_onlineExamHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/online_exams/o1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v2/online_exam_details/o1")
                ? "{\"periodic_exam\":{\"id\":\"pe1\",\"name\":\"Forklift practical exam\",\"total_score\":100,\"pass_score\":60},"
                + "\"online_exam\":{\"id\":\"o1\"}}"
                : target.startsWith("/v1/users/periodic_exam_sessions")
                ? "[{\"periodic_exam_session_vo\":{\"id\":\"f1\",\"start_time\":\"2024-04-01T08:00:00.000+0800\","
                + "\"end_time\":\"2024-04-02T08:00:00.000+0800\"},\"periodic_exam_session_user_vo\":{\"id\":1,"
                + "\"highest_score\":78.5,\"passed\":true,\"create_time\":\"2024-04-01T09:00:00.000+0800\"}}]"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // the prepare page's 历史成绩 lists the sessions; a row opens the session's result
            Activity prepare = Robolectric.buildActivity(OfflinePrepareActivity.class, go("offline_exam?offline_exam_id=o1")).setup().get();
            shown(prepare, server, "Forklift practical exam");
            prepare.findViewById(R.id.rl_history).performClick();
            Activity history = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListActivity.class,
                    shadowOf(prepare).getNextStartedActivity()).setup().get();
            shown(history, server, "78.5");
            history.findViewById(R.id.rl_main_container).performClick();
            Activity result = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.offline.result.OfflineResultActivity.class,
                    shadowOf(history).getNextStartedActivity()).setup().get();
            List<String> shown = shown(result, server, "78.5");
            // the exam's name on the header; the score with its unit, the passed label under it
            assertTrue(shown.toString(), shown.contains("Forklift practical exam"));
            assertEquals(java.util.Arrays.asList("78.5", "分", "已通过"), shown.subList(shown.indexOf("78.5"), shown.indexOf("78.5") + 3));
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void anOfflineExamsRoomRowOpensTheRoomsDetail() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/offline_exams/o1/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v1/offline_exam_details/o1")
                ? "{\"id\":\"o1\",\"name\":\"Forklift practical exam\",\"is_accessed\":true,\"enable_room_count\":1}"
                : target.startsWith("/v1/offline_exams/o1/rooms")
                ? "{\"total\":1,\"items\":[{\"id\":\"r1\",\"offline_exam_id\":\"o1\",\"name\":\"Room A\",\"location\":\"Hall 3\","
                + "\"detail_location\":\"2F\",\"enable\":true,\"room_status\":2,\"start_time\":\"2024-05-01T08:00:00.000+0800\","
                + "\"end_time\":\"2024-05-01T10:00:00.000+0800\",\"room_user_vo\":{\"score\":88,\"passed\":true}}]}"
                : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_offlineExamGatewayHost", server.url());
            serviceSettings().get(ID).put("examplayer_onlineExamHost", server.url());
            freshServices();
            Activity page = Robolectric.buildActivity(OfflineExamPrepareActivity.class, go("offline_exam_new?offline_exam_id=o1")).setup().get();
            shown(page, server, "Room A");
            View row = page.findViewById(R.id.v_cutline);
            ((View) row.getParent()).performClick();
            Activity detail = Robolectric.buildActivity(com.nd.ele.android.exp.period.vp.offline.prepare.room.detail.OfflineExamRoomDetailActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            List<String> shown = shown(detail, server, "Room A");
            // the room's name, time and place, its score, and the ended exam's state on the bottom bar
            assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("2024/05/0") && text.contains(" 至 ")));
            for (String text : new String[]{"Hall 3 2F", "88分", "考试已结束"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            // the room's name heads the card, the bar is at its foot
            int[] name = new int[2];
            int[] bar = new int[2];
            detail.findViewById(R.id.tv_name).getLocationInWindow(name);
            detail.findViewById(R.id.bottom_bar).getLocationInWindow(bar);
            assertTrue(name[1] < bar[1]);
        } finally {
            serviceSettings().get(ID).remove("examplayer_offlineExamGatewayHost");
            serviceSettings().get(ID).remove("examplayer_onlineExamHost");
            freshServices();
        }
    }

    @Test
    public void aPksChallengeButtonOpensTheRandomMatchWithItsRivals() throws Exception {
        signInAs(42);
        String[] hosts = {"examplayer_pkApiHost", "examplayer_pkHost", "examplayer_answerApiHost"};
        String rival = "{\"uc_user_display_facade\":{\"user_id\":%d,\"display_name\":\"%s\",\"org_exinfo\":{\"node_name\":\"Sales\"}},"
                + "\"user_rank\":{\"pk_point\":120,\"rank\":3},\"pk_prediction\":{\"win_pk_point\":10,\"drawn_pk_point\":5,\"lose_pk_point\":1}}";
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/server_time")
                ? "{\"server_time\":\"2024-05-01T08:00:00.000+0800\"}"
                : target.startsWith("/v1/pks/action_rules")
                ? "{\"result\":true}"
                : target.startsWith("/v2/pks/p1/details")
                ? "{\"id\":\"p1\",\"pk\":{\"id\":\"p1\",\"name\":\"Safety PK\",\"answer_time\":600,\"chance\":-1,"
                + "\"start_time\":\"2024-05-01T08:00:00.000+0800\",\"end_time\":\"2034-05-01T08:00:00.000+0800\"},"
                + "\"user_exam_session\":{\"id\":\"s1\",\"score\":80}}"
                : target.startsWith("/v1/pks/p1/users")
                ? "{\"user_rank\":{\"pk_point\":300,\"rank\":5},\"win_rate\":0.5}"
                : target.startsWith("/v2/pks/p1/random_match")
                ? "[" + String.format(rival, 7, "Li Lei") + "," + String.format(rival, 8, "Han Meimei") + "]"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            Activity prepare = Robolectric.buildActivity(PkPrepareActivity.class, go("pk_prepare?pk_id=p1")).setup().get();
            shown(prepare, server, "Safety PK");
            prepare.findViewById(R.id.tv_response).performClick();
            Activity match = Robolectric.buildActivity(com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity.class,
                    shadowOf(prepare).getNextStartedActivity()).setup().get();
            shown(match, server, "Han Meimei");
            // my card comes by a request of its own
            List<String> shown = shown(match, server, "300");
            // the header, my rank and points, and a row per rival with its org, record and prediction
            for (String text : new String[]{"选择对手", "换一批", "5", "300", "Li Lei", "(Sales)", "预计：胜+10，平+5，负+1"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            assertTrue(match.findViewById(R.id.rv_list).getHeight() > 0);
        } finally {
            com.nd.sdp.android.ele.timer.core.ServerTimeUtils.onDestroy();
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void aRandomRivalWhosePksAreAllUnfinishedShowsAZeroWinRate() throws Exception {
        signInAs(42);
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v2/pks/p1/random_match")
                ? "[{\"uc_user_display_facade\":{\"user_id\":7,\"display_name\":\"Li Lei\"},\"pk_user_vo\":{\"pk_times\":2},"
                + "\"user_rank\":{\"pk_point\":120,\"rank\":3}}]"
                : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_pkHost", server.url());
            freshServices();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity.launch(from,
                    new com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchConfig.Builder().setPkId("p1").build());
            Activity match = Robolectric.buildActivity(com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            // two PKs taken, none won, drawn or lost yet: 0%, not a division by zero
            List<String> shown = shown(match, server, "Li Lei");
            assertTrue(shown.toString(), shown.contains("胜率0% 120积分 3名"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_pkHost");
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void aPksRecordShowsMyNameOnTheLeftAndTheRivalsOnTheRight() throws Exception {
        signInAs(42, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(42)));
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/pk_records/search")
                ? "{\"count\":1,\"items\":[{\"id\":1,\"pk_id\":\"p1\",\"name\":\"Safety PK\",\"status\":3,"
                + "\"update_time\":\"2024-05-01T08:00:00.000+0800\",\"defender\":{\"user_id\":42,\"display_name\":\"Han Meimei\"},"
                + "\"challenger\":{\"user_id\":7,\"display_name\":\"Li Lei\"}}]}"
                : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_pkHost", server.url());
            freshServices();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity.launch(from, "p1");
            Activity records = Robolectric.buildActivity(com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            List<String> shown = shown(records, server, "Li Lei");
            assertEquals(shown.toString(), "Han Meimei", shown.get(shown.indexOf("Li Lei") - 1));
        } finally {
            serviceSettings().get(ID).remove("examplayer_pkHost");
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void aPksResultWhoseRecordComesEmptyOffersAReloadInsteadOfLoadingOnAndOn() throws Exception {
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/pk_records/r1") ? "null" : "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_pkHost", server.url());
            freshServices();
            Activity result = Robolectric.buildActivity(PkChallengeResultActivity.class, go("pk_result?pk_record_id=r1")).setup().get();
            assertTrue(shown(result, server, "加载失败").contains("重新加载"));
        } finally {
            serviceSettings().get(ID).remove("examplayer_pkHost");
            freshServices();
        }
    }

    @Test
    public void anOnlineExamsTitleBarOpensTheUploadListOfItsPendingAttachment() throws Exception {
        String[] hosts = {"examplayer_answerApiHost", "examplayer_resourceGatewayHost", "examplayer_answerGatewayHost"};
        com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager uploads =
                com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager.getInstance();
        org.robolectric.android.controller.ActivityController<StandardResponseContainerActivity> answering = null;
        try (LocalServer server = new LocalServer(target -> "{}")) {
            // the paper's requests fail: the page shows no question (it would go on loading after the test)
            server.status = 404;
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // an attachment of the session waits for its upload
            com.nd.ele.android.exp.data.model.UploadTaskInfo task = new com.nd.ele.android.exp.data.model.UploadTaskInfo();
            task.setSessionId("s10");
            task.setDentryId("d1");
            task.setLocalPath("/sdcard/answer-sheet.pdf");
            task.setStatus(com.nd.ele.android.exp.data.model.UploadTaskInfo.STATUS_PAUSE);
            uploads.addUploadTaskInfo(task);
            // the online exam's answering page (problem type 1) has the upload box in its title bar
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            playerReady();
            StandardResponseContainerActivity.launch(host,
                    new StandardResponseContainerConfig.Builder().setSessionId("s10").setIsOnlineExam(true).setProblemType(1).build());
            answering = Robolectric.buildActivity(StandardResponseContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            Activity quiz = answering.get();
            idleFor(500);
            // the upload box with its count sits on the title bar's row
            View upload = quiz.findViewById(R.id.rl_upload);
            assertTrue(upload.getWidth() > 0 && upload.getTop() == quiz.findViewById(R.id.btn_header_left).getTop());
            assertEquals("1", ((TextView) quiz.findViewById(R.id.tv_uploading_count)).getText().toString());
            upload.performClick();
            Activity list = Robolectric.buildActivity(com.nd.ele.android.exp.core.attachment.AttachmentUploadActivity.class,
                    shadowOf(quiz).getNextStartedActivity()).setup().get();
            List<String> shown = shown(list, server, "answer-sheet.pdf");
            assertTrue(shown.toString(), shown.contains("上传列表") && shown.contains("0%") && shown.contains("1个上传失败，0个上传成功"));
            assertTrue(list.findViewById(R.id.iv_type).getWidth() > 0);
            assertTrue(list.findViewById(R.id.sh_header).getBottom() <= list.findViewById(R.id.expand_list).getTop());
        } finally {
            // the answering page leaves its caches and timer behind until it is destroyed
            if (answering != null) {
                answering.pause().stop().destroy();
            }
            Field instance = com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void theWrongReasonsChartAndPickerShowTheServersReasons() throws Exception {
        signInAs(42, account -> org.mockito.Mockito.when(account.getCurrentUser().getUser()).thenReturn(new com.nd.smartcan.accountclient.core.User(42)));
        String[] hosts = {"examplayer_wqApiHost", "examplayer_wqGatewayHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v2/user_questions/stat/user_tags")
                ? "[{\"tag_value\":\"Careless\",\"number\":3},{\"tag_value\":\"Concept unclear\",\"number\":1}]"
                : target.startsWith("/v1/user_tags/search")
                ? "[{\"user_tag_id\":\"t1\",\"tag_type\":\"wrong_reason\",\"tag_value\":\"Careless\",\"sys\":true},"
                + "{\"user_tag_id\":\"t2\",\"tag_type\":\"wrong_reason\",\"tag_value\":\"Misread the question\"}]"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // the wrong-question list's chart button opens the reason analysis
            playerReady();
            Activity list = Robolectric.buildActivity(com.nd.ele.android.exp.wq.wqlist.WqListActivity.class,
                    go("wrongList?type=course&name=Maths&id=c1&user_id=42")).setup().get();
            idleFor(500);
            list.findViewById(R.id.btn_header_chart).performClick();
            Activity chart = Robolectric.buildActivity(com.nd.ele.android.exp.wq.reason.ReasonAnalysisActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            List<String> shown = shown(chart, server, "Concept unclear");
            for (String text : new String[]{"错因分析", "Maths", "Careless"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            assertTrue(chart.findViewById(R.id.pc_reason).getHeight() > 0);

            // a wrong question's reasons are edited in the picker
            FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MapScriptable edit = new MapScriptable();
            edit.put("WQ_REASON_ID", "q1");
            edit.put("WQ_FRAGMENTMANAGER", detail.getSupportFragmentManager());
            edit.put("WQ_SELECTED_REASON", new ArrayList<>());
            edit.put("WQ_GET_WQ_ID", rx.Observable.just("w1"));
            AppFactory.instance().triggerEvent(detail, "WQ_SHOW_REASON_SELECTION_DIALOG", edit);
            idle();
            androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                    .findFragmentByTag(com.nd.ele.android.exp.wq.selecttag.SelectTagDialogFragment.class.getSimpleName());
            shown = shown(picker.getDialog().getWindow().getDecorView(), server, "Misread the question");
            for (String text : new String[]{"选择错因", "取消", "确定", "Careless", "添加错因"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            // it is a sheet at the foot of the page, as wide as the page, under no title
            View page = picker.getDialog().getWindow().getDecorView();
            View sheet = ((ViewGroup) picker.getView()).getChildAt(0);
            assertEquals(app().getResources().getDisplayMetrics().widthPixels, page.getWidth());
            assertEquals(page.getWidth(), sheet.getWidth());
            assertTrue(top(sheet) > 0 && top(sheet) + sheet.getHeight() == page.getHeight());
            View title = page.findViewById(android.R.id.title);
            assertTrue(title == null || !title.isShown());
            // its add row opens the editor: the card in the middle of the page, under no title either
            Dialog editor = tapForDialog(find(page, "添加错因"));
            View card = (View) editor.findViewById(R.id.tv_title).getParent();
            View editorPage = editor.getWindow().getDecorView();
            assertEquals(editorPage.getWidth() / 2, card.getLeft() + card.getWidth() / 2, 1);
            title = editorPage.findViewById(android.R.id.title);
            assertTrue(title == null || !title.isShown());
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
            dropSignIn();
        }
    }

    @Test
    public void aWrongQuestionRedosResultShowsItsAccuracyCountsAndButtonsAndItsAnswerCardTheCells() throws Exception {
        String[] hosts = {"examplayer_wqApiHost", "examplayer_wqGatewayHost"};
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/user_exam_session/s1/results")
                ? "{\"user_exam_session\":{\"exam_id\":\"x1\",\"total_question_number\":8,\"correct_question_number\":7},"
                + "\"user_paper_stat_vo\":{\"object_stats\":{\"question_count\":8,\"correct_count\":7,"
                + "\"wrong_question_count\":1,\"undo_count\":0}}}"
                : "{}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            for (boolean fullScreen : new boolean[]{true, false}) {
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                com.nd.ele.android.exp.wq.result.WqResultDialogFragment.showDialog(host.getSupportFragmentManager(),
                        new com.nd.ele.android.exp.wq.result.WqResultConfig.Builder().setUserExamSessionId("s1")
                                .setUserLatestAnswerTime("0").setFullScreen(fullScreen)
                                .setResponseType(com.nd.ele.android.exp.wq.result.WqResultConfig.WRONG_REDO).build());
                idle();
                View root = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("WqResultDialogFragment"))
                        .getDialog().getWindow().getDecorView();
                List<String> shown = shown(root, server, "87.5");
                for (String text : new String[]{"错题重做", "正确率", "%", "共8题", "客观题", "共8题(答对7 答错1 未答0)", "查看解析"}) {
                    assertTrue(fullScreen + " " + text + " " + shown, shown.contains(text));
                }
                // the counts sit below the ring, the buttons below them
                View ring = root.findViewById(R.id.rpb_accuracy);
                View redo = root.findViewById(R.id.tv_redo);
                assertTrue(ring.getHeight() > 0 && redo.getWidth() > 0);
                int[] ringAt = new int[2];
                int[] redoAt = new int[2];
                ring.getLocationInWindow(ringAt);
                redo.getLocationInWindow(redoAt);
                assertTrue(redoAt[1] > ringAt[1] + ring.getHeight());
            }

            // a wrong question's answer card: its title over a cell per question
            FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            com.nd.ele.android.exp.wq.detail.WqAnswerCardDialogFragment.showDialog(detail.getSupportFragmentManager(), 0, 3);
            idleFor(500);
            View card = ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
            List<String> shown = texts(card);
            for (String text : new String[]{"答题卡", "1", "2", "3"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            assertTrue(card.findViewById(R.id.gv_answer_card).getHeight() > 0);
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void thePeriodicExamListPageListsTheSampleExams() throws Exception {
        String[] hosts = {"examplayer_perodicExamApiHost", "examplayer_abilityApiHost", "examplayer_pkApiHost"};
        // servers that page: each list shows what its first page holds
        try (LocalServer server = new LocalServer(target -> target.startsWith("/v1/periodic_exams/search")
                ? LocalServer.page(target, "{\"id\":\"e1\",\"name\":\"Fire safety exam\",\"enable\":true,\"end_time\":\"2024-05-01T08:00:00.000+0800\"}",
                "{\"id\":\"e2\",\"name\":\"First aid exam\",\"enable\":true,\"context_id\":\"online_exam:o2\",\"end_time\":\"2024-05-01T08:00:00.000+0800\"}")
                : target.startsWith("/v1/pks/search")
                ? LocalServer.page(target, "{\"id\":\"p1\",\"name\":\"Hazard spotting PK\",\"end_time\":\"2024-05-01T08:00:00.000+0800\"}")
                : "{\"total\":0,\"items\":[]}")) {
            for (String host : hosts) {
                serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put(host, server.url());
            }
            freshServices();
            // the page the app gets for the cmp page (a tab of a host, say)
            com.nd.smartcan.appfactory.vm.PageWrapper wrapper = AppFactory.instance().getPage(app(), new PageUri(CMP + "periodic_exam_list"));
            assertEquals(com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity.class.getName(), wrapper.getClassName());
            Activity page = Robolectric.buildActivity(com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity.class,
                    wrapper.getIntent(app())).setup().get();
            shown(page, server, "First aid exam");
            List<String> shown = shown(page, server, "Hazard spotting PK");
            // the tabs, the exams with their kind and end time, and the PK tab's PK
            for (String text : new String[]{"Period", "PK", "Fire safety exam", "First aid exam", "Hazard spotting PK"}) {
                assertTrue(text + " " + shown, shown.contains(text));
            }
            assertTrue(page.findViewById(R.id.rv_exam).getHeight() > 0);
        } finally {
            for (String host : hosts) {
                serviceSettings().get(ID).remove(host);
            }
            freshServices();
        }
    }

    @Test
    public void marksWithAResponseIdWithoutASubNumberSortByTheirIds() {
        List<com.nd.ele.android.exp.data.model.UserQuestionMark.Sub> subs = new ArrayList<>();
        for (String id : new String[]{"RESPONSE_2-1", "RESPONSE_1", "RESPONSE_1-2"}) {
            com.nd.ele.android.exp.data.model.UserQuestionMark.Sub sub = new com.nd.ele.android.exp.data.model.UserQuestionMark.Sub();
            sub.setResponseId(id);
            subs.add(sub);
        }
        com.nd.ele.android.exp.core.utils.ExpCoreUtil.sortMarks(subs);
        assertEquals("RESPONSE_1", subs.get(0).getResponseId());
        assertEquals("RESPONSE_1-2", subs.get(1).getResponseId());
        assertEquals("RESPONSE_2-1", subs.get(2).getResponseId());
    }

    /** The shown texts of a page once they hold the given text (polling its server), or after 30 s. */
    private static List<String> shown(Object page, LocalServer server, String text) throws Exception {
        View root = page instanceof Activity ? ((Activity) page).getWindow().getDecorView() : (View) page;
        List<String> shown = texts(root);
        for (int i = 0; i < 300 && !shown.contains(text); i++) {
            server.requests.poll(20, TimeUnit.MILLISECONDS);
            idleFor(100);
            shown = texts(root);
        }
        assertTrue(text + " " + shown, shown.contains(text));
        return shown;
    }

    /** The player resolves its hosts and builds its services once: the next ones come from the current settings. */
    /**
     * Waits (at most 10 s) until the player's deferred start (an io thread, then the main looper) has ended, as a
     * page opened later finds it: a page opened before it ends makes its views only then.
     */
    private static void playerReady() throws InterruptedException {
        com.nd.ele.android.view.base.lazy.LazyInitManager.LazyWork work =
                com.nd.ele.android.view.base.lazy.LazyInitManager.getLazyWork("com.nd.sdp.component.elearning-exam-player");
        work.getWork().subscribe();
        for (long end = System.currentTimeMillis() + 10_000; !work.isHasDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void freshServices() throws Exception {
        Field config = ExpDataConfig.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, null);
        DataComponent.Instance.init(null);
        AppComponent.Instance.init(null);
        com.nd.ele.android.exp.ability.inject.component.AppComponent.Instance.init(null);
        com.nd.ele.android.exp.pk.inject.component.AppComponent.Instance.init(null);
        com.nd.ele.android.exp.wq.inject.component.AppComponent.Instance.init(null);
        com.nd.ele.android.exp.container.inject.component.AppComponent.Instance.init(null);
        com.nd.ele.android.exp.core.data.inject.component.AppComponent.Instance.init(null);
        com.nd.ele.android.exp.core.data.inject.component.AppComponent.Instance.get().inject(
                com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper.INSTANCE);
        Field onlineExamApi = com.nd.ele.android.exp.data.service.manager.ServiceManager.class.getDeclaredField("onlineExamApi");
        onlineExamApi.setAccessible(true);
        onlineExamApi.set(null, null);
    }

    /** Runs the steps on the questionnaire editor of a new questionnaire, its form shown (its server gives the cover's upload info). */
    private void withQuestionnaireEditor(java.util.function.Consumer<Activity> steps) throws Exception {
        try (LocalServer server = new LocalServer(target -> "{}")) {
            serviceSettings().computeIfAbsent(ID, id -> new HashMap<>()).put("examplayer_questionnaireGatewayHost", server.url());
            freshServices();
            com.nd.ele.android.exp.questionnaire.inject.component.AppComponent.Instance.init(null);
            Activity editor = Robolectric.buildActivity(QuestionnaireEditorActivity.class, go("questionnaire_base_edit")).setup().get();
            assertEquals("POST /v1/cs_common/upload_info", nextRequest(server));
            for (int i = 0; i < 300 && !editor.findViewById(R.id.rl_close_type).isShown(); i++) {
                idleFor(20);
            }
            steps.accept(editor);
        } finally {
            serviceSettings().get(ID).remove("examplayer_questionnaireGatewayHost");
            freshServices();
            com.nd.ele.android.exp.questionnaire.inject.component.AppComponent.Instance.init(null);
        }
    }

    /** The questionnaire editor's close time picker, the close type set to 按时间关闭 through its sheet. */
    private static Dialog closeTimePicker(Activity editor) {
        tap(tapForDialog(editor.findViewById(R.id.rl_close_type)).getWindow().getDecorView(), "按时间关闭");
        Dialog picker = tapForDialog(editor.findViewById(R.id.rl_close_time));
        // the calendar scrolls to the day once laid out
        idleFor(100);
        return picker;
    }

    /** Taps the view and gives the dialog it shows. */
    private static Dialog tapForDialog(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog != before && dialog.isShowing());
        return dialog;
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // the editor's rows drop a tap within 600 ms of the last one (the last is kept for the process: put back after)
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.nd.hy.ele.common.widget.util.FastClickUtils.class, "mLastClickTime", 0L);
        idleFor(1000);
        assertTrue(view.performClick());
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.nd.hy.ele.common.widget.util.FastClickUtils.class, "mLastClickTime", 0L);
        idle();
    }

    /** Taps the shown view under root that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " " + texts(root), view);
        tap(view);
    }

    /** The shown text view under the view that shows the text, null when none. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static ExamPlayerComponent component() {
        Object component = components().getComponent(ID);
        assertTrue(String.valueOf(component), component instanceof ExamPlayerComponent);
        return (ExamPlayerComponent) component;
    }
}
