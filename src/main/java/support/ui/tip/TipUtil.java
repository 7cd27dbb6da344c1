package support.ui.tip;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Progress dialog helper: one waiting dialog at a time, shown with a text and closed from any
 * thread.
 */
public class TipUtil {
	private static ProgressDialog dialog;

	/**
	 * Shows the waiting dialog with this text, closing the one shown before.
	 */
	public static void show(Context context, String text, boolean cancelable) {
		close();
		dialog = new ProgressDialog(context);
		dialog.setMessage(text);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * Shows the waiting dialog and closes it after ms milliseconds, unless another took its place.
	 */
	public static void show(Context context, String text, boolean cancelable, int ms) {
		show(context, text, cancelable);
		final ProgressDialog shown = dialog;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (dialog == shown) {
					close();
				}
			}
		}, ms);
	}

	/**
	 * Closes the waiting dialog, if one is shown.
	 */
	public static void close() {
		ProgressDialog shown = dialog;
		dialog = null;
		if (shown != null) {
			try {
				shown.dismiss();
			} catch (IllegalArgumentException e) {
				// its window went with its activity
			}
		}
	}

	/**
	 * Closes the waiting dialog and shows the text briefly.
	 */
	public static void closeAndToast(Context context, String text) {
		close();
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
