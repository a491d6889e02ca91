/*
 * Checks the follow-us screen: the first three options show their pages inside the screen's web
 * view, the next two leave the app through view intents, and the last opens a mail chooser.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiguenosTest {
    @Test
    public void firstThreeOptionsShowTheirPageInTheWebView() {
        Siguenos activity = Robolectric.setupActivity(Siguenos.class);
        WebView web = activity.findViewById(R.id.webview1);
        // The web view stays hidden until an option loads a page into it.
        assertEquals(View.GONE, web.getVisibility());
        int[] options = {R.id.opcion1, R.id.opcion2, R.id.opcion3};
        String[] urls = {"https://facebook.com/examplecompany/", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?view_as=subscriber",
                "https://www.instagram.com/EXAMPLECOMPANY"};
        for (int i = 0; i < options.length; i++) {
            activity.findViewById(options[i]).performClick();
            // Each click must both replace the loaded address and keep the view visible; the loop
            // reuses one activity, so later options overwrite earlier pages.
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void linkedInAndWebsiteOpenOutsideAndMailOpensAChooser() {
        Siguenos activity = Robolectric.setupActivity(Siguenos.class);
        activity.findViewById(R.id.opcion4).performClick();
        // Only the data string of this intent is checked, not its action.
        assertEquals("https://www.linkedin.com/company/examplecompany/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.opcion5).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.examplecompany.example/", site.getDataString());

        activity.findViewById(R.id.opcion6).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // As on the ask-us screen, the send intent sits inside the chooser's EXTRA_INTENT extra,
        // and its recipient is a one-element address array.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"contact@examplecompany.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
