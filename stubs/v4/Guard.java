// Stand-in for the event transport's store guard; lets the a/ holders compile.
package v4;

public interface Guard {
   interface CriticalSection {
      Object execute();
   }
}
