/* Stand-in for the common library's dialog listeners. */
package com.viterbi.common.widget.dialog;

public interface a_2 {
    interface c_2 {
        void a();

        void cancel();
    }
}
