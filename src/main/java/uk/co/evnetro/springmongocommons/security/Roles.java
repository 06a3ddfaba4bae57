/*
 * Security role names; USER is the only role defined here.
 */
package uk.co.evnetro.springmongocommons.security;

public enum Roles {
    USER
}
