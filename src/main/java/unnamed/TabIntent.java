/*
 * Immutable pair of an Intent and its options Bundle, both set once.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class TabIntent {
    public final Intent intent;
    public final Bundle options;

    public TabIntent(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
