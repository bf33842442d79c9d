/*
 * Declares no operations, so an implementing class need add no methods.
 */
package cylator.cp.pe.com.domain.repository;

public interface UserRepository {
}
