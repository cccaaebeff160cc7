// Stand-in for the event transport's uploader; lets the d_2 and g0_2 holders compile.
package t4;

import q4.DroppedEventLog;

public final class EventUploader {
   public interface EventStore {
      void recordSuccess(Iterable events);
   }

   public EventStore eventStore;
   public DroppedEventLog metricsStore;
}
