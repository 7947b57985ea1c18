/*
 * Declares no methods, so it imposes nothing on implementing classes.
 */
package bof.catalogtree;

public interface ICatalogSearchResult {
}
