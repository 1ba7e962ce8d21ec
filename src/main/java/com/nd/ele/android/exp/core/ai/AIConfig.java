/*
 * Holds the numeric codes for AI handler kinds and for the events posted to them, and turns a
 * configuration item into its handler object. createHandler reads the item's type, picks one of
 * twenty-two handler classes and passes the whole item to its constructor. AIManager.init calls it
 * once per configured item and files each result under that same type. Handler kinds use 0 to 10
 * and 100 to 110, while event codes use 0 to 26, so the same number can mean a kind or an event
 * depending on where it is read.
 */
package com.nd.ele.android.exp.core.ai;

import com.nd.ele.android.exp.core.ai.handler.AbsAIHandler;
import com.nd.ele.android.exp.core.ai.handler.AdvanceHandler;
import com.nd.ele.android.exp.core.ai.handler.AnswerHalfHandler;
import com.nd.ele.android.exp.core.ai.handler.CompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.ContinuousRightHandler;
import com.nd.ele.android.exp.core.ai.handler.ContinuousWrongHandler;
import com.nd.ele.android.exp.core.ai.handler.FallHandler;
import com.nd.ele.android.exp.core.ai.handler.FirstCompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.FirstWrongHandler;
import com.nd.ele.android.exp.core.ai.handler.KeepHandler;
import com.nd.ele.android.exp.core.ai.handler.LastQuestionHandler;
import com.nd.ele.android.exp.core.ai.handler.LastTimeHandler;
import com.nd.ele.android.exp.core.ai.handler.NotCompleteHandler;
import com.nd.ele.android.exp.core.ai.handler.PassedHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareBackHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareFisrtAnswerHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareGoOnAnsweringHandler;
import com.nd.ele.android.exp.core.ai.handler.PrepareWaitForMarkHandler;
import com.nd.ele.android.exp.core.ai.handler.ResultFullScoreHandler;
import com.nd.ele.android.exp.core.ai.handler.ResultWaitForMarkHandler;
import com.nd.ele.android.exp.core.ai.handler.RightHandler;
import com.nd.ele.android.exp.core.ai.handler.SilenceHandler;
import com.nd.ele.android.exp.core.ai.handler.WrongHandler;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * AI 配置
 *
 */
public class AIConfig {

    /**
     * 静默型
     */
    public static final int TYPE_SILENCE = 0;
    /**
     * 连对型
     */
    public static final int TYPE_CONTINUOUS_RIGHT = 1;
    /**
     * 连错型
     */
    public static final int TYPE_CONTINUOUS_WRONG = 2;
    /**
     * 未做完型
     */
    public static final int TYPE_NOT_COMPLETE_SUBMIT = 3;
    /**
     * 做完型
     */
    public static final int TYPE_COMPLETE = 4;
    /**
     * 首次做完型
     */
    public static final int TYPE_FIRST_COMPLETE = 5;
    /**
     * 起步型
     */
    public static final int TYPE_ADVANCE = 6;
    /**
     * 落后型
     */
    public static final int TYPE_FALL = 7;
    /**
     * 维持型
     */
    public static final int TYPE_KEEP = 8;
    /**
     * 最后时刻型
     */
    public static final int TYPE_LAST_TIME = 9;
    /**
     * 及格型
     */
    public static final int TYPE_PASSED = 10;

    //用户事件
    /**
     * Fragment 可见
     */
    public static final int EVENT_FRAGMENT_VISIBLE = 0;
    /**
     * Fragment 不可见
     */
    public static final int EVENT_FRAGMENT_INVISIBLE = 1;
    /**
     * 答案变化
     */
    public static final int EVENT_ANSWER_CHANGE = 2;
    /**
     * 试卷数据加载完成
     */
    public static final int EVENT_LOAD_QUIZ_FINISHED = 3;
    /**
     * 做对
     */
    public static final int EVENT_RIGHT = 4;
    /**
     * 做错
     */
    public static final int EVENT_WRONG = 5;
    /**
     * 单题提交
     */
    public static final int EVENT_SUBMIT_SINGLE = 6;
    /**
     * 未做完提交
     */
    public static final int EVENT_NOT_COMPLETE_SUBMIT = 7;
    /**
     * 做完提交
     */
    public static final int EVENT_COMPLETE_SUBMIT = 8;
    /**
     * 首次出结果
     */
    public static final int EVENT_FIRST_RESULT = 9;
    /**
     * 起步
     */
    public static final int EVENT_ADVANCE = 10;
    /**
     * 落后
     */
    public static final int EVENT_FALL = 11;
    /**
     * 维持
     */
    public static final int EVENT_KEEP = 12;
    /**
     * 交卷成功
     */
    public static final int EVENT_SUBMIT_PAPER_SUCCESS = 13;
    /**
     * 提前最后时刻
     */
    public static final int EVENT_LAST_TIME = 14;
    /**
     * 及格
     */
    public static final int EVENT_PASSED = 15;

    //马上做题
    /**
     * 准备首次作答
     */
    public static final int EVENT_PREPARE_FIRST_ANSWER = 16;
    /**
     * 准备继续作答
     */
    public static final int EVENT_PREPARE_GO_ON_ANSWERING = 17;
    /**
     * 准备等待批改
     */
    public static final int EVENT_PREPARE_WAIT_FOR_MARK = 18;
    /**
     * 准备返回
     */
    public static final int EVENT_PREPARE_BACK = 19;
    /**
     * 拿到了分数，分数满分
     */
    public static final int EVENT_RESULT_FULL_SCORE = 20;
    /**
     * 拿到了分数，等待批改
     */
    public static final int EVENT_RESULT_WAIT_FOR_MARK = 21;
    /**
     * 首次出错
     */
    public static final int EVENT_FIRST_WRONG = 22;
    /**
     * 最后一题
     */
    public static final int EVENT_LAST_QUESTION = 23;
    /**
     * 答题未动
     */
    public static final int EVENT_ANSWER_HALF = 24;
    /**
     * 做对，不区分大小分 当前生效题做对
     */
    public static final int EVENT_OBJECTIVE_RIGHT = 25;
    /**
     * 做错，不区分大小分 当前生效题做错
     */
    public static final int EVENT_OBJECTIVE_WRONG = 26;

    //事件类型
    public static final int TYPE_PREPARE_FIRST_ANSWER = 100;
    /**
     * The second block of handler kinds starts at 100, so it cannot collide with the first block
     * of 0 to 10, and each of its eleven kinds has its own case in createHandler. These kinds
     * match event codes only by name: TYPE_WRONG is 107 while EVENT_WRONG is 5.
     */
    public static final int TYPE_PREPARE_GO_ON_ANSWERING = 101;
    public static final int TYPE_PREPARE_WAIT_FOR_MARK = 102;
    public static final int TYPE_PREPARE_BACK = 103;
    public static final int TYPE_RESULT_FULL_SCORE = 104;
    public static final int TYPE_RESULT_WAIT_FOR_MARK = 105;
    public static final int TYPE_FIRST_WRONG = 106;
    public static final int TYPE_WRONG = 107;
    public static final int TYPE_LAST_QUESTION = 108;
    public static final int TYPE_ANSWER_HALF = 109;
    public static final int TYPE_RIGHT = 110;


    /**
     * Returns a new handler for the item's type, or null when the type matches no constant here.
     * The item must be non-null because getType is called without a check. A new instance is built
     * on every call, so two items with the same type give two separate handlers.
     */
    public static AbsAIHandler createHandler(PluginConfigItem item) {
        AbsAIHandler handler = null;
        // Only the kind constants are switch labels here, never event codes, so an item whose type
        // is 4 gets a CompleteHandler because 4 is TYPE_COMPLETE.
        switch (item.getType()) {
            case TYPE_SILENCE:
                // Each constructor receives the full item, so any settings a handler needs come
                // from the item and not from this class.
                handler = new SilenceHandler(item);
                break;
            case TYPE_CONTINUOUS_RIGHT:
                handler = new ContinuousRightHandler(item);
                break;
            case TYPE_CONTINUOUS_WRONG:
                handler = new ContinuousWrongHandler(item);
                break;
            case TYPE_NOT_COMPLETE_SUBMIT:
                handler = new NotCompleteHandler(item);
                break;
            case TYPE_COMPLETE:
                handler = new CompleteHandler(item);
                break;
            case TYPE_FIRST_COMPLETE:
                handler = new FirstCompleteHandler(item);
                break;
            case TYPE_ADVANCE:
                handler = new AdvanceHandler(item);
                break;
            case TYPE_FALL:
                handler = new FallHandler(item);
                break;
            case TYPE_KEEP:
                handler = new KeepHandler(item);
                break;
            case TYPE_LAST_TIME:
                handler = new LastTimeHandler(item);
                break;
            case TYPE_PASSED:
                handler = new PassedHandler(item);
                break;
            // From here the cases cover the 100 block; for example, an item of type 107 yields a
            // WrongHandler and one of type 110 yields a RightHandler.
            case TYPE_PREPARE_FIRST_ANSWER:
                handler = new PrepareFisrtAnswerHandler(item);
                break;
            case TYPE_PREPARE_GO_ON_ANSWERING:
                handler = new PrepareGoOnAnsweringHandler(item);
                break;
            case TYPE_PREPARE_WAIT_FOR_MARK:
                handler = new PrepareWaitForMarkHandler(item);
                break;
            case TYPE_PREPARE_BACK:
                handler = new PrepareBackHandler(item);
                break;
            case TYPE_RESULT_FULL_SCORE:
                handler = new ResultFullScoreHandler(item);
                break;
            case TYPE_RESULT_WAIT_FOR_MARK:
                handler = new ResultWaitForMarkHandler(item);
                break;
            case TYPE_FIRST_WRONG:
                handler = new FirstWrongHandler(item);
                break;
            // TYPE_WRONG and TYPE_FIRST_WRONG are separate kinds that map to separate classes;
            // neither case falls through to the other.
            case TYPE_WRONG:
                handler = new WrongHandler(item);
                break;
            case TYPE_LAST_QUESTION:
                handler = new LastQuestionHandler(item);
                break;
            case TYPE_ANSWER_HALF:
                handler = new AnswerHalfHandler(item);
                break;
            case TYPE_RIGHT:
                handler = new RightHandler(item);
                break;
            // Any other value, such as 11 or 99, leaves handler null, and AIManager.init skips
            // null results, so that item adds no handler.
            default:
                break;
        }
        // The result is null for unmatched types, and callers have to handle that.
        return handler;
    }

}
