/*
 * Base holder for icon tiles: AbsRefactorIconViewAdapter calls setName, setIcon and
 * setLayoutParams on every bind, passing visibility, content and the current display type.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsRefactorIconViewHolder extends RecyclerView.ViewHolder {

    public AbsRefactorIconViewHolder(View view) {
        super(view);
    }

    public abstract void setLayoutParams(boolean isHorizontal);

    public abstract void setName(boolean isVisible, CharSequence text, int mDisplayType);

    public abstract void setIcon(boolean isVisible,String url, int mDisplayType);
}
