/*
 * Base class for exporters that write catalog elements as SAX events into a TransformerHandler.
 * Subclasses use accept to choose the elements they handle and export to write them. The shared
 * helpers build the common attribute set, a CDATA permissions block and two slash-separated
 * ancestor paths. Both paths come from walking parents through the catalog tree module.
 * buildAttributes and exportPermission cast the element to IResourceDate and ISecurityResource, so
 * any element passed to them must implement those types.
 */
package bof.catalogtree;

import bof.repository.IResourceDate;
import bof.usermanager.IUserManagerModule;
import bof.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public abstract class Exporter {
	public abstract boolean accept(ICatalogElement e);
	public abstract void export(ICatalogElement e, TransformerHandler handler) throws SAXException;
	/**
	 * Formats createdDate and lastModified on a 24-hour clock to the second, with no time zone in
	 * the text.
	 */
	protected SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	protected IUserManagerModule userManagerModule;
	protected ICatalogTreeModule catalogTreeModule;
	
	protected Exporter(IUserManagerModule userManagerModule, ICatalogTreeModule catalogTreeModule) {
		this.userManagerModule = userManagerModule;
		this.catalogTreeModule = catalogTreeModule;
	}
	/**
	 * Leaves userManagerModule null, so exporters built this way must not call checkFunctionType,
	 * which dereferences it.
	 */
	protected Exporter(ICatalogTreeModule catalogTreeModule) {
		userManagerModule = null;
		this.catalogTreeModule = catalogTreeModule;
	}

	protected void checkFunctionType(String funcId) {
		userManagerModule.assertCurFunctionAccessible(funcId);
	}	
	/**
	 * The permission XML goes inside a CDATA section, so its markup is carried as text in the
	 * output rather than becoming child elements of permissions.
	 */
	protected void exportPermission(ICatalogElement e, TransformerHandler handler) throws SAXException {
		handler.startElement("", "", "permissions", new AttributesImpl());
		handler.startCDATA();
		char[] perm = ((ISecurityResource) e).getAssignedPermissionXML().toCharArray();
		handler.characters(perm, 0, perm.length);
		handler.endCDATA();
		handler.endElement("", "", "permissions");
	}
	/**
	 * Alias and desc go through nullToEmpty before they are added. customImage, createdDate and
	 * lastModified are added only when present, so a reader of the export must treat those three
	 * as optional.
	 */
	protected AttributesImpl buildAttributes(ICatalogElement e) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "", "path", "", buildCatalogPath(e));
		attrs.addAttribute("", "", "path2", "", buildCatalogPath2(e));
		attrs.addAttribute("", "", "type", "", e.getType());
		attrs.addAttribute("", "", "id", "", e.getId());
		attrs.addAttribute("", "", "name", "", e.getName());
		attrs.addAttribute("", "", "alias", "", StringUtil.nullToEmpty(e.getAlias()));
		attrs.addAttribute("", "", "desc", "", StringUtil.nullToEmpty(e.getDesc()));
		attrs.addAttribute("", "", "order", "", Integer.toString(e.getOrder()));
		attrs.addAttribute("", "", "hiddenInBrowse", "", String.valueOf(e.isHiddenInBrowse()));
		String customImage = e.getCustomImage();
		if (!StringUtil.isNullOrEmpty(customImage))
			attrs.addAttribute("", "", "customImage", "", customImage);
		Date date = ((IResourceDate) e).getCreatedDate();
		if (date != null)
			attrs.addAttribute("", "", "createdDate", "", datetimeFormat.format(date));
		date = ((IResourceDate) e).getLastModifiedDate();
		if (date != null)
			attrs.addAttribute("", "", "lastModified", "", datetimeFormat.format(date));
		return attrs;
	}
	/**
	 * The chain is built with addFirst, so the root comes first, and the element's own name is
	 * left out. For an element inside folder B, which sits under root A, this gives "A/B/". A root
	 * element gives "". The loop ends only when getParentCatalogElement returns null.
	 */
	protected String buildCatalogPath(ICatalogElement e) {
		LinkedList<ICatalogElement> result = new LinkedList<ICatalogElement>();
		ICatalogElement parent = catalogTreeModule.getParentCatalogElement(e.getId());		
		while (parent != null) {
			result.addFirst(parent);
			parent = catalogTreeModule.getParentCatalogElement(parent.getId());
		}
		StringBuilder buff = new StringBuilder();
		for (ICatalogElement n : result) {
			buff.append(n.getName()).append('/');
		}
		return buff.toString();
	}
	/**
	 * Same walk as buildCatalogPath, but each ancestor contributes its alias, falling back to its
	 * name when the alias is null or empty. With A aliased "Alpha" and B unaliased, the result is
	 * "Alpha/B/".
	 */
	protected String buildCatalogPath2(ICatalogElement e) {
		LinkedList<ICatalogElement> result = new LinkedList<ICatalogElement>();
		ICatalogElement parent = catalogTreeModule.getParentCatalogElement(e.getId());
		while (parent != null) {
			result.addFirst(parent);
			parent = catalogTreeModule.getParentCatalogElement(parent.getId());
		}
		StringBuilder buff = new StringBuilder();
		for (ICatalogElement n : result) {
			String s = n.getAlias();
			if (s == null || s.isEmpty()) {
				s = n.getName();
			}
			buff.append(s).append('/');
		}
		return buff.toString();
	}
}
