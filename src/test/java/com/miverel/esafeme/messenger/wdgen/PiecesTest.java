/*
 * Drives the messenger under Robolectric to check photo and file items in a thread. Alice opens a
 * thread that Bob started, sends a camera photo or a picked file, and opens items that Bob or she
 * posted on the server. ouvreFil must run first in the sending tests, and it leaves the discussion
 * window open, so discussion() and lignes() read that window's repeated rows. Received items are
 * posted straight to the server through piece before Alice synchronises. Opening one writes it
 * under external storage and hands a VIEW intent back through Hote.creerActivites.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepeteeAvecFI;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import stubs.host.Hote;

/** Sending a photo and a file, opening them from their rows. */
public class PiecesTest extends Banc {
    /**
     * Id of the thread made by ouvreFil; the sending tests read the server's copy of row 2 of that
     * thread.
     */
    private int id;

    private GWDFFEN_DISCUSSION discussion() { return GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION; }

    /**
     * Rows of the discussion's repeated zone, counted from 0, unlike selectionneLigne, which
     * counts from 1.
     */
    private List<WDZoneRepeteeAvecFI.Ligne> lignes() { return discussion().mWD_ZR_Messages.getLignes(); }

    /** Alice behind the licence check, in a thread with Bob that Bob started. */
    private void ouvreFil(GWDCServer b) {
        // Bob creates the thread with both licences, so Alice is a participant; its one text,
        // 'voici', becomes row 0 of the discussion.
        id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Pièces");
        texte(b, IMEI_B, id, "voici");
        derriereLeControle(IMEI_A);
        // Contacts, then threads, are synchronised before the main window opens, so its list
        // already holds the thread.
        GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts();
        GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils();
        WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN);
        Hote.creerActivites();
        // Each creerActivites call builds the activity that the previous step started; row 1 is
        // the newest thread, the one just made, so selecting it opens the discussion.
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
    }

    /** A noisy JPEG with an EXIF orientation. */
    private static File photo(int largeur, int hauteur, int orientation) throws Exception {
        BufferedImage image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(1);
        // Random(1) fills every pixel with seeded noise, so the image is the same on each run and
        // hardly compresses.
        for (int y = 0; y < hauteur; y++) for (int x = 0; x < largeur; x++) image.setRGB(x, y, r.nextInt());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] j = jpeg.toByteArray();
        // The caller's orientation is the only variable byte of this segment body.
        byte[] exif = {'E', 'x', 'i', 'f', 0, 0, 'I', 'I', 42, 0, 8, 0, 0, 0, 1, 0, 0x12, 1, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        // The segment goes right after the first two bytes of the encoded JPEG and before
        // everything else.
        f.write(j, 0, 2);
        // Segment header: the marker bytes, then a two-byte length that counts itself, hence
        // exif.length + 2, which is 34 here. The high byte is fixed at 0, so the body must stay
        // under 254 bytes.
        f.write(new byte[] {(byte) 0xFF, (byte) 0xE1, 0, (byte) (exif.length + 2)});
        f.write(exif);
        f.write(j, 2, j.length - 2);
        File p = File.createTempFile("photo", ".jpg");
        Files.write(p.toPath(), f.toByteArray());
        return p;
    }

    @Test
    public void unePhotoTourneeReduiteEtCompresseeEstEnvoyee() throws Exception {
        ouvreFil(appareil(IMEI_B));
        // The source is 2000 by 1500 with the orientation set. The test expects the sent image
        // turned a quarter turn and scaled by 0.3: 1500 gives 450 wide and 2000 gives 600 high.
        System.setProperty("camera.photo", photo(2000, 1500, 6).getPath());
        try {
            discussion().mWD_BTN_Photo.clic();
            Hote.attendre();
        } finally {
            // The property is cleared in finally so that a later test's camera returns nothing,
            // the case laCameraQuiNeRendRienNAjouteRien checks.
            System.clearProperty("camera.photo");
        }
        // Row 1 is the pending copy shown while sending: parameter 3 holds its status and
        // parameter 4 the bytes actually sent.
        WDZoneRepeteeAvecFI.Ligne attente = lignes().get(1);
        assertEquals("FI_PHOTO_TX", attente.getNomFI());
        assertEquals("Envoi...", attente.getParametres()[3].getString());
        byte[] envoyee = attente.getParametres()[4].getDonneeBinaire();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(envoyee));
        assertEquals(450, image.getWidth());
        assertEquals(600, image.getHeight());
        // The byte count goes into the failure message, so an oversized result is visible.
        assertTrue(envoyee.length + " bytes", envoyee.length < 50_000);
        // Row 2 is the copy after the server accepted it. Parameter 1 is its row number there, 2
        // because 'voici' is row 1, and the server returns the same bytes under that number.
        WDZoneRepeteeAvecFI.Ligne envoi = lignes().get(2);
        assertEquals("FI_PHOTO_TX", envoi.getNomFI());
        assertEquals(2, envoi.getParametres()[1].getInt());
        assertArrayEquals(envoyee, serveurApp().fWD_getFilMetaData(new WDChaineU(IMEI_A), new WDEntier4(id), new WDEntier4(2)).getDonneeBinaire());
        assertEquals(3, lignes().size());
    }

    @Test
    public void laCameraQuiNeRendRienNAjouteRien() {
        ouvreFil(appareil(IMEI_B));
        discussion().mWD_BTN_Photo.clic();
        Hote.attendre();
        // Only Bob's 'voici' remains, because no camera result means no pending row.
        assertEquals(1, lignes().size());
    }

    @Test
    public void unFichierChoisiEstConfirmeEtEnvoyeNonRouvreLeSelecteur() throws Exception {
        ouvreFil(appareil(IMEI_B));
        File f = File.createTempFile("rapport", ".pdf");
        Files.write(f.toPath(), new byte[] {9, 8, 7});
        ShadowActivity activite = shadowOf(discussion().getActivite());
        // These are queued answers for the app's dialogues: first 0, logged as Non, then 1. The
        // first pick is therefore declined and the second is sent.
        WDAPIDialogue.setReponses(0, 1);
        discussion().mWD_BTN_Joindre.clic();
        ShadowActivity.IntentForResult selecteur = activite.getNextStartedActivityForResult();
        // The started intent is a chooser; the GET_CONTENT request travels inside its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, selecteur.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        activite.receiveResult(selecteur.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Hote.attendre();
        assertEquals("[OUINON] Envoyer le fichier " + f.getName() + " ? -> Non", journal().get(journal().size() - 1));
        // Declining started the picker again, so a second result can be delivered to it.
        selecteur = activite.getNextStartedActivityForResult();
        activite.receiveResult(selecteur.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Hote.attendre();
        assertEquals(3, lignes().size());
        // The pending row's fields are joined by tabs; two of its numeric fields are still 0
        // before the server answers.
        assertEquals("FI_FICHIER_TX\t0\t" + id + "\t0\t" + f.getName() + "\tEnvoi...", lignes().get(1).getString());
        assertEquals("FI_FICHIER_TX", lignes().get(2).getNomFI());
        // Row 2 on the server holds the three bytes of the picked file unchanged.
        assertArrayEquals(new byte[] {9, 8, 7}, serveurApp().fWD_getFilMetaData(new WDChaineU(IMEI_A), new WDEntier4(id), new WDEntier4(2)).getDonneeBinaire());
    }

    /** A device sends an item of a type (1 photo, 2 file) with its content. */
    private static void piece(GWDCServer b, String imei, int id, int type, String nom, byte[] contenu) {
        // The JSON is built by concatenation with nom unescaped, so names passed here must not
        // contain quotes or backslashes; type goes in as a string.
        String dh = b.fWD_addDataToFil(new WDChaineU(imei), new WDChaineU("{\"IdFil\":" + id + ",\"LicenceEmetteur\":\"" + b.fWD_getSerial().getString()
                + "\",\"Data_Type\":\"" + type + "\",\"Data_Nom\":\"" + nom + "\"}")).getString();
        // The string returned for the new row names that row when the content buffer is attached,
        // so the two calls must run in this order.
        b.fWD_addMetaDataToFil(new WDChaineU(imei), new WDEntier4(id), new WDChaineU(dh), new WDBuffer(contenu));
    }

    @Test
    public void photoEtFichierRecusSeTelechargentPuisSOuvrentEnLocal() throws Exception {
        GWDCServer b = appareil(IMEI_B);
        byte[] jpeg = Files.readAllBytes(photo(40, 30, 1).toPath());
        int fil = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Reçus");
        // Bob posts three items before Alice syncs, so they are already on the server; the third
        // name carries a parent-directory part.
        piece(b, IMEI_B, fil, 1, "vacances.jpg", jpeg);
        piece(b, IMEI_B, fil, 2, "notes.txt", new byte[] {1, 2});
        piece(b, IMEI_B, fil, 1, "../vol.jpg", jpeg);
        // ouvreFil makes a newer thread, 'Pièces', and opens it. Going back and selecting row 2
        // opens 'Reçus', whose rows are these three items in posting order.
        ouvreFil(b);
        discussion().getActivite().onBackPressed();
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(2);
        Hote.creerActivites();
        GWDFIFI_PHOTO_RX photo = (GWDFIFI_PHOTO_RX) lignes().get(0).getFenetreInterne();
        GWDFIFI_FICHIER_RX fichier = (GWDFIFI_FICHIER_RX) lignes().get(1).getFenetreInterne();
        photo.mWD_DISP_SansNom1.mWD_IMG_Photo.clic();
        // Opening the photo writes it into Pictures and starts a VIEW intent, which creerActivites
        // returns instead of creating.
        List<Intent> vues = new ArrayList<>(Hote.creerActivites());
        fichier.mWD_DISP_SansNom2.mWD_BTN_Fichier.clic();
        vues.addAll(Hote.creerActivites());
        File image = new File(Environment.getExternalStorageDirectory(), "Pictures/vacances.jpg");
        File notes = new File(Environment.getExternalStorageDirectory(), "Download/notes.txt");
        assertArrayEquals(jpeg, Files.readAllBytes(image.toPath()));
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(notes.toPath()));
        // Both intents point at the files just written: the photo under Pictures and the text
        // under Download.
        assertEquals(List.of(Uri.fromFile(image), Uri.fromFile(notes)), vues.stream().map(Intent::getData).toList());
        assertEquals(Intent.ACTION_VIEW, vues.get(0).getAction());

        // With the server down, the photo already written opens again from local storage, while
        // the third item, never opened, cannot be shown.
        serveur.stop();
        photo.mWD_DISP_SansNom1.mWD_IMG_Photo.clic();
        assertEquals(Uri.fromFile(image), Hote.creerActivites().get(0).getData());
        ((GWDFIFI_PHOTO_RX) lignes().get(2).getFenetreInterne()).mWD_DISP_SansNom1.mWD_IMG_Photo.clic();
        assertEquals("[ERREUR] Impossible d'afficher la photo !", journal().get(journal().size() - 1));
    }

    @Test
    public void unePieceQuiNeSEcritPasEstSupprimeeEtSeRetelechargeEntiere() throws Exception {
        // Bob posts two items and Alice two more, so rows 0 and 1 are received items and rows 2
        // and 3 are sent ones, each type with its own control.
        GWDCServer b = appareil(IMEI_B), a = appareil(IMEI_A);
        byte[] jpeg = Files.readAllBytes(photo(40, 30, 1).toPath());
        int fil = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Plein");
        piece(b, IMEI_B, fil, 1, "recue.jpg", jpeg);
        piece(b, IMEI_B, fil, 2, "recu.txt", new byte[] {1});
        piece(a, IMEI_A, fil, 1, "envoyee.jpg", jpeg);
        piece(a, IMEI_A, fil, 2, "envoye.txt", new byte[] {2});
        ouvreFil(b);
        discussion().getActivite().onBackPressed();
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(2);
        Hote.creerActivites();
        // These method references are bound now, to the controls of the four rows as they stand.
        List<Runnable> clics = List.of(
                ((GWDFIFI_PHOTO_RX) lignes().get(0).getFenetreInterne()).mWD_DISP_SansNom1.mWD_IMG_Photo::clic,
                ((GWDFIFI_FICHIER_RX) lignes().get(1).getFenetreInterne()).mWD_DISP_SansNom2.mWD_BTN_Fichier::clic,
                ((GWDFIFI_PHOTO_TX) lignes().get(2).getFenetreInterne()).mWD_DISP_SansNom1.mWD_IMG_Photo::clic,
                ((GWDFIFI_FICHIER_TX) lignes().get(3).getFenetreInterne()).mWD_DISP_SansNom2.mWD_BTN_Fichier::clic);
        // Where each item is written when opened: photos under Pictures and files under Download,
        // both in external storage.
        List<File> fichiers = List.of("Pictures/recue.jpg", "Download/recu.txt", "Pictures/envoyee.jpg", "Download/envoye.txt").stream()
                .map(n -> new File(Environment.getExternalStorageDirectory(), n)).toList();
        List<byte[]> contenus = List.of(jpeg, new byte[] {1}, jpeg, new byte[] {2});
        for (int i = 0; i < 4; i++) {
            // a full storage: every write fails
            fichiers.get(i).getParentFile().mkdirs();
            // This needs a system that has /dev/full; the link sits exactly where the app writes
            // the item.
            Files.createSymbolicLink(fichiers.get(i).toPath(), Paths.get("/dev/full"));
            int avant = journal().size();
            clics.get(i).run();
            // A failed write starts no VIEW intent and logs the IOException text.
            assertEquals(List.of(), Hote.creerActivites());
            assertTrue(journal().subList(avant, journal().size()).contains("[ERREUR] java.io.IOException: No space left on device"));
            // NOFOLLOW_LINKS checks the link itself: the app removed the failed entry, so the next
            // open downloads the item again.
            assertFalse(Files.exists(fichiers.get(i).toPath(), LinkOption.NOFOLLOW_LINKS));
            clics.get(i).run();
            // The second click writes a regular file with the whole content and opens it.
            assertEquals(Uri.fromFile(fichiers.get(i)), Hote.creerActivites().get(0).getData());
            assertArrayEquals(contenus.get(i), Files.readAllBytes(fichiers.get(i).toPath()));
        }
    }
}
