// Stands in for the portal SDK's sign-in listener (epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener).
package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;

public interface IWPOnLoginListener {
    @Nullable
    Context getContext();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data, @Nullable IWPDeepLink deepLink);

    void startActivityForResult(@Nullable Intent intent, int requestCode);

    @Nullable
    FragmentActivity getFragmentActivity();

    @Nullable
    Fragment getFragment();
}
