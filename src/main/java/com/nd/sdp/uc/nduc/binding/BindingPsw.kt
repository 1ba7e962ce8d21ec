/*
 * Password field item: the layout attaches textWatcher, which passes each edited text to
 * onPswChanged, while pswOb and focusOb hold text and focus state that the layout can observe.
 */
package com.nd.sdp.uc.nduc.binding

import android.text.Editable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter

/**
 * 密码输入框.
 * @property textWatcher TextWatcherAdapter
 */
class BindingPsw(
        onPswChanged : (String) -> Unit
) : ItemViewStubImp(0) {
    override fun getItemLayoutId() = R.layout.nduc_binding_psw

    /**
     * Created on first access, so every caller gets the same watcher.
     */
    val textWatcher by lazy {
        object : TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable) {
                onPswChanged(s.toString())
            }
        }
    }

    val pswOb = ObservableField<String>()
    val focusOb = ObservableBoolean(false)
}
