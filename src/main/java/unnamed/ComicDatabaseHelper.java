/*
 * Opens or creates the SQLite file comic.db at schema version 1. Both the create hook and the
 * upgrade hook leave it unchanged.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ComicDatabaseHelper extends SQLiteOpenHelper {
    public ComicDatabaseHelper(Context context) {
        super(context, "comic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
