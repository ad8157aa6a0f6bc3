// Stand-in for the mobile runtime: receives the tap on a notification and runs its procedure.
package fr.pcsoft.wdjava.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context contexte, Intent intent) {
        String procedure = intent.getStringExtra("procedure");
        if (procedure != null && !procedure.isEmpty()) WDProjet.getInstance().appelProcedure(procedure);
    }
}
