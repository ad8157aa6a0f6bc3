// Stand-in for the mobile runtime: the clipboard (Android's ClipboardManager) and the associated
// application (an Android VIEW intent on the file).
package fr.pcsoft.wdjava.api;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import java.io.File;
import java.net.URLConnection;

public class WDAPIDiversSTD {
    public static void versPressePapier(WDObjet texte) {
        ClipboardManager cm = (ClipboardManager) WDProjet.getContexte().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", texte.getString()));
    }

    public static WDObjet lanceAppliAssociee(String chemin) {
        File f = WDAPIFichier.fichier(chemin);
        String type = URLConnection.guessContentTypeFromName(f.getName());
        Intent vue = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            WDProjet.getContexte().startActivity(vue);
            return new WDBooleen(true);
        } catch (ActivityNotFoundException e) {
            return new WDBooleen(false);
        }
    }
}
