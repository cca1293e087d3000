package com.zenrenia.englishkade;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.SQL.DatabaseAccess;
import com.zenrenia.englishkade.SQL.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** Test helper: a fresh app database for each test, and the seeders run where the test waits. */
public final class TestDb {
    private TestDb() {}

    /** Robolectric builds a new Application for every test: drop the singletons of the last one. */
    public static void fresh() {
        reset(DatabaseHelper.class, "dh");
        reset(DatabaseHelper.class, "db");
        reset(DatabaseAccess.class, "instance");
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

    private static void reset(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
