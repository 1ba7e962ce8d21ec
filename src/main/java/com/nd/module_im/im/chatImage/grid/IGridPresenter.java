/*
 * Load contract between the grid screen and its presenter, plus the callback the screen implements
 * to receive pages.
 */
package com.nd.module_im.im.chatImage.grid;

import java.util.List;

public interface IGridPresenter<T> {

    void loadData(int offset, int loadCount, boolean next);

    void quit();

    interface IView<T> {
        void onLoadSucs(List<T> datas, int sumCount, boolean next);

        void onLoadFaild(Throwable error);
    }
}
