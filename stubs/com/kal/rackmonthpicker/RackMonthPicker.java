// Stand-in for the month-picker library's dialog (no registry serves it), written from the calls
// in EQ_Add_Card_Activity. It builds a month/year dialog in code.
package com.kal.rackmonthpicker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with the year between previous and next arrows above a 3 x 4 grid of months. It opens
 * on the current month unless setSelectedMonth / setSelectedYear say otherwise. Months are 1-12
 * in and out.
 */
public class RackMonthPicker {
    private final Activity activity;
    private Locale locale = Locale.getDefault();
    private int selectedMonth;
    private int selectedYear;
    private int colorTheme;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;

    private AlertDialog dialog;
    private TextView yearView;
    private final TextView[] monthViews = new TextView[12];

    public RackMonthPicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedYear = now.get(Calendar.YEAR);
        TypedValue value = new TypedValue();
        colorTheme = activity.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.DKGRAY;
    }

    public RackMonthPicker setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    /** month is 1-12; other values are ignored. */
    public RackMonthPicker setSelectedMonth(int month) {
        if (month >= 1 && month <= 12) {
            selectedMonth = month;
        }
        return this;
    }

    public RackMonthPicker setSelectedYear(int year) {
        if (year > 0) {
            selectedYear = year;
        }
        return this;
    }

    public RackMonthPicker setColorTheme(int color) {
        colorTheme = color;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        negativeListener = listener;
        return this;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(colorTheme);
        TextView previous = headerText("\u2039", pad);
        yearView = headerText(String.valueOf(selectedYear), pad);
        TextView next = headerText("\u203A", pad);
        previous.setContentDescription("Previous year");
        next.setContentDescription("Next year");
        previous.setOnClickListener(v -> changeYear(-1));
        next.setOnClickListener(v -> changeYear(1));
        header.addView(previous, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.addView(yearView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(header);

        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        String[] names = new DateFormatSymbols(locale).getShortMonths();
        for (int i = 0; i < 12; i++) {
            final int month = i + 1;
            TextView monthView = new TextView(activity);
            monthView.setText(names[i]);
            monthView.setGravity(Gravity.CENTER);
            monthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            monthView.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
            monthView.setOnClickListener(v -> {
                selectedMonth = month;
                markSelected();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 3, 1f), GridLayout.spec(i % 3, 1f));
            params.width = 0;
            params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            grid.addView(monthView, params);
            monthViews[i] = monthView;
        }
        root.addView(grid);
        markSelected();

        dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (positiveListener != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(selectedYear, selectedMonth - 1, 1);
                        int endDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        String label = new DateFormatSymbols(locale).getShortMonths()[selectedMonth - 1] + " " + selectedYear;
                        positiveListener.onDateMonth(selectedMonth, 1, endDate, selectedYear, label);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onCancel(dialog);
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorTheme);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorTheme);
    }

    private TextView headerText(String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private void changeYear(int delta) {
        if (selectedYear + delta > 0) {
            selectedYear += delta;
            yearView.setText(String.valueOf(selectedYear));
        }
    }

    private void markSelected() {
        for (int i = 0; i < 12; i++) {
            boolean selected = i + 1 == selectedMonth;
            monthViews[i].setBackgroundColor(selected ? colorTheme : Color.TRANSPARENT);
            monthViews[i].setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            monthViews[i].setSelected(selected);
        }
    }
}
