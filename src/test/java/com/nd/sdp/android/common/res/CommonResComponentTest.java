package com.nd.sdp.android.common.res;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.common.res.lifecycle.ActivityLifeCycleAdapter;
import com.nd.sdp.android.common.res.manager.CommonActivityLifeCycleMananger;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.IndexStickyView;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.picker.timezone.TimezonePickerActivity;
import com.nd.sdp.android.common.ui.tablayout.view.NDExtTabLayout;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * CommonResComponent, as the container creates it at start, sets up the skin resources and the activity
 * lifecycle tracking of the common pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonResComponentTest extends AppTestSupport {

    @Test
    public void theSkinResourcesAreSetUpAtStart() {
        assertTrue(components().getComponent("com.nd.sdp.common_skin_component") instanceof CommonResComponent);
        assertNotNull(CommonSkinUtils.getSkinManager());
        assertEquals(app().getResources().getColor(com.nd.app.factory.vlabeduyunapp.R.color.color1), CommonSkinUtils.getColor(com.nd.app.factory.vlabeduyunapp.R.color.color1));
    }

    @Test
    public void everyCommonPageReportsItsLifecycleToTheRegisteredTrackers() {
        List<String> seen = new ArrayList<>();
        ActivityLifeCycleAdapter tracker = new ActivityLifeCycleAdapter() {
            @Override
            public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
                seen.add("created " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(CommonBaseCompatActivity activity) {
                seen.add("started");
            }

            @Override
            public void onActivityPaused(CommonBaseCompatActivity activity) {
                seen.add("paused");
            }

            @Override
            public void onActivityDestroyed(CommonBaseCompatActivity activity) {
                seen.add("destroyed");
            }
        };
        CommonActivityLifeCycleMananger.INSTANCE.registerLifeCycle(tracker);
        try {
            ActivityController<TimezonePickerActivity> page = Robolectric.buildActivity(TimezonePickerActivity.class).setup();
            idle();
            page.pause().stop().destroy();
            assertEquals(List.of("created TimezonePickerActivity", "started", "paused", "destroyed"), seen);
            // the preset trackers (skin, theme, status bar ...) are registered too
            assertTrue(CommonActivityLifeCycleMananger.INSTANCE.getActivityLifecycleCallbacks(app()).size() > 1);
        } finally {
            CommonActivityLifeCycleMananger.INSTANCE.unregisterLifeCycycle(tracker);
        }
    }

    @Test
    public void theTimeZoneListSitsBelowTheToolbarAndTheSearchBar() {
        TimezonePickerActivity page = Robolectric.buildActivity(TimezonePickerActivity.class).setup().get();
        idle();
        View toolbar = page.findViewById(R.id.nd_timezone_picker_toolbar);
        View search = page.findViewById(R.id.nd_timezone_picker_search_view);
        ViewGroup list = ((IndexStickyView) page.findViewById(R.id.nd_timezone_picker_index_view)).getRecyclerView();
        assertTrue(toolbar.getHeight() > 0 && search.getHeight() > 0);
        assertTrue(top(search) >= top(toolbar) + toolbar.getHeight());
        assertTrue(top(list) >= top(search) + search.getHeight());
        // the list's first row shows a time zone and its offset inside the list
        View row = list.getChildAt(0);
        assertTrue(row.getHeight() > 0 && row.getBottom() <= list.getHeight());
        assertTrue(((TextView) row.findViewById(R.id.nd_timezone_picker_index_item_name)).getText().toString().contains("（"));
        assertTrue(((TextView) row.findViewById(R.id.nd_timezone_picker_index_item_zone)).getText().length() > 0);
    }

    @Test
    public void theIconToastAndTheLoadingDialogShowTheirTexts() {
        // React pages' toast and loading dialog: the icon over the message; the label under the spinner
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View toast = com.nd.sdp.android.common.res.widget.NDToast.make(page, android.R.drawable.ic_dialog_info, "已保存").getView();
        toast.measure(0, 0);
        toast.layout(0, 0, toast.getMeasuredWidth(), toast.getMeasuredHeight());
        TextView message = toast.findViewById(android.R.id.message);
        View icon = toast.findViewById(R.id.ivToast);
        assertEquals("已保存", message.getText().toString());
        assertTrue(icon.getHeight() > 0 && message.getTop() >= icon.getBottom());

        com.nd.android.loadingview.ProgressDialog loading = new com.nd.android.loadingview.ProgressDialog(page,
                com.nd.android.loadingview.ProgressDialog.Style.SPIN_INDETERMINATE).setLabel("加载中");
        loading.show();
        idle();
        TextView label = loading.findViewById(R.id.label);
        View spinner = ((ViewGroup) loading.findViewById(R.id.container)).getChildAt(0);
        assertTrue(label.isShown() && "加载中".equals(label.getText().toString()));
        assertTrue(spinner.getHeight() > 0 && top(label) >= top(spinner) + spinner.getHeight());
        loading.dismiss();
    }

    @Test
    public void aCitySearchedByItsNameShowsOnceWithItsOffset() {
        TimezonePickerActivity page = Robolectric.buildActivity(TimezonePickerActivity.class).setup().get();
        idle();
        TextView field = page.findViewById(R.id.et_nd_picker_search);
        ViewGroup results = page.findViewById(R.id.rv_nd_picker_search);
        String[][] cities = {{"a si te la han", "阿斯特拉罕（俄罗斯）", "UTC+04:00"},
                {"a na de er", "阿纳德尔（俄罗斯）", "UTC+12:00"}, {"si de ge er mo", "斯德哥尔摩（瑞典）", "UTC+01:00"}};
        for (String[] city : cities) {
            field.setText(city[0]);
            idle();
            assertEquals(city[0], 1, results.getChildCount());
            View row = results.getChildAt(0);
            assertEquals(city[1], ((TextView) row.findViewById(R.id.nd_timezone_picker_index_item_name)).getText().toString());
            assertEquals(city[2], ((TextView) row.findViewById(R.id.nd_timezone_picker_index_item_zone)).getText().toString());
        }
    }

    @Test
    public void theRegionPickersOwnRegionRowSpansTheList() {
        android.app.Activity page = Robolectric.buildActivity(
                com.nd.sdp.android.common.ui.picker.region.RegionPickerActivity.class).setup().get();
        idle();
        ViewGroup list = ((IndexStickyView) page.findViewById(R.id.nd_region_picker_index_view)).getRecyclerView();
        // the first row is the device's own region, as wide as the list and as tall as its layout
        View row = list.getChildAt(0);
        assertNotNull(row.findViewById(R.id.tv_nd_region_picker_current_region_name));
        assertEquals(list.getWidth(), row.getWidth());
        assertEquals(Math.round(48 * page.getResources().getDisplayMetrics().density), row.getHeight());
    }

    @Test
    public void anExtendedGalleryPageShownFirstGivesItsImageToTheSharedTransition() {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(page);
        page.setContentView(pager);
        List<GalleryData> images = new ArrayList<>(List.of(GalleryImage.newImage(null, android.net.Uri.parse("file:///a.jpg"))));
        Loader.with(page).data(images).register(GalleryImage.class, GalleryImageViewBinder.ext(new IExtViewBinder<GalleryImage, ExtViewHolder>() {
            @Override
            public ExtViewHolder onCreateExternalViewHolder(ViewGroup container) {
                return new ExtViewHolder(new View(container.getContext()));
            }

            @Override
            public void onBindExternalViewHolder(ExtViewHolder holder, GalleryImage data) {
            }
        })).into(pager);
        idle();
        View image = pager.findViewById(com.nd.app.factory.vlabeduyunapp.R.id.gesture_image_view);
        assertEquals(Loader.TRANSITION_NAME, androidx.core.view.ViewCompat.getTransitionName(image));
    }

    @Test
    public void aTabAddedToAnOpenTabGridIsInsertedIntoIt() {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NDExtTabLayout<String> bar = new NDExtTabLayout<>(page);
        page.setContentView(bar);
        bar.init(List.of("a", "b", "c", "d", "e"), null);
        idle();
        bar.findViewById(com.nd.app.factory.vlabeduyunapp.R.id.iv_arrow).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView grid = org.robolectric.Shadows.shadowOf((android.app.Application) app())
                .getLatestPopupWindow().getContentView().findViewById(com.nd.app.factory.vlabeduyunapp.R.id.recyclerView);
        List<Integer> inserted = new ArrayList<>();
        grid.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        bar.addTab("f");
        idle();
        // the grid is told of a new row at the end, not of a changed one
        assertEquals(List.of(5), inserted);
        assertEquals(6, grid.getChildCount());
    }

    @Test
    public void aTabBarTakesTabsBeforeItsInit() {
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NDExtTabLayout<String> bar = new NDExtTabLayout<>(page);
        bar.addTab("a");
        bar.addTab("b");
        assertEquals(2, bar.getTabLayout().getTabCount());
    }

    @Test
    public void aTimePickerRecreatedWithItsPageClosesInsteadOfCrashing() {
        ActivityController<androidx.fragment.app.FragmentActivity> page =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        Builder.withDateAndTime().buildDialogFragment().show(page.get().getSupportFragmentManager(), "picker");
        idle();
        page.recreate();
        idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("picker"));
    }
}
