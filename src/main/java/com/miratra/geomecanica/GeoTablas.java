/*
 * Shows one of four reference table images, chosen with radio buttons, when the show button is
 * pressed. All four images start hidden. Each press shows the image of the checked option and
 * hides the rest, or hides all four and shows a notice when no option is checked.
 */
package com.miratra.geomecanica;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class GeoTablas extends AppCompatActivity {
    private RadioButton rb_d, rb_mi, rb_gsi, rb_uniaxial;
    private ImageView imview_d, imview_mi, imview_gsi, imview_uniaxial;
    private Button bt_tabla_mostrar;
    String notify_noseleccion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_tablas);
        notify_noseleccion=getResources().getString(R.string.mapear_resultado_notify_noseleccion);

        rb_d= findViewById(R.id.rb_geotabla_d);
        rb_mi= findViewById(R.id.rb_geotabla_mi);
        rb_gsi= findViewById(R.id.rb_geotabla_gsi);
        rb_uniaxial= findViewById(R.id.rb_geotabla_com_uniaxial);

        imview_d= findViewById(R.id.imaview_d);
        imview_mi= findViewById(R.id.imaview_mi);
        imview_gsi= findViewById(R.id.imaview_gsi);
        imview_uniaxial= findViewById(R.id.imaview_compresion_uniax);

        bt_tabla_mostrar=findViewById(R.id.boton_tabla_mostrar);

        //ADM VISIBILIDAD DE LAS IMAGES//
        imview_d.setVisibility(View.GONE);
        imview_mi.setVisibility(View.GONE);
        imview_gsi.setVisibility(View.GONE);
        imview_uniaxial.setVisibility(View.GONE);
        //END ADM VISIBILIDAD DE LAS IMAGES//
        bt_tabla_mostrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are tested in the order d, mi, gsi, uniaxial, and the first checked
                // one decides. Every branch sets all four visibilities, so the image from a
                // previous press is hidden again.
                if(rb_d.isChecked()==true){
                    imview_d.setVisibility(View.VISIBLE);
                    imview_mi.setVisibility(View.GONE);
                    imview_gsi.setVisibility(View.GONE);
                    imview_uniaxial.setVisibility(View.GONE);
                }
                else if(rb_mi.isChecked()==true){
                    imview_d.setVisibility(View.GONE);
                    imview_mi.setVisibility(View.VISIBLE);
                    imview_gsi.setVisibility(View.GONE);
                    imview_uniaxial.setVisibility(View.GONE);
                }
                else if(rb_gsi.isChecked()==true){
                    imview_d.setVisibility(View.GONE);
                    imview_mi.setVisibility(View.GONE);
                    imview_gsi.setVisibility(View.VISIBLE);
                    imview_uniaxial.setVisibility(View.GONE);

                }
                else if(rb_uniaxial.isChecked()==true){
                    imview_d.setVisibility(View.GONE);
                    imview_mi.setVisibility(View.GONE);
                    imview_gsi.setVisibility(View.GONE);
                    imview_uniaxial.setVisibility(View.VISIBLE);

                }
                else{
                    // With no option checked, all four images are hidden and the no-selection text
                    // is shown as a long toast.
                    imview_d.setVisibility(View.GONE);
                    imview_mi.setVisibility(View.GONE);
                    imview_gsi.setVisibility(View.GONE);
                    imview_uniaxial.setVisibility(View.GONE);
                    Toast.makeText(GeoTablas.this, notify_noseleccion, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
