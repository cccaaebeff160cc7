/*
 * Gives one target and two arguments three roles, depending on the interface called. It can be a
 * critical section that persists an event and schedules work for its context, a listener action
 * forwarded to a_2.r, or a click handler forwarded to the static c of the debugger helper. Each
 * method casts the three fields differently, so an instance is usable only in the role it was
 * built for.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.sdk.o_2;

import java.util.List;

import n4.EventContext;
import n4.EventRecord;

import s4.EventScheduler;

import v4.Guard;

public final class u_2 implements p_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, Guard.CriticalSection {
   public final Object target;
   public final Object first;
   public final Object second;

   public u_2(Object target, Object first, Object second) {
      this.target = target;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object execute() {
      EventScheduler target = (EventScheduler)this.target;
      EventContext context = (EventContext)this.first;
      EventRecord event = (EventRecord)this.second;
      target.eventStore.persist(context, event);
      // Persisting comes first, so scheduling happens only after the store call returns without
      // throwing.
      target.workScheduler.schedule(context, 1);
      return null;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.r(
         (b_2.a_2)this.target,
         (com.applovin.exoplayer2.h.j_2)this.first,
         (com.applovin.exoplayer2.h.m_2)this.second,
         (b_2)listener
      );
   }

   @Override
   public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
         com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
      com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.ui.a.d_2)this.target, (List)this.first,
            (o_2)this.second, item, cell);
   }
}
