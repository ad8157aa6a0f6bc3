// Start program: the host's part only. It starts the WS_OutDoor replacement (unless
// --sans-serveur), points the app's web-service client at it, then runs the app under
// Robolectric for the IMEI given: the launcher activity, then each activity the app starts.
// What the app shows is printed by the runtime stand-in.
//   usage: Demarrage <IMEI> [--sans-serveur]
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import fr.pcsoft.wdjava.ui.activite.WDActiviteLancement;
import java.net.ServerSocket;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.wsoutdoor.WSOutDoorServer;

@RunWith(RobolectricTestRunner.class)
public class Demarrage {
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Demarrage <IMEI> [--sans-serveur]");
            System.exit(2);
        }
        // Robolectric runs the test in its own class loader: the IMEI goes through a system property
        System.setProperty("demarrage.imei", args[0]);
        WSOutDoorServer serveur = null;
        if (args.length > 1 && args[1].equals("--sans-serveur")) {
            try (ServerSocket libre = new ServerSocket(0)) {
                System.setProperty("ws.outdoor.url", "http://127.0.0.1:" + libre.getLocalPort() + "/WS_OutDoor/");
            }
        } else {
            serveur = new WSOutDoorServer(Paths.get("stubs/server/devices.txt"));
            serveur.start(0);
            System.setProperty("ws.outdoor.url", serveur.url());
            System.out.println("WS_OutDoor replacement: " + serveur.url());
        }
        Result r = JUnitCore.runClasses(Demarrage.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        if (serveur != null) serveur.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void lancer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // On a device the IMEI comes from the hardware and the permission from the user; here the
        // shadow reports the command-line IMEI after READ_PHONE_STATE is granted without asking.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(System.getProperty("demarrage.imei"));
        Robolectric.buildActivity(WDActiviteLancement.class).setup();
        Hote.creerActivites();
    }
}
