// The host's part (Android's, here Robolectric's): it creates each activity the app starts and
// waits until the app's background work and main-thread work are done. Used by the start program
// and the tests.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import fr.pcsoft.wdjava.task.WDTaches;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Hote {
    /** Runs the main thread's pending work and waits for the app's tasks, until nothing is left. */
    public static void attendre() {
        long fin = System.currentTimeMillis() + 60_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (WDTaches.getEnCours() == 0) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < fin);
        throw new IllegalStateException("The app is still busy");
    }

    /** Creates the window activities the app started; returns the intents of the other ones (VIEW, ...). */
    public static List<Intent> creerActivites() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> autres = new ArrayList<>();
        attendre();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            String classe = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            // On Android the system creates every started activity itself and hands VIEW and other
            // intents to other apps. Here nothing starts until this loop runs, and intents for
            // other activities are only collected.
            if (classe.endsWith("$WDActiviteFenetre")) {
                Robolectric.buildActivity(activite(classe), intent).setup();
                attendre();
            } else {
                autres.add(intent);
            }
        }
        return autres;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activite(String classe) {
        try {
            return (Class<? extends Activity>) Class.forName(classe);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
