package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {
    @Test
    public void launcherShowsEightOptions() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        int[] ids = {R.id.opcion1, R.id.opcion2, R.id.opcion3, R.id.opcion4, R.id.opcion5, R.id.opcion6, R.id.opcion7, R.id.opcion8};
        for (int id : ids) {
            LinearLayout option = menu.findViewById(id);
            assertNotNull(option);
            System.out.println(((TextView) option.getChildAt(0)).getText());
        }
    }
}
