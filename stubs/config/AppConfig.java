// Stand-in for the premium helper's remote config: defaults only, a test may set a value.
package config;

import java.util.HashMap;
import java.util.Map;

import rating.RatingManager;

public final class AppConfig {
   public static final Param.BooleanParam RATE_ON_BACK = new Param.BooleanParam(true);
   public static final Param<RatingManager.Mode> RATE_MODE = new Param<>(RatingManager.Mode.VALIDATE_INTENT);

   public final Map<Param<?>, Object> values = new HashMap<>();

   public final <T> T get(Param<T> param) {
      return values.containsKey(param) ? (T)values.get(param) : param.defaultValue;
   }

   public final Boolean getBoolean(Param.BooleanParam param) {
      return get(param);
   }

   public final <T> void set(Param<T> param, T value) {
      values.put(param, value);
   }

   public static class Param<T> {
      public final T defaultValue;

      public Param(T defaultValue) {
         this.defaultValue = defaultValue;
      }

      public static final class BooleanParam extends Param<Boolean> {
         public BooleanParam(boolean defaultValue) {
            super(defaultValue);
         }
      }
   }
}
