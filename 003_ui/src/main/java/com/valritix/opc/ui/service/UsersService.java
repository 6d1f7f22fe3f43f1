/*
 * Moves user data between the database entities and the UI models through the Dozer mapper, and
 * hashes passwords with the injected encoder. Lookups by GUID or by login feed updating, creating,
 * changing passwords, counting login attempts and blocking users. The searches turn one set of UI
 * criteria into database filter and paging criteria, then wrap the mapped rows in a paged holder.
 * Most methods run in a transaction that rolls back on any exception, and save, create and the
 * GUID-based changePassword each start a separate transaction of their own.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.RolesDao;
import com.valritix.opc.dbaccess.dao.StatusesDao;
import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.opc.dbaccess.model.OpcClUserRoles;
import com.valritix.opc.dbaccess.model.OpcClUserStatuses;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.Users;
import com.valritix.opc.ui.model.UiPasswordChange;
import com.valritix.opc.ui.model.user.UiUser;
import com.valritix.opc.ui.model.user.UiUserSearchCriteria;
import com.valritix.opc.ui.security.SecurityUser;
import com.valritix.opc.ui.security.Statuses;
import com.valritix.opc.ui.service.exception.LoginAlreadyExistException;
import com.valritix.opc.ui.service.exception.UserNotFoundException;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Component
public class UsersService {

    @Autowired
    private UsersDao usersDao;

    @Autowired
    private RolesDao rolesDao;

    @Autowired
    private StatusesDao statusesDao;

    @Autowired
    private Mapper mapper;

    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * Throws UserNotFoundException, not null, when no record has this GUID.
     */
    @Transactional(rollbackFor = Exception.class)
    public UiUser getUserByGuid(String guid) throws UserNotFoundException {
        Users db =  usersDao.getById(guid);
        if (db == null){
            throw new UserNotFoundException("GUID = " + guid);
        }

        return mapper.map(db, UiUser.class);
    }

    /**
     * REQUIRES_NEW suspends any caller transaction, so this update commits or rolls back on its
     * own.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser save(UiUser user) throws UserNotFoundException {
        Users db = usersDao.getById(user.getGuid());
        if (db == null){
            throw new UserNotFoundException("GUID = " + user.getGuid());
        }

        // The role and status entities are looked up from the codes held on the UI user and
        // attached before the field mapping runs.
        OpcClUserRoles role = rolesDao.getById(user.getRole());
        OpcClUserStatuses status = statusesDao.getById(user.getStatus());

        db.setOpcClUserRoles(role);
        db.setOpcClUserStatuses(status);

        // Maps onto the loaded entity in place instead of building a new one, so the update is
        // applied to the stored record.
        mapper.map(user, db);

        // An empty or null password keeps the stored hash, so an edit can leave the password
        // unchanged.
        if (StringUtils.hasText(user.getPassword())) {
            db.setPassword(passwordEncoder.encodePassword(user.getPassword(), null));
        }

        // The entity returned by update, not the local one, is mapped back to the caller.
        db = usersDao.update(db);

        return mapper.map(db, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser create(UiUser user) throws LoginAlreadyExistException {
        Users dbUser = usersDao.getByLogin(user.getLogin());
        if (null != dbUser) {
            throw new LoginAlreadyExistException("Login = " + user.getLogin());
        }

        OpcClUserRoles role = rolesDao.getById(user.getRole());
        OpcClUserStatuses status = statusesDao.getById(user.getStatus());

        dbUser = mapper.map(user, Users.class);

        // Each new user gets a random UUID string as its GUID.
        dbUser.setGuid(UUID.randomUUID().toString());
        dbUser.setPassword(passwordEncoder.encodePassword(user.getPassword(), null));
        dbUser.setOpcClUserRoles(role);
        dbUser.setOpcClUserStatuses(status);
        dbUser.setInsertDate(new Date());
        // The user starts with its role's reports, copied into a new set so the two collections
        // are separate.
        dbUser.setOpcRpReportses(new HashSet<>(role.getOpcRpReportses()));

        usersDao.save(dbUser);

        return mapper.map(dbUser, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class)
    public boolean loginExists(String login){
        return usersDao.getByLogin(login) != null;
    }

    /**
     * An unknown login yields 0, the same as a user with no failed attempts.
     */
    @Transactional(rollbackFor = Exception.class)
    public byte getLoginAttempts(String login){
        Users dbUser = usersDao.getByLogin(login);

        return dbUser != null ? dbUser.getLoginAttempts() : 0;
    }

    /**
     * Returns the count read back from the updated entity, or 0 when the login is unknown and
     * nothing was written.
     */
    @Transactional(rollbackFor = Exception.class)
    public byte setLoginAttempts(String login, byte attempts){
        Users dbUser = usersDao.getByLogin(login);
        if (dbUser != null) {
            dbUser.setLoginAttempts(attempts);
            dbUser = usersDao.update(dbUser);

            return dbUser.getLoginAttempts();
        }

        return 0;
    }

    /**
     * Sets the BLCK status and clears the attempt counter, then returns the mapped user, or null
     * for an unknown login.
     */
    @Transactional(rollbackFor = Exception.class)
    public UiUser block(String login){
        Users dbUser = usersDao.getByLogin(login);

        OpcClUserStatuses status = statusesDao.getById(Statuses.BLCK.name());

        if (dbUser != null) {
            dbUser.setOpcClUserStatuses(status);
            dbUser.setLoginAttempts((byte) 0);

            dbUser = usersDao.update(dbUser);

            return mapper.map(dbUser, UiUser.class);
        }

        return null;
    }

    /**
     * Has no transaction annotation and only passes the login to the DAO.
     */
    public void resetLoginAttempts(String login){
        usersDao.resetLoginAttempts(login);
    }

    /**
     * Uses the GUID of the signed-in security user to pick the record.
     */
    @Transactional(rollbackFor = Exception.class)
    public UiUser changePassword(SecurityUser user, UiPasswordChange passwordChange) throws UserNotFoundException {
        return changePassword(user.getGuid(), passwordChange);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public UiUser changePassword(String guid, UiPasswordChange passwordChange) throws UserNotFoundException {

        Users db = usersDao.getById(guid);
        if (db == null) {
            throw new UserNotFoundException("GUID = " + guid);
        }

        // Only the new password is read from passwordChange, and it is hashed with a null salt as
        // in save and create.
        db.setPassword(passwordEncoder.encodePassword(passwordChange.getNewPassword(), null));

        usersDao.save(db);

        return mapper.map(db, UiUser.class);
    }

    /**
     * Both the DAO filters and the paging criteria are mapped from the same UI criteria object.
     */
    @Transactional(rollbackFor = Exception.class)
    public PagedListHolder<UiUser> searchUsers(UiUserSearchCriteria userSearchCriteria,
                                               String[] excludedGuids, String[] excludedRoles) {
        UserSearchCriteria dbUserSearchCriteria = mapper.map(userSearchCriteria, UserSearchCriteria.class);

        // The exclusion lists are set after mapping, so they replace any values the mapper placed
        // there.
        dbUserSearchCriteria.setExcludedGuids(excludedGuids);
        dbUserSearchCriteria.setExcludedRoles(excludedRoles);

        PagingCriteria dbPagingCriteria = mapper.map(userSearchCriteria, PagingCriteria.class);

        SearchResult searchResult = usersDao.search(dbUserSearchCriteria, dbPagingCriteria);

        List<UiUser> result = new ArrayList<UiUser>();
        // The DAO returns untyped rows, and each one is mapped to a UiUser.
        for (Object o : searchResult.getResult()) {
            result.add(mapper.map(o, UiUser.class));
        }

        // The holder's paging data comes from the search result rather than the request, so it
        // reflects what the DAO returned, and the mapped rows then become its page.
        PagedListHolder<UiUser> pagedListHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        pagedListHolder.setPageList(result);

        return pagedListHolder;
    }

    /**
     * Returns the database entities themselves, not UI models.
     */
    public List<Users> getAll() {
        return usersDao.getAll();
    }

    /**
     * Works like searchUsers but limits the search to one service provider's GUID and sets no
     * exclusions.
     */
    @Transactional(rollbackFor = Exception.class)
    public PagedListHolder<UiUser> searchUsersForServiceProvider(String serviceProviderGuid,
                                                                 UiUserSearchCriteria userSearchCriteria) {
        UserSearchCriteria dbUserSearchCriteria = mapper.map(userSearchCriteria, UserSearchCriteria.class);

        PagingCriteria dbPagingCriteria = mapper.map(userSearchCriteria, PagingCriteria.class);

        SearchResult searchResult = usersDao.search(serviceProviderGuid, dbUserSearchCriteria, dbPagingCriteria);

        List<UiUser> result = new ArrayList<UiUser>();
        for (Object o : searchResult.getResult()) {
            result.add(mapper.map(o, UiUser.class));
        }

        PagedListHolder<UiUser> pagedListHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        pagedListHolder.setPageList(result);

        return pagedListHolder;
    }

}
