// Stand-in for the event transport's dropped-event metrics; lets the g0_2 holder compile.
package q4;

public interface DroppedEventLog {
   enum Reason { INVALID_PAYLOD }

   void recordDroppedEvent(long count, Reason reason, String key);
}
