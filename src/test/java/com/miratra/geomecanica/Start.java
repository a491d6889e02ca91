package com.miratra.geomecanica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miratra.geomecanica.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the system does, from the manifest's launcher activity, with the stub server up.
 * -Dtap=a,b=text,... then clicks view a and types text into view b, in turn, on the screen or its
 * dialog, following each screen that a tap opens. Prints the texts of the last screen and its latest
 * toast, and saves it as target/screen.png. Run it with: mvn -q test -Dtest=Start [-Dtap=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Steps are split on commas, so a typed text cannot contain one. Empty entries, such as an
        // unset property, are skipped.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // Limit 2 keeps any further "=" inside the typed text.
            String[] step = tap.split("=", 2);
            int id = context.getResources().getIdentifier(step[0], "id", context.getPackageName());
            // A name missing from the app falls back to the platform's ids. A name found in
            // neither leaves id 0, and the step fails on a null view.
            id = id != 0 ? id : context.getResources().getIdentifier(step[0], "id", "android");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog that holds the id takes precedence over the activity.
            View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
            if (step.length > 1) {
                ((TextView) view).setText(step[1]);
            } else {
                view.performClick();
            }
            // Each step settles, so server answers and delayed posts land before the next tap.
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only intents naming a component are followed. Implicit ones, such as links or
            // choosers, are printed.
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            } else if (next != null) {
                System.out.println("-> " + next);
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The decor view must already have a size, since createBitmap throws on a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // two frames: some views (the news texts) lay their text out on the first and draw it on the next
        for (int frame = 0; frame < 2; frame++) {
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The path is relative to the working directory, and its target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Only activity classes can be opened; asSubclass throws for anything else.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets server answers arrive and about twelve seconds of the app's delays pass. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 100 ms real time and 300 ms looper time give 4 s for server answers and 12
        // s for posted delays.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to its hint, so empty input fields still print their
            // prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
