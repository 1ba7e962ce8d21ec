package com.nd.ele.android.barrier.main.vp.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.data.model.LevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.common.utils.TimeUtils;
import com.nd.ele.android.barrier.main.vp.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrier list (the list other components embed): a page of level games from the gateway's JSON fills the
 * list adapter, with the loading-more footer last, and a row's layout holds the views it binds; and the
 * remaining-time rule of the barrier screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BarrierListRowsTest extends AppTestSupport {

    private static final String PAGE = "{\"count\":7,\"items\":[{\"name\":\"Safety\",\"description\":\"Basics\","
            + "\"user_count\":12,\"level_count\":5},{\"name\":\"Fire\",\"description\":\"Drill\",\"user_count\":3,"
            + "\"level_count\":2}]}";

    @Test
    public void pageOfLevelGamesFillsTheListUnderItsFooter() throws Exception {
        PagerContainer<LevelGame> page = new ObjectMapper().readValue(PAGE,
                new TypeReference<PagerContainer<LevelGame>>() {});
        assertEquals(7, page.getTotal());
        List<CommonLevelGame> rows = new ArrayList<>();
        for (LevelGame levelGame : page.getItems()) {
            rows.add(new CommonLevelGame(levelGame));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarrierListIntermediary intermediary = new BarrierListIntermediary(activity, null);
        intermediary.setData(rows);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        RecyclerViewHeaderFooterAdapter adapter = new RecyclerViewHeaderFooterAdapter(layoutManager, intermediary);
        adapter.addFooter(new View(activity));

        // two rows, then the loading-more footer in a type of its own
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getIntermediaryCount());
        assertEquals("Fire", intermediary.getItem(1).getLevelGame().getName());
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        // a row's layout holds the views the row binds
        View row = intermediary.getViewHolder(list, adapter.getItemViewType(0)).itemView;
        assertNotNull(row.findViewById(R.id.rl_item));
        assertNotNull(row.findViewById(R.id.iv_cover));
        assertTrue(row.findViewById(R.id.tv_title) instanceof TextView);
        assertTrue(row.findViewById(R.id.tv_join_people_and_barrier_num) instanceof TextView);
    }

    @Test
    public void remainTimeStartsAtTheLargestUnit() {
        assertEquals("1天1小时1分1秒", TimeUtils.formatRemainTime(app(), 90061));
        assertEquals("1小时0分0秒", TimeUtils.formatRemainTime(app(), 3600));
        assertEquals("0秒", TimeUtils.formatRemainTime(app(), 0));
        assertEquals("", TimeUtils.formatRemainTime(app(), -1));
    }
}
