/*
 * Chainable configuration contract: each setter plus clearAll and reset returns a FluentConfig,
 * and the header and footer getters are marked non-null.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface FluentConfig {
	FluentConfig setVisible(boolean visible);
	FluentConfig setEnabled(boolean enabled);
	FluentConfig setStyle(int style);
	FluentConfig setSize(int size, boolean barSizeMatches);
	FluentConfig setIndex(int index);
	FluentConfig setPosition(int position);

	FluentConfig clearAll();
	FluentConfig reset();

	@NonNull
	Header getHeader();

	@NonNull
	Footer getFooter();

	int getCount();
}
