/*
 * Provides a manual screen that fires the convert-to-chat event. The user types a type and a uid,
 * and the button packs them into the same content JSON that ImRobotComponent.receiveEvent parses,
 * then triggers the event. ImRobotComponent.goPage opens this screen through start when it gets
 * the test page name.
 */
package com.nd.sdp.im.robot.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import com.nd.sdp.android.im_robot.R
import com.nd.sdp.im.common.utils.display.ToastUtils
import com.nd.sdp.im.robot.ImRobotComponent
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable

import org.json.JSONObject

class TestConvert2ChatActivity : Activity() {

    private lateinit var mEtType: EditText
    private lateinit var mEtUri: EditText
    private lateinit var mBtnTrigger: Button

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TestConvert2ChatActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_robot_activity_test_event)
        mEtType = findViewById<EditText>(R.id.et_type)
        mEtUri = findViewById<EditText>(R.id.et_uid)
        mBtnTrigger = findViewById<Button>(R.id.btn_trigger)
        mBtnTrigger.setOnClickListener {
            val type = mEtType.text
            val uid = mEtUri.text
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uid)) {
                val jsonObject = JSONObject()
                // Puts the Editable objects themselves; when serialized they become their string
                // form, so type arrives as a quoted string, such as "3". The receiving optInt
                // still reads that as 3, while non-numeric text becomes 0.
                jsonObject.put("type", type)
                jsonObject.put("uri", uid)
                val eventMsg = MapScriptable<Any,Any>()
                eventMsg.put("content", jsonObject.toString())
                AppFactory.instance().iApfEvent.triggerEvent(this@TestConvert2ChatActivity, ImRobotComponent.CONVER_TO_CHAT_EVENT, eventMsg)
            } else {
                // If either field is empty, only a toast is shown and no event fires.
                ToastUtils.toast(this@TestConvert2ChatActivity, "param is not right are you kidding me?")
            }
        }
    }
}
