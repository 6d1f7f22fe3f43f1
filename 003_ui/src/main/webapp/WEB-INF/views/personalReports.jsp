<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.personalReports.title"/></h1>
<c:if test="${not empty reportURL}">
    <p><spring:message code="opc.page.personalReports.orderedUrl"/> <a href="<c:out value="${reportURL}"/>"><c:out value="${reportURL}"/></a></p>
</c:if>
<c:url var="searchUrl" value="/searchPersonalReports.html"/>
<form:form modelAttribute="personalReportSearchCriteria" method="post" action="${searchUrl}">
    <div class="field">
        <form:label path="name"><spring:message code="opc.page.personalReports.reportName"/></form:label>
        <form:select path="name">
            <form:option value=""><spring:message code="opc.page.searchUserLogs.label.any"/></form:option>
            <form:options items="${reportNames}"/>
        </form:select>
    </div>
    <div class="field">
        <form:label path="status"><spring:message code="opc.page.personalReports.status"/></form:label>
        <form:select path="status">
            <form:option value=""><spring:message code="opc.page.searchUserLogs.label.any"/></form:option>
            <form:options items="${reportStatuses}"/>
        </form:select>
    </div>
    <div class="field">
        <form:label path="format"><spring:message code="opc.page.personalReports.format"/></form:label>
        <form:select path="format">
            <form:option value=""><spring:message code="opc.page.searchUserLogs.label.any"/></form:option>
            <form:options items="${reportFormats}"/>
        </form:select>
    </div>
    <div class="field">
        <form:label path="dateFrom"><spring:message code="opc.page.personalReports.dateFrom"/></form:label>
        <form:input path="dateFrom" size="10"/>
        <form:label path="dateTo"><spring:message code="opc.page.personalReports.dateTo"/></form:label>
        <form:input path="dateTo" size="10"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<c:set var="list" value="${personalReports}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="rpReports.name,rpRepErrors.code,format,insertDate,endDate">
            <c:url var="sortUrl" value="/personalReports.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.personalReports.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th><spring:message code="opc.page.personalReports.reportUrl"/></th>
    </tr>
    <c:forEach var="processing" items="${list.pageList}">
        <tr>
            <td><c:out value="${processing.reportName}"/></td>
            <td title="<c:out value="${processing.textError}"/>"><c:out value="${empty reportStatuses[processing.status] ? processing.status : reportStatuses[processing.status]}"/></td>
            <td><c:out value="${empty reportFormats[processing.format] ? processing.format : reportFormats[processing.format]}"/></td>
            <td><fmt:formatDate value="${processing.insertDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><fmt:formatDate value="${processing.endDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><c:if test="${not empty processing.reportUrl}"><a href="<c:out value="${processing.reportUrl}"/>"><spring:message code="opc.page.personalReports.download"/></a></c:if></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.reports.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.reports.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/personalReports.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.reports.pageSize"/>
    <c:forEach var="size" items="${personalReportsPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/personalReports.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>
