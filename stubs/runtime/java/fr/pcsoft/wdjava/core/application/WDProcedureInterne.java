// Stand-in for the mobile runtime: an internal procedure, run by a thread.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDProcedureInterne {
    public abstract void executer_void(WDObjet... parametres);

    public abstract String getNom();

    protected void verifNbParametres(int recus, int attendus) {
        if (recus != attendus)
            throw new IllegalArgumentException(getNom() + ": " + attendus + " parameter(s) expected, " + recus + " given");
    }

    protected void initExecProcInterne() {
    }

    protected void finExecProcInterne() {
    }
}
