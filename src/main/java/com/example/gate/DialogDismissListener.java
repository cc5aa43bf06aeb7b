/*
 * Shared click listener that only dismisses its dialog, used for the Ok button of alert dialogs.
 */
package com.example.gate;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener{
    public static final DialogDismissListener instance = new DialogDismissListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
