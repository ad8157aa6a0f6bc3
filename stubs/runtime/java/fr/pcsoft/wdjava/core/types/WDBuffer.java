// Stand-in for the mobile runtime: a binary buffer.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBuffer extends WDObjet {
    private byte[] valeur = new byte[0];

    public WDBuffer() {
    }

    public WDBuffer(byte[] octets) {
        valeur = octets;
    }

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = versOctets(v); }
}
