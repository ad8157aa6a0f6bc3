// Stand-in for the mobile runtime: parallel tasks. Parameters are passed by value. A task
// chained with option 1 runs on the main thread, else as another parallel task, which has no UI.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.task.WDTacheParallele;
import fr.pcsoft.wdjava.task.WDTaches;

public class WDAPITacheParallele {
    private static final ThreadLocal<Boolean> EN_TACHE = ThreadLocal.withInitial(() -> false);

    /** True in the code of a parallel task that does not run on the main thread. */
    static boolean enTache() { return EN_TACHE.get(); }

    static WDObjet[] copies(WDObjet[] parametres) {
        if (parametres == null) return new WDObjet[0];
        WDObjet[] c = new WDObjet[parametres.length];
        for (int i = 0; i < c.length; i++) c[i] = parametres[i].copie();
        return c;
    }

    public static WDTacheParallele tacheParalleleExecute(WDObjet procedure, WDObjet[] parametres) {
        WDTacheParallele tache = new WDTacheParallele();
        lance(tache, procedure.getString(), copies(parametres), false);
        return tache;
    }

    private static void lance(WDTacheParallele tache, String procedure, WDObjet[] parametres, boolean principal) {
        Runnable code = () -> {
            EN_TACHE.set(!principal);
            try {
                WDProjet.getInstance().appelProcedure(procedure, parametres);
            } finally {
                EN_TACHE.set(false);
                tache.termine();
            }
        };
        if (principal) WDTaches.principal(code); else WDTaches.enFond(code);
    }

    public static WDTacheParallele tacheParalleleExecuteApres(WDObjet precedente, WDObjet procedure,
                                                             WDObjet[] parametres, int options) {
        WDTacheParallele tache = new WDTacheParallele();
        WDObjet[] p = copies(parametres);
        WDTacheParallele avant = (WDTacheParallele) (precedente instanceof WDInstance
                ? ((WDInstance) precedente).getObjet() : precedente);
        avant.apres(() -> lance(tache, procedure.getString(), p, options == 1));
        return tache;
    }
}
