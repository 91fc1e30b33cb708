/*
 * Wraps a given view in a translucent, full-screen dialog with no title and calls back on each
 * dismiss.
 */
package com.daldelia.sdk.ch.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.daldelia.sdk.base._Callback;

/**
 * A full-screen dialog showing one view; when it is dismissed (back, or dismiss()) it calls the
 * callback with null.
 */
public class NativeRenderDialog extends Dialog {
    public NativeRenderDialog(Activity activity, View view, final _Callback callback) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The constructor does not show the dialog, so the caller must call show().
        setContentView(view);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The callback must be non-null, and it runs on every dismiss, whether the dialog
                // is closed by back, cancel or dismiss().
                callback.OnResult(null);
            }
        });
    }
}
