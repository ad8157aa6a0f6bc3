// Stand-in for the mobile runtime: MoiMeme, the control (or window) whose event is running, and
// the internal window of the current context (none here).
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;
import java.util.ArrayDeque;
import java.util.Deque;

public class WDContexte {
    private static final ThreadLocal<Deque<WDObjet>> MOI_MEME = ThreadLocal.withInitial(ArrayDeque::new);

    public static WDObjet getMoiMeme() {
        WDObjet moi = MOI_MEME.get().peek();
        if (moi == null) throw new IllegalStateException("MoiMeme used outside an event");
        return moi;
    }

    /** Runs an event of the given control, which is MoiMeme meanwhile. */
    public static void evenement(WDObjet moi, Runnable code) {
        MOI_MEME.get().push(moi);
        try {
            code.run();
        } finally {
            MOI_MEME.get().pop();
        }
    }

    public static WDObjet getFenetreInterne(String nom) { return null; }
}
