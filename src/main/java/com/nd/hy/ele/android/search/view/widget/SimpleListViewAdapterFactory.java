/*
 * Puts either an AbsBaseAdapter or a RecyclerView.Adapter behind one count-and-view interface,
 * which SimpleListView uses to build every row at once. The constructor used sets type, and type
 * decides which adapter each call goes to.
 */
package com.nd.hy.ele.android.search.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;

/**
 * <pre>
 * Class Describe : 包装SimpleListViewAdapter。支持RecycleAdapter和BaseAdapter
 * </pre>
 */
public class SimpleListViewAdapterFactory implements View.OnClickListener{

    private AbsBaseAdapter mBaseAdapter;
    private RecyclerView.Adapter mRecycleAdapter;
    private int type;

    private static final int BASE_ADAPTER_TYPE = 0;
    private static final int RECYCLE_VIEW_TYPE = 1;


    public SimpleListViewAdapterFactory (AbsBaseAdapter baseAdapter){
        this.mBaseAdapter = baseAdapter;
        this.type = BASE_ADAPTER_TYPE;
    }

    public SimpleListViewAdapterFactory (RecyclerView.Adapter recycleAdapter){
        this.mRecycleAdapter = recycleAdapter;
        this.type = RECYCLE_VIEW_TYPE;
    }

    /**
     * The base adapter gets a null convertView, so it builds a fresh view. The recycler adapter
     * creates a holder with view type 0 for every position and binds it. Any failure is rethrown
     * as a plain Exception without the cause, and SimpleListView then adds a placeholder.
     */
    public View getView(ViewGroup parent,int position) throws Exception {
        try{
            if(type == BASE_ADAPTER_TYPE){
                return mBaseAdapter.getView(position,null,parent);
            }else{
                RecyclerView.ViewHolder holder = mRecycleAdapter.createViewHolder(parent,0);
                mRecycleAdapter.onBindViewHolder(holder,position);
                return holder.itemView;
            }
        }catch (Exception e){
            throw new Exception();
        }
    }

    /**
     * A failing adapter counts as 0 items, so no rows are built.
     */
    public int getCount(){
        try{
            if(type == BASE_ADAPTER_TYPE){
                return mBaseAdapter.getCount();
            }else{
                return mRecycleAdapter.getItemCount();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }
    @Override
    public void onClick(View v) {

    }
}
