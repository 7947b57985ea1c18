/*
 * No methods are declared here, so it requires nothing of implementers.
 */
package bof.usermanager;

public interface IUserInfo {
}
