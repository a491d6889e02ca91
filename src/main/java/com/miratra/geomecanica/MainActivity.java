/*
 * Reads eight rock-mass inputs from the launching Intent, derives RQD, GSI and the generalized
 * Hoek-Brown constants mb, s and a, and samples the criterion at 15 low and 25 wider confining
 * stresses. The sampled arrays are shared fields: the two least-squares methods read the 25-point
 * set to get a Mohr-Coulomb friction angle and cohesion, and the four chart methods read both
 * sets, so onCreate must run sampling, then fitting, then charting. A radio group and one button
 * decide which chart, the results table or the PDF form is visible, and the first five choices
 * show an interstitial ad after a delay. The PDF button captures all four charts and draws them
 * with both result tables onto one page, which createPDF writes to external storage.
 */
package com.miratra.geomecanica;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Results pass between methods only through instance fields. The sampling and fitting methods
 * replace whole arrays, and the chart and PDF code read whatever those methods last stored.
 */
public class MainActivity extends AppCompatActivity {
    ///////anuncios
    private AdView adView1;
    private AdView adView2;
    /**
     * One interstitial for each choice from rb1 to rb5. Each one loads a new ad in its own
     * onAdClosed, so the same choice can show an ad again on a later click.
     */
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    private InterstitialAd interstitialAd4;
    private InterstitialAd interstitialAd5;
    String notify_esfuerzos;
    String notify_noseleccion;
    /**
     * Results table, shown only for rb5. Its eight TextViews are filled on each rb5 click, not in
     * onCreate.
     */
    private TableLayout tb1;
    ScrollView myScroll; 
    /**
     * mChart plots sig1 against sig3 and mChart2 the Mohr circles. mChart4 holds the sig1-sig3 fit
     * shown for rb3, and mChart3 the tau-sigma n fit shown for rb4, so those two charts are
     * numbered the other way round from the radio buttons.
     */
    private LineChart mChart,mChart2,mChart3,mChart4;
    private RadioButton rb1,rb2,rb3,rb4,rb5,rb6;
    private Button bt1show;
    TextView texto1, texto2, texto3, texto4, texto5, texto6, texto7, texto8;
    /**
     * Jv, Ja, Jr, sigci, mi, D, unit_weigth and depth come from the Intent. The others are derived
     * in onCreate, except angulofriccionphi and cohesionc, which the two regression methods set.
     */
    double Jv, Ja, Jr, sigci, mi, GSI, depth, unit_weigth, D, mb, s, a, RQD, sigcm, sigt, sigtm, sig3_max, angulofriccionphi, cohesionc, Em;
    /**
     * Slopes and intercepts of the two fits, rounded to four decimals: sig1 = intercepto1 +
     * pendiente1·sig3 and tau = intercepto2 + pendiente2·sigma_n.
     */
    double pendiente1, intercepto1, pendiente2, intercepto2;
    /**
     * Arrays ending in _ini hold 15 entries from hoek_brown_inicial, and arrays ending in _fin
     * hold 25 entries from hoek_brown_final. Index i in one array of a family refers to the same
     * sample as index i in the others.
     */
    public double[] sig1_ini;
    public double[] sig1_fin;
    public double[] sig3_ini;
    public double[] sig3_fin;
    public double[] sign_ini;
    public double[] sign_fin;
    public double[] ds1ds3_ini;
    public double[] ds1ds3_fin;
    public double[] tau_ini;
    public double[] tau_fin;
    /**
     * The fitted straight lines evaluated at every sig3_fin and sign_fin point, 25 values each,
     * drawn as the dashed Mohr-Coulomb lines.
     */
    public double[] sig1_mohr;
    public double[] tau_mohr;
    /**
     * Centre (sig1+sig3)/2 and radius (sig1-sig3)/2 of the Mohr circle for each sample. The chart
     * methods draw their circles from Xcentro and radio.
     */
    public double[] Xcentro;
    public double[] XcentroFin;
    public double[] radio;
    public double[] radioFin;
    ////////pdf
    EditText edt_pdf_nombre_proyecto;
    EditText edt_pdf_codigo;
    String notifySavedFile;
    /**
     * textoProject and textoCodigo start empty and are replaced from the form fields on every PDF
     * click.
     */
    Button botonGenerarPDF; String textoProject = "";String textoCodigo = "";
    String string_pdf_1;String string_pdf_2;String string_pdf_3;String string_pdf_4;
    String string_resultado_1;String string_resultado_2;String string_resultado_3;String string_resultado_4;
    /**
     * Captured from the charts when the PDF button is clicked. bmp3 comes from mChart4 and bmp4
     * from mChart3, so the page follows the radio-button order.
     */
    Bitmap bmp, bmp2, bmp3, bmp4; 
    Bitmap bitmapFormula_hk_1, bitmapFormula_hk_2, bitmapFormula_mc_1, bitmapFormula_mc_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Inicialize admob 
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Both banners load from the same request object, while each interstitial below gets its
        // own new request.
        adView1 = findViewById(R.id.adView1);
        adView2 = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest); adView2.loadAd(adRequest); 
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd3 = new InterstitialAd(this);
        interstitialAd4 = new InterstitialAd(this);
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId("YOUR_AD_UNIT_ID_1");
        interstitialAd2.setAdUnitId("YOUR_AD_UNIT_ID_2");
        interstitialAd3.setAdUnitId("YOUR_AD_UNIT_ID_3");
        interstitialAd4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        interstitialAd5.setAdUnitId("YOUR_AD_UNIT_ID_5");
        interstitialAd1.loadAd(new AdRequest.Builder().build());
        interstitialAd2.loadAd(new AdRequest.Builder().build());
        interstitialAd3.loadAd(new AdRequest.Builder().build());
        interstitialAd4.loadAd(new AdRequest.Builder().build());
        interstitialAd5.loadAd(new AdRequest.Builder().build());
        // Loading a new ad when this one closes keeps the interstitial ready for the next click on
        // the same choice.
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd3.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd4.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd5.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd5.loadAd(new AdRequest.Builder().build());
            }
        });
        // Asks for external-storage write access at start-up because createPDF writes to the
        // external storage root. The call returns at once, and nothing here waits for the user's
        // answer.
        ActivityCompat.requestPermissions(MainActivity.this , new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PackageManager.PERMISSION_GRANTED);
        notify_esfuerzos = getResources().getString(R.string.mapear_resultado_notify_esfuerzos_principales);
        notify_noseleccion = getResources().getString(R.string.mapear_resultado_notify_noseleccion);                                          
        tb1 = findViewById(R.id.table1);tb1.setVisibility(View.GONE);
        myScroll = findViewById(R.id.scrollview); 
        // Returning true consumes every touch, so the page cannot scroll until a choice from rb1
        // to rb5 removes this listener. The rb6 and no-selection branches leave the listener in
        // place.
        myScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  
            }
        });
        string_resultado_1 = getResources().getString(R.string.resultados_radioboton_1);
        string_resultado_2 = getResources().getString(R.string.resultados_radioboton_2);
        string_resultado_3 = getResources().getString(R.string.resultados_radioboton_3);
        string_resultado_4 = getResources().getString(R.string.resultados_radioboton_4);
        string_pdf_1 = getResources().getString(R.string.text_pdf_title);
        string_pdf_2 = getResources().getString(R.string.text_pdf_proyecto);
        string_pdf_3 = getResources().getString(R.string.text_pdf_codigo);  
        string_pdf_4 = getResources().getString(R.string.text_pdf_parametros_title);
        edt_pdf_nombre_proyecto = findViewById(R.id.edt_pdf_project); 
        edt_pdf_codigo = findViewById(R.id.edt_pdf_codigo); 
        botonGenerarPDF = findViewById(R.id.boton_generar_pdf);
        notifySavedFile = getResources().getString(R.string.text_pdf_generar_notify_saved);
        // The PDF form fields and button stay hidden until rb6 is chosen.
        edt_pdf_nombre_proyecto.setVisibility(View.GONE);
        edt_pdf_codigo.setVisibility(View.GONE);
        botonGenerarPDF.setVisibility(View.GONE);
        TextView txt1 = findViewById(R.id.txt1);TextView txt2 = findViewById(R.id.txt2);TextView txt3 = findViewById(R.id.txt3);TextView txt4 = findViewById(R.id.txt4);
        TextView txt5 = findViewById(R.id.txt5);TextView txt6 = findViewById(R.id.txt6);TextView txt7 = findViewById(R.id.txt7);TextView txt8 = findViewById(R.id.txt8);
        mChart = findViewById(R.id.Linechart); mChart2 = findViewById(R.id.Linechart2);
        mChart3 = findViewById(R.id.Linechart3); mChart4 = findViewById(R.id.Linechart4);
        // INVISIBLE keeps the charts measured and laid out while hidden. The click branches later
        // switch the charts that are not selected to GONE.
        mChart.setVisibility(View.INVISIBLE); mChart2.setVisibility(View.INVISIBLE);
        mChart3.setVisibility(View.INVISIBLE); mChart4.setVisibility(View.INVISIBLE);
        rb1 = findViewById(R.id.rb_1); rb2 = findViewById(R.id.rb_2); rb3 = findViewById(R.id.rb_3); rb4 = findViewById(R.id.rb_4); rb5 = findViewById(R.id.rb_5); rb6 = findViewById(R.id.rb_6);
        bt1show = findViewById(R.id.boton1);////////////--- Recepcion datos  
        Intent datos_recibidos = getIntent();
        
        
        /////////-------------CODIGO DE CALCULOS CORE --------------------///////
        Jv = Double.parseDouble(datos_recibidos.getStringExtra("dato_Jv"));
        // Each value arrives as a string extra. A missing extra makes getStringExtra return null
        // and parseDouble throw NullPointerException, and non-numeric text throws
        // NumberFormatException; either one ends onCreate.
        Ja = Double.parseDouble(datos_recibidos.getStringExtra("dato_Ja"));
        Jr = Double.parseDouble(datos_recibidos.getStringExtra("dato_Jr"));
        sigci = Double.parseDouble(datos_recibidos.getStringExtra("dato_sigci"));
        mi = Double.parseDouble(datos_recibidos.getStringExtra("dato_mi"));
        D = Double.parseDouble(datos_recibidos.getStringExtra("dato_d"));
        unit_weigth = Double.parseDouble(datos_recibidos.getStringExtra("dato_unit_weight"));
        depth = Double.parseDouble(datos_recibidos.getStringExtra("dato_depth"));

        // RQD falls 2.5 points per unit of Jv, from 110 at Jv = 0; Jv = 10 gives 85. It is capped
        // at 100, as Main2Activity does, so Jv below 4 gives 100; Jv above 44 gives a negative
        // value.
        RQD = 110.0d - 2.5d * Jv;
        RQD = Math.min(RQD, 100.0d);
        // Example: Jv = 10 gives RQD 85, and Jr = Ja gives Jr/Ja = 1, so GSI = 42.5 + 52·1/2 =
        // 68.5. A Ja of zero makes the ratio infinite or NaN.
        GSI = RQD/2.0d + Jr/Ja*52.0d / (Jr/Ja+1.0d);
        // 2.71828 stands in for e, so this is mi·e^((GSI−100)/(28−14D)). For mi = 10, GSI = 68.5
        // and D = 0, the exponent is −1.125 and mb ≈ 3.25. D = 2 makes the denominator zero.
        mb = mi*Math.pow(2.71828, (GSI - 100.0)/(28.0d-14.0*D));
        // Same form with denominator 9 − 3D. With GSI 68.5 and D = 0 the exponent is −3.5, giving
        // s ≈ 0.030.
        s = Math.pow(2.71828,(GSI - 100.0)/(9.0d - 3.0*D));
        // a = 0.5 + (e^(−GSI/15) − e^(−6))/6. With GSI 68.5, e^(−4.57) ≈ 0.0104 and e^(−6) ≈
        // 0.0025, so a ≈ 0.5013. a stays close to 0.5 for high GSI.
        a = 0.5 + 0.166667d*(Math.pow(2.71828, -GSI / 15.0d) - Math.pow(2.71828,-6.0d));
        
        // Must follow mb, s and a, which it reads. It returns a 15-point grid from 0 to 0.999 and
        // also fills sig1_ini, ds1ds3_ini, sign_ini, tau_ini, Xcentro and radio.
        sig3_ini = hoek_brown_inicial(0.0, 1.0,15);

        // Rock-mass strength from sigci, mb, s and a. With mb 3.25, s 0.03 and a 0.5, the
        // numerator factor is 1.865·0.8425^(−0.5) ≈ 2.032 and the denominator is 2·1.5·2.5 = 7.5,
        // so sigcm ≈ 0.271·sigci, or 27.1 for sigci = 100.
        sigcm = (sigci*(mb + 4.0d*s - (mb - 8.0d * s) * a) * Math.pow(mb/4.0d + s,a-1.0d))/(2.0d*(1.0d+a)*(2.0d+a));
        // Negative, so the 25-point sampling starts in tension. Example: −100·0.03/3.25 ≈ −0.92.
        sigt = -(sigci*s)/mb;
        // Example: sigcm 27.1 and unit_weigth·depth 2.7 give a ratio of 10.04; 10.04^(−0.91) ≈
        // 0.123, so sig3_max ≈ 0.72·27.1·0.123 ≈ 2.39. A zero product makes the ratio infinite,
        // and the power then gives 0.
        sig3_max = 0.72d*sigcm*Math.pow(sigcm/(unit_weigth*depth),-0.91d);

        // Fills every _fin array that the two regressions read, so this call must come before
        // them. The grid runs from just above sigt to slightly past sig3_max.
        sig3_fin = hoek_brown_final(sigt,sig3_max,25);  

        // Both fits read the arrays just filled. The chart methods below read sig1_mohr and
        // tau_mohr from these calls, so the fits must run first.
        RegresionLinealPrincipalEsfuerzos();
        RegresionLinealSecundariaEfuerzos();

        // Each chart is built once here, so all four hold data before any click. Every later click
        // rebuilds only the chart it shows.
        GraficaSigma1YSigma3X(); 
        GraficaTauYSigmaNXCircleMorh(); 
        GraficaFinalResultado1(); 
        GraficaFinalResultado2(); 

        // Tensile strength of the rock mass. It is never positive, because the square root is at
        // least mb when s ≥ 0. Example: mb 3.25 and s 0.03 give 50·(3.25 − 3.268) ≈ −0.92 for
        // sigci 100.
        sigtm = (sigci /2.0)*(mb-Math.sqrt(Math.pow(mb,2)+4.0*s));
        // Example: sigci 100, D 0 and GSI 70 give 1000·1·1·10^1.5 ≈ 31623. D = 2 makes the factor
        // (1 − D/2) zero and Em zero.
        Em = Math.pow(10.0d,3.0d) * ((1.0d-D/2.0d) * (Math.sqrt(sigci/100.0)*Math.pow(10.0,(GSI-10.0)/40.0)));
        
        bt1show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch shows exactly one of the four charts, the table or the PDF form, and
                // sets every other one to GONE.
                if(rb1.isChecked()){    

                    // Runs on the main thread two seconds after the click, by which time the chart
                    // below has been rebuilt and made visible. The toast appears only when no ad
                    // has loaded yet.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (interstitialAd1.isLoaded()) { 
                            interstitialAd1.show();

                        } else {
                            Toast.makeText(MainActivity.this, "Good Job", Toast.LENGTH_SHORT).show();
                        }
                    }
                            }, 2000);
                    
                    // Setting the listener to null lets the page scroll again. The chart method
                    // runs again on every click, so its entry animation replays.
                    myScroll.setOnTouchListener(null);  GraficaSigma1YSigma3X();   
                mChart.setVisibility(View.VISIBLE);
                        mChart2.setVisibility(View.GONE); mChart3.setVisibility(View.GONE); mChart4.setVisibility(View.GONE); tb1.setVisibility(View.GONE);
                        edt_pdf_nombre_proyecto.setVisibility(View.GONE); edt_pdf_codigo.setVisibility(View.GONE); botonGenerarPDF.setVisibility(View.GONE);
                
                }
                            
                
                else if(rb2.isChecked()){   

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (interstitialAd2.isLoaded()) { 
                            interstitialAd2.show();

                        } else {
                            Toast.makeText(MainActivity.this, "Good Job", Toast.LENGTH_SHORT).show();
                        }
                    }
                            }, 3000);

                    // rb2 rebuilds mChart2, the Hoek-Brown envelope with its 15 Mohr circles, and
                    // shows its ad after three seconds.
                    myScroll.setOnTouchListener(null); GraficaTauYSigmaNXCircleMorh();        
                        mChart.setVisibility(View.GONE); mChart2.setVisibility(View.VISIBLE);
                        mChart3.setVisibility(View.GONE); mChart4.setVisibility(View.GONE); tb1.setVisibility(View.GONE);
                        edt_pdf_nombre_proyecto.setVisibility(View.GONE); edt_pdf_codigo.setVisibility(View.GONE); botonGenerarPDF.setVisibility(View.GONE);
                
                }
                else if(rb3.isChecked()){     

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (interstitialAd3.isLoaded()) { 
                            interstitialAd3.show();

                        } else {
                            Toast.makeText(MainActivity.this, "Good Job", Toast.LENGTH_SHORT).show();
                        }
                    }
                            }, 2000);

                    // rb3 shows mChart4, the sig1-sig3 envelope with its dashed fitted line.
                    myScroll.setOnTouchListener(null); GraficaFinalResultado1();       
                        mChart.setVisibility(View.GONE); mChart2.setVisibility(View.GONE); mChart3.setVisibility(View.GONE); mChart4.setVisibility(View.VISIBLE); tb1.setVisibility(View.GONE);
                        edt_pdf_nombre_proyecto.setVisibility(View.GONE); edt_pdf_codigo.setVisibility(View.GONE); botonGenerarPDF.setVisibility(View.GONE);
                
                }
                else if(rb4.isChecked()){     

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (interstitialAd4.isLoaded()) { 
                            interstitialAd4.show();

                        } else {
                            Toast.makeText(MainActivity.this, "Good Job", Toast.LENGTH_SHORT).show();
                        }
                    }
                            }, 3000);

                    // rb4 shows mChart3, the tau-sigma n envelope with the Mohr circles and the
                    // dashed fitted line.
                    myScroll.setOnTouchListener(null); GraficaFinalResultado2();        
                        mChart.setVisibility(View.GONE); mChart2.setVisibility(View.GONE); mChart3.setVisibility(View.VISIBLE); mChart4.setVisibility(View.GONE); tb1.setVisibility(View.GONE);
                        edt_pdf_nombre_proyecto.setVisibility(View.GONE); edt_pdf_codigo.setVisibility(View.GONE); botonGenerarPDF.setVisibility(View.GONE);
                
                  
                }
                else if(rb5.isChecked()){      

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (interstitialAd5.isLoaded()) { 
                            interstitialAd5.show();

                        } else {
                            Toast.makeText(MainActivity.this, "Good Job", Toast.LENGTH_SHORT).show();
                        }
                    }
                            }, 4000);

                    // rb5 shows no chart. It fills the table from values computed in onCreate, and
                    // its ad waits four seconds.
                    myScroll.setOnTouchListener(null); tb1.setVisibility(View.VISIBLE);    
                        mChart.setVisibility(View.GONE); mChart2.setVisibility(View.GONE);
                        mChart3.setVisibility(View.GONE); mChart4.setVisibility(View.GONE);
                        // Rounding to two decimals: 31.6228 → 3162.28 → 3162 → 31.62. The long
                        // result of Math.round is cast to double before the division, so the
                        // decimals are kept.
                        txt1.setText(String.valueOf((double) (Math.round((sigci * 100)))/100)); txt2.setText(String.valueOf((double) (Math.round((mi * 100)))/100)); 
                        txt3.setText(String.valueOf((double) (Math.round((GSI * 100)))/100)); txt4.setText(String.valueOf((double) (Math.round((angulofriccionphi * 100)))/100));
                        txt5.setText(String.valueOf((double) (Math.round((cohesionc * 100)))/100)); txt6.setText(String.valueOf((double) (Math.round((sigcm * 100)))/100));
                        txt7.setText(String.valueOf((double) (Math.round((sigtm * 100)))/100)); txt8.setText(String.valueOf((double) (Math.round((Em * 100)))/100));
                        edt_pdf_nombre_proyecto.setVisibility(View.GONE); edt_pdf_codigo.setVisibility(View.GONE); botonGenerarPDF.setVisibility(View.GONE);
                
                
                }
                else if(rb6.isChecked()){      

                    // rb6 shows the PDF form. It has no ad and does not remove the touch listener.
                    tb1.setVisibility(View.GONE);                   
                        mChart.setVisibility(View.GONE); mChart2.setVisibility(View.GONE); mChart3.setVisibility(View.GONE); mChart4.setVisibility(View.GONE);
                        edt_pdf_nombre_proyecto.setVisibility(View.VISIBLE); edt_pdf_codigo.setVisibility(View.VISIBLE); botonGenerarPDF.setVisibility(View.VISIBLE);
                
                
                }
                else{ 
                                      
               
                // With no radio button checked, only the table is hidden; the visibility of the
                // charts and the PDF form is left as it was.
                Toast.makeText(MainActivity.this,  notify_noseleccion, Toast.LENGTH_LONG).show();    
                tb1.setVisibility(View.GONE);                   
                 
                
                }

            }
        }); ////////bt1show

    

///////////FUNCION PARA GENERAR PDF
        botonGenerarPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // Both fields are read on each click. An empty code still produces a file named GM.pdf.
        textoProject = edt_pdf_nombre_proyecto.getText().toString(); textoCodigo = edt_pdf_codigo.getText().toString();
        // The bitmaps capture each chart as it is drawn at this moment, including charts the user
        // never opened.
        bmp = mChart.getChartBitmap(); bmp2 = mChart2.getChartBitmap();
        bmp3 = mChart4.getChartBitmap(); bmp4 = mChart3.getChartBitmap();

                // The four formula images are decoded again from resources on every click.
                bitmapFormula_hk_1 = BitmapFactory.decodeResource(getResources(),R.drawable.hk_result_1);
                bitmapFormula_hk_2 = BitmapFactory.decodeResource(getResources(),R.drawable.hk_result_2);
                bitmapFormula_mc_1 = BitmapFactory.decodeResource(getResources(),R.drawable.mc_result_1);
                bitmapFormula_mc_2 = BitmapFactory.decodeResource(getResources(),R.drawable.mc_result_2);


                // The toast text always ends with the file name, e.g. code 300 gives the saved or
                // error message followed by GM300.pdf.
                boolean saved = createPDF();
                Toast.makeText(MainActivity.this, (saved ? notifySavedFile : getString(R.string.text_pdf_generar_notify_error))+"GM"+textoCodigo+".pdf", Toast.LENGTH_LONG).show();
            }
        }); 

    }///////// FIN ONCREATE   
    

//////////////////--------------------FUNCIONES--------------------//////////////////// 
private class MyAxisValueFormatter2 implements IAxisValueFormatter{
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Forces five evenly spaced labels each time a label is formatted. The value is rounded to
        // one decimal: 0.349 → 3.49 → 3 → "0.3MPa".
        axis.setLabelCount(5, true);
        return Math.round(value * 10.0d)/10.0d + "MPa";
    }
}
/**
 * Point-value formatter with two decimals: 1.236 → 123.6 → 124 → "1.24Mpa".
 */
private class MyValueFormato2 implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
       ///retorna valor a 2 decimales 
        return Math.round(value * 100.0d)/100.0d + "Mpa";
}
}
/**
 * Point-value formatter with one decimal. The sig1-sig3 chart attaches it, but
 * setDrawValues(false) stops values from being drawn there.
 */
private class MyValueFormato implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        //retorna valor a 1 decimal
        return Math.round(value * 10.0d)/10.0d + "Mpa";

    }
}
/**
 * Axis formatter with one decimal and no label-count override: 2.46 → 24.6 → 25 → "2.5MPa".
 */
private class MyAxisValueFormatter implements IAxisValueFormatter{
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return Math.round(value * 10.0d)/10.0d + "MPa";
    }
}  
/**
 * Ordinary least squares over the 25 (sig3_fin, sig1_fin) pairs with n = 25. The slope is (nΣxy −
 * ΣxΣy)/(nΣx² − (Σx)²), and the intercept is (Σx²Σy − ΣxΣxy) over the same denominator.
 * hoek_brown_final must have run first.
 */
public void RegresionLinealPrincipalEsfuerzos(){  
    double sumx = 0.0d, sumy = 0.0d,sumxy = 0.0d,sumx2 = 0.0d;

    // The bound is fixed at 25 to match the count that hoek_brown_final is given; a larger count
    // there would leave points out, and a smaller one would overrun the arrays.
    for(int i = 0; i<25;i++){

        sumx = sumx + sig3_fin[i];
        sumy = sumy + sig1_fin[i];
        sumx2 = sumx2+ sig3_fin[i]*sig3_fin[i];
        sumxy = sumxy+ sig3_fin[i]*sig1_fin[i];

    }
    // If every sig3_fin value is equal (sig3_max equal to sigt), the denominator is zero and the
    // slope and intercept become NaN or infinite.
    pendiente1 = (25*sumxy - sumx*sumy)/(25*sumx2 - sumx*sumx);
    // The slope is rounded to four decimals before use, so the friction angle and sig1_mohr both
    // come from the rounded value.
    pendiente1 = Math.round(pendiente1 * 10000d)/ 10000.0d;
    intercepto1 = (sumx2*sumy - sumx*sumxy)/(25*sumx2 - sumx*sumx);
    intercepto1 = Math.round(intercepto1 * 10000d)/ 10000.0d;
    // Friction angle from the slope k = (1+sinφ)/(1−sinφ): k = 3 gives asin(−2/4) = −30°, and abs
    // turns it into 30°.
    angulofriccionphi = Math.abs(Math.toDegrees(Math.asin((1-pendiente1)/(1+pendiente1))));
    // Evaluates the rounded fitted line at each sig3_fin so it can be drawn over the 25-point
    // range.
    double[] y = new double[25];           
    for(int i =0;i<25;i++) {
        y[i] = intercepto1 + pendiente1*sig3_fin[i];
    } sig1_mohr = y;
}

/**
 * Same least-squares fit over the 25 (sign_fin, tau_fin) pairs. The intercept becomes the
 * cohesion.
 */
public void RegresionLinealSecundariaEfuerzos(){  
    double sumx = 0.0d, sumy = 0.0d,sumxy = 0.0d,sumx2 = 0.0d;
    
    for(int i = 0; i<25;i++){
            
        sumx = sumx + sign_fin[i];
        sumy = sumy + tau_fin[i];
        sumx2 = sumx2+ sign_fin[i]*sign_fin[i];
        sumxy = sumxy+ sign_fin[i]*tau_fin[i];
        
    }
    pendiente2 = (25*sumxy - sumx*sumy)/(25*sumx2 - sumx*sumx); 
    pendiente2 = Math.round(pendiente2 * 10000d)/ 10000.0d;
    intercepto2 = (sumx2*sumy - sumx*sumxy)/(25*sumx2 - sumx*sumx);
    intercepto2 = Math.round(intercepto2 * 10000d)/ 10000.0d;
    // Each fitted tau value is rounded to four decimals, as the slope and intercept are.
    double[] tau_m = new double[25];           
        for(int i =0;i<25;i++) {
            tau_m[i] = intercepto2 + pendiente2*sign_fin[i]; 
            tau_m[i] = Math.round(tau_m[i] * 10000d)/ 10000.0d;
        } tau_mohr = tau_m;
    // Cohesion is the rounded tau intercept at sigma_n = 0.
    cohesionc = intercepto2;

}

/**
 * Draws the 15 Hoek-Brown points as a straight-segment line. The axis limits are set from sig3_ini
 * and sig1_ini, so hoek_brown_inicial must have run.
 */
public void GraficaSigma1YSigma3X(){   
    mChart.setDragEnabled(true);
    mChart.setScaleEnabled(false);
    Description d = mChart.getDescription();
    d.setEnabled(false);
    YAxis yl = mChart.getAxisLeft();
    yl.setAxisMinimum(0f);
    yl.setValueFormatter(new MyAxisValueFormatter());
    yl.setEnabled(true);
    YAxis yr = mChart.getAxisRight();
    yr.setEnabled(false);
    XAxis xAxis = mChart.getXAxis();
    xAxis.setValueFormatter(new MyAxisValueFormatter2());  
    xAxis.setAvoidFirstLastClipping(true);
    // −0.05 to 1.05 frames sig3_ini, which runs from 0 to 0.999.
    xAxis.setAxisMinimum(-0.05f); 
    xAxis.setAxisMaximum(1.05f);  
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  
    
    mChart.setDrawBorders(true);
    mChart.setBorderWidth(2f);
    Legend l = mChart.getLegend();
    l.setEnabled(true);
    l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
    l.setTextColor(Color.BLACK);
    l.setTextSize(10f);
    l.setForm(Legend.LegendForm.LINE);
    l.setFormSize(20f);
    l.setFormLineWidth(4f);
    l.setFormToTextSpace(10f);
    
    ArrayList<Entry> values = new ArrayList<>();
    
    for(int i = 0;i<15;i++){
        float x = (float)sig3_ini[i];
        float y = (float) sig1_ini[i];
        values.add(new Entry( x, y)); 
    } 
      
        // The y axis tops out at the largest sig1_ini plus 1, so the highest point sits below the
        // border.
        double maxValue = sig1_ini[0];
        for (int i = 1; i < sig1_ini.length; i++) {
            if (sig1_ini[i] > maxValue) {
                maxValue = sig1_ini[i];
            }
        } 
        yl.setAxisMaximum((float)maxValue +1f);
         
    LineDataSet set1;
    
    set1 = new LineDataSet(values, "Hoek-Brown"); 
    set1.setFillAlpha(110);
    set1.setColor(Color.BLUE);
    set1.setLineWidth(3.0f);
    set1.setDrawCircles(true); 
    set1.setDrawCircleHole(false);
    set1.setCircleRadius(4f);
    set1.setCircleColor(Color.RED);
    set1.setDrawValues(false);   
    
    LineData data = new LineData(set1); 
    data.setValueFormatter(new MyValueFormato());
    mChart.setData(data);
    mChart.invalidate(); 
    // The x animation takes 1 s and the y animation 3 s; it replays whenever this method runs.
    mChart.animateXY(1000,3000); 

}

/**
 * Draws the tau-sigma n envelope and one upper half Mohr circle per 15-point sample, using
 * sign_ini, tau_ini, Xcentro and radio.
 */
public void GraficaTauYSigmaNXCircleMorh(){   
    mChart2.setDragEnabled(true);
    mChart2.setScaleEnabled(false);
    mChart2.getDescription().setEnabled(false);
    mChart2.setBackgroundColor(Color.WHITE); ///color de fondo parte de abajo
    // With touch disabled the chart ignores gestures, so the drag setting above has no effect
    // here.
    mChart2.setTouchEnabled(false);
    
    YAxis yl = mChart2.getAxisLeft();
    yl.setEnabled(true);
    yl.setValueFormatter(new MyAxisValueFormatter());
    yl.setAxisMinimum(0f);
    YAxis yr = mChart2.getAxisRight();   
    yr.setEnabled(false);
    XAxis xAxis = mChart2.getXAxis();
    xAxis.setValueFormatter(new MyAxisValueFormatter2());    
    xAxis.setAxisMinimum(-0.05f);  
    xAxis.setGranularity(1f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    
    mChart2.setDrawBorders(true);
    mChart2.setBorderWidth(2f);
    
    // A custom legend replaces the automatic one, so the 15 circle datasets do not each get a
    // legend row.
    List<LegendEntry> entries = new ArrayList<>();  
    LegendEntry entry = new LegendEntry();
    entry.label = "Hoek Brown ";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    // formColor is assigned twice, and the later value, BLUE, is the one kept.
    entry.formColor = Color.BLUE;
    entry.formSize = 10f;
    entry.formLineWidth = 3f;
    
    entries.add(entry);
    entry = new LegendEntry();
    entry.label = "Circulo de Mohr";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.BLACK;
    entry.formSize = 6f;
    entry.formLineWidth = 2f;
    entries.add(entry);

    Legend l = mChart2.getLegend();
    l.setCustom(entries); 
    
    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    ArrayList<Entry> values = new ArrayList<>();
    
    for(int i = 0;i<15;i++){
        float x = (float)sign_ini[i];
        float y = (float) tau_ini[i];
        values.add(new Entry( x, y)); 

    } 
   
    LineDataSet d1 = new LineDataSet(values, "Envoltura de Hoek-Brown tau vs sigma n");
    d1.setColor(Color.BLUE);
    d1.setLineWidth(3f); 
    d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    d1.setCircleRadius(4f);    
    d1.setCircleColor(Color.RED);
    d1.setDrawCircleHole(false);
    d1.setDrawValues(false); 
    // The x maximum follows the envelope's largest sigma_n plus 0.1, so any part of a circle
    // beyond it falls outside the axis.
    xAxis.setAxisMaximum(d1.getXMax()+0.1f);
       
     double maxValue = tau_ini[0];
        for (int i = 1; i < tau_ini.length; i++) {
            if (tau_ini[i] > maxValue) {
                maxValue = tau_ini[i];
            }
        } 
        // The top margin is 0.3 above the largest tau.
        yl.setAxisMaximum((float)maxValue+0.3f);
        
    
     double minValue = tau_ini[0];
        for (int i = 1; i < tau_ini.length; i++) {
            if (tau_ini[i] < minValue) {
                minValue = tau_ini[i];
            }
        } 
        // A finite minimum minus itself is 0, so the axis keeps the zero floor set earlier.
        yl.setAxisMinimum((float)minValue-(float)minValue);
    dataSets.add(d1);

        // un circulo de Mohr por cada punto inicial
        for(int j=0; j<15; j++){
            ArrayList<Entry> values2 = new ArrayList<>();
            // Each circle is sampled at 31 points, i = 0 to 30, across its diameter.
            double t = 30d;
            for (int i = 0; i <= t; i++) {
            // x runs from centre − radius to centre + radius in steps of 2·radius/30. For centre 1
            // and radius 1, i = 0, 15 and 30 give 0, 1 and 2.
            float x2 = (float)(Xcentro[j]-radio[j]+(i)*Math.pow(t, -1.0d)*2.0*radio[j]); 
            // (x − (c−r))·((c+r) − x) equals r² − (x−c)², so y traces the upper half circle; at x
            // = c it equals r.
            float y2 = (float)Math.sqrt((x2+radio[j]-Xcentro[j])*(radio[j]-x2+Xcentro[j]));
            // Both coordinates are rounded to four decimals as floats after y has been computed
            // from the unrounded x.
            x2 = Math.round(x2 * 10000)/ 10000.0f;
            y2 = Math.round(y2 * 10000)/ 10000.0f;
            values2.add(new Entry( x2, y2));     
       }  
       
       // The "DataSet n" labels do not appear, because the custom legend set above replaces them.
       LineDataSet d2 = new LineDataSet(values2, "DataSet " + (j+1)); 
       d2.setDrawValues(false);
       d2.setColor(Color.GRAY);      
       d2.setDrawCircles(false);
       dataSets.add(d2);   
       } 
    LineData data = new LineData(dataSets);
    mChart2.setData(data);
    mChart2.invalidate();              
    mChart2.animateY(3000);
}

/**
 * Draws the 15 sig1-sig3 samples and the dashed fitted line over the 25 wider samples on mChart4.
 * The equation text comes from pendiente1 and intercepto1, so RegresionLinealPrincipalEsfuerzos
 * must run first.
 */
public void GraficaFinalResultado1(){   

    mChart4.setDragEnabled(true);
    mChart4.setScaleEnabled(false);
    mChart4.getDescription().setEnabled(false);
    mChart4.setBackgroundColor(Color.WHITE); ///color de fondo parte de abajo
    mChart4.setTouchEnabled(false);
    YAxis yl = mChart4.getAxisLeft();
    yl.setEnabled(true);
    yl.setValueFormatter(new MyAxisValueFormatter());
    yl.setAxisMinimum(0f);
    YAxis yr = mChart4.getAxisRight();
    yr.setEnabled(false);
    XAxis xAxis = mChart4.getXAxis();
    xAxis.setValueFormatter(new MyAxisValueFormatter2());   
    xAxis.setAxisMinimum(-0.05f);
    xAxis.setAxisMaximum(1.05f);
    xAxis.setGranularity(1f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    
    Description dd = new Description();
    String pendiente_equation = ""+pendiente1;
    String intercepto_equation = ""+intercepto1;
    String ordenada = "\u03B41" ;
    String variable = " \u03B43";
    // The description shows the fit in intercept-plus-slope form, e.g. intercepto1 2.1 and
    // pendiente1 4.35 give the sig1 label, "= 2.1 + 4.35", then the sig3 label.
    String equation = ordenada + " = " + intercepto_equation + " + " +pendiente_equation + variable;
    dd.setText(equation);
    dd.setTextColor(Color.BLUE);
    dd.setTextSize(15f);
    mChart4.setDescription(dd);
    mChart4.setDrawBorders(true);
    mChart4.setBorderWidth(2f);
    
    List<LegendEntry> entries = new ArrayList<>();
    LegendEntry entry = new LegendEntry();
    entry.label = "Hoek-Brown";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.BLUE;
    entry.formSize = 10f;
    entry.formLineWidth = 3f;
    entries.add(entry);

    entry = new LegendEntry();
    entry.label = "Mohr-Coulomb ";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.RED;
    entry.formSize = 16f;
    entry.formLineWidth = 2f;
    entry.formLineDashEffect = new DashPathEffect(new float[]{15f, 5f}, 0f);  
    entries.add(entry);

    Legend l = mChart4.getLegend();
    l.setCustom(entries); 
    
    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    ArrayList<Entry> values = new ArrayList<>();
    for(int i = 0;i<15;i++){
        float x = (float)sig3_ini[i];
        float y = (float) sig1_ini[i];
        values.add(new Entry( x, y)); 
    } 
         
    LineDataSet d1 = new LineDataSet(values, "Envoltura de Hoek-Brown sig3 vs sig 1");
    d1.setColor(Color.BLUE);
    d1.setLineWidth(3f); 
    d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    d1.setCircleRadius(4f); 
    d1.setDrawCircleHole(false); 
    d1.setCircleColor(Color.BLUE);
    d1.setDrawValues(false);  
    // This replaces the 1.05 maximum set above with the envelope's largest sig3 plus 0.1.
    xAxis.setAxisMaximum(d1.getXMax()+0.1f);
     
    double maxValue = sig1_ini[0];
        for (int i = 1; i < sig1_ini.length; i++) {
            if (sig1_ini[i] > maxValue) {
                maxValue = sig1_ini[i];
            }
        } 
        yl.setAxisMaximum((float)maxValue+1f);

    double minValue = sig1_ini[0];
        for (int i = 1; i < sig1_ini.length; i++) {
            if (sig1_ini[i] < minValue) {
                minValue = sig1_ini[i];
            }
        } 
        // The y axis starts 0.2 below the smallest sig1_ini; this replaces the zero minimum set
        // earlier.
        yl.setAxisMinimum((float)minValue-0.2f);

    dataSets.add(d1);   
    
    ArrayList<Entry> values2 = new ArrayList<>();
    
    for(int i = 0;i<25;i++){

        // The fitted line uses the 25-point grid, which can start below zero and run past the x
        // maximum set from the 15-point envelope.
        float x2 = (float)sig3_fin[i];
        float y2 = (float) sig1_mohr[i];
        x2 = Math.round(x2 * 10000)/ 10000.0f;
        y2 = Math.round(y2 * 10000)/ 10000.0f;
        
        values2.add(new Entry( x2, y2)); 
    } 
  
    LineDataSet d2 = new LineDataSet(values2, "Criterio de falla Hoek Brown");
    d2.setColor(Color.RED);
    d2.setLineWidth(2f); 
    d2.setMode(LineDataSet.Mode.CUBIC_BEZIER);   
    d2.setDrawCircles(false);
    d2.setDrawCircleHole(false);
    d2.setDrawValues(false); 
    // 25-unit dashes with 15-unit gaps match the dashed Mohr-Coulomb legend entry.
    d2.enableDashedLine(25f,15f,0f);
    dataSets.add(d2);    

    LineData data = new LineData(dataSets);
    mChart4.setData(data);
    mChart4.invalidate();  
    mChart4.animateXY(1000,3000); 

}

/**
 * Same envelope and circles as mChart2, plus the dashed fitted tau line over sign_fin. The
 * equation text comes from pendiente2 and intercepto2, so both regressions must run before this.
 */
public void GraficaFinalResultado2(){   

    mChart3.setDragEnabled(false);
    mChart3.setScaleEnabled(true);
    // Touch is disabled, so the drag and scale settings above have no effect.
    mChart3.setTouchEnabled(false); 
    mChart3.getDescription().setEnabled(false);
    mChart3.setBackgroundColor(Color.WHITE); ///color de fondo parte de abajo
    mChart3.setPinchZoom(false);

    YAxis yl = mChart3.getAxisLeft();
    yl.setEnabled(true);
    yl.setValueFormatter(new MyAxisValueFormatter());
    yl.setAxisMinimum(0f);
    YAxis yr = mChart3.getAxisRight();
    yr.setEnabled(false);
    XAxis xAxis = mChart3.getXAxis();
    xAxis.setValueFormatter(new MyAxisValueFormatter2());
    xAxis.setAxisMinimum(-0.05f);
    xAxis.setGranularity(1f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

    Description dd = new Description();
    String pendiente_equation = ""+pendiente2;
    String intercepto_equation = ""+intercepto2;
    String ordenada = "\u03C4";
    String variable = " \u03B4n";
    
    String equation = ordenada + " = " + intercepto_equation + " + " +pendiente_equation + variable;
    dd.setText(equation);
    dd.setTextColor(Color.BLUE);
    dd.setTextSize(15f);
    mChart3.setDescription(dd);
    mChart3.setDrawBorders(true);
    mChart3.setBorderWidth(2f);


    List<LegendEntry> entries = new ArrayList<>();
    LegendEntry entry = new LegendEntry();
    entry.label = "Hoek-Brown ";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.BLUE;
    entry.formSize = 10f;
    entry.formLineWidth = 3f;

    entries.add(entry);
    entry = new LegendEntry();
    entry.label = "C\u00EDrculo de Mohr";
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.BLACK;
    entry.formSize = 6f;
    entry.formLineWidth = 2f;
    entries.add(entry);
    entry = new LegendEntry();
    entry.label = "Mohr-Coulomb ";  
    entry.formColor = Color.BLACK;
    entry.form = Legend.LegendForm.LINE;
    entry.formColor = Color.RED;
    entry.formSize = 16f;
    entry.formLineWidth = 2f;
    entry.formLineDashEffect = new DashPathEffect(new float[]{15f, 5f}, 0f); 
    entries.add(entry);
    
    Legend l = mChart3.getLegend();
    l.setCustom(entries); 
    
    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    ArrayList<Entry> values = new ArrayList<>();
    for(int i = 0;i<15;i++){
        float x = (float)sign_ini[i];
        float y = (float) tau_ini[i];
        values.add(new Entry( x, y)); 
    } 
         
    LineDataSet d1 = new LineDataSet(values, "Envoltura de Hoek-Brown tau vs sigma n");
    d1.setColor(Color.BLUE);
    d1.setLineWidth(3f); 
    d1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

    d1.setCircleRadius(4f);

    d1.setDrawCircleHole(false);
    d1.setCircleColor(Color.BLUE);

   xAxis.setAxisMaximum(d1.getXMax()+0.1f);
              
    double maxValue = tau_ini[0];
        for (int i = 1; i < tau_ini.length; i++) {
            if (tau_ini[i] > maxValue) {
                maxValue = tau_ini[i];
            }
        } 
        yl.setAxisMaximum((float)maxValue+0.3f);

    double minValue = tau_ini[0];
        for (int i = 1; i < tau_ini.length; i++) {
            if (tau_ini[i] < minValue) {
                minValue = tau_ini[i];
            }
        } 
        // The y axis starts at half the smallest tau: a minimum of 0.4 gives 0.2.
        yl.setAxisMinimum((float)minValue-(float)minValue/2);
    dataSets.add(d1);

       // un circulo de Mohr por cada punto inicial
       for(int j=0; j<15; j++){
            ArrayList<Entry> values2 = new ArrayList<>();
            double t = 30d;  
            for (int i = 0; i <= t; i++) {
            float x2 = (float)(Xcentro[j]-radio[j]+(i)*Math.pow(t, -1.0d)*2.0*radio[j]); 
            float y2 = (float)Math.sqrt((x2+radio[j]-Xcentro[j])*(radio[j]-x2+Xcentro[j]));
            x2 = Math.round(x2 * 10000)/ 10000.0f;
            y2 = Math.round(y2 * 10000)/ 10000.0f;
            values2.add(new Entry( x2, y2));     
       }  

       LineDataSet d2 = new LineDataSet(values2, "DataSet " + (j+1));
       d2.setDrawValues(false);
       d2.setColor(Color.GRAY);
          d2.setDrawCircles(false);
       dataSets.add(d2);   
       } 
    
    // Plots tau_mohr against sign_fin, 25 points each, rounded to four decimals.
    ArrayList<Entry> va= new ArrayList<>();
    for(int i = 0;i<25;i++){
        float x1 = (float)sign_fin[i];
        float y1 = (float) tau_mohr[i];
        x1 = Math.round(x1 * 10000)/ 10000.0f;
        y1 = Math.round(y1 * 10000)/ 10000.0f;
        va.add(new Entry( x1, y1)); 
    } 

    LineDataSet d5 = new LineDataSet(va, "Criterio de falla Hoek Brown");
    d5.setColor(Color.RED);
    d5.setLineWidth(2f); 
    d5.setMode(LineDataSet.Mode.CUBIC_BEZIER); 

    d5.setDrawCircles(false);

    d5.setDrawCircleHole(false);

    d5.enableDashedLine(25f,15f,0f);
    dataSets.add(d5); 

    LineData data = new LineData(dataSets);
    mChart3.setData(data);
    mChart3.invalidate(); 
    mChart3.animateY(3000);

}

/**
 * Fills the 15-point family of arrays as a side effect and returns the sig3 grid. It reads sigci,
 * mb, s and a, so those must be set first.
 */
double[] hoek_brown_inicial(double inicio, double fin, int puntos){  
    double[] intervalo = new double[puntos];       
        for(int i = 0 ;i<puntos;i++) {
            // Step i is i/puntos·(fin − inicio)·1.07. For 0 to 1 with 15 points, i = 14 gives
            // 0.99867, which rounds to 0.999 at three decimals.
            intervalo[i] = inicio + (i)*Math.pow(puntos, -1.0d)*(fin-inicio)*1.07;
            intervalo[i] = Math.round(intervalo[i] * 1000d)/ 1000.0d; 
        }   
    // Hoek Brown valores iniciales  
    double[] sig1_i = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            // Hoek-Brown sig1 = sig3 + sigci·(mb·sig3/sigci + s)^a. At sig3 = 0 this is sigci·s^a:
            // 100·0.03^0.5 ≈ 17.3.
            sig1_i[i] = intervalo[i] + sigci * Math.pow(mb * (intervalo[i]/sigci) + s ,a);
        } sig1_ini = sig1_i;
    double[] ds1ds3_i = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            // The derivative dsig1/dsig3 = 1 + a·mb·(mb·sig3/sigci + s)^(a−1). At sig3 = 0 with a
            // 0.5, mb 3.25 and s 0.03: 1 + 1.625·5.77 ≈ 10.4.
            ds1ds3_i[i] = 1.0d + a * mb * Math.pow(mb *(intervalo[i]/sigci) +s,a-1.0d);
        } ds1ds3_ini = ds1ds3_i;

    double[] sigma_n_ini = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            // Normal stress on the failure plane from sig1, sig3 and k = dsig1/dsig3. With sig1
            // 17.3, sig3 0 and k 10.4: 8.65 − 8.65·(9.4/11.4) ≈ 1.52.
            sigma_n_ini[i] = (sig1_ini[i]+intervalo[i])/2.0d -(sig1_ini[i]-intervalo[i])/2.0d * (ds1ds3_ini[i]-1.0d)/(ds1ds3_ini[i]+1.0d);
        } sign_ini = sigma_n_ini;

    double[] tau_i = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            // Shear stress (sig1 − sig3)·√k/(1 + k). With the same numbers: 17.3·3.22/11.4 ≈ 4.9.
            tau_i[i] = (sig1_ini[i]-intervalo[i])*Math.sqrt(ds1ds3_ini[i])/(1.0d+ds1ds3_ini[i]);
        } tau_ini = tau_i;

    double[] Centro = new double[puntos];            
        for(int i =0;i<puntos;i++) {
            // (sig1 − sig3)/2 + sig3 equals (sig1 + sig3)/2, e.g. sig3 0 and sig1 2 give a centre
            // of 1 and, below, a radius of 1.
            Centro[i] = (sig1_ini[i]-intervalo[i])/2.0d + intervalo[i];
        } 
    double[] Radio = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            Radio[i] = sig1_ini[i]-Centro[i];
        } Xcentro = Centro; radio = Radio;
    // The caller stores the returned grid as sig3_ini.
    return intervalo;
} //END HOEK-BROWN INICIAL

/**
 * Same formulas as hoek_brown_inicial over a 25-point grid from just above sigt, filling the _fin
 * arrays, XcentroFin and radioFin.
 */
double[] hoek_brown_final(double inicio, double fin, int puntos){   
    double[] intervalo = new double[puntos];            
        for(int i = 0 ;i<puntos;i++) {
            // Step i is (i+1)/puntos·(fin − inicio)·1.006. With sigt −0.923 and sig3_max 2.39, i =
            // 0 gives −0.790 and i = 24 gives 2.41. The +1 skips sig3 = sigt itself, where
            // mb·sig3/sigci + s is zero and the power with exponent a−1 < 0 would make ds1ds3
            // infinite.
            intervalo[i] = inicio + (i+1)*Math.pow(puntos, -1.0d)*(fin-inicio)*1.006;
            // This grid is rounded to four decimals, where the 15-point grid uses three.
            intervalo[i] = Math.round(intervalo[i] * 10000d)/ 10000d; 
        }   
    // Hoek Brown valores finales 
    double[] sig1_i = new double[puntos];            
        for(int i =0;i<puntos;i++) {
            // Below sigt the base mb·sig3/sigci + s is negative and pow would return NaN. Starting
            // above sigt keeps every point of this grid clear of that.
            sig1_i[i] = intervalo[i] + sigci * Math.pow(mb * (intervalo[i]/sigci) + s ,a);
        } sig1_fin = sig1_i;
    double[] ds1ds3_i = new double[puntos];            
        for(int i =0;i<puntos;i++) {
            ds1ds3_i[i] = 1.0d + a * mb * Math.pow(mb *(intervalo[i]/sigci) +s,a-1.0d);
        } ds1ds3_fin = ds1ds3_i;

    double[] sigma_n_fin = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            sigma_n_fin[i] = (sig1_fin[i]+intervalo[i])/2.0d -(sig1_fin[i]-intervalo[i])/2.0d * (ds1ds3_fin[i]-1.0d)/(ds1ds3_fin[i]+1.0d);
        } sign_fin = sigma_n_fin;

    double[] tau_i = new double[puntos];          
        for(int i =0;i<puntos;i++) {
            tau_i[i] = (sig1_fin[i]-intervalo[i])*Math.sqrt(ds1ds3_fin[i])/(1.0d+ds1ds3_fin[i]);
        } tau_fin = tau_i;
    double[] Centro = new double[puntos];           
        for(int i =0;i<puntos;i++) {
            Centro[i] = (sig1_fin[i]-intervalo[i])/2.0d + intervalo[i];
        } 
    double[] Radio = new double[puntos];          
        for(int i =0;i<puntos;i++) {
            Radio[i] = sig1_fin[i]-Centro[i];
        } XcentroFin = Centro; radioFin = Radio;
    return intervalo;
} //END HOEK-BROWN FINAL 
/**
 * This builds a single 1850 by 3500 page with the project table, the results table, the four chart
 * bitmaps and the formula images, then writes it to external storage as "GM" + code + ".pdf". A
 * later run with the same code overwrites the file. Returns whether the file was written.
 */
private boolean createPDF()
    {  
        // These two labels head the project table, in the same row order as the values drawn
        // later.
        String[] menu_text2  = {string_pdf_2,string_pdf_3};
        // The eight labels line up by index with valores1 and unidades1.
        String[] variables1 = {"\u03B4ci","mi","GSI","\u03A6'","c'", "\u03B4cm","\u03B4tm","Em"};
        String[] valores1 = new String[8];
        
        // The same two-decimal rounding as the on-screen table, so both show identical figures.
        valores1[0] = String.valueOf(Math.round(sigci * 100)/100.0d);
        valores1[1] = String.valueOf(Math.round(mi * 100)/100.0d);
        valores1[2] = String.valueOf(Math.round(GSI * 100)/100.0d);
        valores1[3] = String.valueOf(Math.round(angulofriccionphi * 100)/100.0d);
        valores1[4] = String.valueOf(Math.round(cohesionc * 100)/100.0d);
        valores1[5] = String.valueOf(Math.round(sigcm * 100)/100.0d);
        valores1[6] =  String.valueOf(Math.round(sigtm * 100)/100.0d);
        valores1[7] = String.valueOf(Math.round(Em * 100)/100.0d);
        
        String[] unidades1 = {" MPa"," "," "," \u00B0", " MPa", " MPa", " MPa", " MPa"};
        
        // Date and time in the device's default locale and style, printed in the page footer.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String currentDateandTime = dateFormat.format(new Date());

        PdfDocument mypdf = new PdfDocument();
        Paint myPaint = new Paint();

        int pintext;
        // The page is 1850 by 3500 PDF points, and all coordinates below are absolute positions on
        // it.
        PdfDocument.PageInfo myPageInfo1 = new PdfDocument.PageInfo.Builder(1850, 3500, 1).create();
        PdfDocument.Page myPage = mypdf.startPage(myPageInfo1);
        Canvas canvas = myPage.getCanvas();
        
        //////////// TITULO
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setTextSize(60);
        myPaint.setColor(Color.rgb(122, 119, 119));
        // Centred on half the page width, 925, because the text alignment is CENTER.
        canvas.drawText(string_pdf_1, myPageInfo1.getPageWidth() / 2.0f, 100, myPaint);
        
        ////////// TABLA DATOS DE LOS PROYECTOS 
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        // Project rows sit at y 200 and 270, each with a rule 20 below it running from x 150 to
        // 1450.
        pintext = 200;int X=150;
        
        //EJECUTA TEXTO Y VARIABLES
        for(int i=0; i<2; i++){
        canvas.drawText(menu_text2[i],X,pintext,myPaint); 
        canvas.drawLine(X, pintext+20, myPageInfo1.getPageWidth() - 400, pintext+20, myPaint);
        pintext = pintext + 70;    
        }

        int Ypintext = 150;
        // The box edges span y 150 to 290, enclosing both project rows, with a divider at x 500
        // between labels and entries.
        canvas.drawLine(500, Ypintext, 500, Ypintext + 140, myPaint); //linea vertical interior tabla
        canvas.drawLine(1450, Ypintext, 1450, Ypintext + 140, myPaint); //linea vertical derecha tabla
        canvas.drawLine(150, Ypintext, 150, Ypintext + 140, myPaint); //linea vertical izquierda tabla
        canvas.drawLine(150, Ypintext, 1450, Ypintext, myPaint); //linea horizontal superior tabla

        //TEXTO PROYECTOS
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        // The entered project name and code are drawn in the right-hand column starting at x 550.
        pintext = 200;  X = 550;
        
        //EJECUTA TEXTO Y VARIABLES
        canvas.drawText(textoProject, X, pintext, myPaint); pintext = pintext + 70;
        canvas.drawText(textoCodigo, X, pintext, myPaint); pintext = pintext + 70;
     
    ////////// TABLA PARAMETROS DE ENTRADA GSI
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        // Eight parameter rows from y 550 in steps of 70, so the last sits at 1040 with its rule
        // at 1060.
        pintext = 550;int x = 690;
        
        for(int i=0; i<8; i++){
        canvas.drawText(variables1[i],x,pintext,myPaint); 
        // The right edge is the page width minus 600, which is 1250.
        canvas.drawLine(500, pintext+20, myPageInfo1.getPageWidth() - 600, pintext+20, myPaint);
        pintext = pintext + 70;    
        }

        Ypintext = 500;
        // Vertical edges run from y 500 to 1060 and cover all eight rows; x 900 divides names from
        // values.
        canvas.drawLine(900, Ypintext, 900, Ypintext + 560, myPaint); //linea vertical interior tabla
        canvas.drawLine(500, Ypintext, 500, Ypintext + 560, myPaint); //linea vertical izquierda tabla
        canvas.drawLine(myPageInfo1.getPageWidth() - 600, Ypintext, myPageInfo1.getPageWidth() - 600, Ypintext + 560, myPaint); //linea vertical derecha tabla
        canvas.drawLine(500, Ypintext, 1250, Ypintext, myPaint); //linea horizontal superior tabla

    /////////TABLA VALORES PARAMETROS DE ENTRADA GSI
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        // Values start at x 1000, and units follow at x 1150 on the same baselines.
        pintext = 550; x = 1000;
        
        //EJECUTA TEXTO Y VARIABLES
        for(int i=0; i<8; i++){
        canvas.drawText(valores1[i],x,pintext,myPaint); 
        pintext = pintext + 70;  
        }
        
    //UNIDADES TABLA VALORES PARAMETROS DE ENTRADA GSI
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        pintext = 550; x = 1150;
        
        for(int i=0; i<8; i++){
            canvas.drawText(unidades1[i],x,pintext,myPaint);  
            pintext = pintext + 70;  
        }

        //FECHA 
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(25f);
        myPaint.setColor(Color.BLACK);
        // Footer baselines sit 30 above the bottom edge, at y 3470: the date 400 from the right
        // edge, the app name at x 100.
        canvas.drawText(currentDateandTime, myPageInfo1.getPageWidth()-400, myPageInfo1.getPageHeight()-30, myPaint);

        ////NOMBRE DE LA APLICACION
        canvas.drawText("GeoMechanical Explorer App 1.0", 100,  myPageInfo1.getPageHeight()-30, myPaint);
        
        // The four chart bitmaps form a 2 by 2 grid with tops at y 1200 and 2200, in radio-button
        // order.
        canvas.drawBitmap(bmp, 100, 1200, myPaint);
        canvas.drawBitmap(bmp2, 1000, 1200, myPaint);
        canvas.drawBitmap(bmp3, 100, 2200, myPaint);
        canvas.drawBitmap(bmp4, 1000, 2200, myPaint);
        
        myPaint.setTextAlign(Paint.Align.LEFT);
        myPaint.setTextSize(40f);
        myPaint.setColor(Color.BLACK);
        
        // The heading sits at y 480, just above the parameter table's top rule at 500.
        canvas.drawText(string_pdf_4,650,480,myPaint); 
                        
        // The captions are drawn after the bitmaps at the same y, so each caption's baseline rests
        // on the top edge of its image and is painted over it.
        canvas.drawText(string_resultado_1,100,1200,myPaint);
        canvas.drawText(string_resultado_2,950,1200,myPaint);
        canvas.drawText(string_resultado_3,100,2200,myPaint);
        canvas.drawText(string_resultado_4,1000,2200,myPaint);
        
        // Formula images fill the space between y 3000 and the footer.
        canvas.drawBitmap(bitmapFormula_hk_1,  150,3050, myPaint);
        canvas.drawBitmap(bitmapFormula_mc_1,  150,3200, myPaint);
        canvas.drawBitmap(bitmapFormula_hk_2,  1000,3000, myPaint);
        canvas.drawBitmap(bitmapFormula_mc_2,  1000,3200, myPaint);

        // The page must be finished before writeTo, or the document has no completed page to
        // write.
        mypdf.finishPage(myPage);
        // A later PDF with the same code replaces this file.
        String fileName = "GM" + textoCodigo + ".pdf"; 
        File myFile = new File(Environment.getExternalStorageDirectory(), fileName);                
        // A write failure is printed and returned, so the click handler does not report the file
        // as saved.
        boolean saved = true;
        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(myFile)) {
            mypdf.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // The document is closed after the write attempt in both cases, releasing its page
        // resources.
        mypdf.close();
        return saved;
    }

    /**
     * Asks for a viewer for GM300.pdf at the external storage root, a file that createPDF writes
     * only when the entered code is 300. If no app can handle PDFs, the ActivityNotFoundException
     * is caught and nothing further happens.
     */
    private void enviarPDF() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"GM300"+".pdf");
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(Uri.fromFile(file), "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intent = Intent.createChooser(target, "Open File");
        try{
            startActivity(intent);
        }catch (ActivityNotFoundException e)
            // sin visor de PDF instalado
        {}
    }
    
}//////// END PROGRAM
