/*
 * Interface with no methods for implementers to write.
 */
package bof.repository;

public interface IRepository {
}
