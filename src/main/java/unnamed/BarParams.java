/*
 * Plain fields: navigationBarView starts null and hideNavigationBar starts false.
 */
package unnamed;

import android.view.View;

/**
 * What the screen asked of the system bars.
 */
public class BarParams {
    public View navigationBarView;
    public boolean hideNavigationBar;
}
