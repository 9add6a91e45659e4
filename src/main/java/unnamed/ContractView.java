/*
 * Receives either the loaded data or a failure message.
 */
package unnamed;

/**
 * The view half of the presenter contract; both calls come on the main thread.
 */
public interface ContractView {
    void onDataLoaded(Object data);

    void onDataFailed(String msg);
}
