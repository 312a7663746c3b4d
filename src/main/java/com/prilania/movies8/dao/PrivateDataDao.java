/*
 * Same three operations as DataDao, but on the separate PrivateDataBean table, so rows here never
 * appear in DataDao.getAll; delete matches a row by its inherited aa key.
 */
package com.prilania.movies8.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.movies8.entitys.PrivateDataBean;

import java.util.List;

@Dao
public interface PrivateDataDao {
    @Query("SELECT * FROM PrivateDataBean")
    List<PrivateDataBean> getAll();

    @Insert
    long insert(PrivateDataBean privateDataBean);

    @Delete
    void delete(PrivateDataBean privateDataBean);
}
