/*
 * No methods are declared, so implementers supply nothing.
 */
package bof.user;

public interface IHierarchy {
}
