/*
 * Lists the people to be reminded, given as user id strings. Each row first shows the raw id and a
 * circular avatar loaded through the content service. It then subscribes to NameCache for the
 * display name, fetched on the io scheduler and delivered on the main thread. The holder keeps its
 * subscription so a rebind can cancel the lookup for the id it showed before.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.live.R;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RemindPersonListAdapter extends RecyclerView.Adapter<RemindPersonListAdapter.DataViewHolder> {



    private ArrayList<String> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public RemindPersonListAdapter(Context context,ArrayList<String> items) {
        mLayoutInflater = LayoutInflater.from(context);
        data = items;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_remind_person_item, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        holder.bindData(position,data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUser;
        private ImageView ivAvatar;
        private TextView tvUid;
        private Subscription mNameSub;

        public DataViewHolder(View view) {
            super(view);
            tvUser = (TextView)view.findViewById(R.id.tv_user);
            ivAvatar = (ImageView)view.findViewById(R.id.iv_avatar);
            tvUid = (TextView)view.findViewById(R.id.tv_uid);
        }

        public void bindData(int pos,final String uid) {
            // The id is parsed with Long.valueOf, so a non-numeric uid throws
            // NumberFormatException here.
            ContentServiceAvatarManager.displayAvatar(Long.valueOf(uid),ivAvatar,true,mCircleDisplayOptions, CsManager.CS_FILE_SIZE.SIZE_80);
            ivAvatar.setImageResource(R.drawable.contentservice_ic_circle_default);
            tvUser.setText(uid);
            // Cancels the previous lookup so a late result for an earlier id cannot overwrite this
            // recycled row.
            if (mNameSub != null) {
                mNameSub.unsubscribe();
            }
            mNameSub = NameCache.instance.getUserNameObservable(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        // On success the name replaces the id, and the id moves into the second
                        // view in brackets, for example (12345).
                        tvUser.setText(name);
                        tvUid.setText("("+uid+")");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the id stays as the user text and is also shown in brackets.
                        tvUid.setText("("+uid+")");
                    }
                });
        }
    }

    /**
     * The default circle image is used while loading, for an empty uri and on failure. Images are
     * cached in memory and on disk.
     */
    DisplayImageOptions mCircleDisplayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.contentservice_ic_circle_default)
        .showImageForEmptyUri(R.drawable.contentservice_ic_circle_default)
        .showImageOnFail(R.drawable.contentservice_ic_circle_default)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
}
