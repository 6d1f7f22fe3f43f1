package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;

import java.util.List;

/**
 * CRUD over RpSubscriptions, plus lookups by subscription type and by user.
 */
public interface RpSubscriptionsDao extends CommonCRUDDao<RpSubscriptions> {

	/**
	 * pageNumber is 1-based and maxResult a page size, for reading ready subscriptions in
	 * batches.
	 */
	List<RpSubscriptions> findSubscriptionsReadyWithMaxResultAndPage(final int pageNumber, final int maxResult);

	/**
	 * Возвращает из базы список подписок требуемого типа
	 */
	List<RpSubscriptions> getBySubscriptionType(String subscriptionType);

	/**
	 * Получает параметры подписки на отчета "Проверка данных для АС ".
	 * Возвращается первая попавшаяся подписка, по с типом "Проверка данных для АС ", относящаяся либо непосредственно
	 * к данному пользователю, либо к его партнеру (для юридических лиц)
	 */
    RpSubscriptions getCheckingSubscrByUserAndType(String userId, String subscriptionType);

}
