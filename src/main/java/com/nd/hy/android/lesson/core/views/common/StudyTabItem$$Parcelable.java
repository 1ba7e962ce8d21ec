/*
 * Parceler wrapper that lets a StudyTabItem travel in an Android Parcel. writeToParcel writes a
 * presence marker (-1 for null, 1 otherwise) and then the fields in a fixed order; the Parcel
 * constructor, reached through CREATOR, reads the marker and, if present, rebuilds the item by
 * reading the same fields in the same order. getParcel hands back the wrapped item.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StudyTabItem$$Parcelable
    implements Parcelable, ParcelWrapper<StudyTabItem>
{

  private StudyTabItem studyTabItem$$0;

  public static final Creator$$0 CREATOR = new Creator$$0();

  public StudyTabItem$$Parcelable(Parcel parcel) {
    // A -1 marker restores a null item, mirroring writeToParcel.
    studyTabItem$$0 = parcel.readInt() == -1 ? null : readcom_nd_hy_android_lesson_core_views_common_StudyTabItem(parcel);
  }

  public StudyTabItem$$Parcelable(StudyTabItem studyTabItem$$2) {
    studyTabItem$$0 = studyTabItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (studyTabItem$$0 == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_nd_hy_android_lesson_core_views_common_StudyTabItem(studyTabItem$$0, parcel, flags);
    }
  }

  private StudyTabItem readcom_nd_hy_android_lesson_core_views_common_StudyTabItem(Parcel parcel) {
    // The no-arg constructor also advances the shared id counter, but the parceled mId read below
    // overwrites the newly assigned id.
    StudyTabItem studyTabItem$$1 = new StudyTabItem();
    studyTabItem$$1.mTitleResId = parcel.readInt();
    // The fragment class travels as a Serializable Class object.
    studyTabItem$$1.mFragmentClazz = (Class<? extends androidx.fragment.app.Fragment> ) parcel.readSerializable();
    studyTabItem$$1.mAutoShow = parcel.readInt() == 1;
    studyTabItem$$1.mId = parcel.readInt();
    // The bundle is read with this wrapper's class loader so custom types inside the arguments can
    // be resolved.
    studyTabItem$$1.mArguments = parcel.readBundle(StudyTabItem$$Parcelable.class.getClassLoader());
    studyTabItem$$1.mType = parcel.readInt();
    return studyTabItem$$1;
  }

  /**
   * Write order is title id, fragment class, auto-show as 1 or 0, id, arguments, type; the reader
   * depends on exactly this order, so any field change must update both methods together.
   */
  private void writecom_nd_hy_android_lesson_core_views_common_StudyTabItem(StudyTabItem studyTabItem$$2, Parcel parcel, int parcelableFlags) {
    parcel.writeInt(studyTabItem$$2.mTitleResId);
    parcel.writeSerializable(studyTabItem$$2.mFragmentClazz);
    parcel.writeInt(studyTabItem$$2.mAutoShow ? 1 : 0);
    parcel.writeInt(studyTabItem$$2.mId);
    parcel.writeBundle(studyTabItem$$2.mArguments);
    parcel.writeInt(studyTabItem$$2.mType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StudyTabItem getParcel() {
    return studyTabItem$$0;
  }

  private final static class Creator$$0
      implements Creator<StudyTabItem$$Parcelable>
  {

    @Override
    public StudyTabItem$$Parcelable createFromParcel(Parcel parcel) {
      return new StudyTabItem$$Parcelable(parcel);
    }

    @Override
    public StudyTabItem$$Parcelable[] newArray(int size) {
      return new StudyTabItem$$Parcelable[size];
    }

  }

}
