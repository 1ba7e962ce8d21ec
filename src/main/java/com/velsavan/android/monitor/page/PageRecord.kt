/*
 * Holds one page's visit count and visible time in milliseconds, timed with
 * SystemClock.elapsedRealtime from onResumed to updateUsedTime; records can be summed with merge
 * and passed through a Parcel.
 */
package com.velsavan.android.monitor.page

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock

class PageRecord(val name: String, val tag: Int = 0): Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them: name, tag, usedTimes,
     * usedTime, lastResume.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
        usedTimes = parcel.readInt()
        usedTime = parcel.readLong()
        lastResume = parcel.readLong()
    }

    var usedTimes = 0
    var usedTime = 0L
    var lastResume = 0L

    fun onResumed() {
        // 新建后必定会接着调用resume
        usedTimes = 1
        lastResume = SystemClock.elapsedRealtime()
    }

    fun updateUsedTime() {
        if (lastResume > 0) {
            // Negative gaps are clamped to 0; for example, a resume at 10000 and a pause at 13500
            // add 3500 ms.
            usedTime += Math.max(0, SystemClock.elapsedRealtime() - lastResume)
        }
        // The reset means a second pause without a new resume adds nothing.
        lastResume = 0
    }

    fun merge(record: PageRecord) {
        // Only the count and time are summed; lastResume of the merged record is left out.
        usedTime += record.usedTime
        usedTimes += record.usedTimes
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(tag)
        parcel.writeInt(usedTimes)
        parcel.writeLong(usedTime)
        parcel.writeLong(lastResume)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // usedTime is in milliseconds and the division truncates, so 3500 prints as 3s.
        return name + " use " + usedTimes +" times, cost " + usedTime / 1000 + "s"
    }

    companion object CREATOR : Parcelable.Creator<PageRecord> {
        override fun createFromParcel(parcel: Parcel): PageRecord {
            return PageRecord(parcel)
        }

        override fun newArray(size: Int): Array<PageRecord?> {
            return arrayOfNulls(size)
        }
    }
}
