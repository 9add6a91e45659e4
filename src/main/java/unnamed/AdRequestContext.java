/*
 * Passes one request's listener, context and request around as a single value; all three are final
 * and are set only in the constructor.
 */
package unnamed;

import android.content.Context;

/**
 * One ad request: who gets the result, the context it was made in, and what was asked.
 */
public class AdRequestContext {
    public final AdRequestListener listener;
    public final Context owner;
    public final AdRequest request;

    public AdRequestContext(AdRequestListener listener, Context owner, AdRequest request) {
        this.listener = listener;
        this.owner = owner;
        this.request = request;
    }
}
