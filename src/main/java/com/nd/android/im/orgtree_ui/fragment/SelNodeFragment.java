/*
 * A node-picker screen with two ListViews: the org tree, and search results that replace the tree
 * while the search text is non-empty. onViewCreated reads onlyOrg, rootOrgId and a Serializable
 * item-view provider from the arguments. initView then builds a NodeTreePresenter and starts
 * loadRoot. The presenter answers through the IView callbacks. onLoadRootSucs installs the tree
 * adapter, and onSearchSucs fills the result list a page at a time. mCurrSearchText and
 * mCurrSearchOffset link the query listener, the "more" footer and onSearchSucs. In onlyOrg mode,
 * updateView rebuilds a breadcrumb of the chosen node's path.
 */
package com.nd.android.im.orgtree_ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.adapter.SelNodeTreeAdapter;
import com.nd.android.im.orgtree_ui.adapter.SelSearchNodeAdpater;
import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.interf.ISelNodeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.android.im.orgtree_ui.presenter.INodeTreePresenter;
import com.nd.android.im.orgtree_ui.presenter.impl.NodeTreePresenter;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.util.DensityUtil;
import com.nd.android.im.orgtree_ui.util.MenuItemUtil;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择节点界面
 */
public class SelNodeFragment extends CommonBaseFragment implements INodeTreePresenter.IView, IOrgTreeExpandListener {
    /**
     * Page size for searches outside onlyOrg mode and for every "more" footer request.
     */
    private static final int SEARCH_LIMIT = 20; //查询每页查询结果的数量
    /**
     * Argument key for the item-view provider that both the search adapter and the tree adapter
     * receive.
     */
    public static final String KEY_SELECT_NODE_ITEM_VIEW_PROVIDER = "SelectNodeItemViewProvider";
    /**
     * Read from the activity's intent extras, not from the fragment arguments.
     */
    public static final String KEY_NODE_NAME_PROVIDER_NAME = "nodeNameProviderName";
    /**
     * Visible only in onlyOrg mode while no search text is entered.
     */
    private View mVSelectNode;
    /**
     * Breadcrumb row. Child 0 is the root label that showSelectNode keeps, and every later child
     * is rebuilt.
     */
    private LinearLayout mLLSelectNode;
    private ListView mLvNodeTree; //用于展示节点树的ListView
    private ListView mLvSrchNode; //用于展示搜索结果的ListView
    private boolean mOnlyOrg; //判断是否是选择组织

    private ProgressBar mPbProgress;
    private TextView mTvSearchResult;
    private TextView mTvNoResult;

    /**
     * The "load more" row. It is attached to the search list only while the last page came back
     * full.
     */
    private TextView mFooderView;
    private SelNodeTreeAdapter mTreeAdapter;
    private SelSearchNodeAdpater mSrchAdapter;

    private INodeTreePresenter mPresenter;
    /**
     * Bundle.getLong yields 0 when the argument is absent.
     */
    private long mRootOrgId; //根节点的node id，用于查询加载等

    /**
     * Offset that the footer requests next. It is reset to 0 for each new query and advanced in
     * onSearchSucs.
     */
    private int mCurrSearchOffset = 0;
    private String mCurrSearchText;

    private ProgressDialog mLoadDialog = null;

    /**
     * Only the provider is put in the arguments. Callers must add onlyOrg and rootOrgId to the
     * same bundle, or they read as false and 0.
     */
    public static SelNodeFragment newInstance(ISelectNodeItemViewProvider provider) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SELECT_NODE_ITEM_VIEW_PROVIDER, provider);
        SelNodeFragment fragment = new SelNodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initView, because initView's visibility choices depend on onlyOrg().
        mOnlyOrg = getArguments().getBoolean("onlyOrg", false);
        mRootOrgId = getArguments().getLong("rootOrgId");
        initView(view);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((ISelNodeActivityCallback) getActivity()).setToolbar(toolbar);
    }

    private void initView(View view) {
        initToolbar(view);
        mLLSelectNode = (LinearLayout) view.findViewById(R.id.ll_tip);
        mVSelectNode = view.findViewById(R.id.hsv);

        if (onlyOrg()) {
            mVSelectNode.setVisibility(View.VISIBLE);
        } else {
            mVSelectNode.setVisibility(View.GONE);
        }
        mTvSearchResult = (TextView) view.findViewById(R.id.tv_search_result);

        mLvNodeTree = (ListView) view.findViewById(R.id.ll_node_tree);
        mLvSrchNode = (ListView) view.findViewById(R.id.ll_search_node);

        // 初始化加载更多的footer
        mFooderView = new TextView(getActivity());
        mFooderView.setGravity(Gravity.CENTER);
        mFooderView.setText(R.string.orgtree_more);
        mFooderView.setHeight(OrgTreeUtils.dip2px(getActivity(), 40f));
        mFooderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the next page from the stored offset. The footer is removed at once so
                // it cannot request the same page twice; onSearchSucs re-adds it if the page is
                // full.
                mPresenter.search(mCurrSearchText, mCurrSearchOffset, SEARCH_LIMIT);
                removeSearchMoreFooter();
            }
        });

        // The search adapter exists from the start. mTreeAdapter stays null until the presenter
        // reports that the root has loaded.
        mSrchAdapter = new SelSearchNodeAdpater((ISelectNodeItemViewProvider) getArguments().getSerializable(KEY_SELECT_NODE_ITEM_VIEW_PROVIDER));
        mSrchAdapter.setOnlyOrg(onlyOrg());
        mLvSrchNode.setAdapter(mSrchAdapter);

        mPbProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
        mTvNoResult = (TextView) view.findViewById(R.id.tv_tips);

        showProgress(false);

        // Created last, so every view its callbacks touch is already found.
        mPresenter = new NodeTreePresenter(this);
        mPresenter.loadRoot(mRootOrgId);
    }

    private void removeSearchMoreFooter() {
        // This footer is the only one ever added, so the count tells whether it is attached and
        // keeps it attached at most once.
        if (mLvSrchNode.getFooterViewsCount() > 0) {
            mLvSrchNode.removeFooterView(mFooderView);
        }
    }

    private void addSearchMoreFooter() {
        if (mLvSrchNode.getFooterViewsCount() == 0) {
            mLvSrchNode.addFooterView(mFooderView);
        }
    }

    //查询进度
    private void showProgress(boolean show) {
        // Checks for null so the method is harmless before the bar is looked up, and skips
        // setVisibility when nothing changes.
        int visable = show ? View.VISIBLE : View.GONE;
        if ((mPbProgress != null) && (mPbProgress.getVisibility() != visable)) {
            mPbProgress.setVisibility(visable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.im_orgtree_fragment_sel_node, container, false);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not a framework override. The host must call it with a menu resource that contains
     * orgtree_menu_search with a SearchView action view.
     */
    public void onCreateOptionsMenu(int menuRes, Menu menu, MenuInflater inflater) {
        inflater.inflate(menuRes, menu);
        MenuItem searchItem = menu.findItem(R.id.orgtree_menu_search);
        MenuItemUtil.setMenuItemDrawable(searchItem, R.drawable.general_top_icon_search_android);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searching is
                // driven by text changes instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Because the text is trimmed, whitespace-only input counts as empty and switches
                // back to the tree.
                mCurrSearchText = newText.trim();
                mSrchAdapter.setSearchKey(mCurrSearchText);

                if (TextUtils.isEmpty(mCurrSearchText)) { //显示列表
                    // Cancelling the pending search stops late results from refilling the now
                    // hidden list.
                    mPresenter.cancelSearch();
                    mSrchAdapter.setData(new ArrayList<SelNodeTreeInfo>());
                    removeSearchMoreFooter();
                    if (onlyOrg()) {
                        mVSelectNode.setVisibility(View.VISIBLE);
                    }
                    mLvNodeTree.setVisibility(View.VISIBLE);
                    mLvSrchNode.setVisibility(View.GONE);
                    mTvNoResult.setVisibility(View.GONE);
                    mTvSearchResult.setVisibility(View.GONE);
                } else { //显示搜索
                    mVSelectNode.setVisibility(View.GONE);
                    mLvNodeTree.setVisibility(View.GONE);
                    mLvSrchNode.setVisibility(View.VISIBLE);
                    mTvNoResult.setVisibility(View.GONE);
                    if (onlyOrg()) {
                        mTvSearchResult.setVisibility(View.VISIBLE);
                    }

                    // Each new query starts at offset 0. onlyOrg mode asks for 200 results at
                    // once, while later footer pages still use SEARCH_LIMIT.
                    mCurrSearchOffset = 0;
                    mPresenter.search(mCurrSearchText, mCurrSearchOffset, mOnlyOrg ? 200 : SEARCH_LIMIT);
                }
                return true;
            }
        });
    }

    @Override
    public void onLoadRootSucs(TreeNodeHelper treeNodeHelper, int rootOrgUnitNum) {
        // The fragment is passed as the expand listener, so loadSubNode and expandOrgUnexpand
        // route tree taps back to the presenter.
        mTreeAdapter = new SelNodeTreeAdapter(treeNodeHelper, this,
                (ISelectNodeItemViewProvider) getArguments().getSerializable(KEY_SELECT_NODE_ITEM_VIEW_PROVIDER));
        mLvNodeTree.setAdapter(mTreeAdapter);
    }

    @Override
    public void onLoadRootFaild(Throwable t) {
        Activity activity = getActivity();
        // The toast is skipped when the fragment is detached or the activity is closing.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }

        Toast.makeText(activity, R.string.orgtree_data_load_faild, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadSubNodeSucs(int expendOrUnexpendIndex, int insertPsoti) {
        mTreeAdapter.notifyDataSetChanged();
        // Scrolls to the node that was just expanded or collapsed.
        mLvNodeTree.setSelection(expendOrUnexpendIndex);
    }

    @Override
    public void onLoadSubNodeFaild(Throwable t) {
        Activity activity = getActivity();
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }

        Toast.makeText(activity, R.string.orgtree_data_load_faild, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExpand(int index) {
        mTreeAdapter.notifyDataSetChanged();
        mLvNodeTree.setSelection(index);
    }

    @Override
    public void onUnexpand(int index) {
        mTreeAdapter.notifyDataSetChanged();
    }

    private String getSearchResult(int result) {
        String format = getResources().getString(R.string.orgtree_search_result);
        return String.format(format, result);
    }

    @Override
    public void onSearchSucs(List<SelNodeTreeInfo> nodes, int offset, int limit) {
        // An empty first page clears the list and shows a count of 0. The "no result" tip appears
        // only outside onlyOrg mode.
        if (offset == 0 && nodes.isEmpty()) {
            mSrchAdapter.setData(new ArrayList<SelNodeTreeInfo>());
            mLvSrchNode.removeFooterView(mFooderView);
            mTvSearchResult.setText(getSearchResult(0));
            if (!onlyOrg()) {
                mTvNoResult.setVisibility(View.VISIBLE);
            }
            return;
        }

        int vSize = nodes.size();
        // The count shown is the total of all pages loaded so far.
        mTvSearchResult.setText(getSearchResult(offset + vSize));
        mTvNoResult.setVisibility(View.GONE);

        // Offset 0 means a new query and replaces the list; any other offset appends the page.
        if (offset == 0) {
            mSrchAdapter.setData(nodes);
        } else {
            mSrchAdapter.addData(nodes);
        }

        // The next offset advances by the requested limit, not by the number returned. Example:
        // offset 20, limit 20, 20 nodes give a count of 40, next offset 40 and a kept footer.
        // Seven nodes give a count of 27 and remove the footer.
        mCurrSearchOffset = offset + limit;
        if (vSize == limit) { // 还有更多数据，出现加载更多footer
            addSearchMoreFooter();
        } else {
            removeSearchMoreFooter();
        }
    }

    @Override
    public void onSearchFaild(Throwable t) {
        Activity activity = getActivity();
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }

        Toast.makeText(activity, R.string.orgtree_data_load_faild, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadPending() {
        // Created once and reused. It is not cancelable, so it stays until dismissLoadPending.
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(getActivity());
            mLoadDialog.setCancelable(false);
            mLoadDialog.setMessage(getString(R.string.orgtree_data_load_text));
        }
        mLoadDialog.show();
    }

    @Override
    public void dismissLoadPending() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void showSearchPending() {
        showProgress(true);
    }

    @Override
    public void dismissSearchPending() {
        showProgress(false);
    }


    @Override
    public String getNodeNameProviderName() {
        // Returns null when the activity is gone.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()){
            return null;
        }
        return activity.getIntent().getStringExtra(KEY_NODE_NAME_PROVIDER_NAME);
    }

    @Override
    public boolean onlyOrg() {
        return mOnlyOrg;
    }

    @Override
    public void loadSubNode(long curExploringId, long nextExplorId, int index) {
        // The list index is not forwarded; the presenter only needs the two node ids.
        mPresenter.loadSubNode(curExploringId, nextExplorId);
    }

    @Override
    public void expandOrgUnexpand(long nodeId, int index) {
        mPresenter.expandOrUnexpand(nodeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter and hides the dialog once the views are destroyed.
        mPresenter.quit();
        dismissLoadPending();
    }

    public void updateView(int index) {
        // Redraws both lists after the breadcrumb so their rows reflect the current selection.
        if (onlyOrg()) {
            showSelectNode(index);
        }

        if (mTreeAdapter != null) {
            mTreeAdapter.notifyDataSetChanged();
        }

        if (mSrchAdapter != null) {
            mSrchAdapter.notifyDataSetChanged();
        }
    }

    private void showSelectNode(int index) {
        TextView ivRoot = (TextView) mLLSelectNode.getChildAt(0);
        // Every child after the root label is removed on each call. A negative index leaves only
        // the root label, with no arrow.
        mLLSelectNode.removeViews(1, mLLSelectNode.getChildCount() - 1);
        if (index < 0) {
            ivRoot.setCompoundDrawables(null, null, null, null);
            return;
        }

        List<String> list = mPresenter.getPathNames(index);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        addArrowIcon(ivRoot);
        // Drawn from the end of the list back to element 0, which comes last and gets no arrow.
        // Example: [C, B, A] shows root > A > B > C.
        for (int i = list.size() - 1; i >= 0; i--) {
            String nodeName = list.get(i);
            TextView textView = createTextView(nodeName, i == 0);
            mLLSelectNode.addView(textView);
        }
    }

    private TextView createTextView(String txt, boolean isLast) {
        TextView textView = new TextView(getContext());
        textView.setText(txt);
        textView.setTextColor(getResources().getColor(R.color.common_text_color_primary));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(getContext(), 8);
        // Sets both the absolute and the relative margins so the 8dp gap sits on the end side in
        // either layout direction.
        params.setMargins(0, 0, margin, 0);
        params.setMarginStart(0);
        params.setMarginEnd(margin);
        textView.setLayoutParams(params);
        if (!isLast) {
            addArrowIcon(textView);
        }

        return textView;
    }

    private void addArrowIcon(TextView tvTxt) {
        Drawable drawable = getResources().getDrawable(R.drawable.general_arrow_right_icon_pressed);
        // The relative "end" slot places the arrow after the text and mirrors it for right-to-left
        // layouts.
        tvTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        int margin = DensityUtil.dip2px(getContext(), 8);
        tvTxt.setCompoundDrawablePadding(margin);
    }

    public long getParentId(long nodeId) {
        // These lookups delegate to mPresenter, which exists only after onViewCreated.
        return mPresenter.getParentId(nodeId);
    }

    public List<Long> getChildrenIds(long nodeId) {
        return mPresenter.getChildrenIds(nodeId);
    }

    public SelNodeTreeInfo getNodeInfo(long nodeId) {
        return mPresenter.getNodeInfo(nodeId);
    }
}
