/*
 * Present saves each view's parent in a static map before moving the view under the activity's
 * content view. Dismiss takes the entry back out and re-adds the view to that parent, as its last
 * child.
 */
package jp.gungho.dmkandroid.GLUtils;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import jp.gungho.dmkandroid.GameActivity;

/**
 * Lifts a view out of its parent into the layer over the whole game screen, and puts it back.
 */
public class TopLayer {
	
	static final HashMap<View, ViewGroup> parents = new HashMap<View, ViewGroup>();
	
	public static void Present(View view) {
		ViewGroup parent = (ViewGroup)view.getParent();
		parents.put(view, parent);
		parent.removeView(view);
		((ViewGroup)GameActivity.instance.findViewById(android.R.id.content)).addView(view);
	}
	
	public static void Dismiss(View view) {
		((ViewGroup)view.getParent()).removeView(view);
		// Needs an earlier Present of this view: without an entry, remove returns null.
		parents.remove(view).addView(view);
	}
}
