// Stand-in for the mobile runtime: a duration, held in milliseconds. From a text it reads
// "HHMMSSmmm" digits.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDDuree extends WDObjet {
    private long ms;

    public WDDuree() {
    }

    public WDDuree(long millisecondes) {
        ms = millisecondes;
    }

    public WDDuree(String s) {
        // read from the right: milliseconds (3 digits), seconds, minutes (2 each), then hours
        String c = s.replaceAll("[^0-9]", "");
        int[] largeurs = {3, 2, 2, c.length()};
        long[] unites = {1, 1000, 60_000, 3_600_000};
        for (int i = 0, fin = c.length(); i < 4 && fin > 0; i++) {
            int debut = Math.max(0, fin - largeurs[i]);
            ms += Long.parseLong(c.substring(debut, fin)) * unites[i];
            fin = debut;
        }
    }

    public long getMillisecondes() { return ms; }

    public Object valeur() { return ms; }

    protected void affecte(Object v) {
        if (v instanceof WDDuree) ms = ((WDDuree) v).ms; else ms = (long) versNombre(v);
    }

    public void setValeur(Object o) {
        if (o instanceof WDDuree) ms = ((WDDuree) o).ms; else super.setValeur(o);
    }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_JOUR: return new WDEntier4(ms / 86_400_000L);
            case PROP_HEURE: return new WDEntier4(ms / 3_600_000L % 24);
            case PROP_MINUTE: return new WDEntier4(ms / 60_000L % 60);
            default: return super.getProp(p);
        }
    }
}
