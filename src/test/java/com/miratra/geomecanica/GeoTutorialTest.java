/*
 * Checks the tutorials screen: pressing its button after choosing one of nine radio buttons shows
 * only the matching player view.
 */
package com.miratra.geomecanica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoTutorialTest {
    @Test
    public void eachChoiceShowsOnlyItsPlayer() {
        // Radios and players pair by index, so rb_geotutorial_k must sit at the same position as
        // youtube_geotutorial_k in the two arrays.
        Choice.showsOnlyTheChosenView(Robolectric.setupActivity(GeoTutorial.class), R.id.boton_geotutorial,
                new int[]{R.id.rb_geotutorial_1, R.id.rb_geotutorial_2, R.id.rb_geotutorial_3, R.id.rb_geotutorial_4, R.id.rb_geotutorial_5,
                        R.id.rb_geotutorial_6, R.id.rb_geotutorial_7, R.id.rb_geotutorial_8, R.id.rb_geotutorial_9},
                new int[]{R.id.youtube_geotutorial_1, R.id.youtube_geotutorial_2, R.id.youtube_geotutorial_3, R.id.youtube_geotutorial_4,
                        R.id.youtube_geotutorial_5, R.id.youtube_geotutorial_6, R.id.youtube_geotutorial_7, R.id.youtube_geotutorial_8,
                        R.id.youtube_geotutorial_9});
    }
}
