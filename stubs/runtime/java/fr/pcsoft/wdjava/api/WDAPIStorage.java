// Stand-in for the mobile runtime: the external storage directory (Android's).
package fr.pcsoft.wdjava.api;

import android.os.Environment;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIStorage {
    public static WDObjet sysRepStockageExterne(int numero, int type) {
        // Both numero and type are ignored, so every call gives the primary external storage root,
        // whereas the real function picks the storage by number and the directory by type.
        return new WDChaineU(Environment.getExternalStorageDirectory().getPath());
    }
}
