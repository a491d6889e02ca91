/*
 * Lets the user pick one of nine tutorial videos with radio buttons and reveal only that video's
 * player when the button is pressed. onCreate binds the nine radio buttons, the nine YouTube
 * player views and the button, then hides every player so nothing plays on screen before a choice
 * is made. The click listener checks the radio buttons in order from 1 to 9. The first checked one
 * makes its own player visible and sets all the others gone. If none is checked, a long toast with
 * the no-selection message appears and all players are hidden.
 */
package com.miratra.geomecanica;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class GeoTutorial extends AppCompatActivity {
    /**
     * The single trigger for changing which player is shown; radio button taps alone change
     * nothing on screen until this button is pressed.
     */
    private Button boton_mostrar_geotutorial;
    /**
     * Radio buttons and players are paired by their digit: rb_geotutorial_n selects
     * yt_geotutorial_n, and every branch of the click handler relies on that pairing.
     */
    private RadioButton rb_geotutorial_1;
    private YouTubePlayerView yt_geotutorial_1;
    private RadioButton rb_geotutorial_2;
    private YouTubePlayerView yt_geotutorial_2;
    private RadioButton rb_geotutorial_3;
    private YouTubePlayerView yt_geotutorial_3;
    private RadioButton rb_geotutorial_4;
    private YouTubePlayerView yt_geotutorial_4;
    private RadioButton rb_geotutorial_5;
    private YouTubePlayerView yt_geotutorial_5;
    private RadioButton rb_geotutorial_6;
    private YouTubePlayerView yt_geotutorial_6;
    private RadioButton rb_geotutorial_7;
    private YouTubePlayerView yt_geotutorial_7;
    private RadioButton rb_geotutorial_8;
    private YouTubePlayerView yt_geotutorial_8;
    private RadioButton rb_geotutorial_9;
    private YouTubePlayerView yt_geotutorial_9;
    /**
     * Message for a button press with no option checked; read from resources once in onCreate, so
     * it is null before then.
     */
    String notify_noseleccion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, otherwise each lookup
        // returns null and the setVisibility calls that follow would throw.
        setContentView(R.layout.activity_geo_tutorial);

        // Loaded once here so the click handler only has to show it.
        notify_noseleccion = getResources().getString(R.string.mapear_resultado_notify_noseleccion);

        //OPCIONES Y BOTON IR
        rb_geotutorial_1 = findViewById(R.id.rb_geotutorial_1);
        rb_geotutorial_2 = findViewById(R.id.rb_geotutorial_2);
        rb_geotutorial_3 = findViewById(R.id.rb_geotutorial_3);
        rb_geotutorial_4 = findViewById(R.id.rb_geotutorial_4);
        rb_geotutorial_5 = findViewById(R.id.rb_geotutorial_5);
        rb_geotutorial_6 = findViewById(R.id.rb_geotutorial_6);
        rb_geotutorial_7 = findViewById(R.id.rb_geotutorial_7);
        rb_geotutorial_8 = findViewById(R.id.rb_geotutorial_8);
        rb_geotutorial_9 = findViewById(R.id.rb_geotutorial_9);
        // The button's layout id is boton_geotutorial, which differs from the field name.
        boton_mostrar_geotutorial = findViewById(R.id.boton_geotutorial);
        //VIDEOS YOUTUBE
        yt_geotutorial_1 = findViewById(R.id.youtube_geotutorial_1);
        yt_geotutorial_2 = findViewById(R.id.youtube_geotutorial_2);
        yt_geotutorial_3 = findViewById(R.id.youtube_geotutorial_3);
        yt_geotutorial_4 = findViewById(R.id.youtube_geotutorial_4);
        yt_geotutorial_5 = findViewById(R.id.youtube_geotutorial_5);
        yt_geotutorial_6 = findViewById(R.id.youtube_geotutorial_6);
        yt_geotutorial_7 = findViewById(R.id.youtube_geotutorial_7);
        yt_geotutorial_8 = findViewById(R.id.youtube_geotutorial_8);
        yt_geotutorial_9 = findViewById(R.id.youtube_geotutorial_9);
        // Every player starts gone, so only the options and button show until a choice is made;
        // GONE also removes the player's layout space, unlike INVISIBLE.
        yt_geotutorial_1.setVisibility(View.GONE);
        yt_geotutorial_2.setVisibility(View.GONE);
        yt_geotutorial_3.setVisibility(View.GONE);
        yt_geotutorial_4.setVisibility(View.GONE);
        yt_geotutorial_5.setVisibility(View.GONE);
        yt_geotutorial_6.setVisibility(View.GONE);
        yt_geotutorial_7.setVisibility(View.GONE);
        yt_geotutorial_8.setVisibility(View.GONE);
        yt_geotutorial_9.setVisibility(View.GONE);
        //VISUALIZAR VIDEO TUTORIAL
        boton_mostrar_geotutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Options are tested from 1 to 9 and the first checked one wins, so if more
                    // than one were checked the lowest-numbered video is shown. Example: player 3
                    // is visible, the user checks option 7 and taps; the first six tests fail, the
                    // option-7 branch runs, and player 3 is set GONE while player 7 becomes
                    // VISIBLE.
                    if (rb_geotutorial_1.isChecked()){
                        // Each branch sets all nine players rather than just the chosen one,
                        // because a previous click may have left a different player showing.
                        yt_geotutorial_1.setVisibility(View.VISIBLE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_2.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.VISIBLE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_3.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.VISIBLE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_4.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.VISIBLE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_5.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.VISIBLE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_6.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.VISIBLE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_7.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.VISIBLE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_8.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.VISIBLE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }else if(rb_geotutorial_9.isChecked()){
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.VISIBLE);
                    }else{
                        // LENGTH_LONG keeps this message up longer than the short toasts used on
                        // the main menu.
                        Toast.makeText(GeoTutorial.this, notify_noseleccion, Toast.LENGTH_LONG).show();
                        yt_geotutorial_1.setVisibility(View.GONE);
                        yt_geotutorial_2.setVisibility(View.GONE);
                        yt_geotutorial_3.setVisibility(View.GONE);
                        yt_geotutorial_4.setVisibility(View.GONE);
                        yt_geotutorial_5.setVisibility(View.GONE);
                        yt_geotutorial_6.setVisibility(View.GONE);
                        yt_geotutorial_7.setVisibility(View.GONE);
                        yt_geotutorial_8.setVisibility(View.GONE);
                        yt_geotutorial_9.setVisibility(View.GONE);
                    }
            }
        });
    }
}
