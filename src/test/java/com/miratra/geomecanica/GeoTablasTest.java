/*
 * Checks that each of the four reference-table radio buttons reveals only its own image when the
 * show button is pressed, and that no choice hides them all.
 */
package com.miratra.geomecanica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoTablasTest {
    @Test
    public void eachChoiceShowsOnlyItsTable() {
        Choice.showsOnlyTheChosenView(Robolectric.setupActivity(GeoTablas.class), R.id.boton_tabla_mostrar,
                new int[]{R.id.rb_geotabla_d, R.id.rb_geotabla_mi, R.id.rb_geotabla_gsi, R.id.rb_geotabla_com_uniaxial},
                new int[]{R.id.imaview_d, R.id.imaview_mi, R.id.imaview_gsi, R.id.imaview_compresion_uniax});
    }
}
