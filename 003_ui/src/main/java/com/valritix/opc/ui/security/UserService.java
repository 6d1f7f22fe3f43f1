/*
 * Loads a user by login for Spring Security. It fetches the database record through UsersDao, maps
 * it to a UiUser with the Dozer mapper, and wraps that in a SecurityUser. An unknown login becomes
 * a UsernameNotFoundException, which Spring Security reports as a failed authentication.
 */
package com.valritix.opc.ui.security;

import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.model.Users;
import com.valritix.opc.ui.model.user.UiUser;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

public class UserService implements UserDetailsService {

    @Autowired
    private UsersDao usersDao;
    
    @Autowired
    private Mapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        Users internal = usersDao.getByLogin(username);
        // The check comes before mapping, so a missing login surfaces as the exception type that
        // the UserDetailsService contract expects.
        if (internal == null) {
            throw new UsernameNotFoundException("User " + username +" not found in DB");
        }
        UiUser uiUser = mapper.map(internal, UiUser.class);
        return new SecurityUser(uiUser);
    }

}
