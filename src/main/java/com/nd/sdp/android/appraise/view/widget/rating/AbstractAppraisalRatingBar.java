/*
 * Rating display contract: set a value, and read or change visibility.
 */
package com.nd.sdp.android.appraise.view.widget.rating;

public interface AbstractAppraisalRatingBar {
    void setRating(float rating);
    int getVisibility();
    void setVisibility(int visibility);
}
