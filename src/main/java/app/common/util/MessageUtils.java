package app.common.util;

import android.content.Context;

import s.a.a.g_2;

/**
 * The waiting message of s.a.a.g_2 under the names its callers use.
 */
public class MessageUtils {
	public static void showMessage(Context context, String text, boolean cancelable) {
		g_2.a(context, text, cancelable);
	}

	public static void showNotice(Context context, String text, boolean cancelable) {
		g_2.a(context, text, cancelable);
	}
}
