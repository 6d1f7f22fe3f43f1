package com.valritix.opc.dbaccess.hibernate;

import java.util.Map;

/**
 * Entities implement this to supply their own name and property values for logging.
 */
public interface LoggingBean{
	
	/**
	 *  
	 * @return - Возвращает Map < (имя свойства - alias), "значение лога"> для логгирования
	 */
    public Map<String, String> getLoggingPropertiesMap();
	
    /**
     * 
     * @return - Возвращает наименование Entity для логгирования
     */
    public String getEntityName();
	
}
