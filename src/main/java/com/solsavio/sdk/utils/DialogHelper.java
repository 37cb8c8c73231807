/*
 * Keeps at most one progress dialog in a static field and runs every show and hide on the main
 * looper. A show first dismisses any current dialog. It then builds an untitled, non-cancelable
 * dialog with a transparent window around a ProgressDialogView, and stores it so the next hide or
 * show can dismiss it.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.solsavio.sdk.widget.ProgressDialogView;

/**
 * One progress dialog at a time, shown and hidden on the main thread. Its box is the app's
 * drawable "loading_dialog_bg", looked up by name.
 */
public class DialogHelper {
    private static Dialog progressDialog;

    /**
     * Runs the task at once when already on the main thread, so it finishes before the caller
     * returns; from any other thread it is queued and runs later.
     */
    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void showProgressDialog(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Dismissing before the context check means a show with a null or finishing
                // activity still removes the earlier dialog.
                dismiss();
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }
                // getIdentifier returns 0 when the app has no drawable by that name, and that 0 is
                // passed on to ProgressDialogView as is.
                int back = context.getResources().getIdentifier("loading_dialog_bg", "drawable", context.getPackageName());
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(new ProgressDialogView(context, back, android.R.drawable.ic_popup_sync, message));
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
                progressDialog = dialog;
            }
        });
    }

    public static void hideProgressDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e("hideProgressDialog: " + e);
            }
            // The field is cleared even when dismiss throws, so a dialog that failed to close is
            // not tried again.
            progressDialog = null;
        }
    }
}
