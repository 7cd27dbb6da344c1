// Stand-in replacement for the Bmob cloud SDK's cn.bmob.v3.listener.SaveListener: the callback of
// BmobObject.save, called on the main thread.
package cn.bmob.v3.listener;

public abstract class SaveListener {

	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
