package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import callbacks.DatabaseCallback;

import holders.DataHolder;

import database.DatabaseConfiguration;
import database.DatabaseFactory;

import sqlite.DatabaseRoom;

/**
 * Builds database configurations marked for the no-backup directory, and offers a connectivity
 * check.
 */
public final class NoBackupConfigFactory implements DatabaseFactory {
   public final Context context;

   public NoBackupConfigFactory(Context context) {
      this.context = context;
   }

   @Override
   public DatabaseConfiguration create(DataHolder data) {
		// DataHolder.second holds the callback and text holds the name. Checks run in the order
		// callback, context, name, and the first one missing throws.
		DatabaseCallback callback = (DatabaseCallback) data.second;
      if (callback == null) {
         throw new IllegalArgumentException("Must set a callback to create the configuration.");
      } else {
         Context context = this.context;
         if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
         } else {
            String name = (String) data.text;
            if (TextUtils.isEmpty(name)) {
               throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
            } else {
               // The true flag marks the configuration as using the no-backup directory.
               DataHolder noBackup = new DataHolder(context, name, callback, true);
					DatabaseConfiguration config = new DatabaseRoom((Context) noBackup.first, (String) noBackup.text, (DatabaseCallback) noBackup.second, noBackup.flag);
               return config;
            }
         }
      }
   }

	/**
	 * Returns true as soon as any network reports CONNECTED. A null manager or a null list gives
	 * false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context	.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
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
	
}
