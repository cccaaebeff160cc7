/*
 * Captures an event time, a long and an int so that invoke can hand them to a_2.C with each
 * listener, passing the int before the long.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class e_2 implements p_2.a_2 {
   public final b_2.a_2 eventTime;
   public final long value;
   public final int index;

   public e_2(b_2.a_2 eventTime, long value, int index) {
      this.eventTime = eventTime;
      this.value = value;
      this.index = index;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.C(this.eventTime, this.index, this.value, (b_2)listener);
   }
}
