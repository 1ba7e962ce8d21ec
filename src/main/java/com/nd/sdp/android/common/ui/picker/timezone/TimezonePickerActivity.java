/*
 * Screen that lets the user pick one timezone and hands it back to the caller as the activity
 * result. Launch extras are read into fields first, then the toolbar, the optional search bar and
 * the lettered index list are built from the same timezone list. Picking a row in either the
 * search results or the index list sets RESULT_OK with the extras "timezone_entity" and "position"
 * and finishes. The up button finishes without calling setResult. While the search box has focus,
 * the index list is hidden so only search results show.
 */
package com.nd.sdp.android.common.ui.picker.timezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.ui.IndexStickyView;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.picker.common.search.BaseSearchAdapter;
import com.nd.sdp.android.common.ui.picker.common.search.IFilter;
import com.nd.sdp.android.common.ui.picker.common.search.IFocusChangeListener;
import com.nd.sdp.android.common.ui.picker.common.search.SearchView;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 时区页面
 */
public class TimezonePickerActivity extends CommonBaseCompatActivity {

    private final static String TAG = TimezonePickerActivity.class.getSimpleName();

    private IndexStickyView mIndexStickyView;
    private List<NdIndexBaseEntity<TimezoneEntity>> mTimezoneList;
    private TimezoneEntity mLastTimezone;//上一次选择的时区

    /**
     * Passed unchanged to IndexStickyView.setWellPosition; -1 is used when the extra is absent.
     */
    private int mWellPosition = -1;
    private int mPosition;          //初始位置
    private boolean mIsShowStar = false; // 是否显示星标
    private boolean mIsShowSearch = true; // 是否显示搜索栏
    private String mSearchHint;//搜索框提示内容
    /**
     * Optional filter for the search view; setFilter is only called when one was supplied.
     */
    private IFilter mSearchFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_nd_cmn_ui_picker_timezone_view);

        // initData must run first because the other steps read the fields it fills. initSearchBar
        // runs before initIndex, so the search focus listener relies on mIndexStickyView being
        // assigned before any focus change arrives.
        initData();
        initToolbar(this);
        initSearchBar();
        initIndex();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hide the keyboard while this window still has focus, before finishing.
        hideSoftInput();
        finish();
        return super.onSupportNavigateUp();
    }

    private void initData() {
        Intent data = this.getIntent();
        // Without an intent all fields keep their defaults and mTimezoneList stays null; the later
        // init steps then fall back to the default list.
        if (data == null) return;
        //是否需要搜索栏
        mIsShowSearch = data.getBooleanExtra("is_show_search", true);
        mWellPosition = data.getIntExtra("well_position", -1);
        mIsShowStar = data.getBooleanExtra("is_show_star", false);
        // Row index of the earlier choice; initIndex scrolls to one row above it.
        mPosition = data.getIntExtra("position", 0);

        // The previously chosen timezone is used only to highlight its city in the index list.
        if (data.getSerializableExtra("timezone_entity") != null) {
            mLastTimezone = (TimezoneEntity) data.getSerializableExtra("timezone_entity");
        }

        mSearchHint = data.getStringExtra("search_hint");
        if (data.getSerializableExtra("search_filter") != null) {
            mSearchFilter = (IFilter) data.getSerializableExtra("search_filter");
        }

        // A caller-supplied list replaces the default one. The cast checks only that the extra is
        // an ArrayList; because of erasure its element types are not checked here. Any exception
        // from the cast falls back to the default list.
        if (data.getSerializableExtra("custom_timezone_list") != null) {
            try {
                mTimezoneList = (ArrayList<NdIndexBaseEntity<TimezoneEntity>>) data.getSerializableExtra("custom_timezone_list");
            } catch (Exception ex) {
                Logger.w(TAG, "转换自定义时区列表发生异常，改用默认列表：" + ex.getMessage());
                mTimezoneList = Utils.getOriginalIndexTimezones();
            }
        } else {
            mTimezoneList = Utils.getOriginalIndexTimezones();
        }
    }

    private void initToolbar(Activity activity) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.nd_timezone_picker_toolbar);
        toolbar.setTitle(R.string.com_nd_cmn_ui_picker_timezone_title);
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
    }

    private void initSearchBar() {
        if (!mIsShowSearch) return;
        SearchView searchView = findViewById(R.id.nd_timezone_picker_search_view);
        // The search view is made visible here only when search is enabled; otherwise none of its
        // setup runs.
        searchView.setVisibility(View.VISIBLE);
        // Repeats the null fallback so this step does not depend on initData having filled the
        // list.
        if (mTimezoneList == null) {
            mTimezoneList = Utils.getOriginalIndexTimezones();
        }

        TimezoneSearchAdapter adapter = new TimezoneSearchAdapter(mTimezoneList);
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseEntity data, int position) {
                hideSoftInput();
                Intent intent = new Intent();
                // The search adapter is built over TimezoneEntity values, so the base entity is
                // cast back to read it as a timezone.
                TimezoneEntity entity = (TimezoneEntity) data;
                intent.putExtra("timezone_entity", entity);
                intent.putExtra("position", Utils.getPosInTimezones(mTimezoneList, entity));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchView.setAdapter(adapter);
        searchView.setData(mTimezoneList);
        if (mSearchFilter != null) {
            searchView.setFilter(mSearchFilter);
        }

        searchView.setFocusChangeListener(new IFocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // While the search box has focus, the index bar and list are GONE; they become
                // visible again when focus leaves.
                mIndexStickyView.getIndexView().setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                mIndexStickyView.getRecyclerView().setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        });
        if (!TextUtils.isEmpty(mSearchHint)) {
            searchView.setHint(mSearchHint);
        }
    }

    private void initIndex() {
        // Same null fallback as in initSearchBar, so the index can be built even when search is
        // disabled.
        if (mTimezoneList == null) {
            mTimezoneList = Utils.getOriginalIndexTimezones();
        }

        // The last timezone and the click listener are set before setAdapter. The adapter only
        // attaches a row click handler if a listener is present when the row is bound.
        TimezonePickerIndexAdapter adapter = new TimezonePickerIndexAdapter(this, mTimezoneList);
        adapter.setLastTimezone(mLastTimezone);
        adapter.setOnItemClickListener(new OnTimezoneItemClickListener() {
            @Override
            public void onItemClick(TimezoneEntity data, int position) {
                Intent intent = new Intent();
                intent.putExtra("timezone_entity", data);
                // position is the tapped row's layout position in the index list.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mIndexStickyView = (IndexStickyView) findViewById(R.id.nd_timezone_picker_index_view);
        mIndexStickyView.setAdapter(adapter);
        // Scrolls to one row before the earlier choice, clamped at 0: position 5 scrolls to row 4,
        // and positions 0 and 1 both scroll to row 0.
        mIndexStickyView.scrollToPosition(mPosition - 1 <= 0 ? 0 : mPosition - 1);
        mIndexStickyView.setShowStar(mIsShowStar);
        mIndexStickyView.setWellPosition(mWellPosition);
        // The index letters are derived from the timezone entities taken out of the indexed list.
        mIndexStickyView.setData(Utils.getTimezoneLetters(Utils.getTimezones(mTimezoneList)));
        mIndexStickyView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state closes the keyboard.
                hideSoftInput();
            }
        });
    }

    /**
     * Needs both a focused view, for its window token, and the input method service; if either is
     * missing it does nothing.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null && imm != null) {
            // Only asks to hide when the input method is active; flag 0 requests no special hide
            // behaviour.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
