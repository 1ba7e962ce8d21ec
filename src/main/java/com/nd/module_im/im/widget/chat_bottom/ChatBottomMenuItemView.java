/*
 * Tile for one entry of the chat bottom menu. The constructor inflates im_chat_bottom_item_view
 * into the tile itself and keeps its label, icon and icon container. One setData overload fills
 * the icon from a drawable resource and the other from an image URI.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatBottomMenuItemView extends RelativeLayout{
    private TextView tvText;
    private ImageView imgLogo;
    private RelativeLayout rlLogo;

    public ChatBottomMenuItemView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.im_chat_bottom_item_view, this);

        this.tvText = (TextView)findViewById(R.id.tvText);
        this.imgLogo = (ImageView)findViewById(R.id.imgLogo);
        this.rlLogo = (RelativeLayout) findViewById(R.id.rlLogo);
    }

    public void setData(String text, int logo){
        this.tvText.setText(text);
        // The resource is set as the image view's background, not its image source.
        this.imgLogo.setBackgroundResource(logo);
    }

    public void setData(String text, String logo){
        this.tvText.setText(text);
        // Loads the icon asynchronously through ImageLoader with the shared chat display options.
        ImageLoader.getInstance().displayImage(logo, logo, imgLogo, IMGlobalVariable.chatDisplayOptions);
    }

    /**
     * Returns the container that wraps the icon in the inflated layout.
     */
    public RelativeLayout getLogoParent(){
        return this.rlLogo;
    }

}
