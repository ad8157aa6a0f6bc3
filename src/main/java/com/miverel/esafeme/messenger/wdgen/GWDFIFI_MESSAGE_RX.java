/*
 * Shows one received message in a 320-by-84 internal window built from one layout control with
 * three stacked cells holding four labels. The window's parameters arrive in declarerGlobale: each
 * of the five slots is stored in a field and registered as a window global, then four of them are
 * written into the labels. Construction must follow a fixed order: creerChamps builds the layout
 * and its labels, initialiserObjet then initializes the layout, and the layout initializes each
 * cell, which initializes and adds its labels. The label objects are fields of the layout, shared
 * by the cells that lay them out and by the window code that fills them.
 */
package com.miverel.esafeme.messenger.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFIFI_MESSAGE_RX
	extends WDFenetreInterne
{
	/**
	 * The five parameter fields start as the shared unallocated marker and are replaced in
	 * declarerGlobale, either by a passed value or by null when that slot was not supplied.
	 */
	public WDObjet vWD_gnIdFil = WDVarNonAllouee.ref;
	public WDObjet vWD_gnCompteurDia = WDVarNonAllouee.ref;
	public WDObjet vWD_gsMessage = WDVarNonAllouee.ref;
	public WDObjet vWD_gsEmetteur = WDVarNonAllouee.ref;
	public WDObjet vWD_sDateMsg = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale( WDObjet[] WD_tabParam)
	{
		// The base declaration runs before any parameter is read.
		super.declarerGlobale(WD_tabParam);
		// A null array is treated like an empty one, so its length stays 0 and all five slots take
		// the missing-parameter branch below.
		int WD_ntabParamLen = 0;
		if (WD_tabParam != null)
			WD_ntabParamLen = WD_tabParam.length;
		// Each slot is checked against the received count with its zero-based index; a short array
		// leaves the later slots null and reports each one separately.
		if (WD_ntabParamLen > 0)
			vWD_gnIdFil = WD_tabParam[0];
		else
		{
			// A missing slot becomes null, and the error call gets the received count and the
			// one-based position; with 3 values passed, calls are made as (3, 4) and (3, 5), while
			// slots 1 to 3 keep their values.
			vWD_gnIdFil = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 1);
		}
		// The global is registered with the raw value taken from the array, before
		// traiterParametre below reassigns the field.
		super.ajouterVariableGlobale("gnIdFil", vWD_gnIdFil);
		if (1 < WD_ntabParamLen)
			vWD_gnCompteurDia = WD_tabParam[1];
		else
		{
			vWD_gnCompteurDia = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 2);
		}
		super.ajouterVariableGlobale("gnCompteurDia", vWD_gnCompteurDia);
		if (2 < WD_ntabParamLen)
			vWD_gsMessage = WD_tabParam[2];
		else
		{
			vWD_gsMessage = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 3);
		}
		super.ajouterVariableGlobale("gsMessage", vWD_gsMessage);
		if (3 < WD_ntabParamLen)
			vWD_gsEmetteur = WD_tabParam[3];
		else
		{
			vWD_gsEmetteur = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 4);
		}
		super.ajouterVariableGlobale("gsEmetteur", vWD_gsEmetteur);
		if (4 < WD_ntabParamLen)
			vWD_sDateMsg = WD_tabParam[4];
		else
		{
			vWD_sDateMsg = null;
			erreurPassageParametreFenetre(WD_ntabParamLen, 5);
		}
		super.ajouterVariableGlobale("sDateMsg", vWD_sDateMsg);
		// Each slot is processed with its one-based position; the first two pass 8 as the last
		// argument and the last three pass 16, and each field then holds whatever the call
		// returns, which is what the labels receive.
		vWD_gnIdFil = WDParametre.traiterParametre(vWD_gnIdFil, 1, false, 8);
		vWD_gnCompteurDia = WDParametre.traiterParametre(vWD_gnCompteurDia, 2, false, 8);
		vWD_gsMessage = WDParametre.traiterParametre(vWD_gsMessage, 3, false, 16);
		vWD_gsEmetteur = WDParametre.traiterParametre(vWD_gsEmetteur, 4, false, 16);
		vWD_sDateMsg = WDParametre.traiterParametre(vWD_sDateMsg, 5, false, 16);
		// This dereferences mWD_DISP_SansNom1 and its labels, so creerChamps must have run first
		// or a NullPointerException follows; the first slot is stored and registered but goes to
		// no label here.
		mWD_DISP_SansNom1.mWD_LIB_CompteurDia.setValeur(vWD_gnCompteurDia);
		mWD_DISP_SansNom1.mWD_LIB_Emetteur.setValeur(vWD_gsEmetteur);
		mWD_DISP_SansNom1.mWD_LIB_Message.setValeur(vWD_gsMessage);
		mWD_DISP_SansNom1.mWD_LIB_Date.setValeur(vWD_sDateMsg);
	}

	/**
	 * The single layout control; it is null until creerChamps assigns it, and initialiserObjet and
	 * declarerGlobale both depend on it.
	 */
	public GWDDISP_SansNom1 mWD_DISP_SansNom1;
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Building the layout also builds its four labels and three cells in the layout's
		// constructor, so they all exist before any initialization reads them.
		mWD_DISP_SansNom1 = new GWDDISP_SansNom1();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3057638040513166848L);
		super.setChecksum("854679705");
		super.setNom("FI_MESSAGE_RX");
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString("", ""));
		// Initialisation de la propriété dimension/position
		super.setTailleInitiale(320, 84);
		super.setTailleMin(0, 0);
		super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);

		super.setCouleurFond(-1);

		activerEcoute();

		// Définition des sous-objets
		mWD_DISP_SansNom1.initialiserObjet();
		// The layout is fully initialized, cells and labels included, before it is added under its
		// name, and terminerInitialisation is called only after that.
		super.ajouter("DISP_SansNom1", mWD_DISP_SansNom1);

		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Layout control holding the label fields; as an inner class it reaches the window through
	 * GWDFIFI_MESSAGE_RX.this to attach itself and each label.
	 */
	class GWDDISP_SansNom1
		extends WDChampDisposition
	{
		/**
		 * Cell and label fields are assigned in the constructor; the cells' initialization reads
		 * the label fields, so every label must be constructed before initialiserSousObjets runs.
		 */
		public GWDDISP_SansNom1_Cell1 mWD_DISP_SansNom1_Cell1;
		public GWDDISP_SansNom1_Cell2 mWD_DISP_SansNom1_Cell2;
		public GWDDISP_SansNom1_Cell3 mWD_DISP_SansNom1_Cell3;
		public GWDLIB_Date mWD_LIB_Date;
		public GWDLIB_Emetteur mWD_LIB_Emetteur;
		public GWDLIB_CompteurDia mWD_LIB_CompteurDia;
		public GWDLIB_Message mWD_LIB_Message;

		/**
		 * Creation order here does not matter, because nothing reads these objects until
		 * initialiserObjet.
		 */
		public GWDDISP_SansNom1()
		{
			super();
			mWD_LIB_Emetteur = new GWDLIB_Emetteur();
			mWD_LIB_CompteurDia = new GWDLIB_CompteurDia();
			mWD_DISP_SansNom1_Cell1 = new GWDDISP_SansNom1_Cell1();
			mWD_LIB_Message = new GWDLIB_Message();
			mWD_DISP_SansNom1_Cell2 = new GWDDISP_SansNom1_Cell2();
			mWD_LIB_Date = new GWDLIB_Date();
			mWD_DISP_SansNom1_Cell3 = new GWDDISP_SansNom1_Cell3();
		}

		@Override
		public void initialiserSousObjets()
		{
			// Cells are initialized and added in the order 1, 2, 3; Cell1 holds the sender and
			// counter labels, Cell2 the message label and Cell3 the date label.
			super.initialiserSousObjets();
			// Sous-objet de type Cellule
			mWD_DISP_SansNom1_Cell1.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom1_Cell1);

			// Sous-objet de type Cellule
			mWD_DISP_SansNom1_Cell2.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom1_Cell2);

			// Sous-objet de type Cellule
			mWD_DISP_SansNom1_Cell3.initialiserObjet();
			super.ajouterCellule(mWD_DISP_SansNom1_Cell3);
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Links the layout to the enclosing window instance rather than to a new one.
			super.setFenetreInterne(GWDFIFI_MESSAGE_RX.this.getWDFenetreInterneThis());
			super.setQuid(3057642511613043026L);
			super.setChecksum("893644652");
			super.setNom("DISP_SansNom1");
			super.setType(126);
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();
			super.setEtatInitial(0);
			// The offset of 4 plus the height of 76 gives 80 of the window's 84; the cell heights
			// 22, 32 and 22 also add up to 76.
			super.setPositionInitiale(0, 4);
			super.setTailleInitiale(320, 76);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(1);
			super.setAncrageInitial(6, 1000, 1000, 1000, 1000, 0);
			super.setTauxParallaxe(0, 0);

			// Paramétrage des options de disposition
			super.setParamDisposition(1, 0, 3, 0, false);
			// Index 0 counts from the first cell added in initialiserSousObjets, which is Cell1.
			super.setIndiceCelluleAncree(0);

			super.setCadreExterieur(

			WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);

			activerEcoute();

			// Définition des sous-objets
			initialiserSousObjets();

			// The sub-objects are set up by initialiserSousObjets just above, so the layout
			// finishes only after all three cells and their labels.
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		// Définition des évènements de Cellule
		class GWDDISP_SansNom1_Cell1
			extends WDCellule
		{
			// Évènements de Cellule
			@Override
			public void initialiserSousObjets()
			{
				// Two labels share this cell: LIB_CompteurDia at x 0 and LIB_Emetteur at x 65, so
				// the two do not overlap horizontally.
				super.initialiserSousObjets();
				// Sous-objet de type Libellé
				mWD_LIB_Emetteur.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Emetteur);

				// Sous-objet de type Libellé
				mWD_LIB_CompteurDia.initialiserObjet();
				super.ajouterChamp(mWD_LIB_CompteurDia);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

				// Positionnement de la hauteur initiale
				super.setTailleInitiale(320, 22);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Définition des sous-objets
				initialiserSousObjets();

				super.terminerInitialisation();
			}
		}

		/**
		 * Middle cell, the tallest at 32, holding the message label whose own height is also 32.
		 */
		class GWDDISP_SansNom1_Cell2
			extends WDCellule
		{
			// Évènements de Cellule
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				// Sous-objet de type Libellé
				mWD_LIB_Message.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Message);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

				// Positionnement de la hauteur initiale
				super.setTailleInitiale(320, 32);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Définition des sous-objets
				initialiserSousObjets();

				super.terminerInitialisation();
			}
		}

		/**
		 * Bottom cell, 22 high, holding the date label.
		 */
		class GWDDISP_SansNom1_Cell3
			extends WDCellule
		{
			// Évènements de Cellule
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				// Sous-objet de type Libellé
				mWD_LIB_Date.initialiserObjet();
				super.ajouterChamp(mWD_LIB_Date);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

				// Positionnement de la hauteur initiale
				super.setTailleInitiale(320, 22);
				super.setVisibleInitial(true);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Définition des sous-objets
				initialiserSousObjets();

				super.terminerInitialisation();
			}
		}

		// Définition des évènements de Libellé
		// Libellé LIB_Emetteur
		class GWDLIB_Emetteur
			extends WDLibelle
		{
			// Évènements de Libellé
			@Override
			public void activerEcoute()
			{
			}

			/**
			 * Each label sets its identity, geometry, style and frame in the same order and calls
			 * terminerInitialisation last; the empty activerEcoute override means the call in this
			 * sequence registers nothing.
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_MESSAGE_RX.this.getWDFenetreInterneThis());
				super.setQuid(3084044719131598401L);
				super.setChecksum("772726254");
				super.setNom("LIB_Emetteur");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				// The initial caption built from two language variants, before declarerGlobale
				// writes the sender value.
				super.setLibelle(WDChaineMultilangue.getString("Emetteur", "Sender"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				// Starting at x 65 with width 248, the label ends at x 313, inside the 320-wide
				// cell.
				super.setPositionInitiale(65, 0);
				super.setTailleInitiale(248, 22);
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
				super.setStyleLibelle(0x80ff, 0xffffff, creerPolice_GEN("Roboto", (double) -7, 1), 3,
					0, 0x808080);

				super.setCadreExterieur(

				WDCadreFactory.creerCadre_GEN(0xffffff,
					new int[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1}, new int[]{10, 10, 0, 0, 0, 0, 0, 0}), 10, 0, 0, 0);

				activerEcoute();

				super.terminerInitialisation();
			}
		}

		// Libellé LIB_CompteurDia
		class GWDLIB_CompteurDia
			extends WDLibelle
		{
			// Évènements de Libellé
			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_MESSAGE_RX.this.getWDFenetreInterneThis());
				super.setQuid(3061416160012341093L);
				super.setChecksum("833186436");
				super.setNom("LIB_CompteurDia");
				super.setType(3);
				super.setTypeSaisie(1);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9 999 999", "9 999 999")));
				// The counter starts with the caption "0" and uses input type 1 with the mask "9
				// 999 999", unlike the other three labels, which use type 0 and the mask "0".
				super.setLibelle(WDChaineMultilangue.getString("0", "0"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(0, 0);
				super.setTailleInitiale(46, 32);
				super.setPlan(0);
				super.setCadrageHorizontal(1);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// This label starts hidden even though declarerGlobale still writes the counter
				// value into it.
				super.setVisibleInitial(false);
				super.setAltitude(2);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);

				super.setPresenceLibelle(true);
				super.setStyleLibelle(0xc0c0c0, -1, creerPolice_GEN("Roboto", (double) -11, 1), 3,
					0, 0x808080);

				super.setCadreExterieur(

				WDCadreFactory.creerCadre_GEN(1, 0xe1e1e1, 0x616161, -1, 4, 4, 1, 1), 0, 0, 0, 0);

				activerEcoute();

				super.terminerInitialisation();
			}
		}

		// Libellé LIB_Message
		class GWDLIB_Message
			extends WDLibelle
		{
			// Évènements de Libellé
			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_MESSAGE_RX.this.getWDFenetreInterneThis());
				super.setQuid(3057642756427087210L);
				super.setChecksum("894496933");
				super.setNom("LIB_Message");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				super.setLibelle(WDChaineMultilangue.getString("Message", "Message"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(65, 0);
				super.setTailleInitiale(248, 32);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				// The message label uses anchoring mode 10 with a final flag of 1, while the
				// sender and date labels use mode 8 with 0.
				super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 1);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);

				super.setPresenceLibelle(true);
				super.setStyleLibelle(0x808080, 0xffffff, creerPolice_GEN("Roboto", (double) -8, 0), 3,
					0, 0x808080);

				super.setCadreExterieur(

				WDCadreFactory.creerCadre_GEN(1, -1, -1, 0xffffff, 4, 4, 1, 1), 5, 5, 5, 5);

				activerEcoute();

				super.terminerInitialisation();
			}
		}

		// Libellé LIB_Date
		class GWDLIB_Date
			extends WDLibelle
		{
			// Évènements de Libellé
			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_MESSAGE_RX.this.getWDFenetreInterneThis());
				super.setQuid(3057643297594992925L);
				super.setChecksum("896523478");
				super.setNom("LIB_Date");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				// The initial caption "date" is present until declarerGlobale writes the date
				// value.
				super.setLibelle(WDChaineMultilangue.getString("date", "date"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(65, 0);
				super.setTailleInitiale(248, 22);
				super.setPlan(0);
				// Horizontal alignment 2 differs from the 0 used by the sender and message labels
				// and the 1 used by the counter.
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
				super.setStyleLibelle(0xc0c0c0, 0xffffff, creerPolice_GEN("Roboto", (double) -7, 0), 3,
					0, 0x808080);

				super.setCadreExterieur(

				WDCadreFactory.creerCadre_GEN(0xffffff,
					new int[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1}, new int[]{0, 0, 0, 0, 10, 10, 10, 10}), 0, 0, 10, 0);

				activerEcoute();

				super.terminerInitialisation();
			}
		}
	}
}
