package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.data.Restore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hermes page frame every e-learning page extends: the page delegate fills the page's @Restore fields from its
 * arguments, calls afterCreate once the view exists, and ends the page's Rx subscriptions with the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RxPageDelegateTest {

    @Test
    public void aFragmentPageGetsItsArgumentsAndItsSubscriptionsEndWithIt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x7f0f0003);
        activity.setContentView(container);

        TestPage page = new TestPage();
        Bundle args = new Bundle();
        args.putString("courseId", "c1");
        args.putString("target_id", "t1");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(0x7f0f0003, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // a bare @Restore keys by the field's name, a named one by its value
        assertEquals("c1", page.courseId);
        assertEquals("t1", page.targetId);
        assertNotNull(page.createdWithRoot);

        PublishSubject<String> source = PublishSubject.create();
        Subscription subscription = source.compose(page.<String>transformer()).subscribe();
        assertFalse(subscription.isUnsubscribed());

        controller.pause().stop().destroy();
        assertTrue(subscription.isUnsubscribed());
    }

    @Test
    public void loaderIdsAreUniqueAndRising() {
        int first = RxPageDelegate.generateLoaderId();
        assertEquals(first + 1, AbsRxHermesFragment.genLoaderId());
    }

    public static class TestPage extends AbsRxHermesFragment {
        @Restore
        String courseId;
        @Restore("target_id")
        String targetId;
        View createdWithRoot;

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void afterCreate(Bundle savedInstanceState) {
            createdWithRoot = mRootView;
        }
    }
}
