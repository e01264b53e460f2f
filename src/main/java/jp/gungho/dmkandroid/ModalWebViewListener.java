/*
 * Implemented by callers of InGameBrowser.ShowInModalMode, which calls it when its dialog is
 * dismissed.
 */
package jp.gungho.dmkandroid;

/**
 * Hears when a modal web view closes: the last URL that it showed and the string that it was
 * opened with.
 */
public interface ModalWebViewListener {
	void onResponse(String eventId, String eventData);
}
