/*
 * Declares no methods, so a reference of this type offers only Object's.
 */
package bof.framework;

public interface IModule {
}
