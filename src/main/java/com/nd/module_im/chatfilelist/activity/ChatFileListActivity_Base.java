/*
 * Shows the files exchanged in one chat conversation, with paging, keyword search, upload,
 * download and long-press actions on each file. onCreate reads the contact from the intent, builds
 * the views and two adapters, wires the listeners, and then has the subclass create a presenter.
 * If no conversation id is known, the presenter looks it up and onGetConversation completes setup
 * through initPresenter. The presenter answers through the IView callbacks, which update the main
 * adapter and, while the search list is showing, the search adapter too. Paging in both lists uses
 * a footer view that is added on first need and stays visible only while more results exist; the
 * last item's time is sent as the cursor for the next page.
 */
package com.nd.module_im.chatfilelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.android.sdp.module_file_explorer.utils.AndroidFileContext;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.skin.compat.SkinSearchView;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.chatfilelist.ChatFileSdk;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter;
import com.nd.module_im.chatfilelist.adapter.ChatFileListAdapter_Search;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileSearchResult;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.interfaces.IConversationIdGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.interfaceview.ChatFileLongLickItem;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.viewInterface.chat.longClick.MessageRecallProcessor;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Subclasses must supply the toolbar title and create and start the presenter. They may also
 * replace the layout, the adapters, the long-press menu and the upload file filter through the
 * protected hooks.
 */
public abstract class ChatFileListActivity_Base extends BaseIMCompatActivity implements IChatFileListPresenter.IView,
        ChatFileListAdapter.OnDownload,
        ChatFileListAdapter.OnOpen,
        ChatFileListAdapter.OnSession,
        IFileDownloadUrlGetter,
        IFileDownloadOptionsGetter,
        IConversationIdGetter {

    private static final String TAG = "ChatFileListActivity_Ba";

    /**
     * Intent extra keys. A caller must pass the contact type and contact id, or onCreate finishes
     * at once. The conversation id is optional, because it can be looked up from the contact.
     */
    public static final String CHAT_CONTACT_TYPE = "CHAT_CONTACT_TYPE";
    public static final String CHAT_CONTACT_ID = "CHAT_CONTACT_ID";
    public static final String CHAT_CONVERSATION_ID = "CHAT_CONVERSATION_ID";

    /**
     * Bundle key that keeps a resolved conversation id across recreation, so it is not looked up
     * again.
     */
    public static final String KEY_CONVID = "key_convid";

    /**
     * Both start from the -1 default of the intent read. A value of -1 means the extra was missing
     * and stops setup.
     */
    protected int mContactType;
    protected long mContactId;
    protected String mConversationId;

    protected IChatFileListPresenter mPresenter;

    protected ChatFileListAdapter mAdapter;
    protected ListView mScrollListView;
    protected TextView mNoFileHeader;
    private SwipeRefreshLayout mRefreshLayout;

    private ViewGroup mRLEmpty;
    private ViewGroup mFLContent;

    /**
     * Footer of the main list, created on the first page that reports more data. While it is
     * visible, the scroll listener treats the list as having another page to load.
     */
    protected View mLoadingMore;
    /**
     * Footer of the search list, playing the same "more results" role for search paging.
     */
    protected View mSearchingMore;

    protected RelativeLayout mRlSearch;
    protected ListView mLvSearch;
    protected ProgressBar mPbSearching;
    protected TextView mTvNoResult;
    protected SkinSearchView mSearchView;

    protected ChatFileListAdapter_Search mSearchAdapter;

    protected MenuItem mUploadMenuItem;

    /**
     * Returned to the adapters through onSession. No assignment to it is reached in this class's
     * live paths, so it stays null unless a subclass sets it.
     */
    protected Session mSession;

    /**
     * Request code that links the file picker started from the upload menu item to
     * onActivityResult.
     */
    public static final int REQUEST_PICK = 0x1001;

    /**
     * Wall-clock times of the last progress update passed to the adapters. There is one field per
     * direction, shared by all files, so the one-second throttle applies across every transfer in
     * that direction.
     */
    protected long mLastDownloadloadUpdateTransmitTime;
    protected long mLastUploadUpdateTransmitTime;

    /**
     * Reloads the first page when a file message is recalled. It is registered in initEvent and
     * removed in onDestroy.
     */
    private MessageRecallProcessor.IFileRecallListener fileOperationListener = new MessageRecallProcessor.IFileRecallListener() {
        @Override
        public void onRecalled(String messageId) {
            // A recall can arrive while the activity is closing. Skipping it then avoids querying
            // through a presenter that is being torn down.
            if (ChatFileListActivity_Base.this.isFinishing()) {
                return;
            }
            // Posting to the list view runs the reload on the main thread, whichever thread
            // delivered the recall.
            mScrollListView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getFileInfo(false, 0);
                }
            });

        }
    };

    /**
     * Layout hook for subclasses. A replacement layout must still contain every view id that
     * initComponent looks up, or the casts and later calls will fail.
     */
    protected int getContentViewResId() {
        return R.layout.im_chat_activity_chat_file_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());

        // The -1 defaults are sentinels checked a few lines below. The saved-state fallback only
        // applies when the intent carried no conversation id.
        mContactType = getIntent().getIntExtra(CHAT_CONTACT_TYPE, -1);
        mContactId = getIntent().getLongExtra(CHAT_CONTACT_ID, -1);
        mConversationId = getIntent().getStringExtra(CHAT_CONVERSATION_ID);
        if (TextUtils.isEmpty(mConversationId) && savedInstanceState != null) {
            mConversationId = savedInstanceState.getString(KEY_CONVID);
        }
        if (mContactType == -1 || mContactId == -1) {
            finish();
            return;
        }

        // The order matters. Views must exist before the adapters are attached, and the listeners
        // read mPresenter only when they fire. The presenter must exist before either branch below
        // calls it.
        initComponent();
        initComponentValue();
        initEvent();
        createPresenter();
        // With no id, the presenter resolves the conversation asynchronously and onGetConversation
        // then calls initPresenter. Otherwise the presenter is started right away.
        if (TextUtils.isEmpty(mConversationId)) {
            mPresenter.getConversationId(mContactType, mContactId);
        } else {
            initPresenter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id that was resolved at runtime, which onCreate reads back when the intent
        // lacks it.
        outState.putString(KEY_CONVID, mConversationId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate may finish early before the presenter and adapters exist
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        // Removing the listener stops recall events from reaching a destroyed activity.
        MessageRecallProcessor.INSTANCE.removeFileOperationListener(fileOperationListener);
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (mSearchAdapter != null) {
            mSearchAdapter.clear();
        }
    }

    protected abstract String getToolbarTitle();

    protected abstract void createPresenter();

    protected abstract void initPresenter();

    /**
     * Looks up every view that later methods use. The header is added as not selectable, so item
     * click positions are offset by one and the listeners subtract getHeaderViewsCount.
     */
    protected void initComponent() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(getToolbarTitle());
        View headerView = LayoutInflater.from(this).inflate(R.layout.im_chat_file_list_view_header, null);
        mNoFileHeader = (TextView) headerView.findViewById(R.id.no_file);
        mScrollListView = (ListView) this.findViewById(R.id.file_list_view);
        // A transparent selector removes the default row highlight on press.
        mScrollListView.setSelector(android.R.color.transparent);
        mScrollListView.addHeaderView(headerView, null, false);

        mRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.sr_layout);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.chat_refresh_layout_scheme_color));

        mRLEmpty = (ViewGroup) this.findViewById(R.id.rl_empty);
        mFLContent = (ViewGroup) this.findViewById(R.id.fl_content);
        mRlSearch = (RelativeLayout) this.findViewById(R.id.rl_search);
        mLvSearch = (ListView) this.findViewById(R.id.lv_search_file_list);
        mPbSearching = (ProgressBar) this.findViewById(R.id.progress_bar);
        mTvNoResult = (TextView) this.findViewById(R.id.tv_no_result);
    }

    /**
     * Switches from the search panel back to the paged file list. It is called when the search
     * action view collapses.
     */
    protected void showNormal() {
        mRlSearch.setVisibility(View.GONE);
        mFLContent.setVisibility(View.VISIBLE);
        mScrollListView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies one page of search results. An empty first page shows the "no result" text. A
     * non-empty first page replaces the data and scrolls to the top, and an appended page adds to
     * the end. For example, an empty page with isAppend true still keeps the list visible rather
     * than showing "no result".
     */
    protected void showSearchResult(FileSearchResult result) {
        mTvNoResult.setVisibility(View.GONE);
        mPbSearching.setVisibility(View.GONE);
        mLvSearch.setVisibility(View.GONE);
        // Only an empty result from a fresh search means nothing matched. An empty appended page
        // just means paging has reached the end.
        if (result.getFileInfos().isEmpty() && !result.isAppend()) {
            mTvNoResult.setVisibility(View.VISIBLE);
        } else {
            mLvSearch.setVisibility(View.VISIBLE);
            // The key is stored on the adapter so the search scroll listener can send the same
            // query for the next page.
            mSearchAdapter.setKey(result.getKey());
            if (result.isAppend()) {
                mSearchAdapter.append(result.getFileInfos());
            } else {
                mSearchAdapter.setData(result.getFileInfos());
                mLvSearch.setSelection(0);
            }
            // The footer is inflated and added once, then only its visibility changes. Its
            // visibility is what allows the next search page to load.
            if (result.isHasNext()) {
                if (mSearchingMore == null) {
                    mSearchingMore = LayoutInflater.from(this).inflate(R.layout.im_chat_layout_loading_bottom, mScrollListView, false);
                    mLvSearch.addFooterView(mSearchingMore);
                }
                mSearchingMore.setVisibility(View.VISIBLE);
            } else {
                if (mSearchingMore != null) {
                    mSearchingMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the paged list and shows the search panel. It runs before a new query is sent, so the
     * progress bar and results appear in place.
     */
    protected void showSearch() {
        mRlSearch.setVisibility(View.VISIBLE);
        mFLContent.setVisibility(View.GONE);
        mScrollListView.setVisibility(View.GONE);
    }

    /**
     * Factory hook so subclasses can supply their own adapter. The activity is passed twice
     * because it is both the context and a listener the adapter calls back.
     */
    protected ChatFileListAdapter getAdapter() {
        return new ChatFileListAdapter(this, this);
    }

    protected ChatFileListAdapter_Search getSearchAdapter() {
        return new ChatFileListAdapter_Search(this, this);
    }

    @Override
    public void showEmptyLayout() {
        mRLEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Creates both adapters and sets this activity as the download, open and session callback on
     * each one, so rows in either list act the same way.
     */
    protected void initComponentValue() {
        mAdapter = getAdapter();
        mAdapter.setOnDataLoadListener(new ChatFileListAdapter.OnDataLoadListener() {
            @Override
            public void onLoadDataEnd(List<FileInfo> dataList) {
                // The empty-state layout follows each load. It shows when the adapter reports an
                // empty or null list and hides otherwise.
                if (ListUtils.isEmpty(dataList)) {
                    mRLEmpty.setVisibility(View.VISIBLE);
                } else {
                    mRLEmpty.setVisibility(View.GONE);
                }
            }
        });
        mScrollListView.setAdapter(mAdapter);
        mAdapter.setOnDownload(this);
        mAdapter.setOnOpen(this);
        mAdapter.setOnSession(this);

        mSearchAdapter = getSearchAdapter();
        mSearchAdapter.setOnDownload(this);
        mSearchAdapter.setOnOpen(this);
        mSearchAdapter.setOnSession(this);
        mLvSearch.setAdapter(mSearchAdapter);
    }

    /**
     * Wires pull-to-refresh, clicks, long-clicks and scroll paging for both lists, then registers
     * the recall listener.
     */
    protected void initEvent() {
        mRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.chat_srlayout_offset));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page. The false flag and zero time start from
                // the beginning rather than appending.
                mPresenter.getFileInfo(false, 0);
            }
        });

        mScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header. For example, tapping the first file gives
                // position 1, and subtracting the one header gives index 0. A position at or past
                // getCount lands on the loading footer and is ignored.
                position -= mScrollListView.getHeaderViewsCount();
                if (position >= mAdapter.getCount()) {
                    return;
                }

                FileInfo fileInfo = mAdapter.getItem(position);
                doItemClick(fileInfo);
            }
        });

        mScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same header offset as clicks. The long press is always consumed by
                // returning true, even on the footer, so no click follows it.
                position -= mScrollListView.getHeaderViewsCount();
                if (position < mAdapter.getCount()) {
                    FileInfo fileInfo = mAdapter.getItem(position);
                    doItemLongClick(fileInfo);
                }
                return true;
            }
        });
        mScrollListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row, the footer, in
                // view and the footer visible. The last file's time is the cursor, and a null last
                // item, as in an empty adapter, sends no request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && mLoadingMore != null && mLoadingMore.getVisibility() == View.VISIBLE) {
                        FileInfo lastItem = mAdapter.getLastItem();
                        if (lastItem != null) {
                            mPresenter.getFileInfo(true, lastItem.getTime());
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search list has no header added here, so the subtraction is normally zero.
                // It is kept consistent with the main list in case one is added.
                position -= mLvSearch.getHeaderViewsCount();
                if (position >= mSearchAdapter.getCount()) {
                    return;
                }

                FileInfo fileInfo = mSearchAdapter.getItem(position);
                doItemClick(fileInfo);
            }
        });

        mLvSearch.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position -= mLvSearch.getHeaderViewsCount();
                if (position < mSearchAdapter.getCount()) {
                    FileInfo fileInfo = mSearchAdapter.getItem(position);
                    doItemLongClick(fileInfo);
                }
                return true;
            }
        });

        mLvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Search paging also needs the list to be showing, a stored non-blank key and
                    // a visible footer. The key from the adapter keeps the next page on the same
                    // query.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getVisibility() == View.VISIBLE) {
                        String key = mSearchAdapter.getKey();
                        FileInfo lastItem = mSearchAdapter.getLastItem();
                        if (!TextUtils.isEmpty(key) && lastItem != null &&
                                mSearchingMore != null && mSearchingMore.getVisibility() == View.VISIBLE) {
                            mPresenter.search(mSearchAdapter.getKey(), true, lastItem.getTime());
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Registered last, after all views and adapters exist, because its callback touches
        // mScrollListView and mPresenter.
        MessageRecallProcessor.INSTANCE.addFileOperationListener(fileOperationListener);
    }

    /**
     * Hides upload while the search field is open. Collapsing restores it and switches back to the
     * normal list.
     */
    protected void onSearchMenuItemExpand(MenuItem item) {
        mUploadMenuItem.setVisible(false);
    }

    protected void onSearchMenuItemCollapse(MenuItem item) {
        mUploadMenuItem.setVisible(true);
        showNormal();
    }

    /**
     * Builds the menu and sets up the search action view. The search item starts hidden, so
     * nothing in this class exposes search unless a subclass shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_chatfile, menu);
        mUploadMenuItem = menu.findItem(R.id.chat_upload_file);
        ThemeUtils.setMenuIconFromSkin(mUploadMenuItem, R.drawable.chat_add_upload_file);
        mUploadMenuItem.setTitle(R.string.im_chat_action_bar_title_file_pick);
        mUploadMenuItem.setVisible(true);
        MenuItem searchItem = menu.findItem(R.id.chat_menu_search);
        searchItem.setVisible(false);
        ThemeUtils.setMenuIconFromSkin(searchItem, R.drawable.general_top_icon_search_android);
        mSearchView = (SkinSearchView) searchItem.getActionView();
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                onSearchMenuItemExpand(item);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                onSearchMenuItemCollapse(item);
                return true;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank or whitespace-only query is ignored. A real query switches to the search
                // panel and starts a fresh search with time 0, which also makes showSearchResult
                // replace the old results.
                query = query.trim();
                if (TextUtils.isEmpty(query)) {
                    return true;
                }
                showSearch();
                mPresenter.search(query, false, 0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not trigger a search; only submit does.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.chat_upload_file) {
            // The presenter decides whether upload is allowed. When it is not, the picker is never
            // opened.
            if (!mPresenter.hasRightToUpload()) {
                ToastUtils.display(this, R.string.im_chat_not_up_file);
            } else {
                Intent localFileExplorer = new Intent(this, LocalFileExplorerActivity.class);
                // When this activity is hosted inside a parent activity, the parent starts the
                // picker and receives the result, not this activity.
                if (getParent() == null) {
                    startActivityForResult(localFileExplorer, REQUEST_PICK);
                } else {
                    getParent().startActivityForResult(localFileExplorer, REQUEST_PICK);
                }
            }

        }

        // Returning true for every item marks all menu selections as handled here, including
        // unknown ids.
        return true;
    }

    @Override
    public void onBackPressed() {

        // Records an analytics event before the default back behaviour runs.
        EventAspect.triggerEvent("IM_talk_set_file", "\u8fd4\u56de");

        super.onBackPressed();
    }

    /**
     * Applies one page of the file list. Appended pages add to the end and others replace the
     * data. A null list leaves the adapter untouched, but the footer state is still updated from
     * isHasNext.
     */
    @Override
    public void onGetFileInfoComplete(FileGetResult result) {
        if (isFinishing()) {
            return;
        }


        if (result.getFileInfos() != null) {
            if (result.isAppend()) {
                mAdapter.append(result.getFileInfos());
            } else {
                mAdapter.setData(result.getFileInfos());
            }
        }
        if (result.isHasNext()) {
            // The footer is inflated and added once, on the first page that reports more data.
            // After that only its visibility changes.
            if (mLoadingMore == null) {
                mLoadingMore = LayoutInflater.from(this).inflate(R.layout.im_chat_layout_loading_bottom, mScrollListView, false);
                mScrollListView.addFooterView(mLoadingMore);
            }
            mLoadingMore.setVisibility(View.VISIBLE);

        } else {
            if (mLoadingMore != null) {
                mLoadingMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUpLoadFileInfoSuccess(String uploadId,
                                        String localpath,
                                        String name,
                                        String dentryId,
                                        String id,
                                        String rawKey,
                                        long size) {
        mAdapter.notifyUploadSuccess(uploadId, localpath, name, dentryId, id, rawKey, size);
    }

    @Override
    public void onUpLoadFileInfoFaild(String uploadId, Exception e) {
        mAdapter.notifyUploadFaild(uploadId);
    }

    @Override
    public void onUpLoadFileInfoTransmitChage(String uploadId, long totalSize, long currentSize) {

        // Drops progress updates that arrive within 1000 ms of the last one shown. For example,
        // updates at t=5000, 5600 and 6100 ms pass, drop and pass. The drop happens even when the
        // update belongs to a different file.
        if ((System.currentTimeMillis() - mLastUploadUpdateTransmitTime) < 1000) {
            return;
        }
        mLastUploadUpdateTransmitTime = System.currentTimeMillis();
        mAdapter.notifyUploadTransmit(uploadId, totalSize, currentSize);
    }

    @Override
    public void onDownloadFileInfoFaild(String id) {
        // While the search panel is showing, both adapters are updated, so the main list is
        // current when search closes. While the main list is showing, the search adapter is not
        // updated.
        if (mScrollListView.getVisibility() == View.VISIBLE) {
            mAdapter.notifyDownloadFaild(id);
        } else if (mLvSearch.getVisibility() == View.VISIBLE) {
            mSearchAdapter.notifyDownloadFaild(id);
            mAdapter.notifyDownloadFaild(id);
        }
    }

    @Override
    public void onDownloadFileInfoSuccess(String id, String path) {
        if (mScrollListView.getVisibility() == View.VISIBLE) {
            mAdapter.notifyDownloadSuccess(id, path);
        } else if (mLvSearch.getVisibility() == View.VISIBLE) {
            mSearchAdapter.notifyDownloadSuccess(id, path);
            mAdapter.notifyDownloadSuccess(id, path);
        }
    }

    @Override
    public void onDownloadFileInfoPause(String id) {
        if (mScrollListView.getVisibility() == View.VISIBLE) {
            mAdapter.notifyDownloadPause(id);
        } else if (mLvSearch.getVisibility() == View.VISIBLE) {
            mSearchAdapter.notifyDownloadPause(id);
            mAdapter.notifyDownloadPause(id);
        }
    }

    @Override
    public void onDownloadFileInfoTransmitChage(String id, long totalSize, long currentSize) {

        // Same one-second throttle as uploads, using its own timestamp, so download and upload
        // updates never suppress each other.
        if ((System.currentTimeMillis() - mLastDownloadloadUpdateTransmitTime) < 1000) {
            return;
        }
        mLastDownloadloadUpdateTransmitTime = System.currentTimeMillis();
        if (mScrollListView.getVisibility() == View.VISIBLE) {
            mAdapter.notifyDownloadTransmit(id, totalSize, currentSize);
        } else if (mLvSearch.getVisibility() == View.VISIBLE) {
            mSearchAdapter.notifyDownloadTransmit(id, totalSize, currentSize);
            mAdapter.notifyDownloadTransmit(id, totalSize, currentSize);
        }
    }

    @Override
    public void onFileDeleteComplete(boolean result, FileInfo fileInfo) {
        // The main adapter drops the file whatever the result flag says. The search adapter drops
        // it only when search is showing and the file is a download.
        mAdapter.delete(fileInfo);
        if (mLvSearch.getVisibility() == View.VISIBLE && fileInfo.getType() == FileType.DOWNLOAD) {
            mSearchAdapter.delete(fileInfo);
        }
    }

    @Override
    public void showPending() {
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * The resource id is not used; this shows the same refresh spinner as showPending().
     */
    @Override
    public void showPending(int resId) {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void clearPending() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void toast(String str) {
        ToastUtils.display(this, str);
    }

    @Override
    public void onUploadNewFile(FileInfo item) {
        // A new upload is inserted at index 0, at the top of the list.
        mAdapter.insert(0, item);
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    /**
     * The download button toggles by state. Finished, unstarted and failed files are downloaded
     * (again), a running transfer is paused, and a paused one is resumed. Any other state does
     * nothing.
     */
    @Override
    public void onDown(FileInfo item, int position) {
        switch (item.getState()) {

            case TRANSMIT_SUCCESS:
            case TRANSMIT_UNSTART:
            case TRANSMIT_FAIL:
                mPresenter.downloadFile(item);
                break;

            case TRANSMITTING:
                mPresenter.pause(item);
                break;

            case TRANSMIT_PAUSE:
                mPresenter.resume(item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpload(FileInfo item) {
        mPresenter.upload(item);
    }

    @Override
    public void onOpen(FileInfo item) {
        EventAspect.triggerEvent("IM_talk_set_file", "\u6253\u5f00\u6587\u4ef6");
        FileInfoUtil.openFile(this, item.getFilePath());
    }

    @Override
    public Session onSession() {
        return mSession;
    }

    /**
     * Handles a row tap. A running transfer shows a toast for its direction. A failed or unstarted
     * one is retried only when the network is up and storage can hold the file's size. A finished
     * one is opened. Paused files do nothing here; they are resumed through the download button.
     */
    public void doItemClick(FileInfo fileInfo) {

        if (fileInfo.getState() == FileState.TRANSMITTING) {
            // 传输中
            if (fileInfo.getType() == FileType.DOWNLOAD) {
                this.toast(R.string.im_chat_downloading_now);
            } else {
                this.toast(R.string.im_chat_uploading_now);
            }
        } else if (fileInfo.getState() == FileState.TRANSMIT_FAIL
                || fileInfo.getState() == FileState.TRANSMIT_UNSTART) {
            // 传输失败或未开始
            if (NetWorkUtils.isNetworkAvaiable(this)) {
                // The size check covers both directions; an upload retry is blocked when storage
                // is short, just like a download.
                if (FileUtil.getInstance().checkStorage(new AndroidFileContext(this), fileInfo.getSize())) {
                    if (fileInfo.getType() == FileType.DOWNLOAD) {
                        mPresenter.downloadFile(fileInfo);
                    } else {
                        mPresenter.upload(fileInfo);
                    }
                } else {
                    this.toast(R.string.im_chat_release_spase_for_download);
                }
            } else {
                ToastUtils.display(this, getString(R.string.im_chat_net_not_work));
            }

        } else if (fileInfo.getState() == FileState.TRANSMIT_SUCCESS) {
            // 传输成功
            EventAspect.triggerEvent("IM_talk_set_file", "\u6253\u5f00\u6587\u4ef6");
            this.onOpen(fileInfo);
        }
    }

    protected void addLongMenuItemSaveNetDisk(final FileInfo fileInfo, List<ChatFileLongLickItem> chatFileLongLickItems) {

        // The option is added only when network disk saving is configured on.
        if (IMComConfig.isNetDiskAvailable()) {
            chatFileLongLickItems.add(new ChatFileLongLickItem() {

                @Override
                public String getText() {
                    return getResources().getString(R.string.im_chat_person_chat_file_list_saveto_netdisk);
                }

                @Override
                public void onClick() {
                    saveToNetDisk(fileInfo);
                }
            });
        }
    }

    protected void addLongMenuItemForward(final FileInfo fileInfo, List<ChatFileLongLickItem> chatFileLongLickItems) {
        chatFileLongLickItems.add(new ChatFileLongLickItem() {
            @Override
            public String getText() {
                return getResources().getString(R.string.im_chat_forward);
            }

            @Override
            public void onClick() {
                mPresenter.forwardFile(fileInfo);
            }
        });
    }

    protected void addLongMenuItemDelete(final FileInfo fileInfo, List<ChatFileLongLickItem> chatFileLongLickItems) {
        chatFileLongLickItems.add(new ChatFileLongLickItem() {
            @Override
            public String getText() {
                return getResources().getString(R.string.im_chat_delete);
            }

            @Override
            public void onClick() {
                deleteFile(fileInfo);
            }
        });
    }


    /**
     * Builds the long-press actions in display order. For example, a downloaded file with network
     * disk enabled gets save, forward, delete, and an upload gets delete only. Subclasses can
     * override this to change the list.
     */
    protected void createLongMenu(FileInfo fileInfo, List<ChatFileLongLickItem> chatFileLongLickItems) {

        if (fileInfo.getType() == FileType.DOWNLOAD) {
            addLongMenuItemSaveNetDisk(fileInfo, chatFileLongLickItems);
            addLongMenuItemForward(fileInfo, chatFileLongLickItems);
        }

        addLongMenuItemDelete(fileInfo, chatFileLongLickItems);
    }

    /**
     * Fills the dialog's labels from the items in the same order, so the selected index maps
     * straight back to the item whose onClick should run.
     */
    private void doItemLongClick(final FileInfo fileInfo) {
        final List<ChatFileLongLickItem> menuItems = new LinkedList<>();
        // 增加菜单
        createLongMenu(fileInfo, menuItems);

        // 显示menu
        String[] showItems = new String[menuItems.size()];
        int size = menuItems.size();
        for (int i = 0; i < size; i++) {
            ChatFileLongLickItem item = menuItems.get(i);
            showItems[i] = item.getText();
        }
        new MaterialDialog.Builder(this)
                .items(showItems)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The bound check guards against an index outside the list that built the
                        // labels.
                        if (which < menuItems.size()) {
                            ChatFileLongLickItem chatFileLongLickItem = menuItems.get(which);
                            chatFileLongLickItem.onClick();
                        }
                    }
                })
                .negativeText(R.string.im_chat_button_cancel)
                .show();
    }


    private void saveToNetDisk(FileInfo fileItem) {
        mPresenter.saveToNetDisk(fileItem);
    }

    private void deleteFile(final FileInfo fileInfo) {
        mPresenter.deleteFile(fileInfo);
    }


    private void getSession() {
        if (isFinishing()) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<Session>() {
            @Override
            public void call(Subscriber<? super Session> subscriber) {
                try {
                    mSession = ChatFileSdk.getInstance().getFileList().getSession(mContactType, mContactId, true);
                    subscriber.onNext(mSession);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Session>() {
                    @Override
                    public void call(Session session) {
                        if (mSession != null && mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles files returned by the picker. It drops results that are missing, blank, not
        // found, empty, larger than 209715200 bytes, or rejected by isValidFile, showing a toast
        // for each one. It then uploads what remains.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {

            if (data == null) {
                return;
            }

            // Without a network, the whole selection is abandoned rather than queued.
            if (!NetWorkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.im_chat_net_not_work);
                return;
            }
            List<String> paths = data.getStringArrayListExtra("paths");
            if (paths == null || paths.size() == 0) {
                return;
            }

            // The loop walks a copy while removing rejected paths from the original list, which
            // avoids a ConcurrentModificationException from changing the list being iterated.
            List<String> temp = new ArrayList<>();
            temp.addAll(paths);
            for (String path : temp) {
                // The checks run in order, and the first failing one wins: existence, zero size,
                // the size limit, then the subclass filter.
                if (IMFileUtils.uriExists(this, path)) {
                    long fileSize = IMFileUtils.getFileSize(this, IMFileUtils.uriParse(path));
                    if (fileSize == 0) {
                        android.widget.Toast.makeText(this, R.string.im_chat_canot_upload_null_file, android.widget.Toast.LENGTH_SHORT).show();
                        paths.remove(path);
                        continue;
                    }
                    if (fileSize > 209715200L) {
                        android.widget.Toast.makeText(this, R.string.im_chat_canot_upload_over_2m, android.widget.Toast.LENGTH_SHORT).show();
                        paths.remove(path);
                        continue;
                    }
                    if (!isValidFile(path)) {
                        android.widget.Toast.makeText(this, getString(R.string.im_chat_canot_upload_not_support, IMFileUtils.getFileName(this, IMFileUtils.uriParse(path))), android.widget.Toast.LENGTH_SHORT).show();
                        paths.remove(path);
                        continue;
                    }
                } else {
                    android.widget.Toast.makeText(this, R.string.im_chat_file_not_exist, android.widget.Toast.LENGTH_SHORT).show();
                    paths.remove(path);
                    continue;
                }
            }

            // Hides the "no file" header as soon as at least one file is about to upload.
            if (paths.size() > 0) {
                mNoFileHeader.setVisibility(View.GONE);
            }

            for (String fileId : paths) {
                mPresenter.upload(fileId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filter hook for subclasses. By default every file type is accepted.
     */
    protected boolean isValidFile(String path) {
        return true;
    }

    @Override
    public void finishView() {
        // Guards against calling finish twice when the presenter asks the view to close while it
        // is already closing.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onGetConversation(IConversation conversation) {
        // A null conversation means the lookup failed. The screen cannot load files without an id,
        // so it shows a toast and closes.
        if (conversation == null) {
            ToastUtils.display(this, R.string.im_chat_conversation_init_id_fail);
            finish();
            return;
        }
        mConversationId = conversation.getConversationId();
        initPresenter();
    }

    @Override
    public void onSearchComplete(FileSearchResult result) {
        showSearchResult(result);
    }

    @Override
    public void showSearchingPb(boolean isShow) {
        if (isShow) {
            mPbSearching.setVisibility(View.VISIBLE);
        } else {
            mPbSearching.setVisibility(View.GONE);
        }
    }

    /**
     * An empty dentry id gives an empty string instead of a download id, and a warning is logged.
     */
    @Override
    public String getFileDownloadUrl(String convId, String dentryId) {
        if (TextUtils.isEmpty(dentryId)) {
            Log.w(TAG, "dentryId empty, return file url empty");
            return "";
        } else {
            return ChatFileUtil.makeDownloadModuleIdFromUrl(dentryId);
        }
    }

    @Override
    public DownloadOptionsBuilder getFileDownloadOptions(String localPath, String convId, String dentryId) throws Exception {
        // Throws instead of returning null when any input is blank, so the caller must handle the
        // exception.
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(convId) || TextUtils.isEmpty(dentryId)) {
            throw new Exception("localPath, convId or dentryId empty, download options return null");
        } else {
            return ChatFileUtil.generateDownloadOptionWithToken(localPath, convId, dentryId);
        }
    }

    /**
     * Supplies the id resolved in onCreate or onGetConversation. It is null or empty until the
     * lookup completes.
     */
    @Override
    public String getConversationId() {
        return mConversationId;
    }
}
