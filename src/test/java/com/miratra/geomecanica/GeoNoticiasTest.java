/*
 * Checks the news screen against the stub server: the four slots fill with titles, contents,
 * images and link buttons, leaving the screen stops its pending work, and a missing network or
 * server each gives its own notice. Tests that stop the server start it again in finally, so later
 * tests find it up.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratra.geomecanica.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GeoNoticiasTest {
    /**
     * Slot k of the screen uses element k of each of these three arrays.
     */
    private static final int[] TITLES = {R.id.geonewsTitle1, R.id.geonewsTitle2, R.id.geonewsTitle3, R.id.geonewsTitle4};
    private static final int[] CONTENTS = {R.id.geonewsContent1, R.id.geonewsContent2, R.id.geonewsContent3, R.id.geonewsContent4};
    private static final int[] BUTTONS = {R.id.geonewsBoton1, R.id.geonewsBoton2, R.id.geonewsBoton3, R.id.geonewsBoton4};

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static String text(GeoNoticias activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void slotsShowTheServersNewsAndOpenTheirLinks() throws Exception {
        GeoNoticias activity = Robolectric.setupActivity(GeoNoticias.class);
        String[] titles = {"Curso de caracterización geomecánica", "Nueva versión del criterio de Hoek-Brown", "Seminario de túneles", "Estabilidad de taludes"};
        // The news arrive on another thread, so all four titles are polled until they match in
        // order.
        Idle.until(() -> {
            for (int i = 0; i < 4; i++) {
                if (!titles[i].equals(text(activity, TITLES[i]))) {
                    return false;
                }
            }
            return true;
        });
        assertEquals("Diseño de sostenimiento en túneles excavados en roca fracturada.", text(activity, CONTENTS[2]));

        // Image loads are due eight seconds after opening, so looper time is moved past them
        // before the image is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        ImageView image = activity.findViewById(R.id.geonewsImage2);
        // Checking a pixel, not just the drawable type, tells the downloaded bitmap apart from any
        // other BitmapDrawable the view might hold.
        Idle.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(63, 81, 181));

        activity.findViewById(BUTTONS[1]).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://geologia.example/hoek-brown", link.getDataString());
    }

    @Test
    public void leavingTheScreenStopsItsQueueAndImageLoads() throws Exception {
        // Threads alive before the screen opens are recorded, so only queue threads created by
        // this screen are checked later.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        List<Runnable> imageLoads = new ArrayList<>();
        // AsyncTask work is collected in the list instead of being run, so any image load that
        // gets submitted shows up as an entry.
        ShadowPausedAsyncTask.overrideExecutor(imageLoads::add);
        Robolectric.buildActivity(GeoNoticias.class).setup().pause().stop().destroy();
        // the image loads due 8 s after opening are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, imageLoads.size());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Each new Volley thread gets five seconds to end; one still alive means the request
            // queue kept running after the screen was destroyed.
            if (!before.contains(thread) && thread.getClass().getName().startsWith("com.android.volley.")) {
                thread.join(5000);
                assertFalse(thread.getClass().getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void offlineHidesTheButtonsAndSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must take its offline path; the server is stopped as
        // well.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StubServer.stop();
        try {
            GeoNoticias activity = Robolectric.setupActivity(GeoNoticias.class);
            for (int i = 0; i < 4; i++) {
                // These checks run right after setup with no polling, so the offline state is set
                // while the screen is created.
                assertEquals(View.INVISIBLE, activity.findViewById(BUTTONS[i]).getVisibility());
                assertEquals(activity.getString(R.string.notify_geonoticias_3), text(activity, CONTENTS[i]));
            }
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void serverErrorIsToasted() throws Exception {
        StubServer.stop();
        try {
            GeoNoticias activity = Robolectric.setupActivity(GeoNoticias.class);
            // With a network but no server the request fails on another thread, so the error toast
            // is polled for.
            Idle.until(() -> activity.getString(R.string.notify_geonoticias_4).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }
}
