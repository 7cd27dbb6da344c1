// Stand-in replacement for the Bmob cloud SDK's cn.bmob.v3.BmobObject: save() stores the record's
// fields (those its subclass declares) as one JSON line in <files dir>/<class name>.json instead
// of the cloud table of that name.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.SaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * Saves by appending the record on a new thread, then posting onSuccess, or onFailure with the
 * exception's text, to the main thread; it writes only the non-static, non-synthetic fields
 * declared below BmobObject.
 */
public class BmobObject {

	private static final int ERROR_SAVE = 9015;

	public void save(Context context, final SaveListener listener) {
		final File file = new File(context.getFilesDir(), getClass().getSimpleName() + ".json");
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String error = null;
				try {
					String line = toJson().toString() + "\n";
					Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
					try {
						out.write(line);
					} finally {
						out.close();
					}
				} catch (Exception e) {
					error = String.valueOf(e);
				}
				final String failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null)
							return;
						if (failure == null)
							listener.onSuccess();
						else
							listener.onFailure(ERROR_SAVE, failure);
					}
				});
			}
		}).start();
	}

	private JSONObject toJson() throws Exception {
		JSONObject json = new JSONObject();
		for (Class<?> c = getClass(); c != BmobObject.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
					continue;
				f.setAccessible(true);
				Object value = f.get(this);
				json.put(f.getName(), value == null ? JSONObject.NULL : value);
			}
		}
		return json;
	}
}
