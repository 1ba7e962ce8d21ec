/*
 * Lists organization ids and shows each row's node name in its place. bindData runs the lookup on
 * an IO thread and sets the text on the main thread. turnOrgIdToOrgName parses the id as a Long
 * and asks Org's manager for the node name. It falls back to the raw id both when OrgException or
 * DaoException is caught inside and, through the error handler, for any other failure. Each holder
 * keeps its own Subscription and cancels it on rebind, so a late answer for a previous id cannot
 * overwrite a recycled row.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WatchPermissionListAdapter extends RecyclerView.Adapter<WatchPermissionListAdapter.DataViewHolder> {

    /**
     * Each entry must parse as a Long for the name lookup to succeed.
     */
    private ArrayList<String> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public WatchPermissionListAdapter(Context context, ArrayList<String> _data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.data = _data;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_watch_permission_item, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        String orgId = data.get(position);
        holder.bindData(position, orgId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrgId;
        private Subscription mSubscription;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvOrgId = (TextView) itemView.findViewById(R.id.tv_orgId);
        }

        public void bindData(int position, final String orgId) {

            // Cancels the lookup for whatever id this holder showed before, since RecyclerView
            // reuses holders.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Runs on Schedulers.io() because of subscribeOn, so the possibly slow node
                    // query stays off the main thread.
                    subscriber.onNext(turnOrgIdToOrgName(orgId, true));
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    tvOrgId.setText(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // For example, an id such as "abc" throws NumberFormatException from
                    // Long.valueOf, and the row shows "abc".
                    tvOrgId.setText(orgId);
                }
            });


        }

        private String turnOrgIdToOrgName(String orgId, boolean isOrg) {
            // Starts from the id so that a caught OrgException or DaoException still returns
            // something displayable.
            String name = orgId;
            if (isOrg) {
                try {
                    name = Org.getIOrgManager().getNode(Long.valueOf(orgId)).getNodeName();
                } catch (OrgException e) {
                    e.printStackTrace();
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
            return name;
        }
    }

}
