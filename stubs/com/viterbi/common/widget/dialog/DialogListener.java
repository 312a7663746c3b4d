/* Stand-in for the common library's dialog listeners. */
package com.viterbi.common.widget.dialog;

public interface DialogListener {
    interface OnConfirmListener {
        void confirm();

        void cancel();
    }
}
