package stubserver;

/**
 * Stand-in for the BI server's URL link service: links are catalog elements of type URL, whose
 * extended text is the address.
 */
public class UrlLinkService {
	private final CatalogService catalog;

	UrlLinkService(CatalogService catalog) {
		this.catalog = catalog;
	}

	public String createURLLink(String parentFolderId, String name, String alias, String desc, String url, String setting) {
		return catalog.add(parentFolderId, "URL", name, alias, desc, catalog.children(parentFolderId).size() + 1, null).put("extended", url).put("setting", setting).getString("id");
	}

	public void updateURLLink(String id, String alias, String desc, String url, String setting) {
		catalog.element(id).put("alias", alias).put("desc", desc).put("extended", url).put("setting", setting);
	}
}
