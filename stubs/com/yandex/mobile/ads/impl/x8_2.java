// Stand-in for the ads SDK's event listener and its event time; lets the a/ holders compile.
package com.yandex.mobile.ads.impl;

public interface x8_2 {
   final class a_2 {
   }
}
