/*
 * Android services the WL code calls directly: a JPEG's EXIF rotation, a file picked through the
 * system chooser, and whether notifications are on. showFileChooser and chemin work as a pair. The
 * chooser's result URI goes through chemin, which returns the path of a file URI as it is and
 * copies any other content into the cache directory. Only a non-null path reaches the WL callback,
 * which runs on the main thread. All methods are static and keep no state of their own.
 */
package com.miverel.esafeme.messenger.wdgen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.OpenableColumns;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The project's Java procedures: what the WL code asks of Android directly.
 */
class GWDCPCOL_ProceduresGlobales_Java extends WDCollProcAndroid {

	/**
	 * The rotation, in degrees clockwise, that the JPEG's EXIF orientation asks for (0 when it has
	 * none or cannot be read).
	 */
	public static int exifRotation(String sChemin) {
		try {
			// getAttributeInt falls back to ORIENTATION_NORMAL when the tag is missing, so that
			// case lands on the default branch; flipped and transposed orientations also give 0.
			switch (new ExifInterface(sChemin).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90: return 90;
				case ExifInterface.ORIENTATION_ROTATE_180: return 180;
				case ExifInterface.ORIENTATION_ROTATE_270: return 270;
				default: return 0;
			}
		} catch (IOException e) {
			// An unreadable file counts as one without orientation, so callers never see the
			// exception.
			return 0;
		}
	}

	/**
	 * Asks Android for a file; the chosen file's path goes to FEN_DISCUSSION.CallbackAttachedFileReceiver.
	 * A file given by a content provider is copied into the app's cache first.
	 */
	public static void showFileChooser() {
		// CATEGORY_OPENABLE limits the offer to URIs that openInputStream can read, which chemin
		// relies on.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
		((WDActivite) getActiviteEnCours()).lancerPourResultat(Intent.createChooser(intent, null), donnees -> {
			String sChemin = chemin(donnees.getData());
			if (sChemin != null) {
				// The WL procedure gets the path as its only string parameter; a cancelled pick or
				// a failed copy calls nothing.
				WDAPIVM.executeThreadPrincipal(new WDChaineU("FEN_DISCUSSION.CallbackAttachedFileReceiver"), new WDObjet[] { new WDChaineU(sChemin) });
			}
		});
	}

	/**
	 * Turns a chosen URI into a local file path, or null when there is no URI or the copy fails.
	 */
	private static String chemin(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Context contexte = getContexteApplication();
		// The last path segment is the name used when the provider gives no display name.
		String sNom = uri.getLastPathSegment();
		try (Cursor c = contexte.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null)) {
			if (c != null && c.moveToFirst()) {
				sNom = c.getString(0);
			}
		}
		// getName keeps only the last component, so a display name "a/b.pdf" becomes "b.pdf" in
		// the cache; two picks with the same name overwrite each other through REPLACE_EXISTING.
		File copie = new File(contexte.getCacheDir(), new File(sNom).getName());
		try (InputStream in = contexte.getContentResolver().openInputStream(uri)) {
			Files.copy(in, copie.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return copie.getPath();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Whether the user lets the app post notifications.
	 */
	public static boolean isNotificationAllowed() {
		return ((NotificationManager) getContexteApplication().getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
	}
}
