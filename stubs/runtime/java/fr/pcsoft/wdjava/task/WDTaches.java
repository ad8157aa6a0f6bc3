// Stand-in for the mobile runtime: runs the app's parallel tasks and threads on a thread pool and
// hands work to Android's main thread. It counts the work not yet done, so that the host can wait
// until the app is idle.
package fr.pcsoft.wdjava.task;

import android.os.Handler;
import android.os.Looper;
import fr.pcsoft.wdjava.core.application.WDFinProgramme;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class WDTaches {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "WDTache");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger EN_COURS = new AtomicInteger();

    /** Work started and not finished yet (background or waiting for the main thread). */
    public static int getEnCours() { return EN_COURS.get(); }

    private static Runnable compte(Runnable code) {
        EN_COURS.incrementAndGet();
        return () -> {
            try {
                code.run();
            } catch (WDFinProgramme fin) {
                // the program has ended
            } catch (RuntimeException | Error e) {
                e.printStackTrace();
            } finally {
                EN_COURS.decrementAndGet();
            }
        };
    }

    public static void enFond(Runnable code) { POOL.execute(compte(code)); }

    /** Runs on the main thread: now when already there, else posted to it. */
    public static void principal(Runnable code) {
        if (Looper.myLooper() == Looper.getMainLooper()) code.run();
        else new Handler(Looper.getMainLooper()).post(compte(code));
    }
}
