package com.prilania.movies8.databinding;

import android.view.View;

/**
 * Views of activity_private: those of activity_public but move_private.
 */
public class ActivityPrivateBinding extends ActivityPublicBinding {
    public ActivityPrivateBinding(View root) {
        super(root);
    }
}
