/*
 * Supplies the twelve cells of the keypad grid in SetPasswordActivity. Each cell is one TextView
 * labelled from mInputArr, and its background marks the delete key and the blank key. The
 * activity's click handler maps positions by their offset from getCount(), so the order here
 * decides which key does what.
 */
package com.nd.uc.auth2.gridpasswordview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.uc.auth2.impl.pwd.R;

public class WalletInputPanelAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * Order matters: index 9 is the blank key, index 10 is "0", and index 11 is the unlabelled
     * delete key, matching the activity's count-3, count-2 and count-1 checks.
     */
    private String[] mInputArr = new String[] { "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "", "0", "" };

    public WalletInputPanelAdapter(Context mContext) {

        this.context = mContext;
    }

    @Override
    public int getCount() {
        return mInputArr.length;
    }

    @Override
    public Object getItem(int position) {

        return mInputArr[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because the array never changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            // Label and background are set when a cell is inflated and again when a view is
            // recycled for another position.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.auth2_password_panel_num, parent, false);
                holder.numBut = (TextView) convertView
                        .findViewById(R.id.module_wallet_password_input_panel_num);
                holder.numBut.setText((String) getItem(position));

                // Last cell (11) gets the delete selector, count-3 (9) a flat colour, and every
                // other cell the number background.
                if (position == (mInputArr.length - 1)) {
                    holder.numBut.setBackgroundResource(R.drawable.auth2_password_delete_but_selector);
                } else if (position == (mInputArr.length - 3)) {
                    holder.numBut.setBackgroundColor(0xffcccccc);
                } else {
                    holder.numBut.setBackgroundResource(R.color.auth2_num_background);
                }
                convertView.setTag(holder);

            } else {
                // A recycled cell reuses the TextView stored in its tag, which skips another
                // findViewById lookup.
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.numBut.setText((String) getItem(position));

                if (position == (mInputArr.length - 1)) {
                    holder.numBut.setBackgroundResource(R.drawable.auth2_password_delete_but_selector);
                } else if (position == (mInputArr.length - 3)) {
                    holder.numBut.setBackgroundColor(0xffcccccc);
                } else {
                    holder.numBut.setBackgroundResource(R.color.auth2_num_background);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the label view so recycled cells can be relabelled without searching the layout.
     */
    class ViewHolder {
        private TextView numBut;
    }

}
