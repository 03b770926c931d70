// Stands in for the Android contacts provider (authority com.android.contacts, ContactsContract), which Robolectric lacks.
package androidhost;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.DisplayNameSources;
import android.text.TextUtils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A small SQLite-backed contacts provider with the tables, columns and URIs the app uses:
 * <ul>
 *   <li>{@code raw_contacts}, {@code raw_contacts/#}: account name/type, starred, deleted flag; one aggregate contact
 *       is created per raw contact ({@code contact_id});
 *       {@code raw_contacts/#/display_photo} (openFile, read and write).</li>
 *   <li>{@code data}, {@code data/phones}, {@code data/emails}:
 *       Data rows (mimetype, data1..data15, is_primary) seen through a view joined with the raw contact
 *       (account_name, account_type, ...) and the contact (contact_id, display_name, starred, lookup, photo_uri,
 *       photo_thumb_uri, custom_ringtone, ...).</li>
 *   <li>{@code contacts}, {@code contacts/#}, {@code contacts/lookup/*(/#)}: the aggregates (query, update of starred
 *       and other options, delete); {@code contacts/#/photo}; {@code display_photo/#}; {@code photo_dimensions}.</li>
 *   <li>{@code groups}, {@code settings}: plain tables with account_name and account_type.</li>
 * </ul>
 * Selection, selection arguments and sort order are passed to SQLite as given. A delete of a raw contact with an
 * account (not by a sync adapter) sets its deleted flag and removes it from its contact, as the real provider does;
 * rows of deleted raw contacts are left out of the Data views. {@code applyBatch} runs in one transaction, resolves
 * back-references through the URIs returned by insert, and notifies {@link ContactsContract#AUTHORITY_URI} once.
 */
public class ContactsProviderStandIn extends ContentProvider {

    public static final String AUTHORITY = ContactsContract.AUTHORITY;

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_ID_PHOTO = 4;
    private static final int CONTACTS_LOOKUP = 6;
    private static final int CONTACTS_LOOKUP_ID = 7;
    private static final int RAW_CONTACTS = 10;
    private static final int RAW_CONTACTS_ID = 11;
    private static final int RAW_CONTACTS_ID_DISPLAY_PHOTO = 13;
    private static final int DATA = 20;
    private static final int PHONES = 22;
    private static final int EMAILS = 24;
    private static final int GROUPS = 30;
    private static final int SETTINGS = 40;
    private static final int DISPLAY_PHOTO_ID = 50;
    private static final int PHOTO_DIMENSIONS = 51;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(AUTHORITY, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "contacts/#/photo", CONTACTS_ID_PHOTO);
        MATCHER.addURI(AUTHORITY, "contacts/lookup/*", CONTACTS_LOOKUP);
        MATCHER.addURI(AUTHORITY, "contacts/lookup/*/#", CONTACTS_LOOKUP_ID);
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#/display_photo", RAW_CONTACTS_ID_DISPLAY_PHOTO);
        MATCHER.addURI(AUTHORITY, "data", DATA);
        MATCHER.addURI(AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(AUTHORITY, "data/emails", EMAILS);
        MATCHER.addURI(AUTHORITY, "groups", GROUPS);
        MATCHER.addURI(AUTHORITY, "settings", SETTINGS);
        MATCHER.addURI(AUTHORITY, "display_photo/#", DISPLAY_PHOTO_ID);
        MATCHER.addURI(AUTHORITY, "photo_dimensions", PHOTO_DIMENSIONS);
    }

    private static final String DB_NAME = "androidhost_contacts.db";
    private static final String PHOTO_DIR = "androidhost_contact_photos";
    private static final int THUMBNAIL_MAX_DIM = 96;
    private static final int DISPLAY_MAX_DIM = 720;

    private static final String DATA_COLUMNS =
            "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT,"
                    + " data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB,"
                    + " data_sync1 TEXT, data_sync2 TEXT, data_sync3 TEXT, data_sync4 TEXT";

    private static final String CONTACT_VIEW_COLUMNS =
            "contacts.lookup AS lookup, contacts.display_name AS display_name,"
                    + " contacts.display_name_alt AS display_name_alt,"
                    + " contacts.display_name_source AS display_name_source, contacts.sort_key AS sort_key,"
                    + " contacts.sort_key_alt AS sort_key_alt, contacts.starred AS starred,"
                    + " contacts.pinned AS pinned, contacts.custom_ringtone AS custom_ringtone,"
                    + " contacts.send_to_voicemail AS send_to_voicemail, contacts.photo_id AS photo_id,"
                    + " contacts.photo_file_id AS photo_file_id, contacts.photo_uri AS photo_uri,"
                    + " contacts.photo_thumb_uri AS photo_thumb_uri, contacts.has_phone_number AS has_phone_number,"
                    + " contacts.in_visible_group AS in_visible_group,"
                    + " contacts.in_default_directory AS in_default_directory,"
                    + " contacts.times_contacted AS times_contacted,"
                    + " contacts.last_time_contacted AS last_time_contacted,"
                    + " contacts.contact_last_updated_timestamp AS contact_last_updated_timestamp,"
                    + " contacts.name_raw_contact_id AS name_raw_contact_id";

    private final ThreadLocal<Boolean> inBatch = new ThreadLocal<>();
    private Helper helper;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_raw_contact_id INTEGER,"
                    + " lookup TEXT, display_name TEXT, display_name_alt TEXT, display_name_source INTEGER NOT NULL DEFAULT 0,"
                    + " sort_key TEXT, sort_key_alt TEXT, starred INTEGER NOT NULL DEFAULT 0,"
                    + " pinned INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
                    + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, photo_id INTEGER, photo_file_id INTEGER,"
                    + " photo_uri TEXT, photo_thumb_uri TEXT, has_phone_number INTEGER NOT NULL DEFAULT 0,"
                    + " in_visible_group INTEGER NOT NULL DEFAULT 1, in_default_directory INTEGER NOT NULL DEFAULT 1,"
                    + " is_user_profile INTEGER NOT NULL DEFAULT 0,"
                    + " times_contacted INTEGER NOT NULL DEFAULT 0, last_time_contacted INTEGER,"
                    + " contact_last_updated_timestamp INTEGER)");
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_name TEXT, account_type TEXT, data_set TEXT, sourceid TEXT,"
                    + " version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
                    + " deleted INTEGER NOT NULL DEFAULT 0, aggregation_mode INTEGER NOT NULL DEFAULT 0,"
                    + " starred INTEGER NOT NULL DEFAULT 0, pinned INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
                    + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, times_contacted INTEGER NOT NULL DEFAULT 0,"
                    + " last_time_contacted INTEGER, display_name TEXT, display_name_alt TEXT,"
                    + " display_name_source INTEGER NOT NULL DEFAULT 0, phonetic_name TEXT, sort_key TEXT,"
                    + " sort_key_alt TEXT, sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                    + " is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0,"
                    + " data_version INTEGER NOT NULL DEFAULT 0, " + DATA_COLUMNS + ")");
            db.execSQL("CREATE INDEX data_raw_contact_id ON data (raw_contact_id)");
            db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                    + " account_type TEXT, data_set TEXT, sourceid TEXT, title TEXT, notes TEXT, system_id TEXT,"
                    + " group_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1,"
                    + " auto_add INTEGER NOT NULL DEFAULT 0, favorites INTEGER NOT NULL DEFAULT 0,"
                    + " group_is_read_only INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0,"
                    + " dirty INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 1)");
            db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT, data_set TEXT,"
                    + " ungrouped_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1,"
                    + " UNIQUE (account_name, account_type, data_set))");
            db.execSQL("CREATE VIEW view_data AS SELECT data._id AS _id, data.raw_contact_id AS raw_contact_id,"
                    + " raw_contacts.contact_id AS contact_id, data.mimetype AS mimetype,"
                    + " data.is_primary AS is_primary, data.is_super_primary AS is_super_primary,"
                    + " data.data_version AS data_version, data.data1 AS data1, data.data2 AS data2,"
                    + " data.data3 AS data3, data.data4 AS data4, data.data5 AS data5, data.data6 AS data6,"
                    + " data.data7 AS data7, data.data8 AS data8, data.data9 AS data9, data.data10 AS data10,"
                    + " data.data11 AS data11, data.data12 AS data12, data.data13 AS data13,"
                    + " data.data14 AS data14, data.data15 AS data15, data.data_sync1 AS data_sync1,"
                    + " data.data_sync2 AS data_sync2, data.data_sync3 AS data_sync3, data.data_sync4 AS data_sync4,"
                    + " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type,"
                    + " raw_contacts.data_set AS data_set, raw_contacts.sourceid AS sourceid,"
                    + " raw_contacts.version AS version, raw_contacts.dirty AS dirty,"
                    + " raw_contacts.deleted AS deleted, " + CONTACT_VIEW_COLUMNS
                    + " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
                    + " LEFT JOIN contacts ON raw_contacts.contact_id = contacts._id"
                    + " WHERE raw_contacts.deleted = 0");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- query

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == PHOTO_DIMENSIONS) {
            // The sizes returned here are always 720 and 96, however the device is set up; the
            // real provider works out its display-photo size from the device.
            MatrixCursor c = new MatrixCursor(projection != null ? projection
                    : new String[] {ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM, ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM});
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String name = c.getColumnName(i);
                row[i] = ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM.equals(name) ? DISPLAY_MAX_DIM
                        : ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM.equals(name) ? THUMBNAIL_MAX_DIM : null;
            }
            c.addRow(row);
            return c;
        }
        Target t = target(uri, match);
        if (t.table == null) throw new IllegalArgumentException("Unknown URI " + uri);
        String sel = DatabaseUtils.concatenateWhere(t.where, selection);
        String[] args = allArgs(t.args, selectionArgs);
        Cursor c = db().query(t.table, projection, sel, args, null, null, sortOrder, uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** Table or view, plus the WHERE part and arguments that the URI itself adds. */
    private static final class Target {
        String table;
        String where;
        String[] args;

        Target(String table, String where, String... args) {
            this.table = table;
            this.where = where;
            this.args = args == null || args.length == 0 ? null : args;
        }
    }

    private Target target(Uri uri, int match) {
        List<String> seg = uri.getPathSegments();
        switch (match) {
            case CONTACTS:
                return new Target("contacts", null);
            case CONTACTS_ID:
                return new Target("contacts", "_id = ?", seg.get(1));
            case CONTACTS_LOOKUP:
                return new Target("contacts", "lookup = ?", seg.get(2));
            case CONTACTS_LOOKUP_ID:
                return new Target("contacts", "(lookup = ? OR _id = ?)", seg.get(2), seg.get(3));
            case CONTACTS_ID_PHOTO:
                return new Target("view_data", "_id = (SELECT photo_id FROM contacts WHERE _id = ?)", seg.get(1));
            case RAW_CONTACTS:
                return new Target("raw_contacts", null);
            case RAW_CONTACTS_ID:
                return new Target("raw_contacts", "_id = ?", seg.get(1));
            case DATA:
                return new Target("view_data", null);
            case PHONES:
                return new Target("view_data", "mimetype = ?", CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            case EMAILS:
                return new Target("view_data", "mimetype = ?", CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            case GROUPS:
                return new Target("groups", null);
            case SETTINGS:
                return new Target("settings", null);
            default:
                return new Target(null, null);
        }
    }

    // ---------------------------------------------------------------- insert

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        int match = MATCHER.match(uri);
        SQLiteDatabase db = db();
        Uri result;
        db.beginTransaction();
        try {
            switch (match) {
                case RAW_CONTACTS:
                    result = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, insertRawContact(db, v));
                    break;
                case DATA:
                    result = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, insertData(db, v));
                    break;
                case GROUPS:
                    result = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, db.insertOrThrow("groups", null, v));
                    break;
                case SETTINGS:
                    db.insertWithOnConflict("settings", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                    result = ContactsContract.Settings.CONTENT_URI.buildUpon()
                            .appendQueryParameter(ContactsContract.Settings.ACCOUNT_NAME, v.getAsString(ContactsContract.Settings.ACCOUNT_NAME))
                            .appendQueryParameter(ContactsContract.Settings.ACCOUNT_TYPE, v.getAsString(ContactsContract.Settings.ACCOUNT_TYPE))
                            .build();
                    break;
                case CONTACTS:
                    throw new UnsupportedOperationException("Aggregate contacts are created automatically");
                default:
                    throw new UnsupportedOperationException("Unknown insert URI " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyUnlessInBatch();
        return result;
    }

    private long insertRawContact(SQLiteDatabase db, ContentValues v) {
        v.remove(ContactsContract.RawContacts._ID);
        v.remove(ContactsContract.RawContacts.CONTACT_ID);
        long rawId = db.insertOrThrow("raw_contacts", null, v);
        ContentValues c = new ContentValues();
        c.put("name_raw_contact_id", rawId);
        c.put("lookup", "0r" + rawId);
        // Every raw contact gets a contact of its own, and nothing ever merges two of them.
        // aggregation_mode is stored but never read. The real provider joins raw contacts it takes
        // for the same person into one contact, and honours aggregation exceptions.
        long contactId = db.insertOrThrow("contacts", null, c);
        ContentValues link = new ContentValues();
        link.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
        db.update("raw_contacts", link, "_id = ?", new String[] {String.valueOf(rawId)});
        refreshRawContact(db, rawId);
        return rawId;
    }

    private long insertData(SQLiteDatabase db, ContentValues v) {
        Long rawId = v.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
        String mimetype = v.getAsString(ContactsContract.Data.MIMETYPE);
        if (rawId == null) throw new IllegalArgumentException("raw_contact_id is required");
        if (TextUtils.isEmpty(mimetype)) throw new IllegalArgumentException("mimetype is required");
        if (!exists(db, "SELECT 1 FROM raw_contacts WHERE _id = ? AND deleted = 0", rawId)) {
            throw new IllegalArgumentException("No raw contact " + rawId);
        }
        v.remove(ContactsContract.Data._ID);
        fixUpData(mimetype, v);
        // No raw contact here gets dirty set or its version raised when data is inserted, updated
        // or deleted. The real provider does both unless the caller is a sync adapter.
        long id = db.insertOrThrow("data", null, v);
        refreshRawContact(db, rawId);
        return id;
    }

    /** What the real provider fills in on its own: the structured name's display name or parts, a phone's E.164 form. */
    private static void fixUpData(String mimetype, ContentValues v) {
        if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
            String prefix = trimmed(v, CommonDataKinds.StructuredName.PREFIX);
            String given = trimmed(v, CommonDataKinds.StructuredName.GIVEN_NAME);
            String middle = trimmed(v, CommonDataKinds.StructuredName.MIDDLE_NAME);
            String family = trimmed(v, CommonDataKinds.StructuredName.FAMILY_NAME);
            String suffix = trimmed(v, CommonDataKinds.StructuredName.SUFFIX);
            String display = trimmed(v, CommonDataKinds.StructuredName.DISPLAY_NAME);
            boolean hasParts = !(prefix.isEmpty() && given.isEmpty() && middle.isEmpty() && family.isEmpty() && suffix.isEmpty());
            if (display.isEmpty() && hasParts) {
                v.put(CommonDataKinds.StructuredName.DISPLAY_NAME, join(" ", prefix, given, middle, family, suffix));
            } else if (!display.isEmpty() && !hasParts) {
                String[] words = display.split("\\s+");
                v.put(CommonDataKinds.StructuredName.GIVEN_NAME, words[0]);
                if (words.length > 1) v.put(CommonDataKinds.StructuredName.FAMILY_NAME, words[words.length - 1]);
                if (words.length > 2) {
                    v.put(CommonDataKinds.StructuredName.MIDDLE_NAME,
                            TextUtils.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length - 1)));
                }
            }
        } else if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
            String number = v.getAsString(CommonDataKinds.Phone.NUMBER);
            if (number != null && v.getAsString(CommonDataKinds.Phone.NORMALIZED_NUMBER) == null) {
                try {
                    // The country comes only from the default Locale. The real provider uses the
                    // country it detects for the device, so the same number can normalize
                    // differently there.
                    String e164 = android.telephony.PhoneNumberUtils.formatNumberToE164(
                            number, Locale.getDefault().getCountry());
                    if (e164 != null) v.put(CommonDataKinds.Phone.NORMALIZED_NUMBER, e164);
                } catch (RuntimeException ignored) {
                    // left empty, as the real provider does for numbers it cannot parse
                }
            }
        }
    }

    // ---------------------------------------------------------------- update

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        int match = MATCHER.match(uri);
        SQLiteDatabase db = db();
        int count;
        db.beginTransaction();
        try {
            switch (match) {
                case CONTACTS_ID:
                    // like the real provider, the selection is not applied to contacts/<id>
                    count = updateContacts(db, List.of(Long.parseLong(uri.getPathSegments().get(1))), v);
                    break;
                case CONTACTS:
                case CONTACTS_LOOKUP:
                case CONTACTS_LOOKUP_ID:
                    count = updateContacts(db, ids(db, target(uri, match), selection, selectionArgs, "_id"), v);
                    break;
                case RAW_CONTACTS:
                case RAW_CONTACTS_ID:
                    count = updateRawContacts(db, ids(db, target(uri, match), selection, selectionArgs, "_id"), v);
                    break;
                case DATA:
                case PHONES:
                case EMAILS:
                    count = updateData(db, target(uri, match), selection, selectionArgs, v);
                    break;
                case GROUPS:
                case SETTINGS: {
                    Target t = target(uri, match);
                    count = db.update(t.table, v, DatabaseUtils.concatenateWhere(t.where, selection),
                            allArgs(t.args, selectionArgs));
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unknown update URI " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyUnlessInBatch();
        return count;
    }

    /** Options of aggregates: starred, custom ringtone and send to voicemail also go to their raw contacts. */
    private int updateContacts(SQLiteDatabase db, List<Long> contactIds, ContentValues v) {
        ContentValues contact = new ContentValues();
        ContentValues raw = new ContentValues();
        for (String key : new String[] {"starred", "custom_ringtone", "send_to_voicemail", "pinned"}) {
            if (v.containsKey(key)) {
                Object value = v.get(key);
                if (value instanceof Boolean) value = ((Boolean) value) ? 1 : 0;
                putObject(contact, key, value);
                putObject(raw, key, value);
            }
        }
        for (String key : new String[] {"times_contacted", "last_time_contacted"}) {
            if (v.containsKey(key)) putObject(contact, key, v.get(key));
        }
        int count = 0;
        for (long id : contactIds) {
            String[] arg = {String.valueOf(id)};
            if (!exists(db, "SELECT 1 FROM contacts WHERE _id = ?", id)) continue;
            if (contact.size() > 0) db.update("contacts", contact, "_id = ?", arg);
            if (raw.size() > 0) {
                ContentValues r = new ContentValues(raw);
                // dirty is set here even when the caller is a sync adapter, since update never
                // reads caller_is_syncadapter. The real provider leaves dirty alone for sync
                // adapter callers.
                r.put("dirty", 1);
                db.update("raw_contacts", r, "contact_id = ? AND deleted = 0", arg);
            }
            refreshContact(db, id);
            count++;
        }
        return count;
    }

    private int updateRawContacts(SQLiteDatabase db, List<Long> rawIds, ContentValues v) {
        v.remove(ContactsContract.RawContacts._ID);
        v.remove(ContactsContract.RawContacts.CONTACT_ID);
        if (v.containsKey("starred") && v.get("starred") instanceof Boolean) v.put("starred", v.getAsBoolean("starred") ? 1 : 0);
        if (v.size() == 0) return 0;
        for (long rawId : rawIds) {
            db.update("raw_contacts", v, "_id = ?", new String[] {String.valueOf(rawId)});
            refreshRawContact(db, rawId);
        }
        return rawIds.size();
    }

    private int updateData(SQLiteDatabase db, Target t, String selection, String[] selectionArgs, ContentValues v) {
        v.remove(ContactsContract.Data._ID);
        v.remove(ContactsContract.Data.RAW_CONTACT_ID);
        v.remove(ContactsContract.Data.MIMETYPE);
        if (v.size() == 0) return 0;
        List<long[]> rows = dataRows(db, t, selection, selectionArgs);
        // Values are written as given. Setting is_super_primary here does not set is_primary or
        // clear the primary flags of the raw contact's other rows of that mimetype, as the real
        // provider does.
        for (long[] row : rows) db.update("data", v, "_id = ?", new String[] {String.valueOf(row[0])});
        for (long rawId : rawIdsOf(rows)) refreshRawContact(db, rawId);
        return rows.size();
    }

    // ---------------------------------------------------------------- delete

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        boolean syncAdapter = "true".equalsIgnoreCase(uri.getQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER));
        SQLiteDatabase db = db();
        int count;
        db.beginTransaction();
        try {
            switch (match) {
                case CONTACTS:
                case CONTACTS_ID:
                case CONTACTS_LOOKUP:
                case CONTACTS_LOOKUP_ID: {
                    List<Long> contactIds = ids(db, target(uri, match), selection, selectionArgs, "_id");
                    for (long contactId : contactIds) {
                        deleteRawContacts(db, longs(db, "SELECT _id FROM raw_contacts WHERE contact_id = ? AND deleted = 0",
                                String.valueOf(contactId)), syncAdapter);
                    }
                    count = contactIds.size();
                    break;
                }
                case RAW_CONTACTS:
                case RAW_CONTACTS_ID: {
                    List<Long> rawIds = ids(db, target(uri, match), selection, selectionArgs, "_id");
                    count = deleteRawContacts(db, rawIds, syncAdapter);
                    break;
                }
                case DATA:
                case PHONES:
                case EMAILS: {
                    List<long[]> rows = dataRows(db, target(uri, match), selection, selectionArgs);
                    for (long[] row : rows) deleteDataRow(db, row[0]);
                    for (long rawId : rawIdsOf(rows)) refreshRawContact(db, rawId);
                    count = rows.size();
                    break;
                }
                case GROUPS:
                case SETTINGS: {
                    Target t = target(uri, match);
                    // Group rows are always removed at once. The real provider only sets deleted
                    // and dirty on a group unless the caller is a sync adapter.
                    count = db.delete(t.table, DatabaseUtils.concatenateWhere(t.where, selection),
                            allArgs(t.args, selectionArgs));
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unknown delete URI " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyUnlessInBatch();
        return count;
    }

    /**
     * A raw contact without an account, or deleted by a sync adapter, goes at once with its data; one with an account
     * is marked deleted (its data stays, hidden, for the sync adapter). Either way it leaves its contact, and a
     * contact left with no raw contact is removed.
     */
    private int deleteRawContacts(SQLiteDatabase db, List<Long> rawIds, boolean syncAdapter) {
        int count = 0;
        for (long rawId : rawIds) {
            String[] arg = {String.valueOf(rawId)};
            Long contactId = null;
            String accountName = null;
            boolean found = false;
            try (Cursor c = db.rawQuery("SELECT contact_id, account_name FROM raw_contacts WHERE _id = ?", arg)) {
                if (c.moveToFirst()) {
                    found = true;
                    contactId = c.isNull(0) ? null : c.getLong(0);
                    accountName = c.getString(1);
                }
            }
            if (!found) continue;
            if (syncAdapter || accountName == null) {
                for (long dataId : longs(db, "SELECT _id FROM data WHERE raw_contact_id = ?", arg[0])) deleteDataRow(db, dataId);
                db.delete("raw_contacts", "_id = ?", arg);
            } else {
                ContentValues v = new ContentValues();
                v.put("deleted", 1);
                v.put("dirty", 1);
                v.putNull("contact_id");
                db.update("raw_contacts", v, "_id = ?", arg);
            }
            if (contactId != null) refreshContact(db, contactId);
            count++;
        }
        return count;
    }

    private void deleteDataRow(SQLiteDatabase db, long dataId) {
        String[] arg = {String.valueOf(dataId)};
        try (Cursor c = db.rawQuery("SELECT data14 FROM data WHERE _id = ? AND mimetype = ?",
                new String[] {arg[0], CommonDataKinds.Photo.CONTENT_ITEM_TYPE})) {
            if (c.moveToFirst() && !c.isNull(0)) {
                //noinspection ResultOfMethodCallIgnored
                photoFile(c.getLong(0)).delete();
            }
        }
        db.delete("data", "_id = ?", arg);
    }

    // ---------------------------------------------------------------- aggregation

    /** Display name of a raw contact from its data rows, then its contact. */
    private void refreshRawContact(SQLiteDatabase db, long rawId) {
        String[] arg = {String.valueOf(rawId)};
        String name = null;
        String alt = null;
        int source = DisplayNameSources.UNDEFINED;
        try (Cursor c = db.rawQuery("SELECT mimetype, data1, data2, data3, data5 FROM data WHERE raw_contact_id = ? ORDER BY _id", arg)) {
            while (c.moveToNext()) {
                String mimetype = c.getString(0);
                String data1 = c.getString(1);
                if (TextUtils.isEmpty(data1)) continue;
                int s = sourceOf(mimetype);
                if (s > source) {
                    source = s;
                    name = data1;
                    alt = data1;
                    if (s == DisplayNameSources.STRUCTURED_NAME) {
                        String given = c.getString(2) == null ? "" : c.getString(2).trim();
                        String family = c.getString(3) == null ? "" : c.getString(3).trim();
                        String middle = c.getString(4) == null ? "" : c.getString(4).trim();
                        if (!family.isEmpty() && !given.isEmpty()) alt = family + ", " + join(" ", given, middle);
                    }
                }
            }
        }
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("display_name_alt", alt);
        v.put("display_name_source", source);
        v.put("sort_key", name);
        v.put("sort_key_alt", alt);
        db.update("raw_contacts", v, "_id = ?", arg);
        Long contactId = null;
        try (Cursor c = db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?", arg)) {
            if (c.moveToFirst() && !c.isNull(0)) contactId = c.getLong(0);
        }
        if (contactId != null) refreshContact(db, contactId);
    }

    /**
     * STRUCTURED_PHONETIC_NAME is never returned. The real provider can take a phonetic name as
     * the display name, ranking it below a structured name and above a nickname.
     */
    private static int sourceOf(String mimetype) {
        if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) return DisplayNameSources.STRUCTURED_NAME;
        if (CommonDataKinds.Nickname.CONTENT_ITEM_TYPE.equals(mimetype)) return DisplayNameSources.NICKNAME;
        if (CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimetype)) return DisplayNameSources.ORGANIZATION;
        if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimetype)) return DisplayNameSources.PHONE;
        if (CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimetype)) return DisplayNameSources.EMAIL;
        return DisplayNameSources.UNDEFINED;
    }

    /** Keeps a contact in step with its live raw contacts, or removes it when none is left. */
    private void refreshContact(SQLiteDatabase db, long contactId) {
        String id = String.valueOf(contactId);
        Long nameRawId = null;
        ContentValues v = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT _id, display_name, display_name_alt, display_name_source, sort_key, sort_key_alt,"
                + " custom_ringtone, send_to_voicemail FROM raw_contacts WHERE contact_id = ? AND deleted = 0"
                + " ORDER BY display_name_source DESC, _id", new String[] {id})) {
            if (c.moveToFirst()) {
                nameRawId = c.getLong(0);
                v.put("name_raw_contact_id", nameRawId);
                v.put("display_name", c.getString(1));
                v.put("display_name_alt", c.getString(2));
                v.put("display_name_source", c.getInt(3));
                v.put("sort_key", c.getString(4));
                v.put("sort_key_alt", c.getString(5));
                v.put("custom_ringtone", c.getString(6));
                v.put("send_to_voicemail", c.getInt(7));
            }
        }
        if (nameRawId == null) {
            db.delete("contacts", "_id = ?", new String[] {id});
            return;
        }
        v.put("starred", longOf(db, "SELECT MAX(starred) FROM raw_contacts WHERE contact_id = ? AND deleted = 0", id));
        v.put("has_phone_number", exists(db, "SELECT 1 FROM view_data WHERE contact_id = ? AND mimetype = ?",
                contactId, CommonDataKinds.Phone.CONTENT_ITEM_TYPE) ? 1 : 0);
        Long photoId = null;
        Long photoFileId = null;
        try (Cursor c = db.rawQuery("SELECT _id, data14 FROM view_data WHERE contact_id = ? AND mimetype = ?"
                        + " AND (data15 IS NOT NULL OR data14 IS NOT NULL) ORDER BY is_super_primary DESC, _id LIMIT 1",
                new String[] {id, CommonDataKinds.Photo.CONTENT_ITEM_TYPE})) {
            if (c.moveToFirst()) {
                photoId = c.getLong(0);
                photoFileId = c.isNull(1) ? null : c.getLong(1);
            }
        }
        v.put("photo_id", photoId);
        v.put("photo_file_id", photoFileId);
        String thumbUri = photoId == null ? null
                : Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                        ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).toString();
        v.put("photo_thumb_uri", thumbUri);
        v.put("photo_uri", photoFileId != null
                ? ContentUris.withAppendedId(ContactsContract.DisplayPhoto.CONTENT_URI, photoFileId).toString() : thumbUri);
        v.put("contact_last_updated_timestamp", System.currentTimeMillis());
        db.update("contacts", v, "_id = ?", new String[] {id});
    }

    // ---------------------------------------------------------------- batch and notifications

    @Override
    public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        return applyBatch(operations);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = db();
        ContentProviderResult[] results;
        inBatch.set(true);
        db.beginTransaction();
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            inBatch.remove();
        }
        if (!operations.isEmpty()) notifyChanged();
        return results;
    }

    private void notifyUnlessInBatch() {
        if (!Boolean.TRUE.equals(inBatch.get())) notifyChanged();
    }

    private void notifyChanged() {
        // The third argument is always false. The real provider asks for a sync to the network
        // unless the caller is a sync adapter.
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null, false);
    }

    // ---------------------------------------------------------------- photos

    private File photoFile(long fileId) {
        return new File(new File(getContext().getFilesDir(), PHOTO_DIR), fileId + ".jpg");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = MATCHER.match(uri);
        boolean write = mode != null && mode.contains("w");
        SQLiteDatabase db = db();
        switch (match) {
            case RAW_CONTACTS_ID_DISPLAY_PHOTO: {
                long rawId = Long.parseLong(uri.getPathSegments().get(1));
                if (!exists(db, "SELECT 1 FROM raw_contacts WHERE _id = ? AND deleted = 0", rawId)) {
                    throw new FileNotFoundException("No raw contact " + rawId);
                }
                if (write) return openPhotoForWrite(db, rawId);
                Long fileId = nullableLong(db, "SELECT data14 FROM data WHERE raw_contact_id = ? AND mimetype = ? AND data14 IS NOT NULL",
                        String.valueOf(rawId), CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                return openRead(fileId == null ? null : photoFile(fileId), uri);
            }
            case DISPLAY_PHOTO_ID:
                requireRead(write, uri);
                return openRead(photoFile(Long.parseLong(uri.getPathSegments().get(1))), uri);
            case CONTACTS_ID_PHOTO: {
                requireRead(write, uri);
                String contactId = uri.getPathSegments().get(1);
                try (Cursor c = db.rawQuery("SELECT data15, data14 FROM view_data WHERE _id = (SELECT photo_id FROM contacts WHERE _id = ?)",
                        new String[] {contactId})) {
                    if (c.moveToFirst()) {
                        if (!c.isNull(0)) return openBytes(c.getBlob(0), "thumb_" + contactId);
                        if (!c.isNull(1)) return openRead(photoFile(c.getLong(1)), uri);
                    }
                }
                throw new FileNotFoundException("No photo for " + uri);
            }
            default:
                throw new FileNotFoundException("No file for " + uri);
        }
    }

    /** The full-size photo of a raw contact: a file named after the raw contact, referenced by its Photo row (data14). */
    private ParcelFileDescriptor openPhotoForWrite(SQLiteDatabase db, long rawId) throws FileNotFoundException {
        File file = photoFile(rawId);
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        String raw = String.valueOf(rawId);
        db.beginTransaction();
        try {
            Long photoRow = nullableLong(db, "SELECT _id FROM data WHERE raw_contact_id = ? AND mimetype = ? ORDER BY _id LIMIT 1",
                    raw, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            ContentValues v = new ContentValues();
            v.put(CommonDataKinds.Photo.PHOTO_FILE_ID, rawId);
            // The Photo row and its photo_file_id (always the raw contact id) are written before
            // any bytes arrive. The caller then writes the file directly, with no scaling and no
            // thumbnail placed in data15. The real provider processes the image it receives and
            // stores a thumbnail in data15.
            if (photoRow == null) {
                v.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                v.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                db.insertOrThrow("data", null, v);
            } else {
                db.update("data", v, "_id = ?", new String[] {String.valueOf(photoRow)});
            }
            refreshRawContact(db, rawId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyUnlessInBatch();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode("rwt"));
    }

    private static void requireRead(boolean write, Uri uri) throws FileNotFoundException {
        if (write) throw new FileNotFoundException("Read-only: " + uri);
    }

    private static ParcelFileDescriptor openRead(File file, Uri uri) throws FileNotFoundException {
        if (file == null || !file.exists()) throw new FileNotFoundException("No photo for " + uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private ParcelFileDescriptor openBytes(byte[] bytes, String name) throws FileNotFoundException {
        File file = new File(new File(getContext().getCacheDir(), PHOTO_DIR), name + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new FileNotFoundException("Cannot write " + file + ": " + e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    // ---------------------------------------------------------------- types

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACTS_ID:
            case CONTACTS_LOOKUP:
            case CONTACTS_LOOKUP_ID:
                return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS:
                return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACTS_ID:
                return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case DATA:
                return ContactsContract.Data.CONTENT_TYPE;
            case PHONES:
                return CommonDataKinds.Phone.CONTENT_TYPE;
            case EMAILS:
                return CommonDataKinds.Email.CONTENT_TYPE;
            case GROUPS:
                return ContactsContract.Groups.CONTENT_TYPE;
            case SETTINGS:
                return ContactsContract.Settings.CONTENT_TYPE;
            case CONTACTS_ID_PHOTO:
            case RAW_CONTACTS_ID_DISPLAY_PHOTO:
            case DISPLAY_PHOTO_ID:
                return "image/jpeg";
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- small helpers

    /** Ids (column idColumn) of the rows the URI and the caller's selection pick. */
    private static List<Long> ids(SQLiteDatabase db, Target t, String selection, String[] selectionArgs, String idColumn) {
        List<Long> out = new ArrayList<>();
        try (Cursor c = db.query(t.table, new String[] {idColumn}, DatabaseUtils.concatenateWhere(t.where, selection),
                allArgs(t.args, selectionArgs), null, null, null)) {
            while (c.moveToNext()) out.add(c.getLong(0));
        }
        return out;
    }

    /** {data _id, raw_contact_id} of the Data rows the URI and the caller's selection pick. */
    private static List<long[]> dataRows(SQLiteDatabase db, Target t, String selection, String[] selectionArgs) {
        List<long[]> out = new ArrayList<>();
        try (Cursor c = db.query(t.table, new String[] {"_id", "raw_contact_id"}, DatabaseUtils.concatenateWhere(t.where, selection),
                allArgs(t.args, selectionArgs), null, null, null)) {
            while (c.moveToNext()) out.add(new long[] {c.getLong(0), c.getLong(1)});
        }
        return out;
    }

    private static Set<Long> rawIdsOf(List<long[]> rows) {
        Set<Long> out = new LinkedHashSet<>();
        for (long[] row : rows) out.add(row[1]);
        return out;
    }

    private static List<Long> longs(SQLiteDatabase db, String sql, String... args) {
        List<Long> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) out.add(c.getLong(0));
        }
        return out;
    }

    private static Long nullableLong(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        }
    }

    private static long longOf(SQLiteDatabase db, String sql, String... args) {
        Long value = nullableLong(db, sql, args);
        return value == null ? 0 : value;
    }

    private static boolean exists(SQLiteDatabase db, String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = db.rawQuery(sql, a)) {
            return c.moveToFirst();
        }
    }

    private static String trimmed(ContentValues v, String key) {
        String s = v.getAsString(key);
        return s == null ? "" : s.trim();
    }

    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) continue;
            if (sb.length() > 0) sb.append(separator);
            sb.append(p);
        }
        return sb.toString();
    }

    private static void putObject(ContentValues v, String key, Object value) {
        if (value == null) v.putNull(key);
        else if (value instanceof Integer) v.put(key, (Integer) value);
        else if (value instanceof Long) v.put(key, (Long) value);
        else if (value instanceof Boolean) v.put(key, ((Boolean) value) ? 1 : 0);
        else v.put(key, value.toString());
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
