/*
 * Contract for a password change gated on the current password.
 */
package uk.co.evnetro.springmongocommons.security;

public interface UserRepositoryBase {

    boolean changePassword(String oldPassword, String newPassword, String username);
}
