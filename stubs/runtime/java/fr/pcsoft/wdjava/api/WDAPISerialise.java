// Stand-in for the mobile runtime: serialising a structure; 1024 is JSON (members by their WL
// names).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPISerialise {
    public static void serialise(WDObjet objet, WDObjet destination, int format) {
        // Only JSON is produced here, while the real runtime can also serialise to binary and XML.
        if (format != 1024) throw new IllegalArgumentException("Serialisation format " + format + " not available");
        WDVariant v = new WDVariant();
        for (WDClasse.Membre m : ((WDClasse) objet).getMembres())
            if (m.m_bSerialisable) v.get(m.m_strNomSerialisation != null ? m.m_strNomSerialisation : m.m_strNomMembreWL).setValeur(m.m_refMembre);
        destination.setValeur(v.versJSON());
    }
}
