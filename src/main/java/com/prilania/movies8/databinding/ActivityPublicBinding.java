/*
 * Hand-written view holder for the space layouts. The constructor looks up six views by id once,
 * and setOnClickListener walks the whole view tree to attach one shared listener to each view that
 * is clickable at that moment. ActivityPrivateBinding reuses it unchanged.
 */
package com.prilania.movies8.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxydw.zjysbfq.R;

/**
 * Views of activity_public, as data binding would bind them.
 */
public class ActivityPublicBinding {
    /**
     * Kept only so that setOnClickListener can walk the tree from the top.
     */
    private final View root;
    public final RecyclerView ablumRec;
    public final ImageView box1;
    public final TextView zwtxt;
    public final TextView icBj;
    public final TextView icAdd;
    public final LinearLayout con1;

    public ActivityPublicBinding(View root) {
        this.root = root;
        // findViewById gives null for an id that is absent from the inflated layout, so any of
        // these fields can be null.
        ablumRec = root.findViewById(R.id.ablum_rec);
        box1 = root.findViewById(R.id.box1);
        zwtxt = root.findViewById(R.id.zwtxt);
        icBj = root.findViewById(R.id.ic_bj);
        icAdd = root.findViewById(R.id.ic_add);
        con1 = root.findViewById(R.id.con1);
    }

    /**
     * Puts the listener on every clickable view of the layout.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(root, listener);
    }

    /**
     * Depth-first: a view is checked before its children, and the children of a clickable group
     * are still visited. A view that becomes clickable only after this call gets no listener.
     */
    private static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view.isClickable()) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setOnClickListener(((ViewGroup) view).getChildAt(i), listener);
            }
        }
    }
}
