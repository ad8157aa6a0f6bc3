package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPINotification;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.notification.WDNotification;

class GWDCNotifications extends WDClasse {
    public WDObjet mWD_mNotif = WDVarNonAllouee.ref;
    public WDObjet mWD_mNbOfMessages = new WDEntier4(0);
    public WDObjet mWD_mCurrentIdFil = new WDEntier4(0);
    public WDObjet mWD_mArrayOfIdFil = new WDTableauSimple(1, new int[]{0}, 0, 8) {
        public boolean isInstanceLocale() {
            return true;
        }
    };

    public GWDCNotifications() {
        this.mWD_mNotif = new WDInstance(new WDNotification());
        initExecConstructeurClasse();
        finExecConstructeurClasse();
    }

    @Override
    protected WDObjet getMembreByName(String name) {
        return name.equals("mnotif") ? this.mWD_mNotif : name.equals("mnbofmessages") ? this.mWD_mNbOfMessages : name.equals("mcurrentidfil") ? this.mWD_mCurrentIdFil : name.equals("marrayofidfil") ? this.mWD_mArrayOfIdFil : super.getMembreByName(name);
    }

    @Override
    protected boolean getMembreByIndex(int index, Membre membre) {
        if (index == 0) {
            membre.m_refMembre = this.mWD_mNotif;
            membre.m_strNomMembre = "mWD_mNotif";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "mNotif";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 1) {
            membre.m_refMembre = this.mWD_mNbOfMessages;
            membre.m_strNomMembre = "mWD_mNbOfMessages";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "mNbOfMessages";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 2) {
            membre.m_refMembre = this.mWD_mCurrentIdFil;
            membre.m_strNomMembre = "mWD_mCurrentIdFil";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "mCurrentIdFil";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index != 3) {
            return super.getMembreByIndex(index - 4, membre);
        } else {
            membre.m_refMembre = this.mWD_mArrayOfIdFil;
            membre.m_strNomMembre = "mWD_mArrayOfIdFil";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "mArrayOfIdFil";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        }
    }

    @Override
    protected WDPropriete getProprieteByName(String name) {
        return super.getProprieteByName(name);
    }

    @Override
    protected WDPropriete getProprieteByIndex(int index) {
        return super.getProprieteByIndex(index + 0);
    }

    @Override
    protected void destructeur() {
    }

    public void fWD_add(WDObjet nIdFil) {
        initExecMethodeClasse("add");
        try {
            WDObjet idFil = WDParametre.traiterParametre(nIdFil, 1, false, 8);
            if (this.mWD_mCurrentIdFil.opInf(0)) {
                this.mWD_mCurrentIdFil.setValeur(idFil);
            }
            if (idFil.opDiff(0) && this.mWD_mCurrentIdFil.opDiff(idFil)) {
                this.mWD_mNotif.setProp(EWDPropriete.PROP_ACTIONCLIC, new WDChaineU("COL_ProcéduresGlobales.clickOnNotification"));
                this.mWD_mNotif.setProp(EWDPropriete.PROP_SUPPRIMABLE, false);
                this.mWD_mNbOfMessages.setValeur(this.mWD_mNbOfMessages.opPlus(1));
                fWD_refresh();
                WDObjet index = new WDEntier4();
                index.setValeur(WDAPICollection.cherche(this.mWD_mArrayOfIdFil, 2, new WDObjet[]{idFil}));
                if (index.opEgal(-1)) {
                    WDAPICollection.ajoute(this.mWD_mArrayOfIdFil, idFil);
                }
            }
        } finally {
            finExecMethodeClasse();
        }
    }

    public void fWD_resetCounter() {
        initExecMethodeClasse("resetCounter");
        try {
            this.mWD_mNbOfMessages.setValeur(0);
        } finally {
            finExecMethodeClasse();
        }
    }

    public void fWD_suppress() {
        initExecMethodeClasse("suppress");
        try {
            if (WDAPINotification.notifSupprime(this.mWD_mNotif).getBoolean()) {
                fWD_resetCounter();
            }
        } finally {
            finExecMethodeClasse();
        }
    }

    public void fWD_setCurrentIdFil(WDObjet nIdFil) {
        initExecMethodeClasse("setCurrentIdFil");
        try {
            WDObjet index = new WDEntier4();
            WDObjet idFil = WDParametre.traiterParametre(nIdFil, 1, false, 8);
            this.mWD_mCurrentIdFil.setValeur(idFil);
            // Remove every pending entry for this thread
            while (true) {
                index.setValeur(WDAPICollection.cherche(this.mWD_mArrayOfIdFil, 2, new WDObjet[]{idFil}));
                if (!index.opDiff(-1)) {
                    break;
                }
                WDAPITableau.tableauSupprimeLigne(this.mWD_mArrayOfIdFil, index);
            }
            this.mWD_mNbOfMessages.setValeur(this.mWD_mArrayOfIdFil.getProp(EWDPropriete.PROP_OCCURRENCE));
            if (this.mWD_mNbOfMessages.opEgal(0)) {
                fWD_suppress();
            } else {
                fWD_refresh();
            }
        } finally {
            finExecMethodeClasse();
        }
    }

    public void fWD_refresh() {
        initExecMethodeClasse("refresh");
        try {
            if (this.mWD_mNbOfMessages.opEgal(1)) {
                this.mWD_mNotif.setProp(EWDPropriete.PROP_TITRE, "1 message reçu");
                this.mWD_mNotif.setProp(EWDPropriete.PROP_MESSAGE, "Cliquez pour afficher le message");
                WDAPINotification.notifAjoute(this.mWD_mNotif);
            } else {
                this.mWD_mNotif.setProp(EWDPropriete.PROP_TITRE, this.mWD_mNbOfMessages.opPlus(" messages reçus"));
                this.mWD_mNotif.setProp(EWDPropriete.PROP_MESSAGE, "Cliquez pour afficher les messages");
                WDAPINotification.notifSupprime(this.mWD_mNotif);
                WDAPINotification.notifAjoute(this.mWD_mNotif);
            }
        } finally {
            finExecMethodeClasse();
        }
    }
}
