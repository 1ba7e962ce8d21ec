/*
 * Declares the presenter and view pair for the wrong-question filter dialog. The view forwards tag
 * taps, reset, done and picked times to the presenter. The presenter sends tag lists, loading,
 * refresh and error states, and time picker requests back to the view.
 */
package com.nd.ele.android.exp.wq.filter;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.wq.model.FilterTag;

import java.util.Calendar;
import java.util.List;

public interface WqFilterContract {
    interface Presenter extends BasePresenter {
        void loadFilterTags();

        void onFilterTagSelect(FilterTag filterTag);

        void reset();

        void onDone();

        void setStartTime(Calendar startTime);

        void setEndTime(Calendar endTime);
    }

    interface View extends BaseView<Presenter> {

        void showFilterTags(List<FilterTag> filterTags);

        void refreshFilterTags();

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean refreshing);

        void showErrorIndicator(Throwable e);

        boolean isAddedFragment();

        /**
         * Dates arrive as strings, and the tag type tells the view which of the two time setters
         * should receive the picked value.
         */
        void showTimepicker(String currentDate, String minDate, String maxDate, FilterTag.FilterTagType filterTagType);

    }

}
