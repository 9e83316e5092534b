/*
 * Reacts to a list result on the login screen by starting a follow-up API call with the
 * application context; the list itself is never read. Kind 0 starts an ApiClient of type 6
 * directly. Other kinds pass a type-6 client with an EventDispatcher to MenuDataLoader, which runs
 * it.
 */
package app.ui2;

import android.content.Context;

import com.employee.tracker.LoginActivity;

import java.util.ArrayList;

import app.api.ApiClient;
import app.data.ListCallback;
import app.data.MenuDataLoader;

public final class ArrayCallbackListener implements ListCallback {
  public final int kind;
  public final LoginActivity activity;


  @Override
  public final void onResult2(ArrayList arrayList) {
    switch (this.kind) {
      case 0: {
        LoginActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        new ApiClient(6, context, new ActivityCallback(activity, 21)).start();
        break;
      }
      default: {
        LoginActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        ApiClient client = new ApiClient(6, context, new EventDispatcher(activity, 0));
        new MenuDataLoader(client, 0).load();
        break;
      }
    }
  }

  public ArrayCallbackListener(LoginActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }
}
