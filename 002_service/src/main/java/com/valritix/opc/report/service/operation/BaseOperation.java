/*
 * Abstract base for report service operations that holds their shared dependencies. These are a
 * JAXB ObjectFactory for report messages, the Dozer mapper bean named reportDozerMapper, the JAXB
 * helper and the error helper. It also holds DAOs for partners, errors, requests, headers and
 * reports, injected through @Resource. Subclasses look up an error reference entry by numeric code
 * with getRpRepError.
 */
package com.valritix.opc.report.service.operation;

import com.valritix.opc.common.util.JAXBUtil;
import com.valritix.opc.dbaccess.dao.PartnersDao;
import com.valritix.opc.dbaccess.dao.report.RpHeadersDao;
import com.valritix.opc.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.dao.report.RpRequestsDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.report.service.util.RpRepErrorsUtil;
import com.valritix.schemas.report.service.messages.v1.ObjectFactory;

import javax.annotation.Resource;

import org.dozer.Mapper;

/**
 * Базовый класс для операций сервиса отчетов
 */
public abstract class BaseOperation {

    public static final String WSDL_XSD_REPORT_SERVICE_MESSAGES_V1_XSD = "wsdl/xsd/report-messages-v1.xsd";
    public static final String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";

    /**
     * Created with the instance rather than injected, so message objects can be built before
     * injection finishes.
     */
    protected final ObjectFactory reportObjectFactory = new ObjectFactory();

    // Маппер Dozer
    @Resource(name = "reportDozerMapper")
    protected Mapper mapper;

    @Resource
    protected JAXBUtil jaxbUtil;

    @Resource
    protected RpRepErrorsUtil rpRepErrorsUtil;

    @Resource
    protected PartnersDao partnersDao;

    @Resource
    protected RpRepErrorsDao rpRepErrorsDao;

    @Resource
    protected RpRequestsDao rpRequestsDao;

    @Resource
    protected RpHeadersDao rpHeadersDao;

    @Resource
    protected RpReportsDao rpReportsDao;

    /**
     * Получение ошибки из справочника
     *
     * @param repErrorCode код ошибки
     * @return RpRepErrors
     */
    protected RpRepErrors getRpRepError(int repErrorCode) {
        return rpRepErrorsDao.getById(repErrorCode);
    }
}
