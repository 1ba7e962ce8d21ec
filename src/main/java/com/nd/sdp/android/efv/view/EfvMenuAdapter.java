/*
 * Binds menu items to rows that show an icon loaded from a URL and a name, and reports row taps
 * through an optional listener. The list starts empty and can be swapped with setDatas; the
 * ViewHolder does all binding in populate, called once for each bind.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.EfvMenuItem;

import java.util.ArrayList;
import java.util.List;

public class EfvMenuAdapter extends RecyclerView.Adapter<EfvMenuAdapter.ViewHolder> {

    /**
     * Never null after construction, so getItemCount returns 0 until data is set.
     */
    private List<EfvMenuItem> datas;
    private Context mContext;
    private OnMenuItemClick mOnMenuItemClick;
    private LayoutInflater layoutInflater;

    public EfvMenuAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    @Override
    public EfvMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.efv_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EfvMenuAdapter.ViewHolder holder, int position) {
        EfvMenuItem item = datas.get(position);
        holder.populate(item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        mOnMenuItemClick = onMenuItemClick;
    }

    public List<EfvMenuItem> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference; rows already on screen refresh only after a RecyclerView notify
     * call.
     */
    public void setDatas(List<EfvMenuItem> datas) {
        this.datas = datas;
    }

    public interface OnMenuItemClick {

        void OnMenuItemClick(EfvMenuItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuIcon;
        private TextView menuText;

        public ViewHolder(View itemView) {
            super(itemView);

            menuIcon = (ImageView) itemView.findViewById(R.id.efv_menu_icon);

            menuText = (TextView) itemView.findViewById(R.id.efv_menu_text);
        }

        /**
         * The click handler is set again on every bind, so a recycled row always reports the item
         * it now shows.
         */
        public void populate(final EfvMenuItem eLessonMenuItem) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still applies,
                    // and with none set a tap does nothing.
                    if (mOnMenuItemClick != null) {
                        mOnMenuItemClick.OnMenuItemClick(eLessonMenuItem);
                    }
                }
            });

            // The placeholder shows while the image loads; centerCrop fills the icon view, and
            // crossFade fades in the loaded image.
            Glide.with(mContext)
                    .load(eLessonMenuItem.getIconUrl())
                    .centerCrop()
                    .placeholder(R.drawable.efv_plug_menu_default)
                    .crossFade()
                    .into(menuIcon);

            menuText.setText(eLessonMenuItem.getName());
        }
    }
}
