/*
 * Hosts a replay player fragment that the app factory builds from a component page URI, and places
 * it in fl_player_container. initComponent loads a default stream, adding the intent's record id
 * when one is given. onPlayClick swaps in a player for a URL typed by the user.
 * onConfigurationChanged resizes the display area: full screen in landscape, a fixed height in
 * portrait.
 */
package com.nd.sdp.live.impl.play

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.nd.sdp.live.R
import com.nd.sdp.live.core.base.utils.AppDebugUtils
import com.nd.sdp.live.impl.base.BaseFragmentActivity
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.vm.PageUri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class NdLiveReplayTestActivity : BaseFragmentActivity() {

    private var rlDisplayPart: RelativeLayout? = null
    /**
     * Holds the player fragment that is attached now, so onPlayClick can remove it before it
     * attaches the next one.
     */
    private var fragment: Fragment? = null

    override fun getLayoutResID(): Int {
        return R.layout.live_activity_nd_live_play_test
    }

    override fun initComponent(savedInstanceState: Bundle?) {
        val recordId = intent.getStringExtra("id")
        val replayUrl = "https://media.example/record/sample-0001/sample-0001.m3u8"
        // The URL is encoded so its own ?, & and / characters do not break the replay_uri query
        // parameter of the page URI.
        val replayUrlEncode = URLEncoder.encode(replayUrl, "UTF-8")
        // record_id joins the URI only when the intent gave a non-empty id; a missing or empty
        // extra gives a URI with replay_uri alone.
        val displayUri = if (recordId.isNullOrEmpty())
            PageUri("cmp://com.nd.sdp.component.videolive/nd_replay?replay_uri=$replayUrlEncode")
        else
            PageUri("cmp://com.nd.sdp.component.videolive/nd_replay?record_id=${recordId}&replay_uri=$replayUrlEncode")

        // getFragment can return null; the field then becomes null and nothing is attached.
        val fragment =
            AppFactory.instance().iApfPage.getFragment(this, displayUri)
        this.fragment = fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_player_container, fragment, "live_display")
                .commitAllowingStateLoss()
        }
        // onConfigurationChanged reads this view, so it relies on this lookup having run.
        rlDisplayPart = findViewById<View>(R.id.rl_display_part) as RelativeLayout?
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val displayPartParms = rlDisplayPart!!.layoutParams
        if (displayPartParms == null) {
            AppDebugUtils.loges(javaClass.simpleName, "displayPartParms == null")
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the display part fills the whole window.
            displayPartParms.height = ViewGroup.LayoutParams.MATCH_PARENT
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT
            rlDisplayPart!!.layoutParams = displayPartParms
        } else {
            // In portrait the width still fills the parent, while the height comes from the
            // smart_live_player_height dimension, converted from pixels to Int.
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT
            displayPartParms.height =
                resources.getDimension(R.dimen.smart_live_player_height).toInt()
            // Assigning layoutParams again is what makes the view lay out with the changed size.
            rlDisplayPart!!.layoutParams = displayPartParms
        }
    }

    override fun getThisActivityName(): String {
        return javaClass.simpleName
    }

    override fun hasInnerFragment(): Boolean {
        return false
    }

    /**
     * Reads the URL typed into edReplayUrl and returns at once when the field is empty.
     * URLEncoder.encode declares UnsupportedEncodingException, which is why the method is marked
     * as throwing it.
     */
    @Throws(UnsupportedEncodingException::class)
    fun onPlayClick(v : View) {
        val edReplayUrl = findViewById<EditText>(R.id.edReplayUrl)
        if (edReplayUrl.text.isEmpty()) {
            return
        }
        val edReplayUrlStr = findViewById<EditText>(R.id.edReplayUrl).text.toString()
        val replayUrlEncode = URLEncoder.encode(edReplayUrlStr, "UTF-8")
        val displayUri = PageUri("cmp://com.nd.sdp.component.videolive/nd_replay?replay_uri=$replayUrlEncode")

        // Removes the old player before the new one is requested, so only one player fragment
        // stays attached.
        this.fragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        val fragment =
            AppFactory.instance().iApfPage.getFragment(this, displayUri)
        this.fragment = fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_player_container, fragment, "live_display")
                .commitAllowingStateLoss()
        }
    }


}
