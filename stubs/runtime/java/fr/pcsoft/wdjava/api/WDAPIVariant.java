// Stand-in for the mobile runtime: variants to and from JSON.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPIVariant {
    public static WDObjet jsonVersVariant(WDObjet json) { return WDVariant.depuisJSON(json.getString()); }

    public static WDObjet variantVersJSON(WDObjet variant) { return new WDChaineU(((WDVariant) variant).versJSON()); }
}
