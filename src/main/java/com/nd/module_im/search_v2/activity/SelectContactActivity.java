/*
 * Shows a picker screen with a toolbar search field over a list of recent results for the
 * ISearchType passed in the intent. Header rows for sub search types, a section hint and an
 * optional file assistant entry sit above that list. Each change of the search text is forwarded
 * to a SearchFragment in the container, which is added once and found again by tag after
 * recreation. Clicking a recent row hands the result to the ISearchType. Clicking a sub type row
 * opens another instance of this screen with REQUEST_SUBTYPE, and an OK result from it is passed
 * back and closes this one. onCreate builds the views and the fragment before getData loads the
 * list, and onCreateOptionsMenu relies on mSearchFragment already being set.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.widget.SimpleDividerItemDecoration;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class SelectContactActivity extends BaseIMCompatActivity implements SearchFragment.SwitchVOrgCallback  {
    /**
     * Intent extra holding an ArrayList of ISearchType shown as header rows; startSubtype removes
     * it, so a child screen shows no sub type rows.
     */
    public static final String PARAM_SUB_SEARCHTYPE = "sub_search_type";
    public static final String PARAM_CONFIRM_EVENT = "confirmEvent";
    /**
     * Boolean extra; the file assistant header is added only when this is true and
     * CompPage_ChatList.isFileAideVisible() also returns true. startSubtype removes it as well.
     */
    public static final String PARAM_NEED_FILE_ASSITANCE = "need_file_assist";
    /** 是否聚焦在搜索栏上 */
    public static final String PARAM_FOCUS_ON_SEARCH = "focue_on_search";
    public static final String PARAM_TITLE = "title";
    /** 想要展示的组织 */
    public static final String PARAM_SHOW_VORG = "show_vorg";
    /**
     * Serializable ISearchType that supplies the recent list, the section hint text, the row click
     * handling and the search fragment's type.
     */
    public static final String PARAM_SEARCH_TYPE = "search_type";
    /**
     * Request code for child screens started by startSubtype; onActivityResult forwards their OK
     * result and data.
     */
    private static final int REQUEST_SUBTYPE = 0x1001;
    private static final String TAG_SEARCH = "search";
    protected ISearchType mSearchType;
    private RecentContactAdapter mAdapter;
    private RecyclerView mRvRecent;
    private SearchView mSearchView;
    private SearchFragment mSearchFragment;
    private Toolbar mToolbar;
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initComponent must run first, because getData uses mPb, mSearchType and mAdapter, which
        // are all set there.
        initComponent(savedInstanceState);
        getData();
    }

    protected void initComponent(Bundle savedInstanceState) {
        setContentView(R.layout.im_chat_activity_select_recent_contact);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        mRvRecent = (RecyclerView) findViewById(R.id.rv_recent_contact);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        // Child views go back to the shared pool when the RecyclerView is detached from the
        // window.
        layoutManager.setRecycleChildrenOnDetach(true);
        mRvRecent.setLayoutManager(layoutManager);
        mAdapter = new RecentContactAdapter();

        // mSearchType has to be set before generateHeaderAdapter, which reads its section name,
        // and mAdapter must already exist because the header adapter wraps it.
        ArrayList<ISearchType> subSearchTypes = getSubSearchType();
        mSearchType = getSearchType();
        final HeaderRecyclerViewAdapter headerRecyclerViewAdapter = generateHeaderAdapter(subSearchTypes);
        mRvRecent.setAdapter(headerRecyclerViewAdapter);


        mPb = (ProgressBar) findViewById(R.id.pb);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // After recreation the FragmentManager restores the fragment itself, so it is looked up by
        // TAG_SEARCH rather than adding a second copy.
        if (savedInstanceState != null) {
            mSearchFragment = (SearchFragment) fragmentManager.findFragmentByTag(TAG_SEARCH);
        }

        if (mSearchFragment == null) {
            // The new fragment receives the search type and all of this screen's intent extras.
            mSearchFragment = SearchFragment.newInstance(mSearchType, getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .add(R.id.container, mSearchFragment, TAG_SEARCH)
                    .commit();
        }

    }

    /**
     * Called from onCreateOptionsMenu; it sets mSearchView and mSearchCloseView, which stay null
     * until the menu is created.
     */
    private void initSearchView(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search_view);
        searchItem.setVisible(true);
        ThemeUtils.setMenuIconFromSkin(searchItem, R.drawable.general_top_icon_search_android);

        mSearchView = (SkinSearchView) searchItem.getActionView();
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        // Keeps the text field expanded. With PARAM_FOCUS_ON_SEARCH the action view is expanded;
        // otherwise focus is dropped so the field does not start active.
        mSearchView.setIconified(false);
        if (getIntent().getBooleanExtra(PARAM_FOCUS_ON_SEARCH, false)) {
            searchItem.expandActionView();
        } else {
            mSearchView.clearFocus();
        }

        // A width of 0 hides the close button while the query is empty; onQueryTextChange restores
        // WRAP_CONTENT once text is entered.
        mSearchCloseView = mSearchView.findViewById(R.id.search_close_btn);
        mSearchCloseView.getLayoutParams().width = 0;

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra here; returning false leaves the SearchView's
                // default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    //隐藏关闭按钮
                    mSearchCloseView.getLayoutParams().width = 0;
                } else {
                    mSearchCloseView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Changing the width in LayoutParams alone does not trigger a new layout, so one
                // is requested.
                mSearchView.requestLayout();
                // Every change, including clearing the text to empty, is passed to the fragment.
                mSearchFragment.search(newText);
                return false;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search ends the screen; returning true replaces the SearchView's
                // default close handling.
                finish();
                return true;
            }
        });
    }


    /**
     * Set in initSearchView and resized as the query changes; null until the options menu is
     * created.
     */
    private View mSearchCloseView;

    /**
     * Header order is sub type rows first, then the section hint, then the file assistant.
     * Example: with 2 sub types and the file assistant enabled there are 4 headers, indexes 0 and
     * 1 are sub types, 2 is the hint and 3 is the file assistant.
     */
    private HeaderRecyclerViewAdapter generateHeaderAdapter(ArrayList<ISearchType> subTypes) {
        List<HeaderItem> headerItems = new ArrayList<>();
        int sectionName = mSearchType.getRecentSectionName();
        headerItems.add(new RecentSectionHint(sectionName));

        if (getIntent().getBooleanExtra(PARAM_NEED_FILE_ASSITANCE, false)
                && CompPage_ChatList.isFileAideVisible()) {
            FileAssistanceHeader fileAssistanceHeader = new FileAssistanceHeader();
            headerItems.add(fileAssistanceHeader);
        }
        return new HeaderRecyclerViewAdapter(mAdapter, subTypes, headerItems);
    }

    public ArrayList<ISearchType> getSubSearchType() {
        // Returns null when the extra is absent; HeaderRecyclerViewAdapter then uses an empty
        // list.
        return (ArrayList<ISearchType>) getIntent().getSerializableExtra(PARAM_SUB_SEARCHTYPE);
    }

    public ISearchType getSearchType() {
        // This extra must be present, because generateHeaderAdapter and getData call into the
        // result without a null check.
        return (ISearchType) getIntent().getSerializableExtra(PARAM_SEARCH_TYPE);
    }

    public void setToolbarTitle(int resId) {
        getSupportActionBar().setTitle(resId);
    }

    /**
     * Shows the progress bar and loads the recent list on the IO scheduler, then delivers it on
     * the main thread. The bar is hidden when loading completes or fails.
     */
    private void getData() {
        mPb.setVisibility(View.VISIBLE);
        // subscribeOn moves this block onto the IO scheduler, so the recent list is fetched off
        // the main thread with an empty query.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                List<? extends SearchResult> searchResults = mSearchType.searchRecentList(SelectContactActivity.this, "", false);
                subscriber.onNext(searchResults);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Replaces the adapter's list reference, then refreshes every row.
                        mAdapter.setSearchResults((List<? extends SearchResult>) o);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // onCompleted is not called after an error, so this path hides the
                        // progress bar itself.
                        mPb.setVisibility(View.GONE);
                        if (throwable != null) {
                            throwable.printStackTrace();
                            Toast.makeText(SelectContactActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mPb.setVisibility(View.GONE);
                    }
                });
    }

    public void onItemClick(View view, SearchResult searchResult) {
        // The current intent's extras travel with the click, so the search type sees the same
        // parameters this screen received.
        mSearchType.onClick(view, searchResult, getIntent().getExtras());
    }

    public void onSubItemClick(Activity activity, Bundle bundle, ISearchType searchType) {
        startSubtype(activity, bundle, searchType);
    }

    protected void onFileAssistantClick(View view) {
        // Opens the file assistant chat for a fixed id and passes this screen's extras on. It then
        // reports OK to the caller and closes this screen.
        Intent chatIntent = ActivityUtil.getChatIntent(view.getContext(), "281474976720003",
                null, null, ChatFragment_FileAssistant.class);
        chatIntent.putExtras(getIntent().getExtras());
        view.getContext().startActivity(chatIntent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The given bundle is modified in place, or a new one is made when it is null. The search type
     * is replaced, and the sub type and file assistance keys are removed, so the child screen
     * shows neither kind of header.
     */
    public static void startSubtype(Activity activity, Bundle bundle, ISearchType searchType) {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(PARAM_SEARCH_TYPE, searchType);
        bundle.remove(PARAM_SUB_SEARCHTYPE);
        bundle.remove(PARAM_NEED_FILE_ASSITANCE);
        intent.putExtras(bundle);
        // The result goes to the activity passed in; when that is this screen, onActivityResult
        // handles it under REQUEST_SUBTYPE.
        activity.startActivityForResult(intent, REQUEST_SUBTYPE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The first Up press only drops focus from the search field; a later press goes back.
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
            return true;
        } else {
            onBackPressed();
            return true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started from a fragment carry extra bits above the low 16, so only the low 16
        // bits are compared; results for 257 are ignored.
        if ((requestCode & 0xFFFF) == 257) {
            //该请求返回的事件不做任何处理。
        } else if (requestCode == REQUEST_SUBTYPE) {
            //子选择器已经选择了对象且确认了，回传数据，然后结束它自己。
            if (resultCode == Activity.RESULT_OK) {
                // The child's data is forwarded unchanged, so the original caller receives the
                // selection.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else {
            // Any other OK result also closes this screen, with OK but without data.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after finishing so it does not stay open over the previous
        // screen.
        ActivityUtil.hideSoftInput(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_search, menu);
        // initSearchView must run first, because initSearchHead receives mSearchView, which is set
        // there.
        initSearchView(menu);
        boolean focus = getIntent().getBooleanExtra(PARAM_FOCUS_ON_SEARCH, false);
        mSearchFragment.initSearchHead(mSearchView, focus);
        return true;
    }

    /**
     * Rows for the recent list; the list is null until getData delivers it, and the count is 0
     * until then.
     */
    private class RecentContactAdapter extends RecyclerView.Adapter<RecentContactHolder> {
        private List<? extends SearchResult> mSearchResults;

        public void setSearchResults(List<? extends SearchResult> searchResults) {
            mSearchResults = searchResults;
        }

        @Override
        public RecentContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_vertical, parent, false);
            return new RecentContactHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final RecentContactHolder holder, int position) {
            final SearchResult searchResult = mSearchResults.get(position);
            // Cancels the title subscription from an earlier binding, so a late title cannot
            // overwrite a holder that now shows another result.
            holder.detach();
            holder.getMainTitleSub = searchResult.getMainTitleObservable(SelectContactActivity.this)
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        // An error leaves the title text as it is.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // SPANNABLE keeps any spans carried by the title text.
                            holder.tvMainTitle.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });

            searchResult.setAvatar(holder.ivAvatar);

            // Recent rows show no subtitle.
            holder.tvSubtitle.setVisibility(View.GONE);
            // The tag lets other code read back the result bound to this row.
            holder.itemView.setTag(searchResult);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, searchResult);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSearchResults == null ? 0 : mSearchResults.size();
        }

        @Override
        public void onViewRecycled(RecentContactHolder holder) {
            super.onViewRecycled(holder);
            // A recycled holder drops its live title subscription as well.
            holder.detach();
        }
    }

    private class RecentContactHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvMainTitle;
        public TextView tvSubtitle;
        /**
         * Subscription from the most recent bind, cancelled by detach.
         */
        public Subscription getMainTitleSub;

        public RecentContactHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivImage);
            tvMainTitle = (TextView) itemView.findViewById(R.id.tvItemTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvItemSubTitle);
        }

        /**
         * Can be called repeatedly; it does nothing when no subscription is live.
         */
        public void detach() {
            if (getMainTitleSub != null && !getMainTitleSub.isUnsubscribed()) {
                getMainTitleSub.unsubscribe();
            }
        }
    }

    /**
     * Puts sub type rows and HeaderItem views in front of the recent list and declares no footers.
     */
    private class HeaderRecyclerViewAdapter extends RecyclerViewAdapter implements View.OnClickListener {
        private List<ISearchType> mSubTypes;
        private List<HeaderItem> headerItems = new ArrayList<>();

        public HeaderRecyclerViewAdapter(RecyclerView.Adapter adapter, List<ISearchType> subTypes, List<HeaderItem> headerItems) {
            // Header count is sub types plus header items, e.g. 2 + 2 = 4, or only the header
            // items when subTypes is null; the headerItems argument must not be null.
            super(adapter, subTypes != null ? subTypes.size() + headerItems.size() : headerItems.size(), 0);
            if (subTypes != null) {
                this.mSubTypes = subTypes;
            } else {
                this.mSubTypes = new ArrayList<>();
            }

            this.headerItems.addAll(headerItems);
            // Subtracting the custom header items from the header total leaves the sub type rows,
            // e.g. 4 - 2 = 2. With none, the decoration is built with 0; otherwise it gets
            // headerCount - 1 and headerCount.
            int headerCount = getHeaderCount() - this.headerItems.size();
            SimpleDividerItemDecoration dividerItemDecoration;
            if (headerCount < 1) {
                dividerItemDecoration = new SimpleDividerItemDecoration(getResources(), 0);
            } else {
                dividerItemDecoration = new SimpleDividerItemDecoration(getResources(), headerCount - 1, headerCount);
            }
            mRvRecent.addItemDecoration(dividerItemDecoration);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
            // Indexes past the sub types belong to HeaderItem views that are complete after
            // inflateView, so they get no binding.
            if (mSubTypes != null && index < mSubTypes.size()) {
                ISearchType item = mSubTypes.get(index);
                ((TextView) holder.itemView).setText(item.getSubtypeResID());
                holder.itemView.setTag(item);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater,
                                                                ViewGroup parent, int index) {
            View headerView;
            if (mSubTypes != null && index < mSubTypes.size()) {
                headerView = inflater.inflate(R.layout.im_chat_search_item_sub_types,
                        parent, false);
                // Only sub type rows get this listener; onClick reads the ISearchType from the tag
                // set in onBindHeaderViewHolder.
                headerView.setOnClickListener(this);
            } else {
                // Subtracting the sub type count maps header indexes onto headerItems, e.g. with 2
                // sub types, index 3 uses headerItems[1].
                headerView = headerItems.get(index - (mSubTypes != null ? mSubTypes.size() : 0)).inflateView(inflater, parent);
            }
            return new BaseAdapter.HeaderHolder(headerView);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int foolterIndex) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater,
                                                                ViewGroup parent, int footerIndex) {
            // No footers are declared to the base class, so none are created.
            return null;
        }

        @Override
        public void onClick(View view) {
            ISearchType searchType = (ISearchType) view.getTag();
            // The view's context may be a theme wrapper, so it is unwrapped to the Activity that
            // starts the sub type screen.
            onSubItemClick(StyleUtils.contextThemeWrapperToActivity(view.getContext()),
                    getIntent().getExtras(), searchType);
        }
    }

    /**
     * 展示最近聊天header上的section hint，文本
     */
    public static class RecentSectionHint implements HeaderItem, Serializable {
        /**
         * String resource id shown as the hint text.
         */
        private int sectionName;

        public RecentSectionHint(int sectionName) {
            this.sectionName = sectionName;
        }

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            View inflate = inflater.inflate(R.layout.im_chat_item_recent_header_spacing, parent, false);
            ((TextView) inflate).setText(sectionName);
            return inflate;
        }
    }

    /**
     * Inner rather than static, because its click listener calls this screen's
     * onFileAssistantClick.
     */
    public class FileAssistanceHeader implements HeaderItem {
        private View.OnClickListener mOnFileTransfer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFileAssistantClick(v);
            }
        };

        @Override
        public View inflateView(LayoutInflater inflater, ViewGroup parent) {
            View headerView;
            headerView = inflater.inflate(R.layout.common_list_item_vertical, parent, false);
            ImageView avatar = (ImageView) headerView.findViewById(R.id.ivImage);
            // Uses the same fixed id that onFileAssistantClick opens, shown with the file
            // assistant entity type.
            AvatarManger.instance.displayAvatar(MessageEntity.FILE_ASSISTANT, "281474976720003", avatar, true);
            ((TextView) headerView.findViewById(R.id.tvItemTitle)).setText(R.string.im_chat_file_assistant);
            headerView.findViewById(R.id.tvItemSubTitle).setVisibility(View.GONE);
            headerView.setOnClickListener(mOnFileTransfer);
            return headerView;
        }
    }

    /**
     * 用于在最近会话 list  自定义的 header 。
     * 通过 HeaderRecyclerViewAdapter 存入
     */
    public interface HeaderItem {
        /**
         * Called from onCreateHeaderViewHolder; no bind step follows, so the returned view must be
         * complete.
         */
        View inflateView(LayoutInflater inflater, ViewGroup parent);
    }
}
