package com.nd.hy.ele.stickly.recyclerview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The sticky-header list the channel and dynamics screens use: an item starts a group (and gets room for its
 * header above it) when its header id differs from the previous item's; a negative id and the list's own
 * header/footer views have no group header.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyHeadersTest {

    private static final int HEADER_HEIGHT = 30;

    private static class Rows implements StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Long>> {
        List<Long> ids;

        @Override public void setDatas(List<Long> datas) { ids = datas; }
        @Override public int getItemCount() { return ids.size(); }
        @Override public Object getItem(int position) { return ids.get(position); }
        @Override public int getItemViewType(int position) { return 0; }
        @Override public void populateViewHolder(RecyclerView.ViewHolder holder, int position) { }
        @Override public void onViewRecycled(RecyclerView.ViewHolder holder) { }
        @Override public boolean isStickyEnable() { return true; }
        @Override public int stickyMarginTop() { return 0; }
        @Override public void beforeNotifyDataSetChanged() { }
        @Override public long getHeaderId(int position) { return ids.get(position); }

        @Override
        public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER_HEIGHT));
            return new RecyclerView.ViewHolder(header) { };
        }

        @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) { }
    }

    @Test
    public void onlyTheFirstItemOfEachGroupGetsRoomForItsHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        Rows rows = new Rows();
        rows.setDatas(Arrays.asList(1L, 1L, 2L, -1L));
        StickyRecyclerViewHeaderFooterAdapter adapter = new StickyRecyclerViewHeaderFooterAdapter(layoutManager, rows);
        adapter.addHeader(new View(activity));
        list.setAdapter(adapter);
        list.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(-1, adapter.getHeaderId(0));
        int[] tops = new int[5];
        for (int i = 0; i < 5; i++) {
            tops[i] = layoutManager.getTopDecorationHeight(layoutManager.findViewByPosition(i));
        }
        // list header, group 1 (two rows), group 2, an item without a group
        assertEquals("[0, 30, 0, 30, 0]", Arrays.toString(tops));
    }
}
