/*
 * Spring Data CRUD access to User entities keyed by Integer ids, with no custom queries.
 */
package com.valtalia.apm2.database;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends CrudRepository<User, Integer> {
}
