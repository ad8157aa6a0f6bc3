// Stand-in for the mobile runtime: the device's IMEI, from Android's TelephonyManager.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPISys {
    public static WDObjet sysIMEI(String option) {
        TelephonyManager tm = (TelephonyManager) WDProjet.getContexte().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getImei();
        return new WDChaineU(imei == null ? "" : imei);
    }
}
