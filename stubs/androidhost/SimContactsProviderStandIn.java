// Stands in for the SIM phone-book provider (content://icc/adn, authority icc), which Robolectric lacks.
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

/**
 * A small SQLite-backed SIM phone book: {@code content://icc/adn} (also {@code adn/subId/#}) and {@code adn/#}.
 * Rows have {@code _id, name, number, emails, additionalNumber}; query honours selection, arguments and sort order.
 * Insert takes the name under {@code tag} (as the real provider does; {@code name} is accepted too) and
 * {@code number}; update takes {@code tag}/{@code number}, or the real provider's form where {@code tag}/{@code number}
 * pick the entry and {@code newTag}/{@code newNumber} are its new values; delete honours the selection or the id.
 */
public class SimContactsProviderStandIn extends ContentProvider {

    public static final String AUTHORITY = "icc";
    public static final Uri ADN_URI = Uri.parse("content://icc/adn");

    private static final int ADN = 1;
    private static final int ADN_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "adn", ADN);
        MATCHER.addURI(AUTHORITY, "adn/subId/#", ADN);
        // Only adn is matched here. Android's IccProvider also serves fdn and sdn, and it has no
        // adn/# form that picks one row by _id.
        MATCHER.addURI(AUTHORITY, "adn/#", ADN_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "androidhost_icc_adn.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE adn (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT,"
                        + " emails TEXT, additionalNumber TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case ADN:
                return selection;
            case ADN_ID:
                return DatabaseUtils.concatenateWhere("_id = ?", selection);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The URI's id first (for its "_id = ?"), then the caller's arguments. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        return MATCHER.match(uri) == ADN_ID
                ? allArgs(new String[] {String.valueOf(ContentUris.parseId(uri))}, selectionArgs)
                : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are applied here, and the subId in adn/subId/# is
        // ignored, so all subscriptions share one table. Android's IccProvider ignores selection
        // and sort, and reads the entries from the card of the given subscription.
        Cursor c = helper.getReadableDatabase().query("adn", projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** The real provider's value names (tag, number, emails, anrs) to this table's columns. */
    private static ContentValues columns(ContentValues values, String tag, String number) {
        ContentValues v = new ContentValues();
        if (values.containsKey("name")) v.put("name", values.getAsString("name"));
        if (values.containsKey(tag)) v.put("name", values.getAsString(tag));
        if (values.containsKey(number)) v.put("number", values.getAsString(number));
        if (values.containsKey("emails")) v.put("emails", values.getAsString("emails"));
        if (values.containsKey("anrs")) v.put("additionalNumber", values.getAsString("anrs"));
        if (values.containsKey("additionalNumber")) v.put("additionalNumber", values.getAsString("additionalNumber"));
        return v;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != ADN) throw new IllegalArgumentException("Unknown insert URI " + uri);
        long id = helper.getWritableDatabase().insertOrThrow("adn", null,
                columns(values == null ? new ContentValues() : values, "tag", "number"));
        notifyChanged();
        return ContentUris.withAppendedId(ADN_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues given = values == null ? new ContentValues() : values;
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        ContentValues v;
        if (given.containsKey("newTag") || given.containsKey("newNumber")) {
            // the real provider's form: tag/number name the entry, newTag/newNumber are what it becomes
            v = columns(given, "newTag", "newNumber");
            if (given.containsKey("tag")) {
                where = DatabaseUtils.concatenateWhere(where, "name = ?");
                args = allArgs(args, new String[] {String.valueOf(given.getAsString("tag"))});
            }
            if (given.containsKey("number")) {
                where = DatabaseUtils.concatenateWhere(where, "number = ?");
                args = allArgs(args, new String[] {String.valueOf(given.getAsString("number"))});
            }
        } else {
            v = columns(given, "tag", "number");
        }
        if (v.size() == 0) return 0;
        int count = helper.getWritableDatabase().update("adn", v, where, args);
        if (count > 0) notifyChanged();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Rows are chosen by selection or id here. Android's IccProvider instead parses tag and
        // number out of the where string and ignores the selection arguments.
        int count = helper.getWritableDatabase().delete("adn", where(uri, selection), args(uri, selectionArgs));
        if (count > 0) notifyChanged();
        return count;
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(ADN_URI, null, false);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case ADN:
                return "vnd.android.cursor.dir/sim-contact";
            case ADN_ID:
                return "vnd.android.cursor.item/sim-contact";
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
