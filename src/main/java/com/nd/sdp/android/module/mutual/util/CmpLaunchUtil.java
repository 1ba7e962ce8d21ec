package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

import java.net.URLEncoder;

/**
 * CMP启动工具类
 */
public class CmpLaunchUtil {

    /**
     * 下载列表
     */
    private static final String CMP_DOWNLOAD = "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";
    /**
     * 跳FAQ列表
     */
    private static final String CMP_FAQ = "cmp://com.nd.sdp.component.elearning-act/select_course_intro";
    /**
     * 问答中心
     */
    private static final String CMP_QA = "cmp://com.nd.sdp.component.ele-qa/qacenter";

    /**
     * 收藏列表
     */
    private static final String CMP_ELE_COLLECTION = "cmp://com.nd.sdp.component.e101-collection/collection_list";

    /**
     * 我的学习
     */
    private static final String CMP_MINE = "cmp://com.nd.sdp.component.ele-my-study/mine";

    /**
     * 订阅
     */
    private static final String CMP_SUBSCRIBE = "react://com.nd.sdp.component.ele-subscription/index";

    /**
     * 我的兴趣
     */
    private static final String CMP_RECOMMEND_COURSE = "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=false";

    /**
     * 购物车
     */
    private static final String CMP_SHOPPING_CART = "cmp://com.nd.sdp.component.ele-pay-component/shoppingCart";

    /**
     * 我的订单
     */
    private static final String CMP_MY_ORDER = "cmp://com.nd.sdp.component.ele-pay-component/orderlistnew";
    /**
     * 综合搜索
     */
    private static final String CMP_SEARCH_CHANNEL = "cmp://com.nd.sdp.component.elsearch.ele-search/search";
    /**
     * X-search
     */
    private static final String CMP_SEARCH_X = "cmp://com.nd.sdp.component.elsearch.ele-search"
            + "/edu_x_search_simple?is_show_guide=1&tab_property=" + URLEncoder.encode("[{\"show_tab_group_code\":\"global_lecturer_new\",\"search_key\":[\"title\"]},{\"show_tab_group_code\":\"global_ue_course\",\"search_key\":[\"title\",\"remark\",\"description\"]}]");
    /**
     * 智能推荐搜索
     */
    private static final String CMP_SEARCH_RECOMMEND = "cmp://com.nd.sdp.component.elsearch.ele-search/el_search?search_support=elearning";

    /**
     * 学习报告
     */
    private static final String CMP_LEARNING_REPORT = "cmp://com.nd.sdp.component.el-learning-rpt/personStudyReport";


    /**
     * 跳转Faq页面
     *
     * @param activity 上下文
     */
    public static void goFaqPage(Context activity) {
        // No check that the target component exists is made here; DependenciesCheckedUtil has a
        // matching hasFaqDependency test.
        EleAppFactory.getInstance().goPage(activity, CMP_FAQ);
    }

    /**
     * 跳转问答中心页面
     *
     * @param activity 上下文
     */
    public static void goQaPage(Context activity) {
        // Opens the question-and-answer centre page of the ele-qa component, the same component
        // hasAnswerDependency looks up on the newer channel path.
        EleAppFactory.getInstance().goPage(activity, CMP_QA);
    }

    /**
     * 跳转到下载列表页面
     *
     * @param activity 上下文
     */
    public static void goDownloadPage(Context activity) {
        // Opens the all-downloads list in the elearning-course component, which
        // hasDownloadDependency checks for on the newer channel path.
        EleAppFactory.getInstance().goPage(activity, CMP_DOWNLOAD);
    }

    /**
     * 跳转到收藏列表页面
     *
     * @param activity 上下文
     */
    public static void goEleCollection(Context activity) {
        // Opens the collection list page in the e101-collection component.
        EleAppFactory.getInstance().goPage(activity, CMP_ELE_COLLECTION);
    }

    /**
     * 跳转至我的学习
     *
     * @param activity 上下文
     */
    public static void goMyStudyMine(Context activity) {
        // Opens the mine page of the ele-my-study component.
        EleAppFactory.getInstance().goPage(activity, CMP_MINE);
    }

    /**
     * 跳转至订阅列表
     * @param activity 上下文
     */
    public static void goSubscribe(Context activity){
        EleAppFactory.getInstance().goPage(activity, CMP_SUBSCRIBE);
    }

    /**
     * 跳转至我的兴趣
     * @param activity 上下文
     */
    public static void goMyInterest(Context activity){
        // The address fixes isNewUser=false in its query, so this always opens the page with that
        // flag false.
        EleAppFactory.getInstance().goPage(activity, CMP_RECOMMEND_COURSE);
    }

    /**
     * 购物车
     * @param activity 上下文
     */
    public static void goShoppingCart(Context activity) {
        // Opens the shopping cart page in the ele-pay-component.
        EleAppFactory.getInstance().goPage(activity, CMP_SHOPPING_CART);
    }

    /**
     * 我的订单
     * @param activity 上下文
     */
    public static void goMyOrder(Context activity) {
        // Opens the orderlistnew page of the same pay component as the cart.
        EleAppFactory.getInstance().goPage(activity, CMP_MY_ORDER);
    }

    /**
     * 综合搜索
     * @param activity 上下文
     */
    public static void goSearchChannel(Context activity) {
        // Opens the general search page with no query parameters, unlike the X-search and
        // recommendation addresses.
        EleAppFactory.getInstance().goPage(activity, CMP_SEARCH_CHANNEL);
    }

    /**
     * S-search搜索类型参考Config配置
     * @param activity 上下文
     */
    public static void goSearchX(Context activity) {
        // The address is read from config on every call, not taken from CMP_SEARCH_X; with no
        // search_cmp entry goPage receives an empty string.
        EleAppFactory.getInstance().goPage(activity, AppFactoryConfWrapper.getXSearchCmp());

    }

    /**
     * 智能推荐搜索
     *
     * @param activity 上下文
     */
    public static void goSearchRecommend(Context activity) {
        // Adds search_support=elearning to the el_search page address.
        EleAppFactory.getInstance().goPage(activity, CMP_SEARCH_RECOMMEND);
    }

    /**
     * 学习报告
     * @param activity 上下文
     */
    public static void goLearningReport(Context activity) {
        // Opens the personal study report page, whose component hasLearningReportDependency looks
        // for.
        EleAppFactory.getInstance().goPage(activity, CMP_LEARNING_REPORT);
    }
}
