// Stand-in for the premium helper's work behind a settings click from its fragment; nothing to do here.
package settings;

public final class FragmentClickAction implements Runnable {
   public FragmentClickAction(SettingsFragment fragment, Object continuation) {
   }

   @Override
   public final void run() {
   }
}
