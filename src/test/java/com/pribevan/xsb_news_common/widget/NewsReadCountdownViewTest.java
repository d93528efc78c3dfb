/*
 * Robolectric tests for NewsReadCountdownView, a view that shows the remaining seconds in
 * rtv_read_countdown and hides itself at zero. setUp attaches a fresh view to an activity and
 * finds its text view. tick advances the main looper's clock by one second and checks the text, so
 * the tests step through virtual time instead of sleeping. The tests cover counting down, negative
 * input, pausing, restarting and stopping, and the view's measured size.
 */
package com.pribevan.xsb_news_common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewsReadCountdownViewTest {
    private NewsReadCountdownView view;
    private TextView text;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new NewsReadCountdownView(activity);
        activity.setContentView(view);
        text = view.findViewById(R.id.rtv_read_countdown);
    }

    private void tick(String expected) {
        // This advances the paused clock and runs every main-looper task that is due within that
        // second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(expected, text.getText().toString());
    }

    @Test
    public void countsDownEachSecondThenHides() {
        view.setCountdownTime(3);
        // Setting a time does not show the view. Only startCountdown makes it visible.
        assertEquals(View.GONE, view.getVisibility());
        view.startCountdown();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("3s", text.getText().toString());
        tick("2s");
        tick("1s");
        // When the count reaches zero, the text is cleared and the view goes GONE.
        tick("");
        assertEquals(View.GONE, view.getVisibility());
        tick("");
        // A next-task time of ZERO means nothing is left scheduled, so the countdown does not keep
        // rescheduling after it ends.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void negativeTimeIsZeroAndStaysHidden() {
        // A negative time acts as zero, so neither startCountdown nor onReStart shows the view.
        view.setCountdownTime(-5);
        view.startCountdown();
        view.onReStart();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void pauseStopsTheTicksAndRestartBeginsAgain() {
        view.setCountdownTime(3);
        view.startCountdown();
        tick("2s");
        view.onPaused();
        // While paused, a second passes and the text stays at "2s".
        tick("2s");
        view.onReStart();
        // onReStart starts again from the full time set earlier, 3, not from the paused value of
        // 2.
        assertEquals("3s", text.getText().toString());
        tick("2s");
        view.stopCountdown();
        tick("");
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void measuresSixtyDpSquare() {
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }
}
