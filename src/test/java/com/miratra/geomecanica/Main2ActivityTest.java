/*
 * Checks the rock-mass input screen: the spinner sets how many joint-spacing fields show, the RQD
 * button turns spacings, Ja and Jr into RQD and GSI, and the characterise button checks the other
 * inputs in a fixed order before passing everything to the results screen. The helpers fill fields
 * as a user would, and the stub server is up for the whole class.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.miratra.geomecanica.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * Spacing fields for families one to six, in the order the spinner reveals them.
     */
    private static final int[] SPACINGS = {R.id.txt_s1, R.id.txt_s2, R.id.txt_s3, R.id.txt_s4, R.id.txt_s5, R.id.txt_s6};

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static Main2Activity start() {
        return Robolectric.setupActivity(Main2Activity.class);
    }

    private static void families(Main2Activity activity, int count) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(count - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Main2Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Types the spacings in mm, one family each, with Ja 1 and Jr 1.5, and presses the RQD button. */
    private static void computeRqd(Main2Activity activity, String... spacings) {
        // spacings.length must be between 1 and 6: zero selects position -1, and seven would
        // overrun SPACINGS.
        families(activity, spacings.length);
        for (int i = 0; i < spacings.length; i++) {
            type(activity, SPACINGS[i], spacings[i]);
        }
        type(activity, R.id.txt_ja, "1");
        type(activity, R.id.txt_jr, "1.5");
        activity.findViewById(R.id.buttonRQD).performClick();
    }

    private static String text(Main2Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnerShowsOneSpacingFieldPerFamily() {
        Main2Activity activity = start();
        for (int count = 1; count <= 6; count++) {
            families(activity, count);
            for (int i = 0; i < SPACINGS.length; i++) {
                int expected = i < count ? View.VISIBLE : View.GONE;
                assertEquals(expected, activity.findViewById(SPACINGS[i]).getVisibility());
            }
        }
    }

    @Test
    public void rqdAndGsiComeFromTheSpacingsJaAndJr() {
        Main2Activity activity = start();
        computeRqd(activity, "200", "500", "1000");
        // Jv = 5 + 2 + 1 = 8, RQD = 110 - 2.5 * 8 = 90, GSI = 1.5 * 52 / 2.5 + 90 / 2 = 76.2
        assertEquals("RQD: 90.0", text(activity, R.id.txt_rqd));
        assertEquals("GSI: 76.2", text(activity, R.id.txt_gsi));

        type(activity, R.id.txt_jr, "");
        activity.findViewById(R.id.buttonRQD).performClick();
        assertEquals(activity.getString(R.string.mapear_notify_2), ShadowToast.getTextOfLatestToast());

        // With both s3 and Jr empty the toast is mapear_notify_1, so a missing spacing is reported
        // before a missing Jr, and the earlier results are cleared to their bare labels.
        type(activity, R.id.txt_s3, "");
        activity.findViewById(R.id.buttonRQD).performClick();
        assertEquals(activity.getString(R.string.mapear_notify_1), ShadowToast.getTextOfLatestToast());
        assertEquals("RQD: ", text(activity, R.id.txt_rqd));
        assertEquals("GSI: ", text(activity, R.id.txt_gsi));

        // Jv = 1 would give 107.5: RQD is capped at 100, and GSI = 31.2 + 50
        computeRqd(activity, "1000");
        assertEquals("RQD: 100.0", text(activity, R.id.txt_rqd));
        assertEquals("GSI: 81.2", text(activity, R.id.txt_gsi));
    }

    @Test
    public void fieldsWithoutANumberAreReported() {
        Main2Activity activity = start();
        // A lone dot cannot be parsed as a number, so the RQD button reports mapear_notify_numero
        // instead of computing.
        computeRqd(activity, ".");
        assertEquals(activity.getString(R.string.mapear_notify_numero), ShadowToast.getTextOfLatestToast());

        computeRqd(activity, "200");
        // The characterise button gives the same notice when sigci holds only a minus sign.
        type(activity, R.id.txt_sigci, "-");
        activity.findViewById(R.id.buttonCaracterizar).performClick();
        assertEquals(activity.getString(R.string.mapear_notify_numero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void characteriseSendsTheInputsToTheResultsScreen() throws Exception {
        Main2Activity activity = start();
        // Spacings of 200 and 500 mm give Jv = 1000/200 + 1000/500 = 5 + 2 = 7, the 7.0 expected
        // below.
        computeRqd(activity, "200", "500");
        type(activity, R.id.txt_sigci, "100");
        type(activity, R.id.txt_mi, "10");
        type(activity, R.id.txt_d, "0");
        type(activity, R.id.txt_slope_depth, "100");
        activity.findViewById(R.id.buttonCaracterizar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The start of the results screen is polled for rather than expected at once.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), results.getComponent().getClassName());
        // Every extra is a string; no unit weight is typed here, so the 0.023 comes from what the
        // screen holds by default.
        String[] expected = {"dato_Jv", "7.0", "dato_Ja", "1.0", "dato_Jr", "1.5", "dato_sigci", "100.0", "dato_mi", "10.0",
                "dato_d", "0.0", "dato_unit_weight", "0.023", "dato_depth", "100.0"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], results.getStringExtra(expected[i]));
        }
    }

    @Test
    public void characteriseNamesTheFirstMissingInput() {
        Main2Activity activity = start();
        int[] fields = {R.id.txt_sigci, R.id.txt_mi, R.id.txt_d, R.id.txt_slope_depth};
        int[] notices = {R.string.mapear_notify_5, R.string.mapear_notify_4, R.string.mapear_notify_6, R.string.mapear_notify_7};
        // Each click reports the first field still empty, in the order sigci, mi, D, slope depth;
        // filling it with 1 moves the next click on to the following field.
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.buttonCaracterizar).performClick();
            assertEquals(activity.getString(notices[i]), ShadowToast.getTextOfLatestToast());
            type(activity, fields[i], "1");
        }
        // With all four fields filled, the click gives mapear_notify_verificar, although no RQD
        // was computed in this test.
        activity.findViewById(R.id.buttonCaracterizar).performClick();
        assertEquals(activity.getString(R.string.mapear_notify_verificar), ShadowToast.getTextOfLatestToast());
    }
}
