/*
 * Adds an operation-log entry for an object and menu, and deletes entries between start and end
 * dates given as strings.
 */
package bof.repository;

import bof.framework.IModule;

public interface IOperationLogModule extends IModule {

	void addOperationLog(String objectId, String operationType, String objectName, String objectType, String menuName);

	int delete(String startDate, String endDate);

}
