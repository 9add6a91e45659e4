/*
 * Callbacks for a refresh component: drag progress while moving, progress after release, and
 * footer state changes from old to new.
 */
package unnamed;

public interface RefreshMoveListener extends RefreshComponent {

    void onMoving(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onStateChange(Footer footer, int newState, int oldState);

}
