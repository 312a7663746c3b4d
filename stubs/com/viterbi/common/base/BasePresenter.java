/* Stand-in for the common library's presenter type. */
package com.viterbi.common.base;

public interface BasePresenter {
}
