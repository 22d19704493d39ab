/*
 * Small helpers for callbacks and dialogs. consume skips null values, taking collections item by
 * item. showDialog builds an alert with two buttons that cannot be cancelled.
 */
package app.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.core.util.function.Consumer;

import java.util.Collection;

public final class CommonUtils {

    public interface OnDialogClickListener {
        void onClick(AlertDialog dialog, View view);
    }

    /**
     * Hands the value to the callback unless it is null.
     */
    public static void consume(Object value, Consumer callback) {
        if (value != null) {
            callback.accept(value);
        }
    }

    public static void consume(Collection<?> items, Consumer callback) {
        for (Object item : items) {
            // Null items are skipped, not passed on; an empty collection calls nothing.
            consume(item, callback);
        }
    }

    /**
     * Shows a dialog with two buttons; a click closes it only when its listener dismisses it.
     */
    public static AlertDialog showDialog(Activity activity, String message, String confirm, String cancel,
                                         OnDialogClickListener onConfirm, OnDialogClickListener onCancel) {
        // Because it is not cancelable, neither back nor an outside touch closes it. The buttons
        // get null listeners here only so that they exist.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, null)
                .setNegativeButton(cancel, null)
                .show();
        // getButton yields the buttons only after show, so the real listeners are set here. The
        // dialog is passed so that each listener can dismiss it itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onConfirm.onClick(dialog, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> onCancel.onClick(dialog, v));
        return dialog;
    }
}
