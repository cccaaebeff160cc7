// Stand-in for the ads SDK's single-value check; lets the t_2 holder compile.
package com.applovin.exoplayer2.listeners;

public interface ValueValidator {
   boolean isValid(Object value);
}
