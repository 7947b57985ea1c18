/*
 * Empty interface with no methods for implementers.
 */
package bof.usermanager;

public interface IRoleForGroup {
}
