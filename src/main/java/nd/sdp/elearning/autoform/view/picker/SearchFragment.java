/*
 * Filters a fixed list of dictionary entries by the text typed into a search bar and shows the
 * matches in a nested ListFragment. getInstance stores the hint and the list in the arguments.
 * onCreateView binds the views, and initView reads the arguments, wires the text and cancel
 * listeners, and attaches the child list with this fragment as its callback. Each non-empty change
 * of text rebuilds the child list from the matching labels. A click either posts "get_counties"
 * under CityPickerActivity or returns the pick as the activity result under ListPickerActivity.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxFragment;
import nd.sdp.common.leaf.core.bus.EventBus;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.widget.SearchBar;

/**
 * 搜索的Fragment。
 */

public class SearchFragment extends BaseRxFragment implements ListFragment.IModelCallBack {

    @BindView(R.id.search_bar)
    protected SearchBar mSearchBar;
    @BindView(R.id.fl_search_fragment)
    protected FrameLayout mFlContainer;

    protected int mPageIndex = 0;
    protected int mPageSize = 10;
    protected String mKeyWord;
    String mHint;
    List<DictData> mSearchList;
    ListFragment mFragment;
    public static final String TAG = SearchFragment.class.getSimpleName();

    private static final String HINT = "hint";
    private static final String SEARCH_LIST = "search_list";

    public static SearchFragment getInstance(String hint, List<DictData> list) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HINT, hint);
        // The cast needs the list implementation to be Serializable, or it throws
        // ClassCastException; a null list passes through.
        bundle.putSerializable(SEARCH_LIST, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are not applied.
        View view = inflater.inflate(R.layout.autoform_fragment_search, null);
        ButterKnife.bind(this, view);
        // A clickable root consumes the taps it receives instead of letting them pass to views
        // beneath it.
        view.setClickable(true);
        initView();
        return view;
    }

    protected void initView() {
        // The arguments must have been set by getInstance; otherwise getArguments returns null and
        // this line throws.
        mHint = getArguments().getString(HINT);
        mSearchList = (List<DictData>) getArguments().getSerializable(SEARCH_LIST);
        mSearchBar.setHint(mHint);
        mSearchBar.setFocusOn();
        mSearchBar.setIconLeft(true);
        mSearchBar.setTextChangeListener(new SearchBar.TextChangeListener() {
            @Override
            public void onTextChanged(String searchText) {
                mKeyWord = searchText;
                // Clearing the text does not reset anything, so the last matches stay on screen.
                if (!TextUtils.isEmpty(searchText)) {
                    initFragment();
                }
            }
        });
        mSearchBar.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted only while the fragment is attached, but focus is dropped
                // either way.
                if (isAdded()) {
                    EventBus.post("exit_search_fragment");
                }
                mSearchBar.setFocusOff(view);
            }
        });

        // This tag lives in the child fragment manager, which is separate from the activity's
        // manager, so it does not clash with the activity's use of the same TAG for this fragment.
        mFragment = (ListFragment) getChildFragmentManager().findFragmentByTag(TAG);
        if (mFragment == null) {
            mFragment = ListFragment.getInstance();
            mFragment.setmCallBack(this);
            getChildFragmentManager().beginTransaction().add(R.id.fl_search_fragment, mFragment,
                    TAG).commitAllowingStateLoss();
        } else {
            mFragment.setmCallBack(this);
        }

        // Unregistered in onDestroyView, so registration follows the view's lifetime rather than
        // the fragment's.
        EventBus.register(this);
    }

    @Override
    public void pullDown() {
        // 下拉刷新
    }

    @Override
    public void pullUp() {
        // 上拉刷新
    }

    protected List<DictData> getPickerData() {
        return mSearchList;
    }

    private void initFragment() {
        // A null source gives null and leaves the child list as it is. An empty result still
        // replaces the list and sets the no-data tip.
        List<DictData> searchResult = this.getListByKeyword(mSearchList);
        if (searchResult != null) {
            mFragment.getmDictList().clear();
            mFragment.getmDictList().addAll(searchResult);
            mFragment.setNonDataTip(getString(R.string.autoform_no_data_found));
            mFragment.notifyDataSet();
        }
    }

    /**
     * 根据关键字过滤数据。
     */
    private List<DictData> getListByKeyword(List<DictData> sourceList) {
        if (sourceList == null) {
            return null;
        }
        List<DictData> list = new ArrayList<>();
        // Matching is a case-sensitive substring test on the label, and source order is kept. For
        // example, with keyword "ang", "Guangzhou" and "Shanghai" are kept and "ANGLE" is skipped.
        for (DictData dict : sourceList) {
            if (!dict.getLabel().equals(mKeyWord) && !dict.getLabel()
                                                          .contains(mKeyWord)) {
                continue;
            }
            list.add(dict);
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the child's callback so it stops referring to this fragment once the view is
        // gone.
        if (mFragment != null) {
            mFragment.setmCallBack(null);
        }
        EventBus.unregister(this);
    }

    @Override
    public void onItemClicked(String label, String value) {
        // Ignores clicks that arrive after detachment, when getActivity can return null.
        if (!isAdded()) {
            return;
        }
        // Any other host activity gets no response to a click.
        if (getActivity() instanceof CityPickerActivity) {
            mSearchBar.setFocusOff(mSearchBar);
            // For the city picker, the value goes out as a "get_counties" event and the search
            // overlay is then closed; the activity stays open.
            EventBus.post("get_counties", value);
            EventBus.post("exit_search_fragment");
        } else if (getActivity() instanceof ListPickerActivity) {
            mSearchBar.setFocusOff(mSearchBar);

            Intent intent = new Intent();
            // Same extra keys as ListPickerActivity.onItemClicked, so the caller cannot tell which
            // list produced the pick.
            intent.putExtra("pickResultValue", value);
            intent.putExtra("pickResultLabel", label);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
