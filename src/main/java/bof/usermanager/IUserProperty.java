/*
 * Member-less interface that declares nothing to implement.
 */
package bof.usermanager;

public interface IUserProperty {
}
