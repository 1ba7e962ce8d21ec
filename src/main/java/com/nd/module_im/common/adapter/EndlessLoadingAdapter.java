/*
 * Wraps another RecyclerView adapter and appends one footer holding a loading indicator, which
 * callers switch with showLoadingView and hideLoadingView. The footer's visibility goes through
 * setFooterViewState with the view id llPb at footer index 0; the footer starts hidden.
 */
package com.nd.module_im.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;

public class EndlessLoadingAdapter extends RecyclerViewAdapter {
    private static final int INDEX_LOADING = 0 ;
    public EndlessLoadingAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter, 0, 1);
        setFooterViewState(R.id.llPb , INDEX_LOADING , View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater from, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_loading_bottom, parent, false);
        // The footer root is always visible; its llPb child is what gets shown or hidden.
        view.setVisibility(View.VISIBLE);
        return new LoadingViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater from, ViewGroup parent, int viewType) {
        // No header holder is built.
        return null;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void showLoadingView(){
        // Shows the llPb indicator in footer index 0; hideLoadingView hides it again.
        setFooterViewState(R.id.llPb , INDEX_LOADING , View.VISIBLE);
    }
    public void hideLoadingView(){
        setFooterViewState(R.id.llPb , INDEX_LOADING , View.GONE);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder{
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
