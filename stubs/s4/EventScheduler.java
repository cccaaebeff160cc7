// Stand-in for the event transport's scheduler; lets the u_2 holder compile.
package s4;

import n4.EventContext;
import n4.EventRecord;

public final class EventScheduler {
   public interface EventStore {
      void persist(EventContext context, EventRecord event);
   }

   public interface WorkScheduler {
      void schedule(EventContext context, int attempt);
   }

   public EventStore eventStore;
   public WorkScheduler workScheduler;
}
