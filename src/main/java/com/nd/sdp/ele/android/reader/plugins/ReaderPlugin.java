/*
 * Base class for reader plugins. It gives subclasses shortcuts to the ReaderPlayer held by the
 * plugin context, and empty default handlers for page-loading, page-change, document-loading and
 * document-open events. Most getters and setters simply forward to the player, while full-screen
 * state goes through the plugin context. The bound view is held only through a soft reference, so
 * view lookups work only after onBindView and only while that view is still reachable. Page jumps
 * go through the app's NotificationService first, so that a listener can veto them.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.listener.OnDocOpenListener;
import com.nd.sdp.ele.android.reader.core.listener.OnPageChangeListener;
import com.nd.sdp.ele.android.reader.core.listener.OnPageLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.core.model.ViewMode;

import java.lang.ref.SoftReference;

public abstract class ReaderPlugin extends Plugin implements OnPageLoadingListener, OnPageChangeListener, OnDocLoadingListener, OnDocOpenListener {

    protected final static String TAG = ReaderPlugin.class.getSimpleName();

    /**
     * Set by onBindView. Because the reference is soft, the view can be reclaimed, after which
     * getView returns null.
     */
    private SoftReference<View> mView;

    public ReaderPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /**
     * Casts whatever object the plugin context holds, so every plugin built on this base must be
     * hosted by a context whose object is a ReaderPlayer; otherwise a ClassCastException is
     * thrown.
     */
    public ReaderPlayer getReaderPlayer() {

        return (ReaderPlayer) getPluginContext().get();
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onBindView(View view) {
        mView = new SoftReference<View>(view);
    }

    /**
     * Returns null both before onBindView has run and after the soft reference has been cleared.
     */
    public View getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public int getAppWidth() {
        return getReaderPlayer().getWidth();
    }

    @Override
    public int getAppHeight() {
        return getReaderPlayer().getHeight();
    }

    @Override
    public int[] getLocationOnScreen() {
        return getReaderPlayer().getLocationOnScreen();
    }

    /**
     * Relies on getView, so it must only be called after onBindView and while the view is still
     * held.
     */
    public View findViewById(int viewId) {
        return getView().findViewById(viewId);
    }

    public ViewMode getViewMode() {
        return getReaderPlayer().getViewMode();
    }

    public int getPageCount() {
        return getReaderPlayer().getPageCount();
    }

    public int getCurrentPageNumber() {
        return getReaderPlayer().getCurrentPageNumber();
    }

    public void setViewMode(ViewMode viewMode) {
        getReaderPlayer().setViewMode(viewMode);
    }

    public Document getDocument() {
        return getReaderPlayer().getDocument();
    }

    public void setFullScreen(boolean isFullScreen) {
        getPluginContext().setFullScreen(isFullScreen);
    }

    public boolean isFullScreen() {

        return getPluginContext().isFullScreen();
    }

    public void setScale(float scale) {

        getReaderPlayer().setScale(scale);
    }

    public void setScale(ScaleMode scaleMode) {

        getReaderPlayer().setScale(scaleMode);
    }

    /**
     * Asks the app's NotificationService first, and a true answer from onBeforePageChanged vetoes
     * the jump. For example, going from page 3 to page 7 with no veto moves the player to 7 and
     * returns true; with a veto the page stays at 3 and false is returned.
     */
    public boolean gotoPageNumber(int pageNumber) {

        if (!NotificationService.get(getAppId()).onBeforePageChanged(getCurrentPageNumber(), pageNumber)) {
            getReaderPlayer().gotoPageNumber(pageNumber);
            return true;
        }
        return false;
    }

    public Bundle getArguments() {

        return getReaderPlayer().getArguments();
    }


    public void setArguments(Bundle args) {

        getReaderPlayer().setArguments(args);
    }

    /**
     * Returning false means this plugin never blocks a page change unless a subclass overrides
     * this method.
     */
    @Override
    public boolean onBeforePageChanged(int currentPageNumber, int newPageNumber) {
        return false;
    }

    @Override
    public void onAfterPageChanged(int newPageNumber) {
    }

    @Override
    public void onPageLoadingStart(int pageNumber) {
    }

    @Override
    public void onPageLoading(int newProgress) {
    }

    @Override
    public void onPageLoadingComplete(int pageNumber, Bitmap bitmap) {
    }

    @Override
    public void onPageLoadingFailed(int pageNumber) {
    }

    /**
     * The default returns false, like onBeforePageChanged, and the handlers below are empty hooks
     * for subclasses to override.
     */
    @Override
    public boolean onBeforeDocOpen(Document document, int pageNumber) {

        return false;
    }

    @Override
    public void onAfterDocOpen(Document document) {
    }

    @Override
    public void onDocOpenFailed(String error) {
    }

    @Override
    public void onDocLoadingStart() {
    }

    @Override
    public void onDocLoading(int newProgress) {
    }

    @Override
    public void onDocLoadingComplete(Document document) {
    }

    @Override
    public void onDocLoadingFailed(Exception e) {
    }
}
