// Stands in for the Android call-log provider (authority call_log, CallLog.Calls), which Robolectric lacks.
package androidhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

/**
 * A small SQLite-backed call log: {@code content://call_log/calls} and {@code calls/#} with the CallLog.Calls
 * columns the app reads ({@code _id, number, name, photo_uri, date, duration, type, subscription_id}) and a few that
 * go with them. Query (selection, arguments, sort order and the {@code limit} parameter as given), insert
 * ({@code date} defaults to now, {@code new} to 1), update and delete; changes notify {@link CallLog.Calls#CONTENT_URI}.
 */
public class CallLogProviderStandIn extends ContentProvider {

    public static final String AUTHORITY = CallLog.AUTHORITY;

    private static final int CALLS = 1;
    private static final int CALLS_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "calls", CALLS);
        MATCHER.addURI(AUTHORITY, "calls/#", CALLS_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "androidhost_calllog.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                        + " presentation INTEGER NOT NULL DEFAULT 1, date INTEGER, duration INTEGER NOT NULL DEFAULT 0,"
                        + " type INTEGER, features INTEGER NOT NULL DEFAULT 0, new INTEGER NOT NULL DEFAULT 1,"
                        + " is_read INTEGER NOT NULL DEFAULT 0, name TEXT, numbertype INTEGER, numberlabel TEXT,"
                        + " countryiso TEXT, normalized_number TEXT, formatted_number TEXT, photo_id INTEGER,"
                        + " photo_uri TEXT, lookup_uri TEXT, subscription_component_name TEXT, subscription_id TEXT,"
                        + " last_modified INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return selection;
            case CALLS_ID:
                return DatabaseUtils.concatenateWhere("_id = ?", selection);
            default:
                // Paths the platform provider also serves, such as calls/filter, throw here.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The URI's id first (for its "_id = ?"), then the caller's arguments. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        return MATCHER.match(uri) == CALLS_ID
                ? allArgs(new String[] {String.valueOf(ContentUris.parseId(uri))}, selectionArgs)
                : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No READ_CALL_LOG or WRITE_CALL_LOG permission is checked, unlike the platform provider,
        // which requires them.
        Cursor c = helper.getReadableDatabase().query("calls", projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder, uri.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY));
        c.setNotificationUri(getContext().getContentResolver(), CallLog.Calls.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // An insert accepts only the calls URI, and its calls/# form throws.
        if (MATCHER.match(uri) != CALLS) throw new IllegalArgumentException("Unknown insert URI " + uri);
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        v.remove(CallLog.Calls._ID);
        long now = System.currentTimeMillis();
        if (!v.containsKey(CallLog.Calls.DATE)) v.put(CallLog.Calls.DATE, now);
        v.put(CallLog.Calls.LAST_MODIFIED, now);
        long id = helper.getWritableDatabase().insertOrThrow("calls", null, v);
        notifyChanged();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        v.remove(CallLog.Calls._ID);
        v.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis());
        int count = helper.getWritableDatabase().update("calls", v, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) notifyChanged();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete("calls", where(uri, selection), args(uri, selectionArgs));
        if (count > 0) notifyChanged();
        return count;
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null, false);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return CallLog.Calls.CONTENT_TYPE;
            case CALLS_ID:
                return CallLog.Calls.CONTENT_ITEM_TYPE;
            default:
                return null;
        }
    }

    /** Selection arguments a, then b; either may be null (DatabaseUtils.appendSelectionArgs fails on a null b). */
    private static String[] allArgs(String[] a, String[] b) {
        if (a == null || a.length == 0) return b;
        if (b == null || b.length == 0) return a;
        String[] out = new String[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
