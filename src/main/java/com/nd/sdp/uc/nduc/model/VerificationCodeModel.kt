/*
 * Backs a segmented verification-code input. A hidden real field's TextWatcher updates the
 * per-slot codes list and the highlighted index, and it calls onCompleteAction once the text
 * reaches codeLength characters.
 */
package com.nd.sdp.uc.nduc.model

import android.text.Editable

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.model.base.BaseModel

import rx.functions.Action1

class VerificationCodeModel(mldController: MldController, val onCompleteAction: Action1<String>, private val codeLength:Int = 6) : BaseModel(mldController) {

    //输入的验证码
    val codes = ObservableArrayList<String>()
    //当前输入的位置索引
    val currentInputIndex = ObservableInt(0)

    val inputText = ObservableField<String>()

    var requestFocusOb = ObservableInt()

    fun requestFocus() {
        // Incrementing always yields a new value, so observers are notified on every call.
        requestFocusOb.set(requestFocusOb.get() + 1)
    }

    fun clearInputText() {
        inputText.set("")
    }

    //真正的输入框 TextWatcher
    val mInputTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {

            val inputLength = s.length
            // For example, with codeLength 6, "123" sets the index to 3, while six or more
            // characters pin the index at 5 and pass the whole text to onCompleteAction.
            if (inputLength >= codeLength) {
                currentInputIndex.set(codeLength - 1)
                onCompleteAction.call(s.toString())
            } else {
                currentInputIndex.set(inputLength)
            }

            setCodesByInput(s)
        }
    }

    private fun setCodesByInput(input: Editable) {
        // The list is rebuilt from scratch on each change, and slots past the end of the input get
        // an empty entry.
        codes.clear()
        for(i in 0..codeLength){
            codes.add(i,input.getOrNull(i)?.toString()?:"")
        }
    }
}
