package com.nd.android.sdp.photoviewpager.longclick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photoviewpager.callback.OnPictureLongClickListenerV2;
import com.nd.android.sdp.photoviewpager.longclick.pojo.ILongClickItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 长按大图时弹出的操作列表：只列出对这张图可用的操作项
 */
public class PluginPictureLongClickListener implements OnPictureLongClickListenerV2 {

    private final List<ILongClickItem> mItems;

    private PluginPictureLongClickListener(List<ILongClickItem> items) {
        mItems = items;
    }

    @Override
    public boolean onLongClick(final View view, final String url, final File file) {
        final Context context = view.getContext();
        final Bitmap bitmap = file != null && file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        Observable.from(mItems)
                .concatMap(new Func1<ILongClickItem, Observable<ILongClickItem>>() {
                    @Override
                    public Observable<ILongClickItem> call(final ILongClickItem item) {
                        return item.isAvailable(context, url, file, bitmap)
                                .take(1)
                                .onErrorReturn(new Func1<Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Throwable throwable) {
                                        return false;
                                    }
                                })
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean available) {
                                        return available;
                                    }
                                })
                                .map(new Func1<Boolean, ILongClickItem>() {
                                    @Override
                                    public ILongClickItem call(Boolean available) {
                                        return item;
                                    }
                                });
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ILongClickItem>>() {
                    @Override
                    public void call(final List<ILongClickItem> items) {
                        if (items.isEmpty()) {
                            return;
                        }
                        List<String> labels = new ArrayList<>();
                        for (ILongClickItem item : items) {
                            labels.add(item.getLable(context));
                        }
                        new MaterialDialog.Builder(context)
                                .items(labels)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        items.get(position).onClick(context, url, file, bitmap);
                                    }
                                })
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        return true;
    }

    public static class Builder {
        private final List<ILongClickItem> mItems = new ArrayList<>();

        public Builder addLongClickItem(ILongClickItem item) {
            if (item != null) {
                mItems.add(item);
            }
            return this;
        }

        public PluginPictureLongClickListener build() {
            return new PluginPictureLongClickListener(new ArrayList<>(mItems));
        }
    }
}
