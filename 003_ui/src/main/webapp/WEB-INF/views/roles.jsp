<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.roles.title"/></h1>
<c:set var="list" value="${roles}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="code,name">
            <c:url var="sortUrl" value="/roles.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.role.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th></th>
    </tr>
    <c:forEach var="role" items="${list.pageList}">
        <tr>
            <td><a href="<c:url value="/viewRole.html"><c:param name="code" value="${role.code}"/></c:url>"><c:out value="${role.code}"/></a></td>
            <td><c:out value="${role.name}"/></td>
            <td><a href="<c:url value="/roleReports.html"><c:param name="code" value="${role.code}"/></c:url>"><spring:message code="opc.page.roleReports.link"/></a></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.paging.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.paging.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/roles.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.paging.pageSize"/>
    <c:forEach var="size" items="${rolesPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/roles.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>
