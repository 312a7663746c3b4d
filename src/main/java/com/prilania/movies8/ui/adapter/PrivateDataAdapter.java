/*
 * Same grid as DataAdapter, only typed to accept a list of PrivateDataBean rows.
 */
package com.prilania.movies8.ui.adapter;

import android.content.Context;

import com.prilania.movies8.entitys.PrivateDataBean;

import java.util.List;

public class PrivateDataAdapter extends DataAdapter {
    public PrivateDataAdapter(Context context, List<PrivateDataBean> list, int layoutId) {
        super(context, list, layoutId);
    }
}
