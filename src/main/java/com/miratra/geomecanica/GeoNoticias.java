/*
 * Shows four news items, each fetched as a JSON array from its own web-server query and shown as a
 * title, a content text, an image and a link button. onCreate queues four Volley requests on one
 * shared queue, and their listeners fill the text views and store each item's image and link
 * addresses in fields. Eight seconds later a posted Runnable starts four AsyncTask downloads that
 * read those image fields. Each button opens whatever its link field holds at click time. A
 * connectivity check made once in onCreate decides whether the buttons stay visible, and onDestroy
 * drops pending image loads and stops the queue.
 */
package com.miratra.geomecanica;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.codesgood.views.JustifiedTextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoNoticias extends AppCompatActivity {
    /**
     * Slot n of every group of fields (buttons, images, titles, contents, image and link
     * addresses) belongs to news item n, from 1 to 4, and each loader writes only into its own
     * slot.
     */
    Button bt_geonews1, bt_geonews2, bt_geonews3, bt_geonews4;
    ImageView iv_geonews1, iv_geonews2, iv_geonews3, iv_geonews4;
    JustifiedTextView tv_geonews_title_1, tv_geonews_content_1;
    JustifiedTextView tv_geonews_title_2, tv_geonews_content_2;
    JustifiedTextView tv_geonews_title_3, tv_geonews_content_3;
    JustifiedTextView tv_geonews_title_4, tv_geonews_content_4;

    //DECLARACION DE RECURSOS STRINGS//
    String string_notify_1, string_notify_2, string_notify_3, string_notify_4;
    /**
     * Image addresses written only by the response listeners, so each stays null until its
     * response with a linkimagen key arrives; the delayed downloads read them.
     */
    String linkimage_1, linkimage_2, linkimage_3, linkimage_4;
    /**
     * Addresses the buttons open; onCreate gives them fallback values and a successful response
     * replaces each with its item's linkurl.
     */
    String linkPostBoton_1, linkPostBoton_2, linkPostBoton_3, linkPostBoton_4;
    RequestQueue requestQueue;
    /** Holds the delayed image loads, so that leaving the screen can drop them. */
    Handler handler = new Handler();
    //RECURSOS STRINGS//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_noticias);

        //ASIGNACION DE RECURSOS STRINGS//
        string_notify_1 = getResources().getString(R.string.notify_geonoticias_1);
        string_notify_2 = getResources().getString(R.string.notify_geonoticias_2);
        string_notify_3 = getResources().getString(R.string.notify_geonoticias_3);
        string_notify_4 = getResources().getString(R.string.notify_geonoticias_4);
        //RECURSOS STRINGS//
        //CONSIGURACION DE LOS TEXTO O BOTONES DEL ACTIVITY//
        tv_geonews_title_1 = findViewById(R.id.geonewsTitle1);
        tv_geonews_content_1 = findViewById(R.id.geonewsContent1);
        bt_geonews1=findViewById(R.id.geonewsBoton1);
        iv_geonews1= findViewById(R.id.geonewsImage1);

        tv_geonews_title_2 = findViewById(R.id.geonewsTitle2);
        tv_geonews_content_2 = findViewById(R.id.geonewsContent2);
        bt_geonews2=findViewById(R.id.geonewsBoton2);
        iv_geonews2= findViewById(R.id.geonewsImage2);

        tv_geonews_title_3 = findViewById(R.id.geonewsTitle3);
        tv_geonews_content_3 = findViewById(R.id.geonewsContent3);
        bt_geonews3=findViewById(R.id.geonewsBoton3);
        iv_geonews3= findViewById(R.id.geonewsImage3);

        tv_geonews_title_4 = findViewById(R.id.geonewsTitle4);
        tv_geonews_content_4 = findViewById(R.id.geonewsContent4);
        bt_geonews4=findViewById(R.id.geonewsBoton4);
        iv_geonews4= findViewById(R.id.geonewsImage4);
        //CONFIGURACION DE LOS TEXTOS O BOTONES DEL ACTIVITY//
        //URL DE CONEXION AL WEBSERVER//
        String URLgeonews1 = "https://geologia.example/georock-app/consultar_producto.php?codigo=noticia1";
        String URLgeonews2 = "https://geologia.example/georock-app/consultar_producto.php?codigo=noticia2";
        String URLgeonews3 = "https://geologia.example/georock-app/consultar_producto.php?codigo=noticia3";
        String URLgeonews4 = "https://geologia.example/georock-app/consultar_producto.php?codigo=noticia4";
        //FIN URL WEBSERVER//
        // The four loads share one queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);
        CargarGeoNews1(URLgeonews1);
        CargarGeoNews2(URLgeonews2);
        CargarGeoNews3(URLgeonews3);
        CargarGeoNews4(URLgeonews4);

        // These fallbacks are set after the requests are queued but still take effect first.
        // Volley delivers responses on the main thread, which cannot run them until onCreate
        // returns, so a response's linkurl always overwrites these values rather than the reverse.
        linkPostBoton_1 = "https://cursos.example/";
        linkPostBoton_2 = "https://www.facebook.com/examplepage/";
        linkPostBoton_3 = "https://cursos.example/";
        linkPostBoton_4 = "https://www.facebook.com/examplepage/";

        //VERIFICACION DE CONEXION//
        ConnectivityManager conex_internet = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network= conex_internet.getActiveNetworkInfo();

        if (network!=null && network.isConnected()){ //EXISTE CONEXION INTERNET
            Toast.makeText(this, string_notify_1,Toast.LENGTH_LONG).show();

        }
        else{
            // Offline, the four buttons are hidden so no link can be opened, and each content text
            // shows notice 3. The requests queued above still run; a failure shows notice 4, and a
            // response that does arrive later still overwrites the texts.
            Toast.makeText(this, string_notify_2,Toast.LENGTH_SHORT).show();
            linkPostBoton_1 = "https://cursos.example/";
            linkPostBoton_2 = "https://www.facebook.com/examplepage/";
            linkPostBoton_3 = "https://cursos.example/";
            linkPostBoton_4 = "https://www.facebook.com/examplepage/";
            bt_geonews1.setVisibility(View.INVISIBLE);
            bt_geonews2.setVisibility(View.INVISIBLE);
            bt_geonews3.setVisibility(View.INVISIBLE);
            bt_geonews4.setVisibility(View.INVISIBLE);

            tv_geonews_content_1.setText(string_notify_3);
            tv_geonews_content_2.setText(string_notify_3);
            tv_geonews_content_3.setText(string_notify_3);
            tv_geonews_content_4.setText(string_notify_3);

        }//FIN CONEXION//
         // The 8000 ms delay gives the JSON responses time to set linkimage_1 to linkimage_4
         // before the downloads start; a download that starts earlier reads its field as it stands
         // at that moment. The Runnable runs on the main thread, where AsyncTask.execute has to be
         // called.
         handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadImage(iv_geonews1).execute(linkimage_1);
                    new LoadImage2(iv_geonews2).execute(linkimage_2);
                    new LoadImage3(iv_geonews3).execute(linkimage_3);
                    new LoadImage4(iv_geonews4).execute(linkimage_4);
                }
            },8000);

        //BOTONES DE REDIRECIONAMIENTO//
        bt_geonews1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link field is read at click time, not when the listener is set, so the
                // button opens the response's linkurl once it has arrived and the fallback before
                // that.
                Intent intent_redirecionar1= new Intent(Intent.ACTION_VIEW, Uri.parse(linkPostBoton_1));
                startActivity(intent_redirecionar1);
            }
        });

        bt_geonews2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as button 1, reading linkPostBoton_2 at click time.
                Intent intent_redirecionar2= new Intent(Intent.ACTION_VIEW, Uri.parse(linkPostBoton_2));
                startActivity(intent_redirecionar2);
            }
        });

        bt_geonews3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as button 1, reading linkPostBoton_3 at click time.
                Intent intent_redirecionar3= new Intent(Intent.ACTION_VIEW, Uri.parse(linkPostBoton_3));
                startActivity(intent_redirecionar3);
            }
        });

        bt_geonews4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as button 1, reading linkPostBoton_4 at click time.
                Intent intent_redirecionar4= new Intent(Intent.ACTION_VIEW, Uri.parse(linkPostBoton_4));
                startActivity(intent_redirecionar4);
            }
        });
        //BOTONES DE REDIRECIONAMIENTO//
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen drops image loads not yet started and stops the news queue's threads.
        handler.removeCallbacksAndMessages(null);
        requestQueue.stop();
        super.onDestroy();
    }
    //FUNCION PARA LEER LA INFORMACION DE WEBSERVER//
    private void CargarGeoNews1(String URLgeomecanica) {
        // Builds a GET request for a JSON array. Volley parses the body off the main thread and
        // then calls onResponse or onErrorResponse on the main thread, and nothing is sent until
        // the request is added to the shared queue at the end of this method.
        JsonArrayRequest peticion= new JsonArrayRequest(URLgeomecanica, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONObject json=null;

                // Every element writes the same two views and two fields, so with several elements
                // the last one decides. For example, with [{titulo:A,...},{titulo:B,...}] the
                // title ends as B. An empty array leaves the views and fields unchanged.
                for (int i=0; i<response.length();i++){
                    try {
                        json=response.getJSONObject(i);
                        tv_geonews_title_1.setText(json.getString("titulo"));
                        tv_geonews_content_1.setText(json.getString("contenido"));
                        linkimage_1=json.getString("linkimagen");
                        linkPostBoton_1 = json.getString("linkurl");
                    } catch (JSONException e) {
                        // The keys are read in the order titulo, contenido, linkimagen, linkurl. A
                        // missing key ends only this element, after the setText calls made before
                        // it have already taken effect, and the exception message is shown as a
                        // toast.
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure of the whole request (network, HTTP status or unparsable body) lands
                // here and shows notice 4; the views keep their layout or offline text.
                Toast.makeText(getApplicationContext(),string_notify_4,Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(peticion);
    }
    //END LECTURA DE WEBSERVER//

    //FUNCION PARA LEER LA INFORMACION DE WEBSERVER//
    private void CargarGeoNews2(String URLcerosite) {
        // Same flow as CargarGeoNews1, writing into slot 2's views and fields.
        JsonArrayRequest peticion= new JsonArrayRequest(URLcerosite, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONObject json=null;

                for (int i=0; i<response.length();i++){
                    try {
                        json=response.getJSONObject(i);
                        tv_geonews_title_2.setText(json.getString("titulo"));
                        tv_geonews_content_2.setText(json.getString("contenido"));
                        linkimage_2=json.getString("linkimagen");
                        linkPostBoton_2 = json.getString("linkurl");
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),string_notify_4,Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(peticion);
    }
    //END LECTURA DE WEBSERVER//

    //FUNCION PARA LEER LA INFORMACION DE WEBSERVER//
    private void CargarGeoNews3(String URLturnelling) {
        // Same flow as CargarGeoNews1, writing into slot 3's views and fields.
        JsonArrayRequest peticion= new JsonArrayRequest(URLturnelling, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONObject json=null;

                for (int i=0; i<response.length();i++){
                    try {
                        json=response.getJSONObject(i);
                        tv_geonews_title_3.setText(json.getString("titulo"));
                        tv_geonews_content_3.setText(json.getString("contenido"));
                        linkimage_3=json.getString("linkimagen");
                        linkPostBoton_3 = json.getString("linkurl");
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),string_notify_4,Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(peticion);
    }
    //END LECTURA DE WEBSERVER//

    //FUNCION PARA LEER LA INFORMACION DE WEBSERVER//
    private void CargarGeoNews4(String URLriesgo) {
        // Same flow as CargarGeoNews1, writing into slot 4's views and fields.
        JsonArrayRequest peticion= new JsonArrayRequest(URLriesgo, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONObject json=null;

                for (int i=0; i<response.length();i++){
                    try {
                        json=response.getJSONObject(i);
                        tv_geonews_title_4.setText(json.getString("titulo"));
                        tv_geonews_content_4.setText(json.getString("contenido"));
                        linkimage_4=json.getString("linkimagen");
                        linkPostBoton_4 = json.getString("linkurl");
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),string_notify_4,Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(peticion);
    }
    //END LECTURA DE WEBSERVER//

    //CLASES PARA DESCARGA DE IMAGENES DESDE INTERNET//
    private class LoadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView ImageViewgeo;

        public LoadImage(ImageView imageViewgeo) {
            this.ImageViewgeo = imageViewgeo;
        }

        /**
         * Runs on a worker thread. It opens args[0] as a URL stream, which try-with-resources
         * closes, and decodes it; an IOException or data that cannot be decoded leaves the result
         * null.
         */
        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try (InputStream in = new URL(args[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the main thread and puts the result into iv_geonews1; a null bitmap clears that
         * view's image.
         */
        protected void onPostExecute(Bitmap bitmap) {
            iv_geonews1.setImageBitmap(bitmap);
        }
    }
    /**
     * Same download as LoadImage; onPostExecute delivers the bitmap to iv_geonews2.
     */
    private class LoadImage2 extends AsyncTask<String, Void, Bitmap> {
        ImageView ImageViewgeo;

        public LoadImage2(ImageView imageViewgeo) {
            this.ImageViewgeo = imageViewgeo;
        }

        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try (InputStream in = new URL(args[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            iv_geonews2.setImageBitmap(bitmap);
        }
    }
    /**
     * Same download as LoadImage; onPostExecute delivers the bitmap to iv_geonews3.
     */
    private class LoadImage3 extends AsyncTask<String, Void, Bitmap> {
        ImageView ImageViewgeo;

        public LoadImage3(ImageView imageViewgeo) {
            this.ImageViewgeo = imageViewgeo;
        }

        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try (InputStream in = new URL(args[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            iv_geonews3.setImageBitmap(bitmap);
        }
    }
    /**
     * Same download as LoadImage; onPostExecute delivers the bitmap to iv_geonews4.
     */
    private class LoadImage4 extends AsyncTask<String, Void, Bitmap> {
        ImageView ImageViewgeo;

        public LoadImage4(ImageView imageViewgeo) {
            this.ImageViewgeo = imageViewgeo;
        }

        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            try (InputStream in = new URL(args[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            iv_geonews4.setImageBitmap(bitmap);
        }
    }
    //CLASES PARA DESCARGA DE IMAGENES DESDE INTERNET//
}
