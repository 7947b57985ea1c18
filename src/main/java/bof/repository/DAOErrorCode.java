/*
 * DAO error codes; AbstractDAOTest expects DAO_ID_IS_NULL for a null or empty id.
 */
package bof.repository;

public enum DAOErrorCode {
    DAO_ID_IS_NULL
}
