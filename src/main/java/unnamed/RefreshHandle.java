/*
 * finishLoadMore takes a delay whose unit is defined by the implementing layout.
 */
package unnamed;

/**
 * The refresh layout as its load-more listener sees it.
 */
public interface RefreshHandle {
    void finishLoadMore(int delayed);
}
