/*
 * Room DAO for the DataBean table: getAll reads every row, insert adds one and returns its
 * generated row id, and delete removes the row whose aa key matches.
 */
package com.prilania.movies8.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.movies8.entitys.DataBean;

import java.util.List;

@Dao
public interface DataDao {
    @Query("SELECT * FROM DataBean")
    List<DataBean> getAll();

    @Insert
    long insert(DataBean dataBean);

    @Delete
    void delete(DataBean dataBean);
}
