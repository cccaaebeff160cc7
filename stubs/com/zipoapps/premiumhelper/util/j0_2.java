// Stand-in for the premium helper's result type: a success.
package com.zipoapps.premiumhelper.util;

public final class j0_2<T> {
}
