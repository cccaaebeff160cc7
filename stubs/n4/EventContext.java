// Stand-in for the event transport's backend context; lets the u_2 holder compile.
package n4;

public final class EventContext {
}
