/*
 * Shows one of five reference panels at a time: three PDF documents bundled as app assets, a
 * bibliography image, or an acknowledgements text. onCreate inflates the layout, binds the views,
 * loads all three PDFs at once, and then hides every panel. Pressing the show button reads the
 * radio buttons in order 1 to 5 and makes only the panel of the first checked one visible. If none
 * is checked, it hides all panels and shows a toast instead.
 */
package com.miratra.geomecanica;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class GeoInfo extends AppCompatActivity {
    /**
     * Each viewer is bound to one asset document in onCreate, and only its visibility changes
     * afterwards.
     */
    PDFView pdfView1, pdfView2, pdfView3;
    /**
     * Read once in onCreate so the click handler can show it without another resource lookup.
     */
    String notify_noseleccion;
    private Button bt_geoinfo_mostrar;
    /**
     * Checked in order 1 to 5 by the click handler. If more than one were checked, the
     * lowest-numbered one wins because of the else-if chain.
     */
    private RadioButton rb_geoinfo_1,rb_geoinfo_2,rb_geoinfo_3,rb_geoinfo_4,rb_geoinfo_5;
    private ImageView imview_geoinfo_biblio;
    TextView textAgradecimientos;


     @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_geo_info);
         notify_noseleccion = getResources().getString(R.string.mapear_resultado_notify_noseleccion);



         // These lookups must follow setContentView, or findViewById finds no views and later
         // calls on the fields fail.
         pdfView1=findViewById(R.id.pdfView1);
        pdfView2=findViewById(R.id.pdfView2);
        pdfView3=findViewById(R.id.pdfView3);
        rb_geoinfo_1=findViewById(R.id.rb_geoinfo_1);
        rb_geoinfo_2=findViewById(R.id.rb_geoinfo_2);
        rb_geoinfo_3=findViewById(R.id.rb_geoinfo_3);
        rb_geoinfo_4=findViewById(R.id.rb_geoinfo_4);
        rb_geoinfo_5=findViewById(R.id.rb_geoinfo_5);
        imview_geoinfo_biblio=findViewById(R.id.geoinfo_imagenview_bibliografia);
         textAgradecimientos =findViewById(R.id.textview_agradecimiento);
        bt_geoinfo_mostrar=findViewById(R.id.boton_geoinfo_mostrar);

        // Loads the document eagerly even though the view is hidden just below, so a later
        // selection only toggles visibility and does not reload. The settings give vertical
        // scrolling, each page fitted to the view width, no page snapping or fling, and no
        // password.
        pdfView1.fromAsset("criterio_hoek_brown_nuevo.pdf")
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();

        // Same settings as the first viewer, so all three documents scroll and fit the same way.
        pdfView2.fromAsset("Quantification_GSI.pdf")
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();

        // Same settings again, for the third document.
        pdfView3.fromAsset("Hoek-Brown_Failure_Criterion.pdf")
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();

        // All panels start hidden, so nothing shows until the button is pressed. GONE also frees
        // their layout space.
        imview_geoinfo_biblio.setVisibility(View.GONE);
        textAgradecimientos.setVisibility(View.GONE);
        pdfView1.setVisibility(View.GONE);
        pdfView2.setVisibility(View.GONE);
        pdfView3.setVisibility(View.GONE);


        // Radio state is read only when the button is pressed, so changing the radio choice alone
        // changes nothing on screen.
        bt_geoinfo_mostrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch sets all five views explicitly, which clears whatever the previous
                // press showed. For example, choosing 1 and pressing, then choosing 4 and
                // pressing, hides pdfView1 and shows the bibliography image.
                if (rb_geoinfo_1.isChecked()==true) {
                    imview_geoinfo_biblio.setVisibility(View.GONE);
                    textAgradecimientos.setVisibility(View.GONE);
                    pdfView1.setVisibility(View.VISIBLE);
                    pdfView2.setVisibility(View.GONE);
                    pdfView3.setVisibility(View.GONE);
                } else if (rb_geoinfo_2.isChecked()==true) {
                    imview_geoinfo_biblio.setVisibility(View.GONE);
                    textAgradecimientos.setVisibility(View.GONE);
                    pdfView1.setVisibility(View.GONE);
                    pdfView2.setVisibility(View.VISIBLE);
                    pdfView3.setVisibility(View.GONE);
                } else if (rb_geoinfo_3.isChecked()==true) {
                    imview_geoinfo_biblio.setVisibility(View.GONE);
                    textAgradecimientos.setVisibility(View.GONE);
                    pdfView1.setVisibility(View.GONE);
                    pdfView2.setVisibility(View.GONE);
                    pdfView3.setVisibility(View.VISIBLE);
                }else if (rb_geoinfo_4.isChecked()==true){
                    imview_geoinfo_biblio.setVisibility(View.VISIBLE);
                    textAgradecimientos.setVisibility(View.GONE);
                    pdfView1.setVisibility(View.GONE);
                    pdfView2.setVisibility(View.GONE);
                    pdfView3.setVisibility(View.GONE);
                } else if (rb_geoinfo_5.isChecked()==true){
                    imview_geoinfo_biblio.setVisibility(View.GONE);
                    textAgradecimientos.setVisibility(View.VISIBLE);
                    pdfView1.setVisibility(View.GONE);
                    pdfView2.setVisibility(View.GONE);
                    pdfView3.setVisibility(View.GONE);
                }else {imview_geoinfo_biblio.setVisibility(View.GONE);
                    textAgradecimientos.setVisibility(View.GONE);
                    pdfView1.setVisibility(View.GONE);
                    pdfView2.setVisibility(View.GONE);
                    pdfView3.setVisibility(View.GONE);
                    Toast.makeText(GeoInfo.this, notify_noseleccion, Toast.LENGTH_LONG).show();
                }

            }
        });}}
