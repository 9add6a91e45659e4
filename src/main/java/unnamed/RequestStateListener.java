/*
 * Lifecycle callbacks for an image request. Most events come in a bare form and a form carrying
 * the ImageRequest, and start and success also have a ProducerContext form.
 */
package unnamed;

public interface RequestStateListener{

    void onStart();
    void onStart(ImageRequest request);

    void onStart(ProducerContext<?, ?> producerContext);

    void onSuccess();
    void onSuccess(ImageRequest request);

    void onSuccess(ProducerContext<?, ?> producerContext);

    void onFailure();
    void onFailure(ImageRequest request);

    void onCancellation();
    void onCancellation(ImageRequest request);

    void onFinish();

    void onReset();

    void onRelease();
}
