// Stand-in for the mobile runtime: a GPS position (latitude, longitude, altitude, speed,
// direction, time of the fix); an empty one is no valid position.
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;

public class WDGeoPosition extends WDClasse {
    private boolean valide;
    private double latitude, longitude, altitude, vitesse, direction;
    private String dateMesure = "";

    public WDGeoPosition() {
    }

    public WDGeoPosition(double latitude, double longitude, double altitude, double vitesse, double direction,
                         String dateMesure) {
        valide = true;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.vitesse = vitesse;
        this.direction = direction;
        this.dateMesure = dateMesure;
    }

    private static WDObjet reel(double d) {
        WDMonetaire m = new WDMonetaire();
        m.setValeur(d);
        return m;
    }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_POSITIONVALIDE: return new WDBooleen(valide);
            case PROP_LATITUDE: return reel(latitude);
            case PROP_LONGITUDE: return reel(longitude);
            case PROP_ALTITUDE: return reel(altitude);
            case PROP_VITESSE: return reel(vitesse);
            case PROP_DIRECTION: return reel(direction);
            case PROP_DATEMESURE: return new WDDateHeure(dateMesure);
            default: return super.getProp(p);
        }
    }
}
