package com.nd.ele.android.exp.core.common.constant;

import com.nd.hy.ele.common.widget.util.RtlUtil;

/**
 * 答案解析Html
 */
public class QtiExplainHtml {
    //  <editor-fold defaultstate="collapsed" desc="题的解析 Html">
    public static final String DIRECTION_LEFT = "left";
    /**
     * Same values as CommentsHtml.DIRECTION_LEFT and DIRECTION_RIGHT, kept as separate constants.
     */
    public static final String DIRECTION_RIGHT = "right";

    /**
     * Fixed at class load from RtlUtil.isRtl(). Only EXPLAIN_HTML_SCORE and EXPLAIN_HTML_CANDO use
     * it in inline text-align. The other templates have no inline alignment and follow whatever
     * the page's CSS gives.
     */
    public static final String DIRECTION = RtlUtil.isRtl()?DIRECTION_RIGHT:DIRECTION_LEFT;

    /**
     * 成绩
     * <p>1#%1$s # 成绩标题</p>
     * <p>2#%2$s # 成绩的样式 class</p>
     * <p>3#%3$s # 成绩 </p>
     */
    public static final String EXPLAIN_HTML_SCORE = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\" style=\"text-align:"+DIRECTION+"\">%1$s</div>\n" +
            "       <div class=\"im-field__content\" style=\"text-align:"+DIRECTION+"\">\n" +
            "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * 能力点
     * <p>1#%1$s # 能力点标题</p>
     * <p>2#%2$s # 能力点值</p>
     */
    public static final String EXPLAIN_HTML_CANDO = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\" style=\"text-align:"+DIRECTION+"\">%1$s</div>\n" +
            "       <div class=\"im-field__content\" style=\"text-align:"+DIRECTION+"\">%2$s</div>\n" +
            "   </div>\n" +
            "</div>";
    /**
     * 题的解析格式 - 客观题 正确
     * <p>1#%1$s # 答案 title</p>
     * <p>2#%2$s # 答案结果</p>
     * <p>3#%3$s # 解析 title</p>
     * <p>4#%4$s # 解析 content</p>
     */
    public static final String OBJECT_RIGHT_EXPLAIN_HTML = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "            <span class=\"im-answer__result\">%2$s</span>" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%3$s</div>\n" +
            "       <div class=\"im-field__content\">%4$s</div>\n" +
            "   </div>\n" +
            "</div>";
    /**
     * 题的解析格式 - 客观题 错误
     * <p>1#%1$s # 您的答案 title</p>
     * <p>2#%2$s # 错误结果 </p>
     * <p>3#%3$s # 错误结果与正确答案之间的内容</p>
     * <p>4#%4$s # 正确答案</p>
     * <p>5#%5$s # 答案解析 title</p>
     * <p>6#%6$s # 答案解析 content</p>
     */
    public static final String OBJECT_ERROR_EXPLAIN_HTML = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "           <div class=\"im-answer-wrap\">\n" +
            "               <span class=\"im-answer__result wrong\">%2$s</span>" +
            "%3$s" +
            "               <span class=\"im-answer__item correct\">%4$s</span>" +
            "            </div>\n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%5$s</div>\n" +
            "       <div class=\"im-field__content\">%6$s</div>\n" +
            "   </div>\n" +
            "</div>";
    /**
     * 题的解析格式 - 客观题解析
     * <p>1#%1$s # 您的答案 title</p>
     * <p>2#%2$s # 答案结果 </p>
     * <p>3#%3$s # 正确答案 </p>
     * <p>4#%4$s # 解析 title</p>
     * <p>5#%5$s # 解析 content</p>
     */
    public static final String OBJECT_REFER_EXPLAIN_HTML = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "            <span class=\"im-answer__result\">%2$s</span> \n" +
            "            <span class=\"im-answer__item correct\">%3$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%4$s</div>\n" +
            "       <div class=\"im-field__content\">%5$s</div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * 题的解析格式 - 主观题
     * <p>1#%1$s # 成绩 title</p>
     * <p>2#%2$s # 成绩的样式 class（SUBJECT_CORRECT / SUBJECT_WRONG）</p>
     * <p>3#%3$s # 成绩</p>
     * <p>4#%4$s # 点评结果 title</p>
     * <p>5#%5$s # 点评结果</p>
     * <p>6#%6$s # 解析 title</p>
     * <p>7#%7$s # 解析 content</p>
     */
    public static final String SUBJECT_EXPLAIN_HTML = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%4$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "           <span class=\"im-answer__result\">%5$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%6$s</div>\n" +
            "       <div class=\"im-field__content\">%7$s</div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * 题的解析格式 - 带能力点 主观题
     * <p>1#%1$s # 成绩 title </p>
     * <p>2#%2$s # 成绩的样式 class </p>
     * <p>3#%3$s # 分数 </p>
     * <p>4#%4$s # 能力点 title</p>
     * <p>5#%5$s # 能力点 content</p>
     * <p>6#%6$s # 点评结果 title</p>
     * <p>7#%7$s # 点评结果</p>
     * <p>8#%8$s # 解析 title</p>
     * <p>9#%9$s # 解析 content</p>
     */
    public static final String SUBJECT_EXPLAIN_HTML_WITH_CANDO = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "           <span class=\"im-answer__item %2$s\">%3$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%4$s</div>\n" +
            "       <div class=\"im-field__content\">%5$s</div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%6$s</div>\n" +
            "       <div class=\"im-field__content\">\n" +
            "           <span class=\"im-answer__result\">%7$s</span> \n" +
            "       </div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%8$s</div>\n" +
            "       <div class=\"im-field__content\">%9$s</div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * 题的解析格式 - 主观题解析
     * <p>1#%1$s # 第一项 title</p>
     * <p>2#%2$s # 第一项 content</p>
     * <p>3#%3$s # 第二项 title</p>
     * <p>4#%4$s # 第二项 content</p>
     */
    public static final String SUBJECT_REFER_EXPLAIN_HTML = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">%2$s</div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%3$s</div>\n" +
            "       <div class=\"im-field__content\">%4$s</div>\n" +
            "   </div>\n" +
            "</div>";
    /**
     * 题的解析格式 - 带能力点 主观题解析
     * <p>1#%1$s # 第一项 title</p>
     * <p>2#%2$s # 第一项 content</p>
     * <p>3#%3$s # 第二项 title</p>
     * <p>4#%4$s # 第二项 content</p>
     * <p>5#%5$s # 第三项 title</p>
     * <p>6#%6$s # 第三项 content</p>
     */
    public static final String SUBJECT_REFER_EXPLAIN_HTML_WITH_CANDO = "<div class=\"im-result\">\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%1$s</div>\n" +
            "       <div class=\"im-field__content\">%2$s</div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%3$s</div>\n" +
            "       <div class=\"im-field__content\">%4$s</div>\n" +
            "   </div>\n" +
            "   <div class=\"im-field\">\n" +
            "       <div class=\"im-field__title\">%5$s</div>\n" +
            "       <div class=\"im-field__content\">%6$s</div>\n" +
            "   </div>\n" +
            "</div>";

    /**
     * 主观题 正确
     * 对应的 CSS class 名
     */
    public static final String SUBJECT_CORRECT = "correct";
    /**
     * 主观题 错误
     * 对应的 CSS class 名
     */
    public static final String SUBJECT_WRONG = "wrong";
    //</editor-fold>
}
