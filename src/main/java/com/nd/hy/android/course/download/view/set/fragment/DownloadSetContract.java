/*
 * Groups the view and presenter interfaces for the download set screens. A base pair covers
 * listing, status updates and deletion, and downloading-only extensions add pause and start
 * operations over sets of strings.
 */
package com.nd.hy.android.course.download.view.set.fragment;

import android.os.Bundle;

import com.nd.hy.android.course.download.model.DownloadSetItem;

import java.util.List;
import java.util.Set;

/**
 * 下载界面契约接口
 */
public class DownloadSetContract {


    public interface BaseView {

        void refreshList(List<DownloadSetItem> list);

        void updateDownloadStatus(DownloadSetItem item);

        void deleteSets(Set<String> sets);

        void showError();

    }


    public interface BasePresenter {
        void start();

        void refreshDownloadStatus(Bundle args);

        void deleteResources(Set<String> sets);

        void unSubscribe();
    }


    public interface DownloadingView extends BaseView {

        void updateAllPauseButton(boolean paused);

        void showOperating(boolean show);

        void pauseSets(Set<String> sets);
    }

    /**
     * Adds pausing and starting to BasePresenter, all of them taking string sets.
     */
    public interface DownloadingPresenter extends BasePresenter{

        void pauseAllResources(Set<String> sets);

        void startAllResources(Set<String> sets);

        void pauseResources(Set<String> sets);
    }
}
