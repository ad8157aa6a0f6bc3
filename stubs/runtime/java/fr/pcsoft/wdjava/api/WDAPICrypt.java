// Stand-in for the mobile runtime: crypte/decrypte as the project uses them, with no key: a
// transport encoding (Base64) of a buffer into text and back.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import java.util.Base64;

public class WDAPICrypt {
    public static WDObjet crypte(WDObjet source, String cle, int methode, boolean texte) {
        // Here the key and method are ignored; the runtime's crypte encrypts with them.
        return new WDChaineU(Base64.getEncoder().encodeToString(source.getDonneeBinaire()));
    }

    public static WDObjet decrypte(WDObjet source, String cle, int methode, boolean texte) {
        try {
            return new WDBuffer(Base64.getDecoder().decode(source.getString().trim()));
        } catch (IllegalArgumentException e) {
            return new WDBuffer();
        }
    }
}
