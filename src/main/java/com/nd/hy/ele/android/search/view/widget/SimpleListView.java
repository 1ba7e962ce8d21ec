package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class SimpleListView extends LinearLayout implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;


    public SimpleListView(Context context) {
        super(context);
    }

    public SimpleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * All item views are built at once, with no recycling. A failing item is logged and replaced
     * by an empty placeholder, so later items keep their index.
     */
    public void setAdapter(SimpleListViewAdapterFactory adapterFactory) {
        removeAllViews();
        for(int i=0;i<adapterFactory.getCount();i++) {
            try {
                View view = adapterFactory.getView(this,i);
                addView(view);
                view.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                if (getChildCount() <= i) {
                    addView(new View(getContext()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try{
            // The position is the child index. A failed item keeps its slot, so it matches the
            // adapter position.
            int pisition = indexOfChild(v);
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,pisition);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View view,int position);
    }
}
