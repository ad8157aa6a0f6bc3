// Stand-in for the mobile runtime: persistent parameters, kept in Android's SharedPreferences.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.SharedPreferences;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIPersist {
    private static SharedPreferences parametres() {
        return WDProjet.getContexte().getSharedPreferences("WDParametres", Context.MODE_PRIVATE);
    }

    public static WDObjet chargeParametre(String nom, String defaut) {
        return new WDChaineU(parametres().getString(nom, defaut));
    }

    public static void sauveParametre(String nom, String valeur) {
        parametres().edit().putString(nom, valeur).commit();
    }
}
