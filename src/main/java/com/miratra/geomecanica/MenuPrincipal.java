/*
 * Main menu screen where eight tappable layouts each open another screen or show a dialog. Options
 * 1, 2, 4, 5, 7 and 8 start an activity directly, and option 6 shows a dismissable information
 * dialog. Option 3 sends a Volley POST carrying the fixed usuario and password fields to a
 * validation script, and GeoTutorial opens only if the reply body is non-empty. The toast and
 * dialog strings are read once in onCreate, while the request queue is created on the first
 * option-3 tap and then reused.
 */
package com.miratra.geomecanica;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class MenuPrincipal extends AppCompatActivity {
    //VARIABLES
    private LinearLayout opcion1Button;
    private LinearLayout opcion2Button;
    private LinearLayout opcion3Button;
    private LinearLayout opcion4Button;
    private LinearLayout opcion5Button;
    private LinearLayout opcion6Button;
    private LinearLayout opcion7Button;
    private LinearLayout opcion8Button;
    /**
     * Toast text shown for any Volley error, which covers no connection, timeouts and HTTP error
     * responses alike.
     */
    String string_notify_no_internet;
    /**
     * Toast text shown when the server answers successfully but with an empty body.
     */
    String string_notify_servidor;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Title, message and button label for the option-6 dialog, in that order.
     */
    String string_notify_8;
    String string_notify_9;
    String string_notify_10;
    /**
     * Null until option 3 is first tapped; validarUsuario creates it then and reuses it for every
     * later request.
     */
    private RequestQueue requestQueue;
    //CREDENCIALES ENVIADAS AL SERVIDOR DE VALIDACION
    String usuario="<usuario>";
    String password="<password>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        string_notify_servidor = getResources().getString(R.string.notify_user);
        string_notify_no_internet = getResources().getString(R.string.notify_internet_no);
        string_notify_8 = getResources().getString(R.string.mapear_notify_cuadro_titulo);
        string_notify_9 = getResources().getString(R.string.mapear_notify_cuadro_copyright);
        string_notify_10 = getResources().getString(R.string.mapear_notify_aceptar);
        //BOTONES
        opcion1Button = findViewById(R.id.opcion1);
        opcion2Button = findViewById(R.id.opcion2);
        opcion3Button = findViewById(R.id.opcion3);
        opcion4Button = findViewById(R.id.opcion4);
        opcion5Button = findViewById(R.id.opcion5);
        opcion6Button = findViewById(R.id.opcion6);
        opcion7Button = findViewById(R.id.opcion7);
        opcion8Button = findViewById(R.id.opcion8);
        //ACCIONES DE LOS BOTONES
        opcion1Button.setClickable(true);
        opcion1Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, Main2Activity.class);
                startActivity(intent);
            }
        });
        opcion2Button.setClickable(true);
        opcion2Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, GeoTablas.class);
                startActivity(intent);
            }
        });
        opcion3Button.setClickable(true);
        opcion3Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option 3 does not open GeoTutorial directly; that activity starts only from the
                // response callback in validarUsuario.
                String url="https://app.example/geomechanical-app-log/validar_usuario.php";
                validarUsuario(url);

            }
        });
        opcion4Button.setClickable(true);
        opcion4Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, GeoInfo.class);
                startActivity(intent);
            }
        });
        opcion5Button.setClickable(true);
        opcion5Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, GeoNoticias.class);
                startActivity(intent);
            }
        });
        opcion6Button.setClickable(true);
        opcion6Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MenuPrincipal.this);
                builder.setIcon(R.drawable.icono4);

                // The dialog is built fresh on each tap, so repeated taps each show a new dialog.
                builder.setTitle(string_notify_8);
                builder.setMessage(string_notify_9);
                // Cancelable, so back or a touch outside also closes it; the button listener is
                // empty because AlertDialog dismisses itself after any button click.
                builder.setCancelable(true);
                //creacion de boton negativo
                builder.setNegativeButton(string_notify_10, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //creacion de cuadro de dialogo
                builder.show();
            }
        });
        opcion7Button.setClickable(true);
        opcion7Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, Siguenos.class);
                startActivity(intent);
            }
        });
        opcion8Button.setClickable(true);
        opcion8Button.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuPrincipal.this, Preguntanos.class);
                startActivity(intent);
            }
        });
    }

    //METODOS
private void validarUsuario(String url) {
        StringRequest stringRequest= new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                       if (!response.isEmpty()) {
                            Intent intent = new Intent(MenuPrincipal.this, GeoTutorial.class);
                            startActivity(intent);
                        }else{
                           Toast.makeText(MenuPrincipal.this, string_notify_servidor, Toast.LENGTH_SHORT).show();
                       }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MenuPrincipal.this, string_notify_no_internet, Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> parametros= new HashMap<String,String>();
                parametros.put("usuario",usuario);
                parametros.put("password",password);
                return  parametros;
            }
        };
        // One request queue serves every tap on option 3.
        if (requestQueue == null) requestQueue= Volley.newRequestQueue(this);
    requestQueue.add(stringRequest);
}

}
