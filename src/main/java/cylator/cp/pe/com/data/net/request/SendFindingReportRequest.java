/*
 * Declares an empty request class with no fields or methods.
 */
package cylator.cp.pe.com.data.net.request;

public class SendFindingReportRequest {
}
