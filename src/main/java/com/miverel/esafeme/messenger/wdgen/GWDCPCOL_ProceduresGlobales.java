/*
 * Copies contacts, conversations (tfil rows), their participants, titles, date ranges and messages
 * from the server object GWDPeSafeMe_MESSENGER.vWD_gclServer into local data files, and handles
 * push-token registration and push callbacks. A push or receiver callback starts
 * SynchroniserFilEtMettreAJourIHM in a parallel task. That procedure creates the local tfil row if
 * needed, fetches participants and title, and appends new messages. It then asks the main thread
 * to refresh the open discussion and, when the dates changed, the conversation list. Every
 * procedure brackets its body with initExecProcGlobale and finExecProcGlobale, and each server
 * call is followed by a check of the shared ErreurDetectee flag.
 */
package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIStorage;
import fr.pcsoft.wdjava.api.WDAPITacheParallele;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.notification.WDNotification;

class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid {

	/**
	 * Rebuilds tcontact from the server's participant list and sets vWD_gsMaLicence from the row
	 * flagged as owner; returns false after showing an error dialog if the fetch fails, true
	 * otherwise.
	 */
	public static WDObjet fWD_synchroniserContacts() {
		WDObjet sContacts,sContact;
		IWDParcours parcours1 = null;
		initExecProcGlobale("SynchroniserContacts");
		try {
			sContacts = new WDChaineU();
			sContacts.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getAllParticipants(GWDPeSafeMe_MESSENGER.vWD_gsIMEI));
			// The flag is read right after the server call; an offline device gets a different
			// message than a weak link or a server that did not answer.
			if ( WDObjet.ErreurDetectee.getBoolean()) {
				if (!WDAPINet.internetConnecte().getBoolean()) {
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez r\u00e9essayer ult\u00e9rieurement.","No internet connection. Please retry later."));
				} else  {
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les donn\u00e9es, ou le serveur est momentan\u00e9ment indisponible. Veuillez r\u00e9essayer ult\u00e9rieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."));
				}
				return new WDBooleen(false);
			}
			// Wiping happens only after a successful fetch, so a failed call leaves the previous
			// contacts in place.
			WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("tcontact"));
			try {
				sContact = new WDChaineU();
				// Each comma-separated entry is one contact whose fields are tab-separated:
				// licence, name, owner flag.
				parcours1 = WDParcoursSousChaine.pourTout(sContact,null, null, sContacts,",",2);
				while(parcours1.testParcours()) {
					WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("licence").setValeur(WDAPIChaine.extraitChaine(parcours1.getVariableParcours() , 1 , new WDChaineU("\t")));
					WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("nom").setValeur(WDAPIChaine.extraitChaine(parcours1.getVariableParcours() , 2 , new WDChaineU("\t")));
					WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("proprietaire").setValeur(WDAPIChaine.extraitChaine(parcours1.getVariableParcours() , 3 , new WDChaineU("\t")));
					// Rows whose licence size property is not 9 are never written; their values
					// stay in the buffer until the next entry overwrites them.
					if (WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("licence").getProp(EWDPropriete.PROP_TAILLE).opEgal(9)) {
						WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tcontact"));
						// If several entries are flagged as owner, the last one added wins.
						if (WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("proprietaire").opEgal(true)) {
							GWDPeSafeMe_MESSENGER.vWD_gsMaLicence.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("licence"));
						}
					}
				}
			} finally{
				if (parcours1!=null)
				{
					parcours1.finParcours();
				}
			}
			return new WDBooleen(true);
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Pulls messages newer than the last locally stored counter for one conversation and appends
	 * them to tfildialogue; returns how many of them were sent by someone other than
	 * vWD_gsMaLicence.
	 */
	public static WDObjet fWD_synchroniserFilData(WDObjet vWD_nFil) {
		WDObjet sFilData;
		WDObjet v,i,j;
		WDObjet nbNouveaux;
		WDObjet sTpsEnregistrement;
		WDObjet data_buffer;
		initExecProcGlobale("SynchroniserFilData");
		try {
			nbNouveaux = new WDEntier4();
			sFilData = new WDChaineU();
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			nbNouveaux.setValeur(0);
			// hLitRechercheDernier positions on the highest stored record for this idfil, so the
			// request starts at its compteurdia plus one; with no local messages the range starts
			// at 0. Either way the upper bound is 999999.
			if (WDAPIHF.hLitRechercheDernier(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nFil).getBoolean()) {
				sFilData.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getCounterInfoFromFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_nFil, WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdia").opPlus(1) , new WDEntier4(999999)));
			}
			else {
				sFilData.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getCounterInfoFromFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_nFil, new WDEntier4(0) , new WDEntier4(999999)));
			}
			// An empty reply means nothing to add and yields 0; the reply is otherwise parsed as a
			// JSON array.
			if (sFilData.opDiff("")) {
				v = new WDVariant();
				v.setValeur(WDAPIVariant.jsonVersVariant(sFilData));
				i = new WDEntier4();
				j = new WDEntier4();
				j.setValeur(v.getProp(EWDPropriete.PROP_OCCURRENCE));
				// The bound is copied once, so the loop runs over exactly the element count read
				// before the first insert, from 1 to j inclusive.
				WDObjet _WDExpBorneMax0 = new WDEntier4(j);
				i.setValeur(1);
				while ( i.opInfEgal(_WDExpBorneMax0) )
				{
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("idfil").setValeur(v.get(i).get("IdFil"));
					sTpsEnregistrement = new WDChaineU();
					sTpsEnregistrement.setValeur(v.get(i).get("TpsEnregistrement"));
					// Keep only the digits of the timestamp (date, time and milliseconds)
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("tpsenregistrement").setValeur(sTpsEnregistrement.extrairePartieChaine(1, 4).opPlus(sTpsEnregistrement.extrairePartieChaine(6, 2)).opPlus(sTpsEnregistrement.extrairePartieChaine(9, 2))
						    .opPlus(sTpsEnregistrement.extrairePartieChaine(12, 2)).opPlus(sTpsEnregistrement.extrairePartieChaine(15, 2))
						    .opPlus(sTpsEnregistrement.extrairePartieChaine(18, 2)).opPlus(sTpsEnregistrement.extrairePartieChaine(21, 3)));
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("licenceemetteur").setValeur(v.get(i).get("LicenceEmetteur"));
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_type").setValeur(v.get(i).get("Data_Type"));
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_text").setValeur(v.get(i).get("Data_Text"));
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_nom").setValeur(v.get(i).get("Data_Nom"));
					data_buffer = new WDBuffer();
					data_buffer.setValeur(v.get(i).get("Data_Miniature"));
					// The thumbnail buffer is replaced by the result of WDAPICrypt.decrypte before
					// it is stored.
					data_buffer.setValeur(WDAPICrypt.decrypte(data_buffer, "", 0, true));
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_buffer").setValeur(data_buffer);
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdia").setValeur(v.get(i).get("Counter"));
					// Every inserted message starts with compteurdiaerreur 0 and etat 1.
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdiaerreur").setValeur(0);
					WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("etat").setValeur(1);
					WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"));
					// Messages from the local user's own licence are stored but not counted as
					// new.
					if (v.get(i).get("LicenceEmetteur").opDiff(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence)) {
						nbNouveaux.opInc();
					}
					i.opInc();
				}
				return nbNouveaux;
			} else {
				return new WDEntier4(0);
			}
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Full refresh of one conversation, run in a parallel task by CallbackSynchroReceiver and
	 * pushCallback, so all screen work is sent to the main thread.
	 */
	public static void fWD_synchroniserFilEtMettreAJourIHM(WDObjet vWD_nFil) {
		WDObjet nMsg;
		initExecProcGlobale("SynchroniserFilEtMettreAJourIHM");
		try {
			nMsg = new WDEntier4();
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			// Participants and title both look up the tfil row first, so the row must be added
			// before they are called or they would return false without fetching.
			if (!WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nFil).getBoolean()) {
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("idfil").setValeur(vWD_nFil);
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementpremiermessage").setValeur("20000101000000000");
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementderniermessage").setValeur("20000101000000000");
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("nbmessages").setValeur(0);
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("derniermessagelu").setValeur(0);
				WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("titre").setValeur("");
				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tfil"));
				fWD_synchroniserFilParticipants(vWD_nFil);
				fWD_synchroniserFilTitre(vWD_nFil);
			}
			// The returned count is kept in nMsg but does not decide what happens next: the
			// discussion refresh below is queued every time.
			nMsg.setValeur(fWD_synchroniserFilData(vWD_nFil));
			WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.MettreAJourIHMFil"),new WDObjet[]{vWD_nFil});
			// The conversation list is redrawn only when SynchroniserFilDates actually wrote new
			// dates.
			if (fWD_synchroniserFilDates(vWD_nFil).getBoolean()) {
				WDAPIVM.executeThreadPrincipal(new WDChaineU("FEN_MAIN.AfficherFils"));
			}

		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Fetches "first,last,count" for a conversation and stores it in the matching tfil row;
	 * returns true only when the row exists, the call succeeded and both timestamps pass
	 * dateheureValide.
	 */
	public static WDObjet fWD_synchroniserFilDates(WDObjet vWD_nFil) {
		WDObjet sDates;
		WDObjet sPremierTpsEnregistrement;
		WDObjet sDernierTpsEnregistrement;
		WDObjet nNbMessages;
		initExecProcGlobale("SynchroniserFilDates");
		try {
			sDates = new WDChaineU();
			sPremierTpsEnregistrement = new WDChaineU();
			sDernierTpsEnregistrement = new WDChaineU();
			nNbMessages = new WDEntier4();
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			// hModifie below updates the record found by this search, so no other read on tfil may
			// come between them.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nFil).getBoolean()) {
				sDates.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilDates(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_nFil));
				if ( WDObjet.ErreurDetectee.getBoolean()) {
					if (!WDAPINet.internetConnecte().getBoolean()) {
						// Errors go through executeThreadPrincipal because this procedure can run
						// inside a parallel task.
						WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez r\u00e9essayer ult\u00e9rieurement.","No internet connection. Please retry later."))});
					}  else  {
						WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les donn\u00e9es, ou le serveur est momentan\u00e9ment indisponible. Veuillez r\u00e9essayer ult\u00e9rieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."))});
					}
				} else  {
					sPremierTpsEnregistrement.setValeur(WDAPIChaine.extraitChaine(sDates , 1 , new WDChaineU(",")));
					sDernierTpsEnregistrement.setValeur(WDAPIChaine.extraitChaine(sDates , 2 , new WDChaineU(",")));
					// val converts the third field to a number; a missing or non-numeric field
					// becomes 0.
					nNbMessages.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(sDates , 3 , new WDChaineU(","))));
					// If either timestamp is invalid, nothing is written and false is returned
					// even though the server call succeeded.
					if (WDAPIDate.dateheureValide(sPremierTpsEnregistrement).getBoolean() && WDAPIDate.dateheureValide(sDernierTpsEnregistrement).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementpremiermessage").setValeur(sPremierTpsEnregistrement);
						WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementderniermessage").setValeur(sDernierTpsEnregistrement);
						WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("nbmessages").setValeur(nNbMessages);
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tfil"));
						return new WDBooleen(true);
					}
				}
			}
			return new WDBooleen(false);
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Adds to tfilcontact every licence the server lists for the conversation that is not stored
	 * yet; returns true on success even when nothing was added, false when the tfil row is missing
	 * or the call fails.
	 */
	public static WDObjet fWD_synchroniserFilParticipants(WDObjet vWD_nFil) {
		WDObjet sFilParticipants;
		WDObjet sLicence;
		IWDParcours parcours2 = null;
		initExecProcGlobale("SynchroniserFilParticipants");
		try {
			sFilParticipants = new WDChaineU();
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nFil).getBoolean()) {
				sFilParticipants.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilParticipants(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_nFil));
				if (!WDObjet.ErreurDetectee.getBoolean()) {
					try {
						sLicence = new WDChaineU();
						parcours2 = WDParcoursSousChaine.pourTout(sLicence,null, null, sFilParticipants,",",2);
						while(parcours2.testParcours()) {
							// The composite key idfillicence is searched with the pair
							// (conversation, licence), so existing pairs are skipped and repeated
							// runs add no duplicates. Licences no longer listed by the server are
							// never removed.
							if (!WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfilcontact"),WDAPIHF.getRubriqueSansCasseNiAccent("idfillicence"),new WDSerie(new WDObjet[]{vWD_nFil,parcours2.getVariableParcours()})).getBoolean()) {
								WDAPIHF.getFichierSansCasseNiAccent("tfilcontact").getRubriqueSansCasseNiAccent("idfil").setValeur(vWD_nFil);
								WDAPIHF.getFichierSansCasseNiAccent("tfilcontact").getRubriqueSansCasseNiAccent("licence").setValeur(parcours2.getVariableParcours());
								WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tfilcontact"));
							}
						}
					} finally{
						if (parcours2!=null)
						{
							parcours2.finParcours();
						}
					}
					// Success returns from inside the branch, so the error reporting below runs
					// only when the server call failed.
					return new WDBooleen(true);
				}
				if (!WDAPINet.internetConnecte().getBoolean()) {
					WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez r\u00e9essayer ult\u00e9rieurement.","No internet connection. Please retry later."))});
				} else  {
					WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les donn\u00e9es, ou le serveur est momentan\u00e9ment indisponible. Veuillez r\u00e9essayer ult\u00e9rieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."))});
				}
			}
			return new WDBooleen(false);
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Lists every conversation the server knows for this device, makes sure each has a tfil row,
	 * and refreshes its dates, participants and title; returns false on the first failure.
	 */
	public static WDObjet fWD_synchroniserFils() {
		WDObjet nFil;
		WDObjet sFils;
		WDObjet sFil;
		IWDParcours parcours3 = null;
		initExecProcGlobale("SynchroniserFils");
		try {
			nFil = new WDEntier4();
			sFils = new WDChaineU();
			sFils.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getAllFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI));
			// Unlike the per-conversation procedures, this one shows the error dialog directly
			// instead of posting AfficherErreur to the main thread.
			if ( WDObjet.ErreurDetectee.getBoolean()) {
				if (!WDAPINet.internetConnecte().getBoolean()) {
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez r\u00e9essayer ult\u00e9rieurement.","No internet connection. Please retry later."));
				} else  {
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les donn\u00e9es, ou le serveur est momentan\u00e9ment indisponible. Veuillez r\u00e9essayer ult\u00e9rieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."));
				}
				return new WDBooleen(false);
			}
			try {
				sFil = new WDChaineU();
				parcours3 = WDParcoursSousChaine.pourTout(sFil,null, null, sFils,",",2);
				while(parcours3.testParcours()) {
					// val returns 0 for an empty or non-numeric entry, and such entries are
					// skipped by the next test.
					nFil.setValeur(WDAPIChaine.val(parcours3.getVariableParcours()));
					if (nFil.opDiff(0)) {
						if (!WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),nFil).getBoolean()) {
							// A new row gets the same defaults as in
							// SynchroniserFilEtMettreAJourIHM: the fixed initial timestamps, zero
							// counts and an empty title, so the later steps can find it.
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("idfil").setValeur(nFil);
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementpremiermessage").setValeur("20000101000000000");
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("tpsenregistrementderniermessage").setValeur("20000101000000000");
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("nbmessages").setValeur(0);
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("derniermessagelu").setValeur(0);
							WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("titre").setValeur("");
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tfil"));
						}
						// The || short-circuits: if dates fail, participants and title are not
						// fetched. Returning here also leaves the remaining conversations
						// untouched, and SynchroniserFilDates returns false for invalid dates too,
						// not only on network errors. The finally block still closes the loop.
						if (fWD_synchroniserFilDates(nFil).opEgal(false)||fWD_synchroniserFilParticipants(nFil).opEgal(false)||fWD_synchroniserFilTitre(nFil).opEgal(false)) {
							return new WDBooleen(false);
						}
					}
				}
			} finally{
				if (parcours3!=null)
				{
					parcours3.finParcours();
				}
			}
			return new WDBooleen(true);
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Target of the executeThreadPrincipal calls above; shows the received text in an error dialog
	 * on the main thread.
	 */
	public static void fWD_afficherErreur(WDObjet vWD_sMessage) {
		initExecProcGlobale("AfficherErreur");
		try {
			vWD_sMessage = WDParametre.traiterParametre(vWD_sMessage,1,false, 16);
			WDAPIDialogue.erreur(vWD_sMessage.getString());
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Runs on the main thread and redraws only when FEN_DISCUSSION is the current window and is
	 * showing the conversation that was just synchronised; otherwise it does nothing.
	 */
	public static void fWD_mettreAJourIHMFil(WDObjet vWD_nFil) {
		initExecProcGlobale("MettreAJourIHMFil");
		try {
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			if (WDAPIFenetre.fenEnCours().opEgal("FEN_DISCUSSION")) {
				if (GWDPeSafeMe_MESSENGER.ms_Project.getFEN_DISCUSSION().vWD_nIdFil.opEgal(vWD_nFil)) {
					GWDPeSafeMe_MESSENGER.ms_Project.getFEN_DISCUSSION().fWD_afficherNouveauxMessages();
				}
			}
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Hands the synchronisation to a parallel task so the caller returns at once instead of
	 * waiting on the network.
	 */
	public static void fWD_callbackSynchroReceiver(WDObjet vWD_nFil) {
		initExecProcGlobale("CallbackSynchroReceiver");
		try {
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			WDAPITacheParallele.tacheParalleleExecute(new WDChaineU("COL_Proc\u00e9duresGlobales.SynchroniserFilEtMettreAJourIHM"),new WDObjet[]{vWD_nFil});
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Replaces the stored title of an existing conversation with the server's; returns false,
	 * after posting an error, if the row is missing or the call fails.
	 */
	public static WDObjet fWD_synchroniserFilTitre(WDObjet vWD_nFil) {
		WDObjet sTitre;
		initExecProcGlobale("SynchroniserFilTitre");
		try {
			sTitre = new WDChaineU();
			vWD_nFil = WDParametre.traiterParametre(vWD_nFil,1,false, 8);
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"),WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nFil).getBoolean()) {
				sTitre.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilTitle(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_nFil));
				if (!WDObjet.ErreurDetectee.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("titre").setValeur(sTitre);
					WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tfil"));
					return new WDBooleen(true);
				}
				if (!WDAPINet.internetConnecte().getBoolean()) {
					WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez r\u00e9essayer ult\u00e9rieurement.","No internet connection. Please retry later."))});
				} else  {
					WDAPIVM.executeThreadPrincipal(new WDChaineU("COL_Proc\u00e9duresGlobales.AfficherErreur"),new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les donn\u00e9es, ou le serveur est momentan\u00e9ment indisponible. Veuillez r\u00e9essayer ult\u00e9rieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."))});
				}
			}
			return new WDBooleen(false);
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Stores a newly issued push token and sends it to the server when it differs from the one
	 * recorded in tserveur; shows vWD_ErreurNotif when no token was delivered.
	 */
	public static void fWD_registerPushNotification(WDObjet vWD_pToken,WDObjet vWD_ErreurNotif) {
		WDObjet vWD_token;
		WDObjet vWD_file;
		WDObjet numSerie;
		initExecProcGlobale("registerPushNotification");
		try {
			vWD_token = new WDChaineA();
			vWD_pToken = WDParametre.traiterParametre(vWD_pToken,1,false, 30);
			vWD_ErreurNotif = WDParametre.traiterParametre(vWD_ErreurNotif,2,false, 16);
			// The token is copied into an ANSI string, and that copy is used for the length test
			// and the comparison.
			vWD_token.setValeur(vWD_pToken);
			if (WDAPIChaine.taille(vWD_token).opSup(0)) {
				vWD_file = new WDChaineU();
				vWD_file.setValeur(WDAPIFichier.fConstruitChemin(WDAPIStorage.sysRepStockageExterne(1,12).getString(),"Token","txt"));
				// The token file is rewritten on every call, even when the token has not changed.
				WDAPIFichier.fSauveBuffer(vWD_file.getString(), vWD_pToken);
				// The comparison uses whatever tserveur record is currently in the buffer, so that
				// record must have been read beforehand (initDatabase leaves it loaded with
				// hLitPremier or hAjoute).
				if (vWD_token.opDiff(WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("tokenfirebase"))) {
					WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("tokenfirebase").setValeur(vWD_token);
					WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tserveur"));
					numSerie = new WDChaineU();
					numSerie.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("numserie"));
					// The token is saved locally before the server call, so a failed call keeps
					// the new local value and the message below is only informative.
					if (!(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_setTokenFirebase(vWD_token, numSerie).getBoolean())) {
						WDAPIDialogue.info("Erreur d\u2019enregistrement du token sur le serveur !");
					}
				}
			}
			else {
				WDAPIDialogue.info(new WDChaineU("Erreur d\u2019enregistrement : ").opPlus(vWD_ErreurNotif).getString());
			}
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Reacts to a received notification whose secondary message carries a conversation id after
	 * the "MESSENGER=" prefix; other notifications are ignored.
	 */
	public static void fWD_pushCallback(WDObjet vWD_MaNotif) {
		WDObjet vWD_messenger;
		WDObjet vWD_idFil;
		initExecProcGlobale("pushCallback");
		try {
			vWD_messenger = new WDChaineU();
			vWD_idFil = new WDEntier4();
			vWD_MaNotif = WDParametre.traiterParametreClasse(vWD_MaNotif,1,false, WDNotification.class ,111);
			vWD_messenger.setValeur("MESSENGER=");
			if (WDAPIChaine.chaineCommencePar(vWD_MaNotif.getProp(EWDPropriete.PROP_MESSAGESECONDAIRE), vWD_messenger).opDiff(0)) {
				// The id starts right after the prefix: the prefix is 10 characters, so milieu
				// reads from position 11, and "MESSENGER=42" gives 42.
				vWD_idFil.setValeur(WDAPIChaine.val(WDAPIChaine.milieu(vWD_MaNotif.getProp(EWDPropriete.PROP_MESSAGESECONDAIRE),WDAPIChaine.taille(vWD_messenger).opPlus(1).getInt())));
				// A zero id, which is also what a non-numeric suffix yields, starts no
				// synchronisation and no notification count.
				if (vWD_idFil.opDiff(0)) {
					WDAPITacheParallele.tacheParalleleExecute(new WDChaineU("COL_Proc\u00e9duresGlobales.SynchroniserFilEtMettreAJourIHM"),new WDObjet[]{vWD_idFil});
					GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class).fWD_add(vWD_idFil);
				}
			}
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Brings every data file's structure up to date, creates missing files, and seeds tserveur
	 * with one default row when it is empty.
	 */
	public static void fWD_initDatabase() {
		initExecProcGlobale("initDatabase");
		try {
			// Structures are updated before creation is attempted, so existing files keep their
			// data under the new description.
			WDAPIHF.hModifieStructure(new WDChaineU("*"));
			WDAPIHF.hCreationSiInexistant(new WDChaineU("*"));
			// hLitPremier also leaves the existing tserveur record loaded, which
			// registerPushNotification relies on when it compares tokens.
			if (!(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("tserveur")).getBoolean())) {
				WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("adrserveur").setValeur("server.example");
				WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("numserie").setValeur("");
				WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("tokenfirebase").setValeur("");
				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tserveur"));
			}
		} finally{
			finExecProcGlobale();
		}
	}
	/**
	 * Clears the notification counter, and opens FEN_MAIN as a child window when the application
	 * is running in the background.
	 */
	public static void fWD_clickOnNotification() {
		initExecProcGlobale("clickOnNotification");
		try {
			GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class).fWD_resetCounter();
			if (WDAPIVM.enModeArrierePlan().getBoolean()) {
				WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN);
			}
		} finally{
			finExecProcGlobale();
		}
	}
}
