// Stand-in for the mobile runtime: the Android activity of a window; creating it opens the
// window, the back key closes it.
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public abstract class WDActivite extends Activity {
    protected abstract WDFenetre getFenetre();

    @Override
    protected void onCreate(Bundle etat) {
        super.onCreate(etat);
        setContentView(new FrameLayout(this));
        getFenetre().ouvrir(this);
    }

    private final Map<Integer, Consumer<Intent>> suites = new HashMap<>();

    /** Starts an activity for its result; the code given runs with the result's data when it is OK. */
    public void lancerPourResultat(Intent intent, Consumer<Intent> suite) {
        int requete = suites.size() + 1;
        suites.put(requete, suite);
        startActivityForResult(intent, requete);
    }

    @Override
    protected void onActivityResult(int requete, int resultat, Intent donnees) {
        super.onActivityResult(requete, resultat, donnees);
        Consumer<Intent> suite = suites.remove(requete);
        if (suite != null && resultat == RESULT_OK) suite.accept(donnees);
    }

    @Override
    public void onBackPressed() {
        getFenetre().fermer();
    }
}
