/*
 * Builds a small embedded panel that shows one message as three labels: the message text, a
 * numeric counter label that starts hidden, and a sender/date label. The layout holds these labels
 * in two cells whose heights, 32 and 22, add up to the layout's 54. Four parameters arrive in
 * declarerGlobale, which stores them in fields, registers them as named globals, converts them and
 * copies three of them into the labels. creerChamps must run first to create the layout, because
 * both initialiserObjet and declarerGlobale dereference it. initialiserObjet configures the panel
 * and passes initialisation down through the layout, its cells and their labels.
 */
package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Each vWD_ field starts as the shared unallocated marker until declarerGlobale assigns it, and
 * mWD_DISP_SansNom1 stays null until creerChamps runs.
 */
public class GWDFIFI_MESSAGE_TX extends fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne
{
	/**
	* Variable globale [gnIdFil] (numérique)
	*/
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnIdFil = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

	/**
	* Variable globale [gnCompteurDia] (numérique)
	*/
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnCompteurDia = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

	/**
	* Variable globale [gsMessage] (chaîne)
	*/
	public fr.pcsoft.wdjava.core.WDObjet vWD_gsMessage = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

	/**
	* Variable globale [sDateMsg] (chaîne)
	*/
	public fr.pcsoft.wdjava.core.WDObjet vWD_sDateMsg = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;


	/**
	* Déclaration des champs
	*/
	public GWDDISP_SansNom1 mWD_DISP_SansNom1;


	/**
	 * Handles four positional parameters: id, counter, message text, then date/sender text. The id
	 * is stored and registered but never shown on screen.
	 */
	public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] pParamListe )
	{
		super.declarerGlobale( pParamListe );
		// A null array counts as zero parameters, so every slot falls into its else branch instead
		// of throwing.
		int nNbrParam = ( pParamListe == null ) ? 0 : pParamListe.length;
		
		// mémorise le param#1
		// param 1
		if( nNbrParam > 0 )
		{
			vWD_gnIdFil = pParamListe[0];
		}
		else
		{
			vWD_gnIdFil = null;
			// A missing parameter leaves the field null and reports the passed count with the
			// 1-based position. For example, with two values passed, slots 3 and 4 become null and
			// are reported as (2,3) and (2,4).
			erreurPassageParametreFenetre(nNbrParam,1);
		}
		// Registration happens before the traiterParametre calls below, so each global is
		// registered with the raw parameter object, not with the converted one.
		super.ajouterVariableGlobale( "gnIdFil", vWD_gnIdFil );
		
		// mémorise le param#2
		// param 2
		if( 1 < nNbrParam )
		{
			vWD_gnCompteurDia = pParamListe[1];
		}
		else
		{
			vWD_gnCompteurDia = null;
			erreurPassageParametreFenetre(nNbrParam,2);
		}
		super.ajouterVariableGlobale( "gnCompteurDia", vWD_gnCompteurDia );
		
		// mémorise le param#3
		// param 3
		if( 2 < nNbrParam )
		{
			vWD_gsMessage = pParamListe[2];
		}
		else
		{
			vWD_gsMessage = null;
			erreurPassageParametreFenetre(nNbrParam,3);
		}
		super.ajouterVariableGlobale( "gsMessage", vWD_gsMessage );
		
		// mémorise le param#4
		// param 4
		if( 3 < nNbrParam )
		{
			vWD_sDateMsg = pParamListe[3];
		}
		else
		{
			vWD_sDateMsg = null;
			erreurPassageParametreFenetre(nNbrParam,4);
		}
		super.ajouterVariableGlobale( "sDateMsg", vWD_sDateMsg );

		// Each field is replaced by the result of traiterParametre for its 1-based position. The
		// id and counter share the last argument 8, and the two texts share 16.
		vWD_gnIdFil = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre( vWD_gnIdFil, 1, false, 8 );
		vWD_gnCompteurDia = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre( vWD_gnCompteurDia, 2, false, 8 );
		vWD_gsMessage = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre( vWD_gsMessage, 3, false, 16 );
		vWD_sDateMsg = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre( vWD_sDateMsg, 4, false, 16 );
		
		// This needs creerChamps to have assigned mWD_DISP_SansNom1, or it throws
		// NullPointerException. The counter goes to a label that starts hidden, so its value is
		// only visible if that label is shown later.
		mWD_DISP_SansNom1.mWD_LIB_CompteurDia.setValeur( vWD_gnCompteurDia );
		mWD_DISP_SansNom1.mWD_LIB_Message.setValeur( vWD_gsMessage );
		// The fourth parameter, named sDateMsg, is displayed by the label named LIB_Emetteur.
		mWD_DISP_SansNom1.mWD_LIB_Emetteur.setValeur( vWD_sDateMsg );
	}

	
	/**
	 * No triggers are registered, so initialiserObjet's call to this method has no effect.
	 */
	public void activerEcoute()
	{
	}
	



	
	/**
	 * Only the layout is created here. Its three labels and two cells are created by the layout's
	 * own field initialisers.
	 */
	protected void creerChamps()
	{
		mWD_DISP_SansNom1 = new GWDDISP_SansNom1();
		
	}

	
	/**
	* Traitements associées à la fenêtre interne <i>FI_MESSAGE_TX</i><br>
	*/
	public void initialiserObjet()
	{
		// Runs after creerChamps, since it configures and initialises mWD_DISP_SansNom1.
		super.initialiserObjet();
		
		// Paramètres généraux de la fenêtre interne
		super.setQuid( 3057638117823578591L );
		super.setChecksum("855680138");
		super.setNom("FI_MESSAGE_TX");
		super.setMenuContextuelSysteme();
		super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", "") );
		// The panel is 320 by 62. The layout below sits at y 4 with height 54, ending at 58 and
		// leaving 4 units beneath it.
		super.setTailleInitiale( 320, 62 );
		super.setTailleMin( 0, 0 );
		super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
		super.setCouleurFond( -1 );
		
		
		// Initialisation des déclencheurs
		activerEcoute();
		
		
		// Initialisation des champs de la fenêtre interne
		mWD_DISP_SansNom1.initialiserObjet();
		// The layout is fully initialised, including its cells and labels, before it is added and
		// before terminerInitialisation closes the sequence.
		super.ajouter("DISP_SansNom1", mWD_DISP_SansNom1 );
		
		// Fin de la séquence d'initialisation des éléments de la fenêtre
		super.terminerInitialisation();
	}
	
	
	/**
	* Retourne <i>true</i> si la fenêtre fonctionne en mode unité d'affichage logique (<i>false</i> sinon)
	*/
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * The layout owns all three labels as fields. Its cells reach those fields through the
	 * enclosing instance instead of holding their own copies.
	 */
	class GWDDISP_SansNom1 extends fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition
	{
		/**
		* Déclaration des cellules
		*/
		public GWDLIB_Message mWD_LIB_Message = new GWDLIB_Message();
		public GWDLIB_CompteurDia mWD_LIB_CompteurDia = new GWDLIB_CompteurDia();
		public GWDDISP_SansNom1_Cell1 mWD_DISP_SansNom1_Cell1 = new GWDDISP_SansNom1_Cell1();
		public GWDLIB_Emetteur mWD_LIB_Emetteur = new GWDLIB_Emetteur();
		public GWDDISP_SansNom1_Cell2 mWD_DISP_SansNom1_Cell2 = new GWDDISP_SansNom1_Cell2();
		
		
		/**
		 * Cell1 is initialised and added before Cell2, so the cells keep that order inside the
		 * layout.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			
			// Insertion de la cellule "Cell1"
			mWD_DISP_SansNom1_Cell1.initialiserObjet();
			super.ajouterCellule( mWD_DISP_SansNom1_Cell1 );
			
			// Insertion de la cellule "Cell2"
			mWD_DISP_SansNom1_Cell2.initialiserObjet();
			super.ajouterCellule( mWD_DISP_SansNom1_Cell2 );
		}
		
		
		/**
		 * Properties are set first, then the cells and labels are initialised, and
		 * terminerInitialisation comes last, once all children are in place.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			// Paramètres généraux du champ
			super.setFenetreInterne( GWDFIFI_MESSAGE_TX.this.getWDFenetreInterneThis() );
			super.setQuid( 3057638422777666085L );
			super.setChecksum("867132551");
			super.setNom("DISP_SansNom1");
			super.setType( 126 );
			super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 0, 4 );
			// The width of 320 matches the panel, and the height of 54 is the sum of the two cell
			// heights, 32 plus 22.
			super.setTailleInitiale( 320, 54 );
			super.setTailleMin( 0, 0 );
			super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setPlan( 0 );
			super.setAltitude( 1 );
			super.setAncrageInitial( 2, 1000, 1000, 1000, 1000, 0 );
			super.setTauxParallaxe(0, 0);
			super.setParamDisposition(1,0,3,0,false);
			super.setIndiceCelluleAncree( 0 );
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,-0xf000000,-0xd000000,-0x1,4,4,1,1),0,0,0,0);
			
			// Initialisation des déclencheurs
			activerEcoute();
			
			
			// Fin de la séquence d'initialisation des éléments du champs
			initialiserSousObjets();
			super.terminerInitialisation();
		}
		
		
		public void activerEcoute()
		{
		}
		
		/**
		 * The message label takes the full height of Cell1 and leaves room on its right for the
		 * counter label.
		 */
		class GWDLIB_Message extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				// Paramètres généraux du champ
				super.setFenetreInterne( GWDFIFI_MESSAGE_TX.this.getWDFenetreInterneThis() );
				super.setQuid( 3057638856569725672L );
				super.setChecksum("867439255");
				super.setNom("LIB_Message");
				super.setType( 3 );
				super.setTypeSaisie( 0 );
				super.setMasqueSaisie( new fr.pcsoft.wdjava.core.types.WDChaineU( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")) );
				super.setLibelle( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Message","Message") );
				super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				super.setEtatInitial( 0 );
				// Starting at x 10 with width 248, it ends at x 258, leaving a gap before the
				// counter label at x 270.
				super.setPositionInitiale( 10, 0 );
				super.setTailleInitiale( 248, 32 );
				super.setPlan( 0 );
				super.setCadrageHorizontal( 0 );
				super.setCadrageVertical( 1 );
				super.setTailleMin( 0, 0 );
				super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
				super.setVisibleInitial( true );
				super.setAltitude( 1 );
				super.setAncrageInitial( 10, 1000, 1000, 1000, 1000, 1 );
				super.setTauxParallaxe(0, 0);
				super.setEllipse( 0 );
				super.setPresenceLibelle( true );
				super.setStyleLibelle( 0x808080, 0x99ffff, creerPolice_GEN("Roboto",-8.0,0), 3, 0, 0x808080 );
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(0x99ffff,new int[]{0,0,1,0,0,1,0,0,1,0,0,1},new int[]{0,0,10,10,0,0,0,0}),5,5,5,5);
				
				// Initialisation des déclencheurs
				activerEcoute();
				
				
				// Fin de la séquence d'initialisation du champ
				super.terminerInitialisation();
			}
			
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * The counter label shares Cell1 with the message label and sits to the right of it.
		 */
		class GWDLIB_CompteurDia extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				// Paramètres généraux du champ
				super.setFenetreInterne( GWDFIFI_MESSAGE_TX.this.getWDFenetreInterneThis() );
				super.setQuid( 3061416267388318309L );
				super.setChecksum("834981277");
				super.setNom("LIB_CompteurDia");
				super.setType( 3 );
				super.setTypeSaisie( 1 );
				super.setMasqueSaisie( new fr.pcsoft.wdjava.core.types.WDChaineU( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("9 999 999","9 999 999")) );
				super.setLibelle( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0") );
				super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				super.setEtatInitial( 0 );
				// Starting at x 270 with width 50, it ends at x 320, the right edge of the cell.
				super.setPositionInitiale( 270, 0 );
				super.setTailleInitiale( 50, 32 );
				super.setPlan( 0 );
				super.setCadrageHorizontal( 1 );
				super.setCadrageVertical( 1 );
				super.setTailleMin( 0, 0 );
				super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
				// The label starts hidden, so the counter copied in by declarerGlobale is not
				// displayed unless the label is made visible elsewhere.
				super.setVisibleInitial( false );
				super.setAltitude( 2 );
				super.setAncrageInitial( 0, 1000, 1000, 1000, 1000, 0 );
				super.setTauxParallaxe(0, 0);
				super.setEllipse( 0 );
				super.setPresenceLibelle( true );
				super.setStyleLibelle( 0xc0c0c0, -1, creerPolice_GEN("Roboto",-11.0,1), 3, 0, 0x808080 );
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xe1e1e1,0x616161,-1,4,4,1,1),0,0,0,0);
				
				// Initialisation des déclencheurs
				activerEcoute();
				
				
				// Fin de la séquence d'initialisation du champ
				super.terminerInitialisation();
			}
			
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * This label alone fills Cell2: its height of 22 equals that cell's height.
		 */
		class GWDLIB_Emetteur extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				
				// Paramètres généraux du champ
				super.setFenetreInterne( GWDFIFI_MESSAGE_TX.this.getWDFenetreInterneThis() );
				super.setQuid( 3057639079909387721L );
				super.setChecksum("868801964");
				super.setNom("LIB_Emetteur");
				super.setType( 3 );
				super.setTypeSaisie( 0 );
				super.setMasqueSaisie( new fr.pcsoft.wdjava.core.types.WDChaineU( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")) );
				super.setLibelle( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Emetteur date","Sender date") );
				super.setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				super.setEtatInitial( 0 );
				super.setPositionInitiale( 10, 0 );
				super.setTailleInitiale( 248, 22 );
				super.setPlan( 0 );
				super.setCadrageHorizontal( 2 );
				super.setCadrageVertical( 1 );
				super.setTailleMin( 0, 0 );
				super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
				super.setVisibleInitial( true );
				super.setAltitude( 1 );
				super.setAncrageInitial( 8, 1000, 1000, 1000, 1000, 0 );
				super.setTauxParallaxe(0, 0);
				super.setEllipse( 0 );
				super.setPresenceLibelle( true );
				super.setStyleLibelle( 0xc0c0c0, 0x99ffff, creerPolice_GEN("Roboto",-7.0,0), 3, 0, 0x808080 );
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(0x99ffff,new int[]{0,0,1,0,0,1,0,0,1,0,0,1},new int[]{0,0,0,0,10,10,10,10}),0,0,10,0);
				
				// Initialisation des déclencheurs
				activerEcoute();
				
				
				// Fin de la séquence d'initialisation du champ
				super.terminerInitialisation();
			}
			
			
			/**
			 * After the base init, the label's current text is compared with the literal "Échec".
			 * Only on an exact match is the colour property changed. Any other text, including the
			 * date/sender value set by declarerGlobale, keeps the colour from setStyleLibelle.
			 */
			public void init()
			{
				super.init();
				// Libellé d'échec affiché dans une autre couleur
				if (WDContexte.getMoiMeme().getProp(EWDPropriete.PROP_LIBELLE).opEgal("Échec"))
				{
					// WDContexte.getMoiMeme is used to read and write the properties of the
					// control whose code is running, here this label.
					WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR,0x80);
				}
			}
			
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Holds the message and counter labels, which are initialised in that order before being
		 * added.
		 */
		class GWDDISP_SansNom1_Cell1 extends fr.pcsoft.wdjava.ui.champs.layout.WDCellule
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
				// Insertion des champs de la cellule "Cell1"
				mWD_LIB_Message.initialiserObjet();
				super.ajouterChamp( mWD_LIB_Message );
				mWD_LIB_CompteurDia.initialiserObjet();
				super.ajouterChamp( mWD_LIB_CompteurDia );
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// The height of 32 matches both labels in this cell, which are each 32 high.
				super.setTailleInitiale( 320, 32 );
				super.setVisibleInitial( true );
				// Taille maximale non spécifiée
				super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
				
				// Initialisation des champs de la cellule
				initialiserSousObjets();
				super.terminerInitialisation();
			}
			
		}
		
		/**
		 * Holds only the date/sender label.
		 */
		class GWDDISP_SansNom1_Cell2 extends fr.pcsoft.wdjava.ui.champs.layout.WDCellule
		{
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				
				// Insertion des champs de la cellule "Cell2"
				mWD_LIB_Emetteur.initialiserObjet();
				super.ajouterChamp( mWD_LIB_Emetteur );
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// The height of 22 matches the date/sender label. Together with Cell1's 32, it
				// fills the layout's 54.
				super.setTailleInitiale( 320, 22 );
				super.setVisibleInitial( true );
				// Taille maximale non spécifiée
				super.setTailleMax( java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE );
				
				// Initialisation des champs de la cellule
				initialiserSousObjets();
				super.terminerInitialisation();
			}
			
		}
		
	}
}
