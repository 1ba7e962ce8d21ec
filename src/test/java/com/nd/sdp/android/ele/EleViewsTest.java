package com.nd.sdp.android.ele;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.ele.banner.image.loader.ImageLoader;
import com.nd.sdp.android.ele.banner.model.BannerItem;
import com.nd.sdp.android.ele.common.ui.filter.data.RangeFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.block.RangeFilterBlock;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;
import com.nd.sdp.android.ele.common.ui.view.EuiBanner;
import com.nd.sdp.android.ele.indicator.PageIndicatorView;
import com.nd.sdp.android.ele.swipe.SwipeView;
import com.nd.sdp.android.ele.swipe.view.SwipeLayout;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-learning views other screens embed: the banner with its page indicator, the swipe (refresh/load-more)
 * wrapper, the range filter, and the server clock.
 */
@RunWith(RobolectricTestRunner.class)
public class EleViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theBannerCyclesItsItemsAndItsIndicatorFollows() {
        EuiBanner banner = new EuiBanner(activity);
        List<String> loaded = new ArrayList<>();
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void onLoader(View view, String imageUrl) {
                loaded.add(imageUrl);
            }

            @Override
            public void onRelease(View view) {
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(1080, 400));
        List<BannerItem> items = Arrays.asList(new BannerItem("a", null), new BannerItem("b", null), new BannerItem("c", null));
        banner.setData(items);
        ViewPager pager = banner.getViewPager();
        layout(banner);
        // three items: a copy of the last before them and of the first after them
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(loaded.toString(), loaded.contains("a"));
        PageIndicatorView dots = banner.findViewById(com.nd.sdp.android.ele.indicator.R.id.indicator);
        assertEquals(3, dots.getCount());

        // the copy after the last page is the first page: the pager jumps there and the dots say page 0
        pager.setCurrentItem(3, false);
        assertEquals(2, dots.getSelection());
        pager.setCurrentItem(4, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, dots.getSelection());

        // the same images again change nothing; other images rebuild the pages
        Object adapter = pager.getAdapter();
        banner.setData(Arrays.asList(new BannerItem("a", 1), new BannerItem("b", 2), new BannerItem("c", 3)));
        assertSame(adapter, pager.getAdapter());
        banner.setData(Arrays.asList(new BannerItem("z", null)));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, ((PageIndicatorView) banner.findViewById(com.nd.sdp.android.ele.indicator.R.id.indicator)).getCount());
    }

    @Test
    public void theSwipeViewWrapsItsTargetAndTellsRefreshAndLoadMore() {
        FrameLayout parent = new FrameLayout(activity);
        View target = new View(activity);
        parent.addView(target, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(parent);
        List<String> calls = new ArrayList<>();
        SwipeView swipe = SwipeView.with(target)
                .onRefresh(() -> calls.add("refresh"))
                .onLoadMore(() -> calls.add("more"))
                .build();
        SwipeLayout layout = (SwipeLayout) parent.getChildAt(0);
        assertSame(target, layout.getTargetView());
        assertEquals(100, layout.getLayoutParams().width);

        // the first refresh starts once the layout is drawn, and only once
        swipe.startFirstRefresh();
        layout.getViewTreeObserver().dispatchOnPreDraw();
        layout.getViewTreeObserver().dispatchOnPreDraw();
        swipe.setRefreshing(true);
        assertEquals(Arrays.asList("refresh"), calls);
        swipe.setRefreshing(false);
        swipe.setLoadingMore(true);
        assertEquals(Arrays.asList("refresh", "more"), calls);

        // load-more switched off: asking for it does nothing
        swipe.setLoadingMore(false);
        swipe.setLoadMoreEnable(false);
        swipe.setLoadingMore(true);
        assertFalse(layout.isLoadingMore());
    }

    @Test
    public void theAutoLoadFooterRetriesOnlyAfterAFailedLoad() {
        FrameLayout parent = new FrameLayout(activity);
        View target = new View(activity);
        parent.addView(target, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(parent);
        View footer = new View(activity);
        List<String> calls = new ArrayList<>();
        SwipeView swipe = SwipeView.with(target).autoLoadMore(true).loadMoreView(footer)
                .onLoadRetry(() -> calls.add("retry")).build();
        assertEquals(View.INVISIBLE, footer.getVisibility());
        footer.performClick();
        assertTrue(calls.isEmpty());
        swipe.onLoadFail();
        footer.performClick();
        assertEquals(Arrays.asList("retry"), calls);
    }

    @Test
    public void theRangeFilterSortsItsBoundsAndChecksTheLimits() {
        RangeFilterCondition condition = new RangeFilterCondition().setInputType(Integer.class)
                .setMinMaxLimit("0", "100").setMinMaxValue("30", "1 0");
        assertEquals("10", condition.getMinValue());
        assertEquals("30", condition.getMaxValue());

        RangeFilterBlock block = new RangeFilterBlock(activity);
        block.onBindData(0, condition);
        List<EditText> fields = new ArrayList<>();
        collect(block, fields);
        assertEquals("10", fields.get(0).getText().toString());
        fields.get(0).setText("80");
        fields.get(1).setText("20");
        assertTrue(block.onCheckLegal());
        assertEquals("20", fields.get(0).getText().toString());
        assertEquals("80", fields.get(1).getText().toString());
        fields.get(1).setText("120");
        assertFalse(block.onCheckLegal());
        // an empty bound is no bound
        fields.get(0).setText("");
        fields.get(1).setText("50");
        assertTrue(block.onCheckLegal());
    }

    @Test
    public void theServerClockKeepsTheOffsetOfTheServerTimeItWasGiven() {
        long server = System.currentTimeMillis() + 3_600_000L;
        // the clock is process-wide and inits once: an earlier test's page may have started it with its server's time
        ServerTimeUtils.onDestroy();
        ServerTimeUtils.init(activity.getApplicationContext(), server, () -> server);
        try {
            assertTrue(ServerTimeUtils.isTimerReady());
            long now = ServerTimeUtils.getServerTimeMillis();
            assertTrue(String.valueOf(now - server), Math.abs(now - server) < 60_000L);
        } finally {
            ServerTimeUtils.onDestroy();
        }
        assertFalse(ServerTimeUtils.isHasInit());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void theBannerCyclesOnAfterItLeavesTheScreenAndComesBack() {
        EuiBanner banner = new EuiBanner(activity);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void onLoader(View view, String imageUrl) {
            }

            @Override
            public void onRelease(View view) {
            }
        });
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        list.addView(banner, new FrameLayout.LayoutParams(1080, 400));
        banner.setData(Arrays.asList(new BannerItem("a", null), new BannerItem("b", null), new BannerItem("c", null)));
        ViewPager pager = banner.getViewPager();
        assertEquals(1, pager.getCurrentItem());
        // scrolled out of the list and back in
        list.removeView(banner);
        list.addView(banner, new FrameLayout.LayoutParams(1080, 400));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3_000));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theSortFilterBarTakesAChildWithPlainLayoutParams() {
        NDSortFilterGroup bar = new NDSortFilterGroup(activity);
        View child = new View(activity);
        bar.addView(child, new ViewGroup.LayoutParams(100, 50));
        assertSame(bar, child.getParent());
        // the bar shares its width among its children
        assertEquals(1f, ((android.widget.LinearLayout.LayoutParams) child.getLayoutParams()).weight, 0f);
    }
}
