// Stand-in for the premium helper's key-value source.
package config;

public interface ValueSource {
   String getString(String key, String defaultValue);

   final class Defaults {
      public static String getString(ValueSource source, String key, String defaultValue) {
         return source.getString(key, defaultValue);
      }
   }
}
