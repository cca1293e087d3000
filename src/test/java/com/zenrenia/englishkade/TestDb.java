package com.zenrenia.englishkade;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.SQL.DatabaseAccess;
import com.zenrenia.englishkade.SQL.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: a fresh app database for each test, and the seeders run where the test waits. */
public final class TestDb {
    private TestDb() {}

    /** Robolectric builds a new Application for every test: drop the singletons of the last one. */
    public static void fresh() {
        set(DatabaseHelper.class, "dh", null);
        set(DatabaseHelper.class, "db", null);
        set(DatabaseAccess.class, "instance", null);
        StaticParameters.mContext = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static int count(String sql, String... args) {
        try (Cursor c = DatabaseHelper.GetInstance().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    public static SQLiteDatabase db() {
        return DatabaseHelper.GetInstance();
    }

    /** Reopens the shared database with a factory that keeps every cursor it makes, to see which stay open. */
    public static List<Cursor> trackCursors() {
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase tracked = SQLiteDatabase.openDatabase(db().getPath(), (d, driver, table, query) -> {
            Cursor c = new SQLiteCursor(driver, table, query);
            cursors.add(c);
            return c;
        }, SQLiteDatabase.OPEN_READWRITE);
        set(DatabaseHelper.class, "db", tracked);
        return cursors;
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
