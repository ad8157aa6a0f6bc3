// Stand-in for the mobile runtime: the Android Application of a project. It hands the
// application context to the runtime and starts each run with no window open, the data files
// closed and nothing shown yet.
package fr.pcsoft.wdjava.core.application;

import android.app.Application;
import fr.pcsoft.wdjava.database.hf.WDBaseHF;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        WDProjet.setContexte(this);
        WDFenetre.reinitialiser();
        WDBaseHF.fermer();
        WDJournal.vider();
    }
}
