/*
 * Lets the user pick a country calling code and returns it to the caller. On create it shows a
 * loading dialog and fetches the list from the country_codes endpoint under the configured UC base
 * URL on an IO thread. It then parses and sorts the list and fills mSortList and its adapter on
 * the main thread. The slide bar jumps to a letter section, the search view filters mSortList into
 * the adapter, and a tap returns the code and name with RESULT_OK and finishes. A failed load
 * shows a toast and finishes.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.ui.adapter.SortAdapter;
import com.nd.sdp.uc.nduc.ui.bean.SortModel;
import com.nd.sdp.uc.nduc.ui.view.SlideBar;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseActivity;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 选择国家码页面
 *
 */
public class UcChooseRegionCodeActivity extends NdUcBaseActivity {

    private static final String TAG = "UcChooseRegionCodeActivity";
    /**
     * Held so onDestroy can unsubscribe and keep the result callbacks from touching views after
     * destruction.
     */
    private Subscription mGetRegionCodeSubscription;
    private ListView mListView;
    private SortAdapter sortAdapter;

    /**
     * 上部分：以@符号开头的
     * 中间部分：以a-z开头的名字，按a-z排序
     * 最后部分：不是以a-z开头的名字(#)
     */
    private Comparator<SortModel> comparator = new Comparator<SortModel>() {
        @Override
        public int compare(SortModel o1, SortModel o2) {
            // When the first letters are equal, entries sort by spell. Otherwise '@' goes before
            // anything, '#' goes after anything, and any two other letters also fall back to
            // spell. For example, first letters C and '#' give -1, which puts C ahead.
            if (TextUtils.equals(o1.getFirstLetter(), o2.getFirstLetter())) {
                return o1.getSpell().compareTo(o2.getSpell());
            } else if ("@".equals(o1.getFirstLetter()) || "#".equals(o2.getFirstLetter())) {
                return -1;
            } else if ("#".equals(o1.getFirstLetter()) || "@".equals(o2.getFirstLetter())) {
                return 1;
            } else {
                return o1.getSpell().compareTo(o2.getSpell());
            }
        }
    };

    /**
     * 数据集合(已排序)
     */
    private List<SortModel> mSortList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_choose_region_code);
        initViews();
        initData();
    }

    private void initViews() {
        setTitle(R.string.nduc_choose_region);

        SlideBar slideBar = (SlideBar) findViewById(R.id.sb);
        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the adapter's first row for that section; -1 means no
                // row has it, and the list is left where it is.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        TextView dialog = (TextView) findViewById(R.id.module_wallet_country_select_tip);
        slideBar.setTextView(dialog);
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel country = (SortModel) sortAdapter.getItem(position);
                Intent data = new Intent();
                // The item value has '+' removed before parsing, so "+86" is returned under
                // RegionCode as the integer 86.
                data.putExtra("RegionCode", Integer.valueOf(country.getValue().replace("+", "")));
                data.putExtra("RegionDisplayName", country.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The adapter is built over mSortList, which stays the full sorted list that filterData
        // reads.
        sortAdapter = new SortAdapter(this, mSortList);
        mListView.setAdapter(sortAdapter);

    }

    private void initData() {
        showLoadingDialog();
        mGetRegionCodeSubscription = Observable.create(new Observable.OnSubscribe<List<SortModel>>() {
            @Override
            public void call(Subscriber<? super List<SortModel>> subscriber) {
                ArrayList<SortModel> countryCodeDisplayList = new ArrayList<>();
                String baseUrl = ConfigPropertyHelper.getUCConfigBaseUrl() + "country_codes";
                ClientResource clientResource = new ClientResource(baseUrl);
                clientResource.setOptions(UCUtil.getNoAuthOption());
                UCUtil.addUcColl(clientResource);
                try {
                    String response = clientResource.get();
                    JSONArray countryCodeListArray = new JSONArray(response);
                    for (int i = 0; i < countryCodeListArray.length(); i++) {
                        JSONObject json = countryCodeListArray.getJSONObject(i);
                        String name = json.getString("name");
                        String countryCode = json.getString("country_code");
                        String order = json.getString("order");

                        // The section letter is the uppercased first character of order when it is
                        // A to Z, and '#' otherwise. Order "china" becomes "CHINA" with letter C,
                        // while "1x" or an empty order gives '#'. The uppercased order is what
                        // goes into the model.
                        String letter = "#";
                        if (!TextUtils.isEmpty(order)) {
                            order = order.toUpperCase();
                            letter = order.substring(0, 1);
                            if (!letter.matches("[A-Z]")) {
                                letter = "#";
                            }
                        }

                        countryCodeDisplayList.add(new SortModel(name, letter, countryCode, order));
                    }
                    Collections.sort(countryCodeDisplayList, comparator);
                } catch (ResourceException | JSONException e) {
                    Logger.e(TAG, "" + e.getMessage());
                    // Network or parsing failures are rethrown, including a missing name,
                    // country_code or order key. RxJava then delivers the exception to the error
                    // action below instead of emitting a list.
                    throw new RuntimeException(e);
                }
                subscriber.onNext(countryCodeDisplayList);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<SortModel>>() {
            @Override
            public void call(List<SortModel> regionBeanList) {
                // Replaces rather than appends, so the list holds exactly the latest result.
                mSortList.clear();
                if (regionBeanList != null && !regionBeanList.isEmpty()) {
                    mSortList.addAll(regionBeanList);
                }
                sortAdapter.updateListView(mSortList);
                dismissLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                Toast.makeText(UcChooseRegionCodeActivity.this, getString(R.string.nduc_request_fail_unknown_reason),
                               Toast.LENGTH_SHORT).show();
                UcChooseRegionCodeActivity.this.finish();
                Logger.e(TAG, "" + throwable.getMessage());
            }
        });
    }

    /**
     * An empty query restores the full list. Otherwise an entry matches when its name contains the
     * query as typed, or when its spell or sort letters start with the uppercased query, so "c"
     * matches spells starting with C. Results go only to the adapter; mSortList is not changed.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mSortList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : mSortList) {
                String name = sortModel.getName();
                if (name.contains(filterStr) || sortModel.getSpell().startsWith(filterStr.toUpperCase())
                    || sortModel.getSortLetters().startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        sortAdapter.updateListView(filterDateList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uc_component_activity_choose_region_code_menu, menu);
        SearchView mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String filterStr) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String filterStr) {
                filterData(filterStr);
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetRegionCodeSubscription != null) {
            //取消订阅
            mGetRegionCodeSubscription.unsubscribe();
            mGetRegionCodeSubscription = null;
        }
    }
}
