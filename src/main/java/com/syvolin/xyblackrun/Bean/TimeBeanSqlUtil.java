package com.syvolin.xyblackrun.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.xyblackrun.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class TimeBeanSqlUtil extends SQLiteOpenHelper {
    private static TimeBeanSqlUtil sInstance;

    private TimeBeanSqlUtil() {
        // Needs MyApp.onCreate to have run first, because the context comes from MyApp.getContext.
        super(MyApp.getContext(), "time.db", null, 1);
    }

    /**
     * synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized TimeBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TimeBeanSqlUtil();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: searchAll reads the columns by position 0 to 4 in this order.
        db.execSQL("CREATE TABLE TimeBean (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, sort INTEGER, remark TEXT, enable INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts a new bean, or replaces the row with the bean's id.
     */
    public void add(TimeBean bean) {
        ContentValues values = new ContentValues();
        // A null id lets AUTOINCREMENT pick a new one; an existing id makes CONFLICT_REPLACE
        // overwrite that row.
        values.put("id", bean.id);
        values.put("time", bean.getTime());
        values.put("sort", bean.sort);
        values.put("remark", bean.remark);
        // The boolean ends up as 1 or 0 in the INTEGER column, which searchAll turns back with !=
        // 0.
        values.put("enable", bean.getEnable());
        // insertWithOnConflict returns the row id, or -1 on error, and that value becomes the
        // bean's id either way.
        bean.id = getWritableDatabase().insertWithOnConflict("TimeBean", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<TimeBean> searchAll() {
        List<TimeBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = getReadableDatabase().query("TimeBean", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new TimeBean(c.getLong(0), c.getString(1), c.getLong(2), c.getString(3), c.getInt(4) != 0));
            }
        }
        return list;
    }

    /**
     * Deletes by the time text, not by the numeric id.
     */
    public void delByID(String time) {
        // Every row with exactly this time text goes, so duplicate times are removed together.
        getWritableDatabase().delete("TimeBean", "time = ?", new String[]{time});
    }
}
