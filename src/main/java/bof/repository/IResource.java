/*
 * Empty interface; by itself it declares no behaviour.
 */
package bof.repository;

public interface IResource {
}
