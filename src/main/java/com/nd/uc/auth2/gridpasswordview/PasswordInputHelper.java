/*
 * Buffers the digits typed on the keypad and mirrors them into a GridPasswordView. After each
 * append, delete or clear it pushes the text to the view and switches the cell background between
 * selected and normal. When the length reaches the view's getPasswordLenth() it passes the full
 * string to the finish listener.
 */
package com.nd.uc.auth2.gridpasswordview;

public class PasswordInputHelper implements GridPasswordView.OnPasswordChangedListener {

    private StringBuffer mCurPasswordStr = new StringBuffer();

    private GridPasswordView mPassView = null;

    private OnPasswordInputFinishListener listener = null;

    public interface OnPasswordInputFinishListener {
        void onInputFinish(String password);
    }

    public PasswordInputHelper(GridPasswordView passView, OnPasswordInputFinishListener onPasswordInputFinishListener) {
        mPassView = passView;
        listener = onPasswordInputFinishListener;
    }

    /**
     * The int is appended in decimal form, so 7 adds "7"; the keypad only sends 0 to 9, one
     * character each.
     */
    public void appendPassword(int singlePassword) {
        mCurPasswordStr.append(String.valueOf(singlePassword));
        notifyPasswordChanged();
    }

    public void deletePassword() {
        // Deleting from an empty buffer changes nothing but still refreshes the view.
        if (mCurPasswordStr.length() >= 1) {
            mCurPasswordStr.deleteCharAt(mCurPasswordStr.length() - 1);
        }

        notifyPasswordChanged();
    }

    private void notifyPasswordChanged() {
        if (mCurPasswordStr.length() > 0) {
            mPassView.setPasswordBgSelected();
            mPassView.setPassword(mCurPasswordStr.toString());
            // An exact-length check: with a length of 6, the listener fires when the sixth digit
            // arrives, and not again unless the buffer shrinks and refills.
            if(mCurPasswordStr.length() == mPassView.getPasswordLenth()){
                listener.onInputFinish(mCurPasswordStr.toString());
            }

        } else {
            mPassView.setPassword(mCurPasswordStr.toString());
            mPassView.setPasswordBgNormal();
        }
    }

    @Override
    public void onTextChanged(String password) {
    }

    @Override
    public void onInputFinish(String password) {
    }

    public void clearPassword() {
        // The empty buffer makes notifyPasswordChanged take the else branch, which blanks the view
        // and restores the normal background.
        mCurPasswordStr = new StringBuffer();
        notifyPasswordChanged();
    }

}
