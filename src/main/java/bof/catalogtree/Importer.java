/*
 * Base class for importers. Each one claims items through accept and creates them under a given
 * parent with importResource, and importByType is a separate entry point keyed by type. mkdirs
 * resolves an item's folder path from the catalog roots, creating any missing folders.
 */
package bof.catalogtree;

import java.util.List;

public abstract class Importer {
	protected ICatalogTreeModule catalogTreeModule;
	public abstract boolean accept(ImportResourceItem item);
	public abstract void importResource(ImportResourceItem item, ICatalogElement parent);
	public abstract void importByType(String type, Object[] args);
	
	protected Importer(ICatalogTreeModule catalogTreeModule) {
		this.catalogTreeModule = catalogTreeModule;
	}
	
	// 按路径逐级查找目录，不存在的目录则创建，返回最后一级目录
	protected ICatalogElement mkdirs(ImportResourceItem item) {
		String[] paths = item.getPath().split("/");
		// The label segments are used only when their count matches the name segments. For
		// example, "A/B" with path2 "X" falls back to aliases A and B.
		String[] paths2 = item.getPath2().split("/");
		if (paths2.length != paths.length)
			paths2 = paths;
		List<? extends ICatalogElement> list = catalogTreeModule.getRootElements();
		ICatalogElement parent = null;
		for (int i=0; i<paths.length; i++) {
			boolean found = false;
			String path = paths[i];
			for(ICatalogElement e : list) {
				if (e.getName().equals(path)) {
					found = true;
					list = catalogTreeModule.getAllChildren(e.getId());
					parent = e;
					break;
				}
			}
			if (!found) {
				// At the first segment, parent is still null, so the first segment must name an
				// existing root element.
				parent = catalogTreeModule.createFolder(parent.getId(), path, paths2[i], "", null, false);
				list = catalogTreeModule.getAllChildren(parent.getId());
			}
		}
		return parent;
	}
}
