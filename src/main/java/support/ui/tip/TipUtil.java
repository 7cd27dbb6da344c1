package support.ui.tip;

import android.content.Context;

import s.a.a.g_2;

/**
 * The waiting message of s.a.a.g_2 under the name its caller uses.
 */
public class TipUtil {
	public static void show(Context context, String text, boolean cancelable) {
		g_2.a(context, text, cancelable);
	}
}
