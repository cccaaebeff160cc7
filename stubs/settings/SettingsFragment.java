// Stand-in for the premium helper's settings screen; lets the n0_2 and o0_2 holders compile.
package settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {
   public SettingsConfig config;
   public ActivityResultLauncher<String> deleteAccountLauncher;
}
