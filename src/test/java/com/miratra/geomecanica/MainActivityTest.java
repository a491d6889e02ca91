/*
 * Checks the results screen, fed with the string extras the input screen sends: the table's
 * computed values, the shape of the Mohr circles in two charts, which view each radio option
 * reveals, and the PDF report written to external storage. Activities are built from a hand-made
 * intent, not through the input screen.
 */
package com.miratra.geomecanica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** What Main2Activity sends for spacings of 200 and 500 mm, Ja 1, Jr 1.5, sigci 100, mi 10, D 0, 27 kN/m3 and 100 m. */
    private static MainActivity start() {
        return start("7.0");
    }

    /**
     * Only Jv varies between tests; every other input is fixed, and each value is passed as a
     * string.
     */
    private static MainActivity start(String jv) {
        Intent intent = new Intent();
        String[] extras = {"dato_Jv", jv, "dato_Ja", "1.0", "dato_Jr", "1.5", "dato_sigci", "100.0", "dato_mi", "10.0",
                "dato_d", "0.0", "dato_unit_weight", "0.027", "dato_depth", "100.0"};
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void choose(MainActivity activity, int option) {
        ((RadioButton) activity.findViewById(option)).setChecked(true);
        activity.findViewById(R.id.boton1).performClick();
    }

    /**
     * Returns visibility codes in the order of ids, so a whole row of expectations can be compared
     * in one assertArrayEquals.
     */
    private static int[] visibilities(MainActivity activity, int... ids) {
        int[] visibilities = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            visibilities[i] = activity.findViewById(ids[i]).getVisibility();
        }
        return visibilities;
    }

    @Test
    public void tableShowsTheHoekBrownAndMohrCoulombResults() {
        MainActivity activity = start();
        choose(activity, R.id.rb_5);
        // Worked by hand: RQD 92.5, GSI 77.45, mb 4.4693, s 0.0816, a 0.5005; the fits over the 25 final
        // points give sig1 = 26.7867 + 8.8332 sig3 (phi 52.81) and tau = 4.4276 + 1.3134 sig n (c 4.43).
        String[] expected = {"100.0", "10.0", "77.45", "52.81", "4.43", "35.12", "-1.82", "48556.79"};
        int[] cells = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8};
        for (int i = 0; i < cells.length; i++) {
            // Cells are compared as the exact text shown, so the number formatting of each cell is
            // checked as well.
            assertEquals(expected[i], ((TextView) activity.findViewById(cells[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.table1).getVisibility());

        // the interstitial is offered 4 s later; none has loaded, so the app says "Good Job" instead
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Good Job", ShadowToast.getTextOfLatestToast());

        // Jv = 1 would give RQD 107.5: it is capped at 100, so GSI = 50 + 31.2
        activity = start("1.0");
        choose(activity, R.id.rb_5);
        assertEquals("81.2", ((TextView) activity.findViewById(R.id.txt3)).getText().toString());
    }

    @Test
    public void mohrCirclesEndAtTheirDiameter() throws Exception {
        MainActivity activity = start();
        // The chart data and the two chart fields are read by reflection with access checks turned
        // off.
        Field data = LineChart.class.getDeclaredField("data");
        data.setAccessible(true);
        for (String chart : new String[]{"mChart2", "mChart3"}) {
            Field field = MainActivity.class.getDeclaredField(chart);
            field.setAccessible(true);
            for (ILineDataSet circle : ((LineData) data.get(field.get(activity))).getDataSets()) {
                // Only sets whose label starts with "DataSet " are taken as circles; other
                // labelled sets on the same chart are skipped.
                if (circle.getLabel().startsWith("DataSet ")) {
                    // a half circle spans its diameter, twice its height
                    assertEquals(chart, 2 * circle.getYMax(), circle.getXMax() - circle.getXMin(), 0.01);
                }
            }
        }
    }

    @Test
    public void eachOptionShowsOnlyItsView() {
        MainActivity activity = start();
        int[] views = {R.id.Linechart, R.id.Linechart2, R.id.Linechart3, R.id.Linechart4, R.id.table1, R.id.boton_generar_pdf};
        int v = View.VISIBLE, g = View.GONE;
        // Row i holds the expected visibilities after option i; options 3 and 4 show the fourth
        // and third charts, in that order.
        int[][] expected = {{v, g, g, g, g, g}, {g, v, g, g, g, g}, {g, g, g, v, g, g}, {g, g, v, g, g, g}};
        int[] options = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        for (int i = 0; i < options.length; i++) {
            choose(activity, options[i]);
            assertArrayEquals("option " + (i + 1), expected[i], visibilities(activity, views));
        }
        choose(activity, R.id.rb_6);
        // Option 6 hides every chart and the table and shows the project and code fields with the
        // report button.
        assertArrayEquals(new int[]{g, g, g, g, g, v, v, v},
                visibilities(activity, R.id.Linechart, R.id.Linechart2, R.id.Linechart3, R.id.Linechart4, R.id.table1,
                        R.id.edt_pdf_project, R.id.edt_pdf_codigo, R.id.boton_generar_pdf));

        ((RadioButton) activity.findViewById(R.id.rb_6)).setChecked(false);
        activity.findViewById(R.id.boton1).performClick();
        assertEquals(activity.getString(R.string.mapear_resultado_notify_noseleccion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportIsWrittenAsPdfNamedAfterTheCode() throws Exception {
        MainActivity activity = start();
        choose(activity, R.id.rb_6);
        ((EditText) activity.findViewById(R.id.edt_pdf_project)).setText("Túnel Norte");
        ((EditText) activity.findViewById(R.id.edt_pdf_codigo)).setText("T17");
        activity.findViewById(R.id.boton_generar_pdf).performClick();

        // The report is named GM, then the typed code, then .pdf, here GMT17.pdf at the root of
        // external storage.
        File report = new File(Environment.getExternalStorageDirectory(), "GMT17.pdf");
        byte[] bytes = Files.readAllBytes(report.toPath());
        // The first five bytes must be the PDF header, so a file with other contents fails.
        assertEquals("%PDF-", new String(bytes, 0, 5, StandardCharsets.US_ASCII));
        assertEquals(activity.getString(R.string.text_pdf_generar_notify_saved) + "GMT17.pdf", ShadowToast.getTextOfLatestToast());

        // a code with a slash names a folder that is not there, so the file cannot be written
        ((EditText) activity.findViewById(R.id.edt_pdf_codigo)).setText("2026/07");
        activity.findViewById(R.id.boton_generar_pdf).performClick();
        assertEquals(activity.getString(R.string.text_pdf_generar_notify_error) + "GM2026/07.pdf", ShadowToast.getTextOfLatestToast());
    }
}
