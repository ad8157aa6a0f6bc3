/*
 * Shows one photo message inside a window: a thumbnail, a caption label, a sender/date line and a
 * hidden counter. The values come from the parameters handed to declarerGlobale. A tap on the
 * thumbnail opens the full photo with the device's associated app. If the file is not yet under
 * the fixed pictures folder, a background procedure first fetches its bytes from the shared server
 * object, writes them to that path and then opens it. creerChamps must build the layout before
 * initialiserObjet or declarerGlobale reach into it, because both dereference mWD_DISP_SansNom1.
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
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

public class GWDFIFI_PHOTO_TX extends WDFenetreInterne
{
	// DECLARATION DES CHAMPS
	class GWDDISP_SansNom1 extends fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition
	{
		/**
		 * Upper cell of the layout; it holds the caption label, the hidden counter and the
		 * thumbnail.
		 */
		class GWDDISP_SansNom1_Cell1 extends fr.pcsoft.wdjava.ui.champs.layout.WDCellule
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				// Each child is fully initialised before it is attached to the cell, so the cell
				// never holds a half-configured field.
				mWD_LIB_Message.initialiserObjet();
				ajouterChamp(mWD_LIB_Message);
				mWD_LIB_CompteurDia.initialiserObjet();
				ajouterChamp(mWD_LIB_CompteurDia);
				mWD_IMG_Photo.initialiserObjet();
				ajouterChamp(mWD_IMG_Photo);
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// 320 by 189 matches the height of the caption label, which spans the whole cell.
				super.setTailleInitiale(320, 189);
				super.setVisibleInitial(true);
				// 2147483647 is Integer.MAX_VALUE, so the cell has no upper size bound.
				super.setTailleMax(2147483647, 2147483647);

				// Children are set up before terminerInitialisation closes this cell's own setup.
				initialiserSousObjets();
				terminerInitialisation();
			}
		}

		/**
		 * Caption label behind the thumbnail; its text starts empty.
		 */
		class GWDLIB_Message extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_PHOTO_TX.this.getWDFenetreInterneThis());
				super.setQuid(3068099339979990837L);
				super.setChecksum("1236418725");
				super.setNom("LIB_Message");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				super.setLibelle(WDChaineMultilangue.getString("", ""));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 0);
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
				super.setStyleLibelle(2236962, 10092543, creerPolice_GEN("Roboto", -8.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(10092543, new int[]{0,0,1,0,0,1,0,0,1,0,0,1}, new int[]{0,0,10,10,0,0,0,0}), 5, 5, 5, 5);

				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}

		}

		/**
		 * Hidden label that carries the counter from declarerGlobale to the download procedure,
		 * which reads it back as an integer.
		 */
		class GWDLIB_CompteurDia extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_PHOTO_TX.this.getWDFenetreInterneThis());
				super.setQuid(3068099339980056373L);
				super.setChecksum("1236484261");
				super.setNom("LIB_CompteurDia");
				super.setType(3);
				super.setTypeSaisie(1);
				// The mask and the "0" caption make the stored value a number, so setValeur in
				// declarerGlobale and the integer read in the download agree.
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9 999 999", "9 999 999")));
				super.setLibelle(WDChaineMultilangue.getString("0", "0"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(270, 0);
				super.setTailleInitiale(50, 32);
				super.setPlan(0);
				super.setCadrageHorizontal(1);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				// Invisible from the start: the counter is kept on the window without being shown.
				super.setVisibleInitial(false);
				super.setAltitude(2);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(12632256, -1, creerPolice_GEN("Roboto", -11.0, 1), 3, 0, 8421504);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 4, 4, 1, 1), 0, 0, 0, 0);

				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}

		}

		/**
		 * Thumbnail image; its click handler decides between opening a local copy and downloading
		 * the photo.
		 */
		class GWDIMG_Photo extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_PHOTO_TX.this.getWDFenetreInterneThis());
				super.setQuid(3068099928394448383L);
				super.setChecksum("1240359136");
				super.setNom("IMG_Photo");
				super.setType(30001);
				super.setLibelle(WDChaineMultilangue.getString("", ""));
				super.setMenuContextuelSysteme();
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(16, 6);
				super.setTailleInitiale(236, 177);
				super.setValeurInitiale(WDChaineMultilangue.getString("", ""));
				super.setPlan(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(3);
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
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 4, 4, 0, 1), 0, 0, 0, 0);

				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
				// Turns on click listening; without it clicSurBoutonGauche would never run.
				super.activerEcouteurClic();
			}

			/**
			 * Validates the photo name and builds the local path. It then opens an existing file,
			 * or starts the download on a worker thread behind a wait window.
			 */
			@Override
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// Final so the anonymous procedure can capture it; the path is only filled at the
				// path-building step, before the thread starts, and the procedure reads it when it
				// runs.
				final WDObjet vWD_sCheminPhoto = new WDChaineU();
				// The procedure sits in a one-element array so it can be declared to the context
				// and then handed to threadExecute.
				WDProcedureInterne [] fWDI_procTelechargementFichier = new WDProcedureInterne []
				{
					new WDProcedureInterne ()
					{
						

						public void fWD_procTelechargementFichier()
						{
							// Paired with finExecProcInterne in the finally block, so the
							// procedure's execution state is closed even when a call inside
							// throws.
							initExecProcInterne();
							try
							{
								WDObjet vWD_counter = new WDEntier4();
								WDObjet vWD_bufFichier = new WDBuffer();
								// The counter is taken from the hidden label rather than from
								// gnCompteurDia, so both must hold the same value.
								vWD_counter .setValeur(mWD_LIB_CompteurDia);
								// Passes the global IMEI, this window's thread id and the counter
								// to the server object; the buffer it returns is what gets written
								// to the photo file.
								vWD_bufFichier .setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer .checkType(GWDCServer.class).fWD_getFilMetaData(GWDPeSafeMe_MESSENGER.vWD_gsIMEI , GWDFIFI_PHOTO_TX.this.vWD_gnIdFil , vWD_counter));
								// A failed server call is reported here. The internet check only
								// chooses the message: a weak link or busy server when connected,
								// no connection otherwise.
								if (WDObjet.ErreurDetectee.getBoolean(  ))
								{
									if (WDAPINet.internetConnecte().getBoolean())
									{
										WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les données, ou le serveur est momentanément indisponible. Veuillez réessayer ultérieurement.", "Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later."));
									}
									else
									{
										WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez réessayer ultérieurement.", "No internet connection. Please retry later."));
									}

								}
								else
								{
									WDObjet vWD_ResCreation = new WDEntier4();
									// fCree yields a file handle, or -1 when the file cannot be
									// created; a later step tests for that -1.
									vWD_ResCreation .setValeur(WDAPIFichier.fCree(vWD_sCheminPhoto.getString()));
									if (vWD_ResCreation .opDiff(-1))
									{
										WDObjet vWD_ResEcriture = new WDEntier4();
										vWD_ResEcriture .setValeur(WDAPIFichier.fEcrit(vWD_ResCreation.getInt(), vWD_bufFichier));
										// Closing writes what the buffer still holds: a failed close is a failed write.
										if (!WDAPIFichier.fFerme(vWD_ResCreation.getInt()).getBoolean())
										{
											// Forcing -1 sends a failed close down the same path
											// as a failed write.
											vWD_ResEcriture .setValeur(-1);
										}
										if (vWD_ResEcriture .opDiff(-1))
										{
											// Opens the written file with the app registered for
											// its type; a false result means nothing could show
											// it.
											if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminPhoto.getString()).getBoolean())
											{
												WDAPIDialogue.erreur("Impossible d'afficher la photo !");
											}

										}
										else
										{
											// The incomplete file is removed, so that the next click downloads it again.
											WDAPIFichier.fSupprime(vWD_sCheminPhoto.getString());
											// Shows the runtime's text for the last error.
											WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
										}

									}
									else
									{
										WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
									}

								}

								// Closes the wait window opened before the thread was started; it
								// runs after both the error and the success branches.
								WDAPIDivers.fenAttenteFin(  );
							}
							finally
							{
								finExecProcInterne();
							}
						}


						@Override
						public String getNom()
						{
							// Name under which the procedure is known to the runtime.
							return "procTelechargementFichier";
						}
						@Override
						public void executer_void(WDObjet ... parametres)
						{
							// The procedure takes no arguments; any passed are rejected here.
							verifNbParametres(parametres.length,0);
								fWD_procTelechargementFichier();
						}
					}
				}
;
				// The procedure must be declared to the current context before threadExecute can
				// run it.
				WDAppelContexte.getContexte().declarerProcedureInterne(fWDI_procTelechargementFichier [0]);
				// Fixed folder plus the photo name: for a name "img42.jpg" the path becomes
				// \sdcard\Pictures\img42.jpg.
				vWD_sCheminPhoto .setValeur(new WDChaineU("\\sdcard\\Pictures\\").opPlus(GWDFIFI_PHOTO_TX.this.vWD_gsNomPhoto));
				// Rejects an empty name, "0", any name containing a slash or backslash, and "." or
				// "..", so the path cannot leave the pictures folder.
				if ((  GWDFIFI_PHOTO_TX.this.vWD_gsNomPhoto .opEgal(""  ) || GWDFIFI_PHOTO_TX.this.vWD_gsNomPhoto .opEgal("0") || !isNomPhotoValide(GWDFIFI_PHOTO_TX.this.vWD_gsNomPhoto.getString()) ) )
				{
					WDAPIDialogue.erreur("Impossible d'afficher la photo !");
				}
				else
				{
					// A file already on the device is opened directly, with no server call.
					if (WDAPIFichier.fFichierExiste(vWD_sCheminPhoto.getString()) .opEgal(  true  ))
					{
						if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminPhoto.getString()).getBoolean())
						{
							WDAPIDialogue.erreur("Impossible d'afficher la photo !");
						}

					}
					else
					{
						// The wait window is opened here, on the clicking thread, and closed by
						// the download procedure when it finishes.
						WDAPIDivers.fenAttenteDebut(  "Téléchargement de la photo ..."  );
						WDAPIThread.threadExecute("MonThread", 0, fWDI_procTelechargementFichier[0]);
					}

				}

			}

		}

		/**
		 * Lower cell, 22 high, holding only the sender/date label.
		 */
		class GWDDISP_SansNom1_Cell2 extends fr.pcsoft.wdjava.ui.champs.layout.WDCellule
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_LIB_Emetteur.initialiserObjet();
				ajouterChamp(mWD_LIB_Emetteur);
			}


			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setTailleInitiale(320, 22);
				super.setVisibleInitial(true);
				super.setTailleMax(2147483647, 2147483647);

				initialiserSousObjets();
				terminerInitialisation();
			}
		}

		class GWDLIB_Emetteur extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_PHOTO_TX.this.getWDFenetreInterneThis());
				super.setQuid(3068119174206300201L);
				super.setChecksum("1303759779");
				super.setNom("LIB_Emetteur");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				// Default caption; declarerGlobale replaces it with sDateMsg.
				super.setLibelle(WDChaineMultilangue.getString("Emetteur date", "Sender date"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setEtatInitial(0);
				super.setPositionInitiale(10, 0);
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
				super.setStyleLibelle(12632256, 10092543, creerPolice_GEN("Roboto", -7.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(10092543, new int[]{0,0,1,0,0,1,0,0,1,0,0,1}, new int[]{0,0,0,0,10,10,10,10}), 0, 0, 10, 0);

				activerEcoute();
				terminerInitialisation();
			}

			/**
			 * Reads its own caption through the current-object context, and when it equals "Échec"
			 * sets PROP_COULEUR to 128.
			 */
			@Override
			public void init()
			{
				super.init();
				if (WDContexte.getMoiMeme().getProp(EWDPropriete.PROP_LIBELLE) .opEgal( "Échec"  ))
				{
					WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR, 128);
				}

			}


			@Override
			public void activerEcoute()
			{
			}

		}

		/**
		 * Child fields are created in the constructor and configured only later through
		 * initialiserSousObjets, so none is null when the cells reference them.
		 */
		public GWDLIB_Message mWD_LIB_Message;
		public GWDLIB_CompteurDia mWD_LIB_CompteurDia;
		public GWDIMG_Photo mWD_IMG_Photo;
		public GWDDISP_SansNom1_Cell1 mWD_DISP_SansNom1_Cell1;
		public GWDLIB_Emetteur mWD_LIB_Emetteur;
		public GWDDISP_SansNom1_Cell2 mWD_DISP_SansNom1_Cell2;

		GWDDISP_SansNom1()
		{
			super();
			mWD_LIB_Message = new GWDLIB_Message();
			mWD_LIB_CompteurDia = new GWDLIB_CompteurDia();
			mWD_IMG_Photo = new GWDIMG_Photo();
			mWD_DISP_SansNom1_Cell1 = new GWDDISP_SansNom1_Cell1();
			mWD_LIB_Emetteur = new GWDLIB_Emetteur();
			mWD_DISP_SansNom1_Cell2 = new GWDDISP_SansNom1_Cell2();
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The photo cell is added before the sender cell.
			mWD_DISP_SansNom1_Cell1.initialiserObjet();
			ajouterCellule(mWD_DISP_SansNom1_Cell1);
			mWD_DISP_SansNom1_Cell2.initialiserObjet();
			ajouterCellule(mWD_DISP_SansNom1_Cell2);
		}


		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_PHOTO_TX.this.getWDFenetreInterneThis());
			super.setQuid(3068099339979859765L);
			super.setChecksum("1236343741");
			super.setNom("DISP_SansNom1");
			super.setType(126);
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 3);
			super.setTailleInitiale(320, 211);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(1);
			super.setAncrageInitial(2, 1000, 1000, 1000, 1000, 0);
			super.setTauxParallaxe(0, 0);
			super.setParamDisposition(1, 0, 3, 0, false);
			super.setIndiceCelluleAncree(0);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);

			// Listening is enabled before the children are set up, and terminerInitialisation
			// comes last.
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Built in creerChamps; null until then.
	 */
	public GWDDISP_SansNom1 mWD_DISP_SansNom1;

	/**
	 * Window globals filled from the parameters: thread id, counter, photo name, date text and
	 * thumbnail bytes.
	 */
	public WDObjet vWD_gnIdFil;
	public WDObjet vWD_gnCompteurDia;
	public WDObjet vWD_gsNomPhoto;
	public WDObjet vWD_sDateMsg;
	public WDObjet vWD_gbufMiniaturePhoto;

	/**
	 * Globals start as the unallocated marker until declarerGlobale binds them.
	 */
	public GWDFIFI_PHOTO_TX()
	{
		super();
		vWD_gnIdFil = WDVarNonAllouee.ref;
		vWD_gnCompteurDia = WDVarNonAllouee.ref;
		vWD_gsNomPhoto = WDVarNonAllouee.ref;
		vWD_sDateMsg = WDVarNonAllouee.ref;
		vWD_gbufMiniaturePhoto = WDVarNonAllouee.ref;
	}

	/**
	 * Binds the five positional parameters to the globals and registers each by name. A missing
	 * one is set to null and reported with the count received and its position; for example, with
	 * three parameters only gnIdFil, gnCompteurDia and gsNomPhoto are bound, and positions 4 and 5
	 * are reported.
	 */
	public void declarerGlobale(WDObjet[] p_tabParam)
	{
		super.declarerGlobale(p_tabParam);
		{
			int nbParam = 0;
			if(p_tabParam != null)
			   nbParam = p_tabParam.length;
			if (nbParam > 0)
			   vWD_gnIdFil = p_tabParam[0];
			else
			{
			   vWD_gnIdFil = null;
			   erreurPassageParametreFenetre( nbParam, 1 );
			}
			super.ajouterVariableGlobale("gnIdFil", vWD_gnIdFil);
			if (1 < nbParam)
			   vWD_gnCompteurDia = p_tabParam[1];
			else
			{
			   vWD_gnCompteurDia = null;
			   erreurPassageParametreFenetre( nbParam, 2 );
			}
			super.ajouterVariableGlobale("gnCompteurDia", vWD_gnCompteurDia);
			if (2 < nbParam)
			   vWD_gsNomPhoto = p_tabParam[2];
			else
			{
			   vWD_gsNomPhoto = null;
			   erreurPassageParametreFenetre( nbParam, 3 );
			}
			super.ajouterVariableGlobale("gsNomPhoto", vWD_gsNomPhoto);
			if (3 < nbParam)
			   vWD_sDateMsg = p_tabParam[3];
			else
			{
			   vWD_sDateMsg = null;
			   erreurPassageParametreFenetre( nbParam, 4 );
			}
			super.ajouterVariableGlobale("sDateMsg", vWD_sDateMsg);
			if (4 < nbParam)
			   vWD_gbufMiniaturePhoto = p_tabParam[4];
			else
			{
			   vWD_gbufMiniaturePhoto = null;
			   erreurPassageParametreFenetre( nbParam, 5 );
			}
			super.ajouterVariableGlobale("gbufMiniaturePhoto", vWD_gbufMiniaturePhoto);
		}
		// Each value passes through traiterParametre with its position before it is used.
		vWD_gnIdFil = WDParametre.traiterParametre( vWD_gnIdFil, 1, false, 8);
		vWD_gnCompteurDia = WDParametre.traiterParametre( vWD_gnCompteurDia, 2, false, 8);
		vWD_gsNomPhoto = WDParametre.traiterParametre( vWD_gsNomPhoto, 3, false, 16);
		vWD_sDateMsg = WDParametre.traiterParametre( vWD_sDateMsg, 4, false, 16);
		vWD_gbufMiniaturePhoto = WDParametre.traiterParametre( vWD_gbufMiniaturePhoto, 5, false, 30);
		// Pushes the values into the fields: the counter into the hidden label that the download
		// reads back, the decoded thumbnail into the image, and the date text into the sender
		// label.
		mWD_DISP_SansNom1.mWD_LIB_CompteurDia.setValeur(vWD_gnCompteurDia);
		mWD_DISP_SansNom1.mWD_IMG_Photo.setValeur(WDAPIDessin.dChargeImage(vWD_gbufMiniaturePhoto));
		mWD_DISP_SansNom1.mWD_LIB_Emetteur.setValeur(vWD_sDateMsg);
	}

	public void activerEcoute()
	{
	}

	/**
	 * Must run before initialiserObjet and declarerGlobale, which both dereference the layout.
	 */
	protected void creerChamps()
	{
		mWD_DISP_SansNom1 = new GWDDISP_SansNom1();
	}


	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3068099120933461904L);
		super.setChecksum("1233235061");
		super.setNom("FI_PHOTO_TX");
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString("", ""));
		// 217 high leaves room for the layout placed at y 3 with height 211 (3 + 211 = 214).
		super.setTailleInitiale(320, 217);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setCouleurFond(-1);

		activerEcoute();
		// The layout is initialised before it is registered under its name, so it is complete when
		// added.
		mWD_DISP_SansNom1.initialiserObjet();
		ajouter("DISP_SansNom1", mWD_DISP_SansNom1);
		terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Returns false for null. For example, "photo.jpg" passes, while "a/b.jpg", "a\b.jpg" and ".."
	 * do not.
	 */
	private static boolean isNomPhotoValide(String sNom)
	{
		return sNom != null && sNom.indexOf('/') < 0 && sNom.indexOf('\\') < 0 && !sNom.equals(".") && !sNom.equals("..");
	}

}
