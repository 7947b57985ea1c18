/*
 * Member-less interface with nothing for implementers to provide.
 */
package bof.olap.query;

public interface ILevel {
}
