/*
 * Room entity for one stored media item. aa is the generated key, type and path are stored
 * columns, and ischeck is skipped by Room, so every bean read back from the table starts with it
 * false.
 */
package com.prilania.movies8.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 公共空间的一项
 */
@Entity
public class DataBean {
    /**
     * With autoGenerate, a bean inserted with aa still 0 gets the next id from SQLite; the test
     * inserts beans without setting it.
     */
    @PrimaryKey(autoGenerate = true)
    private int aa;
    /**
     * 1 is a video.
     */
    private int type;
    private String path;
    /**
     * Selected in edit mode; not stored.
     */
    @Ignore
    private boolean ischeck;

    public int getAa() {
        return aa;
    }

    public void setAa(int aa) {
        this.aa = aa;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
