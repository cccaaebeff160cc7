// Stand-in for an ads SDK internal value type; lets the a/ holders compile.
package com.yandex.mobile.ads.impl;

public final class dp {
}
