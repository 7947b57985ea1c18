/*
 * A result cell whose value may be any object, numbers and text alike.
 */
package bof.olap.query;

public interface ICell {

  Object getValue();
}
