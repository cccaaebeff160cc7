// Stand-in for the premium helper's result type: a success holding its value.
package com.zipoapps.premiumhelper.util;

public final class j0_2<T> {
   public final T value;

   public j0_2(T value) {
      this.value = value;
   }
}
