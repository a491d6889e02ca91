package com.miratra.geomecanica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miratra.geomecanica.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {
    private static final int[] OPTIONS = {R.id.opcion1, R.id.opcion2, R.id.opcion3, R.id.opcion4,
            R.id.opcion5, R.id.opcion6, R.id.opcion7, R.id.opcion8};

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static MenuPrincipal launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails first if the manifest's launcher activity is not MenuPrincipal, so the menu is
        // tested only as the real entry point.
        assertEquals(MenuPrincipal.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MenuPrincipal.class, launcher).setup().get();
    }

    private static String startedBy(Activity activity, int option) {
        activity.findViewById(option).performClick();
        // getNextStartedActivity removes the intent it returns, so successive calls each see the
        // screen started by their own click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsEightOptions() {
        MenuPrincipal menu = launch();
        String[] words = {"Caracterizar el macizo rocoso", "Tablas de referencia", "Tutoriales", "Documentos de referencia",
                "Noticias", "Copyright", "Síguenos", "Pregúntanos"};
        for (int i = 0; i < OPTIONS.length; i++) {
            LinearLayout option = menu.findViewById(OPTIONS[i]);
            // Each option is a LinearLayout whose first child is the TextView holding its label.
            assertEquals(words[i], ((TextView) option.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void optionsOpenTheirScreensAndTheCopyright() {
        MenuPrincipal menu = launch();
        // Option 3 is left out here because its outcome depends on the server; option 6 opens a
        // dialog instead of a screen.
        assertEquals(Main2Activity.class.getName(), startedBy(menu, R.id.opcion1));
        assertEquals(GeoTablas.class.getName(), startedBy(menu, R.id.opcion2));
        assertEquals(GeoInfo.class.getName(), startedBy(menu, R.id.opcion4));
        assertEquals(GeoNoticias.class.getName(), startedBy(menu, R.id.opcion5));
        assertEquals(Siguenos.class.getName(), startedBy(menu, R.id.opcion7));
        assertEquals(Preguntanos.class.getName(), startedBy(menu, R.id.opcion8));

        menu.findViewById(R.id.opcion6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.mapear_notify_cuadro_titulo),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(menu.getString(R.string.mapear_notify_cuadro_copyright),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tutorialsOpenOnlyForAnAcceptedUser() throws Exception {
        MenuPrincipal menu = launch();
        menu.findViewById(R.id.opcion3).performClick();
        // The default user is accepted, but the answer comes from the server, so the start of the
        // tutorials screen is polled for.
        Idle.until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(GeoTutorial.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The user field is set directly, and it stays "desconocido" for the offline click below.
        menu.usuario = "desconocido";
        menu.findViewById(R.id.opcion3).performClick();
        Idle.until(() -> menu.getString(R.string.notify_user).equals(ShadowToast.getTextOfLatestToast()));

        StubServer.stop();
        try {
            menu.findViewById(R.id.opcion3).performClick();
            // With the server down, the menu reports no connection rather than an unknown user.
            Idle.until(() -> menu.getString(R.string.notify_internet_no).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start();
        }
    }
}
