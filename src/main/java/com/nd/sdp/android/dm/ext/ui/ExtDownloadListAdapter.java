package com.nd.sdp.android.dm.ext.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.sdp.android.dm.ext.ExtDownloadManager;
import com.nd.sdp.android.dm.ext.R;
import com.nd.sdp.android.dm.ext.dao.ExtBaseDownloadInfo;
import com.nd.sdp.android.dm.ext.utils.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Renders download entries as rows with file name, size, state and progress, and keeps them
 * current from download listener callbacks. setDatas copies the map into mDatas and its key order
 * into mPositions, so row i shows mDatas.get(mPositions.get(i)); every later change keeps the two
 * aligned. Callbacks look entries up by URL, so the map keys are expected to be URLs. Row taps and
 * the popup menu pause, resume, open or cancel through ExtDownloadManager. The listener is
 * registered only while there is data.
 */
public class ExtDownloadListAdapter extends RecyclerView.Adapter<ExtDownloadListAdapter.ListItemHolder> implements DownloadObserver.OnDownloadListenerEx {

    private static final String TAG = ExtDownloadListAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Keyed by URL. Callbacks change the state of these objects in place before asking for a
     * rebind.
     */
    private LinkedHashMap<String, IDownloadInfo> mDatas = new LinkedHashMap<>();
    /**
     * Keys in display order; a row's position equals its key's index here.
     */
    private LinkedList<String> mPositions = new LinkedList<>();
    private IViewDownloadManager mViewDownloadManager;

    public ExtDownloadListAdapter(IViewDownloadManager viewDownloadManager) {
        this.mContext = viewDownloadManager.getContext();
        this.mViewDownloadManager = viewDownloadManager;
    }

    public void setDatas(LinkedHashMap<String, IDownloadInfo> datas) {
        mDatas.clear();
        mDatas.putAll(datas);
        setPosition(datas);
        this.notifyDataSetChanged();
        // Registering only for non-empty data means an empty list gets no callbacks until setDatas
        // is called again with entries.
        if (datas == null || datas.isEmpty()) {
            ExtDownloadManager.instance().unregisterDownloadListener(this);
        } else {
            ExtDownloadManager.instance().registerDownloadListener(mContext, this);
        }
    }

    private void setPosition(LinkedHashMap<String, IDownloadInfo> datas) {
        mPositions.clear();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Iterator<String> iterator = datas.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            mPositions.add(key);
        }
    }

    class ListItemHolder extends RecyclerView.ViewHolder {
        private View downItem;
        private ImageView ivIcon;
        private ImageView ivMenu;
        private TextView tvTitle;
        private TextView tvState;
        private TextView tvSize;
        private ProgressBar pbDownload;

        public ListItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvState = itemView.findViewById(R.id.tv_state);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivMenu = itemView.findViewById(R.id.iv_menu);
            downItem = itemView.findViewById(R.id.down_item);
            pbDownload = itemView.findViewById(R.id.pb_download);
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemHolder(LayoutInflater.from(mContext).inflate(R.layout.ext_downloadmanager_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final ListItemHolder holder, int position) {
        // Every view field is reset below before the state switch, because holders are reused and
        // would otherwise keep another row's colour, text or progress.
        String key = mPositions.get(position);
        final IDownloadInfo info = mDatas.get(key);
        final File file = new File(info.getFilePath());
        String size = Formatter.formatFileSize(mContext, info.getTotalSize());
        // The title is the file path's last segment, and the icon is chosen from the same File.
        holder.tvTitle.setText(file.getName());
        holder.tvState.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        holder.tvState.setText(size);
        // Hidden by default; only ERROR, DOWNLOADING and PAUSING make tvState visible, so FINISHED
        // and other states show just the time-and-size line.
        holder.tvState.setVisibility(View.INVISIBLE);
        holder.ivIcon.setImageResource(Tools.getFileTypeIcon(mContext, file));
        holder.pbDownload.setVisibility(View.GONE);
        holder.tvSize.setText(getTimeAndSize(info, size));
        State state = info.getState();
        switch (state) {
            case ERROR:
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setTextColor(Color.RED);
                holder.tvState.setText(R.string.ext_downloadmanager_fail);
                break;
            case DOWNLOADING:
            case PAUSING:
                holder.tvState.setVisibility(View.VISIBLE);
                // For active and paused items the size line becomes current/total, replacing the
                // time prefix.
                String total = Formatter.formatFileSize(mContext, info.getCurrentSize());
                holder.tvSize.setText(total + "/" + size);
                holder.pbDownload.setVisibility(View.VISIBLE);
                holder.pbDownload.setProgress(0);
                try {
                    // Percent is current*100/total, keeping only the whole part. For example,
                    // 3,500,000 of 10,000,000 bytes gives 35. A zero total makes the division
                    // throw; the exception is logged and the bar stays at zero.
                    BigDecimal currentBig = BigDecimal.valueOf(info.getCurrentSize() * 100L);
                    BigDecimal totalBig = BigDecimal.valueOf(info.getTotalSize());
                    holder.pbDownload.setProgress(currentBig.divideToIntegralValue(totalBig).intValue());
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                // Speed is shown only for BaseDownloadInfo; otherwise tvState keeps the total size
                // set above. Paused items show the pausing text instead.
                if (state == State.DOWNLOADING) {
                    if (info instanceof BaseDownloadInfo) {
                        long speed = ((BaseDownloadInfo) info).speed;
                        holder.tvState.setText(Formatter.formatFileSize(mContext, speed));
                    }
                } else {
                    holder.tvState.setText(R.string.ext_downloadmanager_is_pausing);
                }
                break;
        }
        holder.downItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealItemClick(info, file);
            }
        });
       // Listeners are set on every bind so they capture this row's info and file.
       showMenu(holder, info, file);
    }

    /**
     * Gives "createTime size" for ExtBaseDownloadInfo with a non-empty creation time, and the size
     * alone otherwise.
     */
    private String getTimeAndSize(IDownloadInfo info, String size) {
        String createTime = null;
        if (info instanceof ExtBaseDownloadInfo) {
            createTime = ((ExtBaseDownloadInfo) info).getCreateTime();
        }
        if (TextUtils.isEmpty(createTime)) {
            return size;
        }
        return createTime + " " + size;
    }

    private void showMenu(final ListItemHolder holder, final IDownloadInfo info, final File file) {
        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mContext, holder.ivMenu);
                popupMenu.inflate(R.menu.ext_downloadmanager_item_menu);
                // Open, pause and resume start hidden, then one is shown per state: pause for
                // DOWNLOADING, resume for ERROR or PAUSING, open for FINISHED. Delete is left as
                // the menu resource defines it.
                popupMenu.getMenu().findItem(R.id.menu_open).setVisible(false);
                popupMenu.getMenu().findItem(R.id.menu_pause).setVisible(false);
                popupMenu.getMenu().findItem(R.id.menu_goon).setVisible(false);
                State state = info.getState();
                switch (state) {
                    case DOWNLOADING:
                        popupMenu.getMenu().findItem(R.id.menu_pause).setVisible(true);
                        break;
                    case ERROR:
                    case PAUSING:
                        popupMenu.getMenu().findItem(R.id.menu_goon).setVisible(true);
                        break;
                    case FINISHED:
                        popupMenu.getMenu().findItem(R.id.menu_open).setVisible(true);
                        break;
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.menu_del) {
                            // The row is not removed here; onCancel removes it when the cancel
                            // callback arrives.
                            ExtDownloadManager.instance().cancel(mContext, info.getUrl());
                        } else if (itemId == R.id.menu_goon) {
                            startDownload(info);
                        } else if (itemId == R.id.menu_open) {
                            Tools.openFile(mContext, file.getPath());
                        } else if (itemId == R.id.menu_pause) {
                            ExtDownloadManager.instance().pause(mContext, info.getUrl());
                        }
                        // Returns false for every item.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }


    /**
     * Resumes with the options stored on ExtBaseDownloadInfo, or with null options for other
     * types. When the options and their downloader extras both exist, _dm_task_is_show_ask_dialog
     * is set to "false" first.
     */
    private void startDownload(IDownloadInfo info) {
        DownloadOptions options = null;
        if (info instanceof ExtBaseDownloadInfo) {
            options = ((ExtBaseDownloadInfo)info).getDownloadOptions();
        }
        if (options != null) {
            HashMap<String, String> extra = options.getExtraForDownloader();
            if (extra != null) {
                extra.put("_dm_task_is_show_ask_dialog", "false");
            }
        }
        ExtDownloadManager.instance().start(mContext, info.getUrl(), options);
    }


    /**
     * A tap opens a finished file, resumes a paused one and pauses a running one. ERROR and other
     * states ignore taps, so failed items resume only from the menu.
     */
    private void dealItemClick(IDownloadInfo info, File file) {
        if (info.getState() == State.FINISHED) {
            Tools.openFile(mContext, file.getPath());
        } else if (info.getState() == State.PAUSING) {
            startDownload(info);
        } else if (info.getState() == State.DOWNLOADING) {
            ExtDownloadManager.instance().pause(mContext, info.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onPause(String url) {
        // Callbacks for URLs not in the list are ignored. State is set on the shared object and
        // only that row is rebound.
        if (mDatas.containsKey(url)) {
            mDatas.get(url).setState(State.PAUSING);
            notifyItemChanged(mPositions.indexOf(url));
        }
    }

    @Override
    public void onComplete(String url) {
        if (mDatas.containsKey(url)) {
            mDatas.get(url).setState(State.FINISHED);
            notifyItemChanged(mPositions.indexOf(url));
        }
    }

    @Override
    public void onProgress(String url, long currentSize, long totalSize) {
        if (mDatas.containsKey(url)) {
            IDownloadInfo info = mDatas.get(url);
            // totalSize is not stored, so the bar keeps using the total already on the info.
            info.setState(State.DOWNLOADING);
            info.setCurrentSize(currentSize);
            notifyItemChanged(mPositions.indexOf(url));
        }
    }

    @Override
    public void onProgressWithSpeed(String url, long currentSize, long totalSize, long speed) {
        if (mDatas.containsKey(url)) {
            IDownloadInfo info = mDatas.get(url);
            info.setState(State.DOWNLOADING);
            info.setCurrentSize(currentSize);
            // Speed is kept only on BaseDownloadInfo, matching where onBindViewHolder reads it.
            if (info instanceof BaseDownloadInfo) {
                ((BaseDownloadInfo)info).setSpeed(speed);
            }
            notifyItemChanged(mPositions.indexOf(url));
        }
    }

    @Override
    public void onCancel(String url) {
        if (mDatas.containsKey(url)) {
            IDownloadInfo info = mDatas.get(url);
            String filename = new File(info.getFilePath()).getName();
            Toast.makeText(mContext, String.format(mContext.getString(R.string.ext_downloadmanager_has_delete), filename), Toast.LENGTH_SHORT).show();
            // Removing from both mDatas and mPositions keeps them aligned. A full refresh follows
            // because every row after the removed one shifts position.
            mDatas.remove(url);
            mPositions.remove(url);
            // When the last entry goes, the view shows its empty state and the adapter stops
            // listening.
            if (mDatas.isEmpty()) {
                mViewDownloadManager.showEmpty(true);
                ExtDownloadManager.instance().unregisterDownloadListener(this);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String url, int errorCode) {
        if (mDatas.containsKey(url)) {
            IDownloadInfo info = mDatas.get(url);
            info.setState(State.ERROR);
            info.setErrorCode(errorCode);
            notifyItemChanged(mPositions.indexOf(url));
        }
    }
}
