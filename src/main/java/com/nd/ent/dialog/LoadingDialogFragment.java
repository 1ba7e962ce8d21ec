/*
 * A loading dialog that shows a spinning image and an optional message. Its cancelable flag and
 * message come from a LoadingDialogParam stored in the fragment arguments by newInstance.
 * onCreateDialog applies the cancelable flag, and onCreateView configures the dialog window and
 * inflates the content.
 */
package com.nd.ent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nd.ent.base.R;

public class LoadingDialogFragment extends DialogFragment {
    private static final String PARAM = "param";

    /**
     * The param must be Parcelable, because it is stored in the arguments bundle and read back in
     * both lifecycle methods.
     */
    public static LoadingDialogFragment newInstance(@NonNull LoadingDialogParam param) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM, param);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the arguments or the param are missing, the dialog cannot be cancelled.
        boolean cancelable = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            LoadingDialogParam param = bundle.getParcelable(PARAM);
            if (param != null) {
                cancelable = param.isCancelable();
            }
        }
        // Applied before the dialog is built, so back-press and outside-touch handling use this
        // flag.
        setCancelable(cancelable);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays empty when there is no param, which hides the message view below.
        String message = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            LoadingDialogParam param = bundle.getParcelable(PARAM);
            if (param != null) {
                message = param.getMessage();
            }
        }

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        View contentView = null;
        // When the dialog has no window, nothing is inflated and the method returns null.
        if (window != null) {
            // Window features must be requested before content is added, and the returned view is
            // not yet placed in the dialog at this point.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the screen behind the dialog to 30 percent.
            params.dimAmount = 0.3f;
            window.setAttributes(params);

            // The content frame is passed only so the layout parameters resolve; the view is not
            // attached here, so it is not added twice.
            contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.ent_dialog_loading_fragment,
                             (ViewGroup) window.findViewById(android.R.id.content),
                            false);

            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_fragent_loading);
            // Rotates a full turn around the image centre once per second, repeating forever at a
            // constant speed because of the linear interpolator.
            Animation animation = new RotateAnimation(0,
                                                      360, Animation.RELATIVE_TO_SELF, 0.5f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            imageView.setAnimation(animation);

            TextView textView = (TextView) contentView.findViewById(R.id.tv_fragent_loading_message);
            if (!TextUtils.isEmpty(message)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            } else {
                textView.setVisibility(View.GONE);
            }

            // A fully transparent background, so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The width wraps the content and the height is fixed at 101 dp, converted to pixels
            // for this screen.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, dip2px(getContext(), 101));
        }

        return contentView;
    }


    /**
     * Multiplies by the display density and truncates: 101 dp at density 2.75 is 277.75, which
     * becomes 277.
     */
    public static int dip2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
