/*
 * Hibernate base DAO bound to one entity class, which each subclass passes to the constructor.
 * Every operation runs on the session factory's current session, so callers need an active session
 * context, usually a transaction. Besides get, persist, merge and delete, it offers two helpers
 * that subclass searches use in this order: applyCriteriaPaging counts matching rows and limits
 * the criteria to one page, then setSort adds an order and creates left-join aliases for dotted
 * property paths.
 */
package com.valritix.opc.dbaccess.dao.common;

import com.valritix.opc.dbaccess.datatypes.PagingCriteria;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class GenericDao<T extends Object> {

    public static final String DESC_SORTING = "desc";
    public static final String ASC_SORTING = "asc";

    /**
     * Injected by the container; getCurrentSession fails until it is set.
     */
    @Resource
    protected SessionFactory sessionFactory;
    
    /**
     * Entity class used both for createCriteria and for lookups by identifier.
     */
    protected Class<T> clazz;
        
    public GenericDao(Class<T> clazz) {
    	this.clazz = clazz;
    }
    
    public Session getCurrentSession() {
        return sessionFactory.getCurrentSession();
    }

    /**
     * Получение объекта по id
     * @param id
     * @return  объект
     */
    public T getById(Serializable id) {
        // Spring Assert throws IllegalArgumentException here, before any session work is done.
        Assert.notNull(id, "ID must not be null");
        // Session.get returns null when no row has this identifier.
        return (T) getCurrentSession().get(clazz, id);
    }

    /**
     * Получения списка всех объектов
     * @return  список всех объектов
     */
    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        return criteria.list();
    }

    @SuppressWarnings("unchecked")
    public List<T> getAllWithSorting(String sortBy, String sortOrder) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Any value other than "asc" in any letter case, null included, sorts descending.
        if (ASC_SORTING.equalsIgnoreCase(sortOrder)) {
            criteria.addOrder(Order.asc(sortBy));
        } else {
            criteria.addOrder(Order.desc(sortBy));
        }
        return criteria.list();
    }

    public T update(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        // Merge copies state onto the managed instance and returns it; callers should keep the
        // returned object, not the argument.
        return (T) getCurrentSession().merge(entity);
    }

    public void save(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        getCurrentSession().persist(entity);
    }

    public void saveOrUpdate(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        getCurrentSession().saveOrUpdate(entity);
    }

    public void evict(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        getCurrentSession().evict(entity);
    }

    public void flush(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        // Flushes the whole session; the entity is only checked for null.
        getCurrentSession().flush();
    }

    public void flush() {
        getCurrentSession().flush();
    }

    public void clear() {
        getCurrentSession().clear();
    }

    /**
     * Удаление объекта entity
     * @param entity
     */
    public void delete(T entity) {
        Assert.notNull(entity, "Entity must not be null");
        getCurrentSession().delete(entity);
    }

    /**
     * Удаление объекта по id
     * @param id
     */
    public void delete(Serializable id) {
        Assert.notNull(id, "ID must not be null");
        // When no row matches, getById yields null and the delete(T) overload then throws
        // IllegalArgumentException from its null check.
        delete(getById(id));
    }

    protected void setSort(Criteria criteria, String sortBy, String sortOrder) {
        // A null sort property adds no ordering, so row order is left to the database.
        if (sortBy == null) {
            return;
        }
        Order order = null;

        // Example for "customer.address.city" with "asc": subProp is "customer.address";
        // "customer" gets alias A_customer, then "A_customer.address" gets alias A_address; the
        // order becomes asc("A_address.city"). For "type.code" with no existing join, the alias
        // "sortProperty" is created and the order is on "sortProperty.code".
        if (sortBy.contains(".")) {
            int pos = sortBy.lastIndexOf(".");
            String subProp = sortBy.substring(0, pos);
            String aliasProp = "sortProperty";
            if (subProp.contains(".")) {
                String[] subProperties = subProp.split("\\.");
                String lastAlias = "";
                for (String property : subProperties) {
                    // Reuses an alias the caller already created for this exact path, so the same
                    // association is not joined twice.
                    String resultAlias = getAliasByPath(criteria, property);
                    if (resultAlias == null) {
                        String propertyToQuery = property;
                        if (StringUtils.hasText(lastAlias)) {
                            // A nested alias is recorded under the path "parentAlias.property", so
                            // the second lookup must use that form.
                            propertyToQuery = lastAlias+"."+property;
                        }
                        resultAlias = getAliasByPath(criteria, propertyToQuery);
                        if (StringUtils.hasText(resultAlias)) {
                            lastAlias = resultAlias;
                        } else {
                            // алиас не существует - придумаем имя
                            lastAlias = "A_"+property;
                            // A left join keeps root rows whose association is null, which an
                            // inner join would drop from the sorted results.
                            criteria.createAlias(propertyToQuery, lastAlias, Criteria.LEFT_JOIN);
                        }
                    } else {
                        lastAlias = resultAlias;
                    }
                }
                aliasProp = lastAlias;
            } else {
                String resultAlias = getAliasByPath(criteria, subProp);
                if (resultAlias == null) {
                    criteria.createAlias(subProp, aliasProp, Criteria.LEFT_JOIN);
                } else {
                    aliasProp = resultAlias;
                }
            }
            // Keeps the leading dot, so aliasProp + sortBy becomes "alias.property".
            sortBy = sortBy.substring(pos);

            if (ASC_SORTING.equalsIgnoreCase(sortOrder)) {
                order = Order.asc(aliasProp+sortBy);
            } else {
                order = Order.desc(aliasProp+sortBy);
            }
        } else {
            String entityField = sortBy;
            if (ASC_SORTING.equalsIgnoreCase(sortOrder)) {
                order = Order.asc(entityField);
            } else {
                order = Order.desc(entityField);
            }
        }
        criteria.addOrder(order);
    }

    /**
     * Scans the subcriteria that createAlias registered and returns the alias whose path string
     * matches exactly, or null. The cast requires a root CriteriaImpl, such as createCriteria
     * returns.
     */
    private String getAliasByPath(Criteria criteria, String path) {
        Iterator<CriteriaImpl.Subcriteria> iterator = ((CriteriaImpl) criteria).iterateSubcriteria();
        while (iterator.hasNext()) {
            CriteriaImpl.Subcriteria typedSubCriteria = iterator.next();
            if (path.equals(typedSubCriteria.getPath())) {
                return typedSubCriteria.getAlias();
            }
        }
        return null;
    }

    protected Criteria applyCriteriaPaging(PagingCriteria pagingCriteria, Criteria criteria) {
        // подсчёт общего количества строк через проекцию
        criteria.setProjection(Projections.rowCount());
        // requiredUniqueResult throws unless the count query returns exactly one row. The total is
        // taken before setSort runs, so no ordering is involved in counting.
        pagingCriteria.setTotalElements(((Long) DataAccessUtils.requiredUniqueResult(criteria.list())).intValue());
        // убираем проекцию
        criteria.setProjection(null);
        // Switches the results back to root entities and collapses the duplicate root rows that
        // joins can produce.
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        criteria.setFirstResult(pagingCriteria.calculateFirstResult());
        criteria.setFetchSize(pagingCriteria.getPageSize());
        criteria.setMaxResults(pagingCriteria.getPageSize());
        // The same criteria is changed in place and also returned, so callers may ignore the
        // return value.
        return criteria;
    }
}
