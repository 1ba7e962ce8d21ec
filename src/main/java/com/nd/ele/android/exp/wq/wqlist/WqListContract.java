package com.nd.ele.android.exp.wq.wqlist;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the presenter that queries and filters wrong questions with the view that renders them.
 */
public interface WqListContract {

    /**
     * isDone and isWrong are Boolean objects rather than primitives, so callers can pass null as
     * well as true or false.
     */
    interface Presenter extends BasePresenter {

        /**
         * 设置页面查询条件
         *
         * @param isDone     是否做完
         * @param isWrong    是否做错
         * @param chapters   选择的章节
         * @param knowledges 选择的知识点
         * @param tags       选择的标签
         * @param bizContent 业务Id
         * @param extContent 学习组件
         * @param pattern    学习模式
         */

        void setConditions(Boolean isDone, Boolean isWrong, List<TagStat> chapters, List<TagStat> knowledges, List<TagStat> tags,
                           String bizContent, String extContent, String pattern);

        /**
         * 加载第一页
         */
        void loadLeastWqList();

        /**
         * 加载更多
         */
        void loadMoreData();

        /**
         * Toolbar and bottom-bar click entry points. The view only forwards the clicks, and the
         * presenter decides the follow-up view call.
         */
        void onReasonAnalysisBtnClick();

        void onWrongRedoBtnClick();

        void onSimilarBtnClick();

        void handleMaterialBtnClick();

        void selectMaterial(int position);

        void onCatalogueBtnClick();

        /**
         * The list is passed in together with the index, so position must be a valid index into
         * that same list.
         */
        void onListItemClick(ArrayList<WrongQuestion> wrongQuestions, int position);

        /**
         * selectType is a plain int code. This interface enforces no range on it.
         */
        void setSortType(int selectType);

        /**
         * These replace the chapter and custom-tag filters. Callers then reload from the first
         * page if the list should reflect them.
         */
        void setChapterParam(TagParam tagParam);

        void setCustomTags(List<TagStat> customTags);
    }

    /**
     * showLatestWqList serves the first-page load and showMoreWrongQuestions serves loadMoreData.
     * getWrongQuestions and getItemCount let the presenter read back what the view currently
     * holds.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 设置教材下拉刷新显隐
         *
         * @param active true 显示 false 隐藏
         */

        void setLoadingIndicator(boolean active);

        /**
         * 设置刷新进度条显隐
         *
         * @param active true 显示 false 隐藏
         */
        void setRefreshing(boolean active);

        /**
         * 显示错题信息
         *
         * @param questionWrapper 错题详情
         */
        void showLatestWqList(List<WrongQuestion> questionWrapper);

        /**
         * 显示更多错题信息
         *
         * @param questionWrapper 错题详情
         */
        void showMoreWrongQuestions(List<WrongQuestion> questionWrapper);

        /**
         * 显示错因分析页面
         *
         * @param statParam 当前标签下的答题预览
         */
        void showReasonAnalysisActivity(UserQuestionStatParam statParam, String tagInfo);

        /**
         * 跳转到错题重做
         *
         * @param sessionInfo 页面获取到的错题重做参数
         */
        void jumpToWrongRedo(UserExamSession sessionInfo);

        /**
         * 跳转到相似题再练
         *
         * @param sessionInfo 页面获取到的相似题再练参数
         */
        void jumpToSimilarDo(UserExamSession sessionInfo);

        /**
         * 设置列表的底部状态
         *
         * @param state 底部状态
         */
        void setRecyclerViewBottomState(int state);

        /**
         * 显示加载错误
         *
         * @param throwable 异常
         */
        void showErrorIndicator(Throwable throwable);

        /**
         * 显示吐司提示
         *
         * @param msgRes 提示语
         */
        void showToastMessage(int msgRes);

        /**
         * 显示吐司提示
         *
         * @param msg 提示语
         */
        void showToastMessage(String msg);

        /**
         * 显示教材选择弹出框
         */
        void showMaterialChoiceDialog(int tagStat);

        /**
         * 刷新当前教材标签
         *
         * @param position 教材位置
         */
        void refreshCurrentMaterial(int position);

        /**
         * 显示空页面
         *
         * @param isShow 显隐
         */
        void setEmptyViewVisible(boolean isShow);

        /**
         * 显示目录弹出框
         */
        void showCatalogueDialog(TagParam tagParam, TagParam currentTagParam);

        /**
         * 显示错题详情
         *
         * @param questionWrapper 列表
         * @param position        位置
         * @param count           总数
         */
        void showWrongQuestionDetail(ArrayList<WrongQuestion> questionWrapper, int position, int count, WrongQuestionConfig config);

        /**
         * 显示进度加载弹出框
         *
         * @param isShow 显隐
         */
        void showProgressDialog(boolean isShow);

        /**
         * 设置分类选择view
         *
         * @param title 标题
         */
        void setBottomBarView(String title);

        /**
         * 设置排序方式view
         *
         * @param title 标题
         */
        void setSortTypeView(String title);

        /**
         * 是否显示排序
         *
         * @param isShow boolean
         */
        void setSortCountViewVisiable(boolean isShow);

        /**
         * 获取错题集合
         */
        ArrayList<WrongQuestion> getWrongQuestions();

        /**
         * 获取集合数量
         */
        int getItemCount();

        /**
         * 设置图表按钮显隐
         *
         * @param isHide true-显  false-隐藏
         */
        void setChartBtnVisiable(boolean isHide);

    }
}
