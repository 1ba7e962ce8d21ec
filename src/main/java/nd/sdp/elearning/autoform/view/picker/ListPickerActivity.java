/*
 * Shows the dictionary entries for one key and returns the entry the user picks to the caller.
 * startForResult packs a title, hint, request code and dictionary key into the intent. onCreate
 * reads them back, loads the entries from DictService, sets up the header and search bar, and
 * attaches a ListFragment that reports clicks through IModelCallBack. onStart fills that list.
 * Tapping the search bar adds a SearchFragment over the same entries, and an
 * "exit_search_fragment" event removes it. A click in either list returns pickResultValue and
 * pickResultLabel as the result and finishes the activity.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.bus.EventBus;
import nd.sdp.common.leaf.core.bus.ReceiveEvents;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.service.DictService;
import nd.sdp.elearning.autoform.widget.SimpleHeader;

/**
 * 列表选择器。
 */

public class ListPickerActivity extends BaseRxActivity implements ListFragment.IModelCallBack {
    /**
     * Intent extra keys: startForResult writes each one and onCreate reads it back, so both sides
     * must use these same constants.
     */
    private static final String TITLE = "title";
    private static final String HINT = "hint";
    private static final String REQUEST_CODE = "requestCode";
    private static final String DIC_KEY = "DIC_KEY";

    @BindView(R.id.header)
    protected SimpleHeader mSimpleHeader;
    @BindView(R.id.search_bar)
    protected View mSearchBar;
    @BindView(R.id.tv_hint)
    protected TextView mTvHint;

    protected int mPageSize = 10;
    protected int mPageIndex;
    protected String mKeyword;

    protected String mDicKey;
    protected String mTitle;
    protected String mHint;
    protected int mRequestCode;
    /**
     * Entries for mDicKey as returned by DictService. When this is null, neither the main list nor
     * the search list gets any data.
     */
    protected List<DictData> mPickerList;

    protected ListFragment mFragment;

    /**
     * 启动列表选择器。
     *
     * @param context     上下文
     * @param title       选择器的名称
     * @param hint        选择器搜索提示
     * @param requestCode 回调码
     */
    public static void startForResult(final Context context, String title, String hint, int
            requestCode, String dicKey) {
        // The context must be an Activity, because it is cast below to call startActivityForResult
        // and any other Context throws ClassCastException. The caller's onActivityResult receives
        // the same requestCode.
        Intent intent = new Intent(context, ListPickerActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(HINT, hint);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(DIC_KEY, dicKey);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoform_activity_list_picker);
        // Binding must come after setContentView, since the header, search bar and hint views are
        // found in the layout it inflates.
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra(TITLE);
        mHint = getIntent().getStringExtra(HINT);
        // Defaults to 0 when the extra is absent.
        mRequestCode = getIntent().getIntExtra(REQUEST_CODE, 0);
        mDicKey = getIntent().getStringExtra(DIC_KEY);
        mPickerList = DictService.getDicts(mDicKey);

        mSimpleHeader.setCenterText(mTitle);
        // The back arrow finishes without calling setResult, so the caller gets RESULT_CANCELED
        // and no pick extras.
        mSimpleHeader.bindLeftView(R.drawable.general_top_icon_back_transparent_android, null, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListPickerActivity.this.finish();
                    }
                });

        mTvHint.setHint(mHint);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSearchFragment();
            }
        });
        // Must run before onStart, because initFragment uses mFragment without a null check.
        addFragment();
        // Registers so exitSearchFragment receives its event; onDestroy unregisters.
        EventBus.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fragment's callback so the fragment no longer holds this activity once it is
        // destroyed.
        if (mFragment != null) {
            mFragment.setmCallBack(null);
        }
        EventBus.unregister(this);
        DictService.putDicts(mDicKey, null);
    }

    /**
     * 加载列表。
     */
    private void addFragment() {
        // After a configuration change, the fragment manager restores the ListFragment under its
        // tag. Reusing it avoids adding a second copy, and the callback is set on whichever
        // instance is used.
        mFragment = (ListFragment) getSupportFragmentManager().findFragmentByTag(ListFragment.TAG);
        if (mFragment == null) {
            mFragment = ListFragment.getInstance();
            // commitAllowingStateLoss does not throw if state has already been saved, but the add
            // can then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_home_container, mFragment,
                    ListFragment.TAG).commitAllowingStateLoss();
        }
        mFragment.setmCallBack(this);
    }

    /**
     * 初始化列表。
     */
    private void initFragment() {
        // With no entries, the fragment is left as it is and no no-data tip is set here.
        if (mPickerList != null) {
            mFragment.getmDictList().addAll(mPickerList);
            mFragment.setNonDataTip(getString(R.string.autoform_no_data_found));
            mFragment.notifyDataSet();
        }
    }

    /**
     * 关闭搜索界面。
     */
    @ReceiveEvents("exit_search_fragment")
    public void exitSearchFragment() {
        // Runs on the "exit_search_fragment" event that SearchFragment posts on cancel or after a
        // city pick. Nothing happens if no search fragment is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Reuses a search fragment found by its tag, or else builds one from the hint and the same
     * entries. The fragment is added only when not yet attached, so repeated taps on the search
     * bar add at most one.
     */
    private void goSearchFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        if (fragment == null) {
            fragment = SearchFragment.getInstance(mHint, mPickerList);
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search_container, fragment,
                    SearchFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void pullDown() {
        // 下拉刷新
    }

    @Override
    public void pullUp() {
        // 上拉刷新
    }

    /**
     * Callers read the pick from pickResultValue and pickResultLabel. SearchFragment writes the
     * same keys when it finishes this activity, so both paths return the same result shape.
     */
    @Override
    public void onItemClicked(String label, String value) {
        Intent intent = new Intent();
        intent.putExtra("pickResultValue", value);
        intent.putExtra("pickResultLabel", label);
        setResult(RESULT_OK, intent);
        finish();
    }
}
