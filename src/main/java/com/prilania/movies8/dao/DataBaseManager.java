/*
 * Room database with two tables, one for each entity, each reached through its own DAO getter.
 * getLearningDatabase builds a single shared instance over the file data.db on its first call and
 * returns that instance on every later call. Because main-thread queries are allowed, DAO calls
 * return their results directly to the caller.
 */
package com.prilania.movies8.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.movies8.entitys.DataBean;
import com.prilania.movies8.entitys.PrivateDataBean;

/**
 * The app's one database; the screens query it on the main thread.
 */
@Database(entities = {DataBean.class, PrivateDataBean.class}, version = 1, exportSchema = false)
public abstract class DataBaseManager extends RoomDatabase {
    // Set on the first getLearningDatabase call and then reused; the test nulls it by reflection
    // so that the next test builds its own.
    private static DataBaseManager instance;

    public abstract DataDao getDataDao();

    public abstract PrivateDataDao getPrivateDataDao();

    // synchronized so that two threads cannot both see null and each build a database over
    // data.db.
    public static synchronized DataBaseManager getLearningDatabase(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived instance
            // holds no reference to a short-lived Activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseManager.class, "data.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
