/*
 * Builds an internal window that shows one received attachment: a sender label, a button captioned
 * with the file name, a hidden counter label and a date label, laid out in three cells of one
 * layout. When opened, the window receives five positional parameters. declarerGlobale stores
 * them, registers each under its name, and copies them into the labels and the button caption.
 * Clicking the button builds a path in the Download folder under \sdcard from the bare file name.
 * If a file is already there, it is opened with its associated application. Otherwise a wait
 * window is shown, and a worker thread fetches the content from the server, writes it to that path
 * and opens it.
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

/**
 * The overrides here split the window's setup: creerChamps constructs the layout object,
 * initialiserObjet configures it and its fields, and declarerGlobale reads the parameters and
 * writes them into those fields.
 */
public class GWDFIFI_FICHIER_RX extends WDFenetreInterne
{
    
    /**
     * Déclaration de la disposition DISP_SansNom2.
     */
    public GWDDISP_SansNom2 mWD_DISP_SansNom2;
    
    /**
     * First window parameter, used as the thread identifier sent to the server when the file is
     * fetched; it holds WDVarNonAllouee.ref until declarerGlobale assigns it.
     */
    public WDObjet vWD_gnIdFil = WDVarNonAllouee.ref;
    /**
     * Second parameter: it is written into the hidden LIB_CompteurDia label, and the download
     * reads the counter back from that label rather than from this field.
     */
    public WDObjet vWD_gnCompteurDia = WDVarNonAllouee.ref;
    /**
     * Third parameter: the file name, which may include folders. It becomes the button caption,
     * and only the part after its last slash or backslash is used to build the local path.
     */
    public WDObjet vWD_gsNomFichier = WDVarNonAllouee.ref;
    /**
     * Fourth parameter, shown as the value of LIB_Emetteur.
     */
    public WDObjet vWD_gsEmetteur = WDVarNonAllouee.ref;
    /**
     * Fifth parameter, shown as the value of LIB_Date.
     */
    public WDObjet vWD_sDateMsg = WDVarNonAllouee.ref;
    
    @Override
    public void declarerGlobale(WDObjet[] WD_tabParam)
    {
        super.declarerGlobale(WD_tabParam);
        
        // A null parameter array counts as zero parameters, so each of the five checks below then
        // takes its error branch.
        int WD_ntabParamLen = 0;
        if (WD_tabParam != null)
        {
            WD_ntabParamLen = WD_tabParam.length;
        }
        // Each parameter is taken by its position. A missing one is set to null and reported
        // through erreurPassageParametreFenetre with the count received and its 1-based position.
        // For example, with two parameters received, positions 1 and 2 are filled and position 3
        // is the first one reported.
        if (WD_ntabParamLen > 0)
        {
            vWD_gnIdFil = WD_tabParam[0];
        }
        else
        {
            vWD_gnIdFil = null;
            erreurPassageParametreFenetre(WD_ntabParamLen, 1);
        }
        // The registration runs after either branch, so when the parameter is missing the name is
        // registered with null.
        super.ajouterVariableGlobale("gnIdFil", vWD_gnIdFil);
        if (1 < WD_ntabParamLen)
        {
            vWD_gnCompteurDia = WD_tabParam[1];
        }
        else
        {
            vWD_gnCompteurDia = null;
            erreurPassageParametreFenetre(WD_ntabParamLen, 2);
        }
        super.ajouterVariableGlobale("gnCompteurDia", vWD_gnCompteurDia);
        if (2 < WD_ntabParamLen)
        {
            vWD_gsNomFichier = WD_tabParam[2];
        }
        else
        {
            vWD_gsNomFichier = null;
            erreurPassageParametreFenetre(WD_ntabParamLen, 3);
        }
        super.ajouterVariableGlobale("gsNomFichier", vWD_gsNomFichier);
        if (3 < WD_ntabParamLen)
        {
            vWD_gsEmetteur = WD_tabParam[3];
        }
        else
        {
            vWD_gsEmetteur = null;
            erreurPassageParametreFenetre(WD_ntabParamLen, 4);
        }
        super.ajouterVariableGlobale("gsEmetteur", vWD_gsEmetteur);
        if (4 < WD_ntabParamLen)
        {
            vWD_sDateMsg = WD_tabParam[4];
        }
        else
        {
            vWD_sDateMsg = null;
            erreurPassageParametreFenetre(WD_ntabParamLen, 5);
        }
        super.ajouterVariableGlobale("sDateMsg", vWD_sDateMsg);
        // Initialisation des paramètres.
        vWD_gnIdFil = WDParametre.traiterParametre(vWD_gnIdFil, 1, false, 8);
        vWD_gnCompteurDia = WDParametre.traiterParametre(vWD_gnCompteurDia, 2, false, 8);
        vWD_gsNomFichier = WDParametre.traiterParametre(vWD_gsNomFichier, 3, false, 16);
        vWD_gsEmetteur = WDParametre.traiterParametre(vWD_gsEmetteur, 4, false, 16);
        vWD_sDateMsg = WDParametre.traiterParametre(vWD_sDateMsg, 5, false, 16);
        // This step needs mWD_DISP_SansNom2 to have been created by creerChamps, since it is
        // dereferenced without a check. The counter goes into a hidden label that the download
        // later reads back. The file name is set as the button's caption property, not its value.
        this.mWD_DISP_SansNom2.mWD_LIB_CompteurDia.setValeur(this.vWD_gnCompteurDia);
        this.mWD_DISP_SansNom2.mWD_LIB_Emetteur.setValeur(this.vWD_gsEmetteur);
        this.mWD_DISP_SansNom2.mWD_LIB_Date.setValeur(this.vWD_sDateMsg);
        this.mWD_DISP_SansNom2.mWD_BTN_Fichier.setProp(EWDPropriete.PROP_LIBELLE, this.vWD_gsNomFichier);
    }
    
    /**
     * Empty at window level: of the overrides in this window, only the button's activerEcoute
     * turns on a listener.
     */
    @Override
    public void activerEcoute()
    {
    }
    
    /**
     * Instanciation des champs et extraits de disposition.
     */
    @Override
    protected void creerChamps()
    {
        
        // Mise en place des champs.
        mWD_DISP_SansNom2 = new GWDDISP_SansNom2();
        
    }
    
    /**
     * Déclaration de la disposition DISP_SansNom2.
     */
    class GWDDISP_SansNom2 extends WDChampDisposition
    {
        
        /**
         * Champ LIB_Emetteur.
         */
        public GWDLIB_Emetteur mWD_LIB_Emetteur = new GWDLIB_Emetteur();
        
        /**
         * Extrait Cell1 de GWDDISP_SansNom2.
         */
        public GWDDISP_SansNom2_Cell1 mWD_DISP_SansNom2_Cell1 = new GWDDISP_SansNom2_Cell1();
        
        /**
         * Champ BTN_Fichier.
         */
        public GWDBTN_Fichier mWD_BTN_Fichier = new GWDBTN_Fichier();
        
        /**
         * Champ LIB_CompteurDia.
         */
        public GWDLIB_CompteurDia mWD_LIB_CompteurDia = new GWDLIB_CompteurDia();
        
        /**
         * Extrait Cell2 de GWDDISP_SansNom2.
         */
        public GWDDISP_SansNom2_Cell2 mWD_DISP_SansNom2_Cell2 = new GWDDISP_SansNom2_Cell2();
        
        /**
         * Champ LIB_Date.
         */
        public GWDLIB_Date mWD_LIB_Date = new GWDLIB_Date();
        
        /**
         * Extrait Cell3 de GWDDISP_SansNom2.
         */
        public GWDDISP_SansNom2_Cell3 mWD_DISP_SansNom2_Cell3 = new GWDDISP_SansNom2_Cell3();
        
        /**
         * Initialises each cell and then adds it, in this order: the sender cell, then the button
         * and counter cell, then the date cell. Each cell in turn initialises and adds its own
         * fields inside its initialiserObjet.
         */
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
            
            mWD_DISP_SansNom2_Cell1.initialiserObjet();
            super.ajouterCellule(mWD_DISP_SansNom2_Cell1);
            mWD_DISP_SansNom2_Cell2.initialiserObjet();
            super.ajouterCellule(mWD_DISP_SansNom2_Cell2);
            mWD_DISP_SansNom2_Cell3.initialiserObjet();
            super.ajouterCellule(mWD_DISP_SansNom2_Cell3);
            
        }
        
        /**
         * Sets the layout's own properties first, then builds its cells through
         * initialiserSousObjets, and calls terminerInitialisation last. The field objects the
         * cells add are instance fields created together with this layout, so they already exist
         * when the cells reach them.
         */
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();
            // -- Propriétés de DISP_SansNom2 --
            super.setFenetreInterne(GWDFIFI_FICHIER_RX.this.getWDFenetreInterneThis());
            super.setQuid(3086655892240214471L);
            super.setChecksum("1269762917");
            super.setNom("DISP_SansNom2");
            super.setType(126);
            super.setNote("", WDChaineMultilangue.getString("", ""));
            super.setMenuContextuelSysteme();
            super.setEtatInitial(0);
            super.setPositionInitiale(0, 4);
            // The three cell heights, 22, 42 and 22, add up to the 86 set here. With the layout
            // placed at y 4, the layout ends at 90 inside the 94-high window.
            super.setTailleInitiale(320, 86);
            super.setTailleMin(0, 0);
            super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
            super.setVisibleInitial(true);
            super.setPlan(0);
            super.setAltitude(1);
            super.setAncrageInitial(6, 1000, 1000, 1000, 1000, 0);
            super.setTauxParallaxe(0, 0);
            super.setParamDisposition(1, 0, 3, 0, false);
            super.setIndiceCelluleAncree(0);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);
            activerEcoute();
            initialiserSousObjets();
            super.terminerInitialisation();
        }
        
        @Override
        public void activerEcoute()
        {
        }
        
        /**
         * First cell, 320 by 22, holding only the sender label.
         */
        class GWDDISP_SansNom2_Cell1 extends WDCellule
        {
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
                
                mWD_LIB_Emetteur.initialiserObjet();
                super.ajouterChamp(mWD_LIB_Emetteur);
                
            }
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de la cellule --
                super.setTailleInitiale(320, 22);
                super.setVisibleInitial(true);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                initialiserSousObjets();
                super.terminerInitialisation();
            }
        }
        
        /**
         * Sender label: its design caption is only a starting text, since declarerGlobale sets its
         * value to the fourth parameter.
         */
        class GWDLIB_Emetteur extends WDLibelle
        {
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de LIB_Emetteur --
                super.setFenetreInterne(GWDFIFI_FICHIER_RX.this.getWDFenetreInterneThis());
                super.setQuid(3086655892240345543L);
                super.setChecksum("1269837901");
                super.setNom("LIB_Emetteur");
                super.setType(3);
                super.setTypeSaisie(0);
                super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
                super.setLibelle(WDChaineMultilangue.getString("Emetteur", "Sender"));
                super.setNote("", WDChaineMultilangue.getString("", ""));
                super.setEtatInitial(0);
                // Placed at x 65 with width 248, so it ends at 313 inside the 320-wide cell, the
                // same horizontal span as the button and the date label.
                super.setPositionInitiale(65, 0);
                super.setTailleInitiale(248, 22);
                super.setPlan(0);
                super.setCadrageHorizontal(0);
                super.setCadrageVertical(1);
                super.setTailleMin(0, 0);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                super.setVisibleInitial(true);
                super.setAltitude(1);
                super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
                super.setEllipse(0);
                super.setTauxParallaxe(0, 0);
                super.setPresenceLibelle(true);
                super.setStyleLibelle(33023, 16777215, creerPolice_GEN("Roboto", -7.0, 1), 3, 0, 8421504);
                super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(16777215, new int[] { 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1 }, new int[] { 10, 10, 0, 0, 0, 0, 0, 0 }), 10, 0, 0, 0);
                activerEcoute();
                super.terminerInitialisation();
            }
            
            @Override
            public void activerEcoute()
            {
            }
        }
        
        /**
         * Middle cell, 42 high, holding the button and the counter label. The counter occupies x 0
         * to 46 and the button starts at x 65, so the two do not overlap.
         */
        class GWDDISP_SansNom2_Cell2 extends WDCellule
        {
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
                
                mWD_BTN_Fichier.initialiserObjet();
                super.ajouterChamp(mWD_BTN_Fichier);
                mWD_LIB_CompteurDia.initialiserObjet();
                super.ajouterChamp(mWD_LIB_CompteurDia);
                
            }
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de la cellule --
                super.setTailleInitiale(320, 42);
                super.setVisibleInitial(true);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                initialiserSousObjets();
                super.terminerInitialisation();
            }
        }
        
        /**
         * Button showing the attachment's file name. Its click handler is the only place in this
         * window that reads files or calls the server.
         */
        class GWDBTN_Fichier extends WDBouton
        {
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de BTN_Fichier --
                super.setFenetreInterne(GWDFIFI_FICHIER_RX.this.getWDFenetreInterneThis());
                super.setQuid(3086957596202633146L);
                super.setChecksum("959521390");
                super.setNom("BTN_Fichier");
                super.setType(4);
                // The caption set here is overwritten by declarerGlobale with the third parameter.
                super.setLibelle(WDChaineMultilangue.getString("Bouton", "Button"));
                super.setMenuContextuelSysteme();
                super.setNote("", WDChaineMultilangue.getString("", ""));
                super.setNavigable(true);
                super.setEtatInitial(0);
                super.setPositionInitiale(65, 0);
                super.setTailleInitiale(248, 42);
                super.setPlan(0);
                super.setImageEtat(5);
                super.setImageFondEtat(5);
                super.setTailleMin(0, 0);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                super.setVisibleInitial(true);
                super.setAltitude(1);
                super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
                super.setNumTab(1);
                super.setLettreAppel(0xFFFF);
                super.setTypeBouton(0);
                super.setTypeActionPredefinie(0);
                super.setBoutonOnOff(false);
                super.setTauxParallaxe(0, 0);
                super.setLibelleVAlign(1);
                super.setLibelleHAlign(6);
                super.setPresenceLibelle(true);
                super.setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5", "C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5"), 0, 2, 5, null, null, null);
                super.setStyleLibelleRepos(8421504, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
                super.setStyleLibelleSurvol(8421504, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
                super.setStyleLibelleEnfonce(33023, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
                super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 39167, 6271, 16777215, 4, 4, 0, 1));
                super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 39167, 6271, 16777215, 4, 4, 0, 1));
                super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 39167, 6271, 16777215, 4, 4, 0, 1));
                super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
                super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1, 1);
                activerEcoute();
                super.terminerInitialisation();
            }
            
            /**
             * Ouvre la pièce jointe si elle est déjà présente, sinon la télécharge dans un thread.
             */
            @Override
            public void clicSurBoutonGauche()
            {
                // The base click handling runs before the attachment logic.
                super.clicSurBoutonGauche();
                // The path holder is created before the internal procedure so the procedure can
                // capture it. It is filled further down, before the thread is started, and the
                // thread reads it only when it runs.
                WDObjet vWD_sCheminFichier = new WDChaineU();
                // The procedure is wrapped in a one-element array and later declared in the call
                // context, so threadExecute can run that same object on another thread.
                WDProcedureInterne[] fWDI_procTelechargementFichier = { new WDProcedureInterne()
                {
                    @Override
                    public String getNom()
                    {
                        return "procTelechargementFichier";
                    }
                    
                    @Override
                    public void executer_void(WDObjet... parametres)
                    {
                        // The procedure takes no parameters, and verifNbParametres checks the
                        // count passed against zero.
                        verifNbParametres(parametres.length, 0);
                        fWD_procTelechargementFichier();
                    }
                    
                    public void fWD_procTelechargementFichier()
                    {
                        // initExecProcInterne is paired with finExecProcInterne in the finally
                        // block, so the procedure context is closed even if a later step throws.
                        initExecProcInterne();
                        try
                        {
                            WDObjet vWD_counter = new WDEntier4();
                            WDObjet vWD_bufFichier = new WDBuffer();
                            {
                                // The counter is read from the hidden label, not from
                                // vWD_gnCompteurDia. The two hold the same value only while
                                // nothing changes the label after declarerGlobale.
                                vWD_counter.setValeur(mWD_DISP_SansNom2.mWD_LIB_CompteurDia);
                            }
                            // Fetches the file content through the shared server object, using the
                            // global IMEI, this window's thread id and the counter. A failure is
                            // detected by testing ErreurDetectee immediately after this call.
                            vWD_bufFichier.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_getFilMetaData(GWDPeSafeMe_MESSENGER.vWD_gsIMEI, vWD_gnIdFil, vWD_counter));
                            if (WDObjet.ErreurDetectee.getBoolean())
                            {
                                // Separates having no connection at all from a connection that
                                // exists but still failed, so the user sees the matching message.
                                if (!WDAPINet.internetConnecte().getBoolean())
                                {
                                    WDAPIDialogue.erreur(WDChaineMultilangue.getString("Pas de connexion internet. Veuillez réessayer ultérieurement.", "No internet connection. Please retry later."));
                                }
                                else
                                {
                                    WDAPIDialogue.erreur(WDChaineMultilangue.getString("Votre connexion actuelle est trop faible pour charger les données, ou le serveur est momentanément indisponible." + " Veuillez réessayer ultérieurement.", "Your current connection is too weak to load the data, or the server is temporarily unavailable." + " Please retry later."));
                                }
                            }
                            else
                            {
                                WDObjet vWD_ResCreation = new WDEntier4();
                                // Créé le fichier
                                vWD_ResCreation.setValeur(WDAPIFichier.fCree(vWD_sCheminFichier.getString()));
                                if (vWD_ResCreation.opDiff(-1))
                                {
                                    WDObjet vWD_ResEcriture = new WDEntier4();
                                    // The fEcrit result is kept so that -1 marks a failed write,
                                    // the same marker the close check below reuses.
                                    vWD_ResEcriture.setValeur(WDAPIFichier.fEcrit(vWD_ResCreation.getInt(), vWD_bufFichier));
                                    // Closing writes what the buffer still holds: a failed close is a failed write.
                                    if (!WDAPIFichier.fFerme(vWD_ResCreation.getInt()).getBoolean())
                                    {
                                        vWD_ResEcriture.setValeur(-1);
                                    }
                                    // The file is opened only when both the write and the close
                                    // succeeded.
                                    if (vWD_ResEcriture.opDiff(-1))
                                    {
                                        // Opens the written file exactly as an already present
                                        // file is opened in the click handler, with the same
                                        // message when no application is associated.
                                        if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminFichier.getString()).getBoolean())
                                        {
                                            WDAPIDialogue.erreur(WDChaineMultilangue.getString("Aucune application associée", "No associated application"));
                                        }
                                    }
                                    else
                                    {
                                        // The incomplete file is removed, so that the next click downloads it again.
                                        WDAPIFichier.fSupprime(vWD_sCheminFichier.getString());
                                        WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
                                    }
                                }
                                else
                                {
                                    // Creation failed, so there is no file to delete, and the last
                                    // error text is shown as is.
                                    WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
                                }
                            }
                            // Every branch of the steps above reaches this line, including the
                            // error messages, so the wait window opened before the thread started
                            // is closed once the procedure's work is done.
                            WDAPIDivers.fenAttenteFin();
                        }
                        finally
                        {
                            // Closes the procedure context opened by initExecProcInterne, whatever
                            // the outcome.
                            finExecProcInterne();
                        }
                    }
                } };
                // Declares the procedure in the current call context before it is handed to
                // threadExecute.
                WDAppelContexte.getContexte().declarerProcedureInterne(fWDI_procTelechargementFichier[0]);
                // Builds the local path from the bare file name, dropping any folders in it. For
                // example, a name dir/report.pdf gives \sdcard\Download\report.pdf.
                vWD_sCheminFichier.setValeur(new WDChaineU("\\sdcard\\Download\\").opPlus(new WDChaineU(nomFichierSansChemin(vWD_gsNomFichier.getString()))));
                // A file already at that path is opened directly, with no server call and no wait
                // window.
                if (WDAPIFichier.fFichierExiste(vWD_sCheminFichier.getString()).opEgal(true))
                {
                    if (!WDAPIDiversSTD.lanceAppliAssociee(vWD_sCheminFichier.getString()).getBoolean())
                    {
                        WDAPIDialogue.erreur(WDChaineMultilangue.getString("Aucune application associée", "No associated application"));
                    }
                }
                else
                {
                    // The wait window is opened here, on the click path, and closed by the thread
                    // at the end of the procedure.
                    WDAPIDivers.fenAttenteDebut(WDChaineMultilangue.getString("Téléchargement de la pièce jointe ...", "Downloading the attachment ..."));
                    // Runs the declared procedure on a thread named MonThread, so the download and
                    // file writing do not run inside the click handler itself.
                    WDAPIThread.threadExecute("MonThread", 0, fWDI_procTelechargementFichier[0]);
                }
            }
            
            /**
             * Unlike the other activerEcoute overrides here, this one turns on the click listener,
             * which is what routes clicks on the button to clicSurBoutonGauche.
             */
            @Override
            public void activerEcoute()
            {
                super.activerEcouteurClic();
            }
        }
        
        /**
         * Counter label: it starts hidden but still acts as storage, since declarerGlobale writes
         * the second parameter into it and the download reads it back.
         */
        class GWDLIB_CompteurDia extends WDLibelle
        {
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de LIB_CompteurDia --
                super.setFenetreInterne(GWDFIFI_FICHIER_RX.this.getWDFenetreInterneThis());
                super.setQuid(3086655892240411079L);
                super.setChecksum("1269903437");
                super.setNom("LIB_CompteurDia");
                super.setType(3);
                super.setTypeSaisie(1);
                super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("9 999 999", "9 999 999")));
                super.setLibelle(WDChaineMultilangue.getString("0", "0"));
                super.setNote("", WDChaineMultilangue.getString("", ""));
                super.setEtatInitial(0);
                super.setPositionInitiale(0, 0);
                super.setTailleInitiale(46, 32);
                super.setPlan(0);
                super.setCadrageHorizontal(1);
                super.setCadrageVertical(1);
                super.setTailleMin(0, 0);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                // Hidden from the start, so its value is never shown in the shown code even though
                // it is written and read.
                super.setVisibleInitial(false);
                super.setAltitude(2);
                super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
                super.setEllipse(0);
                super.setTauxParallaxe(0, 0);
                super.setPresenceLibelle(true);
                super.setStyleLibelle(12632256, -1, creerPolice_GEN("Roboto", -11.0, 1), 3, 0, 8421504);
                super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 4, 4, 1, 1), 0, 0, 0, 0);
                activerEcoute();
                super.terminerInitialisation();
            }
            
            @Override
            public void activerEcoute()
            {
            }
        }
        
        /**
         * Date label: its design caption "date" is replaced by the fifth parameter in
         * declarerGlobale.
         */
        class GWDLIB_Date extends WDLibelle
        {
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de LIB_Date --
                super.setFenetreInterne(GWDFIFI_FICHIER_RX.this.getWDFenetreInterneThis());
                super.setQuid(3086655892240673223L);
                super.setChecksum("1270165581");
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
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                super.setVisibleInitial(true);
                super.setAltitude(1);
                super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
                super.setEllipse(0);
                super.setTauxParallaxe(0, 0);
                super.setPresenceLibelle(true);
                super.setStyleLibelle(0xC0C0C0, 0xFFFFFF, creerPolice_GEN("Roboto", -7.0, 0), 3, 0, 8421504);
                super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(0xFFFFFF, new int[] { 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1 }, new int[] { 0, 0, 0, 0, 10, 10, 10, 10 }), 0, 0, 10, 0);
                activerEcoute();
                super.terminerInitialisation();
            }
            
            @Override
            public void activerEcoute()
            {
            }
        }
        
        /**
         * Last cell, 320 by 22, holding only the date label.
         */
        class GWDDISP_SansNom2_Cell3 extends WDCellule
        {
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
                
                mWD_LIB_Date.initialiserObjet();
                super.ajouterChamp(mWD_LIB_Date);
                
            }
            
            @Override
            public void initialiserObjet()
            {
                super.initialiserObjet();
                // -- Propriétés de la cellule --
                super.setTailleInitiale(320, 22);
                super.setVisibleInitial(true);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
                initialiserSousObjets();
                super.terminerInitialisation();
            }
        }
    }
    
    /**
     * Sets the window properties, then initialises the layout that creerChamps already constructed
     * and registers it under its name. It relies on mWD_DISP_SansNom2 being non-null here.
     */
    @Override
    public void initialiserObjet()
    {
        super.initialiserObjet();
        // -- Propriétés de la fenêtre --
        super.setQuid(3086639150022372972l);
        super.setChecksum("834394464");
        super.setNom("FI_FICHIER_RX");
        super.setMenuContextuelSysteme();
        super.setNote("", WDChaineMultilangue.getString("", ""));
        // A height of 94 gives 4 above the layout, 86 for its three cells and 4 below.
        super.setTailleInitiale(320, 94);
        super.setTailleMin(0, 0);
        super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE); // Illimité
        super.setCouleurFond(-1);
        activerEcoute();
        mWD_DISP_SansNom2.initialiserObjet();
        super.ajouter("DISP_SansNom2", mWD_DISP_SansNom2);
        super.terminerInitialisation();
    }
    
    @Override
    public boolean isUniteAffichageLogique()
    {
        return false;
    }
    
    /**
     * Retourne le nom du fichier sans aucun élément de chemin.
     */
    private static String nomFichierSansChemin(String sNom)
    {
        // Takes the later of the last forward slash and the last backslash, so either separator
        // counts. When neither is present, both indexes are -1, the max is -1, and substring(0)
        // returns the whole name. For example, a\b/c.txt gives 3 and 1, the max is 3, and the
        // result is c.txt. A name ending in a separator gives an empty string. sNom must not be
        // null, since lastIndexOf is called on it directly.
        int nPos = Math.max(sNom.lastIndexOf('/'), sNom.lastIndexOf('\\'));
        return sNom.substring(nPos + 1);
    }
}
