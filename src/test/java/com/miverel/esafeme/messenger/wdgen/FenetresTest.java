/*
 * Exercises FEN_MAIN and FEN_DISCUSSION end to end. A second device creates threads and texts on
 * the server, then the local device synchronises and opens FEN_MAIN. The tests tap rows, press
 * buttons, pull to refresh and use menus, then check the rows shown. lignes() strips the
 * internal-window name and the visibility field, so assertions see only the item's own fields.
 * Hote.creerActivites follows each window opening so that the new window's activity exists before
 * it is inspected.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.WDBaseHF;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepeteeAvecFI;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import stubs.host.Hote;

/** The thread list, reading a thread, sending a text, row options. */
public class FenetresTest extends Banc {
    /**
     * Matches the HH:mm form shown for times of the current day.
     */
    private static final String HEURE = "\\d\\d:\\d\\d";
    private GWDCServer b;

    private GWDFFEN_MAIN main() { return GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN; }

    private GWDFFEN_DISCUSSION discussion() { return GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION; }

    /** Alice behind the licence check, after the first synchronisation, with FEN_MAIN open as initProjet opens it. */
    private void ouvreMain() {
        derriereLeControle(IMEI_A);
        // Contacts are synchronised before threads, and FEN_MAIN opens last, so its init fills
        // both lists from the synchronised data.
        assertTrue(GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts().getBoolean());
        assertTrue(GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils().getBoolean());
        WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN);
        Hote.creerActivites();
    }

    /** The visible rows of the discussion, without the internal window's name and visibility. */
    private List<String> lignes() {
        return discussion().mWD_ZR_Messages.getLignes().stream().filter(WDZoneRepeteeAvecFI.Ligne::isVisible)
                .map(l -> l.getString().substring(l.getString().indexOf('\t', l.getNomFI().length() + 1) + 1))
                .collect(Collectors.toList());
    }

    @Test
    public void fenMainListeLesFilsEtEnOuvreUn() {
        b = appareil(IMEI_B);
        // Second is created after Premier's texts, so its last message is the newest and it sorts
        // first.
        int premier = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Premier");
        texte(b, IMEI_B, premier, "un");
        texte(b, IMEI_B, premier, "deux");
        int second = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A + "," + LICENCE_C, "Second");
        texte(b, IMEI_B, second, "trois");
        ouvreMain();
        List<String> fils = main().mWD_LIST_Fils.getLignes();
        assertEquals(2, fils.size());
        // The unread counts 1 and 2 equal the texts sent into each thread, none of them read yet.
        assertTrue(fils.get(0), fils.get(0).matches("Second\t" + HEURE + "\t1"));
        assertTrue(fils.get(1), fils.get(1).matches("Premier\t" + HEURE + "\t2"));
        // Only the other two contacts are listed; the local device's own contact is left out.
        assertEquals(List.of("Bob", "Carol"), main().mWD_LIST_Contacts.getLignes());

        // Row 2 is Premier because the list runs newest first.
        main().mWD_LIST_Fils.selectionneLigne(2);
        Hote.creerActivites();
        assertEquals(discussion(), WDFenetre.getFenetreEnCours());
        assertEquals("Premier", discussion().getTitre());
        List<String> l = lignes();
        assertEquals(2, l.size());
        // A received text shows its counter, text, sender name and time.
        assertTrue(l.get(0), l.get(0).matches(premier + "\t1\tun\tBob\t" + HEURE));
        assertTrue(l.get(1), l.get(1).matches(premier + "\t2\tdeux\tBob\t" + HEURE));

        discussion().getActivite().onBackPressed();
        assertEquals(main(), WDFenetre.getFenetreEnCours());
        // Back on the main window, the thread just read shows no unread messages.
        assertTrue(main().mWD_LIST_Fils.getLignes().get(1).endsWith("\t0"));
    }

    @Test
    public void unNouveauFilEstCreeAuPremierTexteEnvoye() {
        ouvreMain();
        // Both contacts are ticked, so the new thread's participants are they and this device.
        main().mWD_LIST_Contacts.selectionneLigne(1);
        main().mWD_LIST_Contacts.selectionneLigne(2);
        main().mWD_SAI_Titre.saisir("Projet");
        main().mWD_BTN_NouveauFil.clic();
        Hote.creerActivites();
        assertEquals(discussion(), WDFenetre.getFenetreEnCours());
        assertEquals(-1, discussion().vWD_nIdFil.getInt());

        discussion().mWD_SAI_Message.saisir("Bonjour");
        discussion().mWD_BTN_Envoyer.clic();
        // Before the server answers, the row shows id -1, counter 0 and a sending status, and the
        // field is emptied.
        assertEquals(List.of("-1\t0\tBonjour\tEnvoi..."), lignes());
        assertEquals("", discussion().mWD_SAI_Message.getString());
        attendre();
        int id = discussion().vWD_nIdFil.getInt();
        // Once the background send is done, the thread has its real id and the row has counter 1
        // and a time.
        assertTrue(lignes().get(0), lignes().size() == 1 && lignes().get(0).matches(id + "\t1\tBonjour\t" + HEURE));
        b = appareil(IMEI_B);
        // The server gives this device's licence first, then the ticked contacts' licences.
        assertEquals(LICENCE_A + "," + LICENCE_B + "," + LICENCE_C, b.fWD_getFilParticipants(new WDChaineU(IMEI_B),
                new WDEntier4(id)).getString());
        discussion().getActivite().onBackPressed();
        assertTrue(main().mWD_LIST_Fils.getLignes().get(0).startsWith("Projet\t"));
    }

    @Test
    public void lesLignesAnciennesDateesEtTireesParDix() {
        b = appareil(IMEI_B);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Long");
        for (int i = 1; i <= 23; i++) texte(b, IMEI_B, id, "b" + i);
        // A sender licence that matches no contact, displayed below with the unknown-sender name.
        b.fWD_addDataToFil(new WDChaineU(IMEI_B), new WDChaineU(
                "{\"IdFil\":" + id + ",\"LicenceEmetteur\":\"ZZZ000009\",\"Data_Text\":\"qui ?\",\"Data_Type\":\"0\",\"Data_Nom\":\"\"}"));
        ouvreMain();
        // This device's own text, then a sync of the thread, so all 25 items are local.
        texte(serveurApp(), IMEI_A, id, "moi");
        GWDCPCOL_ProceduresGlobales.fWD_synchroniserFilData(new WDEntier4(id));
        // Items with counters up to 15 are moved to an earlier day so they display with a date.
        WDBaseHF.getBase().execSQL("UPDATE TFilDialogue SET TpsEnregistrement = ? WHERE CompteurDia <= 15", new Object[] {"20240102030405000"});

        main().mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
        List<String> l = lignes();
        // Opening shows the last ten items, counters 16 to 25; this device's own item uses
        // FI_MESSAGE_TX and has no sender name.
        assertEquals(10, l.size());
        assertTrue(l.get(0), l.get(0).matches(id + "\t16\tb16\tBob\t" + HEURE));
        assertTrue(l.get(8), l.get(8).matches(id + "\t24\tqui \\?\tInconnu\t" + HEURE));
        assertTrue(l.get(9), l.get(9).matches(id + "\t25\tmoi\t" + HEURE));
        assertEquals("FI_MESSAGE_TX", discussion().mWD_ZR_Messages.getLignes().get(9).getNomFI());

        // A pull adds the ten before them, counters 6 to 15, on top; older items show a day and
        // month before "à" and the time.
        discussion().mWD_ZR_Messages.tirerPourRafraichir();
        l = lignes();
        assertEquals(20, l.size());
        assertTrue(l.get(0), l.get(0).matches(id + "\t6\tb6\tBob\t\\d\\d/\\d\\d à " + HEURE));
        assertTrue(l.get(9), l.get(9).matches(id + "\t15\tb15\tBob\t.*"));
        // The refresh indicator is hidden again, even though counters 1 to 5 are still not shown.
        assertFalse(discussion().mWD_ZR_Messages.isRafraichissementVisible());
    }

    @Test
    public void unEnvoiSansServeurDevientEchecEtUnTexteVideUnToast() {
        b = appareil(IMEI_B);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Fil");
        texte(b, IMEI_B, id, "salut");
        ouvreMain();
        main().mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
        discussion().mWD_BTN_Envoyer.clic();
        // An empty field logs only the toast and adds no row.
        assertEquals("[TOAST] Your message is empty", journal().get(journal().size() - 1));
        serveur.stop();
        discussion().mWD_SAI_Message.saisir("perdu");
        discussion().mWD_BTN_Envoyer.clic();
        attendre();
        // The first row's time is read from the row itself, since only its presence matters; the
        // failed send reuses counter 1 and shows a failure status instead of a time.
        assertEquals(List.of(id + "\t1\tsalut\tBob\t" + lignes().get(0).split("\t")[4], id + "\t1\tperdu\tÉchec"), lignes());
        // a second failure at the same counter comes after the first one, which is not shown again
        discussion().mWD_SAI_Message.saisir("encore");
        discussion().mWD_BTN_Envoyer.clic();
        attendre();
        assertEquals(id + "\t1\tencore\tÉchec", lignes().get(2));
        // Three rows: the received text and the two failures.
        assertEquals(3, lignes().size());
    }

    @Test
    public void copierLeTexteEtListerLesParticipants() {
        b = appareil(IMEI_B);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Fil");
        texte(b, IMEI_B, id, "à copier");
        texte(b, IMEI_B, id, "autre");
        ouvreMain();
        main().mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
        // A long press on row 1 opens the item menu, and its copy option puts that item's text on
        // the clipboard.
        discussion().mWD_ZR_Messages.appuiLong(1);
        discussion().mWD_MENU_OptionsMessage.mWD_OPT_CopierTexte.selectionner();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("à copier", cm.getPrimaryClip().getItemAt(0).getText().toString());
        discussion().mWD__Menu.mWD_OPT_Option.selectionner();
        // The window menu option logs the participant names joined with CR LF, the other contact
        // before this device.
        assertEquals("[INFO] Fil : List of participants :\r\nBob\r\nAlice", journal().get(journal().size() - 1));
    }

    @Test
    public void unFilSansLicenceSeFermeAvecSonToast() {
        ouvreMain();
        // With no contact ticked the licence array is empty, so FEN_DISCUSSION closes right away
        // and FEN_MAIN is current again.
        main().mWD_BTN_NouveauFil.clic();
        Hote.creerActivites();
        assertEquals(main(), WDFenetre.getFenetreEnCours());
        assertEquals("[TOAST] Can not display messages from this thread !", journal().get(journal().size() - 1));
    }
}
