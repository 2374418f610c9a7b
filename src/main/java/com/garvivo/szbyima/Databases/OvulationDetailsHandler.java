package com.garvivo.szbyima.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvivo.szbyima.Databases.Entities.DateDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * details_db: two tables of the same shape, one for the home page and one for the calendar. The
 * table name passed in is always one of the two constants below (or the same literal).
 */
public class OvulationDetailsHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "details_db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_HOME = "ovulation_details_home";
    public static final String TABLE_CALENDAR = "ovulation_details_calendar";

    private static final String KEY_ID = "id";
    private static final String KEY_FERTILE_DAYS = "fertile_days";
    private static final String KEY_SAFE_DAYS = "safe_days";
    private static final String KEY_NEXT_PERIOD = "next_period";
    private static final String KEY_OVULATION_PERIOD = "ovulation_period";

    public OvulationDetailsHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql(TABLE_HOME));
        db.execSQL(createTableSql(TABLE_CALENDAR));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CALENDAR);
        onCreate(db);
    }

    private static String createTableSql(String table) {
        return "CREATE TABLE " + table + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_FERTILE_DAYS + " TEXT, "
                + KEY_SAFE_DAYS + " TEXT, "
                + KEY_NEXT_PERIOD + " TEXT, "
                + KEY_OVULATION_PERIOD + " TEXT)";
    }

    public void addOvulationDetail(DateDetails details, String table) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FERTILE_DAYS, details.getFertileDays());
        values.put(KEY_SAFE_DAYS, details.getSafeDays());
        values.put(KEY_NEXT_PERIOD, details.getNextPeriod());
        values.put(KEY_OVULATION_PERIOD, details.getOvulationPeriod());
        db.insert(table, null, values);
        // Closed after each call: GuideActivity deletes the database file before writing again.
        db.close();
    }

    /**
     * All rows of the table by date (next period, earliest first); an empty list when nothing has
     * been saved yet. MyCustomMonthView paints the rows in this order, each over the earlier ones,
     * so a cycle's fertile window is painted after the previous cycle's safe days.
     */
    public List<DateDetails> getAllOvulationDetails(String table) {
        List<DateDetails> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(table,
                new String[]{KEY_FERTILE_DAYS, KEY_SAFE_DAYS, KEY_NEXT_PERIOD, KEY_OVULATION_PERIOD},
                null, null, null, null, KEY_NEXT_PERIOD + " ASC, " + KEY_ID + " ASC");
        while (cursor.moveToNext()) {
            list.add(new DateDetails(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return list;
    }
}
