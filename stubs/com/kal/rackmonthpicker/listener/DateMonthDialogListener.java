// Stand-in for the month-picker library's OK listener (no registry serves it), written from the
// calls in EQ_Add_Card_Activity.
package com.kal.rackmonthpicker.listener;

/**
 * Gets the picked month: month 1-12, the first and last day of that month, the year and a label
 * such as "Mar 2027".
 */
public interface DateMonthDialogListener {
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
