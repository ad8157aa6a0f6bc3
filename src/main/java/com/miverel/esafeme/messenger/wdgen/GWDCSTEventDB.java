package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;

class GWDCSTEventDB extends WDStructure {
    public WDObjet mWD_sSerial = new WDChaineU();
    public WDObjet mWD_nType = new WDEntier4();
    public WDObjet mWD_moLatitude = new WDMonetaire();
    public WDObjet mWD_moLongitude = new WDMonetaire();
    public WDObjet mWD_nAltitude = new WDEntier4();
    public WDObjet mWD_nVitesse = new WDEntier4();
    public WDObjet mWD_nCap = new WDEntier4();
    public WDObjet mWD_bGPSValide = new WDBooleen();
    public WDObjet mWD_sTagID = new WDChaineU();
    public WDObjet mWD_dhDateHeureGPS = new WDDateHeure();
    public WDObjet mWD_dhDateHeureEve = new WDDateHeure();
    public WDObjet mWD_sMetaData = new WDChaineU();

    public GWDCSTEventDB() {
    }

    @Override
    protected WDObjet getMembreByName(String name) {
        return name.equals("sserial") ? this.mWD_sSerial : name.equals("ntype") ? this.mWD_nType : name.equals("molatitude") ? this.mWD_moLatitude : name.equals("molongitude") ? this.mWD_moLongitude : name.equals("naltitude") ? this.mWD_nAltitude : name.equals("nvitesse") ? this.mWD_nVitesse : name.equals("ncap") ? this.mWD_nCap : name.equals("bgpsvalide") ? this.mWD_bGPSValide : name.equals("stagid") ? this.mWD_sTagID : name.equals("dhdateheuregps") ? this.mWD_dhDateHeureGPS : name.equals("dhdateheureeve") ? this.mWD_dhDateHeureEve : name.equals("smetadata") ? this.mWD_sMetaData : super.getMembreByName(name);
    }

    @Override
    protected boolean getMembreByIndex(int index, WDClasse.Membre membre) {
        if (index == 0) {
            membre.m_refMembre = this.mWD_sSerial;
            membre.m_strNomMembre = "mWD_sSerial";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "sSerial";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 1) {
            membre.m_refMembre = this.mWD_nType;
            membre.m_strNomMembre = "mWD_nType";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "nType";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 2) {
            membre.m_refMembre = this.mWD_moLatitude;
            membre.m_strNomMembre = "mWD_moLatitude";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "moLatitude";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 3) {
            membre.m_refMembre = this.mWD_moLongitude;
            membre.m_strNomMembre = "mWD_moLongitude";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "moLongitude";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 4) {
            membre.m_refMembre = this.mWD_nAltitude;
            membre.m_strNomMembre = "mWD_nAltitude";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "nAltitude";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 5) {
            membre.m_refMembre = this.mWD_nVitesse;
            membre.m_strNomMembre = "mWD_nVitesse";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "nVitesse";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 6) {
            membre.m_refMembre = this.mWD_nCap;
            membre.m_strNomMembre = "mWD_nCap";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "nCap";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 7) {
            membre.m_refMembre = this.mWD_bGPSValide;
            membre.m_strNomMembre = "mWD_bGPSValide";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "bGPSValide";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 8) {
            membre.m_refMembre = this.mWD_sTagID;
            membre.m_strNomMembre = "mWD_sTagID";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "sTagID";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 9) {
            membre.m_refMembre = this.mWD_dhDateHeureGPS;
            membre.m_strNomMembre = "mWD_dhDateHeureGPS";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "dhDateHeureGPS";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index == 10) {
            membre.m_refMembre = this.mWD_dhDateHeureEve;
            membre.m_strNomMembre = "mWD_dhDateHeureEve";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "dhDateHeureEve";
            membre.m_bSerialisable = true;
            membre.m_strNomSerialisation = null;
            return true;
        } else if (index != 11) {
            return super.getMembreByIndex(index - 12, membre);
        } else {
            membre.m_refMembre = this.mWD_sMetaData;
            membre.m_strNomMembre = "mWD_sMetaData";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "sMetaData";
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
