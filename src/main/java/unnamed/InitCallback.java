package unnamed;

/**
 * Told when AdKleinSdk.init has set the SDK up. A failed check only logs.
 */
public interface InitCallback {
    void onSuccess();
}
