// Stand-in for the event transport's event; lets the u_2 holder compile.
package n4;

public final class EventRecord {
}
