/*
 * Abstract base for document renderers. onBindView is final: it calls the subclass hook
 * onRenderBindView and then tells this app's NotificationService that the document has opened.
 * Subclasses must supply open, gotoPage and getPageCount. Scroll callbacks only log. setScale does
 * nothing, and getPageNumber returns 0 unless a subclass overrides it. mIsActive is a flag that
 * other code sets and reads through setIsActive and isActive.
 */
package com.nd.sdp.ele.android.reader.plugins.render;

import android.util.Log;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.exception.RenderFoundException;
import com.nd.sdp.ele.android.reader.core.listener.OnScrollListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.ScaleMode;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * RenderPlugin
 */
public abstract class RenderPlugin extends ReaderPlugin implements IRender, OnScrollListener {

    protected boolean mIsActive = false;

    public RenderPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        // The subclass binds its view before listeners are told the document opened, so the
        // notification comes after the render view is set up.
        onRenderBindView(view);
        NotificationService.get(this.getAppId()).onAfterDocOpen(getDocument());
    }

    public abstract void onRenderBindView(View view);
    
    public void setIsActive(boolean isActive){
    	this.mIsActive = isActive;
    }
    
    public boolean isActive(){
    	return mIsActive;
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }
    
	@Override
	public void onCreated() {
		super.onCreated();
	}

    @Override
    public void onScrollBegin() {
        Log.v(TAG, "onScrollBegin");
    }

    @Override
    public void onScroll() {
    	Log.v(TAG, "onScroll");
    }

    @Override
    public void onScrollEnd() {
    	Log.v(TAG, "onScrollEnd");
    }
    
    /* (non-Javadoc)
     * @see com.nd.sdp.ele.android.reader.core.IRender#gotoPage(int)
     */
    @Override
    public abstract void gotoPage(int pageIndex);

    /* (non-Javadoc)
     * @see com.nd.sdp.ele.android.reader.core.IRender#getPageCount()
     */
    @Override
    public abstract int getPageCount();

    /* (non-Javadoc)
     * @see com.nd.sdp.ele.android.reader.core.IRender#getPageNumber()
     */
    @Override
    public int getPageNumber() {
        // Returns 0 for every document unless overridden.
        return 0;
    }

    /**
     * Opens the document and returns a renderer for it, or throws RenderFoundException.
     */
    public abstract IRender open(Document document) throws RenderFoundException;


    /* (non-Javadoc)
     * @see com.nd.sdp.ele.android.reader.core.IRender#setScale(float)
     */
    @Override
    public void setScale(float newScale) {
    	
    }

    @Override
    public void setScale(ScaleMode scaleMode) {
    	
    }


}
