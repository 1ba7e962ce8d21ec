/*
 * Compound LinearLayout that inflates its own layout and forwards the color listener, setColor and
 * getColor to the ChatViewUniversalColor inside it.
 */
package nd.com.handwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class ChatViewColorPanel extends LinearLayout{

	private ChatViewUniversalColor universalColor;
	
	/**
	 * Both constructors call initView, so code-created and XML-inflated panels hold the same child
	 * views.
	 */
	public ChatViewColorPanel(Context context) {
		super(context);
		initView();
	}
	
	public ChatViewColorPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Attaching to this makes the inflated layout a child of the panel itself, so findViewById
		// below searches that layout.
		LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_color_panel, this, true);  
		universalColor =(ChatViewUniversalColor) findViewById(R.id.universalColor);
	}
	
	public void setOnColorSwitchListener(ChatViewScrawlContainer.ColorSwitchListener listener) {
		universalColor.setOnColorSwitchListener(listener);
	}
	
	public void setColor(int color){
		universalColor.setColor(color);
	}
	
	public int getColor(){
		return universalColor.getColor();
	}
}
