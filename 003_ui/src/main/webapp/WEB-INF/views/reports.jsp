<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.reports.title"/></h1>
<c:url var="searchUrl" value="/searchReports.html"/>
<form:form modelAttribute="reportSearchCriteria" method="post" action="${searchUrl}">
    <div class="field">
        <form:label path="name"><spring:message code="report.validation.field.name"/></form:label>
        <form:input path="name"/>
    </div>
    <div class="field">
        <form:label path="active"><spring:message code="opc.page.reports.isActive"/></form:label>
        <form:select path="active">
            <form:option value=""><spring:message code="opc.page.searchUserLogs.label.any"/></form:option>
            <form:option value="true"><spring:message code="opc.page.yes"/></form:option>
            <form:option value="false"><spring:message code="opc.page.no"/></form:option>
        </form:select>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<p><a href="<c:url value="/addReport.html"/>"><spring:message code="opc.page.reports.add"/></a></p>
<c:set var="list" value="${reports}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="name,description,isActive,isPersonal">
            <c:url var="sortUrl" value="/reports.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.reports.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th></th>
    </tr>
    <c:forEach var="report" items="${list.pageList}">
        <tr>
            <td><a href="<c:url value="/viewReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"><c:out value="${report.name}"/></a></td>
            <td><c:out value="${report.description}"/></td>
            <td><spring:message code="${report.isActive ? 'opc.page.yes' : 'opc.page.no'}"/></td>
            <td><spring:message code="${report.isPersonal ? 'opc.page.yes' : 'opc.page.no'}"/></td>
            <td>
                <a href="<c:url value="/editReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reports.edit"/></a>
                <a href="<c:url value="/reportParams.html"><c:param name="reportGuid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reports.params"/></a>
                <a href="<c:url value="/deleteReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"
                   onclick="return confirm('<spring:message code="opc.page.reports.delete.confirm"/>');"><spring:message code="opc.page.reports.delete"/></a>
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
            <c:otherwise><a href="<c:url value="/reports.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.reports.pageSize"/>
    <c:forEach var="size" items="${reportsPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/reports.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>
