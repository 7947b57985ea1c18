/*
 * Enumerates four selection kinds: two XMLA-member variants and two function-call variants.
 */
package bof.olap.query.querydefine;

public enum SelectionType {
  XMLA_Member,
  FunCall,
  CUSTOM_XMLA_MEMBER,
  FUNCALL_NAMEDSET
}
