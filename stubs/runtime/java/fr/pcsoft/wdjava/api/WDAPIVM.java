// Stand-in for the mobile runtime: the virtual machine's functions (modes, errors, main thread,
// end of program).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDFinProgramme;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.task.WDTaches;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIVM {
    private static String derniereErreur = "";

    public static void setErreur(String message) { derniereErreur = message; }

    /**
     * The option is ignored, so the last message comes back whatever kind of information is asked
     * for.
     */
    public static WDObjet erreurInfo(int option) { return new WDChaineU(derniereErreur); }

    /**
     * Always false here, whereas the real runtime's functions return true when the code runs in a
     * simulator.
     */
    public static WDObjet enModeSimulateurAndroid() { return new WDBooleen(false); }

    public static WDObjet enModeSimulateur() { return new WDBooleen(false); }

    /** In the background when no window of the app is open. */
    public static WDObjet enModeArrierePlan() { return new WDBooleen(WDFenetre.getFenetreEnCours() == null); }

    /** Runs a procedure, given by name, on the main thread (later, when called from another thread). */
    public static void executeThreadPrincipal(WDObjet procedure, WDObjet... parametres) {
        WDObjet[] p = WDAPITacheParallele.copies(parametres);
        WDTaches.principal(() -> WDProjet.getInstance().appelProcedure(procedure.getString(), p));
    }

    /** Ends the program: its message is shown, the windows close and the running code stops. */
    public static void finProgramme(WDObjet... parametres) {
        String message = parametres.length > 0 ? parametres[0].getString() : "";
        WDJournal.affiche("FIN", message);
        WDFenetre.toutFermer();
        throw new WDFinProgramme(message);
    }
}
