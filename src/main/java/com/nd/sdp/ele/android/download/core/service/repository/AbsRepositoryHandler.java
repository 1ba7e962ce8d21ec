/*
 * Defines the handler that turns a ResourceRepository and a task id into a list of
 * DownloadResource items collected by ResourceCreator. Parcelable is built on Java serialization:
 * writeToParcel writes the whole object as a Serializable, and CREATOR reads it back and casts it.
 */
package com.nd.sdp.ele.android.download.core.service.repository;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据仓库处理器
 */
public abstract class AbsRepositoryHandler implements Serializable, Parcelable {
    public static final Creator<AbsRepositoryHandler> CREATOR = new Creator<AbsRepositoryHandler>() {
        @Override
        public AbsRepositoryHandler createFromParcel(Parcel source) {
            // The cast throws ClassCastException if the serialized object in the parcel is not a
            // handler.
            return (AbsRepositoryHandler) source.readSerializable();
        }

        @Override
        public AbsRepositoryHandler[] newArray(int size) {
            return new AbsRepositoryHandler[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The entire object goes into the parcel, subclass fields included, so each field a
        // subclass adds must be serializable or transient.
        dest.writeSerializable(this);
    }


    /**
     * 查询数据仓库
     *
     * @param repository {@link ResourceRepository}
     * @param taskId     下载任务id
     * @return {@link ResourceCreator}
     */
    public abstract ResourceCreator query(ResourceRepository repository, long taskId) throws Exception;

    /**
     * Helper to create resource
     */
    public static class ResourceCreator {
        //下载资源的list
        private List<DownloadResource> mResources;

        /**
         * Private, so instances come only from creator().
         */
        private ResourceCreator() {
            mResources = new ArrayList<>();
        }

        public static ResourceCreator creator() {
            return new ResourceCreator();
        }

        /**
         * The resource is kept even when its uri is null or empty, after a warning. Any status set
         * on the builder is overwritten with STATUS_UNDEFINED. Returns this, so
         * creator().addResource(a).addResource(b) yields a list of two in that order.
         */
        public ResourceCreator addResource(DownloadResource.Builder builder) {
            DownloadResource resource = builder.build();

            if (TextUtils.isEmpty(resource.getUri())) {
                Logger.getLogger().warn(ResourceCreator.class.getSimpleName(), "resource uri is null");
            }

            if (mResources == null) {
                mResources = new ArrayList<>();
            }
            resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
            mResources.add(resource);
            return this;
        }

        /**
         * Returns the live list, not a copy; changes made by the caller affect this creator.
         */
        public List<DownloadResource> getResources() {
            return mResources;
        }
    }
}
