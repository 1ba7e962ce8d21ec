/*
 * Extends a DownloadSetInfo with task totals: task count, total and downloaded sizes, and whether
 * any task is still downloading. The constructor copies each inherited field through the setters.
 * The totals start at zero and false until they are set.
 */
package com.nd.hy.android.course.download.model;

public class DownloadSetItem extends DownloadSetInfo{

    private int taskCount;

    private long taskTotalSize;

    private long taskDownloadSize;

    private boolean hasDownloading;

    /**
     * info must not be null, or the first getter call throws NullPointerException.
     */
    public DownloadSetItem(DownloadSetInfo info) {
        this.setTitle(info.getTitle());
        this.setCover(info.getCover());
        this.setDownloadListCmp(info.getDownloadListCmp());
        this.setType(info.getType());
        this.setComponentId(info.getComponentId());
        this.setTypeName(info.getTypeName());
        this.setUserId(info.getUserId());
        this.setUuid(info.getUuid());
        this.setExtraData(info.getExtraData());
    }

    public void setHasDownloading(boolean hasDownloading) {
        this.hasDownloading = hasDownloading;
    }

    public boolean isHasDownloading() {
        return hasDownloading;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskTotalSize(long taskTotalSize) {
        this.taskTotalSize = taskTotalSize;
    }

    public void setTaskDownloadSize(long taskDownloadSize) {
        this.taskDownloadSize = taskDownloadSize;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public long getTaskTotalSize() {
        return taskTotalSize;
    }

    public long getTaskDownloadSize() {
        return taskDownloadSize;
    }


}
