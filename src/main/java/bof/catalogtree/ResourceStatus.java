/*
 * Has no constants, so valueOf throws for every name it is given.
 */
package bof.catalogtree;

public enum ResourceStatus {
}
