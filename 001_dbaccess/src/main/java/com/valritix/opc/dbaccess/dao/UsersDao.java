package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.Users;

public interface UsersDao extends CommonCRUDDao<Users> {
	
	Users getByLogin(String login);
	
	/**
	 * Unlike the overloads below, this takes no service provider or merchant id to narrow the search.
	 */
	SearchResult<Users> search(UserSearchCriteria search, PagingCriteria pagingCriteria);
	
	/**
	 * Ищет список пользователейc логином похожим на маску searchCriteria с учетом пейджинга pagingCriteria для
	 * конкретного поставщика услуг
	 *
	 * @param serviceProviderGuid	GUID поставщика услуг, по которому ищутся пользователи
	 * @param searchCriteria	маска для поиска пользователей по логину
	 * @param pagingCriteria критерии ограничения вывода(диапазон показа списка вернувшихся пользователей)
	 */
	SearchResult<Users> search(String serviceProviderGuid, UserSearchCriteria searchCriteria,PagingCriteria pagingCriteria);

	/**
	 * Ищет список пользователейc логином похожим на маску searchCriteria с учетом пейджинга pagingCriteria для
	 * юр лица
	 *
	 * @param merchantId	код юр лица, с которым связаны пользователи
	 * @param searchCriteria	маска для поиска пользователей по логину
	 * @param pagingCriteria критерии ограничения вывода(диапазон показа списка вернувшихся пользователей)
	 */
	SearchResult<Users> searchMerchantUsers(String merchantId, UserSearchCriteria searchCriteria, PagingCriteria pagingCriteria);

	/**
	 * Identifies the user by login, not by id.
	 */
	void resetLoginAttempts(String login);
	
	/**
	 * Returns an int rather than the user records. The argument is the partner id.
	 */
	int getActiveUsersForPartner(final String id);
}
