/*
 * Spring Data Mongo repository for user records, merged with the custom password-change operation
 * declared in UserRepositoryBase.
 */
package uk.co.evnetro.springmongocommons.security;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends MongoRepository<UserDetails, String>, UserRepositoryBase {

    /**
     * The ?0 placeholder binds userName for an exact username match.
     */
    @Query("{ 'username' : ?0 }")
    User findByUsername(String userName);
}
