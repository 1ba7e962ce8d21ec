/*
 * Page picker listing every page of the current document, one row per page labelled with its
 * 1-based position. The row count comes from the document player's page count, while row data
 * comes from the document fetched in onCreated. Resuming scrolls the list to the current page.
 * Picking a row moves the document player to that page and closes the list, and any plugin mode
 * change also closes it.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;

public class VideoDocPageListPlugin extends VideoPlugin implements AdapterView.OnItemClickListener {

    private LayoutInflater mLayoutInflater;

    private Document mDocument;
    private ListView mLvPage;
    private PageAdapter mAdapter;

    public VideoDocPageListPlugin(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // The document is captured once here; rows read its page list by position.
        mDocument = VideoDocPlayer.get(getAppId()).getDocument();
        mLvPage = (ListView) getView().findViewById(R.id.lv_page);
        mAdapter = new PageAdapter();
        mLvPage.setAdapter(mAdapter);
        mLvPage.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        int number = VideoDocPlayer.get(getAppId()).getPageNumber();
        // Page numbers are 1-based and list positions are 0-based, so page 3 scrolls to row 2.
        mLvPage.setSelection(number - 1);
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }

    class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return VideoDocPlayer.get(getAppId()).getPageCount();
        }

        @Override
        public Object getItem(int i) {
            return mDocument.getPageList().get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the page's own number rather than its position.
            return mDocument.getPageList().get(i).getNumber();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;

            // A recycled row already carries its holder in its tag; a new holder inflates a fresh
            // row.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
            }

            // Tagging every time keeps the tag on the view that getView returns, so the next
            // recycle finds the holder.
            holder.getContentView().setTag(holder);

            return holder.populateView(mDocument.getPageList().get(i), i);
        }

        class ViewHolder {
            private View contentView;
            private TextView tvPage;

            public ViewHolder() {
                contentView = mLayoutInflater.inflate(R.layout.plt_vd_item_page, null);
                tvPage = (TextView) contentView.findViewById(R.id.tv_page);
            }

            public View getContentView() {
                return contentView;
            }

            public View populateView(Page page, int index) {
                String strFormat = getContext().getResources().getString(R.string.plt_vd_page_at);
                String strPageNumber = String.format(strFormat, index + 1);
                tvPage.setText(strPageNumber);

                // Highlights the row whose 1-based position equals the current page: with page 3
                // current only index 2 is selected, and rebinding a recycled row clears its old
                // highlight.
                if (VideoDocPlayer.get(getAppId()).getPageNumber() == index + 1) {
                    tvPage.setSelected(true);
                } else {
                    tvPage.setSelected(false);
                }

                return getContentView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i maps to page i + 1, matching the row label.
        VideoDocPlayer.get(getAppId()).gotoPageNumber(i + 1);
        hide();
    }
}
