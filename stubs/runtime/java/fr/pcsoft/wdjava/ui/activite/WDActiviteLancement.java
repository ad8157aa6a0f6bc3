// Stand-in for the mobile runtime: the launcher activity. It shows the splash screen that the
// project's WDSplashScreenGen describes, then runs the project's launcher (named by the
// activity's meta-data "lanceur"): init() then run(). It ends once the launcher has run. Its
// intent's extra "LANCEMENT" tells how the app was launched (exeInfo).
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDFinProgramme;
import fr.pcsoft.wdjava.core.application.WDJournal;

public class WDActiviteLancement extends Activity {
    @Override
    protected void onCreate(Bundle etat) {
        super.onCreate(etat);
        try {
            String nomLanceur = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString("lanceur");
            Class<?> classeLanceur = Class.forName(nomLanceur);
            IWDSplashScreen splash = (IWDSplashScreen) Class.forName(classeLanceur.getPackage().getName()
                    + ".WDSplashScreenGen").getDeclaredConstructor().newInstance();
            afficheSplash(splash);
            WDAPIExe.setLancement(getIntent().getStringExtra("LANCEMENT"));
            WDAbstractLanceur lanceur = (WDAbstractLanceur) classeLanceur.getDeclaredConstructor().newInstance();
            lanceur.init();
            lanceur.run();
        } catch (WDFinProgramme fin) {
            // the program has ended; its message is already shown
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("No launcher", e);
        } finally {
            finish();
        }
    }

    private void afficheSplash(IWDSplashScreen splash) {
        LinearLayout ecran = new LinearLayout(this);
        ecran.setOrientation(LinearLayout.VERTICAL);
        ecran.setBackgroundColor(0xFF000000 | splash.getCouleurFond());
        if (splash.getIdLogo() != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(splash.getIdLogo());
            ecran.addView(logo);
        }
        String version = splash.getIdInfoVersion() == 0 ? "" : getString(splash.getIdInfoVersion());
        TextView texte = new TextView(this);
        texte.setText(version);
        texte.setTextColor(0xFF000000 | splash.getCouleurLibelle());
        ecran.addView(texte);
        setContentView(ecran);
        WDJournal.affiche("SPLASH", version);
    }
}
