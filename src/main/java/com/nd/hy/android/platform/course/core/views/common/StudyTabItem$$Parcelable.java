/*
 * Wraps a StudyTabItem so it can cross an Android Parcel through the Parceler ParcelWrapper
 * contract. writeToParcel puts a presence marker, -1 for null or 1 otherwise, then the item's six
 * fields in a fixed order. The parcel constructor reads the marker and rebuilds the item field by
 * field in that same order. The read and write helpers must therefore change together, and
 * getParcel hands back whatever item was wrapped or restored, possibly null.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StudyTabItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.nd.hy.android.platform.course.core.views.common.StudyTabItem>
{

  /**
   * Android calls createFromParcel to rebuild the wrapper through the parcel constructor; newArray
   * only allocates empty slots.
   */
  public static final Parcelable.Creator<com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable> CREATOR = new Parcelable.Creator<com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable>() {

    @Override
    public com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable(parcel);
    }

    @Override
    public com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable[] newArray(int size) {
      return new com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable[size];
    }
  };
  private com.nd.hy.android.platform.course.core.views.common.StudyTabItem studyTabItem;

  public StudyTabItem$$Parcelable(android.os.Parcel parcel) {
    com.nd.hy.android.platform.course.core.views.common.StudyTabItem readItem;
    // -1 is the marker writeToParcel uses for a null item; any other value means the fields
    // follow.
    if (parcel.readInt() == -1) {
      readItem = null;
    } else {
      readItem = readcom_nd_hy_android_platform_course_core_views_common_StudyTabItem(parcel);
    }
    studyTabItem = readItem;
  }

  public StudyTabItem$$Parcelable(com.nd.hy.android.platform.course.core.views.common.StudyTabItem item) {
    studyTabItem = item;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    if (studyTabItem == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_nd_hy_android_platform_course_core_views_common_StudyTabItem(studyTabItem, parcel, flags);
    }
  }

  private com.nd.hy.android.platform.course.core.views.common.StudyTabItem readcom_nd_hy_android_platform_course_core_views_common_StudyTabItem(android.os.Parcel parcel) {
    // The no-argument constructor draws a fresh id from the shared counter, and the mId read below
    // then overwrites it with the sent id; the counter still advances.
    com.nd.hy.android.platform.course.core.views.common.StudyTabItem item = new com.nd.hy.android.platform.course.core.views.common.StudyTabItem();
    item.mTitleResId = parcel.readInt();
    item.mFragmentClazz = (java.lang.Class<?>) parcel.readSerializable();
    item.mAutoShow = parcel.readInt()==1;
    item.mId = parcel.readInt();
    item.mArguments = parcel.readBundle(com.nd.hy.android.platform.course.core.views.common.StudyTabItem$$Parcelable.class.getClassLoader());
    item.mType = parcel.readInt();
    return item;
  }

  /**
   * The order is title, fragment class, auto-show as 1 or 0, id, arguments, type, and it must
   * match the read helper exactly.
   */
  private void writecom_nd_hy_android_platform_course_core_views_common_StudyTabItem(com.nd.hy.android.platform.course.core.views.common.StudyTabItem item, android.os.Parcel parcel, int flags) {
    parcel.writeInt(item.mTitleResId);
    parcel.writeSerializable(item.mFragmentClazz);
    parcel.writeInt(item.mAutoShow ? 1 : 0);
    parcel.writeInt(item.mId);
    parcel.writeBundle(item.mArguments);
    parcel.writeInt(item.mType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.nd.hy.android.platform.course.core.views.common.StudyTabItem getParcel() {
    return studyTabItem;
  }
}
