/*
 * Asks a presenter to load the data identified by the given id.
 */
package unnamed;

public interface DataPresenter {
    void loadData(String id);
}
