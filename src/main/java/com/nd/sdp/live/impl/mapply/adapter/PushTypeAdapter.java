/*
 * Single-choice list of products for picking a push type. The constructor preselects the first
 * product whose pid equals the given pid, or sets no focus if none matches. Each row's radio icon
 * is pressed when its pid equals the focused product's pid. A tap makes that product the focus and
 * redraws every row, and getFocusItem hands the current choice back to the caller.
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
import com.nd.sdp.live.core.list.bean.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PushTypeAdapter extends RecyclerView.Adapter<PushTypeAdapter.DataViewHolder> {



    private List<Product> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private WeakReference<Context> wContext;

    private Product focusItem;

    private final long pid;

    public PushTypeAdapter(Context context,List<Product> items,long pid) {
        // Keeps the caller's list object itself, replacing the empty list from the field
        // initializer.
        data = items;
        this.pid = pid;
        wContext = new WeakReference<>(context);
        if(data.size() != 0) {
            for(Product product : data){
                if(product.pid == pid) {
                    focusItem = product;
                    break;
                }
            }
        }
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_push_type_sel, parent, false);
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

    public void setFocusItem(Product s) {
        focusItem = s;
        // Redraws all rows, because the previously selected row's icon must change too.
        notifyDataSetChanged();
    }

    public Product getFocusItem() {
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

        public void bindData(final Product product){
            StringBuffer tmp = new StringBuffer();
            // The title is the name followed by the size, so a product named HD at 1280 by 720
            // shows HD(1280*720).
            tmp.append(product.name)
                .append("(")
                .append(product.width)
                .append("*")
                .append(product.height)
                .append(")");
            tvTitle.setText(tmp.toString());
            // Selection is compared by pid, not object identity, so a product with an equal pid
            // from another list still shows as selected.
            rbStatus.setImageResource(focusItem != null && product.pid == focusItem.pid ? R.drawable.ndl_apply_radiobutton_icon_pressed :  R.drawable.ndl_apply_radiobutton_icon_normal);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFocusItem(product);
                }
            });
        }
    }
}
