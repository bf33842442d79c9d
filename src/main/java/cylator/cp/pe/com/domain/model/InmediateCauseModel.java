/*
 * Adds no members; id and toString come from IdNameModel.
 */
package cylator.cp.pe.com.domain.model;

public class InmediateCauseModel extends IdNameModel {
}
