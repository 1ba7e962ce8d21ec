/*
 * Shows a RecyclerView of menu entries, each an icon and a text taken from resource ids on the
 * item. Clicks go to one optional OnMenuItemClick listener, which receives the bound item. The
 * adapter starts with an empty list and exposes that live list through getDatas, so callers may
 * fill it in place or replace it with setDatas; neither path refreshes the view on its own.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.ELessonMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ELessonMenuAdapter extends RecyclerView.Adapter<ELessonMenuAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<ELessonMenuItem> datas;
    private Context mContext;
    private OnMenuItemClick mOnMenuItemClick;

    public ELessonMenuAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // Starts empty rather than null, so getItemCount and onBindViewHolder need no null check
        // until setDatas replaces the list.
        datas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.e_lesson_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populate(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnMenuItemClick(OnMenuItemClick mOnMenuItemClick) {
        this.mOnMenuItemClick = mOnMenuItemClick;
    }

    /**
     * Returns the adapter's own list, so edits to it change what is displayed once the view is
     * notified.
     */
    public List<ELessonMenuItem> getDatas() {
        return datas;
    }

    /**
     * A null argument would make getItemCount throw, since that method no longer guards against
     * null.
     */
    public void setDatas(List<ELessonMenuItem> datas) {
        this.datas = datas;
    }

    public interface OnMenuItemClick {
        void OnMenuItemClick(ELessonMenuItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView menuIcon;
        private TextView menuText;

        public ViewHolder(View itemView) {
            super(itemView);
            menuIcon = (ImageView) itemView.findViewById(R.id.e_lesson_menu_icon);
            menuText = (TextView) itemView.findViewById(R.id.e_lesson_menu_text);
        }

        public void populate(final ELessonMenuItem eLessonMenuItem) {
            // The listener is replaced on each bind so that a recycled row reports the item it now
            // shows. The field is read at click time, so a listener set later still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClick != null) {
                        mOnMenuItemClick.OnMenuItemClick(eLessonMenuItem);
                    }
                }
            });

            menuIcon.setImageResource(eLessonMenuItem.getIconResId());
            // getTextResId is passed to the resource-id overload of setText, so the item must hold
            // a string resource id, not a literal.
            menuText.setText(eLessonMenuItem.getTextResId());
        }
    }
}
