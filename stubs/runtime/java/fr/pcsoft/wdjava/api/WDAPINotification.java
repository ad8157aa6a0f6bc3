// Stand-in for the mobile runtime: notifications, shown through Android's NotificationManager
// (and printed). A tap sends the notification's procedure to WDNotificationReceiver.
package fr.pcsoft.wdjava.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.notification.WDNotificationReceiver;
import java.util.HashSet;
import java.util.Set;

public class WDAPINotification {
    private static final String CANAL = "WDNotifications";
    private static final Set<Integer> AFFICHEES = new HashSet<>();

    private static WDNotification notification(WDObjet o) {
        return (WDNotification) (o instanceof WDInstance ? ((WDInstance) o).getObjet() : o);
    }

    private static NotificationManager gestionnaire() {
        Context c = WDProjet.getContexte();
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CANAL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        return nm;
    }

    public static WDObjet notifAjoute(WDObjet o) {
        WDNotification n = notification(o);
        Context c = WDProjet.getContexte();
        Intent clic = new Intent(c, WDNotificationReceiver.class).putExtra("procedure", n.getActionClic());
        PendingIntent action = PendingIntent.getBroadcast(c, n.getId(), clic,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification android = new Notification.Builder(c, CANAL)
                .setSmallIcon(c.getApplicationInfo().icon)
                .setContentTitle(n.getTitre())
                .setContentText(n.getMessage())
                .setOngoing(!n.isSupprimable())
                .setContentIntent(action)
                .build();
        gestionnaire().notify(n.getId(), android);
        synchronized (AFFICHEES) {
            AFFICHEES.add(n.getId());
        }
        WDJournal.affiche("NOTIFICATION", n.getTitre() + " : " + n.getMessage());
        return new WDBooleen(true);
    }

    /** Removes the notification; false when it was not shown. */
    public static WDObjet notifSupprime(WDObjet o) {
        WDNotification n = notification(o);
        boolean affichee;
        synchronized (AFFICHEES) {
            affichee = AFFICHEES.remove(n.getId());
        }
        gestionnaire().cancel(n.getId());
        return new WDBooleen(affichee);
    }
}
