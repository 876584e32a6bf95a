package huya.com.nimoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;

/**
 * Declared in the manifest so the player library starts with the app: onCreate runs before the
 * Application's own onCreate and initialises NiMoMediaManager. Its meta-data "SUPPORT_RECORD"
 * tells the library whether recording is supported. It serves no data.
 */
public class NiMoMediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            NiMoMediaManager.init(getContext());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
