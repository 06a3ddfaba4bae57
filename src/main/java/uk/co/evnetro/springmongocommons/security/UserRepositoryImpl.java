/*
 * Implements the password change as a single conditional Mongo update. The stored password is
 * replaced only when one document matches both the username and the given current password.
 */
package uk.co.evnetro.springmongocommons.security;

import com.mongodb.WriteResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Component;

@Component
public class UserRepositoryImpl implements UserRepositoryBase{

    private final MongoTemplate mongoTemplate;

    @Autowired
    public UserRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public boolean changePassword(String oldPassword, String newPassword, String username) {
        // Both criteria must hold, so a wrong old password matches nothing and no write happens.
        Query searchUserQuery = new Query(Criteria.where("username").is(username)
                .andOperator(Criteria.where("password").is(oldPassword)));

        WriteResult result = mongoTemplate.updateFirst(
                searchUserQuery,
                Update.update("password", newPassword),
                User.class);

        // updateFirst changes at most one document, so an affected count of 1 means the password
        // changed and 0 means no match.
        return result.getN() == 1;
    }
}
