<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.adminReports.title"/></h1>
<c:url var="searchUrl" value="/searchAdminReports.html"/>
<form:form modelAttribute="reportSearchCriteria" method="post" action="${searchUrl}">
    <div class="field">
        <form:label path="name"><spring:message code="report.validation.field.name"/></form:label>
        <form:input path="name"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<c:set var="list" value="${reports}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="name,description">
            <c:url var="sortUrl" value="/adminReports.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.reports.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th></th>
    </tr>
    <c:url var="chooseUrl" value="/chooseReport.html"/>
    <c:forEach var="report" items="${list.pageList}">
        <tr>
            <td><c:out value="${report.name}"/></td>
            <td><c:out value="${report.description}"/></td>
            <td>
                <form method="post" action="${chooseUrl}">
                    <input type="hidden" name="reportGuid" value="<c:out value="${report.guid}"/>"/>
                    <button type="submit"><spring:message code="opc.page.adminReports.choose"/></button>
                </form>
            </td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.reports.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.reports.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/adminReports.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.reports.pageSize"/>
    <c:forEach var="size" items="${reportsPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/adminReports.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>
