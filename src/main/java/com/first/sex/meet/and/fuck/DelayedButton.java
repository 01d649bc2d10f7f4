/*
 * Button that ignores touches for five seconds after inflation. During that time its label shows
 * the elapsed whole seconds, updated once a second, and the original label comes back when the
 * time is up. delay() records the label and the start time and schedules the tick runnable, which
 * reschedules itself until the period has passed.
 */
package com.first.sex.meet.and.fuck;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class DelayedButton extends Button {
    public DelayedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run at this point, so the handler and the runnable
        // exist.
        delay(5000);
    }

    private final Handler handler = new Handler();

    private long delay;
    private CharSequence text;

    private long startTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until the delay has run out
        if (0 != delay) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    private final Runnable updateTextRunnable = new Runnable() {
        @Override
        public void run() {
            // Strictly greater: the label is restored on the first tick after more than 5000 ms
            // have elapsed, and earlier ticks show, for example, 3000 ms elapsed as "3".
            if (System.currentTimeMillis() - startTime > delay) {
                setEnabled(true);
                setText(text);
                // Zeroing delay is what lets onTouchEvent pass touches through to the button.
                delay = 0;
            } else {
                setText(Long.toString((System.currentTimeMillis() - startTime) / 1000));
                handler.removeCallbacks(updateTextRunnable);
                handler.postDelayed(updateTextRunnable, 1000);
            }
        }
    };

    public void delay(long ms) {
        text = getText();
        startTime = System.currentTimeMillis();
        delay = ms;

        // Removing pending ticks first keeps a single tick chain running if delay is called again.
        handler.removeCallbacks(updateTextRunnable);
        handler.postDelayed(updateTextRunnable, 1000);
    }
}
