/*
 * Adapts a UiUser to Spring Security's UserDetails so the framework can authenticate and authorize
 * it. Each call reads login, password, role and profile fields straight from the wrapped user.
 * Lock state comes from the user's status, and the expiry and enabled checks always pass. Equality
 * and hashing both use only the user's GUID.
 */
package com.valritix.opc.ui.security;

import com.valritix.opc.ui.model.user.UiUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class SecurityUser implements UserDetails {

    private static final long serialVersionUID = 1L;

    private UiUser internalUser;

    /**
     * Rejecting null here lets every delegating getter below use internalUser without a check.
     */
    public SecurityUser(UiUser user) {
        if (user == null) {
            throw new IllegalArgumentException("Cannot create User based on null");
        }
        this.internalUser = user;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Builds a new one-element list on each call and uses the role string exactly as given, so
        // a role of ADMIN gives the authority ADMIN with no prefix added.
        List<GrantedAuthority> result = new ArrayList<GrantedAuthority>();
        result.add(new SimpleGrantedAuthority(internalUser.getRole()));
        return result;
    }

    @Override
    public String getPassword() {
        return internalUser.getPassword();
    }

    @Override
    public String getUsername() {
        return internalUser.getLogin();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        // Only the exact, case-sensitive status ACTV unlocks the account; any other value,
        // including null, reports it as locked.
        return "ACTV".equals(internalUser.getStatus());
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getGuid() {
        return internalUser.getGuid();
    }
    
    public String getFirstName() {
        return internalUser.getFirstName();
    }

    public String getLastName() {
        return internalUser.getLastName();
    }

    public String getSecondName() {
        return internalUser.getSecondName();
    }

    public String getRole() {
        return internalUser.getRole();
    }
    
    public String getProviderGuid() {
        return internalUser.getProviderGuid();
    }
    
    public String getProviderName() {
        return internalUser.getProviderName();
    }
    
    public String getMerchantId() {
        return internalUser.getMerchantId();
    }

    public String getMerchantName() {
        return internalUser.getMerchantName();
    }
    
    public String getPartnerId() {
        return internalUser.getPartnerId();
    }
    
    public String getPartnerName() {
        return internalUser.getPartnerName();
    }

    /**
     * Проверяем, что пользователи эквивалентны, если
     * пользователи относятся к одной записи в БД
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SecurityUser) {
            // Two wrappers of the same user record are equal even if their other fields differ;
            // this side's GUID must be non-null.
            if (this.getGuid().equals(((SecurityUser)o).getGuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Возвращаем хеш пользователя, как хеш его GUID'a
     */
    @Override
    public int hashCode() {
        // Hashes the same GUID that equals compares, so equal users give equal hash codes.
        return this.getGuid().hashCode();
    }
}
