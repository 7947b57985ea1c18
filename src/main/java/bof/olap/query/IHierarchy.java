/*
 * Exposes a hierarchy's caption, its dimension's caption and its unique name, as renderable text.
 */
package bof.olap.query;

public interface IHierarchy extends IRenderableText {

  String getHierarchyCaption();

  String getDimensionCaption();

  String getHierarchyUniqueName();
}
