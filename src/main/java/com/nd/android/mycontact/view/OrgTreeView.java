/*
 * Hosts the organization tree screen: a tree list, a paged search list, a search bar, two progress
 * bars, an error panel and a dimming mask. An OrgTreePresenter loads and searches the data and
 * reports back through the IView callbacks. The layout is inflated on the first attach, which also
 * builds the search adapter and starts the tree load. onLoadTreeSucs then wires a
 * SimpleTreeAdapter to the binder and marks the tree usable; until that happens, tree clicks and
 * searches are refused. Selection state lives in the shared ListenersManager singleton, which is
 * cleared on detach. After release, the callbacks that touch views return early, and attaching
 * again reloads the tree.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.adapter.SearchTreeAdapter;
import com.nd.android.mycontact.adapter.SimpleTreeAdapter;
import com.nd.android.mycontact.bean.SearchBean;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.common.ImageLoaderConst;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.inter.IOrgTreeViewCheck;
import com.nd.android.mycontact.inter.OnOrgTreeDataChangeListener;
import com.nd.android.mycontact.presenter.IOrgTreePresenter;
import com.nd.android.mycontact.presenter.IOrgTreePresenter.IView;
import com.nd.android.mycontact.presenter.IOrgTreePresenter.SearchParam;
import com.nd.android.mycontact.presenter.impl.OrgTreePresenter;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_User;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 显示组织树的主界面的整个自定义view。
 *
 */
public class OrgTreeView extends RelativeLayout implements IOrgTreeViewCheck, IView{

    /**
     * Rebuilt by initOrgTreeAdapter on each successful load and null before the first one, so the
     * tree click handler and onExpandOrgNode depend on a load having finished.
     */
    private SimpleTreeAdapter mAdapter;
    
    private ListView listView;
    private SearchTreeAdapter searchTreeAdapter;
    private SearchBarWidget searchBarWidget;
    private ProgressBar progressBar;//进度条，未完成的组织树加载完成之前显示到树的位置上
    private ProgressBar progressBarSearch;//进度条，在搜索列表显示地方
    private View mTipsView;//查询无结果的时候提示
    
    private View errLayout;
    private Button errBtn;
    private TextView errTextView;
    
    private MaskLayer mMaskLayer;
    
    /**
     * Search paging state. currrentText is the last keyword sent and currrentPage is the next page
     * index to request; the page index is reset to 0 when the text changes and goes up by one
     * after each full page.
     */
    private String currrentText;
    private int currrentPage;
    /**
     * Page size for search requests; a result of this many users or more is treated as a full
     * page.
     */
    private int sPageNum = 20;
    
    private TextView fooderView;
    private ListView searchListView;
    
    /**
     * 标识是否开启多选模式
     */
    private boolean isMultiSelect = true;
    
	/**
	 * Set when the search is cancelled and cleared by a click on the edit box. While it is set,
	 * new searches and late results just restore the tree.
	 */
	private boolean isSearchCancel;
    /**
     * True only between a successful tree load and the next initData; it guards tree clicks and
     * typed searches.
     */
    private boolean isTreeLoadSuc;
    /**
     * Set by release and cleared on attach; callbacks check it so they do not touch views after a
     * release.
     */
    private boolean mIsRelease = false;
    
	private IOrgTreePresenter mPresenter;
	
    public OrgTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OrgTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrgTreeView(Context context) {
        super(context);
        init();
    }
    
    private void init(){
    	mPresenter = new OrgTreePresenter(this);
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// The flag is captured before it is cleared, so the branch below can tell an attach after
    	// release, which reloads, from an ordinary attach, which changes nothing.
    	boolean wasReleased = mIsRelease;
    	mIsRelease = false;
    	// listView is null only before the first inflation, so this builds the layout and the
    	// search adapter and starts the first load. A released view instead gets a new mask,
    	// because release dropped the old one, and then reloads.
    	if(listView == null){
			initView();
			initSearchOrgAdapter();
	        initData();
    	}else if(wasReleased){
    		initMaskLayer();
    		initData();
    	}
    }
    
    public void release(){
    	// The view stays inflated after release, so a later attach only needs to rebuild the mask
    	// and reload the data.
    	mIsRelease = true;
    	if(mMaskLayer != null){
			mMaskLayer.hideLayer();
			mMaskLayer = null;
		}
    	mPresenter.onRelease();
    }
    
    private void initView(){
    	Context mContext = getContext();
    	// Inflates into this layout itself, so the findViewById lookups below find the inflated
    	// children.
    	inflate(mContext, R.layout.org_tree_view, this);
        mTipsView = findViewById(R.id.tv_tips);
        mTipsView.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBarSearch = (ProgressBar) findViewById(R.id.progress_bar_search);
        listView = (ListView) findViewById(R.id.id_tree);
        
        errLayout = findViewById(R.id.err_layout);
        errTextView = (TextView) findViewById(R.id.err_text_view);
        errBtn = (Button) findViewById(R.id.err_btn);
        
        // Footer row, 40 dp tall, that loads more results: a tap requests page currrentPage with
        // the last keyword and appends the results.
        fooderView = new TextView(mContext);
        fooderView.setGravity(Gravity.CENTER);
        fooderView.setText(R.string.tree_more);
        fooderView.setHeight(CommonUtil.dip2px(mContext, 40));
        fooderView.setOnClickListener(new OnClickListener() {
			
        	@Override
        	public void onClick(View v) {
        		doSearch(currrentText, sPageNum, currrentPage, true);
        	}
		});
        
        searchListView = (ListView) findViewById(R.id.id_search_tree);
		// The footer is added before initSearchOrgAdapter sets the adapter, an order that older
		// ListView versions require for footers.
		searchListView.addFooterView(fooderView);
        
		searchBarWidget = (SearchBarWidget) findViewById(R.id.search_bar);
        searchBarWidget.setHint(mContext.getString(R.string.tree_search));
        searchBarWidget.setOnSearchListener(onSearchListener);
        searchBarWidget.setOnStateListener(onStateListener);
        
        initMaskLayer();
    }

    private void initMaskLayer(){
        mMaskLayer = new MaskLayer(getContext());
		// A tap on the dimmed area stops the search bar.
		mMaskLayer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBarWidget.stop();
				
			}
		});
    }

    
    private void initOrgTreeAdapter(final TreeNodeBinder mNodeBinder) {
    	mAdapter = new SimpleTreeAdapter(mNodeBinder);
    	mAdapter.setMultiSelect(isMultiSelect);
        
        listView.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	
            	// Rows are inert until the tree has loaded.
            	if(!isTreeLoadSuc){
            		return;
            	}
            	// Every click first toggles expansion through the binder and refreshes the list,
            	// and only then reads the node at the clicked position.
            	mNodeBinder.expandOrCollapse(position);
            	mAdapter.notifyDataSetChanged();
                Node node = mAdapter.getItem(position);
                
                // In multi-select mode a user row toggles its check: a uid already held by
                // ListenersManager is removed, and a new one is added with isCheck true.
                if(isMultiSelect == true && node instanceof Node_User){
                	User u = ((Node_User)node).getUser();
                	// A user row without a User object shows an unavailable-node toast with the
                	// node's name instead.
                	if(u == null){
                		Context context = getContext();
                		CommonUtil.showToast(context, context.getString(R.string.tree_unavailable_node, node.getName()));
                		return;
                	}
                	boolean isCheck = ! ListenersManager.getInstance().isExistUser(u.getUid());
            		ListenersManager.getInstance().removeOrAdd(u.getUid(), isCheck, true);
                }else {
                    // Otherwise, a non-user leaf asks the presenter for its sub-data, a user row
                    // sends a single-click for its uid, and an expanded node is scrolled to the
                    // top of the list.
                    if (node.isLeaf() && !(node instanceof Node_User)) {
                    	addSubData(node, position);
                    } else if (node instanceof Node_User) {
                        User u = ((Node_User) node).getUser();
                        if(u != null){
                        	ListenersManager.getInstance().onSingleClick(getContext(), u.getUid());
                        }else{
                        	Context context = getContext();
                        	CommonUtil.showToast(context, context.getString(R.string.tree_unavailable_node, node.getName()));
                        }
                    } else if (node.isExpand()){
                        listView.setSelection(position);
                    }
				}
            }
        });
    }

    private void initSearchOrgAdapter() {
    	// The select mode is copied into the search adapter only here, on the first attach, while
    	// both click listeners read isMultiSelect live.
    	searchTreeAdapter = new SearchTreeAdapter(getContext(), isMultiSelect);
    	searchListView.setAdapter(searchTreeAdapter);
    	searchListView.setOnItemClickListener(onSearchClickListener);
    }

    private void showErr(String err, OnClickListener listener){
    	errLayout.setVisibility(View.VISIBLE);
    	errTextView.setText(err);
    	// A null listener hides the button and leaves only the message; otherwise the button reads
    	// refresh and runs the listener.
    	if(listener == null){
    		errBtn.setVisibility(View.GONE);
    	}else{
    		errBtn.setVisibility(View.VISIBLE);
    		errBtn.setText(R.string.tree_refresh);
    		errBtn.setOnClickListener(listener);
    	}
    }
    
    private void dismissErr(){
    	errLayout.setVisibility(View.GONE);
    }
    
    private void initData() {
    	// Locks tree clicks and search, shows progress, clears any error and asks the presenter to
    	// load; the result comes back through onLoadTreeSucs or onLoadTreeFaild.
    	isTreeLoadSuc = false;
    	progressBar.setVisibility(View.VISIBLE);
    	dismissErr();
    	mPresenter.loadOrgTree();
    }
    
    /**
     * 重新加载树
     */
    private void startReLoadTree(){
    	// Skipped after release, so a finished sync does not restart a load on a released view.
    	if(mIsRelease){
    		return;
    	}
    	initData();
    }
    
	/**
	 * 树显示
	 */
	private void loadTree(TreeNodeBinder treeNodeBinder) {
		// The adapter built just before in initOrgTreeAdapter is attached only if the view is
		// still live; setting isTreeLoadSuc then unlocks clicks and search.
		if(mIsRelease){
    		return;
    	}
		listView.setAdapter(mAdapter);
		isTreeLoadSuc = true;
		progressBar.setVisibility(View.GONE);
	}
	/**
	 * 树加载失败
	 */
	private void loadTreeFaild() {
		if(mIsRelease){
    		return;
    	}
		progressBar.setVisibility(View.GONE);
		// The error panel's button reruns initData.
		showErr(getContext().getString(R.string.tree_load_fail_text), reloadListener);
	}

	private OnClickListener reloadListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			initData();
		}
	};
	
    /**
     * 加载样查看上面是否有数据
     * @param node
     * @param position
     */
    private void addSubData(final Node node, final int position){
    	//显示progress
    	progressBar.setVisibility(View.VISIBLE);
    	mPresenter.addSubData(node, position);
    }
    
    private void doSearch(String keyword) {
    	// Both guards apply only to typed searches; the load-more footer calls the four-argument
    	// overload directly.
    	if(!isTreeLoadSuc){//组织树加载失败的，不能进行
    		CommonUtil.showToast(getContext(), R.string.tree_load_not_finish_text);
    		return;
    	}
    	
    	if(isSearchCancel){//当正在查询中，picker消失的时候
    		refleshCancel();
    		return;
    	}
    	
    	// Requests currrentPage, which onSearchChange has just reset to 0, and replaces the list
    	// instead of appending to it.
    	doSearch(keyword, sPageNum, currrentPage, false);
    }
    
    private void doSearch(String keyword, int pagesize, int pageNum, boolean isAdd) {
    	progressBarSearch.setVisibility(View.VISIBLE);
    	// The keyword is kept so the load-more footer repeats the same query.
    	currrentText = keyword;
    	mPresenter.searchOrg(keyword, pagesize, pageNum, isAdd);
    }
    
    /**
     * 刷新显示searchList数据
     * @param listUser
     * @param append 是否附加新数据，否则将旧的替换
     */
    private void refleshSearchData(List<User> listUser, boolean append){
    	
    	// An empty or null page removes the footer, because there is nothing more to fetch. A
    	// fresh search also clears the old results, while a load-more keeps them.
    	if(listUser == null || listUser.size() <= 0){
    		if(searchListView.getFooterViewsCount() > 0){
    			searchListView.removeFooterView(fooderView);
    		}
    		if(!append){//如果是加载下一页，展示上次结果，否则清空
    			searchTreeAdapter.setData(null);
			}
    	}else{
    		List<SearchBean> data = converUserToSearchBean(listUser);
    		// A full page advances the page counter and makes sure the footer is present. For
    		// example, 20 results on page 0 make the next footer tap ask for page 1, while 7
    		// results remove the footer.
    		if(data.size() >= sPageNum){
    			currrentPage ++;
    			if(searchListView.getFooterViewsCount() <= 0){
    				searchListView.addFooterView(fooderView);
    			}
    		}else{
    			searchListView.removeFooterView(fooderView);
    		}
    		
    		if(append){
        		searchTreeAdapter.addData(data);
			}else{
				searchTreeAdapter.setData(data);
			}
    	}

    	// Results always replace the tree on screen. The no-results tip follows the adapter's
    	// total row count, which includes rows from earlier pages.
    	searchListView.setVisibility(View.VISIBLE);
    	listView.setVisibility(View.GONE);
    	searchTreeAdapter.notifyDataSetChanged();
    	if(searchTreeAdapter.getCount() == 0){
			mTipsView.setVisibility(View.VISIBLE);
		}else{
			mTipsView.setVisibility(View.GONE);
		}
    	
    	// A cancel made while the request was in flight wins: the tree is restored right after the
    	// results are applied.
    	if(isSearchCancel){
    		refleshCancel();
    	}
    }
    
    /**
     * 搜索内容为空时恢复树列表，并在搜索栏下方显示遮罩
     */
    private void showSearchEmptyText(){
    	searchListView.setVisibility(View.GONE);
    	listView.setVisibility(View.VISIBLE);
    	progressBarSearch.setVisibility(View.GONE);
    	mTipsView.setVisibility(View.GONE);
    	mPresenter.cancelSearch();
    	
    	// The mask is shown only after the tree list has been laid out with a height, 10 pixels
    	// below the search bar.
    	if(listView.getHeight() != 0){
    		mMaskLayer.maskLayoutBelow(searchBarWidget, 10);
    	}
    }
    
    /**
     * Same restore as for empty text, but without showing the mask.
     */
    private void refleshCancel(){
    	searchListView.setVisibility(View.GONE);
    	listView.setVisibility(View.VISIBLE);
    	progressBarSearch.setVisibility(View.GONE);
    	mTipsView.setVisibility(View.GONE);
    	
    	mPresenter.cancelSearch();
    }
    
    /**
     * User数据类型转化
     * @param data
     * @return
     */
    private List<SearchBean> converUserToSearchBean(List<User> data){
    	List<SearchBean> list;
    	// Returns null for null or empty input; refleshSearchData calls it only with a non-empty
    	// list.
    	if(data == null || data.size() <= 0)
    		return null;
    	list = new ArrayList<SearchBean>();
    	
    	for (User u : data) {
			SearchBean bean = new SearchBean();
			bean.user = u;
			list.add(bean);
		}
    	return list;
    }
    
    private SearchBarWidget.OnSearchListener onSearchListener = new SearchBarWidget.OnSearchListener() {
		@Override
		public void onSearchChange(String text) {
			// Clearing the text restores the tree and shows the mask again. Any other text hides
			// the mask, restarts paging at 0 and searches unless the search was cancelled.
			if(TextUtils.isEmpty(text)){
				showSearchEmptyText();
			}else{
				if(mMaskLayer.isLayerShowing()){
					mMaskLayer.hideLayer();
				}
				
				currrentPage = 0;
				if(!isSearchCancel)
					doSearch(text);
			}
		}

		@Override
		public void onSearchCancel() {
			// Cancel hides the keyboard and the mask and sets isSearchCancel, so results arriving
			// later fall back to the tree.
			CommonUtil.hideSoftInput(getContext(), searchBarWidget);
			if(mMaskLayer.isLayerShowing()){
				mMaskLayer.hideLayer();
			}
			isSearchCancel = true;
			refleshCancel();
		}
	};
	private SearchBarWidget.OnStateListener onStateListener = new SearchBarWidget.OnStateListener() {
		
		@Override
		public void OnEditClick() {
			if(!mMaskLayer.isLayerShowing()){//点击搜索编辑框时添加 遮罩
				mMaskLayer.maskLayoutBelow(searchBarWidget, 10);
			}
			// Clicking the edit box allows searching again after an earlier cancel.
			isSearchCancel = false;
		}
		
		@Override
		public void OnCancel() {
			
		}
	};

	private AdapterView.OnItemClickListener onSearchClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			SearchBean bean = searchTreeAdapter.getItem(position);
			
			// Search rows follow the same rules as tree user rows: multi-select toggles the uid's
			// check, and single-select reports the uid through onSingleClick.
			if(isMultiSelect == true){
				boolean isCheck = ! ListenersManager.getInstance().isExistUser(bean.user.getUid());
				ListenersManager.getInstance().removeOrAdd(bean.user.getUid(), isCheck, true);
			}else {//非多选模式，返回相关操作信息
				ListenersManager.getInstance().onSingleClick(getContext(), bean.user.getUid());
			}
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		// Detaching clears the image cache and every selection held in the shared
		// ListenersManager, so check state set through initCheck or setCheck does not outlast the
		// view.
		super.onDetachedFromWindow();
		ImageLoaderConst.clearCache();
		ListenersManager.getInstance().clear();
	}
	
	/**
	 * 设置是否以多选形式展示
	 * @param isMultiSelect true 多选方式显示，显示checkbox；
	 * false 单选方式显示
	 */
	public void setMultiSelect(boolean isMultiSelect){
		// The two click listeners read this flag directly, but each adapter copies it only when it
		// is created.
		this.isMultiSelect = isMultiSelect;
	}

	@Override
	public void initCheck(List<Long> checkList, List<Long> dontRelToList) {
		// Check state and the data-change listener are stored in the ListenersManager singleton,
		// not in this view.
		ListenersManager.getInstance().initCheck(checkList, dontRelToList);
	}

	@Override
	public void setCheck(long id, boolean isCheck) {
		ListenersManager.getInstance().setCheck(id, isCheck);
	}
	
	@Override
	public void setOnOrgTreeDataChangeListener(
			OnOrgTreeDataChangeListener onTreeDataChangeListener) {
		ListenersManager.getInstance().setOnOrgTreeDataChangeListener(onTreeDataChangeListener);
	}
	
	public void closeMarker(){
		// Needs an inflated view that has not been released, because release sets mMaskLayer to
		// null.
		if(mMaskLayer.isLayerShowing()){
			searchBarWidget.stop();
		}
	}
	
	public void clear() {
		// Releases the mask and the presenter, then drops the shared selection state.
		release();
		ListenersManager.getInstance().clear();
	}
	
	public void synOrgTree(){
		// Sync is refused with a toast when there is no network; a successful sync reloads the
		// tree through onSynOrg.
		if(!Tools.isNetworkAvailable(getContext())){
			CommonUtil.showToast(getContext(), R.string.tree_network_error);
			return;	
		}
		mPresenter.synOrgTree();
	}

	@Override
	public void onLoadTreeSucs(TreeNodeBinder treeNodeBinder) {
		// The adapter is rebuilt around the new binder before loadTree attaches it, so a reload
		// replaces the previous tree.
		initOrgTreeAdapter(treeNodeBinder);//初始化tree控制类
		loadTree(treeNodeBinder);
	}

	@Override
	public void onLoadTreeFaild() {
		loadTreeFaild();
	}

	@Override
	public void onSearchFinish(SearchParam param) {
		if(mIsRelease){
    		return;
    	}
		// A released view drops late search results.
		refleshSearchData(param.mList, param.isAdd);
    	progressBarSearch.setVisibility(View.GONE);
	}

	@Override
	public void onSynOrg(boolean isSuccess) {
		// A failed sync leaves the current tree as it is.
		if(isSuccess){
			startReLoadTree();
		}
	}

	@Override
	public void onError(Exception e) {
		// Only logs the error; nothing is shown to the user.
		if(e == null || e.getMessage() == null || TextUtils.isEmpty(e.getMessage())){
			Logger.e(OrgTreeView.class, "Exception: not error message!");
		}else{
			String msg = e.getMessage();
			Logger.e(OrgTreeView.class, "Exception:"+msg);
		}
	}

	@Override
	public void toast(int res) {
		if(mIsRelease){
			return;
		}
		CommonUtil.showToast(getContext(), res);
	}

	@Override
	public void toast(String msg) {
		// This variant has no release check, unlike toast(int).
		CommonUtil.showToast(getContext(), msg);
	}

	@Override
	public void dismissProgress() {
		if(mIsRelease){
    		return;
    	}
		// The progress bars are null until the first inflation, so calls that arrive earlier are
		// ignored.
		if(progressBar == null){
			return;
		}
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void dismissSearchProgress() {
		if(mIsRelease){
    		return;
    	}
		if(progressBarSearch == null){
			return;
		}
		progressBarSearch.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		if(mIsRelease){
    		return;
    	}
		if(progressBar == null){
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
	}

	


	@Override
	public void onExpandOrgNode(boolean success, TreeNodeBinder binder,
			Node node) {
		if(mIsRelease){
			return;
		}
		// A failure, a missing node or a missing binder leaves the list unchanged.
		if(!success || node == null || binder == null){
			return;
		}
		
		// The binder inserts the node's children; the list scrolls to the returned row only when
		// that position is 0 or more.
		final int pos = binder.expandNode(node);
		mAdapter.notifyDataSetChanged();
		if (pos >= 0) {
			listView.setSelection(pos);
		}
	}

}
