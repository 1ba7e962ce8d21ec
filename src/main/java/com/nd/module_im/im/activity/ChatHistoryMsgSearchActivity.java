/*
 * Searches one conversation's history messages by keyword within a time range picked in a toolbar
 * spinner, and lists the hits 20 at a time. onCreate resolves the conversation from the intent,
 * then builds the views, the listeners, and the adapter, presenter and spinner, in that order. A
 * submitted query runs doSearch, which records the key and whether it is a refresh, then asks the
 * presenter for one page; the presenter reports back through searchCallback. That callback fills
 * the adapter and decides whether scrolling to the bottom should fetch the next page. Tapping a
 * hit opens ChatHistoryMsgActivity, and in selector mode the already selected messages go along
 * with it.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.adapter.ChatHistoryMsgSearchAdapter;
import com.nd.module_im.im.adapter.ChatHistoryMsgSearchSpinnerAdapter;
import com.nd.module_im.im.presenter.IChatHistoryMsgSearchPresenter;
import com.nd.module_im.im.presenter.impl.ChatHistroyMsgSearchPresenter;
import com.nd.module_im.im.util.ChatHistoryMsgUtils;
import com.nd.module_im.im.util.ChatHistoryMsgUtils.TIME_UNIT;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 按时间搜索历史消息的页面
 */
public class ChatHistoryMsgSearchActivity extends BaseIMCompatActivity {

	/**
	 * Extra key for the already selected messages; they are only read back and handed on when an
	 * item is tapped in selector mode.
	 */
	public static final String SELECTED_MESSAGES = "selected_messages";

	/**
	 * Extra key for the boolean that makes item taps use the for-result variant of
	 * ChatHistoryMsgActivity.
	 */
	public static final String SELECTOR = "selector";

	/**
	 * Size of each requested page; a reply shorter than this is taken as the last page, and the
	 * scroll listener is removed.
	 */
	private static final int SEARCH_PAGE_SIZE = 20;

	private static final String CONVERSATION_ID = "CONVERSATION_ID";

	/**
	 * Written by doSearch before each request and read by both callbacks, so the adapter is told
	 * whether the reply belongs to a fresh search or a follow-on page.
	 */
	private boolean mIsRefresh; // 是否是刷新

	/**
	 * Kept so the scroll listener can request the next page with the same key, and passed to the
	 * adapter with each result.
	 */
	private String mSearchKey; // 搜索关键字

	/**
	 * Stays null unless the starting intent carried SELECTED_MESSAGES.
	 */
	private List<ISDPMessage> mSelectedMsgs;

	/**
	 * Looked up from the intent's conversation id; if it is null, onCreate finishes at once. It is
	 * set to null again in onDestroy.
	 */
	private IConversation mConversation;

	private IChatHistoryMsgSearchPresenter mPresenter;

	private SearchView mSearchView;

	private ListView mLvSearchResultList;

	private ChatHistoryMsgSearchAdapter mAdapter;

	private View appbar;

	private Spinner mTsTimes;

	private TextView mTvEmpty;

	private ProgressBar mPbLoading;

	private View rl_content;

	// 当前搜索的时间单位
	private TIME_UNIT mCurTimeUnit;

	/**
	 * Footer row shown only while a follow-on page loads; both callbacks hide it.
	 */
	private View mFootView;

	private boolean mUseSelector = false;

	/**
	 * Starts a plain search without the selector flag; overridePendingTransition(0, 0) turns off
	 * the open animation.
	 */
	public static void start(Activity activity, String cvsId, int reqCode) {
		Intent i = new Intent(activity, ChatHistoryMsgSearchActivity.class);
		i.putExtra(CONVERSATION_ID, cvsId);
		activity.startActivityForResult(i, reqCode);
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * The list is copied into an ArrayList so the Serializable overload of putExtra is used; a
	 * null list simply leaves the extra out.
	 */
	public static void startForResult(Activity activity, String cvsId, int reqCode, List<ISDPMessage> selectedMessages) {
		Intent i = new Intent(activity, ChatHistoryMsgSearchActivity.class);
		if (selectedMessages != null) {
			i.putExtra(SELECTED_MESSAGES, new ArrayList<>(selectedMessages));
		}
		i.putExtra(SELECTOR, true);
		i.putExtra(CONVERSATION_ID, cvsId);
		activity.startActivityForResult(i, reqCode);
		activity.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent data is checked before any layout is set, so on failure no view, adapter or
		// presenter exists.
		if (!getIntentData()) {
			finish();
			return;
		}
		setContentView(R.layout.im_chat_activity_hisroty_msg_search);
		initView();
		initEvent();
		initData();
	}

	/**
	 * 获取启动intent中的数据
	 * @return false表示页面启动数据无效
	 */
	private boolean getIntentData() {
		Intent i = getIntent();
		if (i == null || !i.hasExtra(CONVERSATION_ID)) {
			return false;
		}
		if (i.hasExtra(SELECTED_MESSAGES)) {
			// Unchecked cast of the serialized extra back to a message list.
			mSelectedMsgs = (List<ISDPMessage>) i.getSerializableExtra(SELECTED_MESSAGES);
		}
		mUseSelector = i.getBooleanExtra(SELECTOR, false);

		String cvsId = i.getStringExtra(CONVERSATION_ID);
		mConversation = _IMManager.instance.getConversation(cvsId);
		// False when the IM manager knows no conversation for the given id.
		return mConversation != null;
	}

	@Override
	protected void initTheme() {
		setTheme(R.style.im_chat_IMModuleTheme_Transparent);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		appbar = findViewById(R.id.appbar);
		rl_content = findViewById(R.id.rl_content);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		toolbar.setTitle(R.string.im_chat_view_history_msg);

		mTsTimes = (Spinner) findViewById(R.id.acs_times);
		// Places the spinner at the start of the toolbar, centered vertically.
		Toolbar.LayoutParams tlp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
		mTsTimes.setLayoutParams(tlp);

		mSearchView = (SearchView) findViewById(R.id.search_view);
		mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
		mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
		// Expands the search field; clearFocus right after keeps it from holding focus when the
		// page first shows.
		mSearchView.setIconified(false);
		mSearchView.clearFocus();

		mLvSearchResultList = (ListView) findViewById(R.id.lv_search_result_list);
		mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		mTvEmpty = (TextView) findViewById(R.id.tv_empty);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if (mAdapter == null) {
			mAdapter = new ChatHistoryMsgSearchAdapter(this);
		}
		if (mPresenter == null) {
			// The presenter receives searchCallback as its view, so every result comes back
			// through that object.
			mPresenter = new ChatHistroyMsgSearchPresenter(searchCallback);
		}
		mLvSearchResultList.setAdapter(mAdapter);
		initFootView();
		initSpinner();
	}

	/**
	 * 初始化底部加载视图
	 */
	private void initFootView() {
		mFootView = getLayoutInflater().inflate(R.layout.im_chat_histroy_msg_search_foot_view, null);
		mLvSearchResultList.removeFooterView(mFootView);
		// The footer is attached after the adapter is set and then hidden until a page load needs
		// it.
		mLvSearchResultList.addFooterView(mFootView);
		mFootView.setVisibility(View.GONE);
	}

	/**
	 * 初始化选择时间的spinner
	 */
	private void initSpinner() {
		// Array order must match the switch in onItemSelected: positions 0 to 3 map to a week,
		// three months, one year and all time.
		final String[] strings = getResources().getStringArray(R.array.im_chat_history_msg_search_tims);
		ChatHistoryMsgSearchSpinnerAdapter apter = new ChatHistoryMsgSearchSpinnerAdapter() {
			@Override
			public int getCount() {
				return strings == null ? 0 : strings.length;
			}

			@Override
			public Object getItem(int position) {
				if (position < 0 || position >= getCount()) {
					return null;
				}
				return strings[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored and a fresh row is inflated each time, so the checked
				// color always follows the current selection.
				convertView = getLayoutInflater().inflate(R.layout.im_chat_history_msg_search_spinner_item, null);
				TextView textView = (TextView) convertView.findViewById(R.id.tv_time);
				textView.setText((String) getItem(position));
				if (mTsTimes.getSelectedItemPosition() == position) {
					textView.setTextColor(CommonSkinUtils.getColor(R.color.im_chat_history_msg_spinner_text_checked));
				} else {
					textView.setTextColor(CommonSkinUtils.getColor(R.color.im_chat_history_msg_spinner_text_normal));
				}
				View v = convertView.findViewById(R.id.v_divider);
				// The divider is hidden under the last row only.
				if (position == getCount() - 1) {
					v.setVisibility(View.GONE);
				} else {
					v.setVisibility(View.VISIBLE);
				}
				return convertView;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.im_chat_history_msg_search_dropdown_item, parent, false);
				}
				TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
				textView.setText(strings[position]);
				textView.setTextColor(CommonSkinUtils.getColor(R.color.im_chat_history_msg_spinner_dropdown_text));
				return convertView;
			}
		};
		mTsTimes.setAdapter(apter);
		mTsTimes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Picking a range only stores the unit; it does not rerun a search, so the next
				// doSearch uses it. A position above 3 leaves the unit unchanged.
				switch (position) {
					case 0:
						mCurTimeUnit = TIME_UNIT.A_WEAK;
						break;
					case 1:
						mCurTimeUnit = TIME_UNIT.THREE_MONTH;
						break;
					case 2:
						mCurTimeUnit = TIME_UNIT.ONE_YEAR;
						break;
					case 3:
						mCurTimeUnit = TIME_UNIT.ALL;
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Makes the first range the default; the selection listener is what assigns mCurTimeUnit,
		// which doSearch dereferences.
		mTsTimes.setSelection(0);

	}

	/**
	 * 初始化点击事件
	 */
	private void initEvent() {
		// 点击空白处关闭当前Activity

		rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty area outside the content goes through onBackPressed, so the
				// panes are hidden before the page closes.
				onBackPressed();
			}
		});

		// A do-nothing handler makes the empty text clickable, so it takes its own taps.
		findViewById(R.id.tv_empty).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				// Closing the search view finishes the page directly instead of just collapsing
				// the field.
				finish();
				return true;
			}
		});

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Empty submissions are ignored; returning false leaves default SearchView
				// handling in place.
				if (TextUtils.isEmpty(query)) {
					return false;
				}
				doSearch(query, true);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				mSearchView.requestLayout();
				return false;
			}
		});

		mLvSearchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// Any exception from the item lookup or the launch is logged and swallowed,
					// and a null item does nothing.
					ISDPMessage message = (ISDPMessage) mAdapter.getItem(position);
					if (message == null) {
						return;
					}
					if (mUseSelector) {
						ChatHistoryMsgActivity.startWithoutSearchForResult(ChatHistoryMsgSearchActivity.this, mConversation.getChatterURI(), mConversation.getConversationId(), message, mSelectedMsgs);
					} else {
						ChatHistoryMsgActivity.startWithoutSearch(ChatHistoryMsgSearchActivity.this, mConversation.getChatterURI(), mConversation.getConversationId(), message);
					}
				} catch (Exception e) {
					Logger.e("ChatHistoryMsgSearchActivity", e.getMessage());
				}

			}
		});

	}

	/**
	 * 搜素消息
	 * @param text 用户输入的搜索词
	 * @param isRefresh 是否是点击搜索按钮或键盘回车刷新搜索！
	 */
	private void doSearch(String text, boolean isRefresh) {
		if (isFinishing()) {
			return;
		}
		// With no network a toast is shown and no search state changes, so a pending page can be
		// retried by scrolling again.
		if (!NetWorkUtils.isNetworkAvaiable(ChatHistoryMsgSearchActivity.this)) {
			ToastUtils.display(ChatHistoryMsgSearchActivity.this, R.string.im_chat_network_invalid);
			return;
		}

		mSearchKey = text;
		mIsRefresh = isRefresh;

		// A refresh empties the adapter, returns to the top and hides the list until the reply
		// arrives.
		if (mIsRefresh) {
			mAdapter.clearData(true);
			mLvSearchResultList.scrollTo(0, 0);
			mLvSearchResultList.setVisibility(View.INVISIBLE);
		}
		// 获取当前偏移量
		long offset = mIsRefresh ? 0 : mAdapter.getCount();

		// The range runs from now back by the current unit. Example: after two full pages the
		// offset is 40 and the next request asks for items 40 to 59. A null range returns without
		// calling the presenter.
		String[] searchTime = ChatHistoryMsgUtils.getISO8601SearchTime(System.currentTimeMillis(), mCurTimeUnit.getValue());
		if (searchTime == null) {
			return;
		}
		if (mIsRefresh) {
			// A refresh shows the central progress bar, while paging shows the footer instead.
			mPbLoading.setVisibility(View.VISIBLE);
		} else {
			mFootView.setVisibility(View.VISIBLE);
		}
		mTvEmpty.setVisibility(View.GONE);

		mPresenter.searchHistoryMsg(mSearchKey, offset, SEARCH_PAGE_SIZE, searchTime[0], searchTime[1]);
	}

	/**
	 * listview绑定的滚动事件监听器
	 */
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// onScroll fires repeatedly, so isGettingData keeps a page from being requested twice.
			// totalItemCount includes the footer, so the condition holds once the last row, footer
			// included, is on screen.
			if (firstVisibleItem + visibleItemCount == totalItemCount && !mPresenter.isGettingData()) {
				//滑到底部的操作
				doSearch(mSearchKey, false);
			}
		}
	};

	/**
	 * 根据数据显示EmptyView
	 */
	private void setEmptyView() {
		// With nothing to show, paging stops and the empty text replaces the list.
		if (mAdapter.getCount() <= 0) {
			mLvSearchResultList.setOnScrollListener(null);
			mTvEmpty.setVisibility(View.VISIBLE);
			mLvSearchResultList.setVisibility(View.GONE);
		} else {
			mTvEmpty.setVisibility(View.GONE);
			mLvSearchResultList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button follows the same path as the system back key.
		if (item.getItemId() == android.R.id.home) {//返回键
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 搜索任务结束后回调视图层更新ui
	 */
	private IChatHistoryMsgSearchPresenter.IView searchCallback = new IChatHistoryMsgSearchPresenter.IView() {
		@Override
		public void onSearchSuccess(List<ISDPMessage> msgList) {
			// Replies that arrive while the page is finishing are dropped, since views may be
			// gone.
			if (isFinishing()) {
				return;
			}
			if (msgList == null) {
				msgList = new ArrayList<ISDPMessage>();
			}
			mPbLoading.setVisibility(View.GONE);
			mFootView.setVisibility(View.GONE);
			// The refresh flag of the request that produced this reply tells the adapter how to
			// treat the new list.
			mAdapter.setData(msgList, mSearchKey, mIsRefresh);
			setEmptyView();

			// 判断是否还需要注册上拉加载更多监听器
			if (msgList.isEmpty() || msgList.size() < SEARCH_PAGE_SIZE) {
				// Example: a reply of 13 messages is under 20, so no more pages are requested; a
				// reply of exactly 20 keeps the listener.
				mLvSearchResultList.setOnScrollListener(null);
			} else {
				mLvSearchResultList.setOnScrollListener(onScrollListener);
			}
		}

		@Override
		public void onSearchFail() {
			if (isFinishing()) {
				return;
			}
			mPbLoading.setVisibility(View.GONE);
			mFootView.setVisibility(View.GONE);
			if (!mIsRefresh) { // 非刷新模式下加载失败取消后续监听！
				mLvSearchResultList.setOnScrollListener(null);
			}
			// An empty list goes to the adapter, and setEmptyView shows the empty text only if the
			// adapter then holds nothing.
			mAdapter.setData(new ArrayList<ISDPMessage>(), mSearchKey, mIsRefresh);
			setEmptyView();
		}

		@Override
		public IConversation getConversation() {
			// The presenter reads the conversation through this view, so it returns null after
			// onDestroy.
			return mConversation;
		}
	};

	@Override
	public void onBackPressed() {
		// activity退栈
		appbar.setVisibility(View.GONE);
		// Both panes are hidden before the default back handling runs.
		rl_content.setVisibility(View.GONE);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// 启动数据无效时onCreate提前结束，视图和presenter均未初始化
		if (mSearchView != null) {
			// Hides the soft keyboard still tied to the search field's window.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
		}
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
		mConversation = null;
		if (mAdapter != null) {
			mAdapter.onDestroy();
		}
		if (mLvSearchResultList != null) {
			mLvSearchResultList.setAdapter(null);
			// Detaches the adapter and drops the list reference after the adapter has been
			// destroyed.
			mLvSearchResultList = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result for request code 10001 becomes this page's own result with the same data;
		// the page is not finished here.
		if (requestCode == 10001 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
