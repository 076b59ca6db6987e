/*
 * Stores events and log events in a local SQLite database so they can be read back in batches and
 * deleted afterwards. A single process-wide helper is created by init and fetched by getInstance,
 * which throws until init has run. Each data method goes through a counter that opens the database
 * on the first request and closes it when the last holder releases it. Event rows are rebuilt into
 * SendEvent objects column by column. Each insert trims its table so that only the newest rows by
 * timestamp are kept.
 */
package tv.qualelor.agent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

final class DatabaseManager extends SQLiteOpenHelper {
    public static final String TAG = DatabaseManager.class.getSimpleName();

    // database version
    private static final int DATABASE_VERSION = 2;
    // database name;
    private static final String DATABASE_NAME = "QualeLorMonitorStorage";
    // table name
    private static final String TABLE_EVENTS = "events";
    private static final String TABLE_LOG_EVENTS = "events_log";
    // table fields for ordinary events table
    private static final String KEY_EVENTS_ID = "id";
    private static final String KEY_EVENTS_NAME = "name";
    private static final String KEY_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_EVENTS_PROPERTIES = "properties";
    // basic attributes
    private static final String KEY_EVENTS_EVENT_ID = "event_id";
    private static final String KEY_EVENTS_FLAGS = "flags";
    private static final String KEY_EVENTS_FLAGS_ADDITION = "flags_addition";
    // playback timers
    private static final String KEY_EVENTS_DT = "dt";
    private static final String KEY_EVENTS_DMS = "dms";
    private static final String KEY_EVENTS_D0 = "d0";
    private static final String KEY_EVENTS_D1 = "d1";
    private static final String KEY_EVENTS_D2 = "d2";
    private static final String KEY_EVENTS_D3 = "d3";
    // playback attributes
    private static final String KEY_EVENTS_R0 = "r0";
    private static final String KEY_EVENTS_R1 = "r1";
    private static final String KEY_EVENTS_R2 = "r2";
    private static final String KEY_EVENTS_R3 = "r3";
    private static final String KEY_EVENTS_DLT = "dlt";
    private static final String KEY_EVENTS_SQ = "sq";
    private static final String KEY_EVENTS_MD = "md";

    // table fields for log events table
    private static final String KEY_LOG_EVENTS_ID = "id";
    private static final String KEY_LOG_EVENTS_NAME = "name";
    private static final String KEY_LOG_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_LOG_EVENTS_PROPERTIES = "properties";

    /**
     * Counts openDatabase calls not yet matched by closeDatabase; each open must be paired with
     * exactly one close.
     */
    private int mOpenCounter;
    private static DatabaseManager instance;
    private SQLiteDatabase mDatabase;

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Only the first call creates the helper; later calls keep the existing instance and ignore
     * their context.
     */
    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    /**
     * Throws IllegalStateException until init has run once.
     */
    static synchronized DatabaseManager getInstance() throws IllegalStateException {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call init(..) method first.");
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite fills it with the rowid when an insert leaves it
        // out, as addEvent does. The other columns use NUMERIC affinity, except name and
        // properties, which hold text.
        String createEventsTable = "CREATE TABLE " + TABLE_EVENTS + "(" +
                KEY_EVENTS_ID + " INTEGER PRIMARY KEY," +
                KEY_EVENTS_NAME + " TEXT," +
                KEY_EVENTS_TIMESTAMP + " NUMERIC," +
                KEY_EVENTS_PROPERTIES + " TEXT," +
                KEY_EVENTS_EVENT_ID + " NUMERIC," +
                KEY_EVENTS_FLAGS + " NUMERIC," +
                KEY_EVENTS_FLAGS_ADDITION + " NUMERIC," +
                KEY_EVENTS_DT + " NUMERIC," +
                KEY_EVENTS_DMS + " NUMERIC," +
                KEY_EVENTS_D0 + " NUMERIC," +
                KEY_EVENTS_D1 + " NUMERIC," +
                KEY_EVENTS_D2 + " NUMERIC," +
                KEY_EVENTS_D3 + " NUMERIC," +
                KEY_EVENTS_R0 + " NUMERIC," +
                KEY_EVENTS_R1 + " NUMERIC," +
                KEY_EVENTS_R2 + " NUMERIC," +
                KEY_EVENTS_R3 + " NUMERIC," +
                KEY_EVENTS_DLT + " NUMERIC," +
                KEY_EVENTS_SQ + " NUMERIC," +
                KEY_EVENTS_MD + " NUMERIC)";
        db.execSQL(createEventsTable);

        String createLogEventsTable = "CREATE TABLE " + TABLE_LOG_EVENTS + "(" +
                KEY_LOG_EVENTS_ID + " INTEGER PRIMARY KEY," +
                KEY_LOG_EVENTS_NAME + " TEXT," +
                KEY_LOG_EVENTS_TIMESTAMP + " NUMERIC," +
                KEY_LOG_EVENTS_PROPERTIES + " TEXT)";
        db.execSQL(createLogEventsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so stored events are
        // lost, not migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOG_EVENTS);

        onCreate(db);
    }

    synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Only the first holder opens the connection; later holders share the same handle.
        if (mOpenCounter == 1) {
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    synchronized void closeDatabase() {
        mOpenCounter--;
        // The connection closes only when the count returns to zero, so a close made while another
        // holder is active leaves the handle open for that holder.
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }

    /**
     * add new event into table
     *
     * @param event        data
     * @param buffer_event event buffer capacity
     */
    void addEvent(SendEvent event, int buffer_event) {
        SQLiteDatabase db = openDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EVENTS_NAME, event.getName());
        values.put(KEY_EVENTS_TIMESTAMP, event.getTimestamp());
        // Properties are stored as JSON text and parsed back by JsonUtils.jsonToMap when events
        // are read.
        values.put(KEY_EVENTS_PROPERTIES, JsonUtils.mapToJson(event.getProperties()).toString());
        values.put(KEY_EVENTS_EVENT_ID, event.getEventId());
        values.put(KEY_EVENTS_FLAGS, event.getFlags());
        values.put(KEY_EVENTS_FLAGS_ADDITION, event.getFlagsAddition());
        values.put(KEY_EVENTS_DT, event.getDt());
        values.put(KEY_EVENTS_DMS, event.getDms());
        values.put(KEY_EVENTS_D0, event.getD0());
        values.put(KEY_EVENTS_D1, event.getD1());
        values.put(KEY_EVENTS_D2, event.getD2());
        values.put(KEY_EVENTS_D3, event.getD3());
        values.put(KEY_EVENTS_R0, event.getR0());
        values.put(KEY_EVENTS_R1, event.getR1());
        values.put(KEY_EVENTS_R2, event.getR2());
        values.put(KEY_EVENTS_R3, event.getR3());
        values.put(KEY_EVENTS_DLT, event.getDlt());
        values.put(KEY_EVENTS_SQ, event.getSq());
        values.put(KEY_EVENTS_MD, event.getMd());

        // The new row is inserted before the trim that follows, so it counts toward the kept rows.
        // The trim finds the timestamp at zero-based offset buffer_event in newest-first order and
        // deletes rows strictly older. With buffer_event 3 and timestamps 10 to 50, the cutoff is
        // 20 and only 10 is deleted, leaving 4 rows. With too few rows the subquery yields NULL
        // and nothing is deleted; rows tied at the cutoff are kept.
        db.insert(TABLE_EVENTS, null, values);

        // delete old records from table
        db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "<(SELECT " + KEY_EVENTS_TIMESTAMP +
                " FROM " + TABLE_EVENTS + " ORDER BY " + KEY_EVENTS_TIMESTAMP + " DESC LIMIT 1 OFFSET "
                + String.valueOf(buffer_event) + ")", null);
        closeDatabase();
    }

    /**
     * @param context       context
     * @param configuration configuration
     * @return all events
     */
    List<SendEvent> getEvents(Context context, Configuration configuration) {
        List<SendEvent> eventList = new ArrayList<>();

        SQLiteDatabase db = openDatabase();
        // The distinct flag merges rows whose selected columns are all equal, and with no ORDER BY
        // the row order is left to SQLite. Cursor indexes 0 to 18 follow this projection, and the
        // SendEvent constructor arguments depend on that order.
        Cursor cursor = db.query(true, TABLE_EVENTS, new String[]{KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS, KEY_EVENTS_FLAGS_ADDITION,
                        KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0, KEY_EVENTS_D1, KEY_EVENTS_D2, KEY_EVENTS_D3,
                        KEY_EVENTS_R0, KEY_EVENTS_R1, KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ,
                        KEY_EVENTS_MD}, null, null,
                null, null, null, null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        // An empty result skips the loop; otherwise the cursor already sits on the first row.
        if (cursor.getCount() > 0) {
            do {
                SendEvent event = new SendEvent(context, configuration,
                        cursor.getString(0), cursor.getLong(1), JsonUtils.jsonToMap(cursor.getString(2)), cursor.getLong(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7), cursor.getLong(8),
                        cursor.getLong(9), cursor.getLong(10), cursor.getLong(11), cursor.getLong(12), cursor.getLong(13),
                        cursor.getLong(14), cursor.getLong(15), cursor.getLong(16), cursor.getLong(17), cursor.getLong(18)
                );
                // adding event to list
                eventList.add(event);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        // return event list
        return eventList;
    }

    /**
     * @param context       context
     * @param configuration configuration
     * @param count         count of necessary events
     * @return chunk of events
     */
    List<SendEvent> getEvents(Context context, Configuration configuration, int count) {
        List<SendEvent> eventList = new ArrayList<>();

        SQLiteDatabase db = openDatabase();
        // oldest records first, only count of them are read
        Cursor cursor = db.query(true, TABLE_EVENTS, new String[]{KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS, KEY_EVENTS_FLAGS_ADDITION,
                        KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0, KEY_EVENTS_D1, KEY_EVENTS_D2, KEY_EVENTS_D3,
                        KEY_EVENTS_R0, KEY_EVENTS_R1, KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ,
                        KEY_EVENTS_MD}, null, null,
                null, null, KEY_EVENTS_TIMESTAMP + " ASC", null);

        cursor.moveToFirst();
        // The do-while reads a row before the count test, so a non-empty table yields at least one
        // event even when count is 0 or less. With count 2 and five rows, i reaches 2 after the
        // second row and the loop stops.
        if (cursor.getCount() > 0) {
            int i = 0;
            do {
                SendEvent event = new SendEvent(context, configuration,
                        cursor.getString(0), cursor.getLong(1), JsonUtils.jsonToMap(cursor.getString(2)), cursor.getLong(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7), cursor.getLong(8),
                        cursor.getLong(9), cursor.getLong(10), cursor.getLong(11), cursor.getLong(12), cursor.getLong(13),
                        cursor.getLong(14), cursor.getLong(15), cursor.getLong(16), cursor.getLong(17), cursor.getLong(18)
                );
                eventList.add(event);
                i++;
            } while (cursor.moveToNext() && (count > i));
        }
        cursor.close();
        closeDatabase();

        return eventList;
    }

    /**
     * @return events count in table
     */
    int getEventsCount() {
        SQLiteDatabase db = openDatabase();
        // The count is the number of rows the cursor reports for a full SELECT of the table.
        String countQuery = "SELECT * FROM " + TABLE_EVENTS;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        closeDatabase();
        return count;
    }

    /**
     * delete event from table
     *
     * @param event data
     */
    void deleteEvent(SendEvent event) {
        SQLiteDatabase db = openDatabase();
        // Matches on timestamp alone, so every row with that timestamp is removed, not just this
        // event.
        db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=?", new String[]{String.valueOf(event.getTimestamp())});
        closeDatabase();
    }

    /**
     * delete events from table
     *
     * @param events data set
     */
    void deleteEvents(List<SendEvent> events) {
        // No transaction wraps the loop, so each delete takes effect on its own as it runs.
        SQLiteDatabase db = openDatabase();
        // Rows are matched by timestamp, event id and sequence number, with one delete per listed
        // event.
        for (SendEvent event : events) {
            db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=? AND " + KEY_EVENTS_EVENT_ID + "=? AND "
                            + KEY_EVENTS_SQ + "=?",
                    new String[]{String.valueOf(event.getTimestamp()), String.valueOf(event.getEventId()),
                            String.valueOf(event.getSq())});
        }
        closeDatabase();
    }

    /**
     * delete all records from table
     */
    void deleteAllEvents() {
        SQLiteDatabase db = openDatabase();
        // A null where clause deletes every row and leaves the table in place.
        db.delete(TABLE_EVENTS, null, null);
        closeDatabase();
    }

    /**
     * add new log event into table
     *
     * @param event      event
     * @param buffer_log log buffer capacity
     */
    void addLogEvent(LogEvent event, int buffer_log) {
        SQLiteDatabase db = openDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LOG_EVENTS_NAME, event.getName());
        values.put(KEY_LOG_EVENTS_TIMESTAMP, event.getTimestamp());
        // Log properties are a string array kept as JSON text and read back by
        // JsonUtils.jsonToStringArray.
        values.put(KEY_LOG_EVENTS_PROPERTIES, JsonUtils.stringArrayToJson(event.getProperties()).toString());

        db.insert(TABLE_LOG_EVENTS, null, values);

        // delete old records
        int i = 0;
        // Rows are walked newest first, and any row at an index above buffer_log is deleted by id,
        // so buffer_log + 1 rows remain. With buffer_log 2 and five rows, indexes 3 and 4 are
        // deleted. The count test skips the walk when the table holds at most buffer_log rows.
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS, new String[]{KEY_LOG_EVENTS_ID, KEY_LOG_EVENTS_TIMESTAMP},
                null, null, null, null, KEY_LOG_EVENTS_TIMESTAMP + " DESC", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0 && cursor.getCount() > buffer_log) {
            do {
                if (i > buffer_log) {
                    db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_ID + "=" + cursor.getString(0), null);
                }
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
    }

    /**
     * @return all log events
     */
    List<LogEvent> getLogEvents() {
        List<LogEvent> eventList = new ArrayList<>();

        SQLiteDatabase db = openDatabase();
        // The same distinct, unordered query as getEvents, so identical log rows collapse into one
        // and the order is left to SQLite.
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS, new String[]{KEY_LOG_EVENTS_NAME,
                        KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES},
                null, null, null, null, null, null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                // Column 0 is the name, 1 the timestamp and 2 the JSON properties, following the
                // projection above.
                LogEvent event = new LogEvent(cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToStringArray(cursor.getString(2)));
                // adding event to list
                eventList.add(event);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        // return event list
        return eventList;
    }

    /**
     * @param count how many events need to return
     * @return <=count log events
     */
    List<LogEvent> getLogEvents(int count) {
        List<LogEvent> eventList = new ArrayList<>();

        SQLiteDatabase db = openDatabase();
        // With no ORDER BY, SQLite decides which rows are returned; they are not chosen by age.
        Cursor cursor = db.query(true, TABLE_LOG_EVENTS, new String[]{KEY_LOG_EVENTS_NAME,
                        KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES},
                null, null, null, null, null, null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            int i = 0;
            // As in getEvents(count), one row is read before the count test, so count 0 still
            // returns one event from a non-empty table.
            do {
                LogEvent event = new LogEvent(cursor.getString(0), cursor.getLong(1),
                        JsonUtils.jsonToStringArray(cursor.getString(2)));
                eventList.add(event);
                i++;
            } while (cursor.moveToNext() && (count > i));
        }
        cursor.close();
        closeDatabase();

        return eventList;
    }

    /**
     * @return events count in table
     */
    int getLogEventsCount() {
        SQLiteDatabase db = openDatabase();
        String countQuery = "SELECT * FROM " + TABLE_LOG_EVENTS;
        // Counted from the rows of a full SELECT, like getEventsCount.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        closeDatabase();
        return count;
    }

    /**
     * delete events from table
     *
     * @param events data set
     */
    void deleteLogEvents(List<LogEvent> events) {
        SQLiteDatabase db = openDatabase();
        for (LogEvent event : events) {
            // Matches on timestamp only, so other log rows with the same timestamp are deleted as
            // well.
            db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_TIMESTAMP + "=?", new String[]{String.valueOf(event.getTimestamp())});
        }
        closeDatabase();
    }

    /**
     * delete all records from table
     */
    void deleteAllLogEvents() {
        SQLiteDatabase db = openDatabase();
        // Empties the log table but keeps it, so later inserts need no recreate.
        db.delete(TABLE_LOG_EVENTS, null, null);
        closeDatabase();
    }
}
