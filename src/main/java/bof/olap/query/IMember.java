/*
 * Describes a member by caption and unique name (both settable), level, parent, child cardinality
 * and whether it is calculated.
 */
package bof.olap.query;

public interface IMember extends IRenderableText {

  String getCaption();

  void setCaption(String caption);

  String getUniqueName();

  void setUniqueName(String uniqueName);

  ILevel getLevel();

  IMember getParent();

  boolean isHasParent();

  long getChildrenCardinality();

  boolean isCalculated();
}
