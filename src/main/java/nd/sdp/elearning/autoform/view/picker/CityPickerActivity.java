/*
 * Lets the user pick a city from an alphabetised list, plus a county when the city has children,
 * and returns province, city and county to the caller. Cities come from DictService's cached list
 * or, when that is empty, from a getAllArea request whose provinces getAllCities flattens. In both
 * cases a "#" entry is ensured and the list is sorted before setData builds the CityListAdapter.
 * Tapping a city fetches its counties through getCounties, tapping a county marks it in the
 * adapter, and the confirm button passes both selections to back. EventBus delivers the
 * get_counties and exit_search_fragment events between register in onCreate and unregister in
 * onDestroy.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.base.ErrorMessage;
import nd.sdp.common.leaf.core.base.ResultResponse;
import nd.sdp.common.leaf.core.bus.EventBus;
import nd.sdp.common.leaf.core.bus.ReceiveEvents;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.R2;
import nd.sdp.elearning.autoform.model.Area;
import nd.sdp.elearning.autoform.model.County;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.model.IArea;
import nd.sdp.elearning.autoform.model.Location;
import nd.sdp.elearning.autoform.service.DictService;
import nd.sdp.elearning.autoform.uitl.PinyinUtils;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.CommonNoDataView;
import nd.sdp.elearning.autoform.widget.RoundProgress;
import nd.sdp.elearning.autoform.widget.SideLetterBar;
import nd.sdp.elearning.autoform.widget.SimpleHeader;

/**
 * 城市列表
 */
public class CityPickerActivity extends BaseRxActivity {

    /**
     * Request code given to startActivityForResult, so the caller's onActivityResult can tell this
     * picker's result apart.
     */
    public static final int ADDRESS_REQUEST_CODE = 51729;
    public static final int SUB_DISTRICT = 1;

    @BindView(R2.id.lv_all_city)
    ListView mListView;
    @BindView(R2.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R2.id.search_bar)
    View mSearchBar;
    @BindView(R2.id.tv_hint)
    protected TextView mTvHint;
    @BindView(R2.id.view_no_data)
    CommonNoDataView emptyView;
    @BindView(R2.id.header)
    protected SimpleHeader mSimpleHeader;

    CityListAdapter mCityAdapter;

    /**
     * Raw province list from the last getAllArea response, with each province carrying its cities
     * as children.
     */
    List<Area> allInfo;
    /**
     * Sorted list that backs mCityAdapter and the search fragment; once initData has run it holds
     * a "#" entry.
     */
    List<Area> mCities;
    List<County> mCounties;

    /**
     * The context must be an Activity, since it is cast to one; any other context throws
     * ClassCastException.
     */
    public static void startForResult(Context activity) {
        Intent intent = new Intent(activity, CityPickerActivity.class);
        ((Activity) activity).startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoform_activity_city_list);
        // Binding must come before initView and initData, because both read the bound views.
        ButterKnife.bind(this);
        initView();
        initData();

        EventBus.register(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        mSimpleHeader.setCenterText(getString(R.string.autoform_city_choice));
        mSimpleHeader.bindLeftView(R.drawable.general_top_icon_back_transparent_android, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSimpleHeader.bindRightView(0, getString(R.string.autoform_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a selected city, and a city whose isHasChild is true also needs a
                // county; otherwise a toast names what is missing and nothing is returned.
                if (mCityAdapter == null || mCityAdapter.getSelectedCity() == null) {
                    ToastUtil.showShort(R.string.autoform_city_null);
                    return;
                }
                if (mCityAdapter.getSelectedCity().isHasChild() && mCityAdapter.getSelectedCounty() == null) {
                    ToastUtil.showShort(R.string.autoform_county_null);
                    return;
                }
                IArea city = mCityAdapter.getSelectedCity();
                IArea county = mCityAdapter.getSelectedCounty();
                List<Location> list = new ArrayList<>();
                // The province comes from the parent code and name stored on the city, which
                // getAllCities sets when the list is loaded through getAllArea.
                Location province = new Location();
                province.setCode(city.getParentCode());
                province.setText(city.getParentName());
                Location cityLocation = new Location();
                cityLocation.setText(city.getName());
                cityLocation.setCode(city.getCode());
                Location countryLocation = new Location();
                // Without a county the third Location gets empty text and code, so the list always
                // has three entries in province, city, county order.
                countryLocation.setText(county != null ? county.getName() : "");
                countryLocation.setCode(county != null ? county.getCode() : "");

                list.add(province);
                list.add(cityLocation);
                list.add(countryLocation);

                // Example: province "A", city "B" and county "C" give "A B C"; with no county the
                // label is "A B " with a trailing space.
                String text = province.getText() + " "
                        + cityLocation.getText() + " "
                        + countryLocation.getText();
                back(list, text);
            }
        });
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (mCityAdapter == null) {
                    return;
                }
                // Jumps the list to the row the adapter maps to the touched letter; before the
                // data loads the adapter is null and touches are ignored.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSearchFragment();
            }
        });
        mTvHint.setText(getResources().getString(R.string.autoform_city_hint));
    }

    /**
     * Uses the cached list when DictService has entries; otherwise it shows a progress dialog and
     * loads the full area tree.
     */
    void initData() {
        List<Area> areas = DictService.getAreas();
        // mCities is the list getAreas returns, not a copy, so the insert and sort in the else
        // branch act on that list.
        mCities = areas;
        if (mCities == null || mCities.size() == 0) {
            final Dialog loading = RoundProgress.show(this);
            request(DictService.getAllArea(), new ResultResponse<List<Area>>() {
                @Override
                public void onSuccess(List<Area> data) {
                    allInfo = data;

                    // Replaces the DictService cache contents with the flattened cities, so a
                    // later opening of this screen can skip the request.
                    List<Area> areas = getAllCities(allInfo);
                    DictService.getAreas().clear();
                    DictService.getAreas().addAll(areas);


                    // A separate list, so the "#" entry added next stays out of the list just
                    // handed to DictService.
                    mCities = new ArrayList<>();
                    mCities.addAll(areas);

                    // Area.equals decides whether the "#" entry is already present, so it is never
                    // added twice; the sort then places it by CityComparator order.
                    if (!mCities.contains(new Area("#", "0"))) {
                        mCities.add(0, new Area("#", "0"));
                    }

                    Collections.sort(mCities, new PinyinUtils.CityComparator());
                    loading.dismiss();
                    setData();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // On failure only a toast is shown and setData is not called, so the list
                    // stays empty and confirm reports that no city is chosen.
                    loading.dismiss();
                    ToastUtil.showShort(errorMessage.getMsg());
                }
            });

        } else {
            if (!mCities.contains(new Area("#", "0"))) {
                mCities.add(0, new Area("#", "0"));
            }

            Collections.sort(mCities, new PinyinUtils.CityComparator());
            setData();
        }
    }

    /**
     * 把省份展开为城市列表，并记录每个城市所属的省份
     */
    private List<Area> getAllCities(List<Area> list) {
        // Null provinces, provinces without children and null cities are skipped, and null input
        // gives an empty list. The city objects from the response are changed in place. Example:
        // province "P" with cities "C1" and "C2" yields two cities whose parent code is "P".
        List<Area> rst = new ArrayList<>();
        if (list == null) {
            return rst;
        }
        for (Area area : list) {
            if (area == null) {
                continue;
            }
            String parentCode = area.getCode();
            String parentName = area.getName();
            if (area.getChildren() != null) {
                for (Area city : area.getChildren()) {
                    if (city == null) {
                        continue;
                    }
                    city.setParentCode(parentCode);
                    city.setParentName(parentName);
                    rst.add(city);
                }
            }
        }

        return rst;
    }

    /**
     * Runs for a get_counties event that carries a city code and for taps on a city row; codes not
     * found in mCities are ignored. On success the adapter records the city with its counties and
     * the list scrolls to the top; a null result changes nothing, and an error only shows a toast.
     */
    @ReceiveEvents("get_counties")
    private void getCounties(final String cityCode) {
        final Area cityArea = getCityByCode(cityCode);
        if (cityArea == null) {
            return;
        }
        request(DictService.getCountys(cityCode), new ResultResponse<List<County>>() {
            @Override
            public void onSuccess(List<County> data) {
                if (data != null) {
                    mCityAdapter.updateSelectedCity(cityArea, data);
                    mListView.setSelection(0);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtil.showShort(errorMessage.getMsg());
            }
        });
    }

    /**
     * Creates a new adapter on every call, replacing any earlier one and its selections.
     */
    void setData() {
        mCityAdapter = new CityListAdapter(this, mCities);
        mListView.setAdapter(mCityAdapter);

        mCityAdapter.setOnLocationClickListener(new CityListAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(IArea area) {
                if (area == null) {
                    return;
                }
                // City rows arrive as Area and trigger a county request; county rows arrive as
                // County and only update the adapter's selected county.
                if (area instanceof Area) {
                    getCounties(area.getCode());
                } else if (area instanceof County) {
                    mCityAdapter.updatedSeletedCounty((County) area);
                }
            }
        });
    }

    @ReceiveEvents("exit_search_fragment")
    public void exitSearchFragment() {
        // The soft keyboard is hidden first, even when no search fragment is attached under
        // SearchFragment.TAG.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        if (fragment == null)
            return;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Reuses a fragment already registered under SearchFragment.TAG; otherwise it builds one whose
     * items mirror mCities as name-label and code-value pairs, including the "#" entry. The
     * isAdded check stops a second tap from adding it to fl_search_container twice.
     */
    private void goSearchFragment(){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        if (fragment == null) {
            List<DictData> list = new ArrayList<>();
            if (mCities != null){
                for (Area city: mCities) {
                    DictData item = new DictData();
                    item.setLabel(city.getName());
                    item.setValue(city.getCode());
                    list.add(item);
                }
            }
            fragment = SearchFragment.getInstance(getResources().getString(R.string.autoform_city_hint), list);
        }

        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_search_container, fragment, SearchFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns the three Locations under "pickResultValue" and the space-joined label under
     * "pickResultLabel" with RESULT_OK, then closes the picker.
     */
    public void back(List<Location> list, String selctedText) {
        Intent intent = new Intent();
        intent.putExtra("pickResultValue", (Serializable) list);
        intent.putExtra("pickResultLabel", selctedText);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Linear search that returns the first city with this code, or null for a null list, an empty
     * code or no match.
     */
    private Area getCityByCode(String code) {
        if (mCities == null || TextUtils.isEmpty(code)) {
            return null;
        }
        for (Area city : mCities) {
            if (city != null && code.equals(city.getCode())) {
                return city;
            }
        }
        return null;
    }
}
