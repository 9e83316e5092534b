/*
 * Lifecycle hooks that InflateAction, CreateViewAction, SaveStateAction and StateAction forward to
 * through their LifecycleHelper's callbacks field; the view onCreateView returns is what
 * CreateViewAction places in its container.
 */
package app.events;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleCallbacks {
	public void onInflate (Activity activity, Bundle inflateBundle, Bundle savedBundle);
	public void onCreate (Bundle savedState);
	public View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle savedState);
	public void onStart ();
	public void onResume ();
	public void onPause ();
	public void onStop ();
	public void onDestroyView ();
	public void onDestroy ();
	public void onLowMemory ();
	public void onSaveInstanceState (Bundle outState);
}
