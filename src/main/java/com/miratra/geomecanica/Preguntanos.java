/*
 * Turns the text typed by the user into an email draft and hands it to a mail app that the user
 * chooses. A button tap calls sendMail, which puts the recipients, a resource-string subject and
 * the typed text into an ACTION_SEND intent. The intent is wrapped in a chooser titled by another
 * resource string.
 */
package com.miratra.geomecanica;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class Preguntanos extends AppCompatActivity {
    EditText et_consulta;
    Button bt_consultas_enviar;
    String string_notify_1;
    String string_notify_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preguntanos);

        string_notify_1 = getResources().getString(R.string.notify_siguenos_1);
        string_notify_3 = getResources().getString(R.string.notify_siguenos_3);

        et_consulta = findViewById(R.id.etx_preguntanos1);
        bt_consultas_enviar = findViewById(R.id.bt_consultanos);
        bt_consultas_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });

    }

  private void sendMail() {
    // An empty field is not rejected; the draft simply has an empty body.
    String consulta = et_consulta.getText().toString();
    String contacto = "contact@mail.example";

    // Splitting on commas lets the contact string hold several addresses; with a single address
    // the array has one element.
    String[] recipients = contacto.split(",");

    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_EMAIL, recipients);
    intent.putExtra(Intent.EXTRA_SUBJECT, string_notify_1);
    intent.putExtra(Intent.EXTRA_TEXT, consulta);
    // The message/rfc822 type narrows the chooser to apps that handle email messages.
    intent.setType("message/rfc822");
    startActivity(Intent.createChooser(intent, string_notify_3));
}

}
