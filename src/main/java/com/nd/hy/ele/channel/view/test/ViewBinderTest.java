/*
 * Displays a title row whose text is the binder's datazz string. Every holder created by one
 * binder shows the same text, read when it binds, and the position and data arguments aren't used.
 */
package com.nd.hy.ele.channel.view.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

public class ViewBinderTest implements ChannelViewBinder {

    public String getDatazz() {
        return datazz;
    }

    public void setDatazz(String datazz) {
        this.datazz = datazz;
    }

    public String datazz;

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView attaches the row; parent is passed only
        // so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_class_test, parent, false);
        return new ViewBinderTestViewHolder(view);
    }


    public class ViewBinderTestViewHolder<DataSessionBase> extends ChannelViewHolder<DataSessionBase> {
        TextView mTvTitle;
        LinearLayout mLlTitle;

        public ViewBinderTestViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        }

        @Override
        public void bindViewHolder(int position, DataSessionBase data) {
            // datazz is read at bind time, so setDatazz affects only rows bound afterwards. A null
            // value shows as empty text.
            mTvTitle.setText(datazz);
        }
    }

}
