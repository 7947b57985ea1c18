/*
 * A member-less interface with no behaviour of its own.
 */
package bof.user;

public interface IRole {
}
