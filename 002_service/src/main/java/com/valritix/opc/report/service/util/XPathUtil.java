package com.valritix.opc.report.service.util;

/**
 * Both templates take localPart first and namespace second, e.g. via String.format. They match on
 * local name and namespace URI, so the prefix used in the document does not matter. CHILDREN
 * matches direct children only; ANYWHERE matches descendants at any depth.
 */
public class XPathUtil {
    /**
     * XPATH-выражение позволяющее получить дочерний элемент по его <tt>localPart</tt> и <tt>namespace</tt>
     */
    public static final String XPATH_EXPR_GET_CHILDREN_ELEMENT_BY_NAME_AND_NAMESPACE = "current()/*[local-name()='%s' and namespace-uri()='%s']";

    /**
     * XPATH-выражение позволяющее получить элементы находящееся на любом уровне вложенности  по его <tt>localPart</tt> и <tt>namespace</tt>
     */
    public static final String XPATH_EXPR_GET_ANYWHERE_ELEMENT_BY_NAME_AND_NAMESPACE = "current()//*[local-name()='%s' and namespace-uri()='%s']";
}
