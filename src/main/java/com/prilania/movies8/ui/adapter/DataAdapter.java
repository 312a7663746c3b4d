/*
 * Grid adapter that loads each item's path into its img view through the shared GlideEngine2.
 * While vis is true, it also shows a check view whose selected state follows the item's ischeck
 * flag. setVis and setVis2 turn edit mode on and off and rebind every row.
 */
package com.prilania.movies8.ui.adapter;

import android.content.Context;
import android.view.View;

import com.lxydw.zjysbfq.R;
import com.prilania.movies8.entitys.DataBean;
import com.prilania.movies8.utils.GlideEngine2;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * Thumbnails of the items; in edit mode each shows whether it is checked.
 */
public class DataAdapter extends BaseRecylerAdapter<DataBean> {
    /**
     * One flag for all rows; it starts false, so the checks are hidden until setVis is called.
     */
    private boolean vis;

    public DataAdapter(Context context, List<? extends DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setVis() {
        vis = true;
        notifyDataSetChanged();
    }

    public void setVis2() {
        vis = false;
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(View view, DataBean item) {
        GlideEngine2.createGlideEngine2().loadImage(context, item.getPath(), view.findViewById(R.id.img));
        View check = view.findViewById(R.id.check);
        check.setVisibility(vis ? View.VISIBLE : View.GONE);
        // Set on every bind, even while hidden, so a recycled row never keeps the previous item's
        // selection.
        check.setSelected(item.isIscheck());
    }
}
