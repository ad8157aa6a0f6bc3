// Stand-in for the mobile runtime: a toast, shown by Android and printed (WDJournal).
package fr.pcsoft.wdjava.api;

import android.os.Looper;
import android.widget.Toast;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDAPIToast {
    public static void toastAffiche(String message) {
        WDJournal.affiche("TOAST", message);
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(WDProjet.getContexte(), message, Toast.LENGTH_SHORT).show();
    }
}
