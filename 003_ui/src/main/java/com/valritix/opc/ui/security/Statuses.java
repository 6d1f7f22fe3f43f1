/*
 * Lists two user status codes; ACTV is the same literal that SecurityUser checks for an unlocked
 * account.
 */
package com.valritix.opc.ui.security;

public enum Statuses {
    ACTV,
    BLCK;
}
