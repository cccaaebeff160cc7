package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class e_2 implements p_2.a_2 {
   public final b_2.a_2 c;
   public final long d;
   public final int e;

   public e_2(b_2.a_2 eventTime, long value, int index) {
      this.c = eventTime;
      this.d = value;
      this.e = index;
   }

   @Override
   public final void invoke(Object listener) {
      // The index is passed before the value, the reverse of the field order.
      a_2.C(this.c, this.e, this.d, (b_2)listener);
   }
}
