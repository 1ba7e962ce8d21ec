/*
 * Opens a loaded document with the first render plugin that accepts it, and remembers the last
 * page read per document and per user. onDocLoadingComplete stores the document and runs open;
 * onAfterDocOpen then goes to the recorded page, and each page change saves the new number. Pages
 * are kept in a SharedPreferences file named from this class and the current user id, under a key
 * built from the Page class name and the document id.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.IRender;
import com.nd.sdp.ele.android.reader.core.exception.RenderFoundException;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.reader.plugins.render.RenderPlugin;
import com.nd.sdp.ele.android.reader.utils.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class DocOpenPlugin extends ReaderPlugin {

    protected Document mDocument;
    private SharedPreferences mSharedPreferences;

    public DocOpenPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
        mSharedPreferences = getContext().getSharedPreferences(
                DocOpenPlugin.class.getSimpleName() + UCManagerUtil.getUserId(), Context.MODE_PRIVATE);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        mDocument = document;
        open();
    }

    @Override
    public void onAfterPageChanged(int pageIndex) {
        super.onAfterPageChanged(pageIndex);
        // record
        savePageNumber(pageIndex);
    }

    @Override
    public void onAfterDocOpen(Document document) {
        // goto recorded
        int pageNumber = recordPageNumber();
        // For example, a saved 12 in a document that now has 10 pages opens page 1 and stores 1; a
        // value below 1 also opens page 1 but is not saved.
        if (pageNumber < 1) {
            pageNumber = 1;
        } else if (pageNumber > getPageCount()) {
            pageNumber = 1;
            savePageNumber(pageNumber);
        }
        gotoPageNumber(pageNumber);
    }

    private void open() {
        if (mDocument == null) {
            return;
        }
        List<RenderPlugin> renderPlugins = get();
        // Plugins are tried in plugin manager order; each one that throws RenderFoundException is
        // hidden and made inactive, the first that opens becomes the player's render, and later
        // plugins are left untouched.
        for (RenderPlugin renderPlugin : renderPlugins) {
            try {
                IRender render = renderPlugin.open(mDocument);

                getReaderPlayer().setRender(render);

                renderPlugin.setIsActive(true);
                renderPlugin.show();

                return;
            } catch (RenderFoundException e) {
                renderPlugin.setIsActive(false);
                renderPlugin.hide();
            }
        }
    }

    private List<RenderPlugin> get() {
        List<RenderPlugin> plugins = new ArrayList<RenderPlugin>();
        List<Plugin> _plugins = getPluginContext().getPluginManager().getPluginList();
        for (Plugin plugin : _plugins) {
            if (plugin instanceof RenderPlugin) {
                plugins.add((RenderPlugin) plugin);
            }
        }
        return plugins;
    }

    private int recordPageNumber() {
        int pageNumber = 1;
        // A current page of 0 means none was given with the document, so the stored page is used,
        // defaulting to 1.
        if (mDocument.getCurPage() == 0) {
            pageNumber = mSharedPreferences.getInt(Page.class.getName() + getDocument().getId(), 1);
        } else {
            pageNumber = mDocument.getCurPage();
        }
        return pageNumber;
    }

    private void savePageNumber(int pageNumber) {
        // commit writes synchronously on the calling thread.
        mSharedPreferences.edit().putInt(Page.class.getName() + getDocument().getId(), pageNumber).commit();
    }

}
