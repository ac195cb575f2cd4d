// Stand-in for a library internal that the first commit holds a copy of; only what that copy needs to compile.
package c.a;

/** Implemented by e.q.f_2; declares nothing. */
public interface v {
}
