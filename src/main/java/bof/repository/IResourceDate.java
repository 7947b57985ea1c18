/*
 * Creation and last-modified dates, which AbstractDAO stamps on save and update.
 */
package bof.repository;

import java.util.Date;

public interface IResourceDate {

    Date getCreatedDate();

    void setCreatedDate(Date createdDate);

    Date getLastModifiedDate();

    void setLastModifiedDate(Date lastModifiedDate);
}
