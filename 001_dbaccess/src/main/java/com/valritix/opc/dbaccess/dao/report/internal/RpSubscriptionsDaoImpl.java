/*
 * Spring repository for RpSubscriptions entities that adds three Criteria queries on top of
 * GenericDao. Each runs on the current Hibernate session against the clazz field of the base,
 * which the constructor sets to RpSubscriptions. One pages through active subscriptions that are
 * due, one lists the subscriptions of a given type, and one picks a single active subscription for
 * a user and type.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpSubscriptionsDao;
import com.valritix.opc.dbaccess.model.report.RpSubscrStatuses;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

@Repository("rpSubscriptionsDao")
public class RpSubscriptionsDaoImpl extends GenericDao<RpSubscriptions>
        implements RpSubscriptionsDao {
            
    public RpSubscriptionsDaoImpl() {
        super(RpSubscriptions.class);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<RpSubscriptions> findSubscriptionsReadyWithMaxResultAndPage(int pageNumber, int maxResult) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.in("rpSubscrStatuses.code", new Short[] { RpSubscrStatuses.NEW, RpSubscrStatuses.DEFERRED }));
        criteria.add(Restrictions.le("nextDate", new Date()));
        criteria.add(Restrictions.eq("isActive", true)); 
        criteria.addOrder(Order.asc("nextDate"));
        criteria.setFirstResult((pageNumber - 1) * maxResult);
        criteria.setMaxResults(maxResult);
        return criteria.list();
    }

    @Override
    public List<RpSubscriptions> getBySubscriptionType(String subscriptionTypeValue) {

        // A null, empty or whitespace-only type fails with IllegalArgumentException before any
        // query is built.
        Assert.isTrue(StringUtils.isNotBlank(subscriptionTypeValue), "Subscription type must be not empty.");
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("subscrType", subscriptionTypeValue));

        return criteria.list();
    }
    
    @Override
    public RpSubscriptions getCheckingSubscrByUserAndType(String userGuid, String subscrType) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("users.guid", userGuid));
        criteria.add(Restrictions.eq("isActive", true));
        criteria.add(Restrictions.eq("subscrType", subscrType));
        // Among matching active rows the earliest insertDate wins, and only that one row is
        // fetched. With no match the method returns null rather than an empty result.
        criteria.addOrder(Order.asc("insertDate"));
        criteria.setMaxResults(1);
        @SuppressWarnings("unchecked")
        List<RpSubscriptions> subscrs = criteria.list();
        if (CollectionUtils.isEmpty(subscrs)) {
            return null;
        }
        return subscrs.get(0);
    }    

}
