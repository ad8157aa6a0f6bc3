// Stand-in for the mobile runtime: how the app was launched ("LANCEMENT"): "NOTIF_PUSH" when its
// launcher was started with the extra "LANCEMENT" so set, else "".
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIExe {
    private static String lancement = "";

    public static void setLancement(String valeur) { lancement = valeur == null ? "" : valeur; }

    public static WDObjet exeInfo(String info) {
        // Only LANCEMENT is answered here; the runtime knows many other infos.
        if (!info.equals("LANCEMENT")) throw new IllegalArgumentException("exeInfo " + info);
        return new WDChaineU(lancement);
    }
}
