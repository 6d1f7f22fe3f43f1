/*
 * Runs caller-supplied native SQL for dynamic lists. One method maps each result row to a code and
 * name pair, and the other only reports whether the query returned any row. Both execute the
 * statement text as given in the current Hibernate session, with no bound parameters.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository("reportDynamicListDao")
public class ReportDynamicListDaoImpl extends GenericDao<ReportDynamicListDaoImpl>
	implements ReportDynamicListDao{
	
	public ReportDynamicListDaoImpl() {
		super(ReportDynamicListDaoImpl.class);
	}

	
	@SuppressWarnings("unchecked")
    @Override
	public  List<DynamicListElementDTO> getByNativeSQL(String nativeSQL){
		SQLQuery query = getCurrentSession().createSQLQuery(nativeSQL);
		List<Object[]> result = query.list();

		// An empty result gives a fresh empty list rather than null.
		if(result == null || result.size() == 0){
			return new ArrayList<DynamicListElementDTO>();
		}
		
		List <DynamicListElementDTO> elements = new LinkedList<DynamicListElementDTO>();
		// Each row must hold at least two columns: the first becomes the code and the second the
		// name, both via toString, so a row of 1 and Alpha yields code 1 and name Alpha.
		for(Object[] column:result){
			DynamicListElementDTO element = new DynamicListElementDTO();
			element.setCode(column[0].toString());
			element.setName(column[1].toString());
			elements.add(element);
		}
		
		return elements;
	}
	
    @Override
    public boolean isExistCodeNativeSQL(String nativeSQL) {
        SQLQuery query = getCurrentSession().createSQLQuery(nativeSQL);
        List<Object[]> result = query.list();

        // Any row at all counts as existing; the row content is not inspected.
        if (CollectionUtils.isEmpty(result)) {
            return false;
        }
        return true;
    }
	
}
