/*
 * A department's id and name, as getSubDepartmentsWithoutSnapShot returns them.
 */
package bof.user;

public interface IDepartment {

    String getId();

    String getName();
}
