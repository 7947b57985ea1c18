/*
 * Declares nothing, so a reference of this type offers only Object's methods.
 */
package bof.user;

public interface IUser {
}
