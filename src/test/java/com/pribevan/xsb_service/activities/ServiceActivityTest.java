/*
 * One Robolectric test checks that ServiceActivity hosts a ServiceFragment in
 * R.id.serviceFragment, that service_back is visible only in that hosted copy, and that clicking
 * it finishes the activity.
 */
package com.pribevan.xsb_service.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.fragment.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void showsTheServiceColumnWithABackButton() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.serviceFragment);
        assertTrue(fragment instanceof ServiceFragment);
        // The fragment's root view sits directly inside the activity's serviceFragment view.
        assertSame(activity.serviceFragment, fragment.requireView().getParent());

        // A second ServiceFragment added to android.R.id.content hides service_back, while the
        // copy hosted in serviceFragment shows it.
        Fragment embedded = new ServiceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, embedded).commitNow();
        assertEquals(View.GONE, embedded.requireView().findViewById(R.id.service_back).getVisibility());

        View back = fragment.requireView().findViewById(R.id.service_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Clicking the back button finishes the activity.
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
