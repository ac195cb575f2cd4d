/*
 * Keeps one static zam in a volatile field, set at class load to new a(null).
 */
package com.google.android.gms.internal.base;

import f.d.b.d.d.b.a;

public final class zal {
    public static volatile zam a = new a(null);
}
