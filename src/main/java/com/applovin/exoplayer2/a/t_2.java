/*
 * Serves as a family of small validators and bundle factories, with the kind code chosen at
 * construction deciding which rule or factory each method applies. The object validator checks for
 * non-negative longs, non-empty strings, or doubles that are positive or within 0 to 1. The list
 * validator needs at least one element, or two for kind 26. The two fromBundle methods rebuild
 * objects from a Bundle, and invoke ignores kind and forwards to a_2.i0.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.bc0;
import com.yandex.mobile.ads.impl.k41;
import com.yandex.mobile.ads.impl.nj;
import com.yandex.mobile.ads.impl.wf_2;

import java.util.List;

import validation.ListValidator;
import com.applovin.exoplayer2.listeners.ValueValidator;

public final class t_2 implements p_2.b_2, g_2.a_2, ListValidator, ValueValidator, wf_2.a_2 {
    // Selects which check or factory each method applies.
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(Object o) {
        // The value is cast to the type the kind expects, so passing a String to kind 3 throws
        // ClassCastException, and a null throws NullPointerException.
        switch (kind) {
            case 3: {
                long longValue = (Long) o;
                return longValue >= 0L;
            }
            case 8: {
                long longValue = (Long) o;
                return longValue >= 0L;
            }
            case 10: {
                long longValue = (Long) o;
                return longValue >= 0L;
            }
            case 11: {
                String s = (String) o;
                return s.length() >= 1;
            }
            case 12: {
                String s = (String) o;
                return s.length() >= 1;
            }
            case 17: {
                double doubleValue = (Double) o;
                // Kind 17 accepts the closed range 0.0 to 1.0: 1.0 passes, while 1.0001 and -0.1
                // fail.
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            case 22: {
                double doubleValue = (Double) o;
                // Zero is rejected here, unlike the long cases, where 0 passes.
                return doubleValue > 0.0;
            }
            case 24: {
                String s = (String) o;
                return s.length() >= 1;
            }
            case 28: {
                double doubleValue = (Double) o;
                return doubleValue > 0.0;
            }
            // Every kind not listed, such as 0, 1 or 2, is read as a Long and must be
            // non-negative.
            default: {
                long longValue = (Long) o;
                return longValue >= 0L;
            }
        }
    }

    @Override
    public g_2 fromBundle_2(Bundle bundle) {
        switch (kind) {
            case 1:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            default:
                // Any kind other than 1 uses i_2.b.
                return i_2.b(bundle);
        }
    }

    @Override
    public void invoke(Object o, m_2 flags) {
        a_2.i0((b_2) o, flags);
    }

    @Override
    public boolean isValid(List list) {
        switch (kind) {
            case 6:
                return list.size() >= 1;
            case 7:
                return list.size() >= 1;
            case 9:
                return list.size() >= 1;
            case 13:
                return list.size() >= 1;
            case 14:
                return list.size() >= 1;
            case 15:
                return list.size() >= 1;
            case 18:
                return list.size() >= 1;
            case 19:
                return list.size() >= 1;
            case 20:
                return list.size() >= 1;
            case 21:
                return list.size() >= 1;
            case 25:
                return list.size() >= 1;
            case 26:
                // Kind 26 needs two elements: a one-item list fails here, while every other kind
                // accepts it.
                return list.size() >= 2;
            default:
                return list.size() >= 1;
        }
    }

    @Override
    public wf_2 fromBundle(Bundle bundle) {
        switch (kind) {
            case 0:
                return bc0.b(bundle);
            case 1:
                return k41.d(bundle);
            default:
                return nj.b(bundle);
        }
    }
}
