/*
 * Shows one received photo message inside an internal window: a sender label, a message label, a
 * photo thumbnail, a hidden counter label and a date label, all placed in three cells of one
 * layout control. declarerGlobale receives six window parameters, stores them as window globals
 * and pushes four of them into the controls; the thumbnail buffer is decoded with dChargeImage. A
 * left click on the photo opens the full picture from the device pictures folder. When no local
 * copy exists, the picture is first downloaded on a background thread from the server object held
 * by GWDPeSafeMe_MESSENGER. The hidden counter label is the shared state that carries the counter
 * from the parameters to the download request.
 */
package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Internal window whose layout is created in creerChamps, configured in initialiserObjet and
 * filled in declarerGlobale. Both later steps dereference mWD_DISP_SansNom1, so creerChamps must
 * have run first.
 */
public class GWDFIFI_PHOTO_RX extends WDFenetreInterne {
    //region Attributs supports
	public GWDDISP_SansNom1 mWD_DISP_SansNom1;	
	//endregion
			
	//region Variables globales
	public WDObjet vWD_gnIdFil = WDVarNonAllouee.ref; // Global
	public WDObjet vWD_gnCompteurDia = WDVarNonAllouee.ref; // Global
	/**
	 * File name that is appended to the pictures folder. A click rejects it when it is empty,
	 * equals "0", contains a slash or backslash, or is exactly "." or "..".
	 */
	public WDObjet vWD_gsNomPhoto = WDVarNonAllouee.ref; // Global
	public WDObjet vWD_gsEmetteur = WDVarNonAllouee.ref; // Global
	public WDObjet vWD_sDateMsg = WDVarNonAllouee.ref; // Global
	/**
	 * Buffer decoded into the photo control as its displayed image. The click handler never reads
	 * it; the full picture always comes from the local file or from the server.
	 */
	public WDObjet vWD_gbufMiniaturePhoto = WDVarNonAllouee.ref; // Global
	//endregion
		
	//region Déclaration des objets composants
	class GWDDISP_SansNom1 extends WDChampDisposition {
	public GWDLIB_Emetteur mWD_LIB_Emetteur = new GWDLIB_Emetteur();
	public GWDDISP_SansNom1_Cell1 mWD_DISP_SansNom1_Cell1 = new GWDDISP_SansNom1_Cell1();
	public GWDLIB_Message mWD_LIB_Message = new GWDLIB_Message();
	public GWDIMG_Photo mWD_IMG_Photo = new GWDIMG_Photo();
	public GWDLIB_CompteurDia mWD_LIB_CompteurDia = new GWDLIB_CompteurDia();
	public GWDDISP_SansNom1_Cell2 mWD_DISP_SansNom1_Cell2 = new GWDDISP_SansNom1_Cell2();
	public GWDLIB_Date mWD_LIB_Date = new GWDLIB_Date();
	public GWDDISP_SansNom1_Cell3 mWD_DISP_SansNom1_Cell3 = new GWDDISP_SansNom1_Cell3();

	/**
	 * Sender label, filled from gsEmetteur in declarerGlobale. Its empty activerEcoute means no
	 * event listener is attached.
	 */
	class GWDLIB_Emetteur extends WDLibelle {
	    //region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3084056942969916304l);
	       	super.setChecksum("1134122587");
	       	super.setNom("LIB_Emetteur");
	       	super.setType(3);
	       	super.setTypeSaisie(0);
	        super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
	        super.setLibelle(WDChaineMultilangue.getString("Emetteur", "Sender"));
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	        super.setEtatInitial(0);
	       	super.setPositionInitiale(65, 0);
	       	super.setTailleInitiale(248, 22);
	       	super.setPlan(0);
	       	super.setCadrageHorizontal(0);
	       	super.setCadrageVertical(1);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(true);
	       	super.setAltitude(1);
	       	super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
	       	super.setEllipse(0);
	       	super.setTauxParallaxe(0, 0);
	       	super.setPresenceLibelle(true);
	       	super.setStyleLibelle(33023, 16777215, creerPolice_GEN("Roboto", -7.0, 1), 3, 0, 8421504);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(16777215, new int[] { 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001 }, new int[] { 10, 10, 0, 0, 0, 0, 0, 0 }), 10, 0, 0, 0);
	       	activerEcoute();	       	
	       	super.terminerInitialisation();
	    }				
		//endregion

	    //region Déclaration des écouteurs d'évènements
		public void activerEcoute() {			
		}
		//endregion
	}
	/**
	 * First cell, 320 by 22, holding only the sender label.
	 */
	class GWDDISP_SansNom1_Cell1 extends WDCellule {
		//region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setTailleInitiale(320, 22);
	       	super.setVisibleInitial(true);
	       	super.setTailleMax(2147483647, 2147483647);
	       	initialiserSousObjets();	       	
	       	super.terminerInitialisation();
	    }			
		//endregion

	    //region Initialisation des sous-objets
		public void initialiserSousObjets() {
	    	super.initialiserSousObjets();
	    	
	    	// The label is configured before it is added, so the cell always receives a fully
	    	// initialised control.
	    	mWD_LIB_Emetteur.initialiserObjet();
	    	super.ajouterChamp(mWD_LIB_Emetteur);
		}
		//endregion
	}
	class GWDLIB_Message extends WDLibelle {
	    //region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3070632219268053665l);
	       	super.setChecksum("871666613");
	       	super.setNom("LIB_Message");
	       	super.setType(3);
	       	super.setTypeSaisie(0);
	        super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
	        super.setLibelle(WDChaineMultilangue.getString("", ""));
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	        super.setEtatInitial(0);
	       	super.setPositionInitiale(65, 0);
	       	super.setTailleInitiale(248, 189);
	       	super.setPlan(0);
	       	super.setCadrageHorizontal(0);
	       	super.setCadrageVertical(1);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(true);
	       	super.setAltitude(1);
	       	super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 1);
	       	super.setEllipse(0);
	       	super.setTauxParallaxe(0, 0);
	       	super.setPresenceLibelle(true);
	       	super.setStyleLibelle(2236962, 16777215, creerPolice_GEN("Roboto", -8.0, 0), 3, 0, 8421504);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xffffffff, 0xffffffff, 16777215, 0x000004, 4, 1, 1), 5, 5, 5, 5);
	       	activerEcoute();	       	
	       	super.terminerInitialisation();
	    }				
		//endregion

	    //region Déclaration des écouteurs d'évènements
		public void activerEcoute() {			
		}
		//endregion
	}
	/**
	 * Image control showing the thumbnail. Its activerEcoute enables click listening, which is
	 * what makes the download-or-open handler below reachable.
	 */
	class GWDIMG_Photo extends WDChampImage {
		//region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3070632219268184737l);
	       	super.setChecksum("871799965");
	       	super.setNom("IMG_Photo");
	       	super.setType(30001);
	       	super.setLibelle(WDChaineMultilangue.getString("", ""));
	       	super.setMenuContextuelSysteme();
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	       	super.setNavigable(false);
	        super.setEtatInitial(0);
	       	super.setPositionInitiale(71, 6);
	       	super.setTailleInitiale(236, 177);
	        super.setValeurInitiale(WDChaineMultilangue.getString("", ""));
	       	super.setPlan(0);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(true);
	       	super.setAltitude(2);
	       	super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
	       	super.setTransparence(1);
	       	super.setParamImage(2097160, 0, true, 100);
	       	super.setSymetrie(0);
	       	super.setZoneClicage(true);
	       	super.setPCodeMultitouch(false);
	       	super.setChargementEnTacheDeFond(false);
	       	super.setOrientationExif(false);
	       	super.setParamAnimation(1, 1, false, 300, true, false);
	       	super.setAnimationInitiale(false);
	       	super.setTauxParallaxe(0, 0);
	       	super.setPresenceLibelle(false);
	       	super.setStyleLibelle(2236962, creerPolice_GEN("Roboto", -8.0, 0), -1, 0, 8421504);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 4, 4, 0, 1), 0, 0, 0, 0);
	       	activerEcoute();	       	
	       	super.terminerInitialisation();
	    }			
		//endregion

	    //region Déclaration des écouteurs d'évènements
		@Override
		public void clicSurBoutonGauche() {
			// Base click handling runs first. Then the handler builds the path, validates the
			// name, and either opens the local copy or starts the download.
			super.clicSurBoutonGauche();
			// Final and shared with the internal procedure below. The path assigned further down,
			// before the thread starts, is therefore the value the procedure later reads when it
			// creates and opens the file.
			final WDObjet vWD_sCheminPhoto = new WDChaineU();
			
			// The procedure is wrapped in a one-element array. Element 0 is registered with the
			// call context and then handed to threadExecute, so its body runs on another thread
			// after this click handler has returned.
			WDProcedureInterne []fWDI_procTelechargementFichier=new WDProcedureInterne[]{
				new WDProcedureInterne(){
					@Override
					public void executer_void(WDObjet... parametres) {
						// The procedure accepts no arguments, and threadExecute passes none.
						verifNbParametres(parametres.length, 0);
						fWD_procTelechargementFichier();
					}

					@Override
					public String getNom() {
						return "procTelechargementFichier"; //$NON-NLS$
					}
					
					// Fetches the file buffer, writes it to the shared path, and opens the result
					// with the associated application. Every branch ends by closing the wait
					// window opened by the click handler.
					public void fWD_procTelechargementFichier() {
						// Paired with finExecProcInterne in the finally block, so the procedure's
						// execution context is ended even if a call in the body throws.
						initExecProcInterne();
						try{
							
						    final WDObjet vWD_counter = new WDEntier4();
						    final WDObjet vWD_bufFichier = new WDBuffer();

						    //Récupération des informations, dont le buffer, puis écriture du fichier
						    vWD_counter.setValeur(mWD_LIB_CompteurDia);
						    // The counter comes from the hidden LIB_CompteurDia label, which
						    // declarerGlobale set from gnCompteurDia. The request combines the
						    // global IMEI, gnIdFil and that counter, and the buffer it returns is
						    // exactly what gets written to the file.
						    vWD_bufFichier.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilMetaData(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_gnIdFil, vWD_counter));
						    // ErreurDetectee is tested right after the request, so it reflects
						    // that call. On error no file is created. The first else belongs to
						    // the internet test: with no connection the user gets the offline
						    // message, otherwise the weak-connection or unavailable-server
						    // message.
						    if (WDObjet.ErreurDetectee.getBoolean())
						        if (!WDAPINet.internetConnecte().getBoolean())
						            WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez réessayer ultérieurement.", "No internet connection. Please retry later."));
						        else
						            WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les données, ou le serveur est momentanément indisponible. Veuillez réessayer ultérieurement.", "Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."));
						    else{
						        final WDObjet vWD_ResCreation = new WDEntier4();
						        // fCree yields a handle, or -1 when creation fails. A valid
						        // handle, say 5, is then used by both fEcrit and fFerme.
						        vWD_ResCreation.setValeur(WDAPIFichier.fCree(vWD_sCheminPhoto.getString()));
						        if (vWD_ResCreation.opDiff(-1)){
						            final WDObjet vWD_ResEcriture = new WDEntier4();
						            vWD_ResEcriture.setValeur(WDAPIFichier.fEcrit(vWD_ResCreation.getInt(), vWD_bufFichier));
						            // Closing writes what the buffer still holds: a failed close is a failed write.
						            if (!WDAPIFichier.fFerme(vWD_ResCreation.getInt()).getBoolean())
						                vWD_ResEcriture.setValeur(-1);
						            // The picture is opened only when both the write and the close
						            // succeeded. The file then stays on disk, so the next click
						            // finds it through fFichierExiste and skips the server
						            // request.
						            if (vWD_ResEcriture.opDiff(-1)){
						                //On lance l'appli associée
						                if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminPhoto.getString()).getBoolean())
						                    WDAPIDialogue.erreur("Impossible d'afficher la photo !");
						            }
						            else{
						                // The incomplete file is removed, so that the next click downloads it again.
						                WDAPIFichier.fSupprime(vWD_sCheminPhoto.getString());
						                WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
						            }
						        }
						        else
						            WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
						    }
						    // Closes the wait window that the click handler opened before
						    // threadExecute. It is reached after every branch above unless one of
						    // their calls throws.
						    WDAPIDivers.fenAttenteFin();
						    return ;
						}
						finally{
							finExecProcInterne();
						}
					}
				}
			};				
			
			// Registers the procedure with the current call context before threadExecute runs it.
			WDAppelContexte.getContexte().declarerProcedureInterne(fWDI_procTelechargementFichier[0]);
				
			// Builds the path from the folder prefix and the name. For example, a name IMG_1.jpg
			// gives \sdcard\Pictures\IMG_1.jpg, since the Java literal holds single backslashes.
			vWD_sCheminPhoto.setValeur(new WDChaineU("\\sdcard\\Pictures\\").opPlus(vWD_gsNomPhoto));
			// The empty and "0" tests run first, then estNomFichierSimple. A name such as a/b.jpg
			// or .. is refused with an error before any file check, so an appended name cannot
			// point outside the pictures folder.
			if (vWD_gsNomPhoto.opEgal("") || vWD_gsNomPhoto.opEgal("0") || !estNomFichierSimple(vWD_gsNomPhoto.getString())) {
				WDAPIDialogue.erreur("Impossible d'afficher la photo !");
			}
			else {
			    // An existing local copy is opened directly, with no server request and no wait
			    // window.
			    if (WDAPIFichier.fFichierExiste(vWD_sCheminPhoto.getString()).opEgal(true)){
				    //On lance l'appli associée
			        if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminPhoto.getString()).getBoolean())
				        WDAPIDialogue.erreur("Impossible d'afficher la photo !");
				}
				else {
				    // The wait window opens here and is closed by fenAttenteFin inside the
				    // procedure on the other thread. This handler returns as soon as threadExecute
				    // has started that thread.
				    WDAPIDivers.fenAttenteDebut("Téléchargement de la photo ...");

				    //Appel du thread
				    WDAPIThread.threadExecute("MonThread", 0, fWDI_procTelechargementFichier[0]);
				}
			}
		}
		/**
		 * Returns true only for a non-null name that contains neither a slash nor a backslash and
		 * is not exactly "." or "..". For example, photo.jpg passes, x/y fails, and ..jpg passes
		 * because only the exact dot names are refused.
		 */
		private boolean estNomFichierSimple(String sNom) {
			return sNom != null && sNom.indexOf('/') < 0 && sNom.indexOf('\\') < 0
				&& !sNom.equals(".") && !sNom.equals("..");
		}
		public void activerEcoute() {
			// Enabling the click listener is what makes clicSurBoutonGauche fire. The other
			// controls leave activerEcoute empty and receive no clicks.
			super.activerEcouteurClic();
		}
        //endregion
	}
	/**
	 * Date label, filled from sDateMsg in declarerGlobale.
	 */
	class GWDLIB_Date extends WDLibelle {
	    //region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3070632219268315809l);
	       	super.setChecksum("871928757");
	       	super.setNom("LIB_Date");
	       	super.setType(3);
	       	super.setTypeSaisie(0);
	        super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
	        super.setLibelle(WDChaineMultilangue.getString("date", "date"));
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	        super.setEtatInitial(0);
	       	super.setPositionInitiale(65, 0);
	       	super.setTailleInitiale(248, 22);
	       	super.setPlan(0);
	       	super.setCadrageHorizontal(2);
	       	super.setCadrageVertical(1);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(true);
	       	super.setAltitude(1);
	       	super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
	       	super.setEllipse(0);
	       	super.setTauxParallaxe(0, 0);
	       	super.setPresenceLibelle(true);
	       	super.setStyleLibelle(12632256, 16777215, creerPolice_GEN("Roboto", -7.0, 0), 3, 0, 8421504);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(16777215, new int[] { 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001, 0x000000, 0x000000, 0x00000001 }, new int[] { 0x000000, 0x000000, 0x000000, 0x000000, 10, 10, 10, 10 }), 0, 0, 10, 0);
	       	activerEcoute();	       	
	       	super.terminerInitialisation();
	    }				
		@Override
		public void init() {
			// After base initialisation, the label reads its own caption through getMoiMeme. Only
			// an exact match with "Échec" changes its colour; any other caption keeps the style
			// colour set in initialiserObjet.
			super.init();
			// Date affichée dans une autre couleur en cas d'échec
			if ((WDContexte.getMoiMeme().getProp(EWDPropriete.PROP_LIBELLE).opEgal("Échec")))
				WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR, 0x000080);
		}
		//endregion

	    //region Déclaration des écouteurs d'évènements
		public void activerEcoute() {			
		}
		//endregion
	}
	/**
	 * Second cell, 320 by 189. It adds the message label, the photo and the hidden counter in that
	 * order.
	 */
	class GWDDISP_SansNom1_Cell2 extends WDCellule {
		//region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setTailleInitiale(320, 189);
	       	super.setVisibleInitial(true);
	       	super.setTailleMax(2147483647, 2147483647);
	       	initialiserSousObjets();	       	
	       	super.terminerInitialisation();
	    }			
		//endregion

	    //region Initialisation des sous-objets
		public void initialiserSousObjets() {
	    	super.initialiserSousObjets();
	    	
	    	mWD_LIB_Message.initialiserObjet();
	    	super.ajouterChamp(mWD_LIB_Message);
	    	mWD_IMG_Photo.initialiserObjet();
	    	super.ajouterChamp(mWD_IMG_Photo);
	    	mWD_LIB_CompteurDia.initialiserObjet();
	    	super.ajouterChamp(mWD_LIB_CompteurDia);
		}
		//endregion
	}
	/**
	 * Label that is hidden from the start, with a digit input mask. Its value is the counter that
	 * the download procedure reads, so whatever value it holds decides which item the server is
	 * asked for.
	 */
	class GWDLIB_CompteurDia extends WDLibelle {
	    //region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3070632219268119201l);
	       	super.setChecksum("871732149");
	       	super.setNom("LIB_CompteurDia");
	       	super.setType(3);
	       	super.setTypeSaisie(1);
	        super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9 999 999", "9 999 999")));
	        super.setLibelle(WDChaineMultilangue.getString("0", "0"));
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	        super.setEtatInitial(0);
	       	super.setPositionInitiale(0, 6);
	       	super.setTailleInitiale(50, 32);
	       	super.setPlan(0);
	       	super.setCadrageHorizontal(1);
	       	super.setCadrageVertical(1);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(false);
	       	super.setAltitude(3);
	       	super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
	       	super.setEllipse(0);
	       	super.setTauxParallaxe(0, 0);
	       	super.setPresenceLibelle(true);
	       	super.setStyleLibelle(12632256, -1, creerPolice_GEN("Roboto", -11.0, 1), 3, 0, 8421504);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 0x000004, 4, 1, 1), 0, 0, 0, 0);
	       	activerEcoute();	       	
	       	super.terminerInitialisation();
	    }				
		//endregion

	    //region Déclaration des écouteurs d'évènements
		public void activerEcoute() {			
		}
		//endregion
	}
	/**
	 * Third cell, 320 by 22, holding only the date label.
	 */
	class GWDDISP_SansNom1_Cell3 extends WDCellule {
		//region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	super.initialiserObjet();
	       	super.setTailleInitiale(320, 22);
	       	super.setVisibleInitial(true);
	       	super.setTailleMax(2147483647, 2147483647);
	       	initialiserSousObjets();	       	
	       	super.terminerInitialisation();
	    }			
		//endregion

	    //region Initialisation des sous-objets
		public void initialiserSousObjets() {
	    	super.initialiserSousObjets();
	    	
	    	mWD_LIB_Date.initialiserObjet();
	    	super.ajouterChamp(mWD_LIB_Date);
		}
		//endregion
	}
	    //region Initialisation de l'objet
	    @Override
	    public void initialiserObjet() {
	       	// The cell heights 22, 189 and 22 add up to 233, which equals this layout's height.
	       	// Placed at y 3, the layout ends at 236, inside the window height of 239.
	       	super.initialiserObjet();
	       	super.setFenetreInterne(GWDFIFI_PHOTO_RX.this.getWDFenetreInterneThis());
	       	super.setQuid(3070632219267922593l);
	       	super.setChecksum("871591629");
	       	super.setNom("DISP_SansNom1");
	       	super.setType(126);
	        super.setNote("", WDChaineMultilangue.getString("", ""));
	       	super.setMenuContextuelSysteme();
	       	super.setEtatInitial(0);
	       	super.setPositionInitiale(0, 3);
	       	super.setTailleInitiale(320, 233);
	       	super.setTailleMin(0, 0);
	       	super.setTailleMax(2147483647, 2147483647);
	       	super.setVisibleInitial(true);
	       	super.setPlan(0);
	       	super.setAltitude(1);
	       	super.setAncrageInitial(6, 1000, 1000, 1000, 1000, 0);
	       	super.setTauxParallaxe(0, 0);
	       	super.setParamDisposition(1, 0, 3, 0, false);
	       	super.setIndiceCelluleAncree(0);
	       	super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);
	       	activerEcoute();	    	
	       	// Cells are configured and added only after activerEcoute. Their add order is sender,
	       	// content, then date.
	       	initialiserSousObjets();	       	
	       	super.terminerInitialisation();
	    }				
		//endregion

	    //region Initialisation des sous-objets
		public void initialiserSousObjets() {
	    	super.initialiserSousObjets();
	    	
	    	mWD_DISP_SansNom1_Cell1.initialiserObjet();
	    	super.ajouterCellule(mWD_DISP_SansNom1_Cell1);
	    	mWD_DISP_SansNom1_Cell2.initialiserObjet();
	    	super.ajouterCellule(mWD_DISP_SansNom1_Cell2);
	    	mWD_DISP_SansNom1_Cell3.initialiserObjet();
	    	super.ajouterCellule(mWD_DISP_SansNom1_Cell3);
		}
		//endregion

	    //region Déclaration des écouteurs d'évènements
		public void activerEcoute() {			
		}
		//endregion
	}
	//endregion
		
	//region Accesseur
	public boolean isUniteAffichageLogique() {
		return false;
	}
	//endregion

    //region Déclaration des écouteurs d'évènements
	public void activerEcoute() {		
	}
	//endregion

	//region Traitement des paramètres globaux
    @Override
    public void declarerGlobale(WDObjet [] WD_tabParam) {
		// After base handling, each of the six parameters is copied when present. A missing one
		// becomes null and is reported through erreurPassageParametreFenetre with the count
		// received and its 1-based position. For example, four parameters trigger reports for
		// positions 5 and 6, and a null array counts as zero parameters, so all six are reported.
		super.declarerGlobale(WD_tabParam);

		int WD_ntabParamLen = 0;
		if (WD_tabParam != null)
			WD_ntabParamLen = WD_tabParam.length;

		if (WD_ntabParamLen > 0)
			vWD_gnIdFil = WD_tabParam[0];
		else {
			vWD_gnIdFil = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 1);
		}
		// Each global is registered by name right after its assignment, with the object as it was
		// passed and before any conversion below.
		super.ajouterVariableGlobale("gnIdFil", vWD_gnIdFil); //$NON-NLS$

		if (1 < WD_ntabParamLen)
			vWD_gnCompteurDia = WD_tabParam[1];
		else {
			vWD_gnCompteurDia = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 2);
		}
		super.ajouterVariableGlobale("gnCompteurDia", vWD_gnCompteurDia); //$NON-NLS$

		if (2 < WD_ntabParamLen)
			vWD_gsNomPhoto = WD_tabParam[2];
		else {
			vWD_gsNomPhoto = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 3);
		}
		super.ajouterVariableGlobale("gsNomPhoto", vWD_gsNomPhoto); //$NON-NLS$

		if (3 < WD_ntabParamLen)
			vWD_gsEmetteur = WD_tabParam[3];
		else {
			vWD_gsEmetteur = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 4);
		}
		super.ajouterVariableGlobale("gsEmetteur", vWD_gsEmetteur); //$NON-NLS$

		if (4 < WD_ntabParamLen)
			vWD_sDateMsg = WD_tabParam[4];
		else {
			vWD_sDateMsg = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 5);
		}
		super.ajouterVariableGlobale("sDateMsg", vWD_sDateMsg); //$NON-NLS$

		if (5 < WD_ntabParamLen)
			vWD_gbufMiniaturePhoto = WD_tabParam[5];
		else {
			vWD_gbufMiniaturePhoto = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 6);
		}
		super.ajouterVariableGlobale("gbufMiniaturePhoto", vWD_gbufMiniaturePhoto); //$NON-NLS$
		
		// Each field is then replaced by the result of traiterParametre, which is called with that
		// parameter's 1-based position.
		vWD_gnIdFil = WDParametre.traiterParametre(vWD_gnIdFil, 1, false, 8);
		vWD_gnCompteurDia = WDParametre.traiterParametre(vWD_gnCompteurDia, 2, false, 8);
		vWD_gsNomPhoto = WDParametre.traiterParametre(vWD_gsNomPhoto, 3, false, 16);
		vWD_gsEmetteur = WDParametre.traiterParametre(vWD_gsEmetteur, 4, false, 16);
		vWD_sDateMsg = WDParametre.traiterParametre(vWD_sDateMsg, 5, false, 16);
		vWD_gbufMiniaturePhoto = WDParametre.traiterParametre(vWD_gbufMiniaturePhoto, 6, false, 30);

        // The controls are filled only after conversion. This needs the layout already created by
        // creerChamps, otherwise the dereference fails.
        mWD_DISP_SansNom1.mWD_LIB_CompteurDia.setValeur(vWD_gnCompteurDia);
        mWD_DISP_SansNom1.mWD_LIB_Emetteur.setValeur(vWD_gsEmetteur);
        // The thumbnail buffer is decoded into an image here. The full-size photo is only loaded
        // when the user clicks.
        mWD_DISP_SansNom1.mWD_IMG_Photo.setValeur(WDAPIDessin.dChargeImage(vWD_gbufMiniaturePhoto));
        mWD_DISP_SansNom1.mWD_LIB_Date.setValeur(vWD_sDateMsg);
    }
	//endregion
			
	//region Initialisation des objets contenus
	@Override
	protected void creerChamps() {
		// Only the layout object is built here; its cells and controls are constructed along with
		// it as field initialisers.
		mWD_DISP_SansNom1 = new GWDDISP_SansNom1();
	}
	//endregion
	
	//region Initialisation de l'objet
	@Override
	public void initialiserObjet() {
	    //Initialisation de la classe support	    
	    super.initialiserObjet();

    	super.setQuid(3070631819831479653l);
    	super.setChecksum("867064260");
    	super.setNom("FI_PHOTO_RX");
    	super.setMenuContextuelSysteme();
        super.setNote("", WDChaineMultilangue.getString("", ""));
    	super.setTailleInitiale(320, 239);
    	super.setTailleMin(0, 0);
    	super.setTailleMax(2147483647, 2147483647);
    	super.setCouleurFond(-1);
    	
    	activerEcoute();	    	
    	// The layout is fully initialised before being added under the name DISP_SansNom1, and
    	// terminerInitialisation runs last, after everything is in place.
    	mWD_DISP_SansNom1.initialiserObjet();
    	super.ajouter("DISP_SansNom1", mWD_DISP_SansNom1);
    	
    	super.terminerInitialisation();
	}					
	//endregion
}
