/*
 * Runs a region picker screen configured by Intent extras: initData reads the options and the
 * region list, then initSearchBar and initIndex build the search bar and the letter-indexed list.
 * Every pick path ends by putting the chosen RegionEntity and its position into a result Intent
 * and finishing. The index list can carry two header rows, the locale's region and a nested list
 * of common regions. The previous pick, passed back in as region_entity, position and
 * is_pick_common_region, drives row highlighting and the initial scroll.
 */
package com.nd.sdp.android.common.ui.picker.region;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.ui.IndexStickyView;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.listener.OnClickLetterListener;
import com.nd.sdp.android.common.ui.picker.common.search.BaseSearchAdapter;
import com.nd.sdp.android.common.ui.picker.common.search.IFilter;
import com.nd.sdp.android.common.ui.picker.common.search.IFocusChangeListener;
import com.nd.sdp.android.common.ui.picker.common.search.SearchView;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerActivity extends CommonBaseCompatActivity {

    private static final String TAG = RegionPickerActivity.class.getSimpleName();

    private static final int REQUEST_CODE_SEARCH = 1001;

    private boolean mIsShowSearch = true;

    private boolean mIsShowCurrentRegion = true;

    private boolean mIsShowCommonRegion = true;

    private boolean mIsShowRegionCode = true;

    private String[] mCommonRegions;

    /**
     * Passed unchanged to IndexStickyView.setWellPosition; -1 when the caller gives none.
     */
    private int mWellPosition = -1;

    /**
     * Passed unchanged to IndexStickyView.setShowStar.
     */
    private boolean mIsShowStar = false;

    /**
     * Position from the previous pick; initIndex scrolls near it unless that pick came from the
     * common list.
     */
    private int mPosition;

    /**
     * The previously picked region, if any; both adapters and the current-region row color a row
     * as selected when its short name matches this one.
     */
    private RegionEntity mLastRegion;

    /**
     * True when the previous pick came from the common-region list, in which case the list opens
     * scrolled to the top, where the headers sit.
     */
    private boolean mIsPickCommonRegion;

    /**
     * Entries of the index list: the custom list from the Intent when its cast succeeds, otherwise
     * the default list from Utils.
     */
    private List<NdIndexBaseEntity<RegionEntity>> mRegionList;

    private String mSearchHint;

    /**
     * Optional filter for the SearchView, set only when the caller supplies one.
     */
    private IFilter mSearchFilter;

    /**
     * Assigned in initIndex and read by the search bar's focus listener.
     */
    private IndexStickyView mIndexStickyView;

    /**
     * Shared by both adapters: the index list reports isCommonRegion false and the common list
     * true. The result uses the same extra keys that initData reads on a later launch.
     */
    private OnRegionItemClickListener mOnRegionItemClickListener = new OnRegionItemClickListener() {
        @Override
        public void onItemClick(RegionEntity entity, int position, boolean isCommonRegion) {
            mPosition = position;

            Intent intent = new Intent();
            intent.putExtra("region_entity", entity);
            intent.putExtra("position", position);
            intent.putExtra("is_pick_common_region", isCommonRegion);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_nd_cmn_ui_picker_region_view);

        // initData runs first because the search bar and the index read the fields it fills.
        initData();
        initToolbar(this);
        initSearchBar();
        initIndex();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard before finishing, in case the search field still has focus.
        hideSoftInput();
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Each extra falls back to the same default as its field's initializer when absent.
        Intent data = getIntent();
        if (data != null) {
            mIsShowSearch = data.getBooleanExtra("is_show_search", true);
            mIsShowCurrentRegion = data.getBooleanExtra("is_show_current_region", true);
            mIsShowCommonRegion = data.getBooleanExtra("is_show_common_region", true);
            mCommonRegions = data.getStringArrayExtra("common_regions");
            mIsShowRegionCode = data.getBooleanExtra("is_show_region_code", true);
            mWellPosition = data.getIntExtra("well_position", -1);
            mIsShowStar = data.getBooleanExtra("is_show_star", false);
            mPosition = data.getIntExtra("position", 0);
            if (data.getSerializableExtra("region_entity") != null) {
                mLastRegion = (RegionEntity) data.getSerializableExtra("region_entity");
            }
            mIsPickCommonRegion = data.getBooleanExtra("is_pick_common_region", false);
            mSearchHint = data.getStringExtra("search_hint");
            if (data.getSerializableExtra("search_filter") != null) {
                mSearchFilter = (IFilter) data.getSerializableExtra("search_filter");
            }

            if (data.getSerializableExtra("custom_region_list") != null) {
                // Generic types are erased, so the cast only checks that the extra is an
                // ArrayList; any other Serializable throws and the default list is used instead.
                try {
                    mRegionList = (ArrayList<NdIndexBaseEntity<RegionEntity>>) data.getSerializableExtra("custom_region_list");
                } catch (Exception e) {
                    Logger.w(TAG, "转换自定义地区列表发生异常，改用默认列表：" + e.getMessage());
                    mRegionList = Utils.getOriginalIndexRegions();
                }
            } else {
                mRegionList = Utils.getOriginalIndexRegions();
            }
        }
    }

    private void initIndex() {
        RegionPickerIndexAdapter adapter = new RegionPickerIndexAdapter(this, mRegionList);
        adapter.setLastRegion(mLastRegion);
        adapter.isShowRegionCode(mIsShowRegionCode);
        adapter.setOnItemClickListener(mOnRegionItemClickListener);

        mIndexStickyView = findViewById(R.id.nd_region_picker_index_view);
        // The current-region row is added before the common-region list, so when both are shown
        // they take adapter positions 0 and 1, ahead of the index entries.
        View currentRegion = getCurrentRegion(this, mIndexStickyView);
        if (currentRegion != null) {
            adapter.addHeaderView(currentRegion);
        }
        View commonRegion = getCommonRegion();
        if (commonRegion != null) {
            adapter.addHeaderView(commonRegion);
        }

        mIndexStickyView.setAdapter(adapter);
        mIndexStickyView.setWellPosition(mWellPosition);
        mIndexStickyView.setShowStar(mIsShowStar);
        // The custom index letter 常 is added only together with the common-region header, and the
        // letter listener below scrolls it to position 0, where the headers start.
        if (mIsShowCommonRegion) {
            List<String> customLetters = new ArrayList<>();
            customLetters.add("常");
            mIndexStickyView.setData(Utils.getRegionLetters(Utils.getRegions(mRegionList)), customLetters);
        } else {
            mIndexStickyView.setData(Utils.getRegionLetters(Utils.getRegions(mRegionList)));
        }
        // Scrolls to one row before the previous pick, clamped at 0: a previous position of 5
        // scrolls to 4, while 0 or 1 scroll to 0.
        if (mIsPickCommonRegion) {
            mIndexStickyView.scrollToPosition(0);
        } else {
            mIndexStickyView.scrollToPosition(mPosition - 1 > 0 ? mPosition - 1 : 0);
        }

        mIndexStickyView.setClickLetterListener(new OnClickLetterListener() {
            @Override
            public void onClickLetter(String letter) {
                // Only the custom letter is handled here.
                if (letter.equals("常")) {
                    mIndexStickyView.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Builds the common-region header as a nested RecyclerView and returns null when it is turned
     * off. Its regions are the common_regions short names looked up in the current region list, in
     * the given order, or Utils' default common regions when the caller gives none.
     */
    private View getCommonRegion() {
        if (mIsShowCommonRegion) {
            List<RegionEntity> regionList;
            if (mCommonRegions != null) {
                regionList = new ArrayList<>();
                for (String shortName : mCommonRegions) {
                    regionList.add(Utils.getRegionByShortName(Utils.getRegions(mRegionList), shortName));
                }
            } else {
                regionList = Utils.getDefaultCommonRegions();
            }
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RegionPickerCommonAdapter adapter = new RegionPickerCommonAdapter(this, regionList);
            // The header layout is inflated against the new RecyclerView only for layout params,
            // and it becomes position 0 of the nested adapter before the adapter is attached.
            View headerView = LayoutInflater.from(this).inflate(R.layout.com_nd_cmn_ui_picker_common_region_header, recyclerView, false);
            adapter.setHeaderView(headerView);
            adapter.setLastRegion(mLastRegion);
            adapter.isShowRegionCode(mIsShowRegionCode);
            adapter.setOnItemClickListener(mOnRegionItemClickListener);
            recyclerView.setAdapter(adapter);
            return recyclerView;
        } else {
            return null;
        }
    }

    /**
     * Builds the header row for the region whose short name equals the device locale's country
     * code, so a zh_CN locale looks up CN; returns null when this row is turned off.
     */
    private View getCurrentRegion(Context context, ViewGroup parent) {
        if (mIsShowCurrentRegion) {
            View currentRegionView = LayoutInflater.from(this).inflate(R.layout.com_nd_cmn_ui_picker_current_region_view, parent, false);
            TextView currentRegionName = currentRegionView.findViewById(R.id.tv_nd_region_picker_current_region_name);
            String countryCode;
            // API 24 added a locale list, whose first entry is the primary locale; older versions
            // only expose the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                countryCode = context.getResources().getConfiguration().locale.getCountry();
            }
            final RegionEntity entity = Utils.getRegionByShortName(Utils.getRegions(mRegionList), countryCode);
            if (entity != null) {
                currentRegionName.setText(entity.getName());
                // Uses the same short-name match and colors as the adapters: color3 for a selected
                // name and color6 for its code.
                if (mLastRegion != null && TextUtils.equals(mLastRegion.getShortName(), entity.getShortName())) {
                    currentRegionName.setTextColor(context.getResources().getColor(R.color.color3));
                } else {
                    currentRegionName.setTextColor(context.getResources().getColor(R.color.color1));
                }
                if (mIsShowRegionCode) {
                    TextView currentRegionCode = currentRegionView.findViewById(R.id.tv_nd_region_picker_current_region_code);
                    currentRegionCode.setText(entity.getCode());
                    if (mLastRegion != null && TextUtils.equals(mLastRegion.getShortName(), entity.getShortName())) {
                        currentRegionCode.setTextColor(context.getResources().getColor(R.color.color6));
                    } else {
                        currentRegionCode.setTextColor(context.getResources().getColor(R.color.color4));
                    }
                }
            }

            // Position -1 marks a current-region pick, which belongs to neither list. If no region
            // matched the locale country, entity is null here and a tap does nothing.
            currentRegionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("region_entity", entity);
                    intent.putExtra("position", -1);
                    intent.putExtra("is_pick_common_region", false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            return currentRegionView;
        } else {
            return null;
        }
    }

    /**
     * A search pick reports its position as Utils.getPosInRegions of the entity in mRegionList. It
     * sets no is_pick_common_region extra, so whoever reads the result gets that key's default.
     */
    private void initSearchBar() {
        if (mIsShowSearch) {
            SearchView search = findViewById(R.id.nd_region_picker_search_view);
            search.setVisibility(View.VISIBLE);
            // initData leaves mRegionList null only when getIntent() returned null; the search
            // adapter needs a list either way.
            if (mRegionList == null) {
                mRegionList = Utils.getOriginalIndexRegions();
            }
            BaseSearchAdapter<RegionEntity, RegionItemHolder> adapter = new RegionSearchAdapter(mRegionList);
            adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseEntity baseEntity, int position) {
                    hideSoftInput();
                    Intent intent = new Intent();
                    RegionEntity entity = (RegionEntity) baseEntity;
                    intent.putExtra("region_entity", entity);
                    intent.putExtra("position", Utils.getPosInRegions(mRegionList, entity));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            search.setAdapter(adapter);
            search.setData(mRegionList);
            if (mSearchFilter != null) {
                search.setFilter(mSearchFilter);
            }
            // While the search field has focus, the index bar and list are hidden, and they are
            // shown again when focus leaves it.
            search.setFocusChangeListener(new IFocusChangeListener() {
                @Override
                public void onFocusChange(boolean hasFocus) {
                    mIndexStickyView.getIndexView().setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    mIndexStickyView.getRecyclerView().setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
            });
            // A null or empty hint leaves the SearchView's own hint in place.
            if (!TextUtils.isEmpty(mSearchHint)) {
                search.setHint(mSearchHint);
            }
        }
    }

    private void initToolbar(Activity activity) {
        Toolbar toolbar = findViewById(R.id.nd_region_picker_toolbar);
        toolbar.setTitle(R.string.com_nd_cmn_ui_picker_region_title);
        // The toolbar becomes the support action bar only when the activity is an
        // AppCompatActivity.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
    }

    /**
     * Needs the focused view's window token; with no focused view or no input method service it
     * does nothing.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        final View v = getCurrentFocus();
        if (v == null || inputMethodManager == null) {
            return;
        }

        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
