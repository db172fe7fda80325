// Stands in for the portal SDK's prominent-disclosure hook (epic.mychart.android.library.api.interfaces.listeners).
package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;
import androidx.annotation.Nullable;

public interface IWPProminentDisclosureListener {
    /**
     * Asked before the permissions are requested. True when the app shows its own disclosure and
     * will answer through the callback; false to request at once.
     */
    boolean onProminentDisclosure(@Nullable Context context, @Nullable String[] permissions, Callback callback);

    interface Callback {
        /** true: the user agreed, request the permissions; false: skip them. */
        void onComplete(boolean agreed);
    }
}
