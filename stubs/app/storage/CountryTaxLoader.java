// Stand-in for Google datatransport's SchemaManager (the app's renamed copy,
// app.storage.CountryTaxLoader; the real one is package-private in transport-runtime).
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store's database helper: the database name and schema version it was made with. The
 * transport sends nothing here, so the schema is left empty.
 */
public final class CountryTaxLoader extends SQLiteOpenHelper {

    public final int schemaVersion;

    public CountryTaxLoader(int schemaVersion, Context context, String dbName) {
        super(context, dbName, null, schemaVersion);
        this.schemaVersion = schemaVersion;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
