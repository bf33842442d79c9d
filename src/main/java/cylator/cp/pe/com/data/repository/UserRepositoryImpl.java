/*
 * Implements UserRepository with an empty body, holding no state and defining no methods.
 */
package cylator.cp.pe.com.data.repository;

import cylator.cp.pe.com.domain.repository.UserRepository;

public class UserRepositoryImpl implements UserRepository{



}
