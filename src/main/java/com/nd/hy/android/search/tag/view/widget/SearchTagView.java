/*
 * Shows a grid of search tag groups and reports which tags the user has picked. Every constructor
 * runs getView, initView, init and initEvents in that order: initView needs the inflated layout,
 * and init sets mContext and injects mDataLayer, both used by the load callbacks.
 * requestNetWorkData loads a SearchTag on an IO thread, and updateTagView on the main thread
 * prefixes, converts and pads it and hands it to the adapter, which setAdapter must supply first.
 * Each group's selectPos holds its selection, and getFilterConditions turns those into
 * tagIdsOfFilterCondition. Detaching cancels a running load and reattaching repeats it.
 */
package com.nd.hy.android.search.tag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.inject.component.AppComponent;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.service.DataLayer;
import com.nd.hy.android.search.tag.view.adapter.EleSearchCategoryAdapter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索分类标签的数据管理与接口返回
 */
public class SearchTagView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = SearchTagView.class.getSimpleName();
    @Inject
    DataLayer mDataLayer;
    private GridViewForScrollView gridView;
    private EleSearchCategoryAdapter adapter;
    private List<String> tagIdsOfFilterCondition;//搜索标签的tagId列表
    /**
     * Last result of getFilterConditions, stored by getFilterConditionTitles and
     * setTagSelectedPosition and emptied by clearSeletedTags.
     */
    private List<HashMap<String, String>> filterConditionList;

    private static final String LOG_TAG = "ELE-SEARCH-TAG";
    /**
     * Tag groups shown by the grid; each group's children are its tags and its selectPos indexes
     * the chosen child, with a negative value meaning no choice.
     */
    private List<SearchTag.SearchTagChild> dataList;
    private View mVGetMoreSpace;
    private View mBottomView;
    private TextView mTvDisplayMoreTag;

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    /**
     * 带参数的构造函数
     * @param context
     */
    public SearchTagView(Context context) {
        super(context);
        Logger.write(Log.INFO, LOG_TAG, TAG +  " SearchTagView(Context context)");
        getView();
        initView();
        init(context);
        initEvents();
    }

    private void init(Context context) {
        Logger.write(Log.INFO, LOG_TAG, TAG +  " init");
        mContext = context;
        tagIdsOfFilterCondition = new ArrayList<>();//搜索标签的tagId列表
        filterConditionList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Fills mDataLayer, so getDataLayer and requestNetWorkData work only after the constructor
        // has reached this point.
        AppComponent.Instance.get().inject(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Logger.write(Log.INFO, LOG_TAG, TAG +  " initView");
        gridView = (GridViewForScrollView) searchTagView.findViewById(R.id.grv_search_category);//标签分类gridview
        mBottomView = searchTagView.findViewById(R.id.v_hyest_bottom);
        // Looked up on this view rather than searchTagView; both name the same view, since
        // inflating with attachToRoot true returns the root.
        mVGetMoreSpace = findViewById(R.id.v_getmore_space);
        mTvDisplayMoreTag = (TextView) findViewById(R.id.tv_display_more_category);
    }

    private Context mContext;

    public void setAdapter(EleSearchCategoryAdapter adapter) {
        this.adapter = adapter;
        // Must run before any data arrives or the more button is clicked, because updateTagView,
        // refreshConditionView and onClick use adapter without a null check.
        gridView.setAdapter(adapter);
    }

    /**
     * 带2个参数的构造函数
     * @param context
     * @param attrs
     */
    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.write(Log.INFO, LOG_TAG, TAG +  " SearchTagView(Context context, AttributeSet attrs)");
        getView();
        initView();
        init(context);
        initEvents();
    }

    private void initEvents() {
        mTvDisplayMoreTag.setOnClickListener(this);
    }

    /**
     * 带3个参数的构造函数
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SearchTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Logger.write(Log.INFO, LOG_TAG, TAG +  " SearchTagView(Context context, AttributeSet attrs, int defStyleAttr)");
        getView();
        initView();
        init(context);
        initEvents();
    }

    /**
     * Forwards the adapter's selection callback to onSelectChangeListener, which must be set by
     * then. Arguments are evaluated left to right, so the id list is passed first but refilled in
     * place by getFilterConditionTitles before the listener runs.
     */
    public void setOnSelectChangeListener() {
        adapter.setOnSelectChangeListener(new EleSearchCategoryAdapter.OnSelectChangeListener() {
            @Override
            public void OnSelectChangeListener(String text) {
                onSelectChangeListener.onSelectChangeListener(tagIdsOfFilterCondition, getFilterConditionTitles(), text);
            }
        });
    }

    private OnSelectChangeListener onSelectChangeListener;

    private View searchTagView;

    public View getView() {
        // With attachToRoot true the layout's children are added to this view and the returned
        // root is this view itself.
        searchTagView = LayoutInflater.from(getContext()).inflate(R.layout.hyest_layout_search_tag_view, this, true);
        return searchTagView;
    }

    /**
     * Last requested category id, kept so onAttachedToWindow can repeat the same load.
     */
    private String customType;

    private Subscription mSubscription;

    /**
     * Set only when detaching cut off a load still in progress; cleared once the reload starts.
     */
    private boolean mPendingReload;

    /**
     * 读取搜索标签数据
     * @param customType 自定义分类id
     */
    public void requestNetWorkData(String customType) {
        Logger.write(Log.INFO, LOG_TAG, TAG +  " requestNetWorkData");
        this.customType = customType;//自定义分类id

        // The result is delivered on the main thread, so updateTagView and the listener callbacks
        // may touch views directly.
        mSubscription = getDataLayer().getEleSearchTagService().getSearchTags(customType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchTag>() {
                    @Override
                    public void call(SearchTag searchTag) {
                        Logger.write(Log.INFO, LOG_TAG, TAG + "标签数据加载成功");
                        updateTagView(searchTag);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, LOG_TAG, TAG + "标签数据加载失败" + throwable.getMessage());
                        // The listener is told of every failure, whatever the message.
                        if(onLoadTagListener != null) onLoadTagListener.onLoadTagFail(throwable.getMessage());
                        // A message equal to the hyest_data_error string is only logged; any other
                        // message is also shown to the user as a long Toast.
                        if (!mContext.getString(R.string.hyest_data_error).equals(throwable.getMessage())) {
                            Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Logger.write(Log.ERROR, LOG_TAG, TAG + throwable.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPendingReload) {
            mPendingReload = false;
            requestNetWorkData(customType);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A load that has already ended reports itself unsubscribed, so only one still running
        // marks the view for reload.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mPendingReload = true;
        }
        super.onDetachedFromWindow();
    }

    private void updateTagView(SearchTag searchTag) {
        // With nothing to show, the listener still gets a success with the current tag id list,
        // and the adapter and views keep their previous state.
        if(searchTag == null || searchTag.getChildren() == null || searchTag.getChildren().isEmpty()) {
            if(onLoadTagListener != null) onLoadTagListener.onLoadTagSuccess(tagIdsOfFilterCondition);
            return;
        }

        for (SearchTag.SearchTagChild tagChild : searchTag.getChildren()) {
            // Every top-level title is rewritten through the hyest_search_tag_all_prefix format
            // before conversion, with the old title as its argument.
            tagChild.setTitle(String.format(mContext.getString(R.string.hyest_search_tag_all_prefix), tagChild.getTitle()));
        }

        dataList = searchTag.convertParent(searchTag);
        getFilterConditions();
        int n;
        if (dataList != null && !dataList.isEmpty()) {
            for (SearchTag.SearchTagChild child : dataList) {
                List<SearchTag.SearchTagChild> labelList = child.getChildren();
                // Remainder of the tag count by 3; for example 7 tags give n = 1, so the loop
                // below adds 2 empty children to make 9, while 9 tags add none.
                n = labelList.size() % 3;

                // 补齐空标签，使每行满3个
                if (n != 0) {
                    for (int i = 0; i < 3 - n; i++) {
                        labelList.add(new SearchTag.SearchTagChild());
                    }
                }
            }
            // Recomputes the selected ids over the padded groups before the listener receives
            // them.
            getFilterConditions();
        }

        // Passes the live tagIdsOfFilterCondition list, which later calls to getFilterConditions
        // and clearSeletedTags clear and refill in place.
        if(onLoadTagListener != null) onLoadTagListener.onLoadTagSuccess(tagIdsOfFilterCondition);

        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
        refreshConditionView();
    }

    private void refreshConditionView() {
        // The bottom view appears only when there are groups; the more button and its spacer
        // additionally need adapter.isHideMore to be true.
        if (dataList != null && dataList.size() > 0) {
            mBottomView.setVisibility(View.VISIBLE);
            if(adapter.isHideMore()){
                mVGetMoreSpace.setVisibility(View.VISIBLE);
                mTvDisplayMoreTag.setVisibility(View.VISIBLE);
            }else {
                mVGetMoreSpace.setVisibility(View.GONE);
                mTvDisplayMoreTag.setVisibility(View.GONE);
            }
        } else {
            mVGetMoreSpace.setVisibility(View.GONE);
            mTvDisplayMoreTag.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The grid measures to its full content height, so a layout pass is requested to resize it
        // after the rows change.
        searchTagView.requestLayout();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_display_more_category){
            // After switching the adapter to show all, the refresh asks isHideMore again to decide
            // whether the more button stays visible.
            adapter.setShowAll(true);
            refreshConditionView();
        }
    }

    /**
     * 标签选择改变监听器
     * @param listener 监听器
     */
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    /**
     * 获取搜索标签的tagId列表
     * @return
     */
    public List<String> getTagIdsOfFilterCondition() {
        return tagIdsOfFilterCondition;
    }

    /**
     * 重新获取当前用户选择的标签tagId<br>
     * @return 返回过滤后的选中条件值，与本地的选中tag顺序保持一致
     */
    public List<HashMap<String, String>> getFilterConditions() {
        // The field list is cleared and refilled rather than replaced, so holders of the list
        // returned by getTagIdsOfFilterCondition see the new ids.
        if (tagIdsOfFilterCondition == null) {
            tagIdsOfFilterCondition = new ArrayList<String>();
        }
        tagIdsOfFilterCondition.clear();
        List<HashMap<String, String>> filterConditionList = new ArrayList<HashMap<String, String>>();
        try {
            // If no data was loaded here, the adapter's list is adopted as dataList when an
            // adapter is set.
            if(dataList.isEmpty() && adapter != null) dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                SearchTag.SearchTagChild bean = dataList.get(i);
                // Groups without children or with a negative selectPos add nothing.
                if(bean.getChildren()==null || bean.getChildren().size()<=0 || bean.getSelectPos() < 0){
                    continue;
                }
                SearchTag.SearchTagChild searchTag = bean.getChildren().get(bean.getSelectPos());
                String value = searchTag.getTitle();
                String tagId = searchTag.getTagId();
                map.put(tagId, value);
                // A selected child whose title contains the hyest_search_tag_all string adds
                // nothing; otherwise the id and its map are appended together, so index i of the
                // returned list and of tagIdsOfFilterCondition always refer to the same tag.
                if (value.contains(mContext.getString(R.string.hyest_search_tag_all))) {
                    continue;
                } else {
                    tagIdsOfFilterCondition.add(tagId);
                    filterConditionList.add(map);
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan early, and the lists built so far are kept and returned.
            e.printStackTrace();
        }
        return filterConditionList;
    }

    /**
     *  查询连接的搜索条件
     * @return
     */
    public String getFilterConditionTitles() {
        // Relies on the returned list and tagIdsOfFilterCondition sharing indices, which
        // getFilterConditions keeps.
        filterConditionList = getFilterConditions();
        StringBuffer sbf = new StringBuffer();
        int size = filterConditionList.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, String> m = filterConditionList.get(i);
            String tag = m.get(tagIdsOfFilterCondition.get(i).toString());
            if(!tag.contains(mContext.getString(R.string.hyest_search_tag_all))) {
                // Each title is followed by one space; choices titled "Math" and "Grade 3" give
                // "Math Grade 3 " with a trailing space.
                sbf.append(m.get(tagIdsOfFilterCondition.get(i)));
                sbf.append(" ");
            }
        }
        return sbf.toString();
    }

    /**
     * 获取标签数据
     * @return
     */
    public List<SearchTag.SearchTagChild> getDataList() {
        return dataList;
    }

    /**
     * 获取网格视图控件
     * @return
     */
    public GridViewForScrollView getGridView() {
        return gridView;
    }

    private OnLoadTagListener onLoadTagListener;

    public void setOnLoadTagListener(OnLoadTagListener listener){
        this.onLoadTagListener = listener;
    }

    public interface OnLoadTagListener{
        /**
         * Receives the view's own tag id list, not a copy.
         */
        void onLoadTagSuccess(List<String> tags);
        /**
         * Receives the failure's exception message as is.
         */
        void onLoadTagFail(String errorMsg);
    }

    public interface OnSelectChangeListener {
        /**
         *
         * @param list: 过滤后的tapId列表
         * @param condition: 选择的搜索标签标题
         * @param conditionTagId: 选择的搜索条件的标签id
         */
        void onSelectChangeListener(List<String> list, String condition, String conditionTagId);
    }

    /**
     * The argument is compared with tagIds, not titles. The first match in any group sets that
     * group's position, refreshes the adapter and returns.
     */
    public void setTagSelectedPosition(String tagName) {
        if(dataList == null || dataList.size()==0) return;
        for(SearchTag.SearchTagChild bean : dataList){
            for(int i = 0; i < bean.getChildren().size(); i++){
                if(tagName.equals(bean.getChildren().get(i).getTagId())){
                    bean.setSelectPos(i);
                    // Refreshes tagIdsOfFilterCondition and the stored condition list for the new
                    // position.
                    filterConditionList = getFilterConditions();
                    adapter.setDataList(dataList);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

        // When no tagId matches, selections stay unchanged but the adapter is still refreshed.
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The selected child's position is read before both it and the group are reset to 0. A group
     * with nothing selected is left as it is. The adapter is not notified here.
     */
    public void clearSeletedTags() {
        // Both lists are emptied in place, so a tag id list already given to a listener becomes
        // empty too.
        filterConditionList.clear();
        tagIdsOfFilterCondition.clear();
        if(dataList.isEmpty()) if(adapter != null) dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            SearchTag.SearchTagChild bean = dataList.get(i);
            if(bean.getChildren()==null || bean.getChildren().size()<=0 || bean.getSelectPos() < 0){
                continue;
            }
            SearchTag.SearchTagChild searchTag = bean.getChildren().get(bean.getSelectPos());
            // Resets the chosen child's own selectPos too, then points the group back at its first
            // child.
            searchTag.setSelectPos(0);
            bean.setSelectPos(0);
        }
    }
}
