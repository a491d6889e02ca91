/*
 * Shows a screen of six tappable options that open social pages, a website and a contact mail.
 * Options one to three load their page inside an embedded web view and reveal it. Options four and
 * five hand the address to another app through a view intent, and option six builds a mail intent.
 * All handlers are wired in onCreate after the layout is set, and the mail texts read there are
 * later used by sendMail.
 */
package com.miratra.geomecanica;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Siguenos extends AppCompatActivity {

    /**
     * Layouts from the activity layout, made clickable in onCreate; each carries one listener and
     * no other state.
     */
    private LinearLayout opcion1Button;
    private LinearLayout opcion2Button;
    private LinearLayout opcion3Button;
    private LinearLayout opcion4Button;
    private LinearLayout opcion5Button;
    private LinearLayout opcion6Button;
    WebView wv1;
    /**
     * Shared by every link handler and overwritten on each tap, so it only holds the address of
     * the most recent link option chosen.
     */
    String URL = "";
    /**
     * Read from resources once in onCreate and used by sendMail as the subject, body and chooser
     * title, so they are set before any tap can reach sendMail.
     */
    String string_notify_1;
    String string_notify_2;
    String string_notify_3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siguenos);

        string_notify_1 = getResources().getString(R.string.notify_siguenos_1);
        string_notify_2 = getResources().getString(R.string.notify_siguenos_2);
        string_notify_3 = getResources().getString(R.string.notify_siguenos_3);

        opcion1Button = findViewById(R.id.opcion1);
        opcion2Button = findViewById(R.id.opcion2);
        opcion3Button = findViewById(R.id.opcion3);
        opcion4Button = findViewById(R.id.opcion4);
        opcion5Button = findViewById(R.id.opcion5);
        opcion6Button = findViewById(R.id.opcion6);

        wv1 =  findViewById(R.id.webview1);
        // The web view starts hidden; the first three options show it when they load their page.
        wv1.setVisibility(View.GONE);
        wv1.getSettings().setJavaScriptEnabled(true);

        opcion1Button.setClickable(true);
        opcion1Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                URL = "";
                URL = "https://facebook.com/examplecompany/";
                // A fresh WebChromeClient replaces the previous one on every tap of options one to
                // three.
                wv1.setWebChromeClient(new WebChromeClient());
                wv1.loadUrl(URL);
                // Once shown, the web view stays visible; later taps on options four to six do not
                // hide it.
                wv1.setVisibility(View.VISIBLE);
            }
        });

        opcion2Button.setClickable(true);
        opcion2Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                URL = "";
                URL = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?view_as=subscriber";
                wv1.setWebChromeClient(new WebChromeClient());
                wv1.loadUrl(URL);
                wv1.setVisibility(View.VISIBLE);
            }
        });
        opcion3Button.setClickable(true);
        opcion3Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                URL = "";
                URL = "https://www.instagram.com/EXAMPLECOMPANY";
                wv1.setWebChromeClient(new WebChromeClient());
                wv1.loadUrl(URL);
                wv1.setVisibility(View.VISIBLE);
            }
        });

        opcion4Button.setClickable(true);
        opcion4Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                URL = "";
                URL = "https://www.linkedin.com/company/examplecompany/";
                // LinkedIn and the website open through ACTION_VIEW, so the system picks an
                // external app such as a browser instead of the web view.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                startActivity(i);
            }
        });

        opcion5Button.setClickable(true);
        opcion5Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                URL = "";
                URL = "https://www.examplecompany.example/";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                startActivity(i);
            }
        });

        opcion6Button.setClickable(true);
        opcion6Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                sendMail();
            }
        });

    }

    /**
     * Builds an ACTION_SEND intent and wraps it in a chooser titled with string_notify_3, so the
     * user picks the app each time.
     */
    private void sendMail() {
        String recipientList = "contact@examplecompany.example";
        // EXTRA_EMAIL takes a String array; splitting on commas lets the list hold several
        // addresses, and the single address here gives a one-element array.
        String[] recipients = recipientList.split(",");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, string_notify_1);
        intent.putExtra(Intent.EXTRA_TEXT, string_notify_2);
        // The message/rfc822 type narrows the chooser to apps that declare they handle mail
        // messages.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, string_notify_3));
    }
}
