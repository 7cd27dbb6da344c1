package app.common.util;

import android.content.Context;

import support.ui.tip.TipUtil;

/**
 * The waiting message of TipUtil under the names its callers use.
 */
public class MessageUtils {
	public static void showMessage(Context context, String text, boolean cancelable) {
		TipUtil.show(context, text, cancelable);
	}

	public static void showNotice(Context context, String text, boolean cancelable) {
		TipUtil.show(context, text, cancelable);
	}
}
