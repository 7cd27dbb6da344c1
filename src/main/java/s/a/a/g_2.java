package s.a.a;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Progress dialog helper: one waiting dialog at a time, shown with a text and closed from any
 * thread.
 */
public class g_2 {
	private static ProgressDialog dialog;

	/**
	 * Shows the waiting dialog with this text, closing the one shown before.
	 */
	public static void a(Context context, String text, boolean cancelable) {
		a();
		dialog = new ProgressDialog(context);
		dialog.setMessage(text);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * Shows the waiting dialog and closes it after ms milliseconds, unless another took its place.
	 */
	public static void a(Context context, String text, boolean cancelable, int ms) {
		a(context, text, cancelable);
		final ProgressDialog shown = dialog;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (dialog == shown) {
					a();
				}
			}
		}, ms);
	}

	/**
	 * Closes the waiting dialog, if one is shown.
	 */
	public static void a() {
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
	public static void b(Context context, String text) {
		a();
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the waiting dialog, as a(context, text, cancelable) does.
	 */
	public static void c(Context context, String text, boolean cancelable) {
		a(context, text, cancelable);
	}
}
