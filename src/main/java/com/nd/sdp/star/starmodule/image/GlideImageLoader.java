/*
 * Wraps a Glide RequestManager in a fluent loader. A with() overload resolves a Context, and if
 * Glide.with throws, the loader keeps a null manager, so every later load call on that instance
 * returns without doing anything. A LoadListener set through listener() is wrapped in an
 * MRequestListener for each request built afterwards. The many overloads only fill in a width and
 * a density scale, then funnel into one full method per target kind. That method rewrites the URL
 * through ImagePreProcessUtils, caches on disk and hands the result to a SimpleTarget callback.
 */
package com.nd.sdp.star.starmodule.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.nd.sdp.star.starmodule.util.ImagePreProcessUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GlideImageLoader {
    /**
     * Display-scale factors of image assets. getDensityScaleIos picks XHIGH (2) or XXHIGH (3) from
     * the URL, and that value becomes the density-scale argument of the loads below.
     */
    public static final float DENSITY_SCALE_HIGH = 3f/2;
    public static final float DENSITY_SCALE_XHIGH = 2;
    public static final float DENSITY_SCALE_XXHIGH = 3;
    public static final float DENSITY_SCALE_XXXHIGH = 4f;

    private RequestManager manager;
    /**
     * Read when each request is built, so listener() must be called before the load it should
     * observe. It then stays set for every later load on this instance.
     */
    private LoadListener mListener;

    private GlideImageLoader(RequestManager rm){
        manager = rm;
    }

    /**
     * If Glide.with throws, the stack trace is printed and a loader with a null manager is
     * returned instead of the error propagating.
     */
    public static GlideImageLoader with(Context context){
        try{
            return new GlideImageLoader(Glide.with(context));
        }catch (Exception e){
            e.printStackTrace();
        }

        return new GlideImageLoader(null);
    }

    public static GlideImageLoader with(Activity activity){
        return with((Context) activity);
    }

    public static GlideImageLoader with(FragmentActivity fragmentActivity){
        return with((Context) fragmentActivity);
    }

    /**
     * Both fragment variants go through the host activity. A fragment whose getActivity() returns
     * null therefore reaches Glide.with with a null context and ends in the null-manager fallback.
     */
    public static GlideImageLoader with(Fragment f){
        return with(f.getActivity());
    }

    public static GlideImageLoader with(androidx.fragment.app.Fragment f){
        return with(f.getActivity());
    }

    /**
     * Returns this so it can be chained, e.g.
     * GlideImageLoader.with(ctx).listener(l).loadImage(url, view).
     */
    public GlideImageLoader listener(LoadListener listener){
        mListener=listener;
        return this;
    }

    /**
     * The width passed on is the view's current width, which is 0 for a null view or one not yet
     * laid out. The density scale comes from the URL.
     */
    public void loadImage(String url, ImageView imageView){
        loadImage(url, imageView !=null? imageView.getWidth():0, imageView, getDensityScaleIos(url));
    }
    public void loadImage(String url, ImageView imageView, boolean ossCutType){
        loadImage(url, imageView !=null? imageView.getWidth():0, imageView, getDensityScaleIos(url), ossCutType);
    }
    /**
     * Here the view width wins only when positive: a view not yet laid out (width 0) with
     * defaultWidth 200 sends 200 to URL preprocessing.
     */
    public void loadImage(String url, int defaultWidth, ImageView imageView){
        loadImage(url,imageView !=null&&imageView.getWidth()>0? imageView.getWidth():defaultWidth, imageView, getDensityScaleIos(url));
    }
    public void loadImage(String url, int defaultWidth,ImageView imageView, boolean ossCutType){
        loadImage(url,imageView !=null&&imageView.getWidth()>0? imageView.getWidth():defaultWidth, imageView, getDensityScaleIos(url), ossCutType);
    }
    
    public void loadImage(String url, ImageView imageView, float densityScale){
        loadImage(url, imageView !=null? imageView.getWidth():0, imageView, densityScale);
    }
    public void loadImage(String url, ImageView imageView, float densityScale, boolean ossCutType){
        loadImage(url, imageView !=null? imageView.getWidth():0, imageView, densityScale, ossCutType);
    }

    public void loadImage(String url, int defaultWidth, final ImageView imageView, float densityScale){
        loadImage(url, defaultWidth, imageView, densityScale, true);
    }
    /**
     * Width and ossCutType (true when an overload omits it) only shape the URL. The plain
     * SimpleTarget asks for the original size, so Glide does not resize to the view, and the
     * density scaling is the only transformation applied.
     */
    public void loadImage(String url, int defaultWidth, final ImageView imageView, float densityScale,boolean ossCutType){
        if(manager == null){
            return;
        }
        String _url = ImagePreProcessUtils.preProcessingImageUrl(url, defaultWidth, ossCutType);
        manager.load(_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(mListener==null?null:new MRequestListener<String, GlideDrawable>(mListener))
                .transform(DensityScaleTransformation.get(densityScale))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                        // Animated results such as GIFs only play once started; the check leaves
                        // an already running animation alone.
                        if(!resource.isRunning()){
                            resource.start();
                        }
                    }
                });
    }

    /**
     * Resource loads skip URL preprocessing and density scaling, and the result is set without
     * starting any animation.
     */
    public void loadImage(int resId, final ImageView imageView){
        if(manager == null){
            return;
        }
        manager.load(resId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(mListener==null?null:new MRequestListener<Integer, GlideDrawable>(mListener))
            .into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setImageDrawable(resource);
                }
            });
    }

    public void loadRoundImage(String originUrl, ImageView imageView, int cornerRadius) {
        loadRoundImage(originUrl, imageView != null ? imageView.getWidth() : 0, imageView, cornerRadius);
    }

    /**
     * This load goes straight into the view, so Glide sizes the request to the view, and
     * RoundTransformation rounds the corners by cornerRadius dp. No LoadListener is attached here,
     * and the view must be non-null because its context builds the transformation.
     */
    public void loadRoundImage(String defaultUrl, int defaultWidth, ImageView iv, int cornerRadius){
        if(manager == null){
            return;
        }
        String _url = ImagePreProcessUtils.preProcessingImageUrl(defaultUrl, defaultWidth);
        manager.load(_url).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new RoundTransformation(iv.getContext(), cornerRadius)).into(iv);
    }

    public void loadCircleImage(String url, ImageView imageView){
        loadCircleImage(url, imageView !=null? imageView.getWidth():0, imageView, getDensityScaleIos(url));
    }

    public void loadCircleImage(String defaultUrl, int defaultWidth, ImageView imageView){
        loadCircleImage(defaultUrl,imageView !=null&&imageView.getWidth()>0? imageView.getWidth():defaultWidth, imageView, getDensityScaleIos(defaultUrl));
    }
    
    public void loadCircleImage(String url, ImageView imageView, float densityScale){
        loadCircleImage(url, imageView !=null? imageView.getWidth():0, imageView, densityScale);
    }

    /**
     * Transformations are collected in order: first the density scaling, when
     * DensityScaleTransformation supplies a bitmap form, then SquareTransformation. They are
     * applied together only if the list is non-empty.
     */
    public void loadCircleImage(String defaultUrl, int defaultWidth, final ImageView imageView, float densityScale){
        if(manager == null){
            return;
        }

        String _url = ImagePreProcessUtils.preProcessingImageUrl(defaultUrl, defaultWidth);
        BitmapRequestBuilder<String, Bitmap> brb = manager.load(_url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(mListener==null?null:new MRequestListener<String, Bitmap>(mListener));
        List<Transformation<Bitmap>> ts = new ArrayList<>();
        DensityScaleTransformation dst = DensityScaleTransformation.get(densityScale);
        if(dst!=null){
            Transformation<Bitmap> t = dst.getBitmapTransformation();
            if(t!=null){
                ts.add(t);
            }
        }
        SquareTransformation st = SquareTransformation.get();
        if(st!=null){
            ts.add(st);
        }
        if(ts.size()>0){
            brb.transform(ts.toArray(new Transformation[ts.size()]));
        }
        brb.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is wrapped in a RoundedBitmapDrawable rather than set
                        // directly, so it is drawn clipped to a circle.
                        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        rbd.setCircular(true);
                        imageView.setImageDrawable(rbd);
                    }
                });
    }

    public void loadBackground(String url, View v){
        loadBackground(url, v !=null? v.getWidth():0, v, getDensityScaleIos(url));
    }

    public void loadBackground(String defaultUrl, int defaultWidth, View v){
        loadBackground(defaultUrl, v !=null&&v.getWidth()>0? v.getWidth():defaultWidth, v, getDensityScaleIos(defaultUrl));
    }
    
    public void loadBackground(String url, View v, float densityScale){
        loadBackground(url, v !=null? v.getWidth():0, v, densityScale);
    }

    /**
     * Same pipeline as the full loadImage, but the drawable becomes the view's background, so it
     * is drawn at the view's bounds.
     */
    public void loadBackground(String defaultUrl, int defaultWidth, final View v, float densityScale){
        if(manager == null){
            return;
        }
        String _url = ImagePreProcessUtils.preProcessingImageUrl(defaultUrl, defaultWidth);
        manager.load(_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(mListener==null?null:new MRequestListener<String, GlideDrawable>(mListener))
                .transform(DensityScaleTransformation.get(densityScale))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        v.setBackgroundDrawable(resource);
                        if(!resource.isRunning()){
                            resource.start();
                        }
                    }
                });
    }

    public void load9PatchBackground(String url, View v){
        load9PatchBackground(url, v, getDensityScaleIos(url));
    }

    /**
     * The URL is loaded unprocessed and untransformed, so the bitmap keeps the one-pixel guide
     * border that NinePatchBitmapFactory reads.
     */
    public void load9PatchBackground(String url, View v, float densityScale){
        if(manager == null){
            return;
        }
        manager.load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(mListener==null?null:new MRequestListener<String, Bitmap>(mListener))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Resources res = v.getResources();
                        // Converts from the asset's own scale to the screen's: an @3x asset on a
                        // density-2.0 screen gives 2.0/3 ≈ 0.67, so a 90-pixel stretch region
                        // becomes 60 pixels.
                        float scale = res.getDisplayMetrics().density/densityScale;
                        NinePatchDrawable drawable = NinePatchBitmapFactory.createNinePatchDrawable(res, resource, scale);
                        v.setBackgroundDrawable(drawable);
                    }
                });
    }

    private static float getDensityScaleIos(String url){
        return !(url==null||!(url.contains("@3x")||url.contains("@3X")))?DENSITY_SCALE_XXHIGH:DENSITY_SCALE_XHIGH;
    }

    /**
     * Adapts Glide's request callbacks to LoadListener. Both methods return false, so Glide still
     * delivers the result or error to the target as usual.
     */
    private static class MRequestListener<T,R> implements RequestListener<T ,R> {
        private LoadListener l;

        private MRequestListener(LoadListener l){
            this.l = l;
        }

        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            l.onFail(e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            l.onSuccess();
            return false;
        }
    };

    /**
     * Warms the disk cache only. SOURCE keeps the original downloaded data, LOW priority lets
     * other loads go first, and no view is involved. A null URL or null manager is ignored.
     */
    public void preloadFile(String url){
        if(manager!=null&&url!=null){
            manager.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).priority(Priority.LOW).preload();
        }
    }

    /**
     * Delivers the file of the downloaded source. A null listener is allowed, and the download
     * still runs.
     */
    public void loadFile(String url, final LoadFileListener loadListener){
        if(manager == null){
            return;
        }
        manager.load(url).downloadOnly(new SimpleTarget<File>(){

            @Override
            public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                if(loadListener!=null){
                    loadListener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if(loadListener!=null){
                    loadListener.onFail(e);
                }
            }
        });
    }

    /**
     * Static and independent of any manager: it uses the context from AppContextUtils and blocks
     * the calling thread until the original-size download ends. A failure surfaces as
     * ExecutionException.
     */
    public static File loadFileSync(String url) throws ExecutionException, InterruptedException {
        return Glide.with(AppContextUtils.getContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

    public interface LoadFileListener{
        void onSuccess(File file);
        void onFail(Exception e);
    }

    public interface LoadListener {

        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * Makes onFail a no-op, so callers only need to implement onSuccess.
     */
    public static abstract class SimpleLoadFileListener implements LoadFileListener{

        @Override
        public void onFail(Exception e) {

        }
    }
}
