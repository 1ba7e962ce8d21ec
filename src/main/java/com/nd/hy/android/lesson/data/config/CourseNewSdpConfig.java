/*
 * Keeps one process-wide set of display switches and one background string in the INSTANCE enum
 * constant, so every caller reads and writes the same values. Each field has a plain setter and
 * getter and nothing more. The values start at Java defaults, false for the booleans and null for
 * the string, and stay there until some caller sets them.
 */
package com.nd.hy.android.lesson.data.config;

public enum CourseNewSdpConfig {
    //sdp动态配置
    INSTANCE;

    private boolean audioBgStatic;

    private boolean docForceLandscape;

    private boolean docCloseAnim;

    private boolean showTablayoutRipple;

    private boolean grayFilterOpen;

    /**
     * The only setting that is not a boolean; getReaderPlayerBackground returns null until a
     * caller sets it.
     */
    private String readerPlayerBackground;

    private boolean coverPlacehold;

    private boolean showTopMenuMark;

    public void setAudioBgStatic(boolean audioBgStatic) {
        this.audioBgStatic = audioBgStatic;
    }

    public boolean isAudioBgStatic() {
        return audioBgStatic;
    }

    public void setDocForceLandscape(boolean docForceLandscape) {
        this.docForceLandscape = docForceLandscape;
    }

    public boolean isDocForceLandscape() {
        return docForceLandscape;
    }

    public void setDocCloseAnim(boolean docCloseAnim) {
        this.docCloseAnim = docCloseAnim;
    }

    public boolean isDocCloseAnim() {
        return docCloseAnim;
    }

    public boolean isShowTablayoutRipple() {
        return showTablayoutRipple;
    }

    public void setShowTablayoutRipple(boolean showTablayoutRipple) {
        this.showTablayoutRipple = showTablayoutRipple;
    }

    public boolean isGrayFilterOpen() {
        return grayFilterOpen;
    }

    public void setGrayFilterOpen(boolean grayFilterOpen) {
        this.grayFilterOpen = grayFilterOpen;
    }

    public String getReaderPlayerBackground() {
        return readerPlayerBackground;
    }

    public void setReaderPlayerBackground(String readerPlayerBackground) {
        this.readerPlayerBackground = readerPlayerBackground;
    }

    public boolean isCoverPlacehold() {
        return coverPlacehold;
    }

    public void setCoverPlacehold(boolean coverPlacehold) {
        this.coverPlacehold = coverPlacehold;
    }

    public boolean isShowTopMenuMark() {
        return showTopMenuMark;
    }

    public void setShowTopMenuMark(boolean showTopMenuMark) {
        this.showTopMenuMark = showTopMenuMark;
    }
}
