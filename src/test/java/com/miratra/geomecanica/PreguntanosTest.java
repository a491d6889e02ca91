/*
 * Checks the ask-us screen: the typed question is sent through a mail chooser.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreguntanosTest {
    @Test
    public void sendOpensAMailChooserWithTheQuestion() {
        Preguntanos activity = Robolectric.setupActivity(Preguntanos.class);
        ((EditText) activity.findViewById(R.id.etx_preguntanos1)).setText("¿Qué valor de D uso en voladura controlada?");
        activity.findViewById(R.id.bt_consultanos).performClick();
        // The screen starts a chooser rather than the mail intent itself, so the send intent is
        // read back from its EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("¿Qué valor de D uso en voladura controlada?", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is a fixed string resource, while the body is the question exactly as typed.
        assertEquals(activity.getString(R.string.notify_siguenos_1), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
