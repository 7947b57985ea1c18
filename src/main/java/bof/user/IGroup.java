/*
 * Empty interface with nothing to implement.
 */
package bof.user;

public interface IGroup {
}
