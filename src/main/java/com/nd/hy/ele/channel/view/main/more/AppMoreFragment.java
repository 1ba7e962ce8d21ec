/*
 * Shows the categories carried in an AppBoxData as one list screen under a header whose back
 * button closes the host activity. The factory stores the data under the same argument key that
 * the @Restore field reads. The list is set up once with load-more turned off. getListDataByRemote
 * returns the restored categories as a single emitted item instead of fetching them. Each row is
 * drawn by an AppListInterMediary built with the restored homepage flag.
 */
package com.nd.hy.ele.channel.view.main.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.AppBoxData;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.view.base.BaseRecylerViewFragment;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.channel.view.wighet.SimpleHeader;

import java.util.List;

import rx.Observable;

public class AppMoreFragment extends BaseRecylerViewFragment<Category>implements View.OnClickListener {

    /**
     * This key must match the one newInstance(AppBoxData) writes, or no categories are restored.
     */
    @Restore("key_channel_app_data")
    AppBoxData mAppBoxData;

    /**
     * Read only in geIRecyclerViewIntermediary, where it is passed to AppListInterMediary; neither
     * factory here writes this key.
     */
    @Restore("key_channel_ishomepage")
    boolean isHomepage;


    RecyclerView mRvChannelList;

    SimpleHeader mSimpleHeader;


    public static AppMoreFragment newInstance(AppBoxData appBoxData) {
        Bundle args = new Bundle();
        AppMoreFragment fragment = new AppMoreFragment();
        args.putSerializable("key_channel_app_data", appBoxData);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Builds the fragment with an empty Bundle, so no AppBoxData is placed under the data key.
     */
    public static AppMoreFragment newInstance() {
        Bundle args = new Bundle();
        AppMoreFragment fragment = new AppMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_app_more_fragment;

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        // Load-more is off because getListDataByRemote hands over the whole category list in one
        // emission, so there is no further page to ask for.
        initRecyclerView(new LoaderConfiguration.Builder().setisLoadMore(false).build());
    }

    private void initView() {
        // Both views must be found before initRecyclerView runs, because getRecyclerView returns
        // mRvChannelList.
        mSimpleHeader = (SimpleHeader) findViewCall(R.id.headerView);
        mRvChannelList = (RecyclerView) findViewCall(R.id.rv_channel_list);
        mSimpleHeader.setCenterText(getString(R.string.el_channel_app_more));
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon after the first, so the back button
                // finishes the activity only once.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                getActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Observable<List<Category>> getListDataByRemote(int page, int pageSize) {
        // page and pageSize are ignored: every call emits the same full category list once and
        // then completes.
        return Observable.just(mAppBoxData.getCategories());
    }

    @Override
    public void doActionData(boolean isRefresh, List<Category> datas) {

    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Category> datas) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvChannelList;
    }

    @Override
    public RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call, and this fragment is passed as both of its
        // first two arguments.
        return new AppListInterMediary(this, this,isHomepage);
    }
}
