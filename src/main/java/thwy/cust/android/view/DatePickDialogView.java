/*
 * Builds, without showing, a dialog of a DatePicker and a TimePicker seeded from the TextView's
 * text; the caller shows it, and OK writes the picked moment back through the same
 * SimpleDateFormat, so the next opening can parse it again.
 */
package thwy.cust.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog that picks a date and/or a time, starting from the time the TextView shows, and writes
 * the picked one into it in the given pattern.
 */
public class DatePickDialogView {
    private final Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog dateTimePicKDialog(final TextView target, boolean showDate, boolean showTime, String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            // With a date-only pattern such as yyyy-MM-dd, a parsed time has hour and minute 0.
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (ParseException e) {
            // Not a time yet: starts from now.
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar months and DatePicker months both count from 0, so the value passes unchanged;
        // the null means no change listener.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // Both pickers exist and are read on OK even when hidden, so a hidden one hands back its
        // seeded value: with showTime false, the hour and minute from the text or from now are
        // kept.
        if (showDate) layout.addView(datePicker);
        if (showTime) layout.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Seconds are reset to 0.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        target.setText(format.format(calendar.getTime()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
