package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.os.Looper;

import com.nd.hy.android.hermes.frame.HermesApp;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.exception.CustomRequestException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hermes request frame (HermesActivity/PageDelegate): afterCreate waits for the app to be ready, an action runs
 * in the background and its result or failure reaches the page's callback on the main thread, and a result that
 * finishes while the page is paused is delivered when it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class PageDelegateTest {

    /** Runs the main looper until the background action's outcome has reached the page (at most 5 s). */
    private static void idleUntil(List<String> seen, int size) {
        long end = System.nanoTime() + 5_000_000_000L;
        while (seen.size() < size && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(seen.toString(), size, seen.size());
    }

    @Test
    public void anActionResultReachesThePageAfterTheAppIsReady() {
        AppContextUtil.setIsReady(false);
        ActivityController<TestPage> controller = Robolectric.buildActivity(TestPage.class).setup();
        TestPage page = controller.get();
        assertTrue(page.seen.isEmpty());
        HermesApp.notifyReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[created]", page.seen.toString());

        page.post(() -> "42");
        idleUntil(page.seen, 2);
        assertEquals("ok 42", page.seen.get(1));
    }

    @Test
    public void aPageStoppedBeforeTheAppIsReadyIsCreatedWhenItComesBack() {
        AppContextUtil.setIsReady(false);
        ActivityController<TestPage> controller = Robolectric.buildActivity(TestPage.class).setup();
        TestPage page = controller.get();
        controller.pause().stop();
        HermesApp.notifyReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.seen.isEmpty());

        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[created]", page.seen.toString());
    }

    @Test
    public void failuresArriveAsConnectionOrCustomErrorsAndPausedPagesGetTheirResultOnResume() {
        AppContextUtil.setIsReady(true);
        ActivityController<TestPage> controller = Robolectric.buildActivity(TestPage.class).setup();
        TestPage page = controller.get();

        page.post(() -> {
            throw new IOException("offline");
        });
        idleUntil(page.seen, 2);
        page.post(() -> {
            throw new CustomRequestException("no seats left");
        });
        idleUntil(page.seen, 3);
        assertEquals("fail 网络连接失败", page.seen.get(1));
        assertEquals("fail no seats left", page.seen.get(2));

        CountDownLatch running = new CountDownLatch(1);
        page.post(() -> {
            running.await();
            return "late";
        });
        controller.pause();
        running.countDown();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(3, page.seen.size());
        controller.resume();
        idleUntil(page.seen, 4);
        assertEquals("ok late", page.seen.get(3));
    }

    public static class TestPage extends HermesActivity {
        final List<String> seen = new ArrayList<>();

        @Override
        protected void onBaseCreate(Bundle savedInstanceState) {
        }

        @Override
        protected void afterCreate(Bundle savedInstanceState) {
            seen.add("created");
        }

        void post(Action<String> action) {
            postAction(action, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    seen.add("ok " + result);
                }

                @Override
                public void onFail(ErrorType errorType) {
                    seen.add("fail " + errorType.getMessage());
                }
            });
        }
    }
}
