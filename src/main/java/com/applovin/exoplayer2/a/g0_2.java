/*
 * Serves two callbacks from one target and argument pair. As a critical section it walks a map and
 * records a dropped event for each entry in the uploader's metrics store; as a listener action it
 * forwards both objects and the listener to a_2.u.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;

import java.util.Map;
import java.util.Set;

import q4.DroppedEventLog;

import t4.EventUploader;

import v4.Guard;

public final class g0_2 implements p_2.a_2, Guard.CriticalSection {
   public final Object target;
   public final Object argument;

   public g0_2(Object target, Object argument) {
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object execute() {
      EventUploader target = (EventUploader)this.target;
      Map reporter = (Map)this.argument;
      for(Map.Entry entry : (Set<Map.Entry>)reporter.entrySet()) {
         // The Integer value is widened to long; a null value would throw NullPointerException on
         // unboxing.
         long errorCode = ((Integer)entry.getValue()).intValue();
         // Every entry gets the same reason, so only the number and the key vary from call to
         // call.
         DroppedEventLog.Reason reason = DroppedEventLog.Reason.INVALID_PAYLOD;
         String key = (String)entry.getKey();
         target.metricsStore.recordDroppedEvent(errorCode, reason, key);
      }

      return null;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.u((b_2.a_2)this.target, (an.a_2)this.argument, (b_2)listener);
   }
}
