/*
 * Stores Spring Security user accounts as MongoDB documents in the "userDetails" collection,
 * keeping the parent's username, password and authorities, which the constructor passes straight
 * up.
 */
package uk.co.evnetro.springmongocommons.security;

import java.util.Collection;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.security.core.GrantedAuthority;

@Document(collection = "userDetails")
public class User extends org.springframework.security.core.userdetails.User {

    public User(String username, String password, Collection<? extends GrantedAuthority> authorities) {
        super(username, password, authorities);
    }
}
