/*
 * Runs background work while a modal progress dialog, or a caller-supplied show and dismiss
 * callback in its place, is on screen. The Integer result is then routed to success or failure
 * handling. onPreExecute shows the dialog; onPostExecute dismisses it and calls doSuccess for 0 or
 * doFail for any other value, but skips both once the task was cancelled. Subclasses can fill
 * mErrorMsg during the work to replace the default failure toast.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.Toast;

abstract class ProgressTask extends AsyncTask<Void, Integer, Integer> {
	
	
	public interface IProgressDialogIteration{
	  public void onShow();
      public void onDismiss();
    }

    
	/**
	 * When set, this replaces mPd entirely: onShow and onDismiss are called instead of showing or
	 * dismissing the dialog.
	 */
	protected IProgressDialogIteration progressDialogIteration;

    private boolean mIsCanCancel = true;
    protected Context mContext;
    protected ProgressDialog mPd;
    protected StringBuilder mErrorMsg;
    public void setIsCanCancel(boolean isCanCancel) {
        mIsCanCancel = isCanCancel;
    }
	public ProgressTask(final Context context, int resourceId) {
		mContext = context;
        Resources res = mContext.getResources();
        mPd = new ProgressDialog(mContext);
        // The dialog cannot cancel itself, so the back key is handled only by the key listener
        // below.
        mPd.setCancelable(false);
        mPd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                int action = event.getKeyCode();
                switch (action) {
                case KeyEvent.KEYCODE_BACK:
                    if (mIsCanCancel) {
                        cancelTask();
                    }
                    // Back is consumed even when cancelling is disabled, so the dialog stays up.
                    return true;
                default:
                    return action == KeyEvent.KEYCODE_SEARCH;
                }
            }
        });
        mPd.setMessage(res.getString(resourceId));
        mErrorMsg = new StringBuilder();
	}

	@Override
	protected void onPreExecute() {
        super.onPreExecute();
       if (progressDialogIteration != null) {
    	   progressDialogIteration.onShow();
       }else{
    	   mPd.show();
       }

	}
	
	@Override
	protected void onCancelled() {
	    super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		try {
            super.onPostExecute(result);
            if (!this.isCancelled()) {
                dismiss();
                // Any non-zero result is passed to doFail and used there as a string resource id.
                if (result == 0) {
                    doSuccess();
                } else {
                    doFail(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	abstract protected void doSuccess();
	
	
	protected void doFail(int resultCode) {
        // Text collected in mErrorMsg takes priority; resultCode is looked up as a string resource
        // only when that text is empty.
        if(mErrorMsg.length()<=0)
            showToast(mContext, resultCode);
        else
            showToast(mContext, mErrorMsg.toString());
    }
	
	private void cancelTask() {
        // After cancel(true), onPostExecute skips its dismiss, so the dialog has to be dismissed
        // here.
        this.cancel(true);
        dismiss();
    }
	
	
	private void dismiss(){
		   if (progressDialogIteration != null) {
	    	   progressDialogIteration.onDismiss();
		   }else{
		        if (mPd != null && mPd.isShowing()) {
		            mPd.dismiss();
		        }
		   }	
	}
	
	
	public void showToast(Context context, int resourceId) {
        try {
            Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
