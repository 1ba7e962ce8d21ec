/*
 * Defines two pairs of interfaces for resource list screens: presenter calls that take a task id
 * or a set of ids (start, add, delete, unsubscribe), and view callbacks that receive a task,
 * deleted id sets, a refreshed task list or an error. The downloading pair adds pause-all and
 * start-all over a task list, and a callback for paused id sets.
 */
package com.nd.hy.android.course.download.view.resource;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.List;
import java.util.Set;

public class DownloadResourceContract {

    public interface BasePresenter {
        void start();
        void addTask(long taskId);
        void deleteResources(Set<Long> selectedSet);
        void unSubscribe();
    }

    public interface BaseView {
        void addTask(DownloadTask task);
        void deleteSets(Set<Long> selectedSet);
        void refreshList(List<DownloadTask> list);
        void showError();
    }

    public interface DownloadingView extends BaseView {
        void pauseSets(Set<Long> idSet);
    }

    public interface DownloadingPresenter extends BasePresenter {
        void pauseAllTask(List<DownloadTask> list);
        void startAllTask(List<DownloadTask> list);
    }
}
