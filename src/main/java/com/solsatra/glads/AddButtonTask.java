/*
 * Builds a transparent image button from encoded image bytes on the container's queue. It records
 * the button in the owner's buttons map under its image index and places it at a fixed position
 * inside the web view. Clicks on it are reported through ButtonClickListener.
 */
package com.solsatra.glads;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

class AddButtonTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final int imageIndex;
	final byte[] imageBytes;
	final int width, height, x, y;

    AddButtonTask(AndroidWebView aw, int imageIndex, byte[] imageBytes, int width, int height, int x, int y) {
		androidWebView = aw;
		this.imageIndex = imageIndex;
		this.imageBytes = imageBytes;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
    }
    
    @Override
    public void run() {
        ImageButton button = new ImageButton(AndroidWebView.container.getContext());
		// The image index doubles as the view id, which ButtonClickListener reads back to tell the
		// native side which button was tapped.
		button.setId(imageIndex);
		button.setOnClickListener(new ButtonClickListener(this));
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setScaleType(ImageView.ScaleType.CENTER_CROP);
		button.setPadding(0, 0, 0, 0);				
		button.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
		androidWebView.buttons.put(imageIndex, button);				
		androidWebView.webView.addView(button, new AbsoluteLayout.LayoutParams(width, height, x, y));
    }
}
