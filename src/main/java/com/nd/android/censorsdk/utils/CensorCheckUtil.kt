/*
 * Decides what happens when the user sends text that a sensitive-word check has already examined.
 * selectWordModeAndPostSend collects the Editables of the given fields and passes them, with one
 * check result per field, to makeResultSort. makeResultSort turns each result into start/end
 * ranges and skips the warning when every flagged range lies inside an @-mention image span.
 * Otherwise it picks a reaction from the first result's word mode and reports it through
 * PostSendResultListener. The other helpers recolour flagged ranges in a field and turn a
 * server-side sensitive-word DaoException into a warning message.
 */
package com.nd.android.censorsdk.utils

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText

import com.nd.android.censorsdk.bean.SensitiveWordBean
import com.nd.sdp.android.module.sensitiveword.R
import com.nd.smartcan.commons.util.language.Json2Std
import com.nd.smartcan.frame.exception.DaoException

import utils.wbAtUtils.AtImageSpan

class CensorCheckUtil {
    /**
     * Each call of selectWordModeAndPostSend triggers exactly one of these callbacks: send, plain
     * warning, highlighted warning or replacement.
     */
    interface PostSendResultListener {
        fun onSend()
        fun onToast(warnToast: String)
        /**
         * censorIndexArray holds one list of ranges per checked field, in the same order as the
         * fields.
         */
        fun onHighLightToast(warnToast: String, censorIndexArray: List<List<IntArray>>?)

        /**
         * 替换模式
         */
        fun onExchange(censorIndexArray: List<List<IntArray>>?)
    }

    companion object{
        private const val TAG_FONT = "font"

        /**
         * 高亮处理过滤词汇内容
         *
         * @param censorIndexArray
         * @param widget
         * @param targetColor
         */
        @JvmStatic
        fun handlerWidgetContent(censorIndexArray: List<IntArray>?, widget: EditText, targetColor: Int) {
            if (censorIndexArray != null) {
                // The cursor position (the selection end) is saved first because setText replaces
                // the whole content, and the cursor is put back afterwards.
                val selectionStart = widget.selectionEnd
                val text = widget.text
                widget.setText(CommonUtils.handlerTextWithColor(text, censorIndexArray, targetColor))
                widget.setSelection(selectionStart)
            }
        }

        /**
         * 判断敏感词是否在At里面
         *
         * @param censorIndexArray
         * @param et
         * @return 全部在At内返回true。
         */
        @JvmStatic
        fun judgeSensitiveAllInAt(censorIndexArray: List<IntArray>?, et: Editable): Boolean {
            // A null or empty range list counts as fully inside @-mentions, so the method returns
            // true.
            if (censorIndexArray != null && !censorIndexArray.isEmpty()) {
                val atSpanArray = getAtSpanIndexArray(et)
                // Flagged ranges exist but the text has no @-mention spans, so at least one range
                // must lie outside them.
                if (atSpanArray.isEmpty()) {
                    return false
                }
                for (censorIndex in censorIndexArray) {
                    var isIn = false
                    run {
                        for (atSpan in atSpanArray) {
                            // A range counts as inside only when one span fully contains it. For
                            // example, range [3,5] is inside span [2,8], while [1,5] is not
                            // because it starts before the span.
                            if (censorIndex[0] >= atSpan[0] && censorIndex[1] <= atSpan[1]) {
                                isIn = true
                                break
                            }
                        }
                    }
                    // A single range outside every span is enough to return false.
                    if (!isIn) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * 选择模式距离，并发送结果
         *
         * @param context
         * @param editTexts
         * @param mayContainsAt
         * @param sensitiveWordBeanList
         * @param postSendResultListener
         */
        @JvmStatic
        fun selectWordModeAndPostSend(
                context: Context,
                editTexts: Array<EditText>,
                mayContainsAt: Boolean,
                sensitiveWordBeanList: List<SensitiveWordBean>,
                postSendResultListener: PostSendResultListener
        ) {
            // editables keeps the order of editTexts, so editables[i] belongs to the i-th check
            // result.
            val editables: ArrayList<Editable> = getTextAndEditable(editTexts)
            CensorCheckUtil.makeResultSort(context, sensitiveWordBeanList, mayContainsAt, editables, postSendResultListener)
        }

        private fun getTextAndEditable(editTexts: Array<EditText>): ArrayList<Editable> {
            val editables: ArrayList<Editable> = ArrayList()
            editTexts.forEach {
                editables.add(it.editableText)
            }
            return editables
        }

        private fun makeResultSort(
                context: Context,
                sensitiveWordBeans: List<SensitiveWordBean>,
                mayContainsAt: Boolean,
                editables: List<Editable>,
                postSendResultListener: PostSendResultListener
        ) {
            /**
             * 第一步如果列表为空，直接发送
             */
            if (sensitiveWordBeans.isEmpty()) {
                postSendResultListener.onSend()
                return
            }

            /**
             * 第二步，如果列表不为0，if全部在@中不显示，执行发送，else按照sensitivecode取第一个
             */
            // 都轮询完成后，如果没有返回任何一个code的text全为@，则只按code优先级获取弹窗，
            val censorIndexArray = getCensorIndexArray(sensitiveWordBeans)
            // allInAt is true when no result both contains sensitive words and has a range outside
            // its field's @-mention spans. With mayContainsAt false, any result with
            // isContainSensitive makes it false. editables[i] is read only when mayContainsAt is
            // true and that result is flagged, so in that case editables needs at least as many
            // entries as sensitiveWordBeans.
            var allInAt =
                sensitiveWordBeans.indices.none { i ->
                    sensitiveWordBeans[i].isContainSensitive && (!mayContainsAt || !judgeSensitiveAllInAt(
                        censorIndexArray[i], editables[i]
                    ))
                }

            if (!allInAt) {
                // 都轮询完成后，如果没有返回任何一个code的text全为@，则只按code优先级获取弹窗，
                val censorMode: String = sensitiveWordBeans[0].wordMode
                // Ranges for every field are passed on, including fields that passed the check.
                makeCensorCallBack(context, censorMode, censorIndexArray, postSendResultListener)
            } else {
                postSendResultListener.onSend()
            }
        }

        private fun makeCensorCallBack(
                context: Context,
                censorMode: String,
                censorIndexArray: List<List<IntArray>>,
                postSendResultListener: PostSendResultListener
        ) {
            // FORBID_HIGHLIGHT gives the warning text plus the ranges to highlight, FORBID_PROMPT
            // gives only the warning text, and REPLACE gives only the ranges. Any other mode lets
            // the text be sent.
            when (censorMode) {
                "FORBID_HIGHLIGHT" -> {
                    val warnToast = context.resources.getString(R.string.censor_toast)
                    postSendResultListener.onHighLightToast(warnToast, censorIndexArray)
                }
                "FORBID_PROMPT" -> {
                    val warnToast = context.resources.getString(R.string.censor_toast)
                    postSendResultListener.onToast(warnToast)
                }
                "REPLACE" -> postSendResultListener.onExchange(censorIndexArray)
                else -> postSendResultListener.onSend()
            }
        }

        /**
         * Builds one inner list per result, in result order. A result with a null or empty word
         * list still gets an empty inner list, so indices stay aligned with the fields.
         */
        private fun getCensorIndexArray(sensitiveWordBeanlist: List<SensitiveWordBean>): MutableList<MutableList<IntArray>> {
            val allCensorIndexArray: MutableList<MutableList<IntArray>> = mutableListOf()
            for (sensitiveWordBean in sensitiveWordBeanlist) {
                val censorIndexArray: MutableList<IntArray> = mutableListOf()
                if (sensitiveWordBean.censorWordListAndIndexList != null && sensitiveWordBean.censorWordListAndIndexList.size > 0) {
                    for (index in sensitiveWordBean.censorWordListAndIndexList) {
                        censorIndexArray.add(index.censorWordIndex)
                    }
                }
                allCensorIndexArray.add(censorIndexArray)
            }
            return allCensorIndexArray
        }

        /**
         * Returns [start, end] for every AtImageSpan across the whole text, in the order getSpans
         * yields them. The list is empty when there are no such spans.
         */
        fun getAtSpanIndexArray(et: Editable): List<IntArray> {
            val atSpanArray: MutableList<IntArray> = mutableListOf()
            val atSpans = et.getSpans(0, et.length, AtImageSpan::class.java)
            if (atSpans.isNotEmpty()) {
                for (span in atSpans) {
                    val atSpanStart = et.getSpanStart(span)
                    val atSpanEnd = et.getSpanEnd(span)
                    atSpanArray.add(intArrayOf(atSpanStart, atSpanEnd))
                }
            }
            return atSpanArray
        }

        @JvmStatic
        fun resolveDaoException(exception: DaoException, context: Context): String {
            // Returns an empty string whenever the error is not a sensitive-word error or lacks
            // the expected payload: no extra info, a different code, empty json, or no detail key.
            if (exception.extraErrorInfo == null) {
                return ""
            }

            val code = exception.extraErrorInfo.code

            if ("CENSOR/CONTAIN_SENSITIVE_WORDS" == code) {
                //敏感词
                if (!TextUtils.isEmpty(exception.extraErrorInfo.json)) {
                    //显示content: 包含 ** ** 敏感词
                    val json = exception.extraErrorInfo.json
                    val jsonMap = Json2Std(json)
                    if (jsonMap.resultMap.containsKey("detail")) {
                        // The detail value is itself a JSON string, so it is parsed a second time.
                        val subJson = jsonMap.resultMap["detail"] as String
                        val subJsonMap = Json2Std(subJson)

                        val isShowWords = subJsonMap.resultMap["show_words"] as Boolean

                        // When show_words is false, the generic warning is shown without any
                        // words.
                        if (isShowWords) {
                            val words: ArrayList<String> = subJsonMap.resultMap["words"] as ArrayList<String>

                            val stringBuffer = StringBuffer()
                            // Appends at most the first three words, separated by commas. For
                            // example, ["a","b"] gives "a,b", and ["a","b","c","d"] stops after
                            // "c", after which the size check below adds ",..." to give
                            // "a,b,c,...". An empty list leaves the buffer empty.
                            for (i in 0 until (words.size)) {
                                stringBuffer.append(words[i])
                                if (i < 2) {
                                    if (i >= words.size - 1) {
                                        break
                                    }
                                    stringBuffer.append(",")
                                } else {
                                    break
                                }
                            }
                            if (words.size > 3) {
                                stringBuffer.append(",...")
                            }
                            // censor_toast_words takes the joined word list as its format
                            // argument.
                            return context.resources.getString(R.string.censor_toast_words, stringBuffer.toString())
                        } else {
                            return context.resources.getString(R.string.censor_toast)
                        }
                    }
                }
            }
            return ""
        }
    }
}
