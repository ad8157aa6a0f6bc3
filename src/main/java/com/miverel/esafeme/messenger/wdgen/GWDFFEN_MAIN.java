/*
 * Builds the main window from two lists, a title field, a new-thread button and an action bar, and
 * fills both lists from the local database when the window starts. Each list has a global array
 * that holds, at the same rank, what its row stands for: gtabFils holds thread ids for LIST_Fils
 * and gtabContacts holds contact structures for LIST_Contacts. Each list and its array must be
 * cleared and appended together. A tap on a thread looks up its title and participant licences and
 * opens FEN_DISCUSSION on that thread. The button opens it instead with id -1, the title field and
 * the ticked contacts' licences. creerChamps must run before initialiserObjet, which sets up each
 * field and adds it to the window.
 */
package com.miverel.esafeme.messenger.wdgen;

/**
 * The main window: the list of threads, and a new thread from chosen contacts and a title.
 */
public class GWDFFEN_MAIN extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {
	class GWDLIST_Fils extends fr.pcsoft.wdjava.ui.champs.liste.WDListe {
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_MAIN.this.getWDFenetreThis());
			super.setNom("LIST_Fils");
			super.setType(5);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Fils de discussion","Threads"));
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,220);
			super.setVisibleInitial(true);
			super.setModeSelection(1);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The licence array starts empty and is filled from the TFilContact records of the
			// thread before being passed on.
			fr.pcsoft.wdjava.core.WDObjet vWD_nIdFil=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_tabLicences=new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple(1,new int[]{0},0,16);
			// The row selected gives the thread id kept at the same rank by AfficherFils.
			vWD_nIdFil.setValeur(vWD_gtabFils.get(fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme()));
			// Nothing opens when the id kept for the row is no longer found in TFil.
			if(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfil"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nIdFil).getBoolean()) {
				fr.pcsoft.wdjava.core.WDObjet vWD_sTitre=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_sTitre.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("titre"));
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					// Every TFilContact record keyed on this thread id adds its licence, in the
					// order the browse returns them.
					parcours=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfilcontact"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nIdFil);
					while (parcours.testParcours()) {
						fr.pcsoft.wdjava.api.WDAPICollection.ajoute(vWD_tabLicences,fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfilcontact").getRubriqueSansCasseNiAccent("licence"));
					}
				}finally {
					// finParcours runs even when the loop throws, so the browse on TFilContact is
					// always ended.
					if (parcours != null)
						 parcours.finParcours();
				}
				// FEN_DISCUSSION receives, in this order, the thread id, its title and the
				// participant licences.
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION,new fr.pcsoft.wdjava.core.WDObjet[]{vWD_nIdFil, vWD_sTitre, vWD_tabLicences});
			}
		}
	}
	class GWDLIST_Contacts extends fr.pcsoft.wdjava.ui.champs.liste.WDListe {
		/**
		 * No listener here: ticking rows only changes the selection, which BTN_NouveauFil reads
		 * when it is clicked.
		 */
		public void activerEcoute() {}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_MAIN.this.getWDFenetreThis());
			super.setNom("LIST_Contacts");
			super.setType(5);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Participants","Participants"));
			super.setPositionInitiale(0,224);
			super.setTailleInitiale(320,120);
			super.setVisibleInitial(true);
			// Several contacts can be ticked for a new thread.
			super.setModeSelection(2);
			this.activerEcoute();
			super.terminerInitialisation();
		}
	}
	class GWDSAI_Titre extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
		public void activerEcoute() {}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_MAIN.this.getWDFenetreThis());
			super.setNom("SAI_Titre");
			super.setType(20001);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Titre","Title"));
			super.setPositionInitiale(8,352);
			super.setTailleInitiale(252,44);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Titre du fil","Thread title"));
			this.activerEcoute();
			super.terminerInitialisation();
		}
	}
	class GWDBTN_NouveauFil extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_MAIN.this.getWDFenetreThis());
			super.setNom("BTN_NouveauFil");
			super.setType(4);
			// The empty label leaves the button showing only its image.
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setPositionInitiale(268,352);
			super.setTailleInitiale(44,44);
			super.setVisibleInitial(true);
			super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\font-awesome_4-7-0_wechat_40_0_aaaaaa_none.png","C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\font-awesome_4-7-0_wechat_40_0_aaaaaa_none.png"),0,2,1,null,null,null);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			fr.pcsoft.wdjava.core.WDObjet vWD_tabLicences=new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple(1,new int[]{0},0,16);
			fr.pcsoft.wdjava.core.WDObjet vWD_i=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_nLigne=new fr.pcsoft.wdjava.core.types.WDEntier4();
			// The licences of the ticked contacts, in list order.
			vWD_i.setValeur(1);
			vWD_nLigne.setValeur(fr.pcsoft.wdjava.api.WDAPIListe.listeSelect(mWD_LIST_Contacts,vWD_i.getInt()));
			while(vWD_nLigne.opDiff(-1)) {
				// The row number indexes gtabContacts directly, which holds only because
				// AfficherContacts appends row and structure together.
				fr.pcsoft.wdjava.api.WDAPICollection.ajoute(vWD_tabLicences,vWD_gtabContacts.get(vWD_nLigne).checkType(GWDCSTContact.class).mWD_sLicence);
				vWD_i.opInc();
				vWD_nLigne.setValeur(fr.pcsoft.wdjava.api.WDAPIListe.listeSelect(mWD_LIST_Contacts,vWD_i.getInt()));
			}
			// The thread gets no id until the first item is sent: FEN_DISCUSSION creates it then.
			fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION,new fr.pcsoft.wdjava.core.WDObjet[]{new fr.pcsoft.wdjava.core.types.WDEntier4(-1), mWD_SAI_Titre, vWD_tabLicences});
		}
	}
	class GWDACTB_ActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_MAIN.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setStyleActionBar(16777215,33023,true);
			super.terminerInitialisation();
		}
	}
	/**
	 * Both hold the unallocated reference from the constructor until declarerGlobale gives them
	 * their arrays.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gtabFils;
	public fr.pcsoft.wdjava.core.WDObjet vWD_gtabContacts;
	public GWDLIST_Fils mWD_LIST_Fils;
	public GWDLIST_Contacts mWD_LIST_Contacts;
	public GWDSAI_Titre mWD_SAI_Titre;
	public GWDBTN_NouveauFil mWD_BTN_NouveauFil;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] WD_tabParam) {
		super.declarerGlobale(WD_tabParam);
		// The id of the thread shown at each row of LIST_Fils.
		vWD_gtabFils=new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple(1,new int[]{0},0,8);
		super.ajouterVariableGlobale("gtabFils",vWD_gtabFils);
		// The contact shown at each row of LIST_Contacts.
		vWD_gtabContacts=new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple(1,new int[]{0},0,36);
		super.ajouterVariableGlobale("gtabContacts",vWD_gtabContacts);
	}
	public void init() {
		super.init();
		// declarerGlobale must have run first, since both procedures empty the global arrays
		// before filling them.
		fWD_afficherFils();
		fWD_afficherContacts();
	}
	/**
	 * One row a thread, the latest first: title, time of the last message ("HH:mm" today, else
	 * "JJ/MM") and the number of messages not read yet, tab-separated.
	 */
	public void fWD_afficherFils() {
		// finExecProcLocale sits in finally so the procedure context is closed even when the query
		// or the loop throws.
		initExecProcLocale("AfficherFils");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_sdReqFils = new fr.pcsoft.wdjava.core.types.database.WDSourceDonnees();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhLoc=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			fr.pcsoft.wdjava.core.WDObjet vWD_sHeure=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_nNonLus=new fr.pcsoft.wdjava.core.types.WDEntier4();
			((fr.pcsoft.wdjava.core.types.database.WDSourceDonnees)vWD_sdReqFils).setNomSource("sdReqFils");
			// List and array are emptied together so that row n and element n keep naming the same
			// thread.
			fr.pcsoft.wdjava.api.WDAPIListe.listeSupprimeTout(mWD_LIST_Fils);
			fr.pcsoft.wdjava.api.WDAPITableau.tableauSupprimeTout(vWD_gtabFils);
			// The ORDER BY decides the row order; when the query fails, both the list and the
			// array stay empty.
			if(fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequeteSQL(vWD_sdReqFils,(new fr.pcsoft.wdjava.core.types.WDEntier4(0)),new fr.pcsoft.wdjava.core.types.WDChaineU("SELECT \r\nTFil.IdFil AS IdFil,\r\nTFil.Titre AS Titre,\r\nTFil.TpsEnregistrementDernierMessage AS TpsEnregistrementDernierMessage,\r\nTFil.NbMessages AS NbMessages,\r\nTFil.DernierMessageLu AS DernierMessageLu\r\nFROM \r\nTFil\r\nORDER BY TFil.TpsEnregistrementDernierMessage DESC")).getBoolean()) {
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					parcours=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(vWD_sdReqFils,null,true);
					while (parcours.testParcours()) {
						// Stored times are UTC.
						vWD_dhLoc.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.DateHeureUTCVersLocale(vWD_sdReqFils.get("TpsEnregistrementDernierMessage")));
						if(vWD_dhLoc.opEgal(fr.pcsoft.wdjava.api.WDAPIDate.dateDuJour())) {
							vWD_sHeure.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"HH:mm"));
						}
						else {
							vWD_sHeure.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"JJ/MM"));
						}
						// With NbMessages 5 and DernierMessageLu 3 the row shows 2 unread.
						vWD_nNonLus.setValeur(vWD_sdReqFils.get("NbMessages").opMoins(vWD_sdReqFils.get("DernierMessageLu")));
						// The row text is title, time and count joined by tabs, e.g.
						// "Second\t09:41\t1".
						fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_LIST_Fils,vWD_sdReqFils.get("Titre").opPlus("\t").opPlus(vWD_sHeure).opPlus("\t").opPlus(vWD_nNonLus).getString());
						// The id is appended right after its row so both keep the same rank, which
						// the tap on LIST_Fils relies on.
						fr.pcsoft.wdjava.api.WDAPICollection.ajoute(vWD_gtabFils,vWD_sdReqFils.get("IdFil"));
					}
				}finally {
					if (parcours != null)
						 parcours.finParcours();
				}
			}
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * The contacts that a new thread can have, this device's owner left out.
	 */
	public void fWD_afficherContacts() {
		initExecProcLocale("AfficherContacts");
		try {
			fr.pcsoft.wdjava.api.WDAPIListe.listeSupprimeTout(mWD_LIST_Contacts);
			fr.pcsoft.wdjava.api.WDAPITableau.tableauSupprimeTout(vWD_gtabContacts);
			fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
			try {
				parcours=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("proprietaire"),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
				while (parcours.testParcours()) {
					GWDCSTContact vWD_stContact=new GWDCSTContact();
					// The structure keeps the licence next to the displayed name, because
					// BTN_NouveauFil needs the licence while the list shows only the name.
					vWD_stContact.mWD_sLicence.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("licence"));
					vWD_stContact.mWD_sNom.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("nom"));
					fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_LIST_Contacts,vWD_stContact.mWD_sNom.getString());
					// Appended right after the row, so row n of LIST_Contacts and element n of
					// gtabContacts are the same contact.
					fr.pcsoft.wdjava.api.WDAPICollection.ajoute(vWD_gtabContacts,vWD_stContact);
				}
			}finally {
				if (parcours != null)
					 parcours.finParcours();
			}
		}finally {
			finExecProcLocale();
		}
	}
	public GWDFFEN_MAIN() {
		super();
		vWD_gtabFils=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gtabContacts=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	}
	/**
	 * Fields are only created here; their setup happens later in initialiserObjet, which uses
	 * these references.
	 */
	protected void creerChamps() {
		mWD_LIST_Fils=new GWDLIST_Fils();
		mWD_LIST_Contacts=new GWDLIST_Contacts();
		mWD_SAI_Titre=new GWDSAI_Titre();
		mWD_BTN_NouveauFil=new GWDBTN_NouveauFil();
		mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
	}
	public void activerEcoute() {}
	public void initialiserObjet() {
		super.setNom("FEN_MAIN");
		super.setType(1);
		super.setCouleurFond(8441087);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,408);
		super.setTitre(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("eSafeMe MESSENGER","eSafeMe MESSENGER"));
		super.setVisibleInitial(true);
		this.activerEcoute();
		// Each field is initialised before it is added to the window.
		mWD_LIST_Fils.initialiserObjet();
		super.ajouter("LIST_Fils",mWD_LIST_Fils);
		mWD_LIST_Contacts.initialiserObjet();
		super.ajouter("LIST_Contacts",mWD_LIST_Contacts);
		mWD_SAI_Titre.initialiserObjet();
		super.ajouter("SAI_Titre",mWD_SAI_Titre);
		mWD_BTN_NouveauFil.initialiserObjet();
		super.ajouter("BTN_NouveauFil",mWD_BTN_NouveauFil);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite {
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
			// The Android activity always shows the single FEN_MAIN instance held by the project
			// object.
			return GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN;
		}
	}
}
