/*
 * Wraps TabLayout listener registration so that a linkage failure does not crash the caller. The
 * public add and remove methods call TabLayout directly inside tryOnly, which swallows any Error,
 * such as NoSuchMethodError, and discards the Boolean result. The private helpers cast the
 * listener to BaseOnTabSelectedListener and return true on success or false when an Error is
 * thrown.
 */
package com.nd.sdp.android.support

import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Method

/**
 * [TabLayout]版本兼容
 */
class TabLayoutCompat{
    companion object {

        private var sMethodAddListener : Method? = null
        private var sMethodRemoveListener: Method? = null


        /**
         * 添加一个监听器
         */
        @JvmStatic
        fun addOnTabSelectedListener(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener) {
            // Only Error is caught; exceptions still propagate to the caller.
            tryOnly {
                tabLayout.addOnTabSelectedListener(listener)
            }
        }

        /**
         * 移除一个监听器
         */
        @JvmStatic
        fun removeOnTabSelectedListener(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener) {
            tryOnly { tabLayout.removeOnTabSelectedListener(listener) }
        }

        private fun removeOnTabSelectedListener28(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener): Boolean {
            try {
                // A failed cast throws ClassCastException, an exception rather than an Error, so
                // it escapes this catch.
                tabLayout.removeOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<*>)
                return true
            } catch (e: Error) {
                return false
            }
        }

        private fun addOnTabSelectedListener28(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener): Boolean {
            try {
                tabLayout.addOnTabSelectedListener(listener as TabLayout.BaseOnTabSelectedListener<*>)
                return true
            } catch (e: Error) {
                return false
            }
        }
    }
}
