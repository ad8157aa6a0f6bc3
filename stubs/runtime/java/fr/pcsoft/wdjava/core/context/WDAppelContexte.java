// Stand-in for the mobile runtime: the calling context, where internal procedures are declared.
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.application.WDProcedureInterne;

public class WDAppelContexte {
    private static final WDAppelContexte CONTEXTE = new WDAppelContexte();

    public static WDAppelContexte getContexte() { return CONTEXTE; }

    public void declarerProcedureInterne(WDProcedureInterne procedure) {
    }
}
