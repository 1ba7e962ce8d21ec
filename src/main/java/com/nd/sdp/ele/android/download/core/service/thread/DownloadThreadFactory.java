/*
 * Serves both as the default builder of download workers and as the base class for interceptors.
 * The package-private create methods return TaskEmitter, ResEmitter and DeleteFileAction. The
 * public before hooks return null, meaning no interception, unless a subclass overrides them.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;

import java.io.Serializable;

public class DownloadThreadFactory implements Serializable, Parcelable {
	/**
	 * Defaults to the runtime class name, so each subclass gets its own registry slot and all
	 * instances of one class share it.
	 */
	public String getKey() {
		return this.getClass().getName();
	}

	AbsTaskEmitter createTaskThread(Context context, DownloadTask downloadTask) {
		return new TaskEmitter(context, downloadTask);
	}

	AbsResEmitter createResourceThread(Context context, DownloadResource downloadResource) {
		return new ResEmitter(context, downloadResource);
	}

	AbsDelResAction createDeleteResourceThread(DownloadResource downloadResource) {
		return new DeleteFileAction();
	}
	public AbsTaskEmitter beforeCreateTaskThread(Context context, DownloadTask downloadTask) {
		return null;
	}

	public AbsResEmitter beforeCreateResourceThread(Context context, DownloadResource downloadResource) {
		return null;
	}

	public AbsDelResAction beforeCreateDeleteResourceThread(DownloadResource downloadResource) {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcels the whole object through Java serialization, so any fields a subclass adds must
		// be serializable for the write to succeed.
		dest.writeSerializable(this);
	}

	public static final Creator<DownloadThreadFactory> CREATOR = new Creator<DownloadThreadFactory>() {
		@Override
		public DownloadThreadFactory createFromParcel(Parcel in) {
			// Reads back the serialized object and casts it; the result keeps the subclass type
			// that was written.
			return (DownloadThreadFactory) in.readSerializable();
		}

		@Override
		public DownloadThreadFactory[] newArray(int size) {
			return new DownloadThreadFactory[size];
		}
	};
}
