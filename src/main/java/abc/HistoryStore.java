/*
 * Stores each saved measurement as one row of a SQLite table and reads them all back oldest first.
 * add copies a HistoryRecord's five text fields into columns, and getAll builds a fresh
 * HistoryRecord for each row, ordered by the auto-incrementing id so rows come back in insertion
 * order. Each call opens and closes its own database handle.
 */
package abc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved measurements, one row each in a SQLite table, read back in the order saved.
 */
public class HistoryStore extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "history";

    public HistoryStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value is TEXT, so the labels are kept exactly as displayed, such as "0:00:00" for
        // a duration; id exists only to give getAll its saving order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date_time TEXT,"
                + " minimum TEXT, average TEXT, maximum TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all saved rows are lost before the table is
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void add(HistoryRecord record) {
        ContentValues values = new ContentValues();
        values.put("date_time", record.getDateTime());
        values.put("minimum", record.getMinimum());
        values.put("average", record.getAverage());
        values.put("maximum", record.getMaximum());
        values.put("duration", record.getDuration());
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE, null, values);
        }
    }

    public List<HistoryRecord> getAll() {
        List<HistoryRecord> records = new ArrayList<>();
        // The column order here fixes the cursor indexes read below: 0 date_time, 1 minimum, 2
        // average, 3 maximum, 4 duration, so the two must change together.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query(TABLE,
                new String[]{"date_time", "minimum", "average", "maximum", "duration"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                HistoryRecord record = new HistoryRecord();
                record.setDateTime(cursor.getString(0));
                record.setMinimum(cursor.getString(1));
                record.setAverage(cursor.getString(2));
                record.setMaximum(cursor.getString(3));
                record.setDuration(cursor.getString(4));
                records.add(record);
            }
        }
        return records;
    }
}
