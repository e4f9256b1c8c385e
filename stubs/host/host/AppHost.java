/*
 * The host's part of the README's start command, mvn -q test -Dtest=AppHost: Robolectric stands in
 * for the phone. It starts the back-end stand-in, launches SplashActivity with the sample database
 * (stubs/database.json), lets its 2-second hand-off run and prints the text of the visible views of
 * the MainActivity that it opened.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.MainActivity;
import com.ixleren.R;
import com.ixleren.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackEnd backEnd = new BackEnd();
        try {
            // A phone has an id, which the subscription check sends.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-phone");
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            runUntil(splash::isFinishing);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            runUntil(() -> ((TextView) home.findViewById(R.id.tvTitle)).length() > 0);
            for (String text : texts(home.getWindow().getDecorView())) {
                System.out.println(text);
            }
        } finally {
            backEnd.stop();
        }
    }

    /**
     * Runs the main looper, its clock and the app's network and database answers for up to ten
     * seconds, until the condition holds; returns whether it did.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
