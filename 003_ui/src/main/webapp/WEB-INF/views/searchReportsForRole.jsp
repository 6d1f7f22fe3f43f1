<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.searchReportsForRole.title" arguments="${role.name}" htmlEscape="true"/></h1>
<c:url var="searchUrl" value="/searchReportsForRole.html"><c:param name="code" value="${role.code}"/></c:url>
<form:form modelAttribute="addRoleReportSearchCriteria" method="post" action="${searchUrl}">
    <div class="field">
        <form:label path="name"><spring:message code="opc.page.report.name"/></form:label>
        <form:input path="name"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<c:set var="list" value="${reports}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="name,description">
            <c:url var="sortUrl" value="/searchReportsForRole.html">
                <c:param name="code" value="${role.code}"/>
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.report.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th></th>
    </tr>
    <c:forEach var="report" items="${list.pageList}">
        <tr>
            <td><c:out value="${report.name}"/></td>
            <td><c:out value="${report.description}"/></td>
            <td>
                <form method="post" action="<c:url value="/addReportForRole.html"/>">
                    <input type="hidden" name="roleCode" value="<c:out value="${role.code}"/>"/>
                    <input type="hidden" name="reportGuid" value="<c:out value="${report.guid}"/>"/>
                    <button type="submit"><spring:message code="opc.page.searchReportsForRole.add"/></button>
                </form>
            </td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.paging.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.paging.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/searchReportsForRole.html"><c:param name="code" value="${role.code}"/><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.paging.pageSize"/>
    <c:forEach var="size" items="${addRoleReportPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/searchReportsForRole.html"><c:param name="code" value="${role.code}"/><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
<p><a href="<c:url value="/roleReports.html"><c:param name="code" value="${role.code}"/></c:url>"><spring:message code="opc.page.roleReports.link"/></a></p>
</body>
</html>
