// Stand-in for the mobile runtime: the base of a collection of global procedures; Java
// procedures reach Android through it.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDCollProcAndroid {
    protected static void initExecProcGlobale(String nom) {
    }

    protected static void finExecProcGlobale() {
    }

    protected static Context getContexteApplication() { return WDProjet.getContexte(); }

    /** The activity of the current window. */
    protected static Activity getActiviteEnCours() {
        WDFenetre f = WDFenetre.getFenetreEnCours();
        return f == null ? null : f.getActivite();
    }
}
