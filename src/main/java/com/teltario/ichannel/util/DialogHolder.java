package com.teltario.ichannel.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHolder {

    private AlertDialog dialog;
    private static DialogHolder sharedInstance = new DialogHolder();
    private Context context;

    private DialogHolder() {
    }

    public static synchronized DialogHolder getInstance() {
        return sharedInstance;
    }

    public AlertDialog getDialog() {
        // init or setDialog must run first, otherwise dialog is null and this throws.
        dialog.isShowing();

        return dialog;
    }

    /**
     * A different context replaces the kept one and rebuilds the dialog, so the dialog stays bound to
     * the latest context.
     */
    public void init(Context newContext) {
        if (this.context != newContext) {
            this.context = newContext;
            this.dialog = new AlertDialog.Builder(this.context).create();
        }

    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
