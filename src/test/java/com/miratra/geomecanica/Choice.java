package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import org.robolectric.shadows.ShadowToast;

/** The screens that show one of several views, chosen by radio button and revealed by a button. */
final class Choice {
    private Choice() {
    }

    /** Choosing radios[i] shows views[i] alone; choosing nothing hides them all and toasts. */
    static void showsOnlyTheChosenView(Activity activity, int button, int[] radios, int[] views) {
        // radios and views pair by index, so they must be equally long and non-empty. Radios are
        // never unchecked in this loop, so checking radios[i] must clear the one before it.
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) activity.findViewById(radios[i])).setChecked(true);
            activity.findViewById(button).performClick();
            for (int j = 0; j < views.length; j++) {
                assertEquals("choice " + (i + 1) + ", view " + (j + 1), i == j ? View.VISIBLE : View.GONE,
                        activity.findViewById(views[j]).getVisibility());
            }
        }
        ((RadioButton) activity.findViewById(radios[radios.length - 1])).setChecked(false);
        activity.findViewById(button).performClick();
        // With nothing chosen, the click must toast instead of showing anything, and every view
        // must end GONE.
        assertEquals(activity.getString(R.string.mapear_resultado_notify_noseleccion), ShadowToast.getTextOfLatestToast());
        for (int view : views) {
            assertEquals(View.GONE, activity.findViewById(view).getVisibility());
        }
    }
}
