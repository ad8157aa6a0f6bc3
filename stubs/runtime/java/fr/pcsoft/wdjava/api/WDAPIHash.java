// Stand-in for the mobile runtime: hash of a text (its UTF-8 bytes); algorithm 16 is SHA-256 here.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WDAPIHash {
    public static WDObjet hashChaine(int algorithme, WDObjet chaine) {
        if (algorithme != 16) throw new IllegalArgumentException("Hash algorithm " + algorithme + " not available");
        try {
            return new WDBuffer(MessageDigest.getInstance("SHA-256").digest(chaine.getString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
