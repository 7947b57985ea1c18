/*
 * Generic base for data-access objects that forwards persistence to an IDAOModule, naming the
 * entity by the class name of its first type argument. save stamps creation and last-modified
 * dates on IResourceDate objects, and both update methods stamp the last-modified date. load
 * rejects null or empty ids before reaching the module. Subclasses must extend it directly with
 * concrete type arguments, because the domain class is read by reflection while fields initialize.
 */
package bof.repository;

import bof.BOFException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class AbstractDAO<T, PK extends Serializable> {

    /**
     * Runs before the constructor body, while domainClass is still null, so getDomainClass
     * performs the reflection here.
     */
    protected Class<T> domainClass = getDomainClass();
    protected IDAOModule daoModule;

    protected AbstractDAO(IDAOModule daoModule) {
        this.daoModule = daoModule;
    }

    @SuppressWarnings({ "rawtypes" })
    private Class<T> getDomainClass() {
        if (domainClass == null) {
            // The immediate superclass must be parameterized: for UserDAO extends
            // AbstractDAO<User, String> this yields User. A raw subclass, or a subclass of such a
            // subclass, fails this cast with ClassCastException.
            ParameterizedType thisType = (ParameterizedType) getClass().getGenericSuperclass();
            domainClass = (Class) thisType.getActualTypeArguments()[0];
        }
        return domainClass;
    }

    @SuppressWarnings("unchecked")
    public T load(PK id) {
        // The empty-string check only matters for String ids; other key types are checked for null
        // only.
        if (id != null && !"".equals(id)) {
            return (T) daoModule.load(domainClass.getName(), id);
        } else {
            throw new BOFException(DAOErrorCode.DAO_ID_IS_NULL);
        }
    }

    public void update(T object) {
        if (object instanceof IResourceDate) {
            ((IResourceDate) object).setLastModifiedDate(new Date());
        }
        daoModule.update(object);
    }

    public void update(Collection<T> objList) {
        // Each object gets its own new Date before the whole collection is handed to updateAll.
        for (T obj : objList) {
            if (obj instanceof IResourceDate) {
                ((IResourceDate) obj).setLastModifiedDate(new Date());
            }
        }
        daoModule.updateAll(objList);
    }

    @SuppressWarnings("unchecked")
    public PK save(T object) {
        // The two dates come from separate new Date calls, so they can differ by a millisecond.
        if (object instanceof IResourceDate) {
            ((IResourceDate) object).setCreatedDate(new Date());
            ((IResourceDate) object).setLastModifiedDate(new Date());
        }
        // The module's generated id is cast unchecked, so a key of the wrong type fails only where
        // the caller uses it as PK.
        return (PK) daoModule.save(object);
    }

    public void delete(T object) {
        daoModule.delete(object);
    }

    /**
     * A null list does nothing. Objects are deleted one at a time through delete, not through the
     * module's deleteAll.
     */
    public void deleteAll(List<T> objList) {
        if (objList == null) return;

        for (T obj : objList) {
            delete(obj);
        }
    }

    public void deleteById(PK id) {
        daoModule.deleteById(getDomainClass().getName(), id);
    }

    /**
     * Does nothing in this class; the hook is left for subclasses to override.
     */
    public void deleteByResourceId(Object rid) {

    }

    @SuppressWarnings("unchecked")
    public List<T> findAllOrderByName() {
        return daoModule.findAllOrderByName(getDomainClass().getName());
    }

    public List<T> findAll() {
        return daoModule.findAll(getDomainClass().getName());
    }

    @SuppressWarnings("unchecked")
    protected List<T> findByNamedQuery(String queryName, Object... values) {
        return daoModule.findByNamedQuery(queryName, values);
    }

    @SuppressWarnings("unchecked")
    protected List<T> findByNamedQueryLimit(String queryName, int max, Object... values) {
        return daoModule.findByNamedQueryLimit(queryName, max, values);
    }

    protected int executeNamedQuery(String queryName, Object... values) {
        return daoModule.executeNamedQuery(queryName, values);
    }

    @SuppressWarnings("unchecked")
    protected T findByNamedQueryUnique(String queryName, Object... values) {
        return (T) daoModule.findByNamedQueryUnique(queryName, values);
    }

    public void beginTransaction() {
        daoModule.beginTransaction();
    }

    public void flush() {
        daoModule.flush();
    }

    /**
     * Returns the module's identifier as a string, so a null identifier would throw here.
     */
    public String getIdentifier(T obj) {
        return daoModule.getIdentifier(obj).toString();
    }
}
