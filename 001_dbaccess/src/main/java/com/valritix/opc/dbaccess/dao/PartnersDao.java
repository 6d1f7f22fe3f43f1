package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PartnerSearchCriteria;
import com.valritix.opc.dbaccess.model.Partners;
import com.valritix.opc.dbaccess.model.SearchResult;

import java.util.List;

/**
 * DAO for Partners. The type and SoC checks take arrays of codes and return true if any element
 * matches. The currency check takes a single String, not an array. getByIdNq reads by id without a
 * named query, and getForProductSearchForm narrows by payment currency.
 */
public interface PartnersDao extends CommonCRUDDao<Partners> {

	/**
	 * Проверяет принадлежность партнера к типам
	 * @param partnerId - id партнера
	 * @param partnerTypes - типы партнера
	 * @return true если партнер принадлежит любому типу из переданного списка<br>
	 *         false в обратном случае
	 */
	boolean partnerIsBelongsTypes(String partnerId, String[] partnerTypes);
	
	/**
	 * Выполняет поиск партнеров по критериям, указанным в search
	 * @param search - критерии выбора типов партнеров, указание GUID-а и пейджинг результатов
	 * @return SearchResult со списком партнеров, найденных по заданным критериям
	 */
	SearchResult<Partners> search(final PartnerSearchCriteria search, PagingCriteria pc);

	/**
	 * Проверяет принадлежность партнера к списку валют
	 * @param partnerId - id партнера
	 * @param currency - список валют
	 * @return true если партнер принадлежит любой из валют из переданного списка<br>
	 *         false в обратном случае
	 */
	boolean partnerIsBelongsCurrency(String partnerId, String currency);

	/**
	 * Получает партнеров, принадлежащих одному из типов, указанных в partnerTypes
	 * @param partnerTypes - оправничения по кодам типов партнеров
	 */
	List<Partners> getByPartnerType(String[] partnerTypes);

	/**
	 * Проверяет принадлежность партнера к SoC 
	 * @param partnerId - id партнера
	 * @param socTypes - типы социальных выплат
	 * @return true если партнер принадлежит к одному из типов SoC среди указанных в socTypes <br>
	 *         false в обратном случае
	 */
	boolean partnerIsBelongsSocTypes(String partnerId, String[] socTypes);

	/**
	 * Получает партнера по идентификатору партнера не используя NamedQuery
	 * @param id - идентификатор партнера
	 * @return объект партнера, найденый по идентификатору
	 */
	Partners getByIdNq(String id);
	
	/**
	 * Получает список всех партнеров, подходящих для списка 
	 * @return список партнеров
	 */
	List<Partners> getForProductSearchForm(String paymentCurrency);
}
