/*
 * Drives a paged wrong-question list screen: it turns the filters handed in by the screen into
 * query objects, asks the gateway service for pages on an IO thread, and pushes each result back
 * to the view on the main thread. Filter state lives in fields set by the constructor and the
 * setters, and every request rebuilds its query from those fields, so a change only takes effect
 * on the next load. All requests go through one CompositeSubscription, which unSubscribe empties.
 * Responses that arrive after a newer page was requested are dropped by comparing the page they
 * were made for against the current page number.
 */
package com.nd.ele.android.exp.wq.wqlist;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagQueryParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WqListPresenter implements WqListContract.Presenter {

    private static final String TAG = WqListPresenter.class.getName();
    /**
     * Number of questions asked for per request; with a total of 45, pages 0, 1 and 2 return 20,
     * 20 and 5 items.
     */
    private static final int PAGE_SIZE = 20;
    private final DataLayer.WqGatewayService mWqGatewayService;
    private WqListContract.View mView;
    /**
     * Tri-state filter: null sends no mastered condition, true or false sends that value.
     */
    private Boolean mIsMastered;
    private Boolean mIsMarkKey;
    private String mUserId;
    /**
     * Zero-based page index of the latest request; loadData captures it, and its callbacks check
     * it to drop stale responses.
     */
    private int mPageNo;
    /**
     * Index into mMaterialTags of the chosen material; it is stored even when there are no
     * material tags.
     */
    private int mCurrentMaterial;
    private String mSortType ;
    private String mTitleName;
    /**
     * Total reported by the last non-empty response; it is handed to the detail screen on item
     * click.
     */
    private int mTotal;
    private String mUpdateStartTime;
    private String mUpdateEndTime;
    private TagParam mMasterParam;
    private TagParam mMarkKeyParam;
    private ArrayList<TagParam> mQuestionTypeParam;
    private TagQueryParam mQuestionTypeQueryParam;
    private ArrayList<TagParam> mWrongReasonParam;
    private TagQueryParam mWrongReasonQueryParam;
    private TagParam mChapterParam;
    /**
     * Query that loadData sent last; it stays null until the first load builds one.
     */
    private UserQuestionQueryParam mUserQuestionQueryParam;
    /**
     * List of id tags shared with the caller; selectMaterial changes the values of its entries in
     * place.
     */
    private ArrayList<TagParam> mIdParam;
    private List<TagStat> mMaterialTags;
    private List<TagStat> mCustomTags;
    private String mQuestionSetType;
    private CompositeSubscription mCompositeSubscription;

    public WqListPresenter(DataLayer dataLayer,
                           WqListContract.View view,
                           String titleName,
                           ArrayList<TagParam> idParam,
                           Boolean isMastered,
                           Boolean isMarkKey,
                           List<TagStat> questionTypeParam,
                           List<TagStat> wrongReasonParam,
                           List<TagStat> customTags,
                           TagParam chapterParam,
                           List<TagStat> materialTags,
                           String updateStartTime,
                           String updateEndTime,
                           String userId,
                           String questionSetType){
        // mView must be set before setConditions runs, because setQuestionSetType calls the view
        // straight away.
        mWqGatewayService = dataLayer.getWqGatewayService();
        mView = view;
        mTitleName = titleName;
        mIdParam = idParam;
        mSortType = "sortByTime";
        // A question set type of "collect_questions" overrides the time sort set just above; any
        // other type keeps it.
        this.setConditions(isMastered, isMarkKey, questionTypeParam, wrongReasonParam, customTags, updateStartTime, updateEndTime, questionSetType);
        this.setChapterParam(chapterParam);
        mMaterialTags = materialTags;
        mUserId = userId;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Shows the loading indicator and the current sort, then asks for page 0; loadData's
        // callbacks hide the indicator again.
        mView.setLoadingIndicator(true);
        mView.setSortTypeView(mSortType);
        loadLeastWqList();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes all pending requests but leaves the composite usable, so the
        // presenter can load again later.
        mCompositeSubscription.clear();
    }

    @Override
    public void loadLeastWqList() {
        // Resetting to page 0 makes the response replace the list instead of being appended.
        mPageNo = 0;
        loadData();
    }

    @Override
    public void loadMoreData() {
        // The page number is advanced before the request, and loadData keeps the requested page
        // to choose between replacing and appending when the result arrives.
        mPageNo++;
        loadData();
    }

    @Override
    public void onCatalogueBtnClick() {
        // Stays null when no teaching-material or course tag exists; if several match, the last
        // one in the list is passed on.
        TagParam materialParam = null;
        if(mIdParam != null && !mIdParam.isEmpty()){
            for(TagParam param: mIdParam){
                if(TagType.fromName(param.getType()) == TagType.TEACHING_METERIAL
                        || TagType.fromName(param.getType()) == TagType.COURSE){
                    materialParam = param;
                }
            }
        }
        mView.showCatalogueDialog(materialParam, mChapterParam);
    }

    @Override
    public void onWrongRedoBtnClick() {
        // Needs at least one id tag and at least one loaded item, otherwise only a toast is shown
        // and no request is made.
        if(mIdParam == null || mIdParam.isEmpty() || mView.getItemCount() == 0){
            mView.showToastMessage(R.string.ele_exp_wq_not_wrong_redo);
            return;
        }
        mView.showProgressDialog(true);
        long userId = UcManagerUtil.getUserIdLong();
        TagParam materialParam = null;
        // Unlike the catalogue button, an activity set instance also counts as the material here;
        // the last matching tag wins.
        for(TagParam param: mIdParam){
            String type = param.getType();
            switch(type){
                case "teaching_material":
                case "course":
                case "activity_set_instance":
                    materialParam = param;
                    break;
                default:
                    break;
            }
        }
        // The view's current item count is passed along with the title and the chosen material.
        UserExamSessionForWrongRedoParam wrongRedoParam = new UserExamSessionForWrongRedoParam(userId, mTitleName, materialParam, mView.getItemCount());
        Subscription subscription = mWqGatewayService.getWronRedoExamSession(wrongRedoParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                               @Override
                               public void call(UserExamSession userExamSession) {
                                   // The success and error handlers both close the progress dialog
                                   // opened before the request.
                                   mView.showProgressDialog(false);
                                   mView.jumpToWrongRedo(userExamSession);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showProgressDialog(false);
                                ExpLog.d(TAG, throwable.toString());
                                mView.showToastMessage(throwable.getMessage());
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onSimilarBtnClick() {
        // Uses the same guard and material choice as wrong redo, but shows its own toast and asks
        // for a similar-question session.
        if(mIdParam == null || mIdParam.isEmpty() || mView.getItemCount() == 0){
            mView.showToastMessage(R.string.ele_exp_wq_not_similar);
            return;
        }
        mView.showProgressDialog(true);
        long userId = UcManagerUtil.getUserIdLong();
        TagParam materialParam = null;
        for(TagParam param: mIdParam){
            String type = param.getType();
            switch(type){
                case "teaching_material":
                case "course":
                case "activity_set_instance":
                    materialParam = param;
                    break;
                default:
                    break;
            }
        }

        // The third argument is always null here.
        final UserExamSessionForSimilarParam similarParam = new UserExamSessionForSimilarParam(userId, mTitleName, null, materialParam, mView.getItemCount());
        Subscription subscription = mWqGatewayService.getSimilarExamSession(similarParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                               @Override
                               public void call(UserExamSession userExamSession) {
                                   mView.showProgressDialog(false);
                                   mView.jumpToSimilarDo(userExamSession);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showProgressDialog(false);
                                ExpLog.d(TAG, throwable.toString());
                                mView.showToastMessage(throwable.getMessage());
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onReasonAnalysisBtnClick() {
        // Builds its statistics query from the same filter fields as the list query.
        mView.showReasonAnalysisActivity(createUserQuestionStatParam(), mTitleName);
    }

    private UserQuestionStatParam createUserQuestionStatParam(){
        // Unlike createUserQuestionQueryParam, this always adds the wrong-reason ids, even for
        // "collect_questions", and sets no sort or paging.
        UserQuestionStatParam param = new UserQuestionStatParam.Builder()
                .setUserId(mUserId)
                .setQuestionTags(createQuestionTags())
                .setMastered(mIsMastered)
                .setMarkKey(mIsMarkKey)
                .setLatestIncludeStartTime(mUpdateStartTime)
                .setLatestIncludeEndTime(mUpdateEndTime)
                .setQuestionSetTypes(createQuestionSetTypesParam(mQuestionSetType))
                .setQuestionTagIds(createQuestionTagIds(mCustomTags, mWrongReasonQueryParam, true))
                .build();
        return param;
    }

    @Override
    public void onListItemClick(ArrayList<WrongQuestion> questions, int positionAfterFilter) {
        // Hands the detail screen the current page, every filter and the query last sent, together
        // with the total from the last response.
        WrongQuestionConfig config = new WrongQuestionConfig.Builder()
                .setPageNo(mPageNo)
                .setIdParam(mIdParam)
                .setQuestionTypeParam(mQuestionTypeParam)
                .setWrongReasonParam(mWrongReasonParam)
                .setMasterParam(mMasterParam)
                .setMarkKeyParam(mMarkKeyParam)
                .setSortParam(getSortParams(mSortType))
                .setChapterParam(mChapterParam)
                .setParam(mUserQuestionQueryParam)
                .build();
        mView.showWrongQuestionDetail(questions, positionAfterFilter, mTotal, config);
    }


    @Override
    public void setConditions(Boolean isMastered, Boolean isMarkKey,
                              List<TagStat> questionTypeParam, List<TagStat> wrongReasonParam,
                              List<TagStat> customTags, String updateStartTime, String updateEndTime,
                              String questionSetType) {
        // Each filter is kept both as flat TagParams, passed to the detail screen, and as grouped
        // query params, used in requests.
        mIsMastered = isMastered;
        mIsMarkKey = isMarkKey;
        mMasterParam = createMasterDegree(isMastered);
        mMarkKeyParam = createMarkKey(isMarkKey);
        // Question types are keyed by tag value, while wrong reasons below are keyed by tag id.
        mQuestionTypeParam = createQuestionTypeParam(questionTypeParam);
        mQuestionTypeQueryParam = createQuestionTypeQueryParam(questionTypeParam);
        mWrongReasonParam = createWrongReasonParam(wrongReasonParam);
        mWrongReasonQueryParam = createWrongReasonQueryParam(wrongReasonParam);
        mCustomTags = customTags;
        mUpdateStartTime = updateStartTime;
        mUpdateEndTime = updateEndTime;
        // This also updates the bottom bar, the sort controls and the chart button on the view.
        setQuestionSetType(questionSetType);
    }

    @Override
    public void setCustomTags(List<TagStat> tagStats) {
        // Only replaces the stored list; the new tags are used when the next query is built.
        mCustomTags = tagStats;
    }

    private void setQuestionSetType(String questionSetType){
        mQuestionSetType = questionSetType;
        mView.setBottomBarView(mQuestionSetType);
        // Collected questions can only be sorted by time, so the sort is reset and the count sort
        // and chart button are hidden.
        if("collect_questions".equals(mQuestionSetType)){
            mSortType = "sortByTime";
            mView.setSortTypeView(mSortType);
            mView.setSortCountViewVisiable(false);
            mView.setChartBtnVisiable(false);
        } else {
            mView.setSortCountViewVisiable(true);
            mView.setChartBtnVisiable(true);
        }
    }

    @Override
    public void setChapterParam(TagParam chapterParam) {
        mChapterParam = chapterParam;
    }

    @Override
    public void selectMaterial(int position) {
        // position must be a valid index into mMaterialTags when that list is not null.
        mCurrentMaterial = position;
        if(mMaterialTags != null){
            TagStat stat = mMaterialTags.get(position);
            if(mIdParam != null){
                // Every id tag whose type matches the chosen material's tag type gets that
                // material's value, which narrows the next query to it.
                for(TagParam param: mIdParam){
                    if(param.getType().equals(stat.getTagType())){
                        param.setValue(stat.getTagValue());
                    }
                }
            }
            // The list is reloaded from page 0 only when material tags exist; otherwise only the
            // index changes.
            mView.refreshCurrentMaterial(position);
            mView.setRefreshing(true);
            loadLeastWqList();
        }
    }

    @Override
    public void handleMaterialBtnClick() {
        mView.showMaterialChoiceDialog(mCurrentMaterial);
    }

    @Override
    public void setSortType(int id) {
        // An id other than the two sort buttons leaves the sort unchanged; in every case the new
        // sort is only used by the next load.
        if(id == R.id.ll_sort_latest){
            mSortType = "sortByTime";
        }else if(id == R.id.ll_sort_most){
            mSortType = "sortByCount";
        }
        mView.setSortTypeView(mSortType);
    }


    private void loadData(){
        // The page number is captured at request time, because mPageNo may change before the
        // response arrives.
        final int pageNo = mPageNo;
        Subscription subscription = mWqGatewayService.getUserQuestions(createUserQuestionQueryParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagerResultWrongQuestion>() {
                    @Override
                    public void call(PagerResultWrongQuestion pagerResult) {
                        // A newer request has changed mPageNo since this one was sent, so its
                        // result is dropped and the list keeps matching the latest request.
                        if(pageNo != mPageNo){
                            return;
                        }
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        // A null result or a total of 0 clears the list and shows the empty view
                        // with bottom state 4.
                        if(pagerResult == null || pagerResult.getTotal() == 0){
                            mView.setEmptyViewVisible(true);
                            mView.showLatestWqList(null);
                            mView.setRecyclerViewBottomState(4);
                            return;
                        }
                        mView.setEmptyViewVisible(false);

                        List<WrongQuestion> list = pagerResult.getItems();
                        mTotal = pagerResult.getTotal();
                        // A non-zero total with no items leaves the list and the bottom state as
                        // they were; only mTotal is updated.
                        if(list == null || list.size() <= 0){
                            //ignore
                            return;
                        }

                        if(pageNo == 0){
                            mView.showLatestWqList(list);
                        } else {
                            mView.showMoreWrongQuestions(list);
                        }

                        // With a total of 45 and 40 items shown the state is 3; once page 2 adds
                        // the last 5, 45 >= 45 and the state becomes 2.
                        if(mView.getItemCount() >= pagerResult.getTotal()) {
                            mView.setRecyclerViewBottomState(2);
                        } else {
                            mView.setRecyclerViewBottomState(3);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from stale requests are dropped in the same way as stale results.
                        if(pageNo != mPageNo){
                            return;
                        }
                        // Stepping back a page after a failed load-more means the next
                        // loadMoreData asks for the same page again; page 0 is not decremented.
                        if(pageNo > 0){
                            mPageNo--;
                        }
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private ArrayList<TagParam> createQuestionTypeParam(List<TagStat> stats){
        // Gives an empty list, never null, when there are no stats, so callers can pass it on
        // without checks.
        ArrayList<TagParam> list = new ArrayList<>();
        if(stats == null || stats.isEmpty()){
            return list;
        }
        for(TagStat tagStat: stats){
            TagParam param = new TagParam();
            param.setType("question_type");
            param.setValue(tagStat.getTagValue());
            list.add(param);
        }
        return list;
    }

    private TagQueryParam createQuestionTypeQueryParam(List<TagStat> stats){
        // Returns null for no stats; createQuestionTags then adds no question-type condition.
        if(stats == null || stats.isEmpty()){
            return null;
        }
        TagQueryParam tagQueryParam = new TagQueryParam();
        tagQueryParam.setType("question_type");
        List<String> tmpParms = new ArrayList<>();
        // The list is attached before it is filled, and the query param sees the values added
        // afterwards.
        tagQueryParam.setValue(tmpParms);
        for(TagStat tagStat: stats){
            tmpParms.add(tagStat.getTagValue());
        }
        return tagQueryParam;
    }

    private ArrayList<TagParam> createWrongReasonParam(List<TagStat> stats){
        ArrayList<TagParam> list = new ArrayList<>();
        // Gives an empty list for no stats; each selected reason becomes one TagParam holding its
        // tag id.
        if(stats == null || stats.isEmpty()){
            return list;
        }
        for(TagStat tagStat: stats){
            TagParam param = new TagParam();
            param.setType("wrong_reason");
            param.setValue(tagStat.getTagId());
            list.add(param);
        }
        return list;
    }

    private TagQueryParam createWrongReasonQueryParam(List<TagStat> stats){
        // Returns null for no reasons; createQuestionTagIds then adds no reason ids.
        if(stats == null || stats.isEmpty()){
            return null;
        }
        TagQueryParam tagQueryParam = new TagQueryParam();
        tagQueryParam.setType("wrong_reason");
        List<String> tmpParms = new ArrayList<>();
        tagQueryParam.setValue(tmpParms);
        for(TagStat tagStat: stats){
            tmpParms.add(tagStat.getTagId());
        }
        return tagQueryParam;
    }

    private TagParam createMasterDegree(Boolean isMastered){
        // Returns null when isMastered is null, so no mastered tag exists; true becomes the value
        // "true".
        TagParam param = null;
        if (isMastered != null) {
            param = new TagParam();
            param.setType("is_mastered");
            param.setValue(String.valueOf(isMastered));
        }
        return param;
    }

    private TagParam createMarkKey(Boolean isMarkKey){
        // Works like createMasterDegree for the mark-key flag: null gives no tag, false becomes
        // "false".
        TagParam param = null;
        if (isMarkKey != null) {
            param = new TagParam();
            param.setType("is_mark_key");
            param.setValue(String.valueOf(isMarkKey));
        }
        return param;
    }

    private UserQuestionQueryParam createUserQuestionQueryParam() {
        // Wrong-reason ids are left out of the list query for collected questions, but custom tag
        // ids are always included.
        boolean needWrongReasonQueryParm = !"collect_questions".equals(mQuestionSetType);
        UserQuestionQueryParam userQuestionQueryParam = new UserQuestionQueryParam.Builder()
                .setUserId(mUserId)
                .setQuestionTags(createQuestionTags())
                .setMastered(mIsMastered)
                .setMarkKey(mIsMarkKey)
                .setSortParams(getSortParams(mSortType))
                .setPageNo(mPageNo)
                .setPageSize(PAGE_SIZE)
                .setLatestIncludeStartTime(mUpdateStartTime)
                .setLatestIncludeEndTime(mUpdateEndTime)
                .setQuestionSetTypes(createQuestionSetTypesParam(mQuestionSetType))
                .setQuestionTagIds(createQuestionTagIds(mCustomTags, mWrongReasonQueryParam, needWrongReasonQueryParm))
                .build();
        // Kept so that onListItemClick can pass the last query to the detail screen.
        mUserQuestionQueryParam = userQuestionQueryParam;
        return userQuestionQueryParam;
    }

    private List<String> createQuestionSetTypesParam(String questionSetType){
        // Always a one-element list, even when questionSetType is null.
        List<String> questionSetTypes = new ArrayList<>();
        questionSetTypes.add(questionSetType);
        return questionSetTypes;
    }

    private List<TagQueryParam> createQuestionTags(){
        // Conditions are added in a fixed order: id tags, then question types, then the chapter.
        List<TagQueryParam> questionTags = new ArrayList<>();
        if(mIdParam != null && !mIdParam.isEmpty()){
            // The emptiness check above keeps the list overload from returning null, which addAll
            // could not take.
            questionTags.addAll(tagParam2TagQueryParam(mIdParam));
        }
        if(mQuestionTypeQueryParam != null){
            questionTags.add(mQuestionTypeQueryParam);
        }
        if(mChapterParam != null){
            questionTags.add(tagParam2TagQueryParam(mChapterParam));
        }
        return questionTags;
    }

    private List<String> createQuestionTagIds(List<TagStat> customTags, TagQueryParam wrongReasonParams, boolean needWrongReasonQueryParam){
        // Custom tag ids come first and wrong-reason ids after; duplicates are not removed.
        List<String> ids = new ArrayList<>();
        if(customTags != null && !customTags.isEmpty()){
            for(TagStat tagStat: customTags){
                ids.add(tagStat.getTagId());
            }
        }
        // needWrongReasonQueryParam lets the list query leave out reason ids while the statistics
        // query keeps them.
        if(needWrongReasonQueryParam && wrongReasonParams != null){
            List<String> values = wrongReasonParams.getValue();
            if(values != null && !values.isEmpty()){
                for(String id: values){
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private List<TagQueryParam> tagParam2TagQueryParam(List<TagParam> tagParams) {
        // Returns null rather than an empty list for null or empty input, so callers must check
        // before using it.
        if (tagParams == null || tagParams.isEmpty()) {
            return null;
        }
        List<TagQueryParam> queryParams = new ArrayList<>(tagParams.size());
        // Each TagParam becomes its own query param holding a one-element value list.
        for (TagParam tagParam : tagParams) {
            TagQueryParam queryParam = new TagQueryParam();
            List<String> valueList = new ArrayList<>();
            valueList.add(tagParam.getValue());
            queryParam.setType(tagParam.getType());
            queryParam.setValue(valueList);
            queryParams.add(queryParam);
        }
        return queryParams;
    }

    private TagQueryParam tagParam2TagQueryParam(TagParam tagParam){
        // A null chapter gives null; createQuestionTags checks for null before calling this.
        if(tagParam == null){
            return null;
        }
        TagQueryParam tagQueryParam = new TagQueryParam();
        List<String> valueList = new ArrayList<>();
        valueList.add(tagParam.getValue());
        tagQueryParam.setType(tagParam.getType());
        tagQueryParam.setValue(valueList);
        return tagQueryParam;
    }



    private List<SortParam> getSortParams(String type) {
        // Both sort params are built each time, and only the ones the sort type selects are added.
        List<SortParam> params = new ArrayList<>(2);
        SortParam paramWrongTime = new SortParam("latestIncludeTime", "desc");
        SortParam paramCount = new SortParam("times", "desc");
        // Type must not be null, because a switch on a null string throws; the stored sort type is
        // always set before it is used.
        switch (type){
            case "sortByTime":
                params.add(paramWrongTime);
                break;
            case "sortByCount":
                params.add(paramCount);
                break;
            default:
                // Any other string sends both orders, with the latest-wrong time first and the
                // wrong count second.
                params.add(paramWrongTime);
                params.add(paramCount);
                break;
        }
        return params;
    }

}
