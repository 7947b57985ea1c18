/*
 * Empty interface; it has no methods for implementers to supply.
 */
package bof.catalogtree;

public interface IGetRelyResource {
}
