// Stand-in for the mobile runtime: the camera application. It "takes" the photo file named by the
// setting (system property) camera.photo: a copy lands in the external storage's DCIM/Camera and
// its path goes to the procedure given, on the main thread; no setting gives an empty path.
package fr.pcsoft.wdjava.api;

import android.os.Environment;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.task.WDTaches;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class WDAPICamera {
    public static void photoLanceAppli(WDObjet procedure) {
        String source = System.getProperty("camera.photo", "");
        String chemin = "";
        if (!source.isEmpty()) {
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                photo.getParentFile().mkdirs();
                Files.copy(new File(source).toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
                chemin = photo.getPath();
            } catch (IOException e) {
                WDAPIVM.setErreur(e.toString());
            }
        }
        WDObjet resultat = new WDChaineU(chemin);
        WDTaches.enFond(() -> WDTaches.principal(() -> WDProjet.getInstance().appelProcedure(procedure.getString(), resultat)));
    }
}
