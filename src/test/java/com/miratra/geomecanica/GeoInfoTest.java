/*
 * Checks the reference-documents screen: which view each choice reveals, and that the chosen PDF
 * finishes loading.
 */
package com.miratra.geomecanica;

import android.app.Activity;
import android.widget.RadioButton;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoInfoTest {
    @Test
    public void eachChoiceShowsOnlyItsDocument() {
        // The five choices map in order to three PDF views, an image and a text view, so both
        // arrays must keep the same order.
        Choice.showsOnlyTheChosenView(Robolectric.setupActivity(GeoInfo.class), R.id.boton_geoinfo_mostrar,
                new int[]{R.id.rb_geoinfo_1, R.id.rb_geoinfo_2, R.id.rb_geoinfo_3, R.id.rb_geoinfo_4, R.id.rb_geoinfo_5},
                new int[]{R.id.pdfView1, R.id.pdfView2, R.id.pdfView3, R.id.geoinfo_imagenview_bibliografia, R.id.textview_agradecimiento});
    }

    @Test
    public void theShownDocumentLoadsItsPage() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(GeoInfo.class);
        ((RadioButton) activity.findViewById(R.id.rb_geoinfo_2)).setChecked(true);
        activity.findViewById(R.id.boton_geoinfo_mostrar).performClick();
        PDFView shown = activity.findViewById(R.id.pdfView2);
        // Loading is not immediate, so the page count is polled; the second document must have
        // exactly one page.
        Idle.until(() -> shown.getPageCount() == 1);
    }
}
