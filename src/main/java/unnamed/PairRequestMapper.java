/*
 * Keys are equal when both the resolved requests and the request levels are equal, so two contexts
 * whose requests resolve alike at the same level share one key in the parent class. cloneOrNull
 * returns a copy of a result through EncodedImage.cloneOrNull, or null.
 */
package unnamed;

import android.util.Pair;

/**
 * A multiplex producer keyed by the resolved request and its request level.
 */
public class PairRequestMapper extends MultiplexProducer<Pair<ImageRequest, RequestInfo.RequestLevel>, EncodedImage> {
    public final RequestResolver source;

    public PairRequestMapper(RequestResolver source, Producer nextProducer) {
        super(nextProducer);
        this.source = source;
    }

    @Override
    public Pair<ImageRequest, RequestInfo.RequestLevel> getKey(ProducerContextImpl context) {
        return Pair.create(source.resolve(context.getRequest(), context.getCallerContext()), context.getRequestLevel());
    }

    @Override
    public EncodedImage cloneOrNull(EncodedImage encodedImage) {
        return EncodedImage.cloneOrNull(encodedImage);
    }
}
