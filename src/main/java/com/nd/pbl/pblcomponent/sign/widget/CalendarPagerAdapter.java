/*
 * Supplies a ViewPager with exactly three CalendarTableView pages, created lazily on first
 * instantiation and then reused. Month changes and refresh requests for a page that does not exist
 * yet are kept in two maps keyed by position and applied when instantiateItem creates the page.
 * Year and month are stored packed with CalendarProperties.zipYearMonth, and the getters read them
 * back from either the live view or the pending entry.
 */
package com.nd.pbl.pblcomponent.sign.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建CalendarTableView
 */
public class CalendarPagerAdapter extends PagerAdapter {

    /**
     * Pages are never dropped; destroyItem only detaches them from the container, and
     * instantiateItem attaches the same instance again.
     */
    private CalendarTableView[] views = new CalendarTableView[3];

    /**
     * Pending packed year-month per position, for pages not yet created.
     */
    private Map<Integer, Integer> updateMonthMap = new HashMap<>();
    /**
     * Positions with a refresh requested before their page existed.
     */
    private Map<Integer, Boolean> updateItemsMap = new HashMap<>();

    private final CalendarProperties properties;

    public CalendarPagerAdapter(CalendarProperties properties) {
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views[position] == null) {
            views[position] = new CalendarTableView(container.getContext());
            views[position].init(properties);
            // The pending month is applied before the pending refresh, so the refresh runs on the
            // new month's days.
            if (updateMonthMap.containsKey(position)) {
                int ym = updateMonthMap.remove(position);
                int year = CalendarProperties.unZipYear(ym);
                int month = CalendarProperties.unZipMonth(ym);
                views[position].setMonth(year, month);
            }
            if (updateItemsMap.containsKey(position)) {
                updateItemsMap.remove(position);
                views[position].updateItems();
            }
        }
        // Index 0 inserts the page below the container's existing children.
        container.addView(views[position], 0);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void updateMonth(int pos, int year, int month) {
        if (views[pos] != null) {
            views[pos].setMonth(year, month);
        } else {
            updateMonthMap.put(pos, CalendarProperties.zipYearMonth(year, month));
        }
    }

    public int getYear(int pos) {
        if (views[pos] != null) {
            return views[pos].getYear();
        }
        if (updateMonthMap.containsKey(pos)) {
            return CalendarProperties.unZipYear(updateMonthMap.get(pos));
        }
        // 0 means no month has been set or queued for this position.
        return 0;
    }

    public int getMonth(int pos) {
        if (views[pos] != null) {
            return views[pos].getMonth();
        }
        if (updateMonthMap.containsKey(pos)) {
            return CalendarProperties.unZipMonth(updateMonthMap.get(pos));
        }
        return 0;
    }

    public void update(int pos) {
        if (views[pos] != null) {
            views[pos].updateItems();
        } else {
            updateItemsMap.put(pos, true);
        }
    }

    /**
     * Unlike month changes, an animation request for a page that does not exist yet is dropped,
     * not queued.
     */
    public void showSignAnim(int position, int year, int month, int day) {
        if (views[position] != null) {
            views[position].showSignAnim(year, month, day);
        }
    }

}
