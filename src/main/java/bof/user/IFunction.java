/*
 * Declares no methods, so it adds no behaviour on its own.
 */
package bof.user;

public interface IFunction {
}
