// Stand-in for the mobile runtime: the base of every control (and window). It keeps what the
// project reads back: name, value, caption, visibility, colour, children, and which
// events listen. The look (sizes, frames, styles...) is accepted and ignored. The host's part acts
// on a control through clic(), appuiLong(), selectionner() and saisir().
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import java.util.ArrayList;
import java.util.List;

public class WDChamp extends WDObjet {
    private String nom = "";
    private String libelle = "";
    private WDObjet valeur = new WDChaineU();
    private boolean visible = true;
    private int couleur = -1;
    private final List<WDChamp> champs = new ArrayList<>();
    private boolean ecouteClic, ecouteLongPress, ecouteModification, ecouteSelectionMenu;

    /** Labels and buttons show their value as caption. */
    protected boolean isLibelleValeur() { return false; }

    public Object valeur() { return valeur.valeur(); }

    protected void affecte(Object v) { valeur.setValeur(v); }

    public void setValeur(Object o) {
        if (o instanceof WDObjet && !(o instanceof WDChamp)) {
            valeur = ((WDObjet) o).copie();
        } else {
            valeur = new WDChaineU();
            valeur.setValeur(o);
        }
    }

    public String getNom() { return nom; }

    public void setNom(String nom) { this.nom = nom; }

    public void setLibelle(String libelle) {
        if (isLibelleValeur()) setValeur(libelle); else this.libelle = libelle;
    }

    public String getLibelle() { return isLibelleValeur() ? getString() : libelle; }

    public void setValeurInitiale(Object v) { setValeur(v); }

    public void setVisibleInitial(boolean v) { visible = v; }

    public void setVisible(boolean v) { visible = v; }

    public boolean isVisible() { return visible; }

    public void setMenuContextuel(WDChamp menu) {
    }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_LIBELLE: return new WDChaineU(getLibelle());
            case PROP_VISIBLE: return new WDBooleen(visible);
            case PROP_COULEUR: return new WDEntier4(couleur);
            default: return super.getProp(p);
        }
    }

    public void setProp(EWDPropriete p, Object v) {
        switch (p) {
            case PROP_LIBELLE: setLibelle(versChaine(v)); break;
            case PROP_VISIBLE: visible = versBooleen(v); break;
            case PROP_COULEUR: couleur = (int) versNombre(v); break;
            default: super.setProp(p, v);
        }
    }

    // ---- children ----
    public void ajouter(String nom, WDChamp champ) { champs.add(champ); }

    public void ajouterChamp(WDChamp champ) { champs.add(champ); }

    public void ajouterCellule(WDChamp cellule) { champs.add(cellule); }

    public void ajouterMenu(WDChamp option) { champs.add(option); }

    public List<WDChamp> getChamps() { return champs; }

    protected void viderChamps() { champs.clear(); }

    /** Runs the initialisation event of every control inside, each being MoiMeme in turn. */
    protected void initialiserChamps() {
        for (WDChamp c : champs) {
            WDContexte.evenement(c, c::init);
            c.initialiserChamps();
        }
    }

    // ---- initialisation, as the generated code calls it ----
    public void initialiserObjet() {
    }

    public void initialiserSousObjets() {
    }

    public void terminerInitialisation() {
    }

    public void activerEcoute() {
    }

    public Object creerPolice_GEN(String police, double taille, int style) { return null; }

    public WDChamp getWDFenetreThis() { return this; }

    public WDChamp getWDFenetreInterneThis() { return this; }

    public boolean isUniteAffichageLogique() { return false; }

    public void setFenetre(Object fenetre) {
    }

    public void setFenetreInterne(Object fenetre) {
    }

    public void setTitre(String titre) {
    }

    // ---- events: the project overrides them; they run only once their listener is active ----
    protected void activerEcouteurClic() { ecouteClic = true; }

    protected void activerEcouteurLongPress() { ecouteLongPress = true; }

    protected void activerEcouteurModification() { ecouteModification = true; }

    protected void activerEcouteurSelectionMenu() { ecouteSelectionMenu = true; }

    public void init() {
    }

    public void clicSurBoutonGauche() {
    }

    public void appuiSurBoutonGauche() {
    }

    public void appuiLong() {
    }

    public void modification() {
    }

    public void selectionOptionMenu() {
    }

    public WDObjet raffraichissementPTR() { return null; }

    // ---- the host's actions ----
    public void clic() {
        if (!ecouteClic) return;
        WDContexte.evenement(this, () -> {
            appuiSurBoutonGauche();
            clicSurBoutonGauche();
        });
    }

    public void appuiLongSurChamp() {
        if (ecouteLongPress) WDContexte.evenement(this, this::appuiLong);
    }

    public void selectionner() {
        if (ecouteSelectionMenu) WDContexte.evenement(this, this::selectionOptionMenu);
    }

    public void saisir(String texte) {
        setValeur(texte);
        if (ecouteModification) WDContexte.evenement(this, this::modification);
    }

    // ---- look: accepted and ignored ----
    public void setAffichageDansActionBar(Object... a) { }
    public void setAltitude(Object... a) { }
    public void setAncrageInitial(Object... a) { }
    public void setAnimationFenetre(Object... a) { }
    public void setAnimationInitiale(Object... a) { }
    public void setBoutonOnOff(Object... a) { }
    public void setBoutonSuppression(Object... a) { }
    public void setBtnEnrouleDeroule(Object... a) { }
    public void setCadrageHorizontal(Object... a) { }
    public void setCadrageVertical(Object... a) { }
    public void setCadreEnfonce(Object... a) { }
    public void setCadreExterieur(Object... a) { }
    public void setCadreInterne(Object... a) { }
    public void setCadreRepos(Object... a) { }
    public void setCadreSurvol(Object... a) { }
    public void setChargementEnTacheDeFond(Object... a) { }
    public void setChecksum(Object... a) { }
    public void setClavierEnSaisie(Object... a) { }
    public void setCochee(Object... a) { }
    public void setConteneurMenu(Object... a) { }
    public void setCouleur(Object... a) { }
    public void setCouleurBarreSysteme(Object... a) { }
    public void setCouleurCellule(Object... a) { }
    public void setCouleurFond(Object... a) { }
    public void setCouleurTexteAutomatique(Object... a) { }
    public void setDeplacementParDnd(Object... a) { }
    public void setDessinerLigneVide(Object... a) { }
    public void setEffacementAutomatique(Object... a) { }
    public void setEllipse(Object... a) { }
    public void setEnregistrementSortieLigne(Object... a) { }
    public void setEtat(Object... a) { }
    public void setEtatInitial(Object... a) { }
    public void setFinSaisieAutomatique(Object... a) { }
    public void setGFI(Object... a) { }
    public void setIconePredefinie(Object... a) { }
    public void setImage(Object... a) { }
    public void setImageEtat(Object... a) { }
    public void setImageFond(Object... a) { }
    public void setImageFond9Images(Object... a) { }
    public void setImageFondEtat(Object... a) { }
    public void setImagePlusMoins(Object... a) { }
    public void setIndication(Object... a) { }
    public void setIndiceCelluleAncree(Object... a) { }
    public void setLettreAppel(Object... a) { }
    public void setLibelleHAlign(Object... a) { }
    public void setLibelleVAlign(Object... a) { }
    public void setMasqueAffichage(Object... a) { }
    public void setMasqueSaisie(Object... a) { }
    public void setMenuContextuelSysteme(Object... a) { }
    public void setMiseABlancSiZero(Object... a) { }
    public void setModeAscenseur(Object... a) { }
    public void setModeDechargementFenetreInterne(Object... a) { }
    public void setModeSelection(Object... a) { }
    public void setMotDePasse(Object... a) { }
    public void setNavigable(Object... a) { }
    public void setNote(Object... a) { }
    public void setNumTab(Object... a) { }
    public void setNumero(Object... a) { }
    public void setOrientationExif(Object... a) { }
    public void setPCodeMultitouch(Object... a) { }
    public void setParamAffichage(Object... a) { }
    public void setParamAnimation(Object... a) { }
    public void setParamBoutonDroit(Object... a) { }
    public void setParamBoutonGauche(Object... a) { }
    public void setParamBtnActionClavier(Object... a) { }
    public void setParamDisposition(Object... a) { }
    public void setParamImage(Object... a) { }
    public void setPersistant(Object... a) { }
    public void setPlan(Object... a) { }
    public void setPositionFenetre(Object... a) { }
    public void setPositionInitiale(Object... a) { }
    public void setPresenceLibelle(Object... a) { }
    public void setPullToRefresh(Object... a) { }
    public void setQuid(Object... a) { }
    public void setRectCompPrincipal(Object... a) { }
    public void setRecyclageChamp(Object... a) { }
    public void setRetraitGauche(Object... a) { }
    public void setSaisieEnCascade(Object... a) { }
    public void setScrollRapide(Object... a) { }
    public void setSelectionEnAffichage(Object... a) { }
    public void setStyleActionBar(Object... a) { }
    public void setStyleLibelle(Object... a) { }
    public void setStyleLibelleEnfonce(Object... a) { }
    public void setStyleLibelleRepos(Object... a) { }
    public void setStyleLibelleSurvol(Object... a) { }
    public void setStyleOptionRepos(Object... a) { }
    public void setStyleOptionSurvol(Object... a) { }
    public void setStyleSaisie(Object... a) { }
    public void setStyleSeparateurHorizontaux(Object... a) { }
    public void setStyleSeparateurVerticaux(Object... a) { }
    public void setStyleTexteIndication(Object... a) { }
    public void setSwipe(Object... a) { }
    public void setSymetrie(Object... a) { }
    public void setTaille(Object... a) { }
    public void setTailleInitiale(Object... a) { }
    public void setTailleMax(Object... a) { }
    public void setTailleMin(Object... a) { }
    public void setTauxParallaxe(Object... a) { }
    public void setTitreMenu(Object... a) { }
    public void setTransparence(Object... a) { }
    public void setType(Object... a) { }
    public void setTypeActionPredefinie(Object... a) { }
    public void setTypeBouton(Object... a) { }
    public void setTypeSaisie(Object... a) { }
    public void setVerifieOrthographe(Object... a) { }
    public void setZoneClicage(Object... a) { }
}
