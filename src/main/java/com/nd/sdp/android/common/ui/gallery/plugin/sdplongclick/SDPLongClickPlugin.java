/*
 * Adds a long-press menu to gallery pages. A long press picks which image URI to use: for an
 * OriginalImage, the original is used only if it is cached and its header decodes. The plugin then
 * takes a snapshot of the shown drawable and finds a cache file for that URI. Next it checks each
 * configured item's availability in the background. The first available item opens a dialog that
 * lists the items as they arrive. Picking an entry runs that item with the URI, file, bitmap and
 * image, then dismisses the dialog. Dismissing recycles the snapshot and cancels the pending
 * checks.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnLongPressedListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.plugin.LoaderPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.IExLongClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ILongClickItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 长按操作
 */
public class SDPLongClickPlugin implements LoaderPlugin {
    /**
     * Every configured item, in Builder order. Each long press checks them all again.
     */
    private final ArrayList<ILongClickItem> mLongClickItems;
    /**
     * Wait for the first available item in the most recent long press. It is replaced on each new
     * press and cancelled when the page view detaches.
     */
    private Subscription mSubscription;

    /**
     * Keeps the Builder's own list rather than a copy.
     */
    private SDPLongClickPlugin(final ArrayList<ILongClickItem> longClickItems) {
        mLongClickItems = longClickItems;
    }

    @Override
    public Loader apply(Loader loader) {
        // Only long presses on GalleryImage pages are handled.
        loader.gesture(GestureListenerOptions.longPress(
                GalleryImage.class, new OnLongPressedListener<GalleryImage>() {
                    @Override
                    public void onLongPress(final View view, final GalleryImage galleryImage, final int pagePosition) {
                        if (galleryImage instanceof OriginalImage) {
                            final OriginalImage originalImage = (OriginalImage) galleryImage;

                            Context context = view.getContext();
                            GalleryImageLoaderManager manager = GalleryImageLoaderManager.getInstance(context);
                            if (manager == null) {
                                return;
                            }
                            GalleryImageLoader galleryImageLoader = manager.getGalleryImageLoader();
                            if (galleryImageLoader == null) {
                                return;
                            }

                            // onChecked(false) means the original is not cached, so the menu falls
                            // back to the display uri. A cached original is handled in onCacheHit.
                            galleryImageLoader.checkCache(context, originalImage.originalUri, new GalleryImageLoader.CheckCallback() {

                                @Override
                                public void onChecked(boolean hasFile) {
                                    if (!hasFile) {
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.uri, galleryImage);
                                    }
                                }

                                @Override
                                public void onCacheHit(File file) {
                                    try {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // Bounds-only decoding reads just the header without
                                        // allocating pixels. A truncated or undecodable file
                                        // leaves outWidth/outHeight at -1, so the throw routes it
                                        // to the catch and falls back to the display uri.
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                        if (options.outWidth <= 0 || options.outHeight <= 0) {
                                            throw new IllegalArgumentException("图片不完整");
                                        }
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.originalUri, galleryImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.uri, galleryImage);
                                    }
                                }
                            });
                            // Stops the OriginalImage case from also running the plain-uri call
                            // below.
                            return;
                        }

                        SDPLongClickPlugin.this.onLongPress(view, galleryImage.uri, galleryImage);
                    }
                }));
        return loader;
    }

    private void onLongPress(final View view, final Uri imageUri, final GalleryImage galleryImage) {

        Bitmap finalBitmap = null;
        // The view must implement ViewAdapter, otherwise this cast throws.
        Drawable drawable = ((ViewAdapter) view).getCurrentDrawable();
        if (drawable != null) {
            finalBitmap = drawableToBitmap(drawable);
            // When drawableToBitmap returns the drawable's own bitmap, it is copied. The dismiss
            // listener recycles the bitmap it is given, and recycling the shared one would break
            // the image still shown on the page. A null config falls back to ARGB_8888.
            if (finalBitmap != null && drawable instanceof BitmapDrawable
                    && finalBitmap == ((BitmapDrawable) drawable).getBitmap()) {
                Bitmap.Config config = finalBitmap.getConfig();
                finalBitmap = finalBitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
            }
        }
        // A missing snapshot is only logged. The flow continues and the items receive a null
        // bitmap.
        if (finalBitmap == null) {
            Logger.w("SDPLongClickPlugin", "onLongPress bitmap is null " + imageUri.toString());
        }
        final Bitmap finalBitmap1 = finalBitmap;
        GalleryImageLoaderManager.getInstance(view.getContext()).getGalleryImageLoader()
                .checkCache(view.getContext(), imageUri, new GalleryImageLoader.CheckCallback() {

                    @Override
                    public void onChecked(boolean hasFile) {
                        if (!hasFile) {
                            // For an uncached URI the items get a fresh path in the cache dir.
                            // Nothing here creates that file.
                            File dummyFile = getDummyFile(view);
                            afterGetFile(dummyFile, view, finalBitmap1, imageUri, galleryImage);
                        }
                    }

                    @Override
                    public void onCacheHit(File file) {
                        afterGetFile(file, view, finalBitmap1, imageUri, galleryImage);
                    }
                });
    }

    private File getDummyFile(final View view) {
        // The random UUID name gives each call a distinct path.
        return new File(view.getContext().getCacheDir(), UUID.randomUUID().toString());
    }

    /**
     * Builds an empty adapter and starts every item's availability check. The dialog opens only
     * when the first available item is inserted, so nothing is shown if no item is available.
     */
    private void afterGetFile(final File file, final View view, final Bitmap bitmap, final Uri imageUri, final GalleryImage galleryImage) {
        final ILongClickItemArrayAdapter itemsAdapter = new ILongClickItemArrayAdapter();
        final CompositeSubscription compositeSubscription = new CompositeSubscription();
        final Bitmap finalBitmap = bitmap;
        // Cancels an earlier long press's wait, so that press cannot still open its own dialog.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Subscribed before the availability checks start, so the adapter observer is registered
        // before any insert can happen.
        mSubscription = AdapterObservable.onceHasData(itemsAdapter)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean aBoolean) {

                        // The dialog opens holding the first available item. Later items show up
                        // in the list as they are inserted.
                        final MaterialDialog materialDialog = showDialog(view, bitmap, compositeSubscription, itemsAdapter);
                        itemsAdapter.setListCallback(new ListCallback() {
                            @Override
                            public void onSelection(View v, int position) {
                                // The position indexes the adapter's list of available items, not
                                // the plugin's full list. IExLongClickItem items also receive the
                                // GalleryImage.
                                ILongClickItem item = itemsAdapter.mLongClickItems.get(position);
                                if (item instanceof IExLongClickItem) {
                                    ((IExLongClickItem) item).onClick(v.getContext(),
                                            imageUri.toString(),
                                            file,
                                            finalBitmap,
                                            galleryImage);
                                } else {
                                    item.onClick(v.getContext(),
                                            imageUri.toString(),
                                            file,
                                            finalBitmap);
                                }
                                // Dismissing runs the dismiss listener, which recycles the bitmap.
                                // An item that keeps the bitmap past onClick will find it
                                // recycled.
                                materialDialog.dismiss();
                            }
                        });

                        // If the page view leaves the window, the pending wait is cancelled and an
                        // open dialog is closed.
                        final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
                            @Override public void onViewAttachedToWindow(View v) {
                            }

                            @Override public void onViewDetachedFromWindow(View v) {
                                if (mSubscription != null) {
                                    mSubscription.unsubscribe();
                                }
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        };
                        view.addOnAttachStateChangeListener(attachListener);
                        // The listener's removal is tied to the composite, so dismissing the
                        // dialog also unregisters it from the page view.
                        compositeSubscription.add(Subscriptions.create(new Action0() {
                            @Override public void call() {
                                view.removeOnAttachStateChangeListener(attachListener);
                            }
                        }));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        for (final ILongClickItem longClickItem : mLongClickItems) {
            // Each check runs on the io scheduler and delivers on the main thread. The list order
            // follows the order in which true results arrive. Errors are printed and that item is
            // left out.
            compositeSubscription.add(longClickItem.isAvailable(view.getContext(), imageUri.toString(), file, bitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                itemsAdapter.addItem(longClickItem);
                                // Appends at the last index. For example, two available items are
                                // inserted at 0 and then 1. The first insert fires onceHasData.
                                itemsAdapter.notifyItemInserted(itemsAdapter.getItemCount() - 1);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    private MaterialDialog showDialog(final View view, final Bitmap bitmap, final CompositeSubscription compositeSubscription,
                                      ILongClickItemArrayAdapter itemsAdapter) {
        return new MaterialDialog.Builder(view.getContext())
                .negativeText(android.R.string.cancel)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        if (bitmap != null) {
                            // Only the bitmap passed in is recycled, which is the copy or a
                            // freshly drawn bitmap made in onLongPress.
                            bitmap.recycle();
                        }
                        // Cancels availability checks that are still running and removes the
                        // attach listener added when the dialog opened.
                        compositeSubscription.unsubscribe();
                    }
                })
                // material-dialogs 0.9.6.0 on Maven Central takes the support library's RecyclerView
                // adapter, so the androidx list goes in as the dialog's custom view.
                .customView(itemsList(view.getContext(), itemsAdapter), false)
                .show();
    }

    /**
     * A vertical list of the available items.
     */
    private static RecyclerView itemsList(Context context, ILongClickItemArrayAdapter itemsAdapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(itemsAdapter);
        return list;
    }

    /**
     * A BitmapDrawable with a bitmap returns that same bitmap, and the caller decides whether to
     * copy it. Any other drawable is drawn into an RGB_565 bitmap, which has no alpha. Its size is
     * the intrinsic size, or 1x1 when either dimension is not positive. If drawing throws, the
     * result is the undrawn bitmap; if creating the bitmap throws, the result is null.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        try {
            int bitmapWidth = drawable.getIntrinsicWidth();
            int bitmapHeight = drawable.getIntrinsicHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.RGB_565);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Throwable e) {
            Logger.w("SDPLongClickPlugin", "drawableToBitmap fail exp=" + e.getClass().getSimpleName()
                    + ",msg=" + e.getMessage() + ",cause=" + e.getCause());
        }
        return bitmap;
    }

    /**
     * Collects items in call order for a new plugin. Duplicates are kept.
     */
    public final static class Builder {

        private final ArrayList<ILongClickItem> mLongClickItems = new ArrayList<>();

        public Builder() {
        }

        public Builder item(final ILongClickItem longClickItem) {
            mLongClickItems.add(longClickItem);
            return this;
        }

        public SDPLongClickPlugin build() {
            return new SDPLongClickPlugin(mLongClickItems);
        }
    }

    private class DialogItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;

        DialogItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds only the items whose availability check returned true, appended in arrival order.
     */
    private class ILongClickItemArrayAdapter extends RecyclerView.Adapter<DialogItemViewHolder> {
        private ListCallback mListCallback;
        private final List<ILongClickItem> mLongClickItems = new ArrayList<>();

        ILongClickItemArrayAdapter() {
        }

        void setListCallback(final ListCallback listCallback) {
            mListCallback = listCallback;
        }

        @Override public DialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_ui_gallery_plugin_dlg_item_long_click, parent, false);
            return new DialogItemViewHolder(view);
        }

        @Override public void onBindViewHolder(final DialogItemViewHolder holder, int position) {
            ILongClickItem item = mLongClickItems.get(position);
            holder.mTitle.setText(item.getLable(holder.itemView.getContext()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // getAdapterPosition gives the holder's current position rather than the
                    // position bound here.
                    mListCallback.onSelection(v, holder.getAdapterPosition());
                }
            });
        }

        @Override public int getItemCount() {
            return mLongClickItems.size();
        }

        void addItem(ILongClickItem item) {
            mLongClickItems.add(item);
        }
    }

    private interface ListCallback {
        void onSelection(View view, int position);
    }
}
