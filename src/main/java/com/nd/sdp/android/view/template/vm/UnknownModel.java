/*
 * Holds a cover string, a title and a description as values with getters only, filled either
 * directly through the three-argument constructor or through the chained Builder.
 */
package com.nd.sdp.android.view.template.vm;

/**
 * 未知界面model
 */

public class UnknownModel implements TempViewModel {

    String mCover;
    CharSequence mTitle;
    CharSequence mDescription;

    /**
     * Stores the three arguments as given, with no null checks.
     */
    public UnknownModel(String cover, CharSequence title, CharSequence description) {
        mCover = cover;
        mTitle = title;
        mDescription = description;
    }

    public String getCover() {
        return mCover;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getDescription() {
        return mDescription;
    }

    public static class Builder {
        private String mCover;
        private CharSequence mTitle;
        private CharSequence mDescription;

        public Builder setCover(String cover) {
            mCover = cover;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            mDescription = description;
            return this;
        }

        /**
         * Passes the collected values in the order cover, title, description; any value not set
         * reaches the model as null.
         */
        public UnknownModel createUnknownModel() {
            return new UnknownModel(mCover, mTitle, mDescription);
        }
    }
}
