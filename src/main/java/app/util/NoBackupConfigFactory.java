/*
 * Builds SQLite open helpers that keep their database files in the app's no-backup directory, and
 * also reports whether any network is connected. create checks the incoming configuration, then
 * builds a framework helper with the no-backup flag forced on. The network methods all ask the
 * ConnectivityManager of the context given to the constructor.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class NoBackupConfigFactory implements SupportSQLiteOpenHelper.Factory {
   public final Context context;

   public NoBackupConfigFactory(Context context) {
      this.context = context;
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration data) {
		// Checks run in the order
		// callback, context, name, and the first one missing throws.
		SupportSQLiteOpenHelper.Callback callback = data.callback;
      if (callback == null) {
         throw new IllegalArgumentException("Must set a callback to create the configuration.");
      } else {
         // The context checked and used here is the factory's own; data.context is never read.
         Context context = this.context;
         if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
         } else {
            String name = data.name;
            // TextUtils.isEmpty rejects both a null name and an empty one.
            if (TextUtils.isEmpty(name)) {
               throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
            } else {
               // useNoBackupDirectory is set to true here whatever the incoming configuration
               // held, and these values go straight to FrameworkSQLiteOpenHelper.
               SupportSQLiteOpenHelper.Configuration noBackup = new SupportSQLiteOpenHelper.Configuration(context, name, callback, true, false);
					SupportSQLiteOpenHelper config = new FrameworkSQLiteOpenHelper(noBackup.context, noBackup.name, noBackup.callback, noBackup.useNoBackupDirectory, false);
               return config;
            }
         }
      }
   }

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context	.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			// Returns true at the first network whose state is CONNECTED. A missing service, a
			// null array or no connected entry all give false.
			NetworkInfo[] networkinfo = connectivityManager.getAllNetworkInfo();
			if (networkinfo != null) {
				for (int i = 0; i < networkinfo.length; i++) {
					if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/** Same as {@link #isNetworkAvailable()}. */
	public final boolean isConnected() {
		return isNetworkAvailable();
	}

	/** Same as {@link #isNetworkAvailable()}. */
	public final boolean isAvailable() {
		return isNetworkAvailable();
	}
}
