// Stand-in for a library internal that the first commit holds a copy of; only what that copy needs to compile.
package com.google.android.gms.internal.base;

/** The type of zal.a; declares nothing. */
public interface zam {
}
