/*
 * Interface with no members for implementers to supply.
 */
package bof.usermanager;

public interface IRolesOfGroup {
}
