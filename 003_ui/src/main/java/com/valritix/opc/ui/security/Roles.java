/*
 * Defines the two role names, ADMIN and VIEWER, as enum constants.
 */
package com.valritix.opc.ui.security;

public enum Roles {
    ADMIN,
    VIEWER;
}
