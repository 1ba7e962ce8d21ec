/*
 * Single-choice list of regional scope options. The constructor preselects the first option whose
 * scope_type equals the given scope_type, or sets no focus if none matches. Each row shows the
 * option name and a radio icon that is pressed when its scope_type equals the focused option's. A
 * tap makes that option the focus and redraws every row, and getFocusItem returns the current
 * choice.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.RegionalOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RegionalOptionsAdapter extends RecyclerView.Adapter<RegionalOptionsAdapter.DataViewHolder> {



    private List<RegionalOptions> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private WeakReference<Context> wContext;

    private RegionalOptions focusItem;

    private final int scope_type;

    public RegionalOptionsAdapter(Context context,List<RegionalOptions> items,int scope_type) {
        // Keeps the caller's list object itself, replacing the empty list from the field
        // initializer.
        data = items;
        this.scope_type = scope_type;
        wContext = new WeakReference<>(context);
        if(data.size() != 0) {
            for(RegionalOptions regionalOptions : data){
                if(regionalOptions.scope_type == scope_type) {
                    focusItem = regionalOptions;
                    break;
                }
            }
        }
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_regional_options_sel, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setFocusItem(RegionalOptions s) {
        focusItem = s;
        // Redraws all rows, because the previously selected row's icon must change too.
        notifyDataSetChanged();
    }

    public RegionalOptions getFocusItem() {
        return focusItem;
    }


    protected class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView rbStatus;
        private View view;


        public DataViewHolder(View view) {
            super(view);
            this.view = view;
            tvTitle = (TextView)view.findViewById(R.id.tv_title);
            rbStatus = (ImageView)view.findViewById(R.id.rb_status);
        }

        public void bindData(final RegionalOptions option){
            StringBuffer tmp = new StringBuffer();
            tmp.append(option.name);
            tvTitle.setText(tmp.toString());
            // Selection is compared by scope_type, not object identity, so two options sharing a
            // scope_type both show as pressed.
            rbStatus.setImageResource(focusItem != null && option.scope_type == focusItem.scope_type ? R.drawable.ndl_apply_radiobutton_icon_pressed :  R.drawable.ndl_apply_radiobutton_icon_normal);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFocusItem(option);
                }
            });
        }
    }
}
