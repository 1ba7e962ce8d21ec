package com.nd.sdp.live.core.base;

import android.os.Parcelable;

/**
 * Define Entity classes all as BaseEntity which is easy to locate.
 */
public abstract class BaseEntity implements Parcelable {
}
