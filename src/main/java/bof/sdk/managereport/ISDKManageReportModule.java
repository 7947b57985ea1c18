/*
 * An interface that declares nothing for implementers to write.
 */
package bof.sdk.managereport;

public interface ISDKManageReportModule {
}
