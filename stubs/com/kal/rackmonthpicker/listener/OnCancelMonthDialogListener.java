// Stand-in for the month-picker library's cancel listener (no registry serves it), written from
// the calls in EQ_Add_Card_Activity.
package com.kal.rackmonthpicker.listener;

import androidx.appcompat.app.AlertDialog;

public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
