/*
 * Builds loading, load-failure and empty state views from fixed layouts. The two loading builders
 * scale their placeholder image uniformly by screen width over a base width through an image
 * matrix. The ByType helpers return a view only for the type "xstudy" and null for anything else,
 * so callers must handle null. isNetWorkErr tells whether a failure was a network-kind Retrofit
 * error carried by a BizException.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.request.exception.BizException;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.LoadingView;

import retrofit.RetrofitError;

public class StateViewUtil {
    /**
     * 图片缩放所依据的基准宽度
     */
    public static final int IMAGE_WITH_ALL = 750;
    /**
     * Base width for getLoadingViewX, while getAllLoadingViewX scales against IMAGE_WITH_ALL.
     */
    public static final int IMAGE_WITH = 745;

    static public LoadingView getAllLoadingViewX(Context mContext) {
        LoadingView mLoadingView = new LoadingView(mContext, R.layout.el_channel_include_all_loading_general_view_x);

        ImageView image = (ImageView) mLoadingView.getView().findViewById(R.id.iv_all_loading_prepare);
        // setImageMatrix only takes effect with the MATRIX scale type.
        image.setScaleType(ImageView.ScaleType.MATRIX);   //required

        // One factor for both axes keeps the aspect ratio; if getWith returns 1080, the scale is
        // 1080 / 750 = 1.44.
        float width = DensityUtil.getWith(mContext) / (float) IMAGE_WITH_ALL;

        Matrix matrix = new Matrix();
        matrix.setScale(width, width);
        image.setImageMatrix(matrix);
        return mLoadingView;

    }


    public static LoadFailView getLoadFailViewX(Context mContext, final View.OnClickListener onClickListener) {
        LoadFailView mLoadFailView;
        mLoadFailView = new LoadFailView(mContext, R.layout.el_channel_include_fail_general_view_x);
        TextView viewById = (TextView) mLoadFailView.getView().findViewById(R.id.tv_refresh);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is tolerated, and the refresh text then does nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return mLoadFailView;
    }


    public static LoadingView getLoadingViewX(Context mContext) {
        LoadingView mLoadingView = new LoadingView(mContext, R.layout.el_channel_include_loading_general_view_x);

        ImageView image = (ImageView) mLoadingView.getView().findViewById(R.id.iv_loading_prepare);
        image.setScaleType(ImageView.ScaleType.MATRIX);   //required

        // Same scaling against 745, so a 1080 px width gives about 1.45.
        float width = DensityUtil.getWith(mContext) / (float) IMAGE_WITH;

        Matrix matrix = new Matrix();
        matrix.setScale(width, width);
        image.setImageMatrix(matrix);
        return mLoadingView;
    }

    public static LoadingView getLoadingViewByType(Context mContext, String type) {
        LoadingView mLoadingView = null;
        // Calling equals on the constant lets a null type fall through to null; the match is
        // case-sensitive, and this helper uses getLoadingViewX, not getAllLoadingViewX.
        if ("xstudy".equals(type)) {
            mLoadingView = getLoadingViewX(mContext);
        }
        return mLoadingView;
    }

    public static LoadFailView getLoadFailViewByType(Context mContext, String type, final View.OnClickListener onClickListener) {
        LoadFailView mLoadFailView = null;
        // Any type other than "xstudy" returns null without building a view or keeping the
        // listener.
        if ("xstudy".equals(type)) {
            mLoadFailView = getLoadFailViewX(mContext, onClickListener);
        }
        return mLoadFailView;
    }

    public static EmptyView getEmptyViewX(Context mContext) {
        return new EmptyView(mContext, R.layout.el_channel_include_empty_general_view_x);
    }

    public static EmptyView getEmptyViewByType(Context mContext, String type) {
        EmptyView mEmptyView = null;
        if ("xstudy".equals(type)) {
            mEmptyView = getEmptyViewX(mContext);
        }
        return mEmptyView;
    }

    public  static boolean isNetWorkErr(Throwable throwable){
         boolean isNetWork=false;
        // A null throwable or any other exception type gives false; only a BizException whose kind
        // is NETWORK gives true.
        if(throwable instanceof BizException) {
            BizException bizException = (BizException) throwable;
            RetrofitError.Kind errKind = bizException.getErrorKind();
            if (errKind == RetrofitError.Kind.NETWORK) {
                    isNetWork=true;
            }
        }
        return isNetWork;

    }
}
