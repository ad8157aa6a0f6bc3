// Stand-in for the mobile runtime: the GPS. It has no fix unless the setting (system property)
// gps.position gives one: "latitude,longitude,altitude,speed,direction", taken now. Its state is
// 1 (working) with a fix, 0 without.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

public class WDAPIGPS {
    public static WDObjet gpsEtat() { return new WDEntier4(System.getProperty("gps.position", "").isEmpty() ? 0 : 1); }

    /**
     * Both are empty here; the runtime configures and stops the GPS.
     */
    public static void gpsInitParametre(int methode) {
    }

    public static void gpsTermine() {
    }

    public static WDObjet gpsDernierePosition() {
        String fix = System.getProperty("gps.position", "");
        if (fix.isEmpty()) return new WDGeoPosition();
        String[] v = fix.split(",");
        double[] d = new double[5];
        for (int i = 0; i < 5; i++) d[i] = i < v.length ? Double.parseDouble(v[i].trim()) : 0;
        return new WDGeoPosition(d[0], d[1], d[2], d[3], d[4], new WDDateHeure().getString());
    }
}
