/*
 * Computes an RQD and a GSI from joint spacings for one to six joint families, collects five more
 * ground inputs, and after a server check hands the values to MainActivity. The spinner sets how
 * many spacing fields are visible, and the RQD button reads exactly that many. It divides each
 * spacing by 1000, sums the reciprocals into Jv, derives RQD and then GSI, and stores them in
 * fields the whole class shares. The Caracterizar button validates its own fields and needs RQD
 * and GSI from an earlier RQD click to be above zero. Its dialog button calls validarUsuario,
 * which posts the credential fields and starts MainActivity only on a non-empty reply.
 */
package com.miratra.geomecanica;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Every listener here is an anonymous inner class that reads and writes the fields below. Values
 * left by one click are therefore what a later click, or the network reply, sees.
 */
public class Main2Activity extends AppCompatActivity {


    /**
     * etx1 to etx6 are the spacing inputs for families one to six. etxja and etxjr feed Ja and Jr.
     * The remaining five feed the Caracterizar button.
     */
    private EditText etx1,etx2,etx3,etx4,etx5,etx6,etxja,etxjr,etx_sigci,etx_mi,etx_d,etx_unit_weight,etx_depth_slope;
    /**
     * tv1 to tv6 and tv11 to tv66 are labels shown and hidden together with etx1 to etx6. textRQD
     * and textGSI display the results with a prefix.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv11,tv22,tv33,tv44,tv55,tv66,textRQD,textGSI;
    /**
     * Each click overwrites only as many spacings as the spinner selects. A higher-numbered one
     * can still hold a value from an earlier click with more families, but no branch reads more
     * than it has just parsed.
     */
    double S1,S2,S3,S4;
    double S5,S6;
    /**
     * Holds the sum of the reciprocals of the active spacings. Unlike RQD and GSI, it is not reset
     * when a spacing field is empty. validarUsuario sends this value, not RQD or GSI.
     */
    double Jv;
    private Button botonCaracterizar,botonRQD;
    /**
     * These keep their last computed values between clicks and are what the Caracterizar button
     * checks and sends. An empty spacing field sets RQD and GSI back to 0.
     */
    double RQD,Ja,Jr,GSI;
    /**
     * Caracterizar assigns these one by one as each field is parsed. When a later field is empty
     * or unparsable, the values already parsed stay assigned.
     */
    double unit_weigth, depth, sigci, mi, D;
    private Spinner spinner1;
    /**
     * Loaded once in onCreate. Numbers 1 to 3 are used by the RQD button; 4 to 7 and 13 by
     * Caracterizar; 8 to 10 build the dialog. Numbers 11 and 12 prefix the RQD and GSI results,
     * and the last two report the outcome of the server request.
     */
    String string_notify_1,string_notify_2,string_notify_3,string_notify_4,string_notify_5, string_notify_6,
            string_notify_7,string_notify_8,string_notify_9, string_notify_10,string_notify_11,
            string_notify_12, string_notify_13, string_notify_servidor, string_notify_no_internet;
    /**
     * Their order in the array built near the end of onCreate fixes spinner positions 0 to 5. Both
     * listeners read those positions as one to six families.
     */
    String string_spinner_1,string_spinner_2,string_spinner_3,string_spinner_4,string_spinner_5,string_spinner_6;

    /**
     * Stays null until validarUsuario first needs it.
     */
    private RequestQueue requestQueue;
    /**
     * getParams sends these two values as the "usuario" and "password" form fields on every
     * validation request.
     */
    String usuario="YOUR_USERNAME";
    String password="YOUR_PASSWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every findViewById call below looks up ids in this layout, so it must be set first or
        // the lookups return null.
        setContentView(R.layout.activity_main2);

        botonCaracterizar = findViewById(R.id.buttonCaracterizar);
        botonRQD = findViewById(R.id.buttonRQD);

        spinner1 = findViewById(R.id.spinner);
        etx1 = findViewById(R.id.txt_s1);
        etx2 = findViewById(R.id.txt_s2);
        etx3 = findViewById(R.id.txt_s3);
        etx4 = findViewById(R.id.txt_s4);
        etx5 = findViewById(R.id.txt_s5);
        etx6 = findViewById(R.id.txt_s6);

        // Resource strings are read inside onCreate rather than in field initialisers, because the
        // activity's resources are only usable once it has been created.
        string_notify_servidor = getResources().getString(R.string.notify_user);
        string_notify_no_internet = getResources().getString(R.string.notify_internet_no);

        string_notify_1 = getResources().getString(R.string.mapear_notify_1);
        string_notify_2 = getResources().getString(R.string.mapear_notify_2);
        string_notify_3 = getResources().getString(R.string.mapear_notify_3);

        string_notify_4 = getResources().getString(R.string.mapear_notify_4);
        string_notify_5 = getResources().getString(R.string.mapear_notify_5);
        string_notify_6 = getResources().getString(R.string.mapear_notify_6);
        string_notify_7 = getResources().getString(R.string.mapear_notify_7);
        string_notify_8 = getResources().getString(R.string.mapear_notify_cuadro_titulo);
        string_notify_9 = getResources().getString(R.string.mapear_notify_cuadro_contenido);
        string_notify_10 = getResources().getString(R.string.mapear_notify_cuadro_boton);
        string_notify_11 = getResources().getString(R.string.mapear_notify_RQD);
        string_notify_12 = getResources().getString(R.string.mapear_notify_GSI);
        string_notify_13 = getResources().getString(R.string.mapear_notify_verificar);


        string_spinner_1 = getResources().getString(R.string.una_familia);
        string_spinner_2 = getResources().getString(R.string.dos_familia);
        string_spinner_3 = getResources().getString(R.string.tres_familia);
        string_spinner_4 = getResources().getString(R.string.cuatro_familia);
        string_spinner_5 = getResources().getString(R.string.cinco_familia);
        string_spinner_6 = getResources().getString(R.string.seis_familia);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);

        tv11= findViewById(R.id.mm_s1);
        tv22= findViewById(R.id.mm_s2);
        tv33= findViewById(R.id.mm_s3);
        tv44= findViewById(R.id.mm_s4);
        tv55= findViewById(R.id.mm_s5);
        tv66= findViewById(R.id.mm_s6);

        etxja = findViewById(R.id.txt_ja);
        etxjr = findViewById(R.id.txt_jr);
        textRQD = findViewById(R.id.txt_rqd);
        textGSI = findViewById(R.id.txt_gsi);

        etx_sigci = findViewById(R.id.txt_sigci);
        etx_mi = findViewById(R.id.txt_mi);
        etx_d = findViewById(R.id.txt_d);
        etx_unit_weight = findViewById(R.id.txt_unit_weight);
        etx_depth_slope = findViewById(R.id.txt_slope_depth);

        // Recomputes RQD and, when Ja and Jr are filled in, GSI. There is one branch per spinner
        // position, and each requires every spacing field that position uses to be non-empty. Any
        // unparsable entry drops to the catch block below, leaving the displayed results as they
        // were.
        botonRQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                // Position 0 means one family and uses only etx1. For example, an entry of 200
                // becomes S1 = 0.2, Jv = 5, and RQD = 110 − 12.5 = 97.5.
                if ( spinner1.getSelectedItemPosition() == 0 ) {

                    String var_etx1=etx1.getText().toString();

                    // This tests the length of the text, so a field holding only spaces passes
                    // here. Double.parseDouble then rejects it, and the catch block reports it.
                    if(etx1.length()!=0) {
                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();

                        S1 = Double.parseDouble(var_etx1);

                        S1 = S1 / 1000;
                        Jv = (1 / S1);
                        // The formula falls as Jv grows, dropping 2.5 points per unit of Jv. Only
                        // the upper bound is capped on the next line, so a large Jv can leave RQD
                        // at or below zero.
                        RQD = (110 - (2.5 * Jv));
                        // RQD is a percentage: Jv below 4 would give more than 100, so it is capped there.
                        RQD = Math.min(RQD, 100);
                        // Rounds to two decimals: 97.456 × 100 = 9745.6, which rounds to 9746,
                        // giving 97.46.
                        RQD = (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD = string_notify_11 + string_RQD;
                        textRQD.setText(data_RQD);

                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        // RQD has already been updated and displayed by this point. If either
                        // joint field is empty, only a toast follows, and GSI keeps whatever value
                        // an earlier click gave it.
                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            // The ratio term rises towards 52 as Jr/Ja grows, and half of RQD is
                            // added to it. For example, Jr = 1.5 and Ja = 1 give 78 / 2.5 = 31.2.
                            // With RQD = 97.5, that gives GSI = 31.2 + 48.75 = 79.95.
                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI = string_notify_12 + string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        // Clearing the results and zeroing RQD and GSI makes Caracterizar refuse
                        // to continue until a full RQD calculation succeeds again.
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }

                }else if(spinner1.getSelectedItemPosition()==1){

                    // Position 1 means two families. For example, 100 and 250 become 0.1 and 0.25,
                    // so Jv = 10 + 4 = 14 and RQD = 110 − 35 = 75.
                    String var_etx1=etx1.getText().toString();
                    String var_etx2=etx2.getText().toString();

                    if(etx1.length()!=0 && etx2.length()!=0) {
                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();
                        S1 = Double.parseDouble(var_etx1);
                        S2 = Double.parseDouble(var_etx2);

                        S1 = S1 / 1000;
                        S2 = S2 / 1000;
                        // Each family adds the reciprocal of its own spacing, so closer joints
                        // raise Jv and lower RQD.
                        Jv=(1/S1)+(1/S2);
                        RQD=(110-(2.5*Jv));
                        RQD = Math.min(RQD, 100);
                        RQD= (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD=string_notify_11+string_RQD;
                        textRQD.setText(data_RQD);

                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI=string_notify_12+string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }

                }else if(spinner1.getSelectedItemPosition()==2){

                    // Position 2 means three families. For example, three spacings of 200 give Jv
                    // = 5 + 5 + 5 = 15 and RQD = 110 − 37.5 = 72.5.
                    String var_etx1 = etx1.getText().toString();
                    String var_etx2 = etx2.getText().toString();
                    String var_etx3 = etx3.getText().toString();

                    // All three fields must hold text. If any is empty, the else branch resets RQD
                    // and GSI to zero, even when the other two are filled in.
                    if (etx1.length() != 0 && etx2.length() != 0 && etx3.length()!=0) {
                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();

                        S1 = Double.parseDouble(var_etx1);
                        S2 = Double.parseDouble(var_etx2);
                        S3 = Double.parseDouble(var_etx3);

                        S1 = S1 / 1000;
                        S2 = S2 / 1000;
                        S3 = S3 / 1000;

                        Jv = (1 / S1) + (1 / S2) + (1 / S3);
                        RQD = (110 - (2.5 * Jv));
                        RQD = Math.min(RQD, 100);
                        RQD = (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD=string_notify_11+string_RQD;
                        textRQD.setText(data_RQD);


                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI=string_notify_12+string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }


                }else if(spinner1.getSelectedItemPosition()==3){

                    // Position 3 means four families, read from etx1 to etx4 in that order.
                    String var_etx1 = etx1.getText().toString();
                    String var_etx2 = etx2.getText().toString();
                    String var_etx3 = etx3.getText().toString();
                    String var_etx4 = etx4.getText().toString();

                    if (etx1.length() != 0 && etx2.length() != 0 && etx3.length()!=0 && etx4.length()!=0 ) {

                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();
                        S1 = Double.parseDouble(var_etx1);
                        S2 = Double.parseDouble(var_etx2);
                        S3 = Double.parseDouble(var_etx3);
                        S4 = Double.parseDouble(var_etx4);

                        S1 = S1 / 1000;
                        S2 = S2 / 1000;
                        S3 = S3 / 1000;
                        S4 = S4 / 1000;


                        // For example, four spacings of 500 give 4 × 2 = 8, so Jv = 8 and RQD =
                        // 110 − 20 = 90.
                        Jv = (1 / S1) + (1 / S2) + (1 / S3) + (1 / S4);
                        RQD = (110 - (2.5 * Jv));
                        RQD = Math.min(RQD, 100);
                        RQD = (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD=string_notify_11+string_RQD;
                        textRQD.setText(data_RQD);


                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI=string_notify_12+string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }


                }else if(spinner1.getSelectedItemPosition()==4){

                    // Position 4 means five families. The steps are the same as above, with etx5
                    // added.
                    String var_etx1 = etx1.getText().toString();
                    String var_etx2 = etx2.getText().toString();
                    String var_etx3 = etx3.getText().toString();
                    String var_etx4 = etx4.getText().toString();
                    String var_etx5 = etx5.getText().toString();

                    if (etx1.length() != 0 && etx2.length() != 0 && etx3.length()!=0 && etx4.length()!=0 && etx5.length() !=0 ) {

                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();
                        S1 = Double.parseDouble(var_etx1);
                        S2 = Double.parseDouble(var_etx2);
                        S3 = Double.parseDouble(var_etx3);
                        S4 = Double.parseDouble(var_etx4);
                        S5 = Double.parseDouble(var_etx5);

                        S1 = S1 / 1000;
                        S2 = S2 / 1000;
                        S3 = S3 / 1000;
                        S4 = S4 / 1000;
                        S5 = S5 / 1000;

                        // For example, five spacings of 100 give Jv = 50 and RQD = 110 − 125 =
                        // −15. That value is kept, because only the upper bound is capped, and
                        // Caracterizar's check for RQD above zero then stops it.
                        Jv=(1/S1)+(1/S2)+(1/S3)+(1/S4)+(1/S5);
                        RQD=(110-(2.5*Jv));
                        RQD = Math.min(RQD, 100);
                        RQD= (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD=string_notify_11+string_RQD;
                        textRQD.setText(data_RQD);

                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI=string_notify_12+string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }

                }else if(spinner1.getSelectedItemPosition()==5){

                    // Position 5 means six families, so every spacing field is read.
                    String var_etx1 = etx1.getText().toString();
                    String var_etx2 = etx2.getText().toString();
                    String var_etx3 = etx3.getText().toString();
                    String var_etx4 = etx4.getText().toString();
                    String var_etx5 = etx5.getText().toString();
                    String var_etx6 = etx6.getText().toString();

                    if (etx1.length()!=0 && etx2.length()!=0 && etx3.length()!=0 && etx4.length()!=0 && etx5.length()!=0 && etx6.length()!=0 ){

                        Toast.makeText(Main2Activity.this, string_notify_3, Toast.LENGTH_LONG).show();
                        S1 = Double.parseDouble(var_etx1);
                        S2 = Double.parseDouble(var_etx2);
                        S3 = Double.parseDouble(var_etx3);
                        S4 = Double.parseDouble(var_etx4);
                        S5 = Double.parseDouble(var_etx5);
                        S6 = Double.parseDouble(var_etx6);

                        S1 = S1 / 1000;
                        S2 = S2 / 1000;
                        S3 = S3 / 1000;
                        S4 = S4 / 1000;
                        S5 = S5 / 1000;
                        S6 = S6 / 1000;

                        // Jv sums all six reciprocals. For example, six spacings of 1000 give Jv =
                        // 6 and RQD = 110 − 15 = 95.
                        Jv=(1/S1)+(1/S2)+(1/S3)+(1/S4)+(1/S5)+(1/S6);
                        RQD=(110-(2.5*Jv));
                        RQD = Math.min(RQD, 100);
                        RQD= (double) Math.round(RQD * 100) / 100;
                        String string_RQD = String.valueOf(RQD);
                        String data_RQD=string_notify_11+string_RQD;
                        textRQD.setText(data_RQD);

                        String var_etxja = etxja.getText().toString();
                        String var_etxjr = etxjr.getText().toString();

                        if (etxja.length() != 0 && etxjr.length() != 0) {

                            Ja = Double.parseDouble(var_etxja);
                            Jr = Double.parseDouble(var_etxjr);

                            GSI = ((((Jr / Ja) * 52) / ((Jr / Ja) + 1)) + (RQD / 2));
                            GSI = (double) Math.round(GSI * 100) / 100;
                            String string_GSI = String.valueOf(GSI);
                            String data_GSI=string_notify_12+string_GSI;
                            textGSI.setText(data_GSI);

                        } else {
                            Toast.makeText(Main2Activity.this, string_notify_2, Toast.LENGTH_LONG).show();

                        }

                    }else{
                        Toast.makeText(Main2Activity.this, string_notify_1, Toast.LENGTH_LONG).show();
                        textRQD.setText("RQD: ");
                        textGSI.setText("GSI: ");
                        RQD = GSI = 0;
                    }

                }

                } catch (NumberFormatException e) {
                    // A field holding no number, such as a lone "." or "-", is reported, not parsed.
                    Toast.makeText(Main2Activity.this, R.string.mapear_notify_numero, Toast.LENGTH_LONG).show();
                }
            }
        });



        // Validates the five characterisation fields in a fixed order: sigci, mi, D, unit weight,
        // then depth. The first empty field stops the chain with its own message. Only when all of
        // them pass, and RQD and GSI are both above zero, does it open the confirmation dialog.
        botonCaracterizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                String var_etx_sigci =etx_sigci.getText().toString();
                String var_etx_mi =etx_mi.getText().toString();
                String var_etx_d =etx_d.getText().toString();
                String var_etx_unit_weight =etx_unit_weight.getText().toString();
                String var_etx_depth =etx_depth_slope.getText().toString();

                // The nesting fixes which message appears first: an empty sigci is reported before
                // mi, even if both are empty.
                if (etx_sigci.length()!=0){
                    sigci=Double.parseDouble(var_etx_sigci);
                    if(etx_mi.length()!=0){
                        mi=Double.parseDouble(var_etx_mi);
                        if(etx_d.length()!=0){
                            D=Double.parseDouble(var_etx_d);
                            if(etx_unit_weight.length()!=0){

                                unit_weigth=Double.parseDouble(var_etx_unit_weight);
                                // The entered unit weight is divided by 1000, so an entry of 27 is
                                // stored as 0.027, the same scale as the default used when the
                                // field is empty.
                                unit_weigth=unit_weigth/1000;

                                if (etx_depth_slope.length()!=0){

                                    depth=Double.parseDouble(var_etx_depth);

                                    // RQD and GSI start at zero and come only from the RQD button.
                                    // Pressing Caracterizar first, or after a failed spacing
                                    // check, therefore shows the notify_13 message instead of the
                                    // dialog.
                                    if(RQD>0 && GSI>0){

                                        AlertDialog.Builder alerta = new AlertDialog.Builder(Main2Activity.this);
                                        alerta. setIcon(R.drawable.icono4);
                                        alerta.setTitle(string_notify_8);
                                        alerta.setMessage(string_notify_9);
                                        // The dialog can be dismissed without sending anything,
                                        // because the request starts only from its single negative
                                        // button.
                                        alerta.setCancelable(true);

                                        alerta.setNegativeButton(string_notify_10, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogo1, int id) {

                                                final String URL = "https://geo.example/geomechanical-app-log/validar_usuario.php";
                                                // validarUsuario only queues the request and returns
                                                // at once. Navigation happens later, in the response
                                                // callback.
                                                validarUsuario(URL);

                                            }
                                        });

                                        alerta.show();


                                    }else{
                                        Toast.makeText(Main2Activity.this, string_notify_13, Toast.LENGTH_LONG).show();
                                    }

                                }else{
                                    Toast.makeText(Main2Activity.this, string_notify_7, Toast.LENGTH_LONG).show();
                                }

                            }else{

                                unit_weigth=0.023;// default unit weight when the field is left empty
                                // From here this branch repeats the depth check, the RQD and GSI
                                // check and the dialog of the branch above. A change to one must
                                // be copied to the other.
                                if (etx_depth_slope.length()!=0){

                                    depth=Double.parseDouble(var_etx_depth);

                                    if(RQD>0 && GSI>0){

                                        AlertDialog.Builder alerta = new AlertDialog.Builder(Main2Activity.this);
                                        alerta. setIcon(R.drawable.icono4);
                                        alerta.setTitle(string_notify_8);
                                        alerta.setMessage(string_notify_9);
                                        alerta.setCancelable(true);

                                        alerta.setNegativeButton(string_notify_10, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogo1, int id) {

                                                final String URL = "https://geo.example/geomechanical-app-log/validar_usuario.php";
                                                validarUsuario(URL);

                                            }
                                        });

                                        alerta.show();

                                    }else{
                                        Toast.makeText(Main2Activity.this, string_notify_13, Toast.LENGTH_LONG).show();
                                    }

                                }else{
                                    Toast.makeText(Main2Activity.this, string_notify_7, Toast.LENGTH_LONG).show();
                                }

                            }

                        }else{
                            // An empty D field lands here, after sigci and mi have already been
                            // parsed and stored.
                            Toast.makeText(Main2Activity.this, string_notify_6, Toast.LENGTH_LONG).show();
                        }


                    }else{
                        // An empty mi field lands here, and sigci stays set to the value just
                        // parsed.
                        Toast.makeText(Main2Activity.this, string_notify_4, Toast.LENGTH_LONG).show();
                    }

                }else{
                    // An empty sigci field lands here, before any of the five fields is parsed.
                    Toast.makeText(Main2Activity.this, string_notify_5, Toast.LENGTH_LONG).show();
                }

                } catch (NumberFormatException e) {
                    // A parse failure part way through leaves the fields parsed before it updated,
                    // and the dialog is never shown.
                    Toast.makeText(Main2Activity.this, R.string.mapear_notify_numero, Toast.LENGTH_LONG).show();
                }
            }
        });




        // This order must match the position checks in both listeners: position n shows and reads
        // n + 1 spacing fields.
        String list[] ={string_spinner_1,string_spinner_2,string_spinner_3,string_spinner_4,string_spinner_5,string_spinner_6};
        // Each spinner row is drawn with the list_spinner1 item layout.
        ArrayAdapter <String> adapter = new ArrayAdapter <String> (this, R.layout.list_spinner1, list);
        spinner1.setAdapter(adapter);

        // Shows only the spacing fields and labels the selected position uses. Hidden fields keep
        // their text, but the RQD button does not read them, because each of its branches reads
        // only as many fields as the current position needs.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Position 0 leaves only etx1 and its two labels visible. Each later position
                // shows one more field and its labels, up to all six at position 5.
                if ( spinner1.getSelectedItemPosition() == 0 ) {

                    etx6.setVisibility(View.GONE);
                    etx5.setVisibility(View.GONE);
                    etx4.setVisibility(View.GONE);
                    etx3.setVisibility(View.GONE);
                    etx2.setVisibility(View.GONE);
                    etx1.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.GONE);
                    tv33.setVisibility(View.GONE);
                    tv44.setVisibility(View.GONE);
                    tv55.setVisibility(View.GONE);
                    tv66.setVisibility(View.GONE);

                }else if(spinner1.getSelectedItemPosition()==1){

                    etx6.setVisibility(View.GONE);
                    etx5.setVisibility(View.GONE);
                    etx4.setVisibility(View.GONE);
                    etx3.setVisibility(View.GONE);
                    etx1.setVisibility(View.VISIBLE);
                    etx2.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                    tv33.setVisibility(View.GONE);
                    tv44.setVisibility(View.GONE);
                    tv55.setVisibility(View.GONE);
                    tv66.setVisibility(View.GONE);

                }else if(spinner1.getSelectedItemPosition()==2){

                    etx6.setVisibility(View.GONE);
                    etx5.setVisibility(View.GONE);
                    etx4.setVisibility(View.GONE);
                    etx3.setVisibility(View.VISIBLE);
                    etx2.setVisibility(View.VISIBLE);
                    etx1.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                    tv33.setVisibility(View.VISIBLE);
                    tv44.setVisibility(View.GONE);
                    tv55.setVisibility(View.GONE);
                    tv66.setVisibility(View.GONE);

                }else if(spinner1.getSelectedItemPosition()==3){

                    etx6.setVisibility(View.GONE);
                    etx5.setVisibility(View.GONE);
                    etx4.setVisibility(View.VISIBLE);
                    etx3.setVisibility(View.VISIBLE);
                    etx2.setVisibility(View.VISIBLE);
                    etx1.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                    tv33.setVisibility(View.VISIBLE);
                    tv44.setVisibility(View.VISIBLE);
                    tv55.setVisibility(View.GONE);
                    tv66.setVisibility(View.GONE);

                }else if(spinner1.getSelectedItemPosition()==4){

                    etx6.setVisibility(View.GONE);
                    etx5.setVisibility(View.VISIBLE);
                    etx4.setVisibility(View.VISIBLE);
                    etx3.setVisibility(View.VISIBLE);
                    etx2.setVisibility(View.VISIBLE);
                    etx1.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    tv5.setVisibility(View.VISIBLE);
                    tv6.setVisibility(View.GONE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                    tv33.setVisibility(View.VISIBLE);
                    tv44.setVisibility(View.VISIBLE);
                    tv55.setVisibility(View.VISIBLE);
                    tv66.setVisibility(View.GONE);

                }else if(spinner1.getSelectedItemPosition()==5){

                    // With six families every field and label is visible, matching the RQD branch
                    // that reads etx1 to etx6.
                    etx6.setVisibility(View.VISIBLE);
                    etx5.setVisibility(View.VISIBLE);
                    etx4.setVisibility(View.VISIBLE);
                    etx3.setVisibility(View.VISIBLE);
                    etx2.setVisibility(View.VISIBLE);
                    etx1.setVisibility(View.VISIBLE);

                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    tv5.setVisibility(View.VISIBLE);
                    tv6.setVisibility(View.VISIBLE);

                    tv11.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                    tv33.setVisibility(View.VISIBLE);
                    tv44.setVisibility(View.VISIBLE);
                    tv55.setVisibility(View.VISIBLE);
                    tv66.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // With no selection, the layout falls back to the one-family arrangement, the same
                // as position 0.
                etx6.setVisibility(View.GONE);
                etx5.setVisibility(View.GONE);
                etx4.setVisibility(View.GONE);
                etx3.setVisibility(View.GONE);
                etx2.setVisibility(View.GONE);
                etx1.setVisibility(View.VISIBLE);

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);

                tv11.setVisibility(View.VISIBLE);
                tv22.setVisibility(View.GONE);
                tv33.setVisibility(View.GONE);
                tv44.setVisibility(View.GONE);
                tv55.setVisibility(View.GONE);
                tv66.setVisibility(View.GONE);

            }
        });




    }

    /**
     * Posts the two credential fields to the given URL. Volley calls getParams to build the form
     * body. The screen continues only when the reply body is not empty; an empty body and a
     * request error each produce their own short toast.
     */
    private void validarUsuario(String URL) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Any non-empty body counts as success; the code does not inspect the content of
                // the reply.
                if(!response.isEmpty()){

                    // Sends Jv, Ja, Jr and the five characterisation values, each converted with
                    // String.valueOf, so the receiving activity has to parse them. The values are
                    // read when the reply arrives, so edits made while waiting are included.
                    Intent Dato=new Intent(Main2Activity.this, MainActivity.class);
                    Dato.putExtra("dato_Jv", String.valueOf(Jv));
                    Dato.putExtra("dato_Ja", String.valueOf(Ja));
                    Dato.putExtra("dato_Jr", String.valueOf(Jr));
                    Dato.putExtra("dato_sigci", String.valueOf(sigci));
                    Dato.putExtra("dato_mi", String.valueOf(mi));
                    Dato.putExtra("dato_d", String.valueOf(D));
                    Dato.putExtra("dato_unit_weight", String.valueOf(unit_weigth));
                    Dato.putExtra("dato_depth", String.valueOf(depth));
                    // This screen is not finished, so returning from MainActivity comes back to it
                    // with its fields and values intact.
                    startActivity(Dato);


                }else{
                    Toast.makeText(Main2Activity.this, string_notify_servidor, Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every VolleyError reaches this toast, including timeouts and HTTP error statuses
                // as well as a lack of connectivity.
                Toast.makeText(Main2Activity.this, string_notify_no_internet, Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // A new map is built on each call, so the current values of usuario and password
                // are sent each time.
                Map<String,String> parametros=new HashMap<>();
                parametros.put("usuario",usuario);
                parametros.put("password",password);

                return parametros;
            }
        };

        // The screen's one request queue is made on the first call and reused after.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // The request runs off the main thread. Volley delivers both callbacks on the main thread,
        // which is why they can show toasts and start an activity directly.
        requestQueue.add(stringRequest);

    }


    }
