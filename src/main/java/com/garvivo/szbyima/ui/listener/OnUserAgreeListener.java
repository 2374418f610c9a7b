/*
 * Callback for the agreement dialog: onAgree runs on confirm and onRefuse on cancel, each before
 * the dialog is dismissed.
 */
package com.garvivo.szbyima.ui.listener;

public interface OnUserAgreeListener {

    void onAgree();

    void onRefuse();

}
