/*
 * Opens a full-screen gallery when a picture in a NinePhotoLayout is tapped, animating from the
 * tapped thumbnail. Attachments become gallery entries in the same order, so index i selects both
 * the thumbnail and the starting page. The animation source is the first visible child, checked in
 * order: the RecyclerView grid, the multi-picture layout, then the single image.
 * getUriFromDrawableRes separately turns a resource id into a resource URI.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.micro.blog.pictures.MultiPictureLayoutForList;
import com.nd.micro.blog.pictures.NinePhotoLayout;
import com.nd.micro.blog.pictures.PhotoAdapter;
import com.nd.micro.blog.pictures.module.AttachInfo;
import com.nd.micro.blog.pictures.utils.CommonUtil;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

public class NinePhotoLayoutOnClickHelper {
    public static void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int i,
                                            List<AttachInfo> models) {
        if (ninePhotoLayout == null) {
            return;
        }


        // The gallery needs an Activity. If the view's context cannot be unwrapped to one, the
        // click is dropped without any message.
        Activity activity;
        try {
            activity = CommonUtil.contextWrapperToActivity(ninePhotoLayout.getContext());
        } catch (IllegalArgumentException e) {
            return;
        }
        if (activity != null) {
            List<GalleryData> list = toImageList(activity, models);

            // The entry list is built once and shared by whichever branch below starts the
            // gallery.
            Gallery gallery = Gallery.with(activity).data(list);
            final RecyclerView recyclerView;
            // Only a visible child is used as the source. If none of the three candidates is
            // visible, no gallery opens.
            if (ninePhotoLayout.getRecyclerView() != null && ninePhotoLayout.getRecyclerView().getVisibility() == View.VISIBLE) {
                recyclerView = ninePhotoLayout.getRecyclerView();


                SimpleTracker tracker = new SimpleTracker() {

                    @Override
                    public View getViewAt(int position) {

                        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);

                        // A holder is null when that position is not laid out, for example a row
                        // scrolled off screen. The tracker then has no view for that page.
                        if (holder == null) {
                            // Supporting only RecyclerView ViewHolders
                            return null;
                        }
                        // The cast relies on the grid's adapter producing PhotoAdapter holders.
                        PhotoAdapter.ViewHolder itemViewHolder = (PhotoAdapter.ViewHolder) holder;
                        return itemViewHolder.getImageView();
                    }
                };
                gallery.tracker(ninePhotoLayout.getRecyclerView(), tracker).position(i).start();
            } else if (ninePhotoLayout.getMultiPictureLayoutForList() != null && ninePhotoLayout.getMultiPictureLayoutForList().getVisibility() == View.VISIBLE) {

                final MultiPictureLayoutForList multiPictureLayoutForList = ninePhotoLayout.getMultiPictureLayoutForList();

                gallery.tracker(new TransitionCreator() {

                    @Override
                    public GestureTransitions<Integer> getTransitions(GalleryPager pager) {
                        return GestureTransitions.from(new ViewsTransitionAnimator.RequestListener<Integer>() {
                            @Override
                            public void onRequestView(Integer index) {
                                // Children are indexed like the attachments, so page n animates
                                // from child n.
                                getAnimator().setFromView(index, multiPictureLayoutForList.getChildAt(index));
                            }
                        });
                    }
                }).position(i).start();

            } else if (ninePhotoLayout.getOneImage() != null && ninePhotoLayout.getOneImage().getVisibility() == View.VISIBLE) {

                // The single image is the source view for every position.
                gallery.tracker(ninePhotoLayout.getOneImage()).position(i).start();

            }
        }

    }

    public static List<GalleryData> toImageList(Context context, List<AttachInfo> models) {
        List<GalleryData> list = new ArrayList<>();

        // An attachment with a null or empty URI becomes Uri.EMPTY. This still adds one entry per
        // attachment, so positions stay aligned with the thumbnails.
        for (AttachInfo model : models) {
            Uri uri = Uri.EMPTY;
            if (!TextUtils.isEmpty(model.getUri())) {
                uri = Uri.parse(model.getUri());
            }
            GalleryData test = GalleryImage.newImage(null, uri);
            list.add(test);
        }

        return list;
    }

    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        // Joins the android.resource scheme with package, type and entry name. For example, a
        // drawable "icon" in package "pkg" gives the path pkg/drawable/icon under that scheme.
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id)
                + '/' + resources.getResourceTypeName(id)
                + '/' + resources.getResourceEntryName(id);
        return Uri.parse(path);
    }

}
