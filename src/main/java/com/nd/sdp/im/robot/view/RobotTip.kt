/*
 * A header view that inflates its own layout into itself and shows one label read from a JSON
 * string; if the string cannot be parsed, the whole view is hidden.
 */
package com.nd.sdp.im.robot.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nd.sdp.android.im_robot.R
import com.nd.sdp.im.robot.ImRobotConst
import org.json.JSONObject

class RobotTip(context: Context): FrameLayout(context){
    private var mTvLabel: TextView//顶部文字
    init {
        LayoutInflater.from(context).inflate(R.layout.im_robot_layout_header_tip,this,true)
        mTvLabel = findViewById(R.id.tv_robot_tip)
    }

    fun setData(data: String)
    {
        try {
            val jsonObject = JSONObject(data)
            val label = jsonObject.optString(ImRobotConst.LABEL)
            mTvLabel.text = label
        }catch (ex: Exception){
            ex.printStackTrace()
            // Only a parse failure hides the view; a JSON object without the label key leaves it
            // visible.
            visibility = View.GONE
        }
    }

}
