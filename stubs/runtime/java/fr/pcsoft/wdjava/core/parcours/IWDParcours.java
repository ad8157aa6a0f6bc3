// Stand-in for the mobile runtime: a FOR EACH loop (test, current variable, end).
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

public interface IWDParcours {
    boolean testParcours();

    WDObjet getVariableParcours();

    void finParcours();
}
