/*
 * Immutable holder of one request's identity and options, passed unchanged to every producer's
 * fetch. Each getter returns its constructor value as is.
 */
package unnamed;

/**
 * The request, its caller and listener, and what the caller expects from the producers.
 */
public class ProducerContextImpl implements ProducerContext<ImageRequest, Object> {
    /**
     * Identifies this request among others handled at the same time.
     */
    public final String id;
    /**
     * The request itself, which fills the ImageRequest type parameter of ProducerContext.
     */
    public final ImageRequest request;
    /**
     * An opaque object supplied by the caller. It is typed Object to match the context's second
     * type parameter.
     */
    public final Object callerContext;
    /**
     * Receives the per-producer callbacks for this request.
     */
    public final ProducerListener listener;
    /**
     * Holds one of the RequestLevel values, FULL_FETCH or DISK_CACHE.
     */
    public final RequestInfo.RequestLevel requestLevel;
    public final boolean intermediateResultExpected;

    public ProducerContextImpl(String id, ImageRequest request, Object callerContext, ProducerListener listener,
                               RequestInfo.RequestLevel requestLevel, boolean intermediateResultExpected) {
        this.id = id;
        this.request = request;
        this.callerContext = callerContext;
        this.listener = listener;
        this.requestLevel = requestLevel;
        this.intermediateResultExpected = intermediateResultExpected;
    }

    public String getId() {
        return id;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public ProducerListener getListener() {
        return listener;
    }

    public RequestInfo.RequestLevel getRequestLevel() {
        return requestLevel;
    }

    public boolean isIntermediateResultExpected() {
        return intermediateResultExpected;
    }
}
