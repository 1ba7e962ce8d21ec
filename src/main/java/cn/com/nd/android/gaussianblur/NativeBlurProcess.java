package cn.com.nd.android.gaussianblur;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.functions.Func1;

class NativeBlurProcess{

    /**
     * One slice per available processor; the same count is passed to the native code as
     * threadCount.
     */
    final static int    EXECUTOR_THREADS = Runtime.getRuntime().availableProcessors();
    final static ExecutorService    EXECUTOR = Executors.newFixedThreadPool(EXECUTOR_THREADS);

    // Blurs the slice of the bitmap assigned to threadIndex; round 1 and 2 are the two blur passes
    private static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount, int threadIndex, int round);
    static {
        // The field is declared below without an initializer, so this value stands unless loading
        // the "blur" library throws.
        IsSuccess = true;
        try
        {
            System.loadLibrary( "blur" );
        } catch (UnsatisfiedLinkError e)
        {
            IsSuccess = false;
            e.printStackTrace();
        }
    }

    private static boolean IsSuccess;

    /**
     * Returns null rather than an Observable when the native library failed to load, so callers
     * must check before subscribing.
     */
    public Observable<Bitmap> blur( Bitmap bitmap, final float radius )
    {
        if ( !IsSuccess )
        {
            return null;
        }

        return Observable
                .just( bitmap )
                .map( new Func1<Bitmap, Bitmap>()
                {
                    @Override
                    public Bitmap call( Bitmap bitmap )
                    {
                        // The blur runs on a mutable ARGB_8888 copy, which leaves the source
                        // bitmap unchanged.
                        return bitmap.copy( Bitmap.Config.ARGB_8888, true );
                    }
                } )
                .map( new Func1<Bitmap, Bitmap>()
                {
                    @Override
                    public Bitmap call( Bitmap bitmap )
                    {
                        // Slices run one after another on the subscribing thread. Pass 1 runs on
                        // every slice before pass 2 starts on any slice. The cast drops the
                        // fraction of the radius, so 4.9 becomes 4.
                        for (int i = 0; i < EXECUTOR_THREADS; i++)
                        {
                            functionToBlur(bitmap, (int) radius, EXECUTOR_THREADS, i, 1);
                        }
                        for (int i = 0; i < EXECUTOR_THREADS; i++)
                        {
                            functionToBlur( bitmap, ( int ) radius, EXECUTOR_THREADS, i, 2);
                        }
                        return bitmap;
                    }
                } );
    }
}
