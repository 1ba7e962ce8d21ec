/*
 * Feeds a RecyclerView of search history with three kinds of row: a heading, one row per saved key
 * and a clear-all row. Each HistoryData supplies its own row kind through getType, and
 * onCreateViewHolder inflates the matching layout. Only key rows receive data when bound; the
 * heading is made bold in its holder and the clear row carries no data. Taps pass a fast-click
 * guard and then go to the OnHistoryListener, if one is set, with the key text shown on the row.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.HistoryData;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;

import java.util.List;

public class HistoryAddapter  extends RecyclerView.Adapter{
    /**
     * These values must match what HistoryData.getType returns; any other value falls to the
     * default branch and is shown as a key row.
     */
    public static final int HEAD_TYPE=1;
    public static final int CONENT_TYPE=2;
    public static final int CLEAR_TYPE=3;
    Context mContext;
    OnHistoryListener mOnHistoryListener;
    List<HistoryData> mHistoryData;

    public void setOnHistoryListener(OnHistoryListener onHistoryListener) {
        mOnHistoryListener = onHistoryListener;
    }

    public  HistoryAddapter(Context  context){
        this.mContext=context;
    }

    /**
     * Only stores the list reference; the RecyclerView redraws only after the caller invokes one
     * of the adapter's notify methods.
     */
    public void setData(List<HistoryData> historyDatas) {
        this.mHistoryData=historyDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case HEAD_TYPE:
                View headView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ele_mystudy_history_head, parent, false);
                HistoryHeadViewHolder headViewHolder=new HistoryHeadViewHolder(headView);
                return headViewHolder;
            case CONENT_TYPE:
                View contView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ele_mystudy_history_conent, parent, false);
                HistoryConentViewHolder conentViewHolder=new HistoryConentViewHolder(contView);
                return conentViewHolder;
            case CLEAR_TYPE:
                View clearView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ele_mystudy_history_clear, parent, false);
                HistoryClearViewHolder clearViewHolder=new HistoryClearViewHolder(clearView);
                return clearViewHolder;
            // An unknown type still gets a key-row holder, so onBindViewHolder binds it like a key
            // row.
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ele_mystudy_history_conent, parent, false);
                HistoryConentViewHolder defaultViewHolder=new HistoryConentViewHolder(defaultView);
                return defaultViewHolder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Heading and clear holders get no binding for their position; the heading's bold style is
        // set once in its constructor.
        if(holder instanceof HistoryConentViewHolder){
            bindLiveData((HistoryConentViewHolder) holder,position);
        }

    }

    private void bindLiveData(HistoryHeadViewHolder headViewHolder, int position) {
                            headViewHolder.mTvRecent.getPaint().setFakeBoldText(true);
    }
    private void bindLiveData(HistoryConentViewHolder viewHolder, final int position) {
           // Guards against a missing list or a null entry; for a list of heading, "java" and
           // clear entries, position 1 shows "java", and a null entry leaves the row's text
           // untouched.
           if(null!=mHistoryData&&null!=mHistoryData.get(position)){
               String key = mHistoryData.get(position).getKey();
               viewHolder.mTvConnet.setText(key);
           }

    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here: RecyclerView asks for a type only when getItemCount is
        // above zero, which requires a non-null list.
        return mHistoryData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows before setData is called.
        return null==mHistoryData?0:mHistoryData.size();
    }

    public class HistoryHeadViewHolder  extends RecyclerView.ViewHolder {
        TextView mTvRecent;
        public HistoryHeadViewHolder(View itemView) {
            super(itemView);
            mTvRecent = (TextView) itemView.findViewById(R.id.tv_recent);
            // The bold flag is set on the TextView's paint, which draws a heavier stroke without
            // switching to a bold typeface.
            mTvRecent.getPaint().setFakeBoldText(true);
        }

    }
    public class HistoryConentViewHolder  extends RecyclerView.ViewHolder {
        TextView mTvConnet;
        RelativeLayout mLlConentRoot;
        LinearLayout  mLlCleadr;
        public HistoryConentViewHolder(View itemView) {
            super(itemView);
            mTvConnet = (TextView) itemView.findViewById(R.id.tv_connet);
            mLlConentRoot = (RelativeLayout) itemView.findViewById(R.id.ll_conent_root);
            mLlCleadr = (LinearLayout) itemView.findViewById(R.id.ll_cleadr);
            // The whole row reports its key, which is read from the displayed text at tap time, so
            // the key matches what the row currently shows after the holder is recycled.
            mLlConentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if(null!=mOnHistoryListener){
                        mOnHistoryListener.clickConentHistory(v,mTvConnet.getText().toString()) ;
                    }
                }
            });

            // The row's delete area reports the same displayed key, but to clickclearHistoryItem.
            mLlCleadr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if(null!=mOnHistoryListener){
                        mOnHistoryListener.clickclearHistoryItem(v,mTvConnet.getText().toString()) ;
                    }
                }
            });

        }

    }

    public class HistoryClearViewHolder  extends RecyclerView.ViewHolder {
        TextView mTvClear;
        LinearLayout mLlClearRoot;
        public HistoryClearViewHolder(View itemView) {
            super(itemView);
            mTvClear = (TextView) itemView.findViewById(R.id.tv_clear);
            mLlClearRoot = (LinearLayout) itemView.findViewById(R.id.ll_clear_root);
              // The clear row carries no key, so its tap reports only the view.
              mLlClearRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if(null!=mOnHistoryListener){
                        mOnHistoryListener.clickclearHistory(v) ;
                    }
                }
            });

           }

    }
    ////////////////////////////////////其他监听/////////////////////////////////////////

    public interface OnHistoryListener {
        /**
         * Callbacks are optional; each tap is dropped silently while no listener is set.
         */
        void clickConentHistory(View v, String key);
         void clickclearHistoryItem(View v, String key);
        void clickclearHistory(View v);
    }

}
