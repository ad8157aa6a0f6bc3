package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCSTContact extends WDStructure {
    public WDObjet mWD_sLicence = new WDChaineU();
    public WDObjet mWD_sNom = new WDChaineU();

    public GWDCSTContact() {
    }

    @Override
    protected WDObjet getMembreByName(String name) {
        return name.equals("slicence") ? this.mWD_sLicence : name.equals("snom") ? this.mWD_sNom : super.getMembreByName(name);
    }

    @Override
    protected boolean getMembreByIndex(int index, WDClasse.Membre membre) {
        if (index == 0) {
            membre.m_refMembre = this.mWD_sLicence;
            membre.m_strNomMembre = "mWD_sLicence";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "sLicence";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index != 1) {
            return super.getMembreByIndex(index - 2, membre);
        } else {
            membre.m_refMembre = this.mWD_sNom;
            membre.m_strNomMembre = "mWD_sNom";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "sNom";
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
}
