/*
 * Paged group search list: a vertical RecyclerView whose rows come from a presenter and adapter
 * that the subclass supplies. Construction inflates the layout, attaches the adapter and asks for
 * the first page at once. The presenter answers through onGetResult, which replaces or appends
 * rows and works out from the page size whether more remain, and through onGetComplete, which
 * clears the loading flag. When scrolling stops on the last row, the next page is requested, and
 * dragging hides the soft keyboard.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.widget.CompatItemDecoration;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.group.adapter.GroupAdapter;
import com.nd.module_im.group.presenter.IGroupPresenter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 搜索群 页面
 *
 */
public abstract class GroupView<DATA extends Group> extends LinearLayout implements IGroupPresenter.IGroupView<DATA> {

	/**
	 * A full page has this many rows. A reply of 20 or more rows sets hasMore, and a shorter one,
	 * say 7, clears it.
	 */
	protected static final int PAGE_SIZE = 20;//分页每次加载的数量
	protected RecyclerView mListView;//列表view
	protected GroupAdapter<DATA> mAdapter;
	protected IGroupPresenter mPresenter;//数据处理层
	protected boolean hasMore = true;//列表是否还有更多数据可以加载
	protected Context mContext;
	protected TextView mTvNoResult;

	public GroupView(Context context) {
		super(context);
		init(context);
	}
	
	public GroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Next-page loading on scroll is skipped while this is empty. It is also the key handed to the
	 * adapter with each result.
	 */
	protected String currentKey = "";//请求数据的关键字

	//数据加载进行中
	protected final static int TYPE_GET_RECOMMEND_GROUPS = 1;
	/**
	 * -1 means idle. It holds TYPE_GET_RECOMMEND_GROUPS from a request until onGetComplete, and
	 * that blocks overlapping load-more requests.
	 */
	protected int loadingType = -1;

	/**
	 * Order matters: the list view must exist before initData attaches the adapter. Because this
	 * runs inside the constructor, subclass overrides of getGroupPresenter and getAdapter run
	 * before the subclass's own field initializers.
	 */
	protected void init(Context context){
		mContext = context;
        initComponent();
		initData();
		initEvent();
	}

	protected void initData() {
		mPresenter = getGroupPresenter();
		mAdapter = getAdapter();
		mListView.setAdapter(mAdapter);
		loadGroups(false);
	}

	protected void initEvent() {
		mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				switch (newState){
					case RecyclerView.SCROLL_STATE_IDLE:
						if(mAdapter != null && mAdapter.getItemCount() != 0 && hasMore && !TextUtils.isEmpty(currentKey)){
							LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
							int lastVisibleItem = linearManager.findLastVisibleItemPosition();
							// Example: with 40 rows, the last visible position is 39, and 39 plus
							// one equals 40, so the next page is requested.
							if(lastVisibleItem + 1 == mAdapter.getItemCount()){
								loadGroups(true);
							}
						}
						break;

					case RecyclerView.SCROLL_STATE_DRAGGING://拖动中隐藏虚拟键盘
						ActivityUtil.hideSoftInput(recyclerView.getContext());
						break;

					case RecyclerView.SCROLL_STATE_SETTLING:
						break;
				}
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	protected void initComponent(){
		StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_page_search_group, this);
		setOrientation(LinearLayout.VERTICAL);
		mListView = (RecyclerView)findViewById(R.id.rlv_list);
		mTvNoResult = (TextView)findViewById(R.id.tv_group_search_no_result);
		LinearLayoutManager layoutManager = new FixLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mListView.setLayoutManager(layoutManager);
		mListView.addItemDecoration(new CompatItemDecoration(getResources(), 0, 70));
	}

	protected abstract GroupPresenterImpl getGroupPresenter();

	protected abstract GroupAdapter getAdapter();

	/**
	 * 加载群列表
	 */
	protected void loadGroups(boolean loadMore){
		// Only load-more requests are dropped while a load is pending. A fresh load always goes
		// through and sets the flag again.
		if(loadMore){
			if(loadingType == TYPE_GET_RECOMMEND_GROUPS){
				return;
			}
		}
		loadingType = TYPE_GET_RECOMMEND_GROUPS;
		mPresenter.getGroups(0, PAGE_SIZE, loadMore);
	}

	@Override
	public void onGetResult(List<DATA> groups, boolean loadMore) {
		mTvNoResult.setVisibility(GONE);
		if(mAdapter != null){
			// A null result clears the list and stops paging. A list replaces the rows on a fresh
			// load and is appended on load-more.
			if(groups == null){
				hasMore = false;
				mAdapter.setGroups(null, null);
			}else{
				hasMore = groups.size() >= PAGE_SIZE;
				if(loadMore){
					mAdapter.addGroups(currentKey, groups);
				}else {
					mAdapter.setGroups(currentKey, groups);
				}
			}
		}
	}

	@Override
	public void onGetError(Throwable t) {
	}

	@Override
	public void onGetComplete() {
		loadingType = -1;
	}
}
