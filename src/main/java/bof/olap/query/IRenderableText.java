/*
 * Declares no methods, so by itself it adds no behaviour.
 */
package bof.olap.query;

public interface IRenderableText {
}
