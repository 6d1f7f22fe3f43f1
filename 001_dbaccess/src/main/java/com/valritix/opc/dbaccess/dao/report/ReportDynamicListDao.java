/*
 * Contract for loading dynamic list elements from a native SQL string and for an existence check
 * on a native SQL code.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;

import java.util.List;

public interface ReportDynamicListDao {
    
    public List<DynamicListElementDTO> getByNativeSQL(String sql);
    
    public boolean isExistCodeNativeSQL(String codeNativeSQL);
    
}
