// Stand-in for the mobile runtime: a notification (title, message, secondary message, whether the
// user may remove it, the procedure a tap runs); also what a push brings.
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDNotification extends WDClasse {
    private static int dernierId;
    private final int id;
    private String titre = "", message = "", messageSecondaire = "", actionClic = "";
    private boolean supprimable = true;

    public WDNotification() {
        synchronized (WDNotification.class) {
            id = ++dernierId;
        }
    }

    public int getId() { return id; }

    public String getTitre() { return titre; }

    public String getMessage() { return message; }

    public String getActionClic() { return actionClic; }

    public boolean isSupprimable() { return supprimable; }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_TITRE: return new WDChaineU(titre);
            case PROP_MESSAGE: return new WDChaineU(message);
            case PROP_MESSAGESECONDAIRE: return new WDChaineU(messageSecondaire);
            case PROP_ACTIONCLIC: return new WDChaineU(actionClic);
            case PROP_SUPPRIMABLE: return new WDBooleen(supprimable);
            default: return super.getProp(p);
        }
    }

    public void setProp(EWDPropriete p, Object v) {
        switch (p) {
            case PROP_TITRE: titre = versChaine(v); break;
            case PROP_MESSAGE: message = versChaine(v); break;
            case PROP_MESSAGESECONDAIRE: messageSecondaire = versChaine(v); break;
            case PROP_ACTIONCLIC: actionClic = versChaine(v); break;
            case PROP_SUPPRIMABLE: supprimable = versBooleen(v); break;
            default: super.setProp(p, v);
        }
    }
}
