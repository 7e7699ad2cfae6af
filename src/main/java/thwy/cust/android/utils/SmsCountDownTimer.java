/*
 * A CountDownTimer bound to one TextView: after start(), onTick runs each interval and onFinish
 * runs once at the end.
 */
package thwy.cust.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "send the SMS code again" view: while it runs the view shows the seconds left
 * and can't be clicked; at the end it shows its own text again.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public SmsCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // The label is read once here, so the view must already show its idle text when the timer
        // is built.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division drops the fraction: 59999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
