/*
 * Checks that the login and register screens each load their own layout, told apart by the text
 * they show.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    private static String shown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame must be a TextView, so a layout with another root
        // fails here with a ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void eachShowsItsOwnLayout() {
        assertEquals("Iniciar sesión", shown(Robolectric.setupActivity(login.class)));
        assertEquals("Registro", shown(Robolectric.setupActivity(Register.class)));
    }
}
