/*
 * Queries report processings in three ways: by report guid, as a distinct sorted list of formats,
 * and as a paged search limited to what the calling user may see. The search first adds a native
 * SQL restriction chosen by the user's role, then optional filters from the search criteria. It
 * then counts the matches into the paging criteria before turning the same Criteria back into an
 * entity query with sort and page limits. The paging criteria is both input and output, since its
 * total is written here and it is then handed to the SearchResult.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PersonalReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpProcessings;

import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("rpProcessingsDao")
public class RpProcessingsDaoImpl extends GenericDao<RpProcessings> implements RpProcessingsDao {

    public RpProcessingsDaoImpl() {
        super(RpProcessings.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RpProcessings> getByReportGuid(String reportGuid) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        // The alias report lets the restriction below compare the associated report's guid.
        c.createAlias("rpReports", "report");
        c.add(Restrictions.eq("report.guid", reportGuid));

        return c.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpProcessings> searchByUser(String userGuid,final PersonalReportsSearchCriteria searchCriteria, final PagingCriteria pagingCriteria) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        // Both aliases are inner joins, so processings without a report or without a status entry
        // never appear; report.name and status.code are used by the filters below.
        c.createAlias("rpReports", "report");
        c.createAlias("rpRepErrors", "status");

        //Сначала составляем ограничения для пользователя, его роли и подразделения
        String sqlRestriction = null;
        // Every branch keeps processings of personal reports the user ran, plus processings of
        // shared reports run by any user with the same role code; this_ is the SQL alias Hibernate
        // gives the root entity, so the subquery is matched against the processing's own guid.
        if("VIEWER".equals(searchCriteria.getUserRole())){
     
	           //Роль пользователя - Наблюдатель
	        	sqlRestriction = "this_.guid IN (SELECT rpc.guid FROM RNP_rp_processings rpc, RNP_rp_reports rep WHERE " +
	                		"rpc.report_guid = rep.guid AND (rep.is_personal = 1 AND rpc.user_guid = ? OR " +
	        	            "rep.is_personal = 0 AND rpc.user_guid IN(SELECT u2.guid FROM RNP_users u1, RNP_users u2 WHERE "+
	        	           "u1.guid=? AND u2.role_code = u1.role_code)) UNION ALL " +
	        	            "SELECT rpc.guid FROM RNP_rp_processings rpc, RNP_rp_subscriptions sbp WHERE sbp.guid = rpc.subscription_guid AND sbp.subscr_type=?)";			
        		// VIEWER binds three string parameters: positions 0 and 1 get the user guid for
        		// the two user_guid checks, and position 2 gets the subscription type for the
        		// UNION ALL branch, which adds processings tied to subscriptions of that type
        		// regardless of who ran them.
        		Type [] sqlParametersTypes = new Type[3];
	        	Arrays.fill(sqlParametersTypes, StringType.INSTANCE);
	        	String [] sqlParametersValues = new String [3];
	        	Arrays.fill(sqlParametersValues, 0, 2, userGuid);
	        	Arrays.fill(sqlParametersValues, 2, 3, "SWCCHECK");
				c.add(Restrictions.sqlRestriction(sqlRestriction, sqlParametersValues, sqlParametersTypes));    		
        } else if("OPERATOR_TP".equals(searchCriteria.getUserRole())){
            //Роль пользователя - Оператор ТП
            sqlRestriction = "this_.guid IN (SELECT rpc.guid FROM RNP_rp_processings rpc, RNP_rp_reports rep WHERE " +
                "rpc.report_guid = rep.guid AND (rep.is_personal = 1 AND rpc.user_guid = ? OR " +
                    "rep.is_personal = 0 AND rpc.user_guid IN(SELECT u2.guid FROM RNP_users u1, RNP_users u2 WHERE "+
                   "u1.guid=? AND u2.role_code = u1.role_code AND u1.merchant_id = u2.merchant_id)))";
            // устанавливаем тип параметров запроса
            Type [] sqlParametersTypes = new Type[2];
            Arrays.fill(sqlParametersTypes, StringType.INSTANCE);
            // устанавливаем значения параметров запроса
            String [] sqlParametersValues = new String [2];
            // Both placeholders take the user guid; the extra merchant_id match narrows
            // shared-report runs to users of the caller's merchant.
            Arrays.fill(sqlParametersValues, userGuid);
            c.add(Restrictions.sqlRestriction(sqlRestriction, sqlParametersValues, sqlParametersTypes));
        } else {
            //Остальные роли пользователя
            sqlRestriction = "this_.guid IN (SELECT rpc.guid FROM RNP_rp_processings rpc, RNP_rp_reports rep WHERE " +
                        "rpc.report_guid = rep.guid AND (rep.is_personal = 1 AND rpc.user_guid = ? OR " +
                        "rep.is_personal = 0 AND rpc.user_guid IN(SELECT u2.guid FROM RNP_users u1, RNP_users u2 WHERE "+
                        "u1.guid=? AND u2.role_code = u1.role_code)))";
            // устанавливаем тип параметров запроса
            Type [] sqlParametersTypes = new Type[2];
            Arrays.fill(sqlParametersTypes, StringType.INSTANCE);
            // устанавливаем значения параметров запроса
            String [] sqlParametersValues = new String [2];
            // Any other role, including a null one, gets the role-only rule with the same two user
            // guid parameters.
            Arrays.fill(sqlParametersValues, userGuid);
            c.add(Restrictions.sqlRestriction(sqlRestriction, sqlParametersValues, sqlParametersTypes));
        }
        
        //Добавляем условия поиска
        if (searchCriteria.getDateFrom() != null) {
            // Both date bounds are inclusive, and either may be null to leave that side open.
            c.add(Restrictions.ge("insertDate", DateUtils.stripTime(searchCriteria.getDateFrom())));
        }

        if (searchCriteria.getDateTo() != null) {
            c.add(Restrictions.le("insertDate", DateUtils.enforceTime(searchCriteria.getDateTo())));
        }

        if (StringUtils.hasText(searchCriteria.getName())) {
            // Case-insensitive substring match: a name of sales matches a report named Monthly
            // Sales Summary.
            c.add(Restrictions.ilike("report.name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getFormat())) {
            // Format is compared for equality ignoring case, so pdf matches PDF.
            c.add(Restrictions.eq("format", searchCriteria.getFormat()).ignoreCase());
        }

        if (StringUtils.hasText(searchCriteria.getStatus())) {
            // The status text must be an integer string; anything else makes Integer.parseInt
            // throw NumberFormatException before the query runs.
            c.add(Restrictions.eq("status.code", Integer.parseInt(searchCriteria.getStatus())));
        }
        
        // Counting runs before the sort and page limits are set, so the total covers every match;
        // requiredUniqueResult throws unless the count query returns exactly one row.
        c.setProjection(Projections.rowCount());
        pagingCriteria.setTotalElements(((Long) DataAccessUtils.requiredUniqueResult(c.list())).intValue());
        // Clearing the projection turns the same Criteria, with all its restrictions, back into a
        // query for RpProcessings entities.
        c.setProjection(null);

        setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        // Joins through the aliases can repeat a processing row, so duplicates of the same root
        // entity are collapsed; first result and max results both come from the paging criteria.
        c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        c.setFirstResult(pagingCriteria.calculateFirstResult());
        c.setFetchSize(pagingCriteria.getPageSize());
        c.setMaxResults(pagingCriteria.getPageSize());

        return new SearchResult<RpProcessings>(c.list(), pagingCriteria);
    }

    /**
     * Distinct formats across all processings, with no user or role restriction, sorted and
     * without null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<String> listFormats() {
        Criteria c = getCurrentSession().createCriteria(clazz);
        c.add(Restrictions.isNotNull("format"));
        c.setProjection(Projections.distinct(Projections.property("format")));
        c.addOrder(Order.asc("format"));
        return c.list();
    }
}
