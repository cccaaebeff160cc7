/*
 * Pads a value below ten with a leading zero for clock text; larger values pass through.
 */
package app.utils;

public final class TimeUtils {

    /** 5 gives "05". */
    public static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
