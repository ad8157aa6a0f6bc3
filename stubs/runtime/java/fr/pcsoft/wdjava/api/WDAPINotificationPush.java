// Stand-in for the mobile runtime: push notifications. Activating hands the registration
// procedure (on the main thread) the device's push token, kept in SharedPreferences; the setting
// (system property) push.erreur makes the push service fail instead, with that error and no
// token. recevoir() is the push service delivering: it takes the pushes that the web service
// queued for the token and hands each, as a notification whose secondary message is the push
// text, to the push procedure.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.SharedPreferences;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.task.WDTaches;
import fr.pcsoft.wdjava.ws.WDWSManager;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WDAPINotificationPush {
    private static String procedurePush = "";

    public static String getJeton() {
        SharedPreferences p = WDProjet.getContexte().getSharedPreferences("WDPush", Context.MODE_PRIVATE);
        String jeton = p.getString("jeton", null);
        if (jeton == null) {
            // The token here is "push-" plus a random UUID, made on first use, whereas on Android
            // the real runtime receives its token from Firebase Cloud Messaging.
            jeton = "push-" + UUID.randomUUID();
            p.edit().putString("jeton", jeton).commit();
        }
        return jeton;
    }

    public static void notifPushActive(WDObjet procedureEnregistrement) {
        String erreur = System.getProperty("push.erreur", "");
        WDObjet jeton = new WDBuffer(erreur.isEmpty() ? getJeton().getBytes(StandardCharsets.UTF_8) : new byte[0]);
        WDObjet texteErreur = new WDChaineU(erreur);
        WDTaches.enFond(() -> WDTaches.principal(() ->
                WDProjet.getInstance().appelProcedure(procedureEnregistrement.getString(), jeton, texteErreur)));
    }

    public static void notifPushProcedure(WDObjet procedure) { procedurePush = procedure.getString(); }

    /** Delivers the pushes waiting for this device; their number. */
    public static int recevoir() throws IOException {
        String[] poussees = WDWSManager.getClientWS("WS_OutDoor", "WS_OutDoor").pousseesEnAttente(getJeton());
        for (String texte : poussees) {
            WDNotification n = new WDNotification();
            n.setProp(EWDPropriete.PROP_MESSAGESECONDAIRE, texte);
            WDTaches.principal(() -> WDProjet.getInstance().appelProcedure(procedurePush, new WDInstance(n)));
        }
        return poussees.length;
    }
}
