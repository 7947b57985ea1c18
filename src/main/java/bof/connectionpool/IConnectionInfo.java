/*
 * Interface without members; any class can implement it at no cost.
 */
package bof.connectionpool;

public interface IConnectionInfo {
}
