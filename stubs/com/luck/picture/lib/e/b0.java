/* Stand-in for the media picker's result listener. */
package com.luck.picture.lib.e;

import java.util.ArrayList;

public interface b0<T> {
    void a(ArrayList<T> result);

    void onCancel();
}
