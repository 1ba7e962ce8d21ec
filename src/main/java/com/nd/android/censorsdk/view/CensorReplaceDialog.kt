/*
 * A MaterialDialog builder that asks the user to confirm masking flagged text and, on
 * confirmation, masks it and hands the results on. The positive button reads the current text of
 * each EditText, masks the flagged ranges of each index list in the EditText at the same position,
 * then passes the masked strings to the listener and dismisses the dialog. Ranges inside mention
 * spans can be left untouched when containsAt is set.
 */
package com.nd.android.censorsdk.view

import android.content.Context
import android.text.Editable
import android.widget.EditText

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.nd.android.censorsdk.utils.CensorCheckUtil
import com.nd.sdp.android.module.sensitiveword.R

/**
 * 自定义敏感词替换的Dialog
 */
class CensorReplaceDialog(
        private val mContext: Context,
        private val mCensorIndexArray: List<List<IntArray>>,
        private val mEditTextOrigin: Array<EditText>,
        character: Char?,
        private val containsAt: Boolean,
        private val onSendListener: OnSendListener?) : MaterialDialog.Builder(mContext) {

    /**
     * A null character falls back to '*'.
     */
    private val mChar: Char = character ?: '*'

    init {
        setListener()
        content(R.string.censor_dialog_content)
        contentColor(mContext.resources.getColor(R.color.censor_dialog_content_color))
    }

    private fun setListener() {
        positiveText(mContext.resources.getString(R.string.censor_dialog_continue))
        negativeText(mContext.resources.getString(R.string.censor_dialog_cancel))
        onPositive { materialDialog, _ ->
            val textArray = ArrayList<Editable>()

            mEditTextOrigin.indices.forEach {
                textArray.add(mEditTextOrigin[it].editableText)
            }

            val textResult = ArrayList<String>()

            // The result list has one string per index list, in order; mCensorIndexArray must not
            // have more entries than mEditTextOrigin, or textArray[it] throws.
            mCensorIndexArray.indices.forEach {
                //这里包涵@处理过了//
                replaceCensorByStar(mCensorIndexArray[it], textArray[it], textResult)
            }
            if (onSendListener != null) {
                onSendListener.onSend(textResult)
            }
            materialDialog.dismiss()
        }
    }

    /**
     * 以星号或其他字符替换敏感词，位于@用户名范围内的敏感词不替换。
     */
    private fun replaceCensorByStar(censorIndexArray: List<IntArray>, oriText: Editable, resultTextList: ArrayList<String>) {
        var text = StringBuilder(oriText)
        // Without containsAt the list is empty, so every flagged range is masked.
        val ats = if (containsAt) CensorCheckUtil.getAtSpanIndexArray(oriText) else ArrayList<IntArray>()
        var excludeAt = false
        val stringBuilder = StringBuilder()
        censorIndexArray.indices.forEach {
            excludeAt = false
            stringBuilder.setLength(0)
            loop@ for (atRange in ats) {
                //如果敏感词在用户名范围内则跳过//
                if (censorIndexArray[it][0] >= atRange[0] && censorIndexArray[it][1] <= atRange[1]) {
                    excludeAt = true
                    break@loop
                }
            }
            if (!excludeAt) {
                // The mask is end minus start characters long, so [3,6) gives three characters and
                // later indices stay valid.
                for (k in censorIndexArray[it][0]..censorIndexArray[it][1] - 1) {
                    stringBuilder.append(mChar)
                }
                text = text.replace(censorIndexArray[it][0], censorIndexArray[it][1], stringBuilder.toString())
            }
        }
        // A string is added even when nothing was masked, keeping results aligned with inputs.
        resultTextList.add(text.toString())
    }

    interface OnSendListener {
        fun onSend(textResult: List<String>)
    }
}
