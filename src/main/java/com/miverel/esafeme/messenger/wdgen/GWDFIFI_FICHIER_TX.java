/*
 * Shows one attachment row of a message as an internal window: a sender label, a button showing
 * the file name, a hidden counter label and a date label, stacked in three layout cells.
 * declerGlobale takes four positional parameters (thread id, counter, file name, date), registers
 * them as window globals and copies the last three into the controls, so the controls from
 * creerChamps must already exist. A click on the button opens the file from the local download
 * folder when it is already there. Otherwise it shows a waiting window and starts a thread that
 * fetches the content from the server, writes it to that path and opens it. The nested classes set
 * appearance and attach each control to its cell.
 */
package com.miverel.esafeme.messenger.wdgen;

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
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFIFI_FICHIER_TX extends WDFenetreInterne  {
	/**
	 * Root layout holding every control of the window; built in creerChamps and read by
	 * declarerGlobale and by the download procedure.
	 */
	public GWDDISP_SansNom2 mWD_DISP_SansNom2;

// Déclaration des paramètres de la fenêtre
	public WDObjet vWD_gnIdFil = WDVarNonAllouee.ref ;
	/**
	 * Each parameter field starts as the unallocated reference and is replaced in declarerGlobale,
	 * by the received object or by null when that position is missing.
	 */
	public WDObjet vWD_gnCompteurDia = WDVarNonAllouee.ref ;
	public WDObjet vWD_gsNomFichier = WDVarNonAllouee.ref ;
	public WDObjet vWD_gsDateMsg = WDVarNonAllouee.ref ;

	/**
	 * Parameters are positional. A missing one is set to null and reported with the count received
	 * and the expected position. For example, with two parameters, positions 3 and 4 each give an
	 * error: (2, 3) and then (2, 4). Each value is registered under its global name before being
	 * reassigned with the result of traiterParametre.
	 */
	public void declarerGlobale(WDObjet refParametresLocaux[])
	{
		super.declarerGlobale( refParametresLocaux ) ;
		// A null array counts as zero parameters, so all four positions take the missing branch.
		int nNbParamTmp= 0;
		if(refParametresLocaux != null)
			nNbParamTmp= refParametresLocaux.length ;

		if( 0 < nNbParamTmp)
			vWD_gnIdFil= refParametresLocaux[ 0 ] ;
		else
		{
			vWD_gnIdFil= null  ;
			erreurPassageParametreFenetre( nNbParamTmp, 1 ) ;
		}
		super.ajouterVariableGlobale( "gnIdFil", vWD_gnIdFil ) ;

		if( 1 < nNbParamTmp)
			vWD_gnCompteurDia= refParametresLocaux[ 1 ] ;
		else
		{
			vWD_gnCompteurDia= null  ;
			erreurPassageParametreFenetre( nNbParamTmp, 2 ) ;
		}
		super.ajouterVariableGlobale( "gnCompteurDia", vWD_gnCompteurDia ) ;

		if( 2 < nNbParamTmp)
			vWD_gsNomFichier= refParametresLocaux[ 2 ] ;
		else
		{
			vWD_gsNomFichier= null  ;
			erreurPassageParametreFenetre( nNbParamTmp, 3 ) ;
		}
		super.ajouterVariableGlobale( "gsNomFichier", vWD_gsNomFichier ) ;

		if( 3 < nNbParamTmp)
			vWD_gsDateMsg= refParametresLocaux[ 3 ] ;
		else
		{
			vWD_gsDateMsg= null  ;
			erreurPassageParametreFenetre( nNbParamTmp, 4 ) ;
		}
		super.ajouterVariableGlobale( "gsDateMsg", vWD_gsDateMsg ) ;

		// The second argument is the same 1-based position used in the error calls above. The two
		// numeric-looking parameters share one type code and the two text ones share another.
		vWD_gnIdFil= WDParametre.traiterParametre( vWD_gnIdFil, 1, false, 8) ;
		vWD_gnCompteurDia= WDParametre.traiterParametre( vWD_gnCompteurDia, 2, false, 8) ;
		vWD_gsNomFichier= WDParametre.traiterParametre( vWD_gsNomFichier, 3, false, 16) ;
		vWD_gsDateMsg= WDParametre.traiterParametre( vWD_gsDateMsg, 4, false, 16) ;

		// Needs creerChamps to have built the layout. The counter goes into a label that is never
		// shown, and the click handler reads the value back from that label.
		mWD_DISP_SansNom2.mWD_LIB_CompteurDia.setValeur(vWD_gnCompteurDia);
		// The button displays the full received name. The click handler works from
		// vWD_gsNomFichier itself and strips it down to a base name.
		mWD_DISP_SansNom2.mWD_BTN_Fichier.setValeur(vWD_gsNomFichier);
		mWD_DISP_SansNom2.mWD_LIB_Date.setValeur(vWD_gsDateMsg);
	}
	/**
	 * The window itself listens to no events; only the button registers a listener.
	 */
	public void activerEcoute(){
	}
	/**
	 * Création des champs de la fenêtre
	 */
	protected void creerChamps(){
		// The layout constructor creates every control object, so this must run before
		// initialiserObjet and declarerGlobale reach them.
		mWD_DISP_SansNom2=new GWDDISP_SansNom2();
	}
	/**
	 * Initialise les objets de la fenêtre
	 */
	public void initialiserObjet(){
		super.initialiserObjet();
		super.setQuid(3086631985957583861L);
		super.setChecksum("775053413");
		super.setNom("FI_FICHIER_TX");
		super.setMenuContextuelSysteme();
		super.setNote("",WDChaineMultilangue.getString("",""));
		// The window is 80 high. The layout placed at y 3 with height 74 ends at 77, inside it.
		super.setTailleInitiale(320, 80);
		super.setTailleMin(0, 0);
		super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
		super.setCouleurFond(0xffffffff);
// Activation des écouteurs d'évènements
		activerEcoute();
		// The layout and its cells are fully initialised before being added to the window under
		// the name "DISP_SansNom2".
		mWD_DISP_SansNom2.initialiserObjet();
		super.ajouter("DISP_SansNom2",mWD_DISP_SansNom2);
		super.terminerInitialisation();

	}
	/**
	 * Retourne vrai si les coordonnées et les dimensions de la fenêtre sont en unités logiques
	 * <br>
	 * @return vrai si les coordonnées et les dimensions de la fenêtre sont en unités logiques
	 */
	public boolean isUniteAffichageLogique(){
		// Returning false means positions and sizes given in this window are not in logical units.
		return false;
	}
	// Contenu de la fenêtre 
	class GWDDISP_SansNom2 extends WDChampDisposition {
		public GWDLIB_Emetteur mWD_LIB_Emetteur;
		public GWDDISP_SansNom2_Cell1 mWD_DISP_SansNom2_Cell1;
		public GWDBTN_Fichier mWD_BTN_Fichier;
		public GWDLIB_CompteurDia mWD_LIB_CompteurDia;
		public GWDDISP_SansNom2_Cell2 mWD_DISP_SansNom2_Cell2;
		public GWDLIB_Date mWD_LIB_Date;
		public GWDDISP_SansNom2_Cell3 mWD_DISP_SansNom2_Cell3;

		/**
		 * All controls are created up front because the cell classes reach them through the
		 * layout's fields when they initialise.
		 */
		public GWDDISP_SansNom2(){
			mWD_LIB_Emetteur=new GWDLIB_Emetteur();
			mWD_DISP_SansNom2_Cell1=new GWDDISP_SansNom2_Cell1();
			mWD_BTN_Fichier=new GWDBTN_Fichier();
			mWD_LIB_CompteurDia=new GWDLIB_CompteurDia();
			mWD_DISP_SansNom2_Cell2=new GWDDISP_SansNom2_Cell2();
			mWD_LIB_Date=new GWDLIB_Date();
			mWD_DISP_SansNom2_Cell3=new GWDDISP_SansNom2_Cell3();
		}
		/**
		 * Cells are added top to bottom. Their heights are 10, 42 and 22, which sum to 74, the
		 * layout's own height.
		 */
		public void initialiserSousObjets(){
			super.initialiserSousObjets();
			mWD_DISP_SansNom2_Cell1.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom2_Cell1);

			mWD_DISP_SansNom2_Cell2.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom2_Cell2);

			mWD_DISP_SansNom2_Cell3.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom2_Cell3);

		}
		/**
		 * Sub-objects are initialised after the layout's own settings and before
		 * terminerInitialisation.
		 */
		public void initialiserObjet(){
			super.initialiserObjet();
			// Links the layout to this internal window instance through the enclosing object.
			super.setFenetreInterne(GWDFIFI_FICHIER_TX.this.getWDFenetreInterneThis());
			super.setQuid(3086989701272903659L);
			super.setChecksum("1149317410");
			super.setNom("DISP_SansNom2");
			super.setType(126);
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 3);
			super.setTailleInitiale(320, 74);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(1);
			super.setAncrageInitial(2, 1000, 1000, 1000, 1000, 0);
			super.setTauxParallaxe(0, 0);
			super.setParamDisposition(1, 0, 3, 0, false);
			super.setIndiceCelluleAncree(0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,0xffffffff,4,4,1,1), 0, 0, 0, 0);
// Activation des écouteurs d'évènements
			activerEcoute();

			initialiserSousObjets();
			super.terminerInitialisation();

		}
		public void activerEcoute(){
		}
		// Cellule 
		class GWDDISP_SansNom2_Cell3 extends WDCellule {
			/**
			 * The bottom cell holds only the date label.
			 */
			public void initialiserSousObjets(){
				super.initialiserSousObjets();
				mWD_LIB_Date.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Date);

			}
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setTailleInitiale(320, 22);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);

				initialiserSousObjets();
				super.terminerInitialisation();

			}
		}
		class GWDLIB_Date  extends WDLibelle 
		{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_FICHIER_TX.this.getWDFenetreInterneThis());
				super.setQuid(3086989701273362411L);
				super.setChecksum("1149720074");
				super.setNom("LIB_Date");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("date","date"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 0);
				super.setTailleInitiale(248, 22);
				super.setPlan(0);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(12632256,10092543,creerPolice_GEN("Roboto",-7d,0),3,0,8421504 );
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(10092543, new int[] {0,0,1,0,0,1,0,0,1,0,0,1}, new int[] {0,0,0,0,10,10,10,10}), 0, 0, 10, 0);
// Activation des écouteurs d'évènements
				activerEcoute();

				super.terminerInitialisation();

			}
			/**
			 * Runs on control initialisation. When the current control's caption property equals
			 * the literal "Échec", its colour property is set to 128; any other caption keeps the
			 * style set above.
			 */
			public void init(){
				super.init();
				if( WDContexte.getMoiMeme().getProp(EWDPropriete.PROP_LIBELLE).opEgal("Échec")){
					WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR,128);

				}

			}
			public void activerEcoute(){
			}

		}


		// Cellule 
		class GWDDISP_SansNom2_Cell2 extends WDCellule {
			/**
			 * The middle cell holds the button, at x 10 and 248 wide, and the counter label at x
			 * 274, which is hidden.
			 */
			public void initialiserSousObjets(){
				super.initialiserSousObjets();
				mWD_BTN_Fichier.initialiserObjet();
				super.ajouterChamp(mWD_BTN_Fichier);

				mWD_LIB_CompteurDia.initialiserObjet();
				super.ajouterChamp(mWD_LIB_CompteurDia);

			}
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setTailleInitiale(320, 42);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);

				initialiserSousObjets();
				super.terminerInitialisation();

			}
		}
		class GWDLIB_CompteurDia  extends WDLibelle 
		{
			/**
			 * Typed as numeric input with a digit mask. Its initial caption is "0" until
			 * declarerGlobale sets the value.
			 */
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_FICHIER_TX.this.getWDFenetreInterneThis());
				super.setQuid(3086989701273100267L);
				super.setChecksum("1149457930");
				super.setNom("LIB_CompteurDia");
				super.setType(3);
				super.setTypeSaisie(1);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9 999 999","9 999 999")));
				super.setLibelle(WDChaineMultilangue.getString("0","0"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setEtatInitial(0);
				super.setPositionInitiale(274, 0);
				super.setTailleInitiale(46, 32);
				super.setPlan(0);
				super.setCadrageHorizontal(1);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Hidden, so the counter only serves as storage for the download procedure.
				super.setVisibleInitial(false);
				super.setAltitude(2);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(12632256,0xffffffff,creerPolice_GEN("Roboto",-11d,1),3,0,8421504 );
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,0xffffffff,4,4,1,1), 0, 0, 0, 0);
// Activation des écouteurs d'évènements
				activerEcoute();

				super.terminerInitialisation();

			}
			public void activerEcoute(){
			}

		}


		class GWDBTN_Fichier  extends WDBouton 
		{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_FICHIER_TX.this.getWDFenetreInterneThis());
				super.setQuid(3086989701273231339L);
				super.setChecksum("1149589458");
				super.setNom("BTN_Fichier");
				super.setType(4);
				super.setLibelle(WDChaineMultilangue.getString("Bouton","Button"));
				super.setMenuContextuelSysteme();
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setNavigable(true);
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 0);
				super.setTailleInitiale(248, 42);
				super.setPlan(0);
				super.setImageEtat(5);
				super.setImageFondEtat(5);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
				super.setNumTab(1);
				super.setLettreAppel(0xffff);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(0, 0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(6);
				super.setPresenceLibelle(true);
				setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5","C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5"),0,2,5,null,null,null);
				super.setStyleLibelleRepos(8421504,creerPolice_GEN("Roboto",-8d,4),0,8421504 );
				super.setStyleLibelleSurvol(8421504,creerPolice_GEN("Roboto",-8d,4),0,8421504 );
				super.setStyleLibelleEnfonce(33023,creerPolice_GEN("Roboto",-8d,4),0,8421504 );
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,39167,6271,10092543,4,4,0,1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,39167,6271,10092543,4,4,0,1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,39167,6271,10092543,4,4,0,1));
				super.setImageFond9Images(new int[] {1,2,1,2,2,2,1,2,1},10,10,10,10);
				super.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
// Activation des écouteurs d'évènements
				activerEcoute();

				super.terminerInitialisation();

			}
			/**
			 * The local procedure is declared first, but it only runs after the path is filled in.
			 * It runs on a thread started at the end of this handler, or not at all when the file
			 * already exists.
			 */
			public void clicSurBoutonGauche(){
				super.clicSurBoutonGauche();
				// Declared final so the anonymous procedure can capture it. It is empty here and
				// receives the path before the thread starts.
				final WDObjet vWD_sCheminFichier= new WDChaineU();
				//Déclaration des procédures locales 
				WDProcedureInterne [] fWDI_procTelechargementFichier = new WDProcedureInterne [] { 
						new WDProcedureInterne () {
							public String getNom() {
								return "procTelechargementFichier";
							}
							public void executer_void(WDObjet... parametres)
							{
								// The procedure accepts no parameters; everything it needs comes
								// from captured variables and fields.
								verifNbParametres( parametres.length ,0);
								fWD_procTelechargementFichier();
							}
							//Action de la procédure locale
							public void fWD_procTelechargementFichier(){
								// Paired with finExecProcInterne in the finally block, so the
								// procedure context is closed even if an exception leaves the
								// body.
								initExecProcInterne();
try
{
WDObjet vWD_counter= new WDEntier4();
WDObjet vWD_bufFichier= new WDBuffer();
// The counter is read from the hidden label, which declarerGlobale filled from the second window
// parameter.
vWD_counter .setValeur(mWD_DISP_SansNom2.mWD_LIB_CompteurDia);
// Récupération du contenu de la pièce jointe auprès du serveur
vWD_bufFichier .setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilMetaData(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_gnIdFil,vWD_counter));
// The server call reports failure through this flag rather than an exception. The message then
// separates "no connection at all" from "connected but the transfer failed".
if(WDObjet.ErreurDetectee.getBoolean())
{
if(!WDAPINet.internetConnecte().getBoolean())
{
WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez réessayer ultérieurement.","No internet connection. Please retry later."));
}
else
{
WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les données, ou le serveur est momentanément indisponible. Veuillez réessayer ultérieurement.","Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."));
}
}
else
{
// fCree returns a file handle, or -1 on failure.
WDObjet vWD_ResCreation= new WDEntier4();
// Création du fichier local puis écriture du buffer
vWD_ResCreation .setValeur(WDAPIFichier.fCree( vWD_sCheminFichier .getString()));
// On a failed creation nothing was written, so the else branch only shows the last error message.
if(vWD_ResCreation.opDiff(-1))
{
WDObjet vWD_ResEcriture= new WDEntier4();
// fEcrit returns -1 on failure; the result is kept so a failed close can override it below.
vWD_ResEcriture .setValeur(WDAPIFichier.fEcrit(vWD_ResCreation .getInt(), vWD_bufFichier ));
// Closing writes what the buffer still holds: a failed close is a failed write.
if(!WDAPIFichier.fFerme(vWD_ResCreation .getInt()).getBoolean())
{
// Forcing -1 sends a failed close down the same path as a failed write.
vWD_ResEcriture .setValeur(-1);
}
// Only a fully written and closed file is opened with its associated application.
if(vWD_ResEcriture.opDiff(-1))
{
if(!WDAPIDiversSTD.lanceAppliAssociee( vWD_sCheminFichier .getString()).getBoolean())
{
WDAPIDialogue.erreur(WDChaineMultilangue.getString("Aucune application associée","No associated application"));
}
}
else
{
// The incomplete file is removed, so that the next click downloads it again.
WDAPIFichier.fSupprime( vWD_sCheminFichier .getString());
// Shown after the deletion; the message comes from the last error information.
WDAPIDialogue.erreur( WDAPIVM.erreurInfo(1)  .getString());
}
}
else
{
// Reached when creation returned -1; there is no file to delete.
WDAPIDialogue.erreur( WDAPIVM.erreurInfo(1)  .getString());
}
}
// Fermeture de la fenêtre d'attente
WDAPIDivers.fenAttenteFin();
}
finally
{
finExecProcInterne();
}

							}
						}
				};
				// Ajout de la procédure locale au contexte
				WDAppelContexte.getContexte().declarerProcedureInterne(fWDI_procTelechargementFichier[0]);
				// The path is the fixed download folder plus the base name of the received file
				// name. For example, "a/b\\c.pdf" gives "\\sdcard\\Download\\c.pdf", so any
				// folders in the name are dropped.
				vWD_sCheminFichier.setValeur(new WDChaineU("\\sdcard\\Download\\").opPlus(new WDChaineU(nomFichierSeul(vWD_gsNomFichier.getString()))));
				// Si la pièce jointe est déjà présente, elle est ouverte directement
				if(WDAPIFichier.fFichierExiste( vWD_sCheminFichier .getString()).opEgal(true))
				{
					if(!WDAPIDiversSTD.lanceAppliAssociee( vWD_sCheminFichier .getString()).getBoolean())
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Aucune application associée","No associated application"));
					}
				}
				else
				{
					// Opened here on the click and closed by the download thread when it finishes.
					WDAPIDivers.fenAttenteDebut(WDChaineMultilangue.getString("Téléchargement de la pièce jointe ...","Downloading the attachment ..."));
					// Téléchargement dans un thread séparé
					WDAPIThread.threadExecute("MonThread", 0, fWDI_procTelechargementFichier[0]);
				}
			}
			/**
			 * Registers the click listener so clicSurBoutonGauche runs. It is called from
			 * initialiserObjet.
			 */
			public void activerEcoute(){
				super.activerEcouteurClic();
			}
			// Ne conserve que le nom du fichier, sans aucun chemin
			private String nomFichierSeul(String sNom){
				// Takes the last slash or backslash, whichever comes later. For "dir\\sub/x.pdf",
				// '/' is at 7 and '\\' at 3, so the position is 7. With no separator both are -1.
				int nPos = Math.max(sNom.lastIndexOf('/'), sNom.lastIndexOf('\\'));
				// With position -1 the whole string is kept. A name ending in a separator gives an
				// empty string.
				return sNom.substring(nPos + 1);
			}

		}


		// Cellule 
		class GWDDISP_SansNom2_Cell1 extends WDCellule {
			/**
			 * The top cell holds only the sender label.
			 */
			public void initialiserSousObjets(){
				super.initialiserSousObjets();
				mWD_LIB_Emetteur.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Emetteur);

			}
			public void initialiserObjet(){
				super.initialiserObjet();
				// This 10-high cell matches the sender label's height, so the label fills it.
				super.setTailleInitiale(320, 10);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);

				initialiserSousObjets();
				super.terminerInitialisation();

			}
		}
		class GWDLIB_Emetteur  extends WDLibelle 
		{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_FICHIER_TX.this.getWDFenetreInterneThis());
				super.setQuid(3086989701273034731L);
				super.setChecksum("1149392394");
				super.setNom("LIB_Emetteur");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				// The caption starts empty and nothing in this window sets it.
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 0);
				super.setTailleInitiale(248, 10);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(49152,10092543,creerPolice_GEN("Roboto",-7d,1),3,0,8421504 );
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(10092543, new int[] {0,0,1,0,0,1,0,0,1,0,0,1}, new int[] {0,0,10,10,0,0,0,0}), 10, 0, 0, 0);
// Activation des écouteurs d'évènements
				activerEcoute();

				super.terminerInitialisation();

			}
			public void activerEcoute(){
			}

		}


	}



}
