/*
 * Persistence contract used by AbstractDAO, which passes each entity's class name as
 * domainClassName. Beyond create, read, update and delete, it offers named queries, HQL query
 * creation, explicit begin, flush, commit and rollback, connection testing, and repository backup,
 * restore and export.
 */
package bof.repository;

import bof.connectionpool.IConnectionInfo;
import bof.framework.IModule;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IDAOModule extends IModule {

    void addPOJOClass(Class pojoClass);

    List findAll(String domainClassName);

    List findAllOrderByName(String domainClassName);

    /**
     * Takes the entity's class name and key; AbstractDAO calls it only after rejecting a null or
     * empty id.
     */
    Object load(String domainClassName, Serializable id);

    /**
     * AbstractDAO returns this value to its callers, cast unchecked to the DAO's key type.
     */
    Serializable save(Object object);

    void update(Object object);

    void updateAll(Collection objects);

    void deleteById(String domainClassName, Serializable id);

    void delete(Object object);

    boolean testConnection(IConnectionInfo connectionInfo);

    void doCommit();

    void doRollback();

    Object findByNamedQueryUnique(String queryName, Object... values);

    List findByNamedQuery(String queryName, Object... values);

    /**
     * Same as findByNamedQuery but with a maximum number of results.
     */
    List findByNamedQueryLimit(String queryName, int max, Object... values);

    int executeNamedQuery(String queryName, Object... values);

    Object createQuery(String hql);

    void flush();

    void beginTransaction();

    Serializable getIdentifier(Object object);

    /**
     * The version string is supplied by the caller, and both backup and restore may throw any
     * checked exception.
     */
    void backupRepository(OutputStream stream, String version) throws Exception;

    void restoreRepository(InputStream inputStream) throws Exception;

    IRepository getRepository();

    void deleteAll(List objects);

    Map<String, String> getDBVersion();

    void exportManualIndex(OutputStream stream) throws Exception;

    void exportDbFunctions(OutputStream stream) throws Exception;
}
