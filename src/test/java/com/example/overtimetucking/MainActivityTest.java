package com.example.overtimetucking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.example.overtimetucking.fragment.MainFragment;
import com.example.overtimetucking.fragment.TimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Clicks the view, then lets ButterKnife's debouncing take clicks again. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @Test
    public void startColoursTheStatusBarAndShowsTheMainTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(Color.rgb(223, 199, 111), activity.getWindow().getStatusBarColor());
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void tabsSwitchBetweenTimeLineAndMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);

        navigation.setSelectedItemId(R.id.time_line);
        assertTrue(shown(activity) instanceof TimeFragment);
        navigation.setSelectedItemId(R.id.main_item);
        assertTrue(shown(activity) instanceof MainFragment);
    }
}
