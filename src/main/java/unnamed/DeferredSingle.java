/*
 * For each subscription, calls supplier for a resource, maps it to a source, subscribes a
 * forwarding observer to that source and then attaches a DeferredSourceObserver to the resource.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredSingle extends BaseObservable  {

    public final Callable supplier;

    public final MapFunction mapper;

    public DeferredSingle(Callable supplier, MapFunction mapper) {
        this.supplier = supplier;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(final StreamObserver s) {

        ResourceSource resource;
        ObservableSource source;

        // Fatal errors are rethrown; other failures in supplier or mapper end the subscriber with
        // an error and subscribe nothing.
        try {
            resource = (ResourceSource) supplier.call();
            source = (ObservableSource) mapper.apply(resource);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            EmptyHandles.error(e, s);
            return;
        }

        ForwardingObserver forwarder = new ForwardingObserver(s);
        source.subscribe(forwarder);


        resource.attach(new DeferredSourceObserver(this,forwarder));

    }
}
