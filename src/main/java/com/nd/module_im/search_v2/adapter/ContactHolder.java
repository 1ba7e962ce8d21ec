/*
 * One contact row showing an avatar and a title, with the subtitle always hidden. setData
 * subscribes to the contact's name observable and writes the result into the title, falling back
 * to the contact id on error. It also lets the contact load its avatar and sets a click listener
 * that hands the contact to the host activity if that activity implements IOnContactClick. The
 * adapter calls onDetach when the row leaves the window, and setData calls it before each bind, so
 * a name from an earlier contact can't overwrite a recycled row.
 */
package com.nd.module_im.search_v2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.action.IOnContactClick;
import com.nd.module_im.search_v2.pojo.IContact;
import com.nd.sdp.android.common.res.StyleUtils;

import rx.Subscriber;
import rx.Subscription;

/**
 * Contact View Holder
 *
 */
public class ContactHolder extends RecyclerView.ViewHolder {

    public ImageView ivAvatar;
    public TextView tvMainTitle;
    public TextView tvSubtitle;

    /**
     * Only the latest title subscription is kept; earlier ones are unsubscribed in onDetach.
     */
    private Subscription mMainTitleSub;

    /**
     * 构造器
     */
    public ContactHolder(View itemView) {
        super(itemView);
        ivAvatar = (ImageView) itemView.findViewById(R.id.ivImage);
        tvMainTitle = (TextView) itemView.findViewById(R.id.tvItemTitle);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tvItemSubTitle);

        tvSubtitle.setVisibility(View.GONE);
    }

    /**
     * 填充界面数据
     *
     * @param contact 联系人
     */
    public void setData(final IContact contact) {
        // When the view is recycled, a late name from the old contact would otherwise overwrite
        // the new contact's title.
        onDetach(); // 关闭之前的附加异步内容

        mMainTitleSub = contact.getNameObs()
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Titles are reset only by onNext or onError; if the observable completes
                        // without emitting, the recycled row keeps its previous text.
                        tvMainTitle.setText(contact.getId()); // 默认id显示
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        tvMainTitle.setText(name); // 异步获取名称
                    }
                });

        contact.setAvatar(ivAvatar); // 获取头像

        // Replaced on every bind so that the click uses the contact currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity parent = StyleUtils.contextWrapperToActivity(view.getContext());
                // The view's context may be a wrapper that doesn't resolve to an activity; such
                // clicks are ignored.
                if (parent == null) {
                    return;
                }

                // Hosts that don't implement IOnContactClick get no click handling.
                if (parent instanceof IOnContactClick) { // 点击Item事件
                    ((IOnContactClick) parent).onContactClick(parent, contact);
                }
            }
        });
    }

    /**
     * 需要手工调用解除Rx
     */
    public void onDetach() {
        if (mMainTitleSub != null) {
            mMainTitleSub.unsubscribe();
        }
    }


}
