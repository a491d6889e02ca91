/*
 * Shows the login layout and nothing more; the activity adds no behavior beyond setting its
 * content view.
 */
package com.miratra.geomecanica;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
