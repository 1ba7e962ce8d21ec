/*
 * Holds one tab's view, inflated lazily from the tab item layout, along with its title view.
 * getTabView must be called before setTabTitle, because the title view is found only on the first
 * inflation. setTextSelect does nothing until then.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通过布局,设置studyTab的各个item
 */
public class StudyTabItem {
    View view;
    public View getTabView(){
        if (view == null){
            // Inflated with no parent, so the root's layout parameters come from whatever
            // container it is later added to.
            view = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_tab_item, null);
            mTvTitle = (TextView)view.findViewById(R.id.textView);
        }
        return view;
    }

    private Context context;

    TextView mTvTitle;

    public StudyTabItem(Context context){
        this.context = context;
    }

    public void setTabTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTextSelect(boolean select){
        if (mTvTitle != null){
            mTvTitle.setSelected(select);
        }
    }

}
