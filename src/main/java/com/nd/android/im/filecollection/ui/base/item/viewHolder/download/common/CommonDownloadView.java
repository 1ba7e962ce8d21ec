/*
 * Shared base for the common download row views: it holds the bound item and row widgets, fills
 * name, top tag, uploader and time from the entity, and leaves the icon to subclasses. init must
 * run before setData, because setData writes into the widgets that init finds in itemView.
 * Asynchronous work, here the uploader name lookup, is added to one CompositeSubscription that
 * recycled clears.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.ui.base.utils.CommonUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.TimeUiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 普通文件，显示局域，接管操作的类
 */
public abstract class CommonDownloadView implements ICommonDownloadView {

    protected ICSEntity mData;
    protected View itemView;

    protected ImageView mIvIcon;

    protected LinearLayout mLlDescription;
    protected LinearLayout mLlTitle;
    protected TextView mTvName;
    protected TextView mTvTag;

    protected TextView mTvUploader;
    protected TextView mTvTime;

    /**
     * Created once per view and never replaced, so every subscription made while bound ends up in
     * this one container.
     */
    protected CompositeSubscription mCompositeSubscription;

    public CommonDownloadView(View itemView) {
        mCompositeSubscription = new CompositeSubscription();
        this.itemView = itemView;
    }

    @Override
    public void init() {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

        mLlDescription = (LinearLayout) itemView.findViewById(R.id.ll_description);
        mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        mTvUploader = (TextView) itemView.findViewById(R.id.tv_uploader);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void setData(ICSEntity data) {
        // mData is assigned before the setup calls because each of them reads it.
        mData = data;

        setupIcon();
        setupName();
        setupTag();
        setupUploader();
        setupTime();
    }

    @Override
    public void recycled() {
        // clear unsubscribes everything but leaves the composite usable, so subscriptions added
        // after the row is rebound still work.
        mCompositeSubscription.clear();
    }

    protected void setupName() {
        mTvName.setText(mData.getName());
    }

    protected abstract void setupIcon();

    protected void setupTag() {
        // 置顶时显示置顶标签
        if (mData.isTop()) {
            mTvTag.setText(CommonUiUtils.generateTopTag(itemView.getContext()));
            mTvTag.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text and hiding the tag keeps a recycled row from showing the tag of a
            // previous top item.
            mTvTag.setText("");
            mTvTag.setVisibility(View.GONE);
        }
    }

    protected void setupUploader() {
        // Only ICommonEntity items get an uploader; for other items the uploader text keeps
        // whatever it held before.
        if (mData instanceof ICommonEntity) {

            mCompositeSubscription.add(mData.getOwnerNameObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the name lookup fails, the same label is filled with the numeric
                            // owner ID instead, so owner 12345 is shown as the uploader "12345".
                            long ownerId = ((ICommonEntity) mData).getBean().getOwnerID();
                            mTvUploader.setText(
                                    itemView.getContext().getString(
                                            R.string.cscollection_label_uploader,
                                            String.valueOf(ownerId)));
                        }

                        @Override
                        public void onNext(String s) {
                            mTvUploader.setText(
                                    itemView.getContext().getString(
                                            R.string.cscollection_label_uploader,
                                            s));
                        }
                    }));
        }
    }

    protected void setupTime() {
        // The update time goes through TimeUiUtils, so its display format is decided there.
        mTvTime.setText(TimeUiUtils.getFormatString(mData.getUpdateTime()));
    }


}
