package com.prilania.movies8.entitys;

import androidx.room.Entity;

/**
 * 私密空间的一项, in a table of its own.
 */
@Entity
public class PrivateDataBean extends DataBean {
}
