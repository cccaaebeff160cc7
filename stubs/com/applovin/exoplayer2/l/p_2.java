// Stand-in for the bundled player's listener set and its two event interfaces; lets the a/ holders compile.
package com.applovin.exoplayer2.l;

public final class p_2 {
   public interface a_2 {
      void invoke(Object listener);
   }

   public interface b_2 {
      void invoke(Object listener, m_2 flags);
   }
}
