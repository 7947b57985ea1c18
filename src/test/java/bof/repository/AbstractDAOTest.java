/*
 * Checks AbstractDAO through a bodiless subclass over a mocked IDAOModule. save stamps both dates
 * and returns the module's id. update refreshes the modified date and passes the object on. load
 * asks the module by the domain class name and rejects a null or empty id with DAO_ID_IS_NULL.
 * deleteAll(null) makes no module call.
 */
package bof.repository;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import bof.BOFException;

import java.util.Date;

import org.junit.Test;

public class AbstractDAOTest {

    /**
     * Plain holder whose package-private fields the tests read directly.
     */
    static class Doc implements IResourceDate {
        Date created, modified;

        public Date getCreatedDate() {
            return created;
        }

        public void setCreatedDate(Date createdDate) {
            created = createdDate;
        }

        public Date getLastModifiedDate() {
            return modified;
        }

        public void setLastModifiedDate(Date lastModifiedDate) {
            modified = lastModifiedDate;
        }
    }

    /**
     * Nothing but the type argument Doc names the class that load passes on, so AbstractDAO must
     * take it from its type argument.
     */
    static class DocDAO extends AbstractDAO<Doc, String> {
        DocDAO(IDAOModule daoModule) {
            super(daoModule);
        }
    }

    private IDAOModule module = mock(IDAOModule.class);
    private DocDAO dao = new DocDAO(module);

    @Test
    public void saveStampsBothDatesAndReturnsTheModulesId() {
        Doc doc = new Doc();
        when(module.save(doc)).thenReturn("7");
        assertEquals("7", dao.save(doc));
        assertNotNull(doc.created);
        assertNotNull(doc.modified);
    }

    @Test
    public void updateRefreshesLastModified() {
        Doc doc = new Doc();
        // Date(0) is the epoch, so any fresh stamp has a positive time.
        doc.modified = new Date(0);
        dao.update(doc);
        assertTrue(doc.modified.getTime() > 0);
        verify(module).update(doc);
    }

    @Test
    public void loadGoesByDomainClassAndRejectsAMissingId() {
        Doc doc = new Doc();
        when(module.load(Doc.class.getName(), "7")).thenReturn(doc);
        assertSame(doc, dao.load("7"));
        // Both null and the empty string count as a missing id.
        for (String id : new String[] { null, "" }) {
            try {
                dao.load(id);
                fail();
            } catch (BOFException e) {
                assertEquals("DAO_ID_IS_NULL", e.getMessage());
            }
        }
    }

    @Test
    public void deleteAllOfNullDoesNothing() {
        dao.deleteAll(null);
        // No interaction at all shows that the null check happens before any module call.
        verifyNoInteractions(module);
    }
}
