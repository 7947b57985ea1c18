/*
 * Member-less interface with no methods for implementers to supply.
 */
package bof.user;

public interface IExtensionAttribute {
}
