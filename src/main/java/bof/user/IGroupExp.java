/*
 * Interface without members; implementing it requires no code.
 */
package bof.user;

public interface IGroupExp {
}
