/*
 * Declares an abstract class, with no members of its own, that extends c.a.v.
 */
package e.q

abstract class f_2 : c.a.v {
}
